/*
 * A comment composer panel: an @-mention-aware text editor, a strip of up to six image, video or
 * sticker attachments, and a toggle between a compact bottom sheet and a full-height editor.
 * Picked media returns through handleActivityResult, which the host must forward. It passes
 * through compressAndAdd and its async processing, then back on the main thread into both the
 * shared UploadCache list and imageAdapter, kept in the same order. Sending posts a ReplyEvent on
 * RxBus under sendTag. Hiding the panel saves a draft keyed by targetType and targetId, and
 * showing it restores that draft. Views are bound only in onAttachedToWindow, and keyboard
 * tracking works only between addLayoutListener and removeLayoutListener.
 */
package com.belvelix.cgxueba.widget.input;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.emotionkeyboard.view.manager.AppPicSelectActivity;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.at_contact.view.AtContactActivity;
import com.belvelix.cgxueba.view.pic_select.view.PicSelectActivity;
import com.belvelix.cgxueba.view.pic_upload_modify.PicUploadModifyActivity;
import com.belvelix.cgxueba.view.video.VideoTrimmerActivity;

import app.util.ActionThrottle;
import app.util.AppHelper;
import app.util.FileUtils;
import app.util.ListUtils;
import util.ScreenUtils;

import event.CommunityEvents;
import event.InputEvent;
import event.ReplyEvent;

import app.database.DraftBoxDao;

import app.util2.UploadCache;
import app.util2.UrlRouter;

import app.dialog2.MediaTypeDialog;

import com.hwangjr.rxbus.RxBus;

import app.common.CommonActions;

import app.draft.DraftBoxItem;

import video.VideoCompressor;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.decoration.SpacingItemDecoration;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.androidbaseconfig.widget.rich.MentionTextFormatter;
import net.evmedor.androidbaseconfig.widget.rich.RichEditText;
import net.evmedor.retrofit.bean.res.CourseInfo;
import net.evmedor.retrofit.bean.res.TopicN;
import net.evmedor.retrofit.bean.res.TopicsSharingInfo;

import json.JsonUtils;

/**
 * Registers itself on RxBus while attached, both to receive video-compression results and to post
 * its own events.
 */
public class CommunityInputLayout extends ConstraintLayout {
    /**
     * RxBus tag for the ReplyEvent posted by sendContent; setSendSubscribeTag lets different hosts
     * listen under their own tag.
     */
    private String sendTag = "community_input_layout_click_send";
    /**
     * Created in onAttachedToWindow; until then restoreDraft returns early because this is null.
     */
    private DraftBoxDao draftCache;
    /**
     * View初始化标志
     */
    private boolean pendingVisible;
    /**
     * 是否可以@人
     */
    private boolean atEnabled = true;
    /**
     * Set through setBottomHeight; updateLayoutHeight subtracts it from availableHeight only when
     * the keyboard is judged hidden.
     */
    private int bottomHeight;
    /**
     * 是否可以选择视频
     */
    private boolean selectVideoEnabled;
    /**
     * 是否可以选择大图
     */
    private boolean canUploadOriginal = true;
    /**
     * Per-key throttle; each button uses its own key string, so a fast tap on one button does not
     * block another.
     */
    private ActionThrottle clickGuard;
    /**
     * UNSPECIFIED 测量规格
     */
    private int unspecifiedSpec;
    /**
     * 是否发送完成
     */
    private boolean completeSend;
    /**
     * 回复索引
     */
    private int replyIndex = -1;

    /**
     * 是否是全屏输入框
     */
    private boolean fullInputMode = false;
    /**
     * 是否需要显示扩展视图（可以切换全屏输入框）
     */
    private boolean extensionVisible = true;
    /**
     * Pixel cap for the editor in compact mode; initViews replaces this default with the dp_87
     * dimension.
     */
    private int maxInputHeight = 348;
    /**
     * 是否已注册RxBus
     */
    private boolean registered = false;
    /**
     * 回复目标类型
     */
    private int targetType = -1;
    /**
     * 回复目标ID
     */
    private int targetId = -1;
    /**
     * topicInfo, topicN and courseInfo are only stored and returned here; applyVisibility(GONE)
     * clears the first two and courseInfo.
     */
    private TopicsSharingInfo topicInfo;
    private TopicN topicN;
    private CourseInfo courseInfo;
    private int sourceType;
    private String replyUserNickname;
    /**
     * 是否全屏显示
     */
    private boolean fullScreen;
    /**
     * 屏幕可用高度
     */
    private int availableHeight;
    /**
     * 屏幕高度
     */
    private int screenHeight;
    /**
     * 状态栏高度
     */
    private int statusBarHeight;
    /**
     * visibleFrame and the three last* values let onLayoutChange skip repeated callbacks.
     * lastVisibleBottom starts at -1 so the first callback is never skipped.
     */
    private Rect visibleFrame;
    private int lastBottom;
    private int lastOldBottom;
    private int lastVisibleBottom = -1;
    /**
     * Built once and reused, so removeLayoutListener can detach the same instance that was added.
     */
    private View.OnLayoutChangeListener layoutChangeListener;
    /**
     * atButtonHeight and imageListHeight are measured on first use and then cached for later
     * height calculations.
     */
    private int atButtonHeight;
    private int imageListHeight;
    /**
     * Created in initViews. Its item values 0, 1 and 2 lead onPicSelect to the gallery, the camera
     * and the video picker.
     */
    private MediaTypeDialog mediaPicker;
    /**
     * Mirrors UploadCache's item list and keeps the same order. It is created once and kept across
     * re-attachment, so attachments survive.
     */
    protected UploadImageAdapter imageAdapter;
    /**
     * Path returned by takePhoto, read later by addCameraImage when request 101 returns.
     */
    private String cameraPath;
    /**
     * 是否插入@信息
     */
    private boolean insertingAt;
    /**
     * 是否正在进行视频压缩
     */
    private boolean pendingCompress;

    /**
     * These fields are bound by ButterKnife in initViews and stay null before the first attach,
     * which is why several public methods check them.
     */
    @BindView(R.id.et_input)
    RichEditText mEtInput;

    @BindView(R.id.tv_input_length)
    TextView mTvInputLength;

    @BindView(R.id.ib_at)
    ImageButton mIbAt;

    @BindView(R.id.ib_input_photo)
    ImageButton mIbInputPhoto;

    @BindView(R.id.ib_extension)
    ImageButton mIbExtension;

    @BindView(R.id.ib_input_expression)
    ImageButton mIbInputExpression;

    @BindView(R.id.rcv_input_img)
    RecyclerView mRcvInputImg;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    public CommunityInputLayout(Context context) {
        super(context);
    }


    public CommunityInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommunityInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The order matters: fields and RxBus registration come first, initViews binds views and
     * creates imageAdapter and mediaPicker, and bindListeners uses both, so it must run last.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        draftCache = new DraftBoxDao(getContext());
        clickGuard = new ActionThrottle();
        unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Guards against registering twice if the view is attached again without a detach in
        // between.
        if (!registered) {
            RxBus.get().register(this);
            registered = true;
        }
        // Re-attaching runs this again; the adapter and item decoration guards in initViews avoid
        // duplicates.
        initViews();
        bindListeners();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (registered) {
            try {
                // Cleared in finally even if unregister throws, so the next attach registers
                // again.
                RxBus.get().unregister(this);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                registered = false;
            }
        }
    }

    /**
     * A tap on the root posts the same visibility event that cancel posts in full mode; the screen
     * listening on that tag decides what happens.
     */
    @OnClick(R.id.cl_input_root)
    public void clickRoot() {
        RxBus.get().post("community_set_input_layout_visible", CommunityEvents.SET_INPUT_LAYOUT_VISIBLE);
    }

    @OnClick(R.id.tv_cancel)
    public void clickCancel() {
        // In compact mode this view is the "发表评论" title label, so only full mode treats it as a
        // back action.
        if (fullInputMode) {
            RxBus.get().post("community_set_input_layout_visible", CommunityEvents.SET_INPUT_LAYOUT_VISIBLE);
        }
    }

    @OnClick(R.id.tv_input_send)
    public void clickSend() {
        sendContent();
    }

    @OnClick(R.id.ib_at)
    public void clickAt() {
        if (clickGuard.isFastClick("clickAt")) {
            return;
        }
        // The button path inserts the mention at the cursor instead of replacing a typed '@' (see
        // case 11 of handleActivityResult).
        insertingAt = false;
        if (targetType == 6) {
            AtContactActivity.startForResult((Activity) getContext(), targetId);
        } else {
            AtContactActivity.start((Activity) getContext());
        }
    }

    @OnClick(R.id.ib_extension)
    public void clickExtension() {
        if (clickGuard.isFastClick("clickExtension")) {
            return;
        }
        toggleExtension();
    }

    @OnClick(R.id.ib_input_photo)
    public void clickPhoto() {
        if (clickGuard.isFastClick("clickPhoto")) {
            return;
        }
        // 隐藏输入法
        AppHelper.hideKeyboardForView((Activity) getContext(), mEtInput);
        // The keyboard is hidden first so the dialog is not covered by it.
        mediaPicker.show();
    }

    @OnClick(R.id.ib_input_expression)
    public void clickExpression() {
        if (clickGuard.isFastClick("clickExpression")) {
            return;
        }
        // Passes the current attachments' urlOrResId values as strings, together with the limit of
        // 6, to the sticker picker.
        ArrayList<String> choiceList = new ArrayList<>();
        List<UploadImageItem> items = UploadCache.getInstance().getItems();
        for (UploadImageItem item : items) {
            if (item != null) {
                choiceList.add(String.valueOf(item.getUrlOrResId()));
            }
        }
        AppPicSelectActivity.start((Activity) getContext(), 6, choiceList);
    }

    /**
     * Switches between compact mode (wrap-content height, rounded background, 13sp text, header
     * height 0) and full mode (match-parent height, title shown, 15sp text, 46dp header). In full
     * mode the header gets a status-bar top margin when fullScreen is set. Both branches end by
     * resizing the editor through refreshInputHeight.
     */
    private void toggleExtension() {
        MarginLayoutParams editParams = (MarginLayoutParams) mEtInput.getLayoutParams();
        MarginLayoutParams moveTopParams = (MarginLayoutParams) mIbExtension.getLayoutParams();
        ViewGroup.LayoutParams selfParams = getLayoutParams();
        MarginLayoutParams cancelParams = (MarginLayoutParams) mTvCancel.getLayoutParams();
        if (fullInputMode) {
            fullInputMode = false;
            mTvCancel.setText("发表评论");
            mTvCancel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvCancel.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.dp_12),
                    mTvCancel.getPaddingTop(),
                    mTvCancel.getPaddingEnd(),
                    mTvCancel.getPaddingBottom());
            setBackgroundResource(R.drawable.shape_white_rect_top_r16);
            mTvTitle.setVisibility(View.GONE);
            selfParams.height = LayoutParams.WRAP_CONTENT;
            setLayoutParams(selfParams);
            editParams.topMargin = 0;
            mEtInput.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.dp_15),
                    getContext().getResources().getDimensionPixelSize(R.dimen.dp_15),
                    getContext().getResources().getDimensionPixelSize(R.dimen.dp_15),
                    getContext().getResources().getDimensionPixelSize(R.dimen.dp_15));
            mEtInput.setTextSize(13);
            mEtInput.setBackgroundResource(R.drawable.shape_input_content);
            mIbExtension.setImageResource(R.mipmap.ic_input_expand);
            cancelParams.topMargin = 0;
            cancelParams.height = LayoutParams.WRAP_CONTENT;
            moveTopParams.topMargin = 0;
            moveTopParams.height = 0;
        } else {
            if (statusBarHeight == 0) {
                // statusBarHeight is read below for the header margin. updateLayoutHeight fills
                // it, unless the view is GONE, in which case it stays 0.
                updateLayoutHeight(false);
            }
            fullInputMode = true;
            mTvCancel.setText("");
            mTvCancel.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_input_back, 0, 0, 0);
            mTvCancel.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.dp_15),
                    mTvCancel.getPaddingTop(),
                    mTvCancel.getPaddingEnd(),
                    mTvCancel.getPaddingBottom());
            setBackgroundResource(R.color.white);
            mTvTitle.setVisibility(View.VISIBLE);
            selfParams.height = LayoutParams.MATCH_PARENT;
            setLayoutParams(selfParams);
            editParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_16);
            mEtInput.setPadding(0, 0, 0, 0);
            mEtInput.setTextSize(15);
            mEtInput.setBackgroundResource(R.color.grey_f6f6f6);
            mIbExtension.setImageResource(R.mipmap.ic_input_back_normal);
            if (fullScreen) {
                cancelParams.topMargin = statusBarHeight;
                moveTopParams.topMargin = statusBarHeight;
            } else {
                cancelParams.topMargin = 0;
                moveTopParams.topMargin = 0;
            }
            cancelParams.height = getResources().getDimensionPixelSize(R.dimen.dp_46);
            moveTopParams.height = getResources().getDimensionPixelSize(R.dimen.dp_46);
        }
        refreshInputHeight();
    }

    /**
     * 按当前可用高度和图片区域高度分配编辑框高度。
     */
    private void refreshInputHeight() {
        int height = availableHeight;
        int imageHeight;
        if (imageAdapter.getItemCount() > 0) {
            if (imageListHeight == 0) {
                // The strip is measured once at natural size and then cached in imageListHeight.
                mRcvInputImg.measure(unspecifiedSpec, unspecifiedSpec);
                imageListHeight = mRcvInputImg.getMeasuredHeight();
            }
            height -= imageListHeight;
        }
        if (height <= 0) {
            return;
        }
        if (fullInputMode && extensionVisible) {
            MarginLayoutParams editParams = (MarginLayoutParams) mEtInput.getLayoutParams();
            editParams.height = height - editParams.topMargin;
            mEtInput.setLayoutParams(editParams);
        } else {
            mEtInput.setMaxHeight(Math.min(height, maxInputHeight));
            ViewGroup.LayoutParams params = mEtInput.getLayoutParams();
            // Compact mode lets the editor wrap its text up to the max height, undoing any fixed
            // height left from full mode.
            params.height = LayoutParams.WRAP_CONTENT;
            mEtInput.setLayoutParams(params);
        }
    }

    /**
     * 回复评论
     */
    private void sendContent() {
        if (clickGuard.isFastClick("clickSend")) {
            return;
        }
        if (UrlRouter.requireLogin(getContext())) {
            return;
        }
        if (TextUtils.isEmpty(mEtInput.getRichText().trim())) {
            AppHelper.showShortToast(getContext(), "请输入内容!");
            return;
        }
        ReplyEvent replyEvent = new ReplyEvent();
        replyEvent.setReplyIndex(replyIndex);
        replyEvent.setContent(mEtInput.getRichText().trim());
        replyEvent.setTargetId(targetId);
        // getMainType and getSubType derive both values from the same targetType.
        replyEvent.setMainType(DraftBoxItem.getMainType(targetType));
        replyEvent.setSubType(DraftBoxItem.getSubType(targetType));
        replyEvent.setSourceType(sourceType);
        replyEvent.setReplyUserNickname(replyUserNickname);
        RxBus.get().post(sendTag, replyEvent);
    }

    private void bindListeners() {
        // Typing '@' in the editor opens the mention picker in replace mode.
        mEtInput.setOnInputAtCharListener(this::openAtContact);
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts plain-text characters. The counter turns red at exactly 1000, so 999
                // stays grey.
                int length = mEtInput.getText().toString().length();
                mTvInputLength.setText(String.valueOf(length));
                if (length == 1000) {
                    mTvInputLength.setTextColor(ContextCompat.getColor(getContext(), R.color.red_FF6565));
                } else {
                    mTvInputLength.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_6b6e7d));
                }
            }
        });
        // Tapping an attachment opens the editor screen at that position; adapter changes refresh
        // the photo and sticker buttons.
        imageAdapter.setOnItemClickListener(this::openPicModify);
        imageAdapter.setListener(this::refreshImageButtons);
        mediaPicker.setItemClickListener(this::onPicSelect);
    }

    private void openAtContact() {
        // With mentions disabled, a typed '@' stays as plain text and no picker opens.
        if (atEnabled) {
            insertingAt = true;
            if (targetType == 6) {
                AtContactActivity.startForResult((Activity) getContext(), targetId);
            } else {
                AtContactActivity.start((Activity) getContext());
            }
        }
    }

    private void openPicModify(View view, int position) {
        AppHelper.hideKeyboardForView((Activity) getContext(), mEtInput);
        PicUploadModifyActivity.start((Activity) getContext(), position);
    }

    /**
     * The dialog is dismissed first. Camera and video are refused with a toast once six
     * attachments exist; the gallery gets the limit of 6 and the original-size flag.
     */
    private void onPicSelect(View view, int position) {
        mediaPicker.dismissWithAnimation();
        switch (mediaPicker.getItem(position).getValue()) {
            case 2:
                if (UploadCache.getInstance().getItems().size() == 6) {
                    AppHelper.showShortToast(getContext(), getContext().getString(R.string.t_max_select_count, 6));
                    return;
                }
                AppHelper.pickVideo((Activity) getContext());
                break;

            case 1:
                if (UploadCache.getInstance().getItems().size() == 6) {
                    AppHelper.showShortToast(getContext(), getContext().getString(R.string.t_max_select_count, 6));
                    return;
                }
                cameraPath = AppHelper.takePhoto((Activity) getContext());
                break;

            case 0:
                PicSelectActivity.startWithOriginal((Activity) getContext(), 6, false, canUploadOriginal);
                break;

            default:
        }
    }

    /**
     * Processes the file into a newly named file under the image directory off the calling path.
     * The callback then queues the result onto the main thread; imageType is passed through
     * unchanged, and in this class 0 is used for photos and 1 for videos.
     */
    public void compressAndAdd(String path, int imageType) {
        // 压缩处理
        CommonActions.processImageAsync(getContext(), path, imageType,
                FileUtils.getImageDir(getContext()) + FileUtils.createImageName(),
                null, (code, resizePath, originPath) -> onCompressed(imageType, code, resizePath, originPath));
    }

    /**
     * Only resizePath is used; code and originPath do not affect the result.
     */
    private void onCompressed(int imageType, int code, String resizePath, String originPath) {
        addImageAsync(resizePath, imageType);
    }

    /**
     * 显示软键盘
     */
    private void showKeyboardDelayed() {
        AppHelper.showSoftInput(mEtInput, (Activity) getContext());
    }

    /**
     * 在主线程中添加图片数据
     */
    private void addImageAsync(String path, int imageType) {
        // The processing callback may arrive off the main thread; posting keeps the list and
        // adapter changes on the main thread.
        ThreadManager.getInstance().postToMain(() -> addUploadImage(path, imageType));
    }

    /**
     * Appends to UploadCache and to the adapter in the same order, keeping indices aligned for
     * removeImagesFrom and the modify screen's position.
     */
    private void addUploadImage(String path, int imageType) {
        UploadImageItem item = new UploadImageItem();
        item.setUrlOrResId(path);
        item.setImageType(imageType);
        UploadCache.getInstance().getItems().add(item);
        imageAdapter.addItem(item);
        refreshImageButtons();
        refreshInputHeight();
    }

    private void refreshImageButtons() {
        // The strip is hidden when empty; at exactly six items the photo and sticker buttons are
        // greyed out and disabled.
        if (imageAdapter.getItemCount() > 0) {
            mRcvInputImg.setVisibility(View.VISIBLE);
        } else {
            mRcvInputImg.setVisibility(View.GONE);
        }
        if (imageAdapter.getItemCount() == 6) {
            mIbInputPhoto.setImageResource(R.mipmap.ic_input_photo_disable);
            mIbInputExpression.setImageResource(R.mipmap.ic_input_expression_disable);
            mIbInputPhoto.setEnabled(false);
            mIbInputExpression.setEnabled(false);
        } else {
            mIbInputPhoto.setImageResource(R.mipmap.ic_input_photo_normal);
            mIbInputExpression.setImageResource(R.mipmap.ic_input_expression_normal);
            mIbInputPhoto.setEnabled(true);
            mIbInputExpression.setEnabled(true);
        }
    }

    /**
     * Every visibility change goes through applyVisibility with the keyboard shown.
     */
    @Override
    public void setVisibility(int visibility) {
        applyVisibility(visibility, true);
    }

    /**
     * Hiding with GONE clears topic and course data and leaves full mode. Re-applying the current
     * visibility either restores the draft again and shows the keyboard, or only hides the
     * keyboard. An actual change before views are bound only records a pending show. After
     * binding, a change that hides the panel saves and clears through reset; a show restores the
     * draft.
     */
    public void applyVisibility(int visibility, boolean showKeyboard) {
        if (visibility == View.GONE) {
            topicN = null;
            topicInfo = null;
            courseInfo = null;
            if (fullInputMode) {
                toggleExtension();
            }
        }
        if (getVisibility() == visibility) {
            if (visibility == View.VISIBLE) {
                // Before initViews has run, the show is deferred; initViews applies it.
                if (mEtInput == null) {
                    pendingVisible = true;
                } else {
                    restoreDraft();
                    completeSend = false;
                    if (showKeyboard) {
                        AppHelper.showSoftInput(mEtInput, (Activity) getContext());
                    }
                }
            } else {
                AppHelper.hideKeyboardForView((Activity) getContext(), mEtInput);
            }
            return;
        }
        super.setVisibility(visibility);
        if (mEtInput == null) {
            if (visibility == View.VISIBLE) {
                pendingVisible = true;
            }
            return;
        }
        if (visibility != View.VISIBLE) {
            // INVISIBLE also lands here, so it saves and clears like GONE but keeps the topic
            // fields.
            reset(true, true);
        } else {
            completeSend = false;
            restoreDraft();
            if (showKeyboard) {
                AppHelper.showSoftInput(mEtInput, (Activity) getContext());
            }
        }
    }

    /**
     * 输入框控件初始化
     */
    private void initViews() {
        // Binds the annotated views and OnClick handlers to this layout.
        ButterKnife.bind(this, this);
        maxInputHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_87);
        LinearLayoutManager imgLM = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mRcvInputImg.setLayoutManager(imgLM);
        // Re-attachment would otherwise stack a second spacing decoration.
        if (mRcvInputImg.getItemDecorationCount() == 0) {
            mRcvInputImg.addItemDecoration(new SpacingItemDecoration.Builder(getContext())
                    .setColorRes(R.color.grey_f6f6f6)
                    .setHeightRes(R.dimen.five_dp)
                    .build());
        }
        // Fits six tiles and five gaps into the width minus side margins. Example: 1080 - 2*36 -
        // 5*15 = 933, and 933/6 = 155 px by integer division. A non-Activity context leaves the
        // width 0.
        int itemWidth = 0;
        if (getContext() instanceof Activity) {
            itemWidth = (ScreenUtils.getScreenWidth((Activity) getContext())
                    - getContext().getResources().getDimensionPixelSize(R.dimen.dp_12) * 2
                    - getContext().getResources().getDimensionPixelSize(R.dimen.five_dp) * 5) / 6;
        }
        // The existing adapter is reused on re-attach so its items are kept.
        if (imageAdapter == null) {
            imageAdapter = new UploadImageAdapter(getContext(), itemWidth);
        }
        mRcvInputImg.setAdapter(imageAdapter);
        // A new dialog is built on every attach, using the current selectVideoEnabled value.
        mediaPicker = new MediaTypeDialog(getContext(), this, selectVideoEnabled);
        // Applies a show that was requested before the views existed.
        if (pendingVisible) {
            AppHelper.showSoftInput(mEtInput, (Activity) getContext());
            restoreDraft();
        }
        mIbExtension.setVisibility(extensionVisible ? View.VISIBLE : View.GONE);
        if (!atEnabled) {
            mIbAt.setVisibility(View.GONE);
        }
        pendingVisible = false;
    }


    /**
     * Loads the draft for the current (targetType, targetId) pair. Saved attachments are
     * re-processed through compressAndAdd, so they appear later and are appended after any current
     * items. The text is restored with the cursor placed at the end.
     */
    public void restoreDraft() {
        if (targetType == -1 || draftCache == null) {
            return;
        }
        DraftBoxItem draft = draftCache.get(targetType, targetId);
        if (draft == null) {
            return;
        }
        ArrayList<UploadImageItem> images = JsonUtils.fromJson(draft.getImgs(),
                new TypeToken<ArrayList<UploadImageItem>>() {
                });
        if (images != null) {
            addDraftImages(images);
        }
        mEtInput.setRichText(draft.getContent());
        mEtInput.setSelection(mEtInput.getText().toString().length());
    }

    /**
     * Each image goes through processing and the async add, so they may not arrive in list order.
     */
    public void addDraftImages(ArrayList<UploadImageItem> images) {
        for (int i = 0; i < images.size(); i++) {
            compressAndAdd(String.valueOf(images.get(i).getUrlOrResId()), images.get(i).getImageType());
        }
    }

    /**
     * 恢复和刷新图片，更新图片按钮状态
     */
    public void refreshImages() {
        // Rebuilds the adapter from UploadCache after another screen has edited that shared list.
        imageAdapter.clear();
        imageAdapter.addAll(UploadCache.getInstance().getItems());
        refreshImageButtons();
        refreshInputHeight();
    }

    /**
     * 回调，处理图片选中
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are ignored before attachment and while the panel is GONE.
        if (imageAdapter == null) return;
        if (getVisibility() == GONE) return;
        switch (requestCode) {
            // Request 99: another screen changed the shared list, so the strip is rebuilt.
            case 99:
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                refreshImages();
                break;

            // Request 22: reorders from changeIndex using the returned choiceList.
            case 22:
                if (resultCode != Activity.RESULT_OK || data == null) {
                    break;
                }
                reorderImages(data.getIntExtra("changeIndex", 0),
                        data.getStringArrayListExtra("choiceList"));
                break;

            // Request 100: items from changeIndex onward are re-processed; missing data means
            // index 0, so every item is redone.
            case 100:
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                removeImagesFrom(data != null ? data.getIntExtra("changeIndex", 0) : 0);
                break;

            // Request 101: the camera returned, and cameraPath is processed as a photo.
            case 101:
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                addCameraImage();
                break;

            // Request 103: a picked video. It is resolved to a file path, and an empty path shows
            // a toast.
            case 103:
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                // 选取视频
                if (data == null) {
                    break;
                }
                String videoPath = FileUtils.getPathFromUri(getContext(), data.getData());
                if (TextUtils.isEmpty(videoPath)) {
                    AppHelper.showShortToast(getContext(), getContext().getString(R.string.t_invoke_cannot_find_video_path));
                    break;
                }
                // Videos longer than 30 s first go to the trimmer, and the trimmed result returns
                // through request 15. Shorter ones are compressed directly.
                if (FileUtils.getVideoDuration(getContext(), videoPath) > 30000L) {
                    // 视频裁剪
                    VideoTrimmerActivity.launch((Activity) getContext(), videoPath);
                } else {
                    // Set before compressing so the RxBus success or failure result is accepted by
                    // this view.
                    pendingCompress = true;
                    VideoCompressor.compress(getContext(), videoPath);
                }
                break;

            // Request 15: the trimmer returned a path, which is processed as a video (type 1).
            case 15:
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                if (data == null) {
                    break;
                }
                final String trimmerPath = data.getStringExtra("trimmerPath");
                if (TextUtils.isEmpty(trimmerPath)) {
                    AppHelper.showShortToast(getContext(), getContext().getString(R.string.t_unknown_video_trimmer_path));
                    break;
                }
                // 处理视频
                compressAndAdd(trimmerPath, 1);
                break;

            // Request 11: a mention was picked; the userId falls back to -1 when the extra is
            // absent.
            case 11:
                // @某人
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                if (data == null) {
                    break;
                }
                int userId = data.getIntExtra("userId", -1);
                String userName = data.getStringExtra("userName");
                // The mention's display text and its formatted mention are both built by
                // MentionTextFormatter from the same name.
                if (insertingAt) {
                    // “@”后插入@信息
                    mEtInput.replacePrecedingText(MentionTextFormatter.getInstance().formatText(userName),
                            MentionTextFormatter.getInstance().formatMention(userName, userId));
                } else {
                    // 任意地方插入@信息
                    mEtInput.insertRichText(MentionTextFormatter.getInstance().formatText(userName),
                            MentionTextFormatter.getInstance().formatMention(userName, userId));
                }
                // 弹出键盘
                mEtInput.post(this::showKeyboardDelayed);
                break;

            default:
        }
    }

    /**
     * Uses the path saved by the last takePhoto call.
     */
    public void addCameraImage() {
        compressAndAdd(cameraPath, 0);
    }

    public void showKeyboard() {
        // Does nothing before the views are bound.
        if (mEtInput == null) return;
        AppHelper.showSoftInput(mEtInput, (Activity) getContext());
    }

    /**
     * 移除添加监听
     */
    public void removeLayoutListener(Activity activity) {
        // Must be given the same activity as addLayoutListener, since the listener is attached to
        // that activity's decor view.
        if (layoutChangeListener != null) {
            activity.getWindow().getDecorView()
                    .removeOnLayoutChangeListener(layoutChangeListener);
        }
    }

    /**
     * 关闭清理
     *
     * @param clearInput 是否清除输入框内容
     * @param hideInput  是否隐藏输入法
     */
    public void reset(boolean clearInput, boolean hideInput) {
        // 保存草稿
        saveDraft();
        targetType = -1;
        targetId = -1;
        if (hideInput) {
            AppHelper.hideKeyboardForView((Activity) getContext(), mEtInput);
        }
        if (mIbExtension == null) return;
        if (clearInput) {
            mEtInput.setText("");
            mEtInput.setHint("留下你想说的话");
            UploadCache.getInstance().reset();
            imageAdapter.clear();
            refreshImageButtons();
        }
        // Picture buttons are shown again for the next target, and full mode is left.
        setSelectPicBtnVisibility(true);
        if (fullInputMode) {
            toggleExtension();
        }
    }

    /**
     * Deletes the draft when a send completed, or when the text is blank and there are no
     * attachments. Otherwise it stores the rich text, the attachment list as JSON and the current
     * time. Type-0 items with a mapping in UploadCache are stored under their mapped path, in a
     * new item that carries only that path.
     */
    public void saveDraft() {
        if (completeSend || (mEtInput != null && TextUtils.isEmpty(mEtInput.getText().toString().trim())
                && ListUtils.isEmpty(UploadCache.getInstance().getItems()))) {
            completeSend = false;
            draftCache.delete(targetType, targetId);
        } else if (mEtInput != null) {
            DraftBoxItem draftBoxItem = new DraftBoxItem();
            List<UploadImageItem> uploadImageItems = new ArrayList<>();
            for (UploadImageItem item : UploadCache.getInstance().getItems()) {
                if (item.getImageType() == 0 && UploadCache.getInstance().containsKey(String.valueOf(item.getUrlOrResId()))) {
                    // 保存映射后的路径
                    UploadImageItem tempItem = new UploadImageItem();
                    tempItem.setUrlOrResId(UploadCache.getInstance().getMappedValue(String.valueOf(item.getUrlOrResId())));
                    uploadImageItems.add(tempItem);
                } else {
                    uploadImageItems.add(item);
                }
            }
            draftBoxItem.setType(targetType);
            draftBoxItem.setId(targetId);
            draftBoxItem.setImgs(JsonUtils.toJson(uploadImageItems));
            draftBoxItem.setContent(mEtInput.getRichText());
            draftBoxItem.setTime(System.currentTimeMillis());
            draftCache.save(draftBoxItem);
        }
    }

    /**
     * 重新排列图片列表顺序
     */
    public void reorderImages(int changeIndex, ArrayList<String> choiceList) {
        List<UploadImageItem> dawnBmps = UploadCache.getInstance().getItems();
        List<UploadImageItem> tempBmps = new ArrayList<>();
        for (int i = 0; i < changeIndex; i++) {
            tempBmps.add(dawnBmps.get(i));
        }
        for (int i = changeIndex; i < choiceList.size(); i++) {
            boolean isCachePos = false;
            for (int j = changeIndex; j < dawnBmps.size(); j++) {
                if (dawnBmps.get(j).getUrlOrResId().equals(choiceList.get(i))) {
                    tempBmps.add(dawnBmps.get(j));
                    isCachePos = true;
                    break;
                }
            }
            if (!isCachePos) {
                UploadImageItem item = new UploadImageItem();
                item.setImageType(2);
                item.setUrlOrResId(Integer.valueOf(choiceList.get(i)));
                tempBmps.add(item);
            }
        }
        dawnBmps.clear();
        dawnBmps.addAll(tempBmps);
        // The adapter is rebuilt only from changeIndex so its items keep the cache's order.
        imageAdapter.removeFrom(changeIndex);
        imageAdapter.addAll(dawnBmps.subList(changeIndex, dawnBmps.size()));
        refreshImageButtons();
        refreshInputHeight();
    }

    /**
     * A negative index is clamped to 0. Example: five items and index 2 remove items 2 to 4 from
     * the adapter and cache, then re-process those three. They come back asynchronously, in the
     * order their processing completes.
     */
    public void removeImagesFrom(int index) {
        if (index < 0) index = 0;
        List<UploadImageItem> unMapItems = new ArrayList<>(UploadCache.getInstance().getItems());
        imageAdapter.removeFrom(index);
        if (unMapItems.size() > index) {
            UploadCache.getInstance().getItems().subList(index, unMapItems.size()).clear();
        }
        for (int i = index; i < unMapItems.size(); i++) {
            compressAndAdd(String.valueOf(unMapItems.get(i).getUrlOrResId()), unMapItems.get(i).getImageType());
        }
    }

    @Subscribe(tags = {@Tag("rxbus_compress_failure")}, thread = EventThread.MAIN_THREAD)
    public void compressFailure(String originalPath) {
        // Ignored unless this view started a compression and is still shown; clearing the flag
        // handles one result per request.
        if (!pendingCompress || getVisibility() == GONE) return;
        pendingCompress = false;
        // 提示用户视频压缩失败
        RxBus.get().post("showToast", getContext().getString(R.string.t_compress_video_fail));
    }

    @Subscribe(tags = {@Tag("rxbus_compress_success")}, thread = EventThread.MAIN_THREAD)
    public void compressSuccess(String compressPath) {
        // The compressed file then goes through the normal processing as a video.
        if (!pendingCompress || getVisibility() == GONE) return;
        pendingCompress = false;
        // 视频压缩成功，添加本地视频
        compressAndAdd(compressPath, 1);
    }

    /**
     * 绑定监听
     */
    public void addLayoutListener(Activity activity) {
        if (layoutChangeListener == null) {
            layoutChangeListener = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    onLayoutChange(activity, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        }
        activity.getWindow().getDecorView().addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * Skips callbacks whose decor bottom, old bottom and visible-frame bottom all repeat. The
     * keyboard counts as open when the gap below the visible frame exceeds the navigation bar.
     * Example: bottom 2340, frame bottom 1500, bar 130 gives 840 > 130, so open. A first layout
     * with a zero bottom is treated as open.
     */
    private void onLayoutChange(Activity activity, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        visibleFrame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        if (lastVisibleBottom == visibleFrame.bottom
                && lastBottom == bottom
                && lastOldBottom == oldBottom) {
            return;
        }
        lastVisibleBottom = visibleFrame.bottom;
        lastBottom = bottom;
        lastOldBottom = oldBottom;
        boolean keyboardVisible;
        int navigationBarHeight = ScreenUtils.getNavigationBarHeight(activity);
        if (bottom == 0 || oldBottom == 0) {
            // 初始化
            keyboardVisible = true;
        } else if (bottom - visibleFrame.bottom > navigationBarHeight) {
            // 通过屏幕底部到可视区域的底部距离是否大于导航栏高度判断
            keyboardVisible = true;
        } else {
            keyboardVisible = false;
        }
        updateLayoutHeight(keyboardVisible);
    }

    /**
     * Example: screen 2340, status bar 80, 46dp header 138 and @ row 120 give 2002. An 800
     * keyboard leaves 1202, and a 150 strip leaves 1052. Full mode with a 48 top margin then sets
     * the editor height to 1004. Nothing is done while GONE.
     */
    private void updateLayoutHeight(boolean keyboardVisible) {
        if (getVisibility() == GONE) {
            return;
        }
        if (statusBarHeight == 0) {
            statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        }
        if (screenHeight == 0) {
            screenHeight = ScreenUtils.getScreenHeight((Activity) getContext());
            if (!ScreenUtils.hasNavigationBar((Activity) getContext())) {
                screenHeight += ScreenUtils.getNavigationBarHeight((Activity) getContext());
            }
        }
        availableHeight = screenHeight - statusBarHeight
                - getResources().getDimensionPixelSize(R.dimen.dp_46);
        // This local holds the @ button row height; the keyboard-hidden branch below subtracts the
        // field set by setBottomHeight instead.
        final int bottomHeight;
        if (atButtonHeight == 0) {
            mIbAt.measure(unspecifiedSpec, unspecifiedSpec);
            atButtonHeight = mIbAt.getMeasuredHeight();
        }
        bottomHeight = atButtonHeight;
        availableHeight -= bottomHeight;
        if (keyboardVisible) {
            int keyboardHeight = ScreenUtils.getKeyboardHeight((Activity) getContext());
            availableHeight -= keyboardHeight;
            // In fullScreen the panel is lifted above the keyboard by a bottom margin equal to its
            // height.
            if (fullScreen) {
                MarginLayoutParams selfParams = (MarginLayoutParams) getLayoutParams();
                selfParams.bottomMargin = keyboardHeight;
                setLayoutParams(selfParams);
            }
        } else {
            availableHeight -= this.bottomHeight;
            if (fullScreen) {
                MarginLayoutParams selfParams = (MarginLayoutParams) getLayoutParams();
                selfParams.bottomMargin = 0;
                setLayoutParams(selfParams);
            }
        }
        int height = availableHeight;
        if (imageAdapter.getItemCount() > 0) {
            if (imageListHeight == 0) {
                mRcvInputImg.measure(unspecifiedSpec, unspecifiedSpec);
                imageListHeight = mRcvInputImg.getMeasuredHeight();
            }
            height -= imageListHeight;
        }
        if (fullInputMode && extensionVisible) {
            MarginLayoutParams editParams = (MarginLayoutParams) mEtInput.getLayoutParams();
            editParams.height = height - editParams.topMargin;
            mEtInput.setLayoutParams(editParams);
        } else {
            mEtInput.setMaxHeight(Math.min(height, maxInputHeight));
        }
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        // Before the views are bound the watcher is dropped, not queued.
        if (mEtInput != null) {
            mEtInput.addTextChangedListener(textWatcher);
        }
    }

    public void setCourseInfo(CourseInfo info) {
        this.courseInfo = info;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch so it does not reach views behind the panel.
        return true;
    }

    /**
     * 显示draft上的草稿内容
     */
    public void setDraft(InputEvent draft, boolean updateInfo) {
        if (draft == null) return;
        if (updateInfo) {
            this.topicInfo = draft.getTopicInfo();
            this.topicN = draft.getTopicN();
        }
        setSelectPicBtnVisibility(draft.isShowSelectPic());
        setReplyTarget(draft.getTargetType(), draft.getTargetId(), draft.getSourceType());
        replyIndex = draft.getReplyIndex();
    }

    public void setDraft(InputEvent draft) {
        setDraft(draft, true);
    }

    public void setTopicInfo(TopicsSharingInfo info) {
        this.topicInfo = info;
    }

    public void setTopicN(TopicN topicN) {
        this.topicN = topicN;
    }

    public void setEnableAt(boolean enabled) {
        atEnabled = enabled;
        if (mIbAt != null) {
            // INVISIBLE keeps the button's space in the row; initViews uses GONE instead.
            mIbAt.setVisibility(enabled ? VISIBLE : INVISIBLE);
        }
    }

    public void setEnableSelectVideo(boolean enableSelectVideo) {
        // The stored flag applies to dialogs built later by initViews; an existing dialog is
        // updated directly.
        selectVideoEnabled = enableSelectVideo;
        if (mediaPicker != null) {
            mediaPicker.setVideoItem(enableSelectVideo);
        }
    }

    public void setHint(String hint) {
        if (mEtInput != null) {
            mEtInput.setHint(hint);
        }
    }

    public boolean isFullInputMode() {
        return fullInputMode;
    }

    public void setNeedShowExtension(boolean needShowExtension) {
        // Also read by the height logic: without the extension, full-mode sizing is skipped and
        // the compact cap is used.
        extensionVisible = needShowExtension;
        if (mIbExtension != null) {
            mIbExtension.setVisibility(needShowExtension ? VISIBLE : GONE);
        }
    }

    public void setSelectPicBtnVisibility(boolean visible) {
        if (mIbInputExpression == null) return;
        int visibility = visible ? VISIBLE : GONE;
        mIbInputExpression.setVisibility(visibility);
        mIbInputPhoto.setVisibility(visibility);
        // Hiding the buttons also empties the adapter.
        if (visibility != VISIBLE) {
            //删除图片
            imageAdapter.clear();
        }
    }

    /**
     * 底部距离
     *
     * @param bottom
     */
    public void setBottomHeight(int bottom) {
        // Read only when the keyboard is judged hidden in updateLayoutHeight.
        bottomHeight = bottom;
    }

    public void setReplyTarget(int targetType, int targetId, int sourceType) {
        this.targetType = targetType;
        this.targetId = targetId;
        // The index starts at 0 for a new target; setDraft may overwrite it afterwards.
        this.replyIndex = 0;
        this.sourceType = sourceType;
    }

    public boolean isSameTarget(int targetType, int targetId) {
        return this.targetType == targetType && this.targetId == targetId;
    }

    public boolean isSameDraft(InputEvent draft) {
        // The reply index must also match, so two replies to the same target with different
        // indices count as different drafts.
        return targetType == draft.getTargetType()
                && targetId == draft.getTargetId()
                && replyIndex == draft.getReplyIndex();
    }

    public void setCompleteSend(boolean send) {
        // true makes the next saveDraft delete the draft for the current target.
        completeSend = send;
    }

    public void setSendSubscribeTag(String tag) {
        sendTag = tag;
    }

    public void setCanUploadOriginal(boolean canUploadOriginal) {
        this.canUploadOriginal = canUploadOriginal;
    }

    public void setReplyUserNickname(String replyUserNickname) {
        this.replyUserNickname = replyUserNickname;
    }

    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

    public void setFullScreen(boolean fullScreen) {
        // Read by toggleExtension and updateLayoutHeight, so it should be set before full mode is
        // entered.
        this.fullScreen = fullScreen;
    }
}
