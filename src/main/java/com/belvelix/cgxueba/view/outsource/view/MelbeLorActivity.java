/*
 * Shows one outsourced project's details and lets the viewer act on it, with a
 * ProjectDetailPresenter doing the loading and calling back through the ProjectDetailView methods
 * here. The screen has two modes, chosen by the presenter's isEditMode(): editing a draft (edit
 * and preview buttons only) or viewing a published project, which adds a collect, share and
 * optional more menu in the top bar, the recommend list and the applicant list. bindEvents builds
 * the top bar and lists, and initData then attaches listeners to the buttons bindEvents created,
 * so that order is required. RxBus subscriptions keep the presenter's Project and the collect,
 * follow and publicity controls in step with changes made elsewhere. Dialogs are created on first
 * use and then reused.
 */
package com.belvelix.cgxueba.view.outsource.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.CommonActions;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.outsource_publish.view.EditOutSourceActivity;
import com.belvelix.cgxueba.view.outsource_talk.view.OutSourceTalkActivity;
import com.belvelix.cgxueba.view.outsource_talk.view.TalkProfileForProjectActivity;
import com.belvelix.cgxueba.view.outsource_work.view.OutSourceWorkApplicantActivity;
import com.belvelix.cgxueba.view.outsource_work.view.OutSourceWorkPublisherActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import event.CollectEvent;
import event.FocusChangeEvent;
import app.event.ShieldChangeEvent;

import app.bus.AppDataManager;

import java.util.ArrayList;

import app.util2.Dialogs;
import app.util2.DownloadHelper;
import app.util2.UrlRouter;

import app.util.ListUtils;
import app.image.ImageLoader;
import app.session.UserSession;
import app.share2.SharePopup;
import app.popup2.CommentActionPopup;
import app.community.reply3.ReplyPublisher;
import app.project.ProjectDetailView;
import app.melbelor.ProjectDetailPresenter;
import share.ShareHelper;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.EditProject;
import net.evmedor.retrofit.bean.res.IdentityTagItem;
import net.evmedor.retrofit.bean.res.Project;
import net.evmedor.retrofit.bean.res.ShareModel;

/**
 * Its views are bound with ButterKnife, except the top-bar buttons, which are inflated at run
 * time.
 */
public class MelbeLorActivity extends BaseActivity implements ProjectDetailView
{
    /**
     * Permission code checked with hasPurview in bindEvents; it decides whether the more menu and
     * its three-button top bar are built.
     */
    private static final int FEATURE_DELETE = 97;

    /**
     * Type value passed to ReplyPublisher.showMaskDialog and matched again in onChangeShield, so
     * only shield events of this type update this project's publicity.
     */
    private static final int TYPE_PUBLISH = 102;

    // TOP BAR
    @BindView(R.id.tb_right)
    LinearLayout mTbRight;

    @BindView(R.id.tv_ti_tle)
    TextView mTvTiTle;

    /**
     * Not bound by ButterKnife: bindEvents assigns it from whichever top-bar layout it inflates,
     * and it stays null in edit mode.
     */
    ImageButton collectButton;

    ImageButton shareButton;

    /**
     * Assigned only when hasExtraFeature is true and the screen is not in edit mode; otherwise it
     * stays null and gets no listener.
     */
    ImageButton moreButton;

    // CONTENT
    @BindView(R.id.sv_content_root)
    ScrollView mSvContentRoot;

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    @BindView(R.id.rlUserInfo)
    RelativeLayout mRlUserInfo;

    @BindView(R.id.tvSourceTitle)
    TextView mTvSourceTitle;

    @BindView(R.id.ivForStudent)
    ImageView mIvForStudent;


    // 用户信息控件

    @BindView(R.id.ivUserHeadImg)
    ImageView mIvUserHeadImg;

    @BindView(R.id.btnUserFocus)
    Button mBtnUserFocus;

    @BindView(R.id.tvUserNickName)
    TextView mTvUserNickName;

    @BindView(R.id.tvPublishTime)
    TextView mTvPublishTime;

    @BindView(R.id.tvUserCompletePercent)
    TextView mTvUserCompletePercent;

    @BindView(R.id.tvUserQualityPercent)
    TextView mTvUserQualityPercent;

    @BindView(R.id.tvUserCommunicationPercent)
    TextView mTvUserCommunicationPercent;

    @BindView(R.id.tvMoney)
    TextView mTvMoney;

    //素材附件
    @BindView(R.id.rcv_img)
    RecyclerView mRcvImg;

    @BindView(R.id.rcv_doc)
    RecyclerView mRcvDoc;

    // 项目要求
    @BindView(R.id.tvRequirementContent)
    TextView mTvRequirementContent;

    @BindView(R.id.tvLabel)
    TextView mTvLabel;

    @BindView(R.id.tvUsage)
    TextView mTvUsage;

    @BindView(R.id.tvColor)
    TextView mTvColor;

    @BindView(R.id.tvFormat)
    TextView mTvFormat;

    @BindView(R.id.tvSpecification)
    TextView mTvSpecification;

    @BindView(R.id.tvPeople)
    TextView mTvPeople;

    @BindView(R.id.tvPeopleCount)
    TextView mTvPeopleCount;

    @BindView(R.id.tvFreeTrial)
    TextView mTvFreeTrial;

    @BindView(R.id.tvProgressMoney)
    TextView mTvProgressMoney;


    //审核节点
    @BindView(R.id.view_pregress_line)
    View mProgressLine;

    @BindView(R.id.rcv_progress)
    RecyclerView mRcvProgress;

    //相关案例
    @BindView(R.id.tv_recommend_title)
    TextView mTvRecommendTitle;

    @BindView(R.id.rcv_recommend)
    RecyclerView mRcvRecommend;


    // 申请信息
    @BindView(R.id.view_apply_line)
    View mApplyLine;

    @BindView(R.id.rl_apply_root)
    RelativeLayout mRlApplyRoot;

    @BindView(R.id.tvApplyNum)
    TextView mTvApplyNum;

    @BindView(R.id.rcv_apply)
    RecyclerView mRcvApply;


    // 网络异常提醒
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;

    // 底部功能按钮
    @BindView(R.id.lnBottomFunction)
    LinearLayout mLlBottomFunction;

    @BindView(R.id.tvJump)
    TextView mTvJump;

    @BindView(R.id.tvEdit)
    TextView mTvEdit;

    @BindView(R.id.ll_wait_for_review)
    LinearLayout mLlWaitForReview;

    @BindView(R.id.view_line_review)
    View mLineReview;

    /**
     * Computed once in bindEvents; initData reads it again to decide whether moreButton needs a
     * listener.
     */
    private boolean hasExtraFeature;

    private ProjectDetailPresenter detailPresenter;

    /**
     * Null in edit mode or without the FEATURE_DELETE permission, which is why every use outside
     * the menu's own callbacks checks for null first.
     */
    private CommentActionPopup moreMenu;

    /**
     * Built on the first share click and released in onDestroy.
     */
    private SharePopup shareDialog;

    // 实名对话框
    private Dialog realNameDialog;

    // 仅限会员对话框
    private Dialog studentOnlyDialog;

    // 撤销项目对话框
    private Dialog withdrawDialog;

    // 申请审核框
    private Dialog remarkDialog;

    // 简历审核中提示框
    private Dialog resumeDialog;

    /**
     * the last Item
     */
    private static boolean isLastItem(int position, RecyclerView parentView) {
        // Used as the divider skip condition for the image list, so no divider is drawn under its
        // last row; with no adapter it returns false. For an adapter of 4 items, only position 3
        // is skipped.
        RecyclerView.Adapter adapter = parentView.getAdapter();
        return adapter != null && position == adapter.getItemCount() - 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outsource_detail;
    }

    @Override
    protected void initComponents() {
        // The same presenter goes into the base class's presenter field and into the typed field,
        // which this class uses for its project-specific calls.
        presenter = detailPresenter = new ProjectDetailPresenter(this);
        // Registers on the bus so the @Subscribe methods below get events; onDestroy unregisters
        // it.
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void bindEvents() {
        hasExtraFeature = UserSession.getInstance().hasPurview(FEATURE_DELETE);
        // Edit mode shows only the review hint and its divider; no top-bar buttons, recommend list
        // or applicant list are built.
        if (detailPresenter.isEditMode()) {
            mTvTiTle.setText(R.string.project_edit);
            mLlWaitForReview.setVisibility(View.VISIBLE);
            mLineReview.setVisibility(View.VISIBLE);
        } else {
            if (hasExtraFeature) {
                // The menu is tied to this project's id so its shield, delete, report and level
                // actions act on the current project.
                moreMenu = new CommentActionPopup(activity);
                moreMenu.setCommentId(detailPresenter.getProjectId());
                moreMenu.setListener(new CommentActionPopup.CommentActionListener() {
                    @Override
                    public void onShieldClicked(int popupPosition) {
                        TalkProfileForProjectActivity.start(activity, detailPresenter.getProjectId());
                        moreMenu.dismiss();
                    }

                    @Override
                    public void onDeleteClicked(int popupPosition) {
                        showWithdrawDialog();
                        moreMenu.dismiss();
                    }

                    @Override
                    public void onReportClicked(int popupPosition) {
                        // The report entry uses the project's trace id, not its numeric id; it
                        // needs the presenter's Project to be loaded already.
                        UrlRouter.openReport(activity, 11, detailPresenter.getProject().getBaseInfo().getProjectTraceId());
                        moreMenu.dismiss();
                    }

                    @Override
                    public void onLevelClicked(int popupPosition, int level) {
                        // The last argument is true when the project's publicity is currently 1;
                        // the chosen level reaches this screen later through onChangeShield.
                        ReplyPublisher.showMaskDialog(activity, mRlRoot, TYPE_PUBLISH, popupPosition, detailPresenter.getProject().getBaseInfo().getPublicity() == 1, bindToLifecycle());
                    }
                });
            }
            // The two top-bar layouts use different view ids, so the buttons are looked up per
            // layout; only the three-button layout has a more button.
            if (hasExtraFeature) {
                View topBarView = View.inflate(activity, R.layout.topbar_right_more, mTbRight);
                collectButton = topBarView.findViewById(R.id.tb_rechange);
                collectButton.setImageResource(R.drawable.icon_collection_black);
                shareButton = topBarView.findViewById(R.id.ib_forward);
                shareButton.setImageResource(R.drawable.share_0_black);
                moreButton = topBarView.findViewById(R.id.more);
                moreButton.setImageResource(R.drawable.icon_more_vertical_black);
            } else {
                View topBarView = View.inflate(activity, R.layout.topbar_right_double, mTbRight);
                collectButton = topBarView.findViewById(R.id.tb_collect);
                collectButton.setImageResource(R.drawable.icon_collection_black);
                shareButton = topBarView.findViewById(R.id.ib_share);
                shareButton.setImageResource(R.drawable.share_0_black);
            }

            mRcvRecommend.setLayoutManager(new LinearLayoutManager(activity));
            mRcvRecommend.addItemDecoration(new DividerDecoration.Builder(this)
                    .setColorRes(R.color.alpha_white)
                    .setHeightRes(R.dimen.d_2)
                    .build());
            detailPresenter.setupRecommendList(mRcvRecommend);

            // The applicant row is shown only outside edit mode and scrolls horizontally.
            mRcvApply.setVisibility(View.VISIBLE);
            mApplyLine.setVisibility(View.VISIBLE);
            mRlApplyRoot.setVisibility(View.VISIBLE);// 申请标签显示
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            mRcvApply.setLayoutManager(linearLayoutManager);
            detailPresenter.setupAttendUsers(mRcvApply);
        }
        // The image, document and phase lists are set up in both modes; the presenter supplies
        // their adapters.
        mRcvImg.setLayoutManager(new LinearLayoutManager(activity));
        mRcvImg.addItemDecoration(new DividerDecoration.Builder(activity)
                .setHeightRes(R.dimen.h_1_5)
                .setColorRes(R.color.alpha_white)
                .setSkipCondition((position, parent) -> isLastItem(position, parent))
                .build());
        detailPresenter.setupMediaList(mRcvImg);

        mRcvDoc.setLayoutManager(new LinearLayoutManager(activity));
        detailPresenter.setupResourceList(mRcvDoc);

        mRcvProgress.setLayoutManager((new LinearLayoutManager(activity)));
        detailPresenter.setupPhaseList(mRcvProgress);
    }

    @Override
    protected void initData() {
        // Listeners are attached only outside edit mode, because the top-bar buttons exist only
        // then; moreButton is wired only when it was inflated.
        if (!detailPresenter.isEditMode()) {
            collectButton.setOnClickListener(this::onCollectClick);
            shareButton.setOnClickListener(this::onShareClick);
            if (hasExtraFeature) {
                moreButton.setOnClickListener(this::onMoreClick);
            }
        }
    }

    @Override
    public void showStatus(int state) {
        // The state is used directly as a visibility value, so callers pass View.VISIBLE,
        // INVISIBLE or GONE.
        mRlNetError.setVisibility(state);
    }

    @Override
    public void showEmpty() {
        // Turns the bottom action into a disabled button that shows the clue_is_deleted text.
        mTvJump.setText(getString(R.string.clue_is_deleted));
        mTvJump.setEnabled(false);
        mTvJump.setBackgroundResource(R.drawable.selector_fill_btn_unused);
        remarkDialog.hide();
    }

    @Override
    public void showError() {
        mRcvDoc.setVisibility(View.VISIBLE);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void showProject(Project project) {
        mLlBottomFunction.setVisibility(View.VISIBLE);
        mSvContentRoot.setVisibility(View.VISIBLE);
        // Edit mode gets the edit and preview actions and never shows the user block or the
        // student-only badge.
        if (detailPresenter.isEditMode()) {
            mTvEdit.setVisibility(View.VISIBLE);
            mTvEdit.setText(R.string.edit_project);
            mTvJump.setText(R.string.common_preview);
            mIvForStudent.setVisibility(View.GONE);
        } else {
            if (moreMenu != null) {
                // The menu's level comes from the project's publicity, so its level options start
                // at the current value.
                moreMenu.setLevel(project.getBaseInfo().getPublicity());
            }
            mRlUserInfo.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedUrl(activity, mIvUserHeadImg, project.getProjectCreateUserInfo().getHeadImgUrl());
            // The follow button is hidden when the project's creator is the logged-in user.
            mBtnUserFocus.setVisibility(project.getProjectCreateUserInfo().getUserId() != UserSession.getInstance().getUserId() ? View.VISIBLE : View.GONE);
            mTvUserNickName.setText(project.getProjectCreateUserInfo().getNickName());
            mBtnUserFocus.setText(activity.getString(project.getProjectCreateUserInfo().isHasFollow() ? R.string.common_followed : R.string.common_unfollow));
            mBtnUserFocus.setTextColor(ContextCompat.getColor(activity, project.getProjectCreateUserInfo().isHasFollow() ? R.color.font_color_999999 : R.color.red_primary));
            // "%d%%" prints the number and then a literal percent sign, so a finish rate of 85
            // shows as "85%".
            mTvUserCompletePercent.setText(String.format("%d%%", project.getProjectCreateUserInfo().getFinishRate()));
            mTvUserQualityPercent.setText(String.valueOf(project.getProjectCreateUserInfo().getReputationScore()));
            mTvUserCommunicationPercent.setText(String.format("%d%%", project.getProjectCreateUserInfo().getChooseRate()));

            // The collect icon's filled state is read from the creator-info object, and
            // onChangeCollect also updates that same flag.
            collectButton.setImageResource(project.getProjectCreateUserInfo().isHasCollections() ? R.drawable.icon_collection_filled_black : R.drawable.icon_collection_black);
            if (moreMenu != null) {
                // The menu's extra entry is shown only while the deadline is still positive.
                moreMenu.setExtraVisibility(project.getDeadline() > 0 ? View.VISIBLE : View.GONE);
            }

            // The bottom buttons have three cases: the creator sees edit and preview, a viewer
            // with a contract id above 0 sees consult and preview, and anyone else gets the apply
            // button set by deadline and attendance.
            if (project.getProjectCreateUserInfo().getUserId() == UserSession.getInstance().getUserId()) {
                mTvEdit.setVisibility(View.VISIBLE);
                mTvEdit.setText(R.string.edit_project);
                mTvJump.setText(R.string.common_preview);
                mIvForStudent.setVisibility(View.GONE);
            } else if (project.getJoinProjectContractId() > 0) {
                mTvEdit.setVisibility(View.VISIBLE);
                mTvEdit.setText(R.string.consult_client);
                mTvJump.setText(R.string.common_preview);
                mIvForStudent.setVisibility(View.GONE);
            } else {
                // For example, with deadline 3 and not yet attended, the button shows t_001036 and
                // is enabled; once attended it shows clue_is_deleted and is disabled. With
                // deadline 0 it is always disabled.
                if (project.getDeadline() > 0) {
                    mTvEdit.setVisibility(View.GONE);
                    mIvForStudent.setVisibility(project.getDetailInfo().isOnlyForCgwangStudent() ? View.VISIBLE : View.GONE);
                    mTvJump.setText(getString(project.isHadAttended() ? R.string.clue_is_deleted : R.string.t_001036));
                    mTvJump.setEnabled(!project.isHadAttended());
                    mTvJump.setBackgroundResource(project.isHadAttended() ? R.drawable.selector_fill_btn_unused : R.drawable.selector_fill_btn);
                } else {
                    mTvEdit.setVisibility(View.GONE);
                    mIvForStudent.setVisibility(project.getDetailInfo().isOnlyForCgwangStudent() ? View.VISIBLE : View.GONE);
                    mTvJump.setText(project.isHadAttended() ? getString(R.string.clue_is_deleted) : getString(R.string.recruitment_has_ended));
                    mTvJump.setEnabled(false);
                    mTvJump.setBackgroundResource(R.drawable.selector_fill_btn_unused);
                }
            }
            // The applicant count is the size of the attend-user list that was passed in,
            // formatted into t001066.
            mTvApplyNum.setText(getString(R.string.t001066, project.getAttendUsers().size()));
        }
        mTvSourceTitle.setText(project.getBaseInfo().getProjectName());
        // A positive deadline is shown as the number of remaining days; zero or less shows
        // recruitment_has_ended instead.
        if (project.getDeadline() > 0) {
            mTvPublishTime.setText(getString(R.string.remain_days_project, project.getDeadline()));
        } else {
            mTvPublishTime.setText(getString(R.string.recruitment_has_ended));
        }
        mTvMoney.setText(getString(R.string.remuneration, project.getDetailInfo().getProjectMoney()));
        mTvRequirementContent.setText(project.getBaseInfo().getDescription());
        // Tag names are joined with '/', and then the trailing slash is removed: tags A and B
        // build "A/B/", which becomes "A/B". The non-empty check guarantees there is a character
        // to delete.
        if (ListUtils.isNotEmpty(project.getDetailInfo().getTagIdObjs())) {
            StringBuilder labels = new StringBuilder();
            for (IdentityTagItem identityTag : project.getDetailInfo().getTagIdObjs()) {
                labels.append(identityTag.getName()).append('/');
            }
            labels.deleteCharAt(labels.length() - 1);
            mTvLabel.setText(getString(R.string.label, labels.toString()));
        } else {
            mTvLabel.setText(getString(R.string.label, ""));
        }
        mTvUsage.setText(getString(R.string.usage, project.getDetailInfo().getPurpose()));
        // Color mode 1 maps to SRGB and 2 to common_rgb; any other value, 0 included, shows
        // common_unlimited.
        switch (project.getDetailInfo().getColorMode()) {
            case 1:
                mTvColor.setText(getString(R.string.color, getString(R.string.SRGB)));
                break;
            case 2:
                mTvColor.setText(getString(R.string.color, getString(R.string.common_rgb)));
                break;
            default:
                mTvColor.setText(getString(R.string.color, getString(R.string.common_unlimited)));
        }
        // Contribute mode 1 means original file and 2 means image file; any other value shows
        // common_unlimited.
        switch (project.getDetailInfo().getContributeMode()) {
            case 1:
                mTvFormat.setText(getString(R.string.file_ori, getString(R.string.original_file)));
                break;
            case 2:
                mTvFormat.setText(getString(R.string.file_ori, getString(R.string.image_file)));
                break;
            default:
                mTvFormat.setText(getString(R.string.file_ori, getString(R.string.common_unlimited)));
        }
        mTvSpecification.setText(getString(R.string.size, project.getDetailInfo().getContributeSize()));
        mTvPeople.setText(getString(R.string.applicant, getString(project.getDetailInfo().isOnlyForCgwangStudent() ? R.string.is_only_for_student : R.string.no_restriction)));
        mTvPeopleCount.setText(getString(R.string.recruitment_nums, project.getDetailInfo().getMaxJoinUserNum()));

        // Trial state 2 shows the paid-trial label plus the trial money, state 3 shows
        // under_project, and any other state shows free trial with the money hidden.
        switch (project.getCheckInfo().getNeedTrialState()) {
            case 2:
                mTvFreeTrial.setText(R.string.paid_trial);
                mTvProgressMoney.setText(getString(R.string.t_001022, project.getCheckInfo().getTrialMoney()));
                mTvProgressMoney.setVisibility(View.VISIBLE);
                break;
            case 3:
                mTvFreeTrial.setText(R.string.under_project);
                mTvProgressMoney.setVisibility(View.GONE);
                break;
            default:
                mTvFreeTrial.setText(R.string.free_trial);
                mTvProgressMoney.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void refreshProject() {
        // Shows the progress divider and the recommend section once the presenter reports the
        // project was refreshed.
        mProgressLine.setVisibility(View.VISIBLE);
        mTvRecommendTitle.setVisibility(View.VISIBLE);
        mRcvRecommend.setVisibility(View.VISIBLE);
    }

    @Override
    public void showImageList() {
        mRcvImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProjectWithdrawn() {
        // Hides the menu's extra entry, matching showProject's rule for an ended deadline.
        showShortToast(getString(R.string.recruitment_has_ended));
        withdrawDialog.dismiss();
        if (moreMenu != null) {
            moreMenu.setExtraVisibility(View.GONE);
        }
        // The bottom button is changed only for viewers who are neither the creator nor holding a
        // contract, the same group whose button showProject bases on the deadline.
        if (detailPresenter.getProject().getProjectCreateUserInfo().getUserId() != UserSession.getInstance().getUserId() && detailPresenter.getProject().getJoinProjectContractId() <= 0) {
            mTvPublishTime.setText(getString(R.string.recruitment_has_ended));
            mTvJump.setText(getString(R.string.recruitment_has_ended));
            mTvJump.setEnabled(false);
            mTvJump.setBackgroundResource(R.drawable.selector_fill_btn_unused);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to ShareHelper so results from share targets reach it.
        ShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(tags = {@Tag("change_collect_out_source")}, thread = EventThread.MAIN_THREAD)
    public void onChangeCollect(CollectEvent event) {
        // The collect state changes only when the event is for this project and differs from the
        // stored flag, so a repeated event neither toasts twice nor redraws.
        if (detailPresenter.getProjectId() == event.getProjectId()) {
            if (detailPresenter.getProject().getProjectCreateUserInfo().isHasCollections() != event.isCollected()) {
                detailPresenter.getProject().getProjectCreateUserInfo().setHasCollections(event.isCollected());
                showShortToast(getString(event.isCollected() ? R.string.common_str_collect_success : R.string.common_str_collect_cancel));
                collectButton.setImageResource(event.isCollected() ? R.drawable.icon_collection_filled_black : R.drawable.icon_collection_black);
            }
        }
    }

    /**
     * 用户关注状态变化
     */
    @Subscribe(tags = {@Tag("personal_change_focus")}, thread = EventThread.MAIN_THREAD)
    public void onChangeFocus(FocusChangeEvent event) {
        // Applies the follow change only when the event's user is this project's creator, and
        // updates the stored flag so the next follow tap requests the opposite state.
        if (detailPresenter.getProject().getProjectCreateUserInfo().getUserId() == event.getUserId()) {
            mBtnUserFocus.setText(activity.getString(event.isFollow() ? R.string.common_followed : R.string.common_unfollow));
            mBtnUserFocus.setTextColor(ContextCompat.getColor(activity, event.isFollow() ? R.color.font_color_999999 : R.color.red_primary));
            detailPresenter.getProject().getProjectCreateUserInfo().setHasFollow(event.isFollow());
        }
    }

    /**
     * 屏蔽和公开
     */
    @Subscribe(tags = {@Tag("change_shield")}, thread = EventThread.MAIN_THREAD)
    public void onChangeShield(ShieldChangeEvent event) {
        // Only TYPE_PUBLISH events for this project id are handled; the level is stored as a byte
        // in the project's publicity and pushed to the menu when it exists.
        switch (event.getType()) {
            case TYPE_PUBLISH:
                if (event.getTargetId() == detailPresenter.getProjectId()) {
                    detailPresenter.getProject().getBaseInfo().setPublicity((byte) event.getLevel());
                    if (moreMenu != null) {
                        moreMenu.setLevel(event.getLevel());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The share popup is released and the real-name dialog dismissed before anything else is
        // torn down.
        if (shareDialog != null) {
            shareDialog.release();
        }
        if (realNameDialog != null) {
            realNameDialog.dismiss();
        }
        // Any exception from cancelling downloads or unregistering is swallowed so that
        // super.onDestroy still runs.
        try {
            DownloadHelper.cancelAll();
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
            // do nothing
        }
        super.onDestroy();
    }

    private void onCollectClick(View v) {
        // Each tap handler ignores rapid repeats through a keyed fast-click check before doing any
        // work.
        if (helper.isFastClick("clickCollect")) {
            return;
        }
        // Returns early when requireLogin returns true, so collect is toggled only after that
        // check passes.
        if (UrlRouter.requireLogin(activity)) {
            return;
        }
        // The project may not have loaded yet; without it the toggle has nothing to act on.
        if (detailPresenter.getProject() == null) {
            showShortToast(getString(R.string.common_project_params_err));
            return;
        }
        detailPresenter.toggleCollect();
    }

    private void onShareClick(View v) {
        if (detailPresenter.getProject() == null) {
            showShortToast(getString(R.string.common_project_params_err));
            return;
        }
        // The presenter can return no share model even with a project loaded, and that case gets
        // the same error toast.
        ShareModel shareModel = detailPresenter.getShareModel();
        if (shareModel == null) {
            showShortToast(getString(R.string.common_project_params_err));
            return;
        }
        if (shareDialog == null) {
            shareDialog = new SharePopup(activity, mRlRoot);
        }
        shareDialog.showWithoutTarget(shareModel);
    }

    private void onMoreClick(View v) {
        if (detailPresenter.getProject() == null) {
            showShortToast(getString(R.string.common_project_params_err));
            return;
        }
        // Reached only when moreButton was wired, which happens under the same conditions that
        // create moreMenu.
        moreMenu.showAsDropDown(v);
    }

    private void onRealNameClick(View v) {
        WebViewActivity.startWithShare(activity, "/RealNameApplication", false);
        // Hides rather than dismisses, so the cached dialog can be shown again; onDestroy
        // dismisses it.
        realNameDialog.hide();
    }

    private void onRemarkSubmit(String remark) {
        if (helper.isFastClick("mInputRemarkDialog")) {
            return;
        }
        // Sends the text entered in the apply dialog to the presenter's submitFollowUp.
        detailPresenter.submitFollowUp(remark);
    }

    private void showRealNameDialog() {
        if (realNameDialog == null) {
            // Each show method builds its dialog once with the Dialogs helpers and reuses it after
            // that; the confirm action opens the real-name page.
            realNameDialog = Dialogs.createSecondaryDialog(activity, getString(R.string.you_not_authenticate), getString(R.string.t002099), v -> onRealNameClick(v));
        }
        realNameDialog.show();
    }

    private void showStudentOnlyDialog() {
        if (studentOnlyDialog == null) {
            // The button has no callback, so it only closes the dialog.
            studentOnlyDialog = Dialogs.createRichTextDialog(activity, getString(R.string.special_member_task_title), getString(R.string.got_it), null);
        }
        studentOnlyDialog.show();
    }

    private void showWithdrawDialog() {
        if (withdrawDialog == null) {
            // Confirming asks the presenter to delete the project; the presenter then calls
            // onProjectWithdrawn, which dismisses this dialog.
            withdrawDialog = Dialogs.createSecondaryDialog(activity, getString(R.string.member_is_revocation), getString(R.string.got_it), v -> onWithdrawConfirm(v));
        }
        withdrawDialog.show();
    }

    private void showRemarkDialog() {
        if (remarkDialog == null) {
            // Confirm passes the entered remark to onRemarkSubmit.
            remarkDialog = Dialogs.createRequiredDialog(activity, getString(R.string.apply_attend),
                    getString(R.string.apply_attend_tip), getString(R.string.common_cancel),
                    getString(R.string.common_confirm), remark -> onRemarkSubmit(remark));
        }
        remarkDialog.show();
    }

    private void showResumeDialog() {
        if (resumeDialog == null) {
            resumeDialog = Dialogs.createRichTextDialog(activity, getString(R.string.str_resume_is_reviewed),
                    getString(R.string.instant_view), null);
        }
        resumeDialog.show();
    }

    @OnClick(R.id.tb_back)
    public void clickBack() {
        if (helper.isFastClick("clickBack")) {
            return;
        }
        finish();
    }

    @OnClick(R.id.tvEdit)
    public void clickEdit() {
        if (helper.isFastClick("clickEdit")) {
            return;
        }
        if (UrlRouter.requireLogin(activity)) {
            return;
        }
        // Edit mode reopens the editor with the draft EditProject, and the creator reopens it by
        // project id; both close this screen. Anyone else opens a chat with the creator and this
        // screen stays open.
        if (detailPresenter.isEditMode()) {
            EditOutSourceActivity.startByProject(activity, detailPresenter.getEditProject());
            finish();
        } else if (detailPresenter.getProject().getProjectCreateUserInfo().getUserId() == UserSession.getInstance().getUserId()) {
            EditOutSourceActivity.startByProjectId(activity, detailPresenter.getProject().getProjectId());
            finish();
        } else {
            OutSourceTalkActivity.startWithUser(activity, detailPresenter.getProject().getProjectCreateUserInfo().getUserId(),
                    detailPresenter.getProject().getProjectCreateUserInfo().getNickName());
        }
    }

    @OnClick(R.id.ivUserHeadImg)
    public void clickHeadImg() {
        if (helper.isFastClick("clickUserFocus")) {
            return;
        }
        CommunityPersonalActivityN.start(activity, detailPresenter.getProject().getProjectCreateUserInfo().getUserId());
    }

    @OnClick(R.id.tvApplyCheck)
    public void clickApplyCheck() {
        if (helper.isFastClick("clickApplyCheck")) {
            return;
        }
        // A toast replaces navigation when there are no applicants; otherwise the list is copied
        // into a new ArrayList for the applicant screen.
        if (ListUtils.isEmpty(detailPresenter.getProject().getAttendUsers())) {
            showShortToast(getString(R.string.no_apply_check));
            return;
        }
        ApplicantActivity.start(activity, new ArrayList<>(detailPresenter.getProject().getAttendUsers()));
    }

    @OnClick(R.id.tvJump)
    public void clickJump() {
        if (helper.isFastClick("clickEdit")) {
            return;
        }
        if (UrlRouter.requireLogin(activity)) {
            return;
        }
        // Edit mode and the creator go to the publisher work page. A viewer with a contract goes
        // to that contract's applicant page. Otherwise, a student-only project blocks non-students
        // with a dialog, and other viewers get a dialog picked by resume state: 1 shows the apply
        // dialog, 2 shows the resume dialog, and any other value shows the real-name dialog.
        if (detailPresenter.isEditMode()) {
            OutSourceWorkPublisherActivity.launchForProject(activity, detailPresenter.getEditProject().getProjectId());
        } else if (detailPresenter.getProject().getProjectCreateUserInfo().getUserId() == UserSession.getInstance().getUserId()) {
            OutSourceWorkPublisherActivity.launchForProject(activity, detailPresenter.getProject().getProjectId());
        } else {
            if (detailPresenter.getProject().getJoinProjectContractId() > 0) {
                OutSourceWorkApplicantActivity.startApplicantPage(activity, detailPresenter.getProject().getJoinProjectContractId());
                return;
            }
            if (detailPresenter.getProject().getDetailInfo().isOnlyForCgwangStudent() && !UserSession.getInstance().getUser().isCGWStudent()) {
                showStudentOnlyDialog();
            } else {
                // For example, a non-student on an open project with resume state 2 gets the
                // resume dialog and cannot apply yet.
                if (UserSession.getInstance().getUser().getMicoResumeState() == 1) {
                    showRemarkDialog();
                } else if (UserSession.getInstance().getUser().getMicoResumeState() == 2) {
                    showResumeDialog();
                } else {
                    showRealNameDialog();
                }
            }
        }
    }

    @OnClick(R.id.ll_net_error_refresh)
    public void clickNetErrorRefresh() {
        if (helper.isFastClick("clickNetErrorRefresh")) {
            return;
        }
        // Asks the presenter to load again after a network error.
        detailPresenter.onPrepare();
    }

    @OnClick(R.id.btnUserFocus)
    public void clickUserFocus() {
        if (helper.isFastClick("clickUserFocus")) {
            return;
        }
        if (UrlRouter.requireLogin(activity)) {
            return;
        }
        // Requests the opposite of the stored follow flag; the button itself is only redrawn when
        // a personal_change_focus event arrives.
        CommonActions.toggleFollow(MelbeLorActivity.this, detailPresenter.getProject().getProjectCreateUserInfo().getUserId(), !detailPresenter.getProject().getProjectCreateUserInfo().isHasFollow(), bindToLifecycle());
    }


    /**
     * Returns without starting anything when the login check returns true. The project id goes
     * under "id", and the draft, which may be null, goes under "editProject".
     */
    public static void start(Context context, int projectId, EditProject editProject) {
        if (UrlRouter.requireLogin(context)) {
            return;
        }

        Intent intent = new Intent(context, MelbeLorActivity.class);
        intent.putExtra("id", projectId);
        intent.putExtra("editProject", editProject);
        startActivitySafely(context, intent);
    }

    public static void start(Context context, int projectId) {
        // Opens the project without a draft, passing null as the edit project.
        start(context, projectId, null);
    }

    private void onWithdrawConfirm(View v) {
        // Deletes the current project through the presenter, which reports back through
        // onProjectWithdrawn.
        detailPresenter.deleteProject();
    }
}
