/*
 * Shows a worker's side of one outsourced project contract and lets them upload work for it. The
 * page covers the project header, the progress row of trial, phases and evaluation, the upload,
 * payment and evaluation status sections, and the fee proof images. The overridden
 * ProjectAttendView methods draw the page. onProjectQuit sets up the header, the upload dialog and
 * the menu, then goes to showTrialState, or to showWorkStatusList followed by showAttendState.
 * showProjectProgress draws a read-only list for one checked phase. Picked media comes back
 * through onActivityResult, and compressed video through the RxBus subscriptions; both add items
 * to the presenter's upload list. The UploadCache.uploading flag is raised in bindEvents and
 * lowered in onDestroy, and tmpUri is kept in the saved instance state.
 */
package com.belvelix.cgxueba.view.outsource_work.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.outsource.work.OutSourceWorkDetailPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import app.project.callback.ProjectAttendView;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.home_message.view.ConsultantServantActivity;
import com.belvelix.cgxueba.view.outsource.QueryFileInfo;
import com.belvelix.cgxueba.view.outsource.view.TransactionDetailActivity;
import com.belvelix.cgxueba.view.outsource_cancel.view.CheckResultActivity;
import com.belvelix.cgxueba.view.outsource_cancel.view.OutSourceCancelActivity;
import com.belvelix.cgxueba.view.outsource_talk.view.OutSourceTalkActivity;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.view.pic_select.view.PicSelectActivity;
import com.belvelix.cgxueba.view.video.VideoTrimmerActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import app.util.AppHelper;
import app.util.FileUtils;
import app.util.ListUtils;
import util.ScreenUtils;

import app.util2.Dialogs;
import app.util2.TopicMediaLoader;
import app.util2.UploadCache;

import video.VideoCompressor;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.AttendContributePhase;
import net.evmedor.retrofit.bean.res.Evalution;
import net.evmedor.retrofit.bean.res.ProjectBriefForAttendUser;
import net.evmedor.retrofit.bean.res.ResourceData;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;
import net.evmedor.retrofit.bean.res.TrialProjectContributeItem;

import app.dialog2.MediaTypeDialog;

import app.community.reply3.ReplyPublisher;

import app.popup2.DualActionPopup;

import app.session.UserSession;

import app.bus.AppDataManager;

public class OutSourceWorkApplicantActivity extends BaseActivity implements ProjectAttendView {
    /**
     * Builds an explicit intent that carries the contract id in the "projectContractId" extra, and
     * starts it through BaseActivity.startActivitySafely rather than a plain startActivity.
     */
    public static void startApplicantPage(Context context, int projectContractId) {
        Intent intent = new Intent(context, com.belvelix.cgxueba.view.outsource_work.view.OutSourceWorkApplicantActivity.class);
        intent.putExtra("projectContractId", projectContractId);
        BaseActivity.startActivitySafely(context, intent);
    }

    @BindView(R.id.sv)
    ScrollView mSv;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.tb_right)
        LinearLayout mTbRight;
    // 中上部名称、预算等
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_dead_line)
    TextView mTvDeadLine;
    @BindView(R.id.rl_quality)
    CustomRichTextView mTvQuality;
    @BindView(R.id.tv_budget)
    CustomRichTextView mTvBudget;
    @BindView(R.id.tv_trial_status)
    TextView mTvTrialStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    // 上传稿件
    @BindView(R.id.rl_upload_work_root)
    RelativeLayout mRlUploadWorkRoot;
    @BindView(R.id.rv_upload_work)
    RecyclerView mRcvUploadWork;
    @BindView(R.id.tv_upload_work)
    TextView mTvUploadWork;
    // 等待审核
    @BindView(R.id.tv_wait_review)
    TextView mTvWaitReview;
    // 历史错误
    @BindView(R.id.tv_check_deny)
    TextView mTvCheckDeny;
    // 被驳回
    @BindView(R.id.tv_upload_work_denied)
    TextView mTvUploadWorkHadBeenDenied;
    // 上传稿件状态标题
    @BindView(R.id.tv_upload_title)
    TextView mRlUploadWorkStatusTitle;
    // 进度条
    @BindView(R.id.traces_rcv)
    RecyclerView mRcvWorkStatus;
    // 进度条结束
    // 中上部名称、预算等结束
    @BindView(R.id.rl_no_upload_root)
    RelativeLayout mRlNoUploadRoot;
    @BindView(R.id.tv_no_upload_title)
    TextView mTvNoUploadTitle;
    @BindView(R.id.tv_no_upload_tip)
    TextView mTvNoUploadTip;
    // 获得酬劳
    @BindView(R.id.rl_pay_root)
    RelativeLayout mRlPayRoot;
    @BindView(R.id.tv_get_pay)
    TextView mTvGetPay;
    @BindView(R.id.ll_get_pay_imgs)
    LinearLayout mLlGetPayImgs;
    @BindView(R.id.iv_get_pay_first)
    ImageView mIvGetPayFirst;
    @BindView(R.id.iv_get_pay_second)
    ImageView mIvGetPaySecond;
    @BindView(R.id.iv_get_pay_third)
    ImageView mIvGetPayThird;
    @BindView(R.id.rl_pay_root_tip)
    CustomRichTextView mRlPayRootTip;
    // 获得酬劳结束
    // 完成时评论
    @BindView(R.id.rl_evaluate_root)
    RelativeLayout mRlEvaluateRoot;
    @BindView(R.id.rl_quality_star)
    RatingBar mRbQualityStar;
    @BindView(R.id.tv_evaluate)
    EditText mEtEvaluate;
    @BindView(R.id.tv_commit_evaluate)
    TextView mTvCommitEvaluate;
    @BindView(R.id.tv_complete_evaluate)
    TextView mTvCompleteEvaluate;
    // 完成时评论结束
    // 花费完成时
    @BindView(R.id.rl_complete_root)
    RelativeLayout mRlCompleteRoot;
    @BindView(R.id.tv_complete_pay)
    TextView mTvCompletePay;
    // 花费完成时结束
    // 完成时评论
    @BindView(R.id.rl_complete_evaluate_root)
    RelativeLayout mRlCompleteEvaluateRoot;
    @BindView(R.id.rl_complete_quality)
    CustomRichTextView mTvCompleteQuality;
    @BindView(R.id.rl_complete_communication)
    CustomRichTextView mTvCompleteCommunication;
    // 完成时评论结束

    @BindView(R.id.ll_bottom_function)
    LinearLayout mLlBottomFunction;

    /**
     * Holds the same object as the base class presenter field; initComponents assigns both in one
     * statement, so calls made through either field reach one presenter.
     */
    private OutSourceWorkDetailPresenter workPresenter;
    /**
     * Menu with two actions. The primary action opens the cancel page. The secondary action opens
     * either the transaction detail or the check result, depending on the popup's show-primary
     * flag.
     */
    private DualActionPopup moreMenu;
    /**
     * Created in onProjectQuit, so it is null until the first project arrives; onPause checks for
     * that.
     */
    private MediaTypeDialog uploadDialog;
    /**
     * Created on the first showPayDialog call and reused after that. onRefreshComplete dismisses
     * it without a null check.
     */
    private Dialog payDialog;
    /**
     * Value returned by AppHelper.takePhoto. The request code 101 result reads it, and it survives
     * recreation through onSaveInstanceState and onRestoreInstanceState.
     */
    private String tmpUri;
    /**
     * onProjectQuit resets this to 3 in the trial step and to 9 otherwise; the toast in
     * onWorkStatusClick shows it.
     */
    private int maxTrialCount = 3;
    /**
     * Number of images the picker may return. clickUploadWork recomputes it before each opening of
     * the upload dialog.
     */
    private int maxPicCount = 3;

    @Override
    protected void initComponents() {
        // Registers this activity with AppDataManager; onDestroy unregisters it.
        presenter = workPresenter = new OutSourceWorkDetailPresenter(this);
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void bindEvents() {
        // Global flag; it stays raised for this activity's lifetime and onDestroy clears it.
        UploadCache.uploading = true;
        // Splits the screen width, minus one avatar size, into three fee image widths. For
        // example, (1080 − 120) / 3 = 320 px.
        int pWithDpi = (ScreenUtils.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.message_avatar_size)) / 3;
        // Keeps a 206:288 height-to-width ratio. For example, 320 × 206 / 288.0 = 228.9, which is
        // truncated to 228 px.
        int pWithDpiItem =  (int) (pWithDpi * 206 / 288.0F);

        // Passing mTbRight as the parent attaches the inflated button layout to the toolbar's
        // right slot, so the lookup below searches inside that attached layout.
        View v = View.inflate(activity, R.layout.button_top_operation, mTbRight);
        ImageButton btnOpeMenu = v.findViewById(R.id.ib_top_operation);
        btnOpeMenu.setImageResource(R.mipmap.ic_more);
        btnOpeMenu.setOnClickListener(this::showMoreMenu);

        // Wires both popup actions once; the actions read project data from the presenter only
        // when clicked.
        moreMenu = new DualActionPopup(activity);
        moreMenu.setPrimaryClickListener(this::onCancelProjectClick);
        moreMenu.setSecondaryClickListener(this::onCheckResultClick);

        // The same computed size goes to all three fee image views, so they line up as one row of
        // equal thumbnails.
        ViewGroup.LayoutParams firstLayoutParams = mIvGetPayFirst.getLayoutParams();
        firstLayoutParams.width = pWithDpi;
        firstLayoutParams.height = pWithDpiItem;
        mIvGetPayFirst.setLayoutParams(firstLayoutParams);

        ViewGroup.LayoutParams secondLayoutParams = mIvGetPaySecond.getLayoutParams();
        secondLayoutParams.width = pWithDpi;
        secondLayoutParams.height = pWithDpiItem;
        mIvGetPaySecond.setLayoutParams(secondLayoutParams);

        ViewGroup.LayoutParams thirdLayoutParams = mIvGetPayThird.getLayoutParams();
        thirdLayoutParams.width = pWithDpi;
        thirdLayoutParams.height = pWithDpiItem;
        mIvGetPayThird.setLayoutParams(thirdLayoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_out_source_work;
    }

    @Override
    protected void initData() {
    }

    /**
     * Hides the upload button, then draws one of two end states. When the project is not finished,
     * it shows the evaluation form and, on the user's own page, a red asterisk after the quality
     * label. When it is finished, it shows the total pay and the evaluation section when an
     * evaluation exists. The scores are appended only on the user's own page, while the remark is
     * always set.
     */
    private void showCompleteState(boolean isFinish, Evalution evalution, float pay, boolean isTaPage) {
        mTvUploadWork.setVisibility(View.GONE);
        if (!isFinish) {
            mRlEvaluateRoot.setVisibility(View.VISIBLE);
            if (!isTaPage) {
                mTvQuality.appendText("*", ContextCompat.getColor(activity, R.color.global_red));
            }
        } else {
            // 完成时
            mRlCompleteRoot.setVisibility(View.VISIBLE);
            // The pay figure is formatted through the hint_project_pay string resource.
            mTvCompletePay.setText(this.getString(R.string.hint_project_pay, pay));
            mRlCompleteEvaluateRoot.setVisibility(evalution != null ? View.VISIBLE : View.GONE);
            if (evalution != null) {
                if (!isTaPage) {
                    mTvCompleteQuality.appendText(String.valueOf(evalution.getQualityScore()), ContextCompat.getColor(activity, R.color.global_red));
                    mTvCompleteCommunication.appendText(String.valueOf(evalution.getCommunicationScore()), ContextCompat.getColor(activity, R.color.global_red));
                }
                mTvCompleteEvaluate.setText(evalution.getRemark());
            }
        }
    }

    /**
     * Draws the status of the phase at showIndex, which must be a valid index into phases. The
     * branches are tried in order. Contract state 5 wins over any phase state. Next come phase
     * state 0, then a started phase whose money was not received, then a phase with no uploaded or
     * rejected files, and finally the file list. The disabled branches grey out the upload button.
     */
    private void showPhaseState(int projectContractState, List<AttendContributePhase> phases, int showIndex, boolean isTaPage) {
        AttendContributePhase phase = phases.get(showIndex);
        // Shows the cancellation texts and, when the phase already has contributed works or files,
        // a read-only list of them without the status title or the wait label.
        if (projectContractState == 5) {
            mTvUploadWork.setEnabled(false);
            mTvUploadWork.setBackgroundResource(R.drawable.shape_radius_button_disable);
            mRlNoUploadRoot.setVisibility(View.VISIBLE);
            mTvNoUploadTitle.setText(R.string.out_source_work_cancal_project);
            mTvNoUploadTip.setText(R.string.out_source_work_cancal_by_mutual_tip);
            if (ListUtils.isNotEmpty(phase.getContractPhase().getContrbuteWorks())
                    || ListUtils.isNotEmpty(phase.getContractPhase().getContrbuteFiles())) {
                mRlUploadWorkRoot.setVisibility(View.VISIBLE);
                mRlUploadWorkStatusTitle.setVisibility(View.GONE);
                mTvWaitReview.setVisibility(View.GONE);
                // 界面文件列表，不可以进行编辑
                mRcvUploadWork.setLayoutManager(new LinearLayoutManager(activity));
                mRcvUploadWork.addItemDecoration(new DividerDecoration.Builder(activity)
                        .setHeightRes(R.dimen.divider_size)
                        .setColorRes(R.color.white)
                        .build());
                // 设置列表界面
                workPresenter.setupUploadAdapter(mRcvUploadWork);

                // The link to earlier rejections appears only when the contract phase was rejected
                // at least once.
                if (phase.getContractPhase().getRejectTimes() > 0) {
                    mTvCheckDeny.setVisibility(View.VISIBLE);
                }
                if (ListUtils.isNotEmpty(phase.getContractPhase().getContrbuteWorks())) {
                    workPresenter.addMultimediaWorks(phase.getContractPhase().getContrbuteWorks());
                }
                if (ListUtils.isNotEmpty(phase.getContractPhase().getContrbuteFiles())) {
                    workPresenter.addResources(phase.getContractPhase().getContrbuteFiles());
                }
                // Set after the items are added, so the whole list is shown as read-only.
                workPresenter.setEditable(false);
            }
        } else if (phase.getState() == 0) {
            // 该阶段尚未开始
            mTvUploadWork.setEnabled(false);
            mTvUploadWork.setBackgroundResource(R.drawable.shape_radius_button_disable);
            mRlNoUploadRoot.setVisibility(View.VISIBLE);
            mTvNoUploadTitle.setText(R.string.out_source_work_phase_not_start);
            mTvNoUploadTip.setText(R.string.out_source_work_phase_not_start_tip);
        } else if (phase.getState() > 0 && !phase.isHadReciveMoney()) {
            mTvUploadWork.setEnabled(false);
            mTvUploadWork.setBackgroundResource(R.drawable.shape_radius_button_disable);
            mRlPayRoot.setVisibility(View.VISIBLE);
            mRlPayRootTip.setVisibility(View.VISIBLE);
            if (ListUtils.isNotEmpty(phase.getFeeImages())) {
                mTvGetPay.setVisibility(View.VISIBLE);
                mLlGetPayImgs.setVisibility(View.VISIBLE);
                // Caps the count at the three image views. With 5 fee images only indexes 0 to 2
                // are bound; with 1 image only the first view is bound in this call.
                int countTmp = Math.min(phase.getFeeImages().size(), 3);
                for (int i = 0; i < countTmp; i++) {
                    // These setters change the fee image objects inside the phase, so the preview
                    // methods later build their list from the same changed objects.
                    phase.getFeeImages().get(i).setWidth(0);
                    phase.getFeeImages().get(i).setThumbWidth(0);
                    switch (i) {
                        case 0:
                            TopicMediaLoader.bindThumbnailFlagged(activity, mIvGetPayFirst, phase.getFeeImages().get(i), false);
                            // The whole phase is captured so that the preview opens the full fee
                            // image list at this view's index.
                            mIvGetPayFirst.setOnClickListener(v -> previewFirstPhaseImage(phase, v));
                            break;
                        case 1:
                            TopicMediaLoader.bindThumbnailFlagged(activity, mIvGetPaySecond, phase.getFeeImages().get(i), false);
                            mIvGetPaySecond.setOnClickListener(v -> previewSecondPhaseImage(phase, v));
                            break;
                        case 2:
                            TopicMediaLoader.bindThumbnailFlagged(activity, mIvGetPayThird, phase.getFeeImages().get(i), false);
                            mIvGetPayThird.setOnClickListener(v -> previewThirdPhaseImage(phase, v));
                            break;
                    }
                }
            }
            // The clickable contact-service tip is added only on the user's own page.
            if (!isTaPage) {
                mRlPayRootTip.appendClickableText(getString(R.string.out_source_pay_tip), ContextCompat.getColor(activity, R.color.text_input_highlight), this::contactServiceForPay);
            }
        } else if (ListUtils.isEmpty(phase.getRejectContrbuteWorks()) && ListUtils.isEmpty(phase.getRejectContrbuteFiles())
                && ListUtils.isEmpty(phase.getContractPhase().getContrbuteWorks()) && ListUtils.isEmpty(phase.getContractPhase().getContrbuteFiles())) {
            // 当前阶段尚未上传任何文件，可以进行上传
            mRlNoUploadRoot.setVisibility(View.VISIBLE);
            // Fills the phase name into a fixed pattern. For example, a phase named "A" gives
            // "请上传A阶段稿件".
            mTvNoUploadTitle.setText(String.format("请上传%s阶段稿件", phase.getName()));
            mTvNoUploadTip.setText(R.string.out_source_work_phase_not_upload_tip);
        } else {
            // 显示上传文件列表，可能是被驳回的次此，可以进行上传
            mRlUploadWorkRoot.setVisibility(View.VISIBLE);
            mRlUploadWorkStatusTitle.setVisibility(View.GONE);
            // A missing layout manager marks the first setup, which adds the adapter and the
            // divider once. Later redraws only clear the presenter's list.
            if (mRcvUploadWork.getLayoutManager() == null) {
                mRcvUploadWork.setLayoutManager(new LinearLayoutManager(activity));
                mRcvUploadWork.addItemDecoration(new DividerDecoration.Builder(activity)
                        .setHeightRes(R.dimen.divider_size)
                        .setColorRes(R.color.white)
                        .build());
                // 设置列表界面
                workPresenter.setupUploadAdapter(mRcvUploadWork);
            } else {
                workPresenter.clearList();
            }
            // Rejected items take priority over current contributions. They are shown with the
            // denied banner and cannot be edited.
            if (ListUtils.isNotEmpty(phase.getRejectContrbuteWorks()) || ListUtils.isNotEmpty(phase.getRejectContrbuteFiles())) {
                mTvUploadWorkHadBeenDenied.setVisibility(View.VISIBLE);
                if (ListUtils.isNotEmpty(phase.getRejectContrbuteWorks())) {
                    workPresenter.addMultimediaWorks(phase.getRejectContrbuteWorks());
                }
                if (ListUtils.isNotEmpty(phase.getRejectContrbuteFiles())) {
                    workPresenter.addResources(phase.getRejectContrbuteFiles());
                }
                workPresenter.setEditable(false);
            } else {
                // 存在当前阶段尚未被驳回并且用户已经上传文件
                mTvWaitReview.setVisibility(View.VISIBLE);
                if (phase.getContractPhase().getRejectTimes() > 0) {
                    mTvCheckDeny.setVisibility(View.VISIBLE);
                }
                if (ListUtils.isNotEmpty(phase.getContractPhase().getContrbuteWorks())) {
                    workPresenter.addMultimediaWorks(phase.getContractPhase().getContrbuteWorks());
                }
                if (ListUtils.isNotEmpty(phase.getContractPhase().getContrbuteFiles())) {
                    workPresenter.addResources(phase.getContractPhase().getContrbuteFiles());
                }
                workPresenter.setEditable(true);
            }
        }
    }

    /**
     * Draws the trial step in one of three cases. If the trial money is not received and the trial
     * type is 1, the pay section and fee images appear. If there are no trial works, the upload
     * prompt appears. Otherwise the trial works list appears, with cancel-deny state 1 adding the
     * denied banner and locking the list, and state 2 showing the waiting text.
     */
    private void showTrialState(TrialProjectContributeItem trial) {
        if (!trial.isHadReciveMoney() && trial.getTrialType() == 1) {
            mTvUploadWork.setEnabled(false);
            mTvUploadWork.setBackgroundResource(R.drawable.shape_radius_button_disable);
            mRlPayRoot.setVisibility(View.VISIBLE);
            mRlPayRootTip.setVisibility(View.VISIBLE);
            if (ListUtils.isNotEmpty(trial.getFeeImages())) {
                mTvGetPay.setVisibility(View.VISIBLE);
                mLlGetPayImgs.setVisibility(View.VISIBLE);
                int countTmp = Math.min(trial.getFeeImages().size(), 3);
                for (int i = 0; i < countTmp; i++) {
                    trial.getFeeImages().get(i).setWidth(0);
                    trial.getFeeImages().get(i).setThumbWidth(0);
                    switch (i) {
                        case 0:
                            TopicMediaLoader.bindThumbnailFlagged(activity, mIvGetPayFirst, trial.getFeeImages().get(i), false);
                            mIvGetPayFirst.setOnClickListener(v -> previewFirstTrialImage(trial, v));
                            break;
                        case 1:
                            TopicMediaLoader.bindThumbnailFlagged(activity, mIvGetPaySecond, trial.getFeeImages().get(i), false);
                            mIvGetPaySecond.setOnClickListener(v -> previewSecondTrialImage(trial, v));
                            break;
                        case 2:
                            TopicMediaLoader.bindThumbnailFlagged(activity, mIvGetPayThird, trial.getFeeImages().get(i), false);
                            mIvGetPayThird.setOnClickListener(v -> previewThirdTrialImage(trial, v));
                            break;
                    }
                }
            }
            // This method has no isTaPage parameter, so the contact tip is always appended here.
            mRlPayRootTip.appendClickableText(getString(R.string.out_source_pay_tip), ContextCompat.getColor(activity, R.color.text_input_highlight), this::contactServiceForTrial);
        } else if (ListUtils.isEmpty(trial.getTrialWorks())) {
            // 当前阶段无文件
            mRlNoUploadRoot.setVisibility(View.VISIBLE);
            mTvNoUploadTitle.setText(R.string.out_source_work_trial_need_upload);
            mTvNoUploadTip.setText(R.string.out_source_work_phase_not_upload_tip);
        } else {
            // 显示上传文件列表，可能是被驳回的次此，可以进行上传
            mRlUploadWorkRoot.setVisibility(View.VISIBLE);
            mTvUploadWorkHadBeenDenied.setVisibility(trial.getCancelDenyState() == 1 ? View.VISIBLE : View.GONE);
            // Editable is set first and then turned off again for deny state 1, so only that state
            // locks the list.
            workPresenter.setEditable(true);
            if (trial.getCancelDenyState() == 1) {
                mTvUploadWork.setEnabled(false);
                mTvUploadWork.setBackgroundResource(R.drawable.shape_radius_button_disable);
                workPresenter.setEditable(false);
            } else if (trial.getCancelDenyState() == 2) {
                mTvWaitReview.setVisibility(View.VISIBLE);
                mTvWaitReview.setText(R.string.out_work_trial_cancel_wait_price);
            }
            // The earlier-rejections link is always hidden in the trial list.
            mTvCheckDeny.setVisibility(View.GONE);
            mRcvUploadWork.setLayoutManager(new LinearLayoutManager(activity));
            mRcvUploadWork.addItemDecoration(new DividerDecoration.Builder(activity)
                    .setHeightRes(R.dimen.divider_size)
                    .setColorRes(R.color.white)
                    .build());
            workPresenter.setupUploadAdapter(mRcvUploadWork);
            // Only the trial works are added here; trial items have no separate files list.
            workPresenter.addMultimediaWorks(trial.getTrialWorks());
        }
    }

    /**
     * Builds the progress row as a grid with one column per step: the phases, plus an evaluation
     * step, plus a trial step when hasTrial is true. For example, a project with a trial and 3
     * phases gets 5 columns. The presenter calls run in a fixed order: add the trial entry,
     * removeAt, add the evaluation entry, then insert the real phases at index 1 with a trial or 0
     * without. The final order is therefore trial, phases, evaluation.
     */
    private void showWorkStatusList(boolean hasTrial, List<AttendContributePhase> allPhases, int showIndex) {
        mRcvWorkStatus.setVisibility(View.VISIBLE);
        mRcvWorkStatus.setLayoutManager(new GridLayoutManager(activity,
                hasTrial ? allPhases.size() + 2 : allPhases.size() + 1));
        workPresenter.setupAdapter(mRcvWorkStatus);
        // Shifted by one when the trial entry comes first. When the last phase has state 2 it is
        // shifted once more. For example, with a trial, showIndex 1 and a last phase not in state
        // 2, removeAt gets 2.
        int showIndexTmp = showIndex;
        if (hasTrial) {
            AttendContributePhase trialPhase = new AttendContributePhase();
            trialPhase.setName("试稿");
            trialPhase.setState(2);
            workPresenter.addPhase(trialPhase);
            ++showIndexTmp;
        }
        if (allPhases.get(allPhases.size() - 1).getState() == 2) {
            workPresenter.removeAt(showIndexTmp + 1);
        }
        else
        {
            workPresenter.removeAt(showIndexTmp);
        }
        AttendContributePhase evaluate = new AttendContributePhase();
        evaluate.setName("评价");
        // The evaluation step gets state 1 only when the last phase has state 2, otherwise 0.
        evaluate.setState(allPhases.get(allPhases.size() - 1).getState() == 2 ? 1 : 0);
        workPresenter.addPhase(evaluate);

        workPresenter.insertPhases(hasTrial ? 1 : 0, allPhases);
    }

    /**
     * Redraws the status area from scratch. The complete path is taken when the project is
     * finished, has an evaluation, or its last phase has state 2; otherwise the current phase is
     * drawn. The phases list must not be empty, because its last element is read.
     */
    @Override
    public void showAttendState(ProjectBriefForAttendUser project, boolean isTaPage) {
        mLlBottomFunction.setVisibility(View.VISIBLE);
        hideAllStatusViews();
        float totalPay = 0f;
        if (project.isFinish() || project.getEvalution() != null
                || project.getPhases().get(project.getPhases().size() - 1).getState() == 2) {
            // Adds up the pay of every phase, whatever its state. For example, phases paying 100
            // and 200.5 give 300.5.
            for (AttendContributePhase phase : project.getPhases()) {
                totalPay += phase.getPayMoney();
            }
            showCompleteState(project.isFinish(), project.getEvalution(), totalPay, isTaPage);
        } else {
            showPhaseState(project.getContractState(), project.getPhases(), project.getCurrentPhaseIndex(), isTaPage);
        }
    }

    /**
     * Full page setup for a loaded project. It shows the content, builds the upload dialog for the
     * current step, sets the menu flags, fills in the header, and then draws either the trial
     * state or the progress row with the phase state.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onProjectQuit(ProjectBriefForAttendUser project) {
        mSv.setVisibility(View.VISIBLE);
        mLlBottomFunction.setVisibility(View.VISIBLE);
        // In the trial step at most 3 uploaded items are allowed; otherwise the limit is 9.
        maxTrialCount = project.isInTrialStep() ? 3 : 9;
        uploadDialog = new MediaTypeDialog(activity, mRlRoot);
        uploadDialog.setVideoItem(true);
        // Video is always offered, but the file item is offered only outside the trial step.
        uploadDialog.setFileItem(!project.isInTrialStep());
        uploadDialog.setItemClickListener(this::onWorkStatusClick);

        // The primary (cancel) action stays visible in two cases. One is contract state 2 with the
        // project still open: not finished, not evaluated, and a last phase not in state 2. The
        // other is contract state 5.
        if (!((project.getContractState() == 2 && !project.isFinish() && project.getEvalution() == null
                && project.getPhases().get(project.getPhases().size() - 1).getState() != 2)
                || project.getContractState() == 5)) {
            moreMenu.setPrimaryVisibility(View.GONE);
        }
        // Contract state 5 also clears the show-primary flag, which onCheckResultClick reads to
        // choose its destination.
        if (project.getContractState() == 5) {
            moreMenu.setShowPrimary(false);
        }

        mTvName.setText(project.getProjectName());
        // A positive deadline goes into the recruit-deadline text; zero or a negative value shows
        // the finished text instead.
        if (project.getDeadline() > 0) {
            mTvDeadLine.setText(this.getString(R.string.hint_recruit_deadline, project.getDeadline()));
        } else {
            mTvDeadLine.setText(this.getString(R.string.hint_finished_deadline_version2));
        }
        switch (project.getNeedTrialState()) {
            case 2:
                mTvTrialStatus.setText(R.string.project_trial_status_has_paid);
                // Cleared before appending because appendText adds to the current text, so
                // repeated calls do not stack amounts.
                mTvBudget.setText("");
                // Shows the trial money with one decimal place. For example, 150f gives "150.0"
                // and 12.34f gives "12.3".
                mTvBudget.appendText(String.format("%.1f", project.getTrialMoney()), ContextCompat.getColor(activity, R.color.text_red));
                mTvBudget.setVisibility(View.VISIBLE);
                break;
            case 3:
                mTvTrialStatus.setText(R.string.project_trial_status_wait_accept);
                mTvBudget.setVisibility(View.GONE);
                break;
            default:
                mTvTrialStatus.setText(R.string.publish_project_draft_choose_not_need_trial);
                mTvBudget.setVisibility(View.GONE);
                break;
        }

        mTvStatus.setText(project.getDeadline() > 0 ? R.string.status_egress : R.string.egress_finish);
        // Only one of the two layouts is drawn. The trial step never builds the progress row, and
        // the phase layout is always drawn as the user's own page (isTaPage false).
        if (project.isInTrialStep()) {
            showTrialState(project.getTrialProjectItem());
        } else {
            showWorkStatusList(project.getTrialProjectItem() != null,
                    project.getPhases(), project.getCurrentPhaseIndex());
            showAttendState(project, false);
        }
    }

    /**
     * Read-only view of one checked step: the bottom bar is hidden, and the list shows either the
     * trial works or a phase's works and files. The status title is shown only for the trial.
     */
    @Override
    public void showProjectProgress(ProjectBriefForAttendUser project, int showIndex) {
        mLlBottomFunction.setVisibility(View.GONE);
        hideAllStatusViews();
        if (project.getContractState() == 5) {
            mRlNoUploadRoot.setVisibility(View.VISIBLE);
            mTvNoUploadTitle.setText(R.string.out_source_work_cancal_project);
            mTvNoUploadTip.setText(R.string.out_source_work_cancal_by_mutual_tip);
        }
        List<TopicAttachMultimedia> displayWorks = null;
        List<ResourceData> displayFiles = null;
        boolean isShowTitle = true;
        if (project.getCheckPhaseIndex() == 0 && project.getTrialProjectItem() != null) {
            displayWorks = project.getTrialProjectItem().getTrialWorks();
        } else {
            // With a trial, check index 0 means the trial itself, so phase indexes are shifted
            // down by one. For example, check index 2 reads phases[1]; without a trial it reads
            // phases[2].
            int index = project.getTrialProjectItem() != null ? project.getCheckPhaseIndex() - 1 : project.getCheckPhaseIndex();
            displayWorks = project.getPhases().get(index).getContractPhase().getContrbuteWorks();
            displayFiles = project.getPhases().get(index).getContractPhase().getContrbuteFiles();
            isShowTitle = false;
        }

        mRlUploadWorkRoot.setVisibility(View.VISIBLE);
        mRlUploadWorkStatusTitle.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        // The same first-setup check as in showPhaseState keeps the adapter and the divider from
        // being added twice.
        if (mRcvUploadWork.getLayoutManager() == null) {
            mRcvUploadWork.setLayoutManager(new LinearLayoutManager(activity));
            mRcvUploadWork.addItemDecoration(new DividerDecoration.Builder(activity)
                    .setHeightRes(R.dimen.divider_size)
                    .setColorRes(R.color.white)
                    .build());
            // 设置列表界面
            workPresenter.setupUploadAdapter(mRcvUploadWork);
        } else {
            workPresenter.clearList();
        }
        if (ListUtils.isNotEmpty(displayWorks)) {
            workPresenter.addMultimediaWorks(displayWorks);
        }
        if (ListUtils.isNotEmpty(displayFiles)) {
            workPresenter.addResources(displayFiles);
        }
        workPresenter.setEditable(false);
    }

    /**
     * Dispatches on the chosen item's value: 0 opens the image picker, 1 the camera, 2 the video
     * picker, and 3 the file picker. In the trial step, items 0 to 2 are refused once the list
     * already holds 3 items; the file item is never limited here.
     */
    private void onWorkStatusClick(View view, int position) {
        switch (uploadDialog.getItem(position).getValue()) {
            case 0:
                if (workPresenter.getProject().isInTrialStep() && workPresenter.getItemCount() >= 3) {
                    AppHelper.showShortToast(activity, activity.getString(R.string.out_source_work_max_upload_count, maxTrialCount));
                } else {
                    // Opens the picker with the slot count computed by clickUploadWork.
                    PicSelectActivity.startWithOriginal(activity, maxPicCount, false, false);
                }
                break;
            case 1:
                if (workPresenter.getProject().isInTrialStep() && workPresenter.getItemCount() >= 3) {
                    AppHelper.showShortToast(activity, activity.getString(R.string.out_source_work_max_upload_count, maxTrialCount));
                } else {
                    // The returned value is kept so that the request code 101 result can add the
                    // photo.
                    tmpUri = AppHelper.takePhoto(activity);
                }
                break;
            case 2:
                if (workPresenter.getProject().isInTrialStep() && workPresenter.getItemCount() >= 3) {
                    AppHelper.showShortToast(activity, activity.getString(R.string.out_source_work_max_upload_count, maxTrialCount));
                } else {
                    AppHelper.pickVideo(activity);
                }
                break;
            case 3:
                AppHelper.pickFile(activity);
                break;
        }
    }

    @OnClick(R.id.title_back)
    public void clickBack() {
        // Each click handler passes its own key to helper.isRepeatClick and returns early on a
        // repeat, so a double tap does not start the action twice.
        if (helper.isRepeatClick("clickBack")) {
            return;
        }
        finish();
    }

    @OnClick(R.id.tv_check_deny)
    public void clickCheckDeny() {
        if (helper.isRepeatClick("clickCheckDeny")) {
            return;
        }
        // Opens the history page for this contract, with null as the third argument.
        HistoryTrialActivity.start(activity, workPresenter.getProjectContractId(), null);
    }

    @OnClick(R.id.tv_contact_other_side)
    public void clickContactOtherSize() {
        if (helper.isRepeatClick("clickContactOtherSize")) {
            return;
        }
        // Opens a chat with the project's creator, using the id and name from the presenter's
        // project.
        OutSourceTalkActivity.startWithUser(activity, workPresenter.getProject().getCreateUserId(), workPresenter.getProject().getCreateUserName());
    }

    @OnClick(R.id.tv_upload_work)
    public void clickUploadWork() {
        if (helper.isRepeatClick("clickUploadWork")) {
            return;
        }
        // In the trial step the picker gets only the free slots: with 2 items already listed, 3 −
        // 2 = 1 more image. Outside the trial step the full limit applies.
        if (workPresenter.getProject().isInTrialStep()) {
            maxPicCount = maxTrialCount - workPresenter.getItemCount();
        } else {
            maxPicCount = maxTrialCount;
        }
        uploadDialog.show();
    }

    @OnClick(R.id.bt_net_error_refresh)
    public void clickNetErrorRefresh() {
        if (helper.isRepeatClick("clickNetErrorRefresh")) {
            return;
        }
        // Asks the presenter to load the data again after a network error.
        workPresenter.onPrepare();
    }
    /**
     * Receives the compressed video path after the request code 103 branch started compression. It
     * does nothing while the activity is hidden, and otherwise adds the path as a work item.
     */
    @Subscribe(tags = {@Tag("rxbus_compress_success")}, thread = EventThread.MAIN_THREAD)
    public void compressSuccess(String uri) {
        if (isHiddenState()) {
            return;
        }

        workPresenter.addImageWork(uri);
        // Posting to the main looper runs hideLoading after the current event finishes, ending the
        // loading that started before VideoCompressor.compress.
        new Handler(Looper.getMainLooper()).post(this::hideLoading);
    }

    @Subscribe(tags = {@Tag("rxbus_compress_failure")}, thread = EventThread.MAIN_THREAD)
    public void compressFailure(String message) {
        if (isHiddenState()) {
            return;
        }
        showShortToast(activity.getString(R.string.compress_failure));
        new Handler(Looper.getMainLooper()).post(this::hideLoading);
    }

    @Override
    public void hidePrimaryAction() {
        moreMenu.setShowPrimary(false);
    }

    @OnClick(R.id.tv_commit_evaluate)
    public void clickCommitEvaluate() {
        if (helper.isRepeatClick("clickCommitEvaluate")) {
            return;
        }
        // The float rating is truncated, so 3.5 stars are sent as 3.
        int rating = (int) mRbQualityStar.getRating();
        String evaluate = mEtEvaluate.getText().toString().trim();
        workPresenter.submitEvaluation(rating, evaluate);
    }

    @Override
    public void showEvaluation(Evalution evalution, float totalPay) {
        mRlEvaluateRoot.setVisibility(View.GONE);
        // 完成时
        mRlCompleteRoot.setVisibility(View.VISIBLE);
        mTvCompletePay.setText(this.getString(R.string.hint_project_pay, totalPay));
        mRlCompleteEvaluateRoot.setVisibility(evalution != null ? View.VISIBLE : View.GONE);
        if (evalution != null) {
            mTvCompleteQuality.appendText(String.valueOf(evalution.getQualityScore()), ContextCompat.getColor(activity, R.color.global_red));
            mTvCompleteCommunication.appendText(String.valueOf(evalution.getCommunicationScore()), ContextCompat.getColor(activity, R.color.global_red));
            mTvCompleteEvaluate.setText(evalution.getRemark());
        }
    }

    @OnClick(R.id.tv_pay_sure)
    public void clickPaySure() {
        if (helper.isRepeatClick("clickPaySure")) {
            return;
        }
       showPayDialog();
    }
    /**
     * Bus event that resets the area to the trial upload prompt; the payload is ignored.
     */
    @Subscribe(tags = {@Tag("out_source_applicant_hide_work_rcv")}, thread = EventThread.MAIN_THREAD)
    public void hideWorkRcv(Object result) {
        mRlNoUploadRoot.setVisibility(View.VISIBLE);
        mTvNoUploadTitle.setText(R.string.out_source_work_trial_need_upload);
        mTvNoUploadTip.setText(R.string.out_source_work_phase_not_upload_tip);
        mTvWaitReview.setVisibility(View.GONE);
        mRlUploadWorkRoot.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancelled picker, leaves the page
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Picked images come through UploadCache rather than the intent. The cache is reset after
        // use so the next selection starts empty.
        if (requestCode == 100) {
            // refreshAfterSelect runs before the items are added so that the list and its adapter
            // exist, and any rejected items are removed first.
            refreshAfterSelect();
            workPresenter.addImages(UploadCache.getInstance().getItems());
            UploadCache.getInstance().reset();
        } else if (requestCode == 101) {
            refreshAfterSelect();
            // The camera result carries no data; the photo is added through the tmpUri kept when
            // the camera was opened.
            workPresenter.addDocumentWork(tmpUri);
        } else if (requestCode == 103 && data != null) {
            String path = FileUtils.getPathFromUri(activity, data.getData());
            if (!TextUtils.isEmpty(path)) {
                // 超过 30 秒的视频先进入裁剪页
                if (FileUtils.getVideoDuration(activity, path) > 30000L) {
                    VideoTrimmerActivity.launch(activity, path);
                } else {
                    // The loading indicator stays up until compressSuccess or compressFailure
                    // hides it.
                    showLoading();
                    VideoCompressor.compress(activity, path);
                }
            } else {
                showShortToast(activity.getString(R.string.pick_item_not_exist));
            }
        } else if (requestCode == 15 && data != null) {
            // The trimmer returns the result path in the "trimmerPath" extra; an empty or missing
            // path shows the compress-failure toast.
            String path = data.getStringExtra("trimmerPath");
            if(!TextUtils.isEmpty(path)){
                refreshAfterSelect();
                workPresenter.addImageWork(path);
            } else {
                showShortToast(activity.getString(R.string.video_compress_failure));
            }
        } else if (requestCode == 104 && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                String path = FileUtils.getPathFromUri(activity, uri);
                if (!TextUtils.isEmpty(path)) {
                    refreshAfterSelect();
                    // A single picked document is wrapped in a one-element list for
                    // addDocuments.
                    ArrayList<QueryFileInfo> files = new ArrayList<>();
                    QueryFileInfo info = new QueryFileInfo();
                    info.setFilePath(path);
                    // The file length is read from the resolved path when the document is picked.
                    info.setFileLength(FileUtils.getFileLength(path));
                    files.add(info);
                    workPresenter.addDocuments(files);
                } else {
                    showToastRes(R.string.error_alert_action);
                }
            } else {
                showToastRes(R.string.error_alert_action);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved because the activity can be recreated while the camera app is in front, and the
        // 101 result still needs this value.
        outState.putString("tmpUri", tmpUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        tmpUri = savedInstanceState.getString("tmpUri");
    }

    @Override
    protected void onDestroy() {
        // Errors from unregistering are swallowed, so super.onDestroy always runs.
        try {
            AppDataManager.getInstance().unregister(this);
            UploadCache.uploading = false;
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the upload dialog when the page loses focus; the dialog may still be null
        // before the first project is loaded.
        if (uploadDialog != null) {
            uploadDialog.dismissWithAnimation();
        }
    }

    private void showPayDialog() {
        // Created once with a confirm callback to onPayConfirmClick, then reused for each later
        // tap.
        if (payDialog == null) {
            payDialog = Dialogs.createSecondaryDialog(activity, this.getString(R.string.hint_hint),
                    this.getString(R.string.hint_confirm_pay_confirm), this::onPayConfirmClick);
        }
        payDialog.show();
    }

    /**
     * Each preview helper ignores fast repeat clicks on the same view id. It then opens the full
     * fee image list at a fixed starting index: 0 for the first view, 1 for the second and 2 for
     * the third.
     */
    private void previewFirstPhaseImage(AttendContributePhase phase, View view) {
        if (helper.isFastClick(view.getId())) {
            return;
        }

        PicScanActivity.launchWithThumbnailType(activity, ReplyPublisher.toUploadItems(phase.getFeeImages()), 0, (byte) 0);
    }

    private void previewFirstTrialImage(TrialProjectContributeItem trial, View view) {
        if (helper.isFastClick(view.getId())) {
            return;
        }

        PicScanActivity.launchWithThumbnailType(activity, ReplyPublisher.toUploadItems(trial.getFeeImages()), 0, (byte) 0);
    }

    /**
     * Same as the first-image preview, starting at index 1.
     */
    private void previewSecondPhaseImage(AttendContributePhase phase, View view) {
        if (helper.isFastClick(view.getId())) {
            return;
        }

        PicScanActivity.launchWithThumbnailType(activity, ReplyPublisher.toUploadItems(phase.getFeeImages()), 1, (byte) 0);

    }

    private void previewSecondTrialImage(TrialProjectContributeItem trial, View view) {
        if (helper.isFastClick(view.getId())) {
            return;
        }

        PicScanActivity.launchWithThumbnailType(activity, ReplyPublisher.toUploadItems(trial.getFeeImages()), 1, (byte) 0);

    }

    /**
     * Same as the first-image preview, starting at index 2.
     */
    private void previewThirdPhaseImage(AttendContributePhase phase, View view) {
        if (helper.isFastClick(view.getId())) {
            return;
        }

        PicScanActivity.launchWithThumbnailType(activity, ReplyPublisher.toUploadItems(phase.getFeeImages()), 2, (byte) 0);

    }

    private void previewThirdTrialImage(TrialProjectContributeItem trial, View view) {
        if (helper.isFastClick(view.getId())) {
            return;
        }

        PicScanActivity.launchWithThumbnailType(activity, ReplyPublisher.toUploadItems(trial.getFeeImages()), 2, (byte) 0);

    }

    /**
     * Refuses with a toast when the session reports purview 1. Otherwise it opens the service chat
     * with type 0 and the current user's id. Both contact helpers pass the same empty key to
     * isRepeatClick.
     */
    private void contactServiceForPay() {
        if (helper.isRepeatClick("")) {
            return;
        }

        if (UserSession.getInstance().hasPurview(1)) {
            showShortToast(getString(R.string.publish_draft_message_inaccessible_purview));
            return;
        }

        ConsultantServantActivity.startWithChatUser(activity, 0, UserSession.getInstance().getUserId());
    }

    private void contactServiceForTrial() {
        if (helper.isRepeatClick("")) {
            return;
        }

        if (UserSession.getInstance().hasPurview(1)) {
            showShortToast(getString(R.string.publish_draft_message_inaccessible_purview));
            return;
        }

        ConsultantServantActivity.startWithChatUser(activity, 0, UserSession.getInstance().getUserId());
    }

    /**
     * The menu is refused with a toast while the scroll view is gone, which it stays until
     * onProjectQuit makes it visible, so the actions never run without a loaded project.
     */
    private void showMoreMenu(View view) {
        if (helper.isFastClick(view.getId())) {
            return;
        }
        else if (mSv.getVisibility()== View.GONE)
        {
            showShortToast(getString(R.string.error_alert_action));
        }else {
            moreMenu.showAsDropDown(view);
        }
    }

    /**
     * Opens the cancel page for this contract with the flag set to true, then closes the menu.
     */
    private void onCancelProjectClick(View view) {
        if (helper.isFastClick(view.getId())) {
            return;
        }

        OutSourceCancelActivity.launch(activity, workPresenter.getProjectContractId(), true);
        moreMenu.dismiss();
    }

    private void onCheckResultClick(View view) {
        // The primary flag picks the destination. It is cleared for contract state 5 and by
        // hidePrimaryAction.
        if (moreMenu.isShowPrimary()) {
            TransactionDetailActivity.start(activity, workPresenter.getProjectContractId());
        } else {
            CheckResultActivity.start(activity, workPresenter.getProjectContractId());
        }
        moreMenu.dismiss();
    }

    /**
     * Ignores fast repeat taps on the confirm button; otherwise asks the presenter to confirm
     * receipt of the payment.
     */
    private void onPayConfirmClick(View view) {
        if (helper.isFastClick(view.getId())) {
            return;
        }

        workPresenter.confirmReceipt();
    }

    /**
     * Resets every status section and the presenter's list before a redraw, so sections from an
     * earlier state do not stay visible.
     */
    private void hideAllStatusViews() {
        mRlNoUploadRoot.setVisibility(View.GONE);
        mRlUploadWorkRoot.setVisibility(View.GONE);
        mRlUploadWorkStatusTitle.setVisibility(View.GONE);
        mTvWaitReview.setVisibility(View.GONE);
        mTvCheckDeny.setVisibility(View.GONE);
        mRlPayRoot.setVisibility(View.GONE);
        mTvGetPay.setVisibility(View.GONE);
        mLlGetPayImgs.setVisibility(View.GONE);
        mRlPayRootTip.setVisibility(View.GONE);
        mTvUploadWorkHadBeenDenied.setVisibility(View.GONE);
        mRlEvaluateRoot.setVisibility(View.GONE);
        mRlCompleteRoot.setVisibility(View.GONE);
        mRlCompleteEvaluateRoot.setVisibility(View.GONE);
        workPresenter.clearList();
    }
    @Override
    public void onRefreshComplete() {
        // Assumes the pay dialog has already been created by showPayDialog.
        payDialog.dismiss();
        showShortToast("确认成功，请开始输出您的稿件！");
        // After the receipt is confirmed, the button is enabled again and the pay section is
        // swapped for the upload prompt.
        mTvUploadWork.setEnabled(true);
        mTvUploadWork.setBackgroundResource(R.drawable.selector_form_upload_btn);

        mRlPayRoot.setVisibility(View.GONE);
        mTvGetPay.setVisibility(View.GONE);
        mLlGetPayImgs.setVisibility(View.GONE);
        mRlPayRootTip.setVisibility(View.GONE);

        mRlNoUploadRoot.setVisibility(View.VISIBLE);
        mTvNoUploadTitle.setText(R.string.out_source_work_trial_need_upload);
        mTvNoUploadTip.setText(R.string.out_source_work_phase_not_upload_tip);
    }

    /**
     * Prepares the list for newly picked items in the current phase. Rejected items are dropped
     * from the phase model and the list, so the new picks replace them, and the earlier-rejections
     * link appears. The upload list and the wait label are then shown, and the list is made
     * editable.
     */
    private void refreshAfterSelect() {
        AttendContributePhase phase = workPresenter.getProject().getPhases().get(workPresenter.getProject().getCurrentPhaseIndex());
        if (ListUtils.isNotEmpty(phase.getRejectContrbuteWorks()) || ListUtils.isNotEmpty(phase.getRejectContrbuteFiles())) {
            phase.setRejectContrbuteWorks(null);
            phase.setRejectContrbuteFiles(null);
            mTvUploadWorkHadBeenDenied.setVisibility(View.GONE);
            workPresenter.clearList();
            mTvCheckDeny.setVisibility(View.VISIBLE);
        }

        mRlNoUploadRoot.setVisibility(View.GONE);
        mTvWaitReview.setVisibility(View.VISIBLE);
        mRlUploadWorkRoot.setVisibility(View.VISIBLE);
        // Checks the adapter rather than the layout manager, so the first pick also sets up the
        // list when no branch has set it up yet.
        if (mRcvUploadWork.getAdapter() == null) {
            mRcvUploadWork.setLayoutManager(new LinearLayoutManager(activity));
            mRcvUploadWork.addItemDecoration(new DividerDecoration.Builder(activity)
                    .setHeightRes(R.dimen.divider_size)
                    .setColorRes(R.color.white)
                    .build());
            // 设置列表界面
            workPresenter.setupUploadAdapter(mRcvUploadWork);
        }
        workPresenter.setEditable(true);
    }

    @Override
    public void onStepChanged(int step) {
        // The value goes straight to setVisibility, so callers must pass View.VISIBLE, INVISIBLE
        // or GONE.
        mRlNetError.setVisibility(step);
    }


}
