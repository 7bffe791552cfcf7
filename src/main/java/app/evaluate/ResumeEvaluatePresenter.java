/*
 * Runs a page showing a user's micro-resume followed by other users' appraisals of that user.
 * onNewIntent sets the watched user id, and onPrepare calls loadResume. loadResume adds the resume
 * at position 0 and the works list at position 1, then calls loadPage(0) to fetch the first
 * appraisals. Later loadPage calls page forward or backward using a ranking cursor from
 * getBoundaryRanking. A "noneEvaluate" string row is appended when a page comes back empty and
 * removed again before new appraisals are added. Replies from the shared input bar are published
 * through ReplyPublisher and merged into the matching appraisal's reply list.
 */
package app.evaluate;

import app.appraisal.MicroResumePresenter;
import app.appraise.AppraiseListAdapter;
import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.common.CommonActions;
import app.community.reply3.ReplyPublisher;
import app.contract.view.ProjectListView;
import event.ReplyEvent;
import json.JsonUtils;
import callback.ResponseCallback;
import app.util.ListUtils;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.view.resume.view.ResumeFirstEvaluateActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.AppraiseComment;
import net.evmedor.retrofit.bean.res.GetMicroResumeDetailsRes;
import net.evmedor.retrofit.bean.res.ProjectContractAppraise;

/**
 * 获取信息----用户对单个简历的评价列表数据
 */

public class ResumeEvaluatePresenter extends FragmentPresenter {

    private final ProjectListView listView;

    /**
     * 接口响应.
     * 获取简历
     */
    private final MicroResumePresenter resumeModel;

    private final ReplyPublisher replySender;

    private AppraiseListAdapter adapter;

    /**
     * 被评价的用户id
     */
    private int watchedUserId;

    /**
     * Holds the last parsed resume response for getResumeDetails; it stays null until loadResume
     * succeeds.
     */
    private GetMicroResumeDetailsRes resumeDetails;

    public ResumeEvaluatePresenter(ProjectListView view) {
        super(view);

        this.listView = view;
        resumeModel = new MicroResumePresenter(context, view.bindToLifecycle());

        replySender = new ReplyPublisher(context, this.listView);
        replySender.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
            @Override
            public void onPublished(ReplyEvent reply) {
                // Every row is scanned because appraisals follow the resume and works rows. Each
                // appraisal whose id equals the reply's target id receives the reply.
                for (Object obj : adapter.getItems()) {
                    if (obj instanceof ProjectContractAppraise) {
                        ProjectContractAppraise mainObj = (ProjectContractAppraise) obj;
                        //这个id，我们页面需要在初始化对应的数据的值
                        if (mainObj.getAppraiseId() == reply.getTargetId()) {

                            AppraiseComment commentObj = ReplyPublisher.buildAppraiseComment(reply);

                            // A missing or empty reply list is replaced with a new list holding
                            // only this reply. Otherwise the reply goes in at index 0 so it shows
                            // first.
                            if (ListUtils.isEmpty(mainObj.getReplyCommentList())) {
                                List<AppraiseComment> appraiseComments = new ArrayList<>();
                                appraiseComments.add(commentObj);
                                mainObj.setReplyCommentList(appraiseComments);
                            } else {
                                mainObj.getReplyCommentList().add(0, commentObj);
                            }
                            mainObj.setCommentTotal(mainObj.getCommentTotal() + 1);
                            // indexOf finds the row's current position for the notify call, and
                            // the payload limits the rebind to the reply part of the row.
                            adapter.notifyItemChanged(adapter.getItems().indexOf(obj), "payload_refresh_reply");
                        }
                    }

                }
            }
        });

        //注册事件总线
        AppDataManager.getInstance().register(this);
    }

    /**
     * 获取最后一条数据的（或才头部加载更多时，获取的是第一条数据的） ranking 值
     * ranking 作为拉取评价列表的，每一页数据的游标。
     * 当type=-1表示头部添加数据时，取ranking值，
     */
    private long getBoundaryRanking(int type) {
        // Type 0 means the first page, so no cursor is sent. For example, with appraisal rankings
        // 30, 20 and 10 after the header rows, type -1 gives 30 and any other type gives 10. If
        // the last row is the "noneEvaluate" string, the bottom cursor falls back to 0.
        if (type == 0) {
            return 0;
        }
        if (this.adapter.getItemCount() == 0) {
            return 0;
        }
        long ranking = 0;
        if (type == -1) {//头部加载更多
            // The scan skips the resume and works rows to reach the first appraisal; if there is
            // no appraisal the result stays 0.
            for (Object obj : this.adapter.getItems()) {
                if (obj instanceof ProjectContractAppraise) {
                    ranking = ((ProjectContractAppraise) obj).getRanking();
                    break;
                }
            }
            return ranking;
        }
        //底部加载更多
        if (this.adapter.getItem(this.adapter.getItemCount() - 1) instanceof ProjectContractAppraise) {
            ranking = ((ProjectContractAppraise) this.adapter.getItem(this.adapter.getItemCount() - 1)).getRanking();
        }
        return ranking;
    }

    private void onItemClicked(View v, int position) {
        // Only appraisal rows open ResumeFirstEvaluateActivity, and the row is passed as
        // Serializable. Clicks on resume, works and marker rows do nothing.
        Object item = adapter.getItem(position);
        if (item instanceof ProjectContractAppraise) {
            ResumeFirstEvaluateActivity.start(context, (Serializable) item);
        }
    }

    /**
     * Must run before onPrepare or loadPage, since both use the adapter without a null check.
     */
    public void bindAdapter(RecyclerView recyclerView) {
        adapter = new AppraiseListAdapter(context, listView);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((v, position) -> {
            onItemClicked(v, position);
        });
    }

    @Override
    public void onDestroyed() {
        // The adapter is destroyed first. Any exception from unregister is swallowed so that
        // super.onDestroyed still runs.
        if (adapter != null) adapter.destroy();

        //解注册事件总线
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }

        super.onDestroyed();
    }

    @Subscribe(tags = {@Tag("community_input_layout_click_send")}, thread = EventThread.MAIN_THREAD)
    public void sendReply(ReplyEvent reply) {
        // The hidden-state check keeps a page that isn't showing from publishing replies meant for
        // the page that is.
        if (listView.isHiddenState()) return;
        replySender.publish(reply);
    }

    public void loadPage(final int pageSerial) {
        // An empty adapter means the header rows are not loaded yet, so the resume is fetched
        // first; its success path calls loadPage(0) with the header rows in place. pageSerial
        // serves both as the page argument and as the cursor type for getBoundaryRanking.
        if (adapter.getItemCount() == 0) {
            loadResume();
        } else {
            resumeModel.loadAppraises(pageSerial, getBoundaryRanking(pageSerial), watchedUserId, new ResponseCallback() {
                @Override
                public void onSuccess(Response response) {

                    if (CommonActions.handleResponseCode(context, response)) {
                        TypeToken<List<ProjectContractAppraise>> typeToken = new
                                TypeToken<List<ProjectContractAppraise>>() {
                                };
                        List<ProjectContractAppraise> data = JsonUtils.parseList(response.getData(),
                                typeToken);
                        // The contact bar is shown for any accepted response, whether or not it
                        // carries appraisals.
                        listView.showContactBar();
                        if (ListUtils.isNotEmpty(data)) {

                            //先看下，上拉刷新的时候，是否已经补一个 字符串的类型的尾巴，是的话，要先移除
                            if (adapter.getItem(adapter.getItemCount() - 1) instanceof String) {
                                if (
                                        String.valueOf(adapter.getItem(adapter.getItemCount() - 1)).equals("noneEvaluate")) {
                                    adapter.removeItem(adapter.getItemCount() - 1);
                                }
                            }
                            adapter.addAll(new ArrayList<Object>(data));
                        } else {//数据已经到底，没有更多数据
                            //最后一条是评价数据，或已经补了“暂无评价”的文字时，不再补
                            Object last = adapter.getItem(adapter.getItemCount() - 1);
                            boolean isString = last instanceof String;
                            if (!isString && !(last instanceof ProjectContractAppraise)
                                    || isString && !String.valueOf(last).equals("noneEvaluate")) {
                                adapter.addItem("noneEvaluate");
                            }
                            // showRetry is called on every empty page, including when the marker
                            // already exists.
                            listView.showRetry();
                        }

                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    CommonActions.showNetworkError(context, errorMsg);
                }

                @Override
                public void onComplete() {

                    // Both calls run on completion without conditions; setLoading receives the
                    // callback's success flag.
                    listView.showEmpty();
                    listView.setLoading(success);
                }
            });
        }
    }

    //获取数据
    private void loadResume() {
        resumeModel.loadMicroResume(watchedUserId, new ResponseCallback() {
            @Override
            public void onSuccess(net.evmedor.retrofit.bean.base.Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    resumeDetails = JsonUtils.parseObject(response.getData(), GetMicroResumeDetailsRes.class);
                    // A null parse result, or one without a resume, only triggers the toast: no
                    // rows are added and no appraisals are requested.
                    if (resumeDetails == null || resumeDetails.getResume() == null) {

                        showDataError();
                    } else {
                        adapter.addItem(resumeDetails.getResume());
                        // A null works list is replaced with an empty one so position 1 always
                        // holds a list. The following loadPage(0) then requests the first
                        // appraisal page with cursor 0.
                        if (resumeDetails.getWorks() == null) {
                            resumeDetails.setWorks(new ArrayList<>());
                        }
                        adapter.addItem(resumeDetails.getWorks());
                        loadPage(0);
                    }
                }
            }

            @Override
            public void onStart() {

                // Before the request starts, the count is hidden and the loading view is shown.
                listView.showCount(View.GONE);
                listView.showLoading();
            }

            @Override
            public void onComplete() {
                listView.hideLoading();
                // If no rows were added (failure, rejected response or missing resume), showCount
                // receives 0.
                if (adapter.getItemCount() == 0) {
                    listView.showCount(0);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                CommonActions.showNetworkError(context, errorMsg);
            }
        });
    }

    private void showDataError() {
        // The toast text comes from context.getString for this resource id.
        listView.showShortToast(context.getString(2131820865));
    }

    //获取要显示的数据
    public GetMicroResumeDetailsRes getResumeDetails() {
        return resumeDetails;
    }

    public void deleteEvaluate(int id) {

        // Sends watchedUserId and the given id through inviteUser while the loading view is shown.
        // An accepted response leads to listView.showError; no adapter rows change here.
        resumeModel.inviteUser(watchedUserId, id, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    listView.showError();
                }
            }

            @Override
            public void onStart() {
                listView.showLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                CommonActions.showNetworkError(context, errorMsg);
            }

            @Override
            public void onComplete() {
                listView.hideLoading();
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Defaults to 0 when the extra is absent.
        watchedUserId = intent.getIntExtra("beWatchedUserId", 0);
    }

    @Override
    public void onPrepare() {
        // Each prepare starts from the resume request, whatever rows the adapter already has.
        loadResume();
    }
}
