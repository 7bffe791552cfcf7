/*
 * Loads one job's details for a fragment and handles the actions on it: applying with the user's
 * resume, starting a chat with the company, unlocking the company's email or phone, sharing, and
 * toggling the job as a favorite. onNewIntent sets the job id, onPrepare loads the detail into
 * jobDetail, and onStarted refreshes the apply tip. A local DataDao keyed by user and job id holds
 * the date of the last successful application, which decides whether another application is
 * allowed today. Users for whom hasPurview(8) is true get a toast instead of applying or starting
 * a chat. Most actions other than applying read jobDetail, so they expect a successful load first.
 */
package job.presenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.recruitment_communication.view.RecruitmentCommunicationActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import app.database.DataDao;

import app.base.FragmentPresenter;

import app.util2.DateUtils;
import app.util2.Dialogs;

import app.collect.JobPresenter;

import app.session.UserSession;

import app.common.CommonActions;

import app.company.view.JobDetailView;

import callback.ResponseCallback;

import json.JsonUtils;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.JobDetailN;

public class JobDetailPresenter extends FragmentPresenter {
    private final JobPresenter repository;
    private final JobDetailView jobView;
    /**
     * Maps a user id and job id to the date string of the last successful application.
     */
    private final DataDao applyStore;

    /**
     * Read once at construction; a change in the session's purview later does not reach this
     * presenter.
     */
    private final boolean isServiceStaff;

    /**
     * Also read once. It is used for the network requests, while the applyStore lookups read the
     * session's user id again each time.
     */
    private final int userId;

    /**
     * Set in onNewIntent; 0 when no usable id is present.
     */
    private int jobId;

    private JobDetailN jobDetail;

    public JobDetailPresenter(JobDetailView view) {
        super(view);
        jobView = view;
        repository = new JobPresenter(context, view.bindToLifecycle());
        applyStore = new DataDao(context);

        isServiceStaff = UserSession.getInstance().hasPurview(8);
        userId = UserSession.getInstance().getUserId();
    }

    /**
     * A null date means this user never applied to this job on this device. A stored date counts
     * only if DateUtils.isToday accepts it.
     */
    private boolean hasAppliedToday() {
        String time = applyStore.getData(UserSession.getInstance().getUserId(), jobId);
        if (time != null && DateUtils.isToday(time)) {
            return true;
        }
        return false;
    }

    /**
     * Checks run in order, so "today" takes priority: a date stored today gives the first tip, an
     * older date gives the second, and no date gives the third.
     */
    private void showApplyStatus() {
        if (!isServiceStaff) {
            String applyTip;
            if (hasAppliedToday()) {
                applyTip = "当天已投递过该简历";
            } else if (hasAppliedBefore()) {
                applyTip = "再次投递简历";
            } else {
                applyTip = "投递简历";
            }
            jobView.showMessage(applyTip);
        }
    }

    public void startCommunication() {
        if (isServiceStaff) {
            jobView.showShortToast("招聘客服人员不能主动沟通");
            return;
        }

        // Reads the job and its companyLink without null checks, so it needs a loaded detail. The
        // constants 1 and 0 are passed as they are.
        RecruitmentCommunicationActivity.start(
                context,
                1,
                jobDetail.getJobId(),
                jobDetail.getCompanyLink().getName(),
                jobDetail.getJobName(),
                jobDetail.getCompanyLink().getHeadPortrait(),
                0
        );
    }

    public void applyForJob() {
        if (isServiceStaff) {
            jobView.showShortToast("招聘客服人员不能投递简历");
            return;
        }

        // Limits applications to one per day: a second attempt on the same day shows a toast and
        // sends nothing.
        if (hasAppliedToday()) {
            jobView.showShortToast("当天不能重复投递同一职位！");
        } else {
            submitApply();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A deep-link URI takes precedence over the "id" extra. When the "id" query parameter is
        // missing or not numeric, or without a URI, the fallback is 0.
        Uri uri = intent.getData();
        if (uri != null) {
            try {
                jobId = Integer.parseInt(uri.getQueryParameter("id"));
            } catch (NumberFormatException exception) {
                jobId = 0;
            }
        } else {
            jobId = intent.getIntExtra("id", 0);
        }
    }

    @Override
    public void onStarted() {
        super.onStarted();
        // Runs on every start, so a stored date from an earlier day changes the tip the next time
        // the fragment starts.
        showApplyStatus();
    }

    /**
     * True for any stored date, including today's. showApplyStatus asks hasAppliedToday first so
     * the two cases do not overlap.
     */
    private boolean hasAppliedBefore() {
        String time = applyStore.getData(UserSession.getInstance().getUserId(), jobId);
        return time != null;
    }

    private void submitApply() {
        repository.sendResume(userId, jobId, new ResponseCallback() {
            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }

            @Override
            public void onSuccess(Response result) {
                if (CommonActions.handleResponseCode(context, result)) {
                    jobView.showShortToast(context.getString(R.string.delivery_resume_success));
                    // The record is saved only after the server accepts the application. Its
                    // "yyyy/MM/dd" format is what hasAppliedToday later passes to
                    // DateUtils.isToday.
                    applyStore.saveData(
                            UserSession.getInstance().getUserId(),
                            jobId,
                            DateUtils.formatTime(System.currentTimeMillis(), "yyyy/MM/dd"));
                    jobView.showMessage(context.getString(R.string.delivery_resume_success));
                } else if ("02".equals(result.getResultCode())) {
                    Dialogs.createRichTextDialog(context, context.getString(R.string.fill_resume_content),
                            context.getString(R.string.go_fill_resume),
                            this::openResume).show();
                }
            }

            private void openResume(View view) {
                // Opens the resume page for the current session user, with a fixed title and false
                // as the last flag.
                WebViewActivity.startWithTitle(context, "Resume?beWatchedUserId=" + UserSession.getInstance().getUserId(), "我的简历", false);
            }

            @Override
            public void onStart() {
                jobView.showLoading();
            }

            @Override
            public void onComplete() {
                jobView.hideLoading();
            }
        });
    }

    /**
     * The catch gives false while jobDetail or its companyLink is still null. canWatchMobile below
     * works the same way.
     */
    public boolean canWatchEmail() {
        boolean value = false;
        try {
            value = jobDetail.getCompanyLink().isCanWatchEmail();
        } catch (Exception exception) {

        }
        return value;
    }

    public boolean canWatchMobile() {
        boolean value = false;
        try {
            value = jobDetail.getCompanyLink().isCanWatchMobile();
        } catch (Exception exception) {

        }
        return value;
    }

    public void watchContact(int type) {
        // Needs a loaded jobDetail with a companyLink, because the company id and watch mode come
        // from it.
        repository.submitDeduction(jobDetail.getCompanyLink().getCompanyId(), type, jobDetail.getCompanyLink().getWatchWayType(), new ResponseCallback() {
            @Override
            public void onSuccess(Response result) {

                if (CommonActions.handleResponseCode(context, result)) {
                    // The local free-view count goes up by one for each successful unlock when
                    // watchWayType is 1.
                    if (jobDetail.getCompanyLink().getWatchWayType() == 1) {
                        // For example, a count of 0 becomes 1. Only the local copy changes;
                        // getStudentFreeWatchContactNum reads it.
                        jobDetail.getCompanyLink().setStudentFreeWatchContactNum(jobDetail.getCompanyLink().getStudentFreeWatchContactNum() + 1);
                    }
                    // 0: mobile, 1: email, 2: both
                    switch (type) {
                        case 0:
                            jobDetail.getCompanyLink().setCanWatchMobile(true);
                            break;
                        case 1:
                            jobDetail.getCompanyLink().setCanWatchEmail(true);
                            break;
                        case 2:
                            jobDetail.getCompanyLink().setCanWatchMobile(true);
                            jobDetail.getCompanyLink().setCanWatchEmail(true);
                            break;
                    }
                    // Reached only after the flags change, so the view sees the unlocked contact.
                    // A type outside 0 to 2 changes nothing but still reaches these calls.
                    jobView.onLoadComplete();
                    jobView.showNetworkError();
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }

            @Override
            public void onStart() {
                jobView.showLoading();
            }

            @Override
            public void onComplete() {
                jobView.hideLoading();
            }
        });
    }

    public String getCompanyEmail() {
        return jobDetail.getCompanyLink().getCompanyEmail();
    }

    public String getCompanyMobile() {
        return jobDetail.getCompanyLink().getCompanyMobile();
    }

    public JobDetailN getJobDetail() {
        return jobDetail;
    }

    public String getShareText() {
        // Joins fixed text, the company name and the job name with no separators; it needs a
        // loaded detail and companyLink.
        return "【示例应用】职位推荐|"
                +
                jobDetail.getCompanyLink().getName()
                +
                "正在示例应用招聘"
                +
                jobDetail.getJobName();
    }

    public int getStudentFreeWatchContactNum() {
        return jobDetail.getCompanyLink().getStudentFreeWatchContactNum();
    }

    public int getWatchWayType() {
        return jobDetail.getCompanyLink().getWatchWayType();
    }

    public void loadDetail() {
        // Uses the userId captured at construction and the jobId from onNewIntent, so onNewIntent
        // must run first.
        repository.loadJobInfos(userId, jobId, new ResponseCallback() {
            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
                jobView.setNetErrorVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response result) {
                if (CommonActions.handleResponseCode(context, result)) {
                    jobView.setNetErrorVisibility(View.GONE);
                    // The parsed value replaces jobDetail and is passed to the view without a null
                    // check.
                    jobDetail = JsonUtils.fromJson(result.getData(), new TypeToken<JobDetailN>() {
                    });
                    jobView.showJobDetail(jobDetail);
                } else if ("01".equals(result.getResultCode())) {
                    jobView.setNoResultVisibility(View.VISIBLE);
                } else {
                    jobView.setNetErrorVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStart() {
                jobView.showLoading();
            }

            @Override
            public void onComplete() {
                jobView.hideLoading();
            }
        });
    }

    public void setFavorite(final boolean favorite) {
        // Takes the job id from the loaded detail, not from the jobId field.
        repository.updateJobCollectStatus(userId, favorite, jobDetail.getJobId(), new ResponseCallback() {
            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }

            @Override
            public void onSuccess(Response result) {
                // No toast or follow-state change happens unless the response is accepted and its
                // data reads as "true".
                if (CommonActions.handleResponseCode(context, result) && Boolean.parseBoolean(result.getData())) {
                    if (favorite) {
                        jobView.showShortToast(context.getString(R.string.has_added_to_collect));
                    } else {
                        jobView.showShortToast(context.getString(R.string.has_delete_collect));
                    }
                    jobView.setFollowState(favorite);
                    jobView.showEmpty();
                }
            }

            @Override
            public void onStart() {
                jobView.showLoading();
            }

            @Override
            public void onComplete() {
                jobView.hideLoading();
            }
        });
    }

    @Override
    public void onPrepare() {
        // Each prepare starts a new request and replaces jobDetail when it succeeds.
        loadDetail();
    }
}
