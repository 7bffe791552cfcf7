/*
 * Screen for submitting a competition work. The user picks a 2D or 3D track, a cover, a title, a
 * description, a work type and media for six grid lists, then publishes either as a staged update
 * or as a final entry. Input is checked locally in validateInput. The attached media, drafts and
 * the actual publish call go through CommunityPublishPresenter, which calls back through
 * TopicSharingEditView methods such as showSharingEdit and setSharingOpen. Picked, captured,
 * cropped, trimmed and compressed media return through onActivityResult and the RxBus compress
 * events, and the isCoverFromCamera flag decides whether a result becomes the cover or an
 * attachment. UploadCache is shared state: it is cleared for cover picks, emptied after each
 * picker result and reset on destroy.
 */
package com.belvelix.cgxueba.view.throne_cup_publish.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.view.pic_select.view.PicSelectActivity;
import com.belvelix.cgxueba.view.video.VideoTrimmerActivity;
import com.belvelix.cgxueba.view.webview.WebViewForHtmlActivity;
import com.belvelix.cgxueba.widget.MyNestedScrollView;
import com.belvelix.cgxueba.widget.popup.RegistrationFormPopup;

import app.util.AppHelper;
import app.util.FileUtils;
import app.util.ListUtils;
import util.ScreenUtils;
import app.util.StatusBarUtil;

import app.util2.Dialogs;
import app.util2.UploadCache;
import app.util2.UrlRouter;

import app.bus.AppDataManager;
import app.topic.sharing.TopicSharingEditView;
import app.decoration.GridDividerDecoration;
import app.dialog2.MediaTypeDialog;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.image.ImageLoader;
import community3.CommunityPublishPresenter;
import app.session.CompetitionCache;
import app.session.UserSession;
import video.VideoCompressor;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.androidbaseconfig.widget.arrow.ArrowTextView;
import net.evmedor.androidbaseconfig.widget.rich.RichTextView;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;
import net.evmedor.retrofit.bean.res.TopicSharingEdit;

/**
 * Implements TopicSharingEditView so the presenter can push a draft into the form
 * (showSharingEdit), open the media menu (setSharingOpen) and read back the cover path
 * (getSharingTitle) and the track flag (isEditable).
 */
public class ThroneCupPublishActivityN extends BaseActivity implements TopicSharingEditView {

    @BindView(R.id.ivTopBg)
    ImageView mIvTopBg;
    @BindView(R.id.tvType)
    TextView mTvType;
    @BindView(R.id.tvType2D)
    TextView mTvType2D;
    @BindView(R.id.tvType3D)
    TextView mTvType3D;
    @BindView(R.id.tvThemeInfo)
    TextView mTvThemeInfo;
    @BindView(R.id.mScrollView)
    MyNestedScrollView mScrollView;
    @BindView(R.id.root_view)
    ConstraintLayout mRootView;

    //封面
    @BindView(R.id.ivCover)
    ImageView mIvCover;
    @BindView(R.id.tv_change_cover_img)
    TextView mTvChangeCoverImg;

    //作品名称
    @BindView(R.id.etTitle)
    EditText mEtTitle;
    @BindView(R.id.tv_titleCount)
    TextView mTvTitleCount;

    //作品说明
    @BindView(R.id.etDescription)
    EditText mEtDescription;
    @BindView(R.id.tv_descriptionCount)
    TextView mTvDescriptionCount;

    //作品类型
    @BindView(R.id.tv_workType_original)
    TextView mTvWorkTypeOriginal;
    @BindView(R.id.tv_workType_colleague)
    TextView mTvWorkTypeColleague;
    @BindView(R.id.tv_workType_copy)
    TextView mTvWorkTypeCopy;

    //投稿附件
    @BindView(R.id.tv_rcv_title_1)
    TextView mRcvTitle1;
    @BindView(R.id.rcv1)
    RecyclerView mRcv1;
    @BindView(R.id.tv_rcv_title_2)
    TextView mRcvTitle2;
    @BindView(R.id.rcv2)
    RecyclerView mRcv2;
    @BindView(R.id.tv_rcv_title_3)
    TextView mRcvTitle3;
    @BindView(R.id.rcv3)
    RecyclerView mRcv3;
    @BindView(R.id.tv_rcv_title_4)
    TextView mRcvTitle4;
    @BindView(R.id.rcv4)
    RecyclerView mRcv4;
    @BindView(R.id.tv_rcv_title_5)
    TextView mRcvTitle5;
    @BindView(R.id.rcv5)
    RecyclerView mRcv5;
    @BindView(R.id.tv_rcv_title_6)
    TextView mRcvTitle6;
    @BindView(R.id.rcv6)
    RecyclerView mRcv6;

    //底部
    @BindView(R.id.tv_toggleTxt)
    RichTextView mTvToggleTxt;
    @BindView(R.id.tv_publishStep)
    TextView mTvPublishStep;
    @BindView(R.id.tv_publishFinal)
    TextView mTvPublishFinal;
    /**
     * Floating hint that showErrorTip anchors next to the first unfilled field and that
     * errorTipHandler hides again.
     */
    @BindView(R.id.tvErrorTip)
    ArrowTextView mTvErrorTip;

    //toolbar
    @BindView(R.id.rl_tbRoot)
    RelativeLayout mRlTbRoot;
    @BindView(R.id.tvBack)
    TextView mTvBack;
    @BindView(R.id.tbTitle)
    TextView mTvTitle;
    @BindView(R.id.tbRight)
    LinearLayout mTbRight;
    /**
     * Not bound by ButterKnife but inflated in bindEvents. onScrollChanged recolors it and
     * initData attaches its click handler, so both depend on bindEvents having created it.
     */
    private TextView tvNoticeEntry;
    @BindView(R.id.toolbar_line)
    View mToolbarLine;

    private CommunityPublishPresenter publishPresenter;

    private String selectedImagePath; //相机或相册图片
    private String coverUrl; //封面
    /**
     * Toolbar background opacity from 0 to 1, recomputed from the scroll offset on each scroll
     * callback.
     */
    private float toolbarAlpha;
    private boolean isRulesAgreed; //勾选了《参赛须知》
    /**
     * Makes onWindowFocusChanged check the sign-up state only on the first window focus.
     */
    private boolean hasShownRegistrationForm;
    private boolean ignoreScrollCallback; //忽略滑动回调
    private boolean isToolbarDefaultStyle = true;//toolbar风格 默认为true(透明背景白色字体)
    private boolean isType2D = true; //判断2D/3D赛道
    /**
     * True while a media pick is meant for the cover. setSharingOpen sets it, and clickCoverImg
     * calls that with true; it is cleared once a result has been sent to cropping. While it is
     * false, returned images are added to the attachment lists instead.
     */
    private boolean isCoverFromCamera;
    /**
     * workType stays -1 until one of the three types is chosen, and validateInput treats -1 as
     * missing. statusBarHeight and scrollThreshold are filled in bindEvents.
     */
    private int workType = -1, statusBarHeight, scrollThreshold;
    /**
     * Last input field that gained focus. onEditFocusChanged only scrolls when focus moves to a
     * different field.
     */
    private View focusedView;  //输入框view
    /**
     * One pool shared by all six grids so item views can be reused between them.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Single white drawable reused as the toolbar background; only its alpha changes while
     * scrolling.
     */
    private ColorDrawable toolbarBackground;
    /**
     * Created on the first publish prompt and reused afterwards.
     */
    private Dialog publishDialog;
    private RegistrationFormPopup registrationFormPopup;
    /**
     * 封面类型选择弹窗
     */
    private MediaTypeDialog imageSelectPopup;

    /**
     * Tracks the rules checkbox; validateInput refuses any publish while it is unchecked.
     */
    @OnCheckedChanged(R.id.toggleBtn)
    public void changeToggle(CompoundButton buttonView, boolean isChecked) {
        isRulesAgreed = isChecked;
    }

    /**
     * Runs on the main looper and hides the tip when its delayed message arrives. showErrorTip
     * removes any pending message before posting a new one, so each new tip stays up for a full 3
     * seconds.
     */
    private final Handler errorTipHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            mTvErrorTip.setVisibility(View.GONE);
        }
    };

    @OnClick(R.id.tvBack)
    public void clickBack() {
        finish();
    }

    /**
     * Both input fields scroll into view on tap. The scroll is posted so it runs after the current
     * click has been handled.
     */
    @OnClick({R.id.etTitle, R.id.etDescription})
    public void clickEditText(View view) {
        mScrollView.post(() -> scrollToViewOnClick(view));
    }

    /**
     * 选择不同作品类型
     *
     * @param type 1为原创类型 2为合作类型 3为搬运类型
     */
    private void updateWorkTypeSelection(int type) {
        // Selecting the current type again does nothing. Otherwise the previous type's button is
        // restyled as unselected and the new one as selected. Example: going from 1 to 3 resets
        // the original button and highlights the copy button. A value outside 1 to 3 matches no
        // branch, so no button is highlighted, yet it is still stored in workType.
        if (workType == type) {
            return;
        }
        switch (workType) {
            case 1:
                mTvWorkTypeOriginal.setBackgroundResource(R.drawable.pro_rectangular_e9e9e9_f0);
                mTvWorkTypeOriginal.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.selector_throne_pro_default, 0, 0, 0);
                mTvWorkTypeOriginal.setTextColor(ContextCompat.getColor(activity, R.color.color_272727));
                break;
            case 2:
                mTvWorkTypeColleague.setBackgroundResource(R.drawable.pro_rectangular_e9e9e9_f0);
                mTvWorkTypeColleague.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.selector_throne_pro_default, 0, 0, 0);
                mTvWorkTypeColleague.setTextColor(ContextCompat.getColor(activity, R.color.color_272727));
                break;
            case 3:
                mTvWorkTypeCopy.setBackgroundResource(R.drawable.pro_rectangular_e9e9e9_f0);
                mTvWorkTypeCopy.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.selector_throne_pro_default, 0, 0, 0);
                mTvWorkTypeCopy.setTextColor(ContextCompat.getColor(activity, R.color.color_272727));
                break;
            default:
                break;
        }
        switch (type) {
            case 1:
                mTvWorkTypeOriginal.setBackgroundResource(R.drawable.pro_rectangular_fa7632_f0);
                mTvWorkTypeOriginal.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.selector_throne_pro_checked, 0, 0, 0);
                mTvWorkTypeOriginal.setTextColor(ContextCompat.getColor(activity, R.color.color_fff));
                break;
            case 2:
                mTvWorkTypeColleague.setBackgroundResource(R.drawable.pro_rectangular_fa7632_f0);
                mTvWorkTypeColleague.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.selector_throne_pro_checked, 0, 0, 0);
                mTvWorkTypeColleague.setTextColor(ContextCompat.getColor(activity, R.color.color_fff));
                break;
            case 3:
                mTvWorkTypeCopy.setBackgroundResource(R.drawable.pro_rectangular_fa7632_f0);
                mTvWorkTypeCopy.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.selector_throne_pro_checked, 0, 0, 0);
                mTvWorkTypeCopy.setTextColor(ContextCompat.getColor(activity, R.color.color_fff));
                break;
            default:
                break;
        }
        workType = type;
    }

    @OnClick(R.id.tv_workType_original)
    public void clickWorkTypeOriginal() {
        updateWorkTypeSelection(1);
    }

    @OnClick(R.id.tv_workType_colleague)
    public void clickWorkTypeColleague() {
        updateWorkTypeSelection(2);
    }

    @OnClick(R.id.tv_workType_copy)
    public void clickWorkTypeCopy() {
        updateWorkTypeSelection(3);
    }

    /**
     * 验证输入内容是否合法
     *
     * @param isFinalSubmit true=最终发布 false=阶段性发布
     */
    private boolean validateInput(boolean isFinalSubmit) {
        // Checks run in a fixed order and stop at the first failure, so at most one prompt
        // appears. The order is rules agreement, competition sign-up, cover, work type, title,
        // description, and for a final submit the media slots.
        if (!isRulesAgreed) {
            showShortToast("请先勾选\n同意《参赛须知》");
            return false;
        }
        if (!UserSession.getInstance().getUser().isSignUpCompetition()) {
            showRegistrationForm();
            return false;
        }
        if (TextUtils.isEmpty(coverUrl)) {
            showErrorTip(0);
            return false;
        }
        if (workType == -1) {
            showErrorTip(8);
            return false;
        }
        // Title and description count as missing when they are empty after trimming, so text of
        // only spaces fails.
        if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
            showErrorTip(1);
            return false;
        }
        if (TextUtils.isEmpty(mEtDescription.getText().toString().trim())) {
            showErrorTip(2);
            return false;
        }
        if (isFinalSubmit) {
            // Only the final submit requires media. Slots 0 to 4 are checked through the
            // presenter, and a missing slot i maps to error tag i + 3, so an empty third slot (i =
            // 2) shows tag 5. Index 5 is not checked here.
            for (int i = 0; i < 5; i++) {
                if (!publishPresenter.hasMediaAt(i)) {
                    showErrorTip(i + 3);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Gives a grid three columns, 4dp spacing and the shared view pool, then lets the presenter
     * attach its adapter for the given category code.
     */
    private void setupRecyclerView(RecyclerView rcv, int type) {
        rcv.addItemDecoration(new GridDividerDecoration(activity)
                .setVerticalSpacing(R.dimen.size_4dp)
                .setHorizontalSpacing(R.dimen.size_4dp)
                .setColor(R.color.color_e9e9e9));
        rcv.setLayoutManager(new GridLayoutManager(activity, 3));
        rcv.setRecycledViewPool(recycledViewPool);
        publishPresenter.bindImageRecycler(rcv, type);
    }

    @OnClick(R.id.tvType2D)
    public void clickType2D() {
        // helper.isFastClick, keyed by this handler's name, drops rapid repeat taps.
        if (helper.isFastClick("clickType2D")) {
            return;
        }
        // Acts only when switching from 3D. The draft is saved with the new track flag (true for
        // 2D), and then the first four list titles are relabelled.
        if (!isType2D) {
            isType2D = true;
            mIvTopBg.setImageResource(R.mipmap.bg_upload_work_2d);
            mTvType.setText(R.string.text_2d);
            mTvType2D.setTextColor(ContextCompat.getColor(activity, R.color.color_fff));
            mTvType2D.setBackgroundResource(R.mipmap.bg_type_2d_checked);
            mTvType3D.setTextColor(ContextCompat.getColor(activity, R.color.color_15373c82));
            mTvType3D.setBackgroundResource(R.drawable.pro_text_bg_f0);
            //更换赛道类型
            publishPresenter.saveDraftEdit(mEtTitle.getText().toString(), mEtDescription.getText().toString(),
                    workType, true);
            mRcvTitle1.setText("1. 概念草图");
            mRcvTitle2.setText("2. 上色");
            mRcvTitle3.setText("3. 光影");
            mRcvTitle4.setText("4. 细化");
        }
    }

    @OnClick(R.id.tvType3D)
    public void clickType3D() {
        if (helper.isFastClick("clickType3D")) {
            return;
        }
        // Mirror of clickType2D: it runs only when leaving 2D, saves the draft with false for 3D
        // and swaps in the 3D labels.
        if (isType2D) {
            isType2D = false;
            mIvTopBg.setImageResource(R.mipmap.bg_upload_work_3d);
            mTvType.setText(R.string.text_3d);
            mTvType2D.setTextColor(ContextCompat.getColor(activity, R.color.color_15373c82));
            mTvType2D.setBackgroundResource(R.mipmap.bg_type_2d_normal);
            mTvType3D.setTextColor(ContextCompat.getColor(activity, R.color.color_fff));
            mTvType3D.setBackgroundResource(R.drawable.pro_text_bg_15373c);
            //更换赛道类型
            publishPresenter.saveDraftEdit(mEtTitle.getText().toString(), mEtDescription.getText().toString(),
                    workType, false);
            mRcvTitle1.setText("1. 大型模型");
            mRcvTitle2.setText("2. 低模");
            mRcvTitle3.setText("3. 高模");
            mRcvTitle4.setText("4. 有灯光渲染");
        }
    }

    /**
     * 点击封面上传 选择图片
     */
    @OnClick(R.id.ivCover)
    public void clickCoverImg() {
        if (helper.isFastClick("clickCoverImg")) {
            return;
        }
        // Passing true marks the coming pick as a cover pick.
        setSharingOpen(true);
    }

    /**
     * 提示未填项
     *
     * @param tag 0表示封面未设置 1表示作品名称未填 2表示作品描述未填 3~6表示第1~4项附件未上传 7表示最终参赛作品未上传 8表示作品类型未设置
     */
    public void showErrorTip(int tag) {
        // The tip is re-anchored by pointing its top and bottom constraints at the target view,
        // which centers it vertically on that view.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvErrorTip.getLayoutParams();
        switch (tag) {
            case 0:
                layoutParams.topToTop = R.id.iv_cover;
                layoutParams.bottomToBottom = R.id.iv_cover;
                mTvErrorTip.setText("未设置封面");
                break;
            case 1:
                layoutParams.topToTop = R.id.tv_workName;
                layoutParams.bottomToBottom = R.id.tv_workName;
                mTvErrorTip.setText("请输入作品名称");
                break;
            case 2:
                layoutParams.topToTop = R.id.tv_workDescription;
                layoutParams.bottomToBottom = R.id.tv_workDescription;
                mTvErrorTip.setText("请对作品进行描述");
                break;
            case 3:
                layoutParams.topToTop = R.id.rcv_1;
                layoutParams.bottomToBottom = R.id.rcv_1;
                mTvErrorTip.setText(isType2D ? "未上传概念草图" : "未上传大型模型");
                break;
            case 4:
                layoutParams.topToTop = R.id.rcv_2;
                layoutParams.bottomToBottom = R.id.rcv_2;
                mTvErrorTip.setText(isType2D ? "未上传上色图" : "未上传低模");
                break;
            case 5:
                layoutParams.topToTop = R.id.rcv_3;
                layoutParams.bottomToBottom = R.id.rcv_3;
                mTvErrorTip.setText(isType2D ? "未上传光影图" : "未上传高模");
                break;
            case 6:
                layoutParams.topToTop = R.id.rcv_4;
                layoutParams.bottomToBottom = R.id.rcv_4;
                mTvErrorTip.setText(isType2D ? "未上传细化图" : "未上传有灯光渲染");
                break;
            case 7:
                layoutParams.topToTop = R.id.rcv_6;
                layoutParams.bottomToBottom = R.id.rcv_6;
                mTvErrorTip.setText("未上传最终参赛作品");
                break;
            case 8:
                layoutParams.topToTop = R.id.tv_workType;
                layoutParams.bottomToBottom = R.id.tv_workType;
                mTvErrorTip.setText("未设置作品类型");
                break;
            // An unknown tag keeps the previous anchor and text but still shows the tip.
            default:
                break;
        }
        mTvErrorTip.setLayoutParams(layoutParams);
        mTvErrorTip.setVisibility(View.VISIBLE);
        // Restarts the 3-second auto-hide so an older timer cannot hide a new tip early.
        errorTipHandler.removeMessages(0);
        errorTipHandler.sendEmptyMessageDelayed(0, 3000);
        // Posted so the scroll reads the tip's position after the new layout params have been
        // applied.
        mTvErrorTip.post(this::scrollToErrorTip);
    }

    /**
     * 发布提醒弹窗确认
     */
    private void onPublishDialogConfirm(boolean isPublishStep, View view) {
        // Sends the current title, description, work type and step flag to the presenter; true
        // means a staged update, false the final entry.
        if (helper.isFastClick("clickPublishDialog")) {
            return;
        }
        publishPresenter.publish(mEtTitle.getText().toString(), mEtDescription.getText().toString(),
                workType, isPublishStep);
    }

    @OnClick(R.id.tv_publishFinal)
    public void clickPublishFinal() {
        if (helper.isFastClick("clickPublishFinal")) {
            return;
        }
        // Final submit validates with the media check on and opens the prompt in final mode.
        if (validateInput(true)) {
            showPublishDialog(false);
        }
    }

    @OnClick(R.id.tv_publishStep)
    public void clickPublishStep() {
        if (helper.isFastClick("clickPublishStep")) {
            return;
        }
        // A staged publish skips the media check and opens the prompt in step mode.
        if (validateInput(false)) {
            showPublishDialog(true);
        }
    }

    @OnClick(R.id.text_registration_info)
    public void clickRegistrationInfo() {
        if (helper.isFastClick("clickRegistrationInfo")) {
            return;
        }
        showRegistrationForm();
    }

    /**
     * 打开参赛须知页面
     */
    private void openCompetitionRules() {
        // Opens the rules page in WebViewForHtmlActivity, selected by the byte code passed, and
        // ignores repeated taps.
        if (helper.isFastClick("mTvToggleTxt")) {
            return;
        }
        WebViewForHtmlActivity.start(activity, (byte) 8);
    }

    /**
     * 监听弹窗点击事件
     */
    private void onCoverMenuSelected(View view, int position) {
        // Menu positions: 0 opens the picture picker, 1 takes a photo and 2 picks a video. For the
        // picker, cover mode sets UploadCache.pendingCount to 10 and passes 1 to the picker;
        // otherwise it sets 20 and passes 5.
        imageSelectPopup.dismiss();
        switch (position) {
            case 0:
                UploadCache.pendingCount = isCoverFromCamera ? 10 : 20;
                PicSelectActivity.startWithUploadOriginal(activity, isCoverFromCamera ? 1 : 5, false, true, false);
                break;
            case 1:
                // The photo path is kept because the camera result comes back without data.
                // onActivityResult reads it again, and onSaveInstanceState keeps it if the
                // activity is recreated in the meantime.
                selectedImagePath = AppHelper.takePhoto(activity);
                break;
            case 2:
                AppHelper.pickVideo(activity);
                break;
            default:
                break;
        }
    }

    @Override
    public void setSharingOpen(boolean isCamera) {
        AppHelper.hideKeyboard(activity);
        isCoverFromCamera = isCamera;
        if (isCamera) {
            UploadCache.getInstance().getItems().clear();
        }
        imageSelectPopup.setVideoItem(!isCamera);
        imageSelectPopup.show();
    }

    /**
     * 查看视频
     */
    private void previewCoverVideo(View view) {
        // Click handler of the toolbar's right-hand entry, wired in initData. It opens
        // PicScanActivity on one fixed video item with image type 4.
        if (helper.isFastClick("mTbRightFunction")) {
            return;
        }
        UploadImageItem item = new UploadImageItem();
        item.setUrlOrResId("https://www.learning-site.example:81/p1g048n7h29qt1u81o06sg1ghi5.mp4");
        item.setImageType(4);
        PicScanActivity.startSingle(activity, item);
    }

    /**
     * 界面顶部toolbar根据滑动变化
     */
    private void onScrollChanged(MyNestedScrollView view, int scrollX, int scrollY) {
        // Opacity is the scroll offset divided by scrollThreshold, capped at 1. Example: with
        // scrollThreshold 725, scrollY 435 gives 0.6, which switches the toolbar to dark icons and
        // text and sets the background alpha to 153 of 255.
        toolbarAlpha = (float) scrollY / scrollThreshold;
        toolbarAlpha = Math.min(toolbarAlpha, 1f);
        if (toolbarAlpha >= 0.6) {
            // The style flag makes the color swap happen once per crossing of 0.6 rather than on
            // every scroll event.
            if (isToolbarDefaultStyle) {
                isToolbarDefaultStyle = false;
                mTvBack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sj_icon_toolbar_back_black, 0, 0, 0);
                mTvTitle.setTextColor(ContextCompat.getColor(activity, R.color.color_101010));
                tvNoticeEntry.setTextColor(ContextCompat.getColor(activity, R.color.color_101010));
                tvNoticeEntry.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nav_icon_question_black, 0, 0, 0);
                mToolbarLine.setVisibility(View.VISIBLE);
                StatusBarUtil.setStatusBarDarkMode(activity, true);
            }
        } else {
            if (!isToolbarDefaultStyle) {
                isToolbarDefaultStyle = true;
                mTvBack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sj_icon_toolbar_back, 0, 0, 0);
                mTvTitle.setTextColor(ContextCompat.getColor(activity, R.color.color_fff));
                tvNoticeEntry.setTextColor(ContextCompat.getColor(activity, R.color.color_fff));
                tvNoticeEntry.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nav_icon_question, 0, 0, 0);
                mToolbarLine.setVisibility(View.GONE);
                StatusBarUtil.setStatusBarDarkMode(activity, false);
            }
        }
        toolbarBackground.setAlpha((int) (255 * toolbarAlpha));
        mRlTbRoot.setBackground(toolbarBackground);
        // A scroll started by scrollToViewOnClick or scrollViewToFocus sets ignoreScrollCallback
        // so the keyboard stays open; any other scroll hides the keyboard. The flag is cleared on
        // every callback, so it covers only the next one.
        if (!ignoreScrollCallback) {
            AppHelper.hideKeyboard(activity);
        }
        ignoreScrollCallback = false;
    }

    /**
     * 滑动到错误提示的view上方
     */
    private void scrollToErrorTip() {
        // Scrolls so the tip sits half a status bar height below the top of the scroll view. The
        // delta can be negative, so this scrolls up as well as down.
        if (null == mTvErrorTip) {
            return;
        }
        mScrollView.scrollBy(0, (int) (mTvErrorTip.getY() - (statusBarHeight / 2) - mScrollView.getScrollY()));
    }

    /**
     * 点击输入框时滑动到其上方
     */
    private void scrollToViewOnClick(View view) {
        // The target offset is the view's y minus half the status bar height, using integer
        // division, and the method only scrolls down. With y 900 and a status bar of 75, the
        // target is 900 - 37 = 863: from scroll 400 it scrolls by 463, while from scroll 900
        // nothing happens.
        int scrollHeight = (int) (view.getY() - (statusBarHeight / 2));
        if (scrollHeight > 0 && scrollHeight > mScrollView.getScrollY()) {
            ignoreScrollCallback = true;
            mScrollView.scrollBy(0, scrollHeight - mScrollView.getScrollY());
        }
    }

    /**
     * 滑动到输入框上方
     */
    private void scrollViewToFocus(View view) {
        // Same computation as scrollToViewOnClick, used when focus changes rather than on tap.
        int scrollHeight = (int) (view.getY() - (statusBarHeight / 2));
        if (scrollHeight > 0 && scrollHeight > mScrollView.getScrollY()) {
            ignoreScrollCallback = true;
            mScrollView.scrollBy(0, scrollHeight - mScrollView.getScrollY());
        }
    }

    /**
     * 监听输入框焦点
     */
    private void onEditFocusChanged(View view, boolean hasFocus) {
        // Only a focus gain on a field other than the last focused one triggers the scroll. The
        // scroll is posted so it runs after the focus change has been processed.
        if (hasFocus && view != focusedView) {
            focusedView = view;
            mScrollView.post(() -> scrollViewToFocus(view));
        }
    }

    /**
     * 显示报名信息弹窗
     */
    private void showRegistrationForm() {
        // The popup is built once on demand and then reused. Each call hides the keyboard and has
        // the popup fill itself from the profile.
        if (registrationFormPopup == null) {
            registrationFormPopup = new RegistrationFormPopup(activity, mRootView);
        }
        AppHelper.hideKeyboard(activity);
        registrationFormPopup.fillFromProfile();
    }

    /**
     * 显示单片作品发布的提醒弹窗
     *
     * @param isStep true阶段性发布 false最终提交
     */
    private void showPublishDialog(boolean isStep) {
        // The dialog is created on first use. Later calls only replace its message, highlighted
        // suffix and confirm listener, so the listener always carries the latest isStep value.
        String message = isStep ? "阶段发布状态下，展示标签为\n" : "最终提交状态下，展示标签为\n";
        String suffix = isStep ? "“创作更新中”" : "“创作已完成”";
        int highlightColor = ContextCompat.getColor(activity, R.color.color_fa7632);
        View.OnClickListener confirmListener = view -> onPublishDialogConfirm(isStep, view);
        if (publishDialog == null) {
            publishDialog = Dialogs.createConfirmDialog(activity, "发布提醒", message, suffix,
                    highlightColor, confirmListener);
        } else {
            Dialogs.setRichTitleAction(publishDialog, message, suffix,
                    highlightColor, confirmListener);
        }
        publishDialog.show();
    }

    /**
     * When UrlRouter.requireLoginForIntent returns true, the activity is not started here.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ThroneCupPublishActivityN.class);
        if (UrlRouter.requireLoginForIntent(context, intent)) {
            return;
        }
        startActivitySafely(context, intent);
    }

    @Override
    protected void initViews() {
        // Turns off the base class's immersive flag; bindEvents applies the status bar inset to
        // the toolbar instead.
        immersiveEnabled = false;
    }

    @Override
    protected void initComponents() {
        // The same presenter instance is stored in the base class's presenter field and in
        // publishPresenter. The AppDataManager registration is paired with the unregister in
        // onDestroy.
        presenter = publishPresenter = new CommunityPublishPresenter(this);
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void bindEvents() {
        // The toolbar inset returned here is subtracted from the fade threshold below, while
        // statusBarHeight drives the scroll-to-view offsets.
        int statusBarInset = applyStatusBarInset(mRlTbRoot, false);
        statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        UploadCache.uploading = true;

        mTvTitle.setText(R.string.text_upload_work);
        mTvBack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sj_icon_toolbar_back, 0, 0, 0);
        mTvTitle.setTextColor(ContextCompat.getColor(activity, R.color.color_fff));
        StatusBarUtil.setStatusBarDarkMode(activity, false);
        View inflate = View.inflate(activity, R.layout.item_toolbar_right_tv, mTbRight);
        tvNoticeEntry = inflate.findViewById(R.id.mTbRightFunction);
        tvNoticeEntry.setText("投稿说明");
        tvNoticeEntry.setTextColor(ContextCompat.getColor(activity, R.color.color_fff));
        tvNoticeEntry.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.size_10dp));
        tvNoticeEntry.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nav_icon_question, 0, 0, 0);
        toolbarBackground = new ColorDrawable(ContextCompat.getColor(activity, R.color.color_fff));
        // The threshold is 831/1125 of the screen width minus the toolbar inset. Multiplying
        // before dividing keeps integer math from truncating 831/1125 to zero. Example: width 1080
        // and inset 72 give 897480 / 1125 = 797, minus 72 = 725.
        scrollThreshold = 831 * ScreenUtils.getScreenWidth(this) / 1125 - statusBarInset;
        //参赛须知的超链接文本
        mTvToggleTxt.appendClickableText(" 《参赛须知》", ContextCompat.getColor(activity, R.color.color_fa7632), this::openCompetitionRules);
        imageSelectPopup = new MediaTypeDialog(activity, mRootView);
        imageSelectPopup.setItemClickListener((view, position) -> onCoverMenuSelected(view, position));

        mTvThemeInfo.setText(getString(R.string.template_theme_info_hint_272727, CompetitionCache.getInstance().getCompetitionInfo().getCompetitionName(),
                CompetitionCache.getInstance().getCompetitionInfo().getCompetitionThemeName()));
        // Category codes are 101 to 104 for the first four grids, 106 for mRcv5 and 105 for mRcv6;
        // showSharingEdit uses the same pairing.
        recycledViewPool = new RecyclerView.RecycledViewPool();
        setupRecyclerView(mRcv1, 101);
        setupRecyclerView(mRcv2, 102);
        setupRecyclerView(mRcv3, 103);
        setupRecyclerView(mRcv4, 104);
        setupRecyclerView(mRcv5, 106);
        setupRecyclerView(mRcv6, 105);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_throne_cup_publish;
    }

    @Override
    protected void initData() {
        // The right-hand toolbar entry opens previewCoverVideo, and the scroll listener drives the
        // toolbar fade.
        tvNoticeEntry.setOnClickListener(this::previewCoverVideo);
        mScrollView.setScrollChangedListener(this::onScrollChanged);
        //标题变化监听
        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //监听前的文本
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //监听时的文本
            }

            // 监听后上转换后的文本
            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length. It turns orange only at exactly 15
                // characters; any other length uses the normal color.
                int currentTitleLength = mEtTitle.getText().toString().length();
                mTvTitleCount.setText(getString(R.string.template_length_15, currentTitleLength));
                if (currentTitleLength == 15) {
                    mTvTitleCount.setTextColor(ContextCompat.getColor(activity, R.color.color_fa7632));
                } else {
                    mTvTitleCount.setTextColor(ContextCompat.getColor(activity, R.color.color_272727));
                }
            }
        });
        //描述变化监听
        mEtDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //监听前的文本
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //监听时的文本
            }

            // 监听后上转换后的文本
            @Override
            public void afterTextChanged(Editable s) {
                // Same counter logic with a 500-character mark.
                int currentDescriptionLength = mEtDescription.getText().toString().length();
                mTvDescriptionCount.setText(getString(R.string.template_length_500, currentDescriptionLength));
                if (currentDescriptionLength == 500) {
                    mTvDescriptionCount.setTextColor(ContextCompat.getColor(activity, R.color.color_fa7632));
                } else {
                    mTvDescriptionCount.setTextColor(ContextCompat.getColor(activity, R.color.color_272727));
                }
            }
        });
        //监听输入框焦点
        View.OnFocusChangeListener listener = this::onEditFocusChanged;
        // Both fields share one focus listener, so focusedView tracks the last focused field
        // across them.
        mEtTitle.setOnFocusChangeListener(listener);
        mEtDescription.setOnFocusChangeListener(listener);
    }

    /**
     * Outcome of the VideoCompressor run started in onActivityResult. Both outcomes post
     * hideLoading to the main looper to close the loading indicator shown before compression.
     */
    @Subscribe(tags = {@Tag("rxbus_compress_failure")}, thread = EventThread.MAIN_THREAD)
    public void compressFailure(String nothing) {
        showShortToast(activity.getString(R.string.toast_video_failure));
        new Handler(Looper.getMainLooper()).post(this::hideLoading);
    }

    @Subscribe(tags = {@Tag("rxbus_compress_success")}, thread = EventThread.MAIN_THREAD)
    public void compressSuccess(String mediaStorePath) {
        // Videos are added with false as the second argument; images elsewhere use true.
        publishPresenter.addImage(mediaStorePath, false);
        new Handler(Looper.getMainLooper()).post(this::hideLoading);
    }

    @Override
    public void showSharingEdit(TopicSharingEdit sharingEdit) {
        // Fills the form from a draft. coverUrl is cleared and the cover placeholder restored
        // first, so a draft without a cover media item leaves the cover unset.
        coverUrl = null;
        mEtTitle.setText(sharingEdit.getTitle());
        mEtDescription.setText(sharingEdit.getContent());
        updateWorkTypeSelection(sharingEdit.getWorkType());

        mIvCover.setImageResource(R.mipmap.bg_upload_work_cover);
        mTvChangeCoverImg.setVisibility(View.GONE);
        if (ListUtils.isNotEmpty(sharingEdit.getMedias())) {
            for (TopicAttachMultimedia item : sharingEdit.getMedias()) {
                int resourceNo = item.getResourceNo();
                // resourceNo 255 marks the cover item. An address starting with http, in any
                // letter case, is loaded by URL; anything else is loaded as a local path sized to
                // the cover view.
                if (resourceNo == 255) {
                    coverUrl = item.getResourceUrl();
                    if (coverUrl.toLowerCase().startsWith("http")) {
                        ImageLoader.loadRoundedUrlByte(activity, mIvCover, coverUrl, (byte) 0, 5);
                    } else {
                        ImageLoader.loadRoundedUrlSizedBytes(activity, mIvCover, coverUrl, (byte) 0, 5, mIvCover.getWidth(), mIvCover.getHeight());
                    }
                    mTvChangeCoverImg.setVisibility(View.VISIBLE);
                } else {
                    int index;
                    // Category codes map back to grid indices: 101 to 104 go to 0 to 3, 105 goes
                    // to 5, and any other code goes to 4, which matches the grid set up with 106.
                    // Example: a 105 item lands in the sixth grid.
                    switch (item.getResourceCategory()) {
                        case 101:
                            index = 0;
                            break;
                        case 102:
                            index = 1;
                            break;
                        case 103:
                            index = 2;
                            break;
                        case 104:
                            index = 3;
                            break;
                        case 105:
                            index = 5;
                            break;
                        default:
                            index = 4;
                            break;
                    }
                    publishPresenter.addImageToAdapter(item.getResourceUrl(), !item.isVideo(), index);
                }
            }
        }
    }

    @Override
    public String getSharingTitle() {
        // Returns the cover path or URL, which is null until a cover is set.
        return coverUrl;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A null intent with request code 101 is treated as the camera return. In cover mode the
        // photo is sent to 1:1 cropping and cover mode ends; otherwise it is added as an image
        // attachment.
        if (null == data) {//拍照返回
            if (requestCode == 101) {
                if (isCoverFromCamera) {
                    isCoverFromCamera = false;
                    selectedImagePath = AppHelper.cropImageWithAspect(activity, selectedImagePath, 1, 1);
                } else {
                    publishPresenter.addImage(selectedImagePath, true);
                }
            }
            return;
        }
        switch (requestCode) {
            case 100://选择图片
                if (ListUtils.isNotEmpty(UploadCache.getInstance().getItems())) {
                    // Items are processed from changeIndex (default 0) to the end of UploadCache,
                    // and an exception on one item does not stop the loop. In cover mode the first
                    // item is sent to 1:1 cropping and the flag is cleared, so any further items
                    // in the same loop are added as attachments.
                    int index = data.getIntExtra("changeIndex", 0);
                    publishPresenter.setChangeIndex(index);
                    for (int i = index; i < UploadCache.getInstance().getItems().size(); i++) {
                        try {
                            if (!isCoverFromCamera) {
                                publishPresenter.addImage((String) UploadCache.getInstance().getItems().get(i).getUrlOrResId(), true);
                            } else {
                                isCoverFromCamera = false;
                                String url = (String) UploadCache.getInstance().getItems().get(i).getUrlOrResId();
                                selectedImagePath = AppHelper.cropImageWithAspect(activity, url, 1, 1);
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    // Without cached items, the picker's singlePath extra is used, and only for
                    // cropping.
                    selectedImagePath = data.getStringExtra("singlePath");
                    if (!TextUtils.isEmpty(selectedImagePath)) {
                        isCoverFromCamera = false;
                        selectedImagePath = AppHelper.cropImageWithAspect(activity, selectedImagePath, 1, 1);
                    }
                }
                // The cache is emptied after every picker result so the next pick starts fresh.
                UploadCache.getInstance().getItems().clear();
                break;
            case 102://封面裁切
                // The crop result is read from selectedImagePath, the path cropImageWithAspect
                // returned. It becomes the cover only if that file exists.
                if (TextUtils.isEmpty(selectedImagePath) || !FileUtils.isFileExists(activity, selectedImagePath)) {
                    showShortToast(getString(R.string.template_get_image_error));
                } else {
                    coverUrl = selectedImagePath;
                    ImageLoader.loadRoundedUrlSizedBytes(activity, mIvCover, coverUrl, (byte) 0, 5, mIvCover.getWidth(), mIvCover.getHeight());
                    mTvChangeCoverImg.setVisibility(View.VISIBLE);
                }
                break;
            case 103:
                String mediaPath = FileUtils.getPathFromUri(activity, data.getData());
                if (!TextUtils.isEmpty(mediaPath)) {
                    // Clips longer than 30000 ms go to VideoTrimmerActivity first; shorter ones
                    // are compressed right away behind a loading indicator. Example: a 45-second
                    // clip is trimmed, while a 20-second clip is compressed directly.
                    if (FileUtils.getVideoDuration(activity, mediaPath) > 30000L) {
                        VideoTrimmerActivity.launch(activity, mediaPath);
                    } else {
                        showLoading();
                        VideoCompressor.compress(activity, mediaPath);
                    }
                } else {
                    showShortToast(activity.getString(R.string.toast_get_video_failure));
                }
                break;
            case 15:
                // Trimmer result: the path in the trimmerPath extra is added as a video.
                String trimmerMediaPath = data.getStringExtra("trimmerPath");
                if (!TextUtils.isEmpty(trimmerMediaPath)) {
                    publishPresenter.addImage(trimmerMediaPath, false);
                } else {
                    showShortToast(activity.getString(R.string.video_trim_error));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the pending photo or crop path is kept, because the camera and crop results depend
        // on it after a recreation.
        outState.putString("selectedImagePath", selectedImagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectedImagePath = savedInstanceState.getString("selectedImagePath");
    }

    @Override
    protected void onDestroy() {
        // Unregisters from AppDataManager and releases the popup's keyboard watcher. It then drops
        // pending tip messages so none reach destroyed views, resets UploadCache and clears temp
        // files before the base cleanup.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        if (null != registrationFormPopup) {
            registrationFormPopup.releaseKeyboardWatcher();
        }
        errorTipHandler.removeCallbacksAndMessages(null);
        UploadCache.getInstance().reset();
        FileUtils.clearTempFiles(activity);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Focus is cleared on leaving, but focusedView is not reset, so refocusing the same field
        // later does not trigger another scroll.
        mEtTitle.clearFocus();
        mEtDescription.clearFocus();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On the first window focus only, a user not signed up for the competition is shown the
        // registration form.
        if (hasFocus && !hasShownRegistrationForm) {
            hasShownRegistrationForm = true;
            if (!UserSession.getInstance().getUser().isSignUpCompetition()) {
                showRegistrationForm();
            }
        }
    }

    @Override
    public boolean isEditable() {
        // Reports the track flag to the interface caller: true for 2D, false for 3D.
        return isType2D;
    }
}
