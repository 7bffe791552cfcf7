/*
 * Shows one job posting and lets the user apply, collect, share and buy the company's contact
 * details. The activity implements JobDetailView and hands all loading and actions to a
 * JobDetailPresenter, which calls back into showJobDetail, onLoadComplete, setFollowState,
 * showMessage and the visibility setters. showJobDetail saves a browse record, fills the views,
 * builds the collect/share popup and schedules the collapse of long texts. Tapping a contact row
 * opens a dialog whose choice becomes a code passed to watchContact. initData uses the toolbar
 * button that bindEvents inflates, so bindEvents must run first.
 */
package com.belvelix.cgxueba.view.company.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import app.common.UrlConfig;

import app.dialog2.ShareDialog;
import app.dialog2.SharePopup;

import event.FocusChangeEvent;

import app.image.ImageLoader;

import app.bus.AppDataManager;

import app.session.UserSession;

import app.database.BrowseRecordDao;

import app.entity.BrowseRecord;

import java.util.ArrayList;
import java.util.List;

import app.util2.DateUtils;
import app.util2.Dialogs;
import app.util2.UrlRouter;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.Company;
import net.evmedor.retrofit.bean.res.JobDetailN;

import job.presenter.JobDetailPresenter;

import app.popup.OptionItem2;

import app.company.view.JobDetailView;

import share.ShareHelper;

import app.popup2.SharePopup2;

/**
 * 岗位详情页面
 */
public class PostDetailActivity extends BaseActivity implements JobDetailView {

    /**
     * ButterKnife injects each view below from the id in its annotation, so these fields are null
     * until binding has run.
     */
    @BindView(R.id.btnSendResume)
    TextView mBtnSendResume;
    @BindView(R.id.svContainer)
    ScrollView mSvContainer;
    @BindView(R.id.ivCompanyIcon)
    ImageView mIvCompanyIcon;
    @BindView(R.id.tvCompanyName)
    TextView mTvCompanyName;
    @BindView(R.id.tvCompanyUrl)
    TextView mTvCompanyUrl;
    @BindView(R.id.tvCompanyType)
    TextView mTvCompanyType;
    @BindView(R.id.tvCompanyEmployeeNum)
    TextView mTvCompanyEmployeeNum;
    @BindView(R.id.rlPostDetail)
    RelativeLayout mRlPostDetail;
    @BindView(R.id.ibExpandOfferRequest)
    ImageButton mIbExpandOfferRequest;
    @BindView(R.id.tvWage)
    TextView mTvWage;
    @BindView(R.id.tvWorkAge)
    TextView mTvWorkAge;
    @BindView(R.id.tvDegree)
    TextView mTvDegree;
    @BindView(R.id.tvPostAddress)
    TextView mTvPostAddress;
    @BindView(R.id.ibExpandPostResponsibility)
    ImageButton mIbExpandPostResponsibility;
    @BindView(R.id.tvPostName)
    TextView mTvPostName;
    @BindView(R.id.tvPostLocation)
    TextView mTvPostLocation;
    @BindView(R.id.tvNoResult)
    TextView mTvNoResult;
    @BindView(R.id.rlResultContainer)
    RelativeLayout mRlResultContainer;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.llToolbarRight)
    LinearLayout mLlToolbarRight;
    @BindView(R.id.rlNetError)
    RelativeLayout mRlNetError;
    @BindView(R.id.llBottomChoice)
    LinearLayout mLlBottomChoice;
    @BindView(R.id.tvContactWayMobile)
    TextView mTvContactWayMobile;
    @BindView(R.id.tvContactWayEmail)
    TextView mTvContactWayEmail;
    @BindView(R.id.tvPostResponsibility)
    TextView mTvPostResponsibility;//岗位职责

    @BindView(R.id.tvOfferRequest)
    TextView mTvOfferRequest;//任职要求
    @BindView(R.id.rlResponsiblity)
    RelativeLayout mRlResponsiblity;//岗位职责
    @BindView(R.id.rlRequest)
    RelativeLayout mRlRequest;//任职要求
    @BindView(R.id.reponsibility_line)
    View mResponsibilityLine;//岗位职责分割线
    @BindView(R.id.request_line)
    View mRequestLine;//任职要求分割线
    @BindView(R.id.rlNoResult)
    RelativeLayout mRlNoResult;

    /**
     * Contact dialog kept between taps. showContactDialog builds it and shows it, and
     * showNetworkError dismisses it.
     */
    private Dialog dialog;

    /**
     * Items of the list dialog built last. showContactDialog compares only its size with new items
     * to decide whether to rebuild. Created in bindEvents.
     */
    private List<String> contactOptions;

    /**
     * Share button inflated into the toolbar in bindEvents and made visible in showJobDetail.
     */
    private ImageButton rightButton;

    /**
     * Collect/share popup, null until showJobDetail builds it. Its first-item enabled flag tracks
     * whether the job is collected.
     */
    private SharePopup2 popupWindow;

    /**
     * Receives the text of a long-pressed field from longClickPost.
     */
    private ShareDialog copyHelper;
    private JobDetailPresenter jobDetailPresenter;


    /**
     * Picks the prompt from the presenter's watch-way type, then shows a plain confirm dialog when
     * items is null, or a list dialog of purchase options otherwise.
     */
    @SuppressLint("DefaultLocale")
    private void showContactDialog(List<String> items) {
        String message;
        switch (jobDetailPresenter.getWatchWayType()) {
            // Type 1 has free views left. Type 2 has used them up, and any other value is a
            // non-student. The count left is 5 minus views used: with 2 used, the prompt says 3.
            case 1:
                message = String.format("您是我们的学生，今天还可免费查看%d个公司的联系方式，是否确认查看？",
                        (5 - jobDetailPresenter.getStudentFreeWatchContactNum()));
                break;
            case 2:
                message = "您的免费机会用完了，需要购买联系方式：";
                break;
            default:
                message = "您还不是我们的学生，需要购买联系方式：";
                break;
        }

        // The confirm dialog is built once and reused on later taps.
        if (items == null) {
            if (dialog == null) {
                dialog = Dialogs.createMessageDialogDefault(activity, message, this::onDialogButtonClick);
            }
        } else if (contactOptions.size() != items.size()) {
            contactOptions.clear();
            contactOptions.addAll(items);
            dialog = Dialogs.createListDialogNoDefault(activity,
                    message,
                    items,
                    this::onContactOptionSelected);
        }

        dialog.show();
    }

    /**
     * Maps the chosen option to a watchContact code: phone text gives 0, email text gives 1,
     * anything else gives 2. The index check is needed because the third option names both phone
     * and email and must give 2, not 0.
     */
    private void onContactOptionSelected(String option, int index) {
        if (index != 2 && option.contains("电话")) {
            jobDetailPresenter.watchContact(0);
        } else if (index != 2 && option.contains("邮箱")) {
            jobDetailPresenter.watchContact(1);
        } else {
            jobDetailPresenter.watchContact(2);
        }
    }

    /**
     * Posts an "uncollected" event for this job only when the popup exists and its first item is
     * disabled. Subscribers to "personal_change_post_collect" then see the job's final state when
     * the user leaves.
     */
    private void reportCollectChange() {
        if (popupWindow == null || popupWindow.isFirstItemEnabled())
            return;

        FocusChangeEvent change = new FocusChangeEvent();
        change.setJobId(jobDetailPresenter.getJobDetail().getJobId());
        change.setCollected(false);
        AppDataManager.getInstance().post("personal_change_post_collect",
                change);
    }

    /**
     * Passes the job id under the "id" extra. The activity is not started when
     * UrlRouter.requireLoginForIntent returns true.
     */
    public static void launch(final Context activity, int jobId) {
        Intent intent = new Intent(activity, PostDetailActivity.class);
        intent.putExtra("id", jobId);
        if (UrlRouter.requireLoginForIntent(activity, intent))
            return;

        startActivitySafely(activity, intent);
    }

    @Override
    protected void initComponents() {
        // Assigns the same instance to the base-class presenter field and the typed field, so both
        // share one presenter.
        presenter = jobDetailPresenter = new JobDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_detial;
    }

    @Override
    protected void initData() {
        // Depends on rightButton, which bindEvents assigns.
        rightButton.setOnClickListener(this::showPopupWindow);
    }

    @Override
    protected void bindEvents() {
        contactOptions = new ArrayList<>();
        copyHelper = new ShareDialog(this, mRlPostDetail);
        mTvNoResult.setText(R.string.post_unexist);
        mTvTitle.setText(R.string.title_post_detail);

        // With a non-null root, View.inflate attaches the layout to mLlToolbarRight and returns
        // that root, so the lookup below searches the toolbar.
        View view = View.inflate(activity, R.layout.view_common_add, mLlToolbarRight);
        rightButton = view.findViewById(R.id.ibAdd);
        rightButton.setImageResource(R.mipmap.icon_share_black);
    }

    /**
     * 弹出功能列表
     */
    private void showPopupWindow(View parent) {
        // The popup exists only after a job has loaded, so earlier taps just get a toast.
        if (popupWindow == null) {
            showShortToast(getString(R.string.warning_share_condition_not_satisified));
            return;
        }

        popupWindow.showAsDropDown(parent);
    }

    /**
     * Sets up the two contact rows. A row with an empty value is hidden. A value that can already
     * be viewed is shown in full and the row is disabled.
     */
    @Override
    public void onLoadComplete() {
        if (!TextUtils.isEmpty(jobDetailPresenter.getCompanyMobile())) {
            mTvContactWayMobile.setVisibility(View.VISIBLE);
            if (jobDetailPresenter.canWatchMobile()) {
                mTvContactWayMobile.setEnabled(false);
                mTvContactWayMobile.setText(String.format("联系电话：%s", jobDetailPresenter.getCompanyMobile()));
            } else if (TextUtils.isEmpty(jobDetailPresenter.getCompanyEmail()) || jobDetailPresenter.canWatchEmail()) {
                mTvContactWayMobile.setEnabled(true);
                mTvContactWayMobile.setText(R.string.profile_contact_info_watch_mobile);
            } else {
                mTvContactWayMobile.setEnabled(true);
                mTvContactWayMobile.setText(R.string.profile_contact_info_watch_both);
            }
        } else {
            mTvContactWayMobile.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(jobDetailPresenter.getCompanyEmail())) {
            mTvContactWayEmail.setVisibility(View.VISIBLE);
            if (jobDetailPresenter.canWatchEmail()) {
                mTvContactWayEmail.setEnabled(false);
                mTvContactWayEmail.setText(String.format("联系邮箱：%s",
                        jobDetailPresenter.getCompanyEmail()));
            } else if (TextUtils.isEmpty(jobDetailPresenter.getCompanyMobile()) ||
                    jobDetailPresenter.canWatchMobile()) {
                mTvContactWayEmail.setEnabled(true);
                mTvContactWayEmail.setText(R.string.profile_contact_info_watch_email);
            } else {
                mTvContactWayEmail.setVisibility(View.GONE);
            }
        } else {
            mTvContactWayEmail.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkError() {
        // A network failure closes any open contact dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Confirm button of the free-view dialog. It uses code 2, the same code as the combined
     * phone-and-email option.
     */
    private void onDialogButtonClick(View v) {
        jobDetailPresenter.watchContact(2);
    }

    /**
     * Same steps as onBackPressed: report the collect state, open home, then finish.
     */
    @OnClick(R.id.ibReturn)
    public void clickReback(View v) {
        reportCollectChange();
        UrlRouter.openHome(this);
        finish();
    }

    @OnLongClick({R.id.tvPostName, R.id.tvPostResponsibility, R.id.tvOfferRequest, R.id.tvPostAddress})
    public boolean longClickPost(View v) {
        // Returning false leaves the long click unconsumed, so it can still reach other handling.
        copyHelper.setContent(((TextView) v).getText().toString());
        return false;
    }

    /**
     * 跳转到公司详情
     *
     * @param parent 视图
     */
    @OnClick(R.id.rlCompanyInfo)
    public void clickCompanyInfo(View parent) {
        // Returns early when the helper reports a double click for this key.
        if (helper.isDoubleClick("clickCompanyInfo"))
            return;

        CompanyPageActivity.start(activity,
                jobDetailPresenter.getJobDetail().getCompanyLink().getCompanyId());
    }


    @Override
    public void showJobDetail(JobDetailN jobDetail) {
        // A missing job or empty job name shows the no-result view and leaves all other views as
        // they were.
        if (jobDetail == null || TextUtils.isEmpty(jobDetail.getJobName())) {
            mRlNoResult.setVisibility(View.VISIBLE);
            return;
        }

        //开始保存浏览记录
        BrowseRecordDao localTalentDao = new BrowseRecordDao(activity);
        BrowseRecord localTalent = new BrowseRecord();
        // The title is the job name, followed by two spaces and the company name when a company is
        // linked, e.g. "Java Engineer" plus "  " plus the company name.
        localTalent.setTitle(jobDetail.getCompanyLink() == null ? jobDetail.getJobName()
                : jobDetail.getJobName() + "  " + jobDetail.getCompanyLink().getName());
        localTalent.setType(6);
        localTalent.setTargetId(jobDetail.getJobId());
        localTalent.setVisitTime(DateUtils.getCurrentDateTime());
        localTalent.setUserId(UserSession.getInstance().getUserId());
        localTalentDao.saveRecord(localTalent);

        // Reveals the content, bottom bar and share button, which stay unchanged when the job is
        // missing.
        mLlBottomChoice.setVisibility(View.VISIBLE);
        mSvContainer.setVisibility(View.VISIBLE);
        mRlNoResult.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);

        // An empty section hides both its block and its divider line.
        if (TextUtils.isEmpty(jobDetail.getResponsibilities())) {     //岗位职责
            mRlResponsiblity.setVisibility(View.GONE);
            mResponsibilityLine.setVisibility(View.GONE);
        } else {
            mTvPostResponsibility.setText(jobDetail.getResponsibilities());
        }
        if (TextUtils.isEmpty(jobDetail.getRequirements())) {      //任职要求
            mRlRequest.setVisibility(View.GONE);
            mRequestLine.setVisibility(View.GONE);
        } else {
            mTvOfferRequest.setText(jobDetail.getRequirements());
        }

        mTvWage.setText(jobDetail.getWage());
        //第一次固定文本的高度
        mTvPostResponsibility.postDelayed(this::collapseLongTexts, 100);

        // A new popup is built on each call, with its collect flag taken from the loaded job.
        createPopupWindow(jobDetail.isHasCollected());
        mTvPostName.setText(jobDetail.getJobName());
        // City and area are joined with no separator.
        mTvPostLocation.setText(String.format("%s%s", jobDetail.getCityName(), jobDetail.getAreaName()));
        mTvWorkAge.setText(jobDetail.getExperience());
        mTvDegree.setText(jobDetail.getEducation());
        mTvPostAddress.setText(String.format("%s%s%s",
                jobDetail.getCityName(),
                jobDetail.getAreaName(),
                jobDetail.getDetailedAddress()));

        //地址右侧图标并设置大小
        Drawable drawable_solve = getResources().getDrawable(R.mipmap.postdetail_dizhi_icon);
        // setCompoundDrawables draws with the drawable's own bounds, so these must be set first.
        drawable_solve.setBounds(0, 0, drawable_solve.getMinimumWidth(), drawable_solve.getMinimumHeight());
        mTvPostAddress.setCompoundDrawables(null, null, drawable_solve, null);

        Company company = jobDetail.getCompanyLink();
        // Without a company, the company header is left unfilled and onLoadComplete is not called,
        // so the contact rows keep their layout state.
        if (company == null)
            return;

        ImageLoader.loadUrlCircle(this,
                mIvCompanyIcon,
                company.getHeadPortrait(),
                R.mipmap.company_default_head);

        mTvCompanyName.setText(company.getName());
        mTvCompanyUrl.setText(company.getWebsite());
        mTvCompanyType.setText(company.getType());
        mTvCompanyEmployeeNum.setText(getString(R.string.count_company_employee, company.getStaffNumber()));

        // Refreshes the contact rows once the company data is on screen.
        onLoadComplete();
    }

    /**
     * 收起所有超出最大行数的文本
     */
    private void collapseLongTexts() {
        // Text over 3 lines is clamped to 3 and its expand button is shown. Shorter text keeps the
        // layout's button state.
        if (mTvPostResponsibility.getLineCount() > 3) {
            mTvPostResponsibility.setMaxLines(3);
            mIbExpandPostResponsibility.setVisibility(View.VISIBLE);
        }
        if (mTvOfferRequest.getLineCount() > 3) {
            mTvOfferRequest.setMaxLines(3);
            mIbExpandOfferRequest.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tvPostAddress)
    public void clickAddress(View v) {
        // Offers the address to the share popup when sharing is available, or warns otherwise. The
        // text passed is city, area and detailed address joined together.
        if (SharePopup.isShareAvailable(activity)) {
            // The popup is created on first use and then reused.
            if (addressPicker == null) {
                addressPicker = new SharePopup(this);
            }
            addressPicker.showShare(mRlPostDetail,
                    jobDetailPresenter.getJobDetail().getCityName(),
                    mTvPostAddress.getText().toString());
        } else {
            showToastRes(R.string.warning_navigation_unavailable);
        }
    }

    private SharePopup addressPicker;

    @OnClick(R.id.tvContactWayEmail)
    public void clickContactWayEmail() {
        if (helper.isDoubleClick("clickContactWayEmail"))
            return;

        // Type 1 gets the plain confirm dialog. Other types get the single email purchase option.
        List<String> items = null;
        if (jobDetailPresenter.getWatchWayType() != 1) {
            items = new ArrayList<>();
            items.add("单独购买邮箱：支付2学霸币");
        }
        showContactDialog(items);
    }

    @OnClick(R.id.tvContactWayMobile)
    public void clickContactWayMobile() {
        if (helper.isDoubleClick("clickContactWayMobile"))
            return;

        // Builds one option, or three when an email exists that cannot yet be viewed. This matches
        // onLoadComplete's "both" label, and the third option (index 2) is the combined purchase.
        List<String> items = null;
        if (jobDetailPresenter.getWatchWayType() != 1) {
            items = new ArrayList<>();
            items.add("单独购买电话：支付2学霸币");
            if (!TextUtils.isEmpty(jobDetailPresenter.getCompanyEmail()) && !jobDetailPresenter.canWatchEmail()) {
                items.add("单独购买邮箱：支付2学霸币");
                items.add("同时购买电话和邮箱：支付3学霸币");
            }
        }
        showContactDialog(items);
    }

    @OnClick(R.id.btnSendResume)
    public void clickDeliveryResume(View v) {
        if (helper.isDoubleClick("send_resume"))
            return;

        jobDetailPresenter.applyForJob();
    }

    @OnClick({R.id.ibExpandOfferRequest, R.id.tvOfferRequest})
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void clickExpandOfferRequest(View v) {
        // Toggles between 3 and 50 lines and swaps the button icon. Any limit other than 3 counts
        // as expanded and collapses on tap. getMaxLines needs API 16, hence the target annotation.
        if (mTvOfferRequest.getMaxLines() == 3) {
            mIbExpandOfferRequest.setImageResource(R.mipmap.icon_expand);
            mTvOfferRequest.setMaxLines(50);
        } else {
            mIbExpandOfferRequest.setImageResource(R.mipmap.icon_collapse);
            mTvOfferRequest.setMaxLines(3);
        }
    }

    @OnClick({R.id.ibExpandPostResponsibility, R.id.tvPostResponsibility})
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void clickExpandPostResponsibility(View v) {
        // Same 3/50 toggle as clickExpandOfferRequest, applied to the responsibilities text.
        if (mTvPostResponsibility.getMaxLines() == 3) {
            mIbExpandPostResponsibility.setImageResource(R.mipmap.icon_expand);
            mTvPostResponsibility.setMaxLines(50);
        } else {
            mIbExpandPostResponsibility.setImageResource(R.mipmap.icon_collapse);
            mTvPostResponsibility.setMaxLines(3);
        }
    }

    @OnClick(R.id.tvCompanyUrl)
    public void clickCompanyUrl(View view) {
        // Fast clicks are filtered by view id. The URL opened is whatever text the row currently
        // shows.
        if (helper.isFastClick(view.getId())) return;
        String url = ((TextView) view).getText().toString();
        WebViewActivity.startByUrl(activity, url);
    }

    private void createPopupWindow(boolean collect) {
        // The first item's enabled state holds the collected flag, which setFollowState updates
        // later.
        popupWindow = new SharePopup2(this);
        popupWindow.setFirstItemEnabled(collect);
        popupWindow.setOnItemClickListener(this::onCollectResult);
    }

    private void onCollectResult(int position, OptionItem2 item) {
        // Value 0 asks the presenter for the opposite of the current collected flag. Value 1
        // shares a link built from UrlConfig.jobUrl and the job id: for job 42, the link is jobUrl
        // followed by "42".
        switch (item.getValue()) {
            case 0://收藏
                jobDetailPresenter.setFavorite(!popupWindow.isFirstItemEnabled());
                break;
            case 1:
                popupWindow.share(mRlPostDetail,
                        jobDetailPresenter.getShareText(),
                        getString(R.string.toast_share_job_title),
                        UrlConfig.jobUrl + jobDetailPresenter.getJobDetail().getJobId());
                break;
        }
    }

    @OnClick(R.id.btnCommunityImmediately)
    public void clickCommunityImmediately(View view) {
        // Returns early when the helper reports a double click for this key.
        if (helper.isDoubleClick("community_immediately"))
            return;

        jobDetailPresenter.startCommunication();

    }

    @Override
    public void onBackPressed() {
        // Does not call super. It reports the collect state, opens home, then finishes this
        // screen.
        reportCollectChange();
        UrlRouter.openHome(this);
        finish();
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages replace the send-resume button's text.
        mBtnSendResume.setText(message);
    }

    @OnClick(R.id.ibNetErrorRefresh)
    public void clickRefresh(View v) {
        // Hides the error view before asking the presenter to reload.
        mRlNetError.setVisibility(View.GONE);
        jobDetailPresenter.loadDetail();
    }

    @Override
    public void setFollowState(boolean followed) {
        // Stores the collected state in the popup's first-item flag, which reportCollectChange and
        // the collect toggle read.
        popupWindow.setFirstItemEnabled(followed);
    }

    @Override
    public void showEmpty() {
        // Dismisses the collect/share popup.
        popupWindow.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to ShareHelper after the base class has handled them.
        ShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The popup may never have been built if no job loaded.
        if (popupWindow != null) {
            popupWindow.releaseShareHelper();
        }
        super.onDestroy();
    }

    @Override
    public void setNoResultVisibility(int y) {
        // The argument is a View visibility constant such as View.GONE.
        mRlNoResult.setVisibility(y);
    }

    @Override
    public void setNetErrorVisibility(int y) {
        // The argument is a View visibility constant such as View.VISIBLE.
        mRlNetError.setVisibility(y);
    }
}
