/*
 * Runs a chat screen with one consultant: a message list, a text and emotion input bar, and, for
 * users with the permission checked in bindViews, a panel of quick-reply categories and formats.
 * Message loading, sending and uploads go to ConsultantChatPresenter, which calls back through the
 * PlayerView methods to finish refreshes, scroll the chat and switch input modes. Picked images,
 * camera shots and videos return through onActivityResult, while compression results and
 * quick-reply previews arrive as bus events. The fragment registers with AppDataManager in
 * initData and unregisters in onDestroy, and the preview dialog is rebuilt from JSON each time a
 * preview event arrives.
 */
package com.belvelix.cgxueba.view.home_message.view;

import app.util.ClickUtils;
import keyboard.EmotionKeyboardBuilder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.emotionkeyboard.EmotionKeyboardLayout;
import com.example.emotionkeyboard.view.manager.AppPicSelectActivity;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.common.rxbus.ConsultantConvenientDialogData;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.view.pic_select.view.PicSelectActivity;
import com.belvelix.cgxueba.view.video.VideoTrimmerActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import emotionpanel.EmotionPanel;

import app.base.CoreFragment;
import app.bus.AppDataManager;
import app.consult3.ConsultantChatPresenter;
import app.dialog2.MediaTypeDialog;
import app.emotion.EmotionHelper;
import app.image.ImageLoader;
import app.playback.PlayerView;
import app.popup.DropdownPopup;
import app.popup.ListItem;
import app.session.UserSession;
import app.util.ActivityHelper;
import app.util.AppHelper;
import app.util.FileUtils;
import app.util.ListUtils;
import app.util2.TopicMediaLoader;
import app.util2.UploadCache;
import app.util2.UrlRouter;

import apiconfig.ApiClient;

import video.VideoCompressor;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.decoration.SpacingItemDecoration;
import net.evmedor.androidbaseconfig.widget.rich.RichEditText;
import net.evmedor.retrofit.bean.res.MultitypeCombineModel;
import net.evmedor.retrofit.bean.res.PlainImageVideoModel;
import net.evmedor.retrofit.bean.res.SystemHyperFormateModel;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;

import richtext.RichTextBinder;

import org.xmlpull.v1.XmlPullParser;

import json.JsonUtils;

/**
 * Hosts the consultant chat and acts as the view that ConsultantChatPresenter drives.
 */
public class ConsultantFragment extends CoreFragment implements OnRefreshListener, PlayerView {

    @BindView(R.id.rcv_chat)
    RecyclerView mRcvChat;
    @BindView(R.id.refresh_convenient)
    CustomSmartRefreshLayout mConvenientRefreshLayout;
    @BindView(R.id.rcv_convenient_classify)
    RecyclerView mRcvConvenientOperation;
    @BindView(R.id.rcv_convenient_format_data)
    RecyclerView mRcvConvenientData;
    @BindView(R.id.rl_convenient_operation)
    RelativeLayout mRlConvenientOperation;
    @BindView(R.id.et_sendmessage)
    RichEditText mEtInput;
    @BindView(R.id.rl_edittext)
    RelativeLayout mRlInputRoot;
    @BindView(R.id.emotion_keyBoard)
    EmotionKeyboardLayout mEmotionKeyboardLayout;
    @BindView(R.id.refreshLayout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.lr_info_root)
    LinearLayout mLlRoot;
    @BindView(R.id.ib_emotion)
    ImageButton mIbEmotion;
    @BindView(R.id.ll_tb_right)
    LinearLayout mLlTbRight;
    @BindView(R.id.tv_tb_back)
    TextView mTvTbBack;
    @BindView(R.id.tv_tb_title)
    TextView mTvTitle;
    @BindView(R.id.rl_convenient_send)
    RelativeLayout mRlConvenientSend;

    /**
     * Set once in bindViews from UserSession; when false, the quick-reply bars are never shown or
     * hidden by this class.
     */
    private boolean convenientEnabled;
    /**
     * Same instance as the base class's presenter field, kept with its concrete type so the
     * chat-specific calls need no cast.
     */
    private ConsultantChatPresenter chatPresenter;
    /**
     * Created in initEmotionKeyboard; updateInputVisibility dereferences it, so that method must
     * not run before bindViews.
     */
    private EmotionKeyboardBuilder keyboardManager;
    private DropdownPopup popupMenu;
    private MediaTypeDialog actionSheet;
    /**
     * Preview dialog built by showDialogConvenientData; replaced on each event and dismissed in
     * onDestroy.
     */
    private Dialog dialog;
    /**
     * Set when the camera is launched from the action sheet and read back when the result with
     * request code 101 arrives.
     */
    private String cameraImagePath;

    /**
     * Packs the chat partner's id and name and the caller's origin code into the arguments under
     * the keys "chatWithUserId", "chatWithUserName" and "from".
     */
    public static ConsultantFragment newInstance(int from, int consultantId, String consultantName) {
        Bundle bundle = new Bundle();
        bundle.putInt("chatWithUserId", consultantId);
        bundle.putString("chatWithUserName", consultantName);
        bundle.putInt("from", from);
        ConsultantFragment fragment = new ConsultantFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consultant;
    }

    @Override
    protected void initData() {
        // Assigns both the base field and chatPresenter, then registers with the bus so the
        // @Subscribe methods below start receiving events.
        presenter = chatPresenter = new ConsultantChatPresenter(hostActivity, this);
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void initViews() {
    }


    @Override
    protected void bindViews(View root) {
        // Clears the notification with id 3 when the chat opens.
        ActivityHelper.cancelNotification(hostActivity, 3);
        // The quick-reply bar starts hidden in the layout and is shown only for users with purview
        // 1.
        convenientEnabled = UserSession.getInstance().hasPurview(1);
        if (convenientEnabled) {
            mRlConvenientOperation.setVisibility(View.VISIBLE);
        }
        // initEmotionKeyboard runs before initRecyclerViews and before any input-mode switch,
        // because updateInputVisibility relies on keyboardManager.
        initToolbar();
        initEmotionKeyboard();
        initRecyclerViews();
    }

    @Override
    public View getRootView() {
        return mLlRoot;
    }

    @Override
    public void finishFormatLoadMore(boolean success) {
        // Ends the quick-reply list's load-more; CustomSmartRefreshLayout.autoLoadMore calls
        // finishLoadMore.
        mConvenientRefreshLayout.autoLoadMore(0, success);
    }

    /**
     * 结束消息列表的刷新
     */
    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }


    @Override
    public void setFormatsNoMoreData(boolean noMoreData) {
        mConvenientRefreshLayout.setNoMoreData(noMoreData);
    }


    /**
     * 按偏移量滚动消息列表
     */
    @Override
    public void scrollChatBy(int dy) {
        // Scrolls by pixels along the vertical axis only; the horizontal offset is always 0.
        mRcvChat.scrollBy(0, dy);
    }

    /**
     * 滚动消息列表到指定位置
     */
    @Override
    public void scrollChatToPosition(int offset) {
        // The presenter may call this after the views are gone, so a missing list is ignored.
        if (mRcvChat == null) {
            return;
        }
        mRcvChat.scrollToPosition(offset);
        // The scroll is repeated 100 ms later through scrollChatTo, which checks the list for null
        // again because the views may be released within that delay.
        mRcvChat.postDelayed(() -> scrollChatTo(offset), 100);
    }


    @Override
    public void finish() {
        hostActivity.finish();
    }

    /**
     * 切换到快捷发送状态
     */
    @Override
    public void showConvenientSend() {
        // Hides the text input and category bar and shows the quick-send bar, but only when
        // convenientEnabled is true.
        updateInputVisibility(false);
    }

    @Override
    public void runOnUi(Runnable runnable) {
        // Posting through a bound view queues the runnable on the main thread, so the presenter
        // can call this from a background thread.
        mRcvConvenientData.post(runnable);
    }

    /**
     * 创建返回RootView的富文本View，并设置顶部间距
     */
    private void addHtmlText(LinearLayout rootView, String json) {
        // The TextView takes its styling from the root element of the layout resource through
        // getLayoutAttributes, not by inflating it.
        TextView tv = new TextView(hostActivity, getLayoutAttributes(R.layout.item_consultant_chat_html_text_receive));
        // RichTextBinder turns the JSON payload into the formatted text of the view.
        RichTextBinder.bind(hostActivity, tv, json);
        rootView.addView(applyTopMargin(tv));
    }

    /**
     * 创建返回RootView的普通文本View，并设置顶部间距
     */
    private void addPlainText(LinearLayout rootView, String json) {
        TextView tv = new TextView(hostActivity, getLayoutAttributes(R.layout.item_consultant_chat_html_text_receive));
        // The payload is shown as literal text without parsing.
        tv.setText(json);
        rootView.addView(applyTopMargin(tv));
    }

    /**
     * 创建返回RootView的链接文本View，并设置顶部间距
     */
    private void addLinkText(LinearLayout rootView, String json) {
        SystemHyperFormateModel retModel = JsonUtils.fromJson(json, SystemHyperFormateModel.class);
        // Unparseable JSON adds nothing to the dialog.
        if (retModel == null) {
            return;
        }
        TextView tv = new TextView(hostActivity, getLayoutAttributes(R.layout.item_consultant_chat_link_text_receive));
        tv.setText(retModel.getContentOrTitle());
        String chatUrl = retModel.getJumpLinkUrl();
        // The URL is captured when the view is built; clicking opens it through WebViewActivity
        // with sharing turned off.
        tv.setOnClickListener(view -> openWebLink(chatUrl, view));
        rootView.addView(applyTopMargin(tv));
    }


    /**
     * 创建返回RootView的图片View，并设置顶部间距
     */
    private void addImageView(LinearLayout rootView, String json) {

        PlainImageVideoModel retModel = JsonUtils.fromJson(json, PlainImageVideoModel.class);
        if (retModel == null) {
            return;
        }
        ImageView imageView = new ImageView(hostActivity, getLayoutAttributes(R.layout.item_consultant_chat_image_receive));
        int mHeight = hostActivity.getResources().getDimensionPixelSize(R.dimen.nominal_height_50);
        int mResId = ContextCompat.getColor(hostActivity, R.color.gray_color_fbfbfb);
        // Loads the image path with rounded corners, a size from nominal_height_50 and a stroke
        // color from gray_color_fbfbfb.
        ImageLoader.loadRoundedUrlStroke(hostActivity, imageView, retModel.getPath(), (byte) 0, 10, mHeight, mResId);
        rootView.addView(applyTopMargin(imageView));
    }

    /**
     * 创建返回RootView的视频缩略图View，并设置顶部间距
     */
    private void addVideoThumbnail(LinearLayout rootView, String json) {
        PlainImageVideoModel retModel = JsonUtils.fromJson(json, PlainImageVideoModel.class);
        if (retModel == null) {
            return;
        }
        // Inflated from a full layout because the thumbnail needs a child view, unlike the text
        // items, which are built from attribute sets.
        View view = View.inflate(hostActivity, R.layout.item_consultant_chat_video_receive, null);
        ImageView sdvImage = view.findViewById(R.id.sdv_video_thumbnail);
        TopicAttachMultimedia multimedia = new TopicAttachMultimedia();
        // The thumbnail is loaded through a TopicAttachMultimedia with resource type 5, the same
        // code the preview dialog uses for video.
        multimedia.setResourceType(5);
        String imgUrl = ApiClient.resolveImageUrl(retModel.getPath());
        multimedia.setResourceUrl(imgUrl);
        TopicMediaLoader.bindThumbnailFlagged(hostActivity, sdvImage, multimedia, false);
        // Clicking opens the image viewer with the item's path.
        view.setOnClickListener(v -> openImageScan(retModel, v));
        rootView.addView(view);
    }


    /**
     * 更新输入框
     */
    private void updateInputVisibility(boolean showAll) {
        // true restores the normal text input, and false switches to the quick-send bar; each call
        // sets all three bars and the keyboard's convenient mode so they stay in step.
        if (showAll) {
            mRlInputRoot.setVisibility(View.VISIBLE);
            if (convenientEnabled) {
                mRlConvenientOperation.setVisibility(View.VISIBLE);
                mRlConvenientSend.setVisibility(View.GONE);
                keyboardManager.setConvenientMode(false);
            }
        } else {
            // Without the permission the false branch does nothing, so the normal input stays
            // visible.
            if (convenientEnabled) {
                mRlInputRoot.setVisibility(View.GONE);
                mRlConvenientOperation.setVisibility(View.GONE);
                mRlConvenientSend.setVisibility(View.VISIBLE);
                keyboardManager.setConvenientMode(true);
            }
        }
    }

    /**
     * 给定的layoutId获取属性集
     */

    private AttributeSet getLayoutAttributes(int layoutId) {
        // Builds an AttributeSet from a layout file so a view can be constructed in code with that
        // layout's attributes.
        XmlPullParser parser = getResources().getXml(layoutId);
        AttributeSet attributes = Xml.asAttributeSet(parser);
        try {
            // The parser is moved to the first START_TAG so the AttributeSet reports the root
            // element's attributes; if END_DOCUMENT comes first, the set has no element's
            // attributes.
            while (true) {
                int evt = parser.next();
                if (evt == XmlPullParser.START_TAG || evt == XmlPullParser.END_DOCUMENT) {
                    break;
                }
            }

        } catch (Exception e) {
            // A parse error is only printed, and the attribute set is returned in whatever
            // position the parser reached.
            e.printStackTrace();
        }
        return attributes;
    }

    /**
     * 为View设置顶部外边距
     */
    private View applyTopMargin(View view) {
        // A view built in code has no layout params until they are set, so the fallback of
        // MATCH_PARENT by WRAP_CONTENT is what most callers here get.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The margin is overwritten on every call instead of added to, so applying it twice still
        // gives nominal_height_8.
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.nominal_height_8);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * 初始化表情键盘
     */
    private void initEmotionKeyboard() {
        // The media-type sheet is anchored to the root layout; its clicks go to onMenuItemClick.
        actionSheet = new MediaTypeDialog(getContext(), mLlRoot, true);
        actionSheet.setItemClickListener(this::onMenuItemClick);
        keyboardManager = EmotionKeyboardBuilder.create(hostActivity)
                .bindEmotionLayout(mEmotionKeyboardLayout)
                .bindConvenientLayout(mConvenientRefreshLayout)
                .bindContentLayout(mRefreshLayout)
                .bindRecyclerView(mRcvChat)
                .bindEditText(mEtInput)
                .bindEmotionButton(mIbEmotion)
                .bindRootView(mLlRoot)
                .setOnShowInputListener(this::showInputPanel).build();
        EmotionPanel.EmotionSendListener onFileSelectCallBack = this::onFileChosen;
        // Emotion picks from the panel are routed to onFileChosen, which sends them as messages.
        mEmotionKeyboardLayout.bindEditText(mEtInput).setOnEmotionClickListener(onFileSelectCallBack).setup(getChildFragmentManager(), hostActivity);
    }

    /**
     * 初始化刷新列表
     */
    private void initRecyclerViews() {
        mRefreshLayout.setOnRefreshListener(this);
        // The chat list only uses pull-down refresh, which leads to onRefresh and
        // loadMessages(false).
        mRefreshLayout.setEnableLoadMore(false);
        mRcvChat.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcvChat.addItemDecoration(new DividerDecoration.Builder(hostActivity).setHeight(10).setColorRes(R.color.transparent).build());
        chatPresenter.setupMessageList(mRcvChat);

        // The quick-reply format list works the other way round: refresh is off, and load-more
        // pages formats through onRefreshLoad.
        mConvenientRefreshLayout.setEnableRefresh(false);
        mConvenientRefreshLayout.setOnLoadMoreListener(this::onRefreshLoad);
        LinearLayoutManager classifyLayoutManager = new LinearLayoutManager(hostActivity);
        // The categories scroll horizontally, spaced by nominal_width_12.
        classifyLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcvConvenientOperation.setLayoutManager(classifyLayoutManager);
        mRcvConvenientOperation.addItemDecoration(new SpacingItemDecoration.Builder(hostActivity).setHeightRes(R.dimen.nominal_width_12).setColorRes(R.color.transparent).build());
        chatPresenter.setupClassifyList(mRcvConvenientOperation);

        mRcvConvenientData.setLayoutManager(new LinearLayoutManager(hostActivity));
        chatPresenter.setupFormatList(mRcvConvenientData);
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        mTvTitle.setText(chatPresenter.getChatTitle());
        // Inflates the right-side toolbar buttons straight into mLlTbRight.
        View vToolbar = View.inflate(hostActivity, R.layout.layout_toolbar_right_consultant, mLlTbRight);
        ImageButton backBtn = vToolbar.findViewById(R.id.ib_back);
        // The button with id ib_back gets a call icon and dials the consultant rather than
        // navigating back.
        backBtn.setImageResource(R.drawable.ic_call);
        backBtn.setOnClickListener(this::onBackButtonClick);
        ImageButton menuBtn = vToolbar.findViewById(R.id.ib_menu);
        menuBtn.setImageResource(R.drawable.ic_title_menu);
        menuBtn.setOnClickListener(this::onToolbarMenuClick);
        // 菜单弹出层
        popupMenu = new DropdownPopup(hostActivity);
        popupMenu.setXOffset(getResources().getDimensionPixelSize(R.dimen.nominal_height_55));
        popupMenu.setYOffset(getResources().getDimensionPixelSize(R.dimen.nominal_height_49));
        List<ListItem> items = new ArrayList<>();
        // The popup has one entry with value 1; onPopupItemSelected does not read the position, so
        // any pick opens the report.
        items.add(new ListItem(getString(R.string.public_complaint), 1));
        popupMenu.setItems(items);
        popupMenu.setItemClickListener(this::onPopupItemSelected);
    }

    private void onToolbarMenuClick(View view) {
        // Rapid repeat taps on the same view id are dropped.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        popupMenu.showAtAnchor(view);
    }

    private void onPopupItemSelected(View anchor, int position) {
        if (ClickUtils.isFastClickByTag("mMenuPopup")) {
            return;
        }
        // Opens the report page with code 16 for the current chat partner's id, then closes the
        // popup.
        UrlRouter.openReport(hostActivity, 16, chatPresenter.getChatWithUserId());
        popupMenu.dismiss();
    }

    private void onBackButtonClick(View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        chatPresenter.dialConsultant();
    }

    /**
     * 操作列表上拉加载后的逻辑处理
     */
    private void onRefreshLoad(RefreshLayout refreshLayout) {
        chatPresenter.loadFormats();
    }

    /**
     * 显示输入框
     */
    private void showInputPanel() {
        updateInputVisibility(true);
    }

    /**
     * 文件选取信息回调
     */
    private void onFileChosen(String faceTag, int type, String pic, String desc) {
        // The emotion is turned into a small-image file name from its type and picture, and sent
        // as content type 1.
        String filename = EmotionHelper.getSmallImageName(hostActivity, type, pic);
        chatPresenter.sendContent(1, filename);
    }

    /**
     * 上传类型dialog菜单点击逻辑处理
     */
    private void onMenuItemClick(View view, int position) {
        // The sheet is dismissed before the selection is handled, so it closes even for values
        // with no action.
        actionSheet.dismissWithAnimation();
        int type = actionSheet.getItem(position).getValue();
        // Value 0 opens the image picker with limit 6, 1 starts the camera, 2 starts the video
        // picker, and other values do nothing; each reports back through onActivityResult.
        switch (type) {
            case 0:
                PicSelectActivity.startWithOriginal((Activity) getContext(), 6, false, false);
                break;

            case 1:
                // The returned path is kept because the camera result intent is not read for it.
                cameraImagePath = AppHelper.takePhoto((Activity) getContext());
                break;

            case 2:
                AppHelper.pickVideo((Activity) getContext());
                break;

            default:
                break;
        }
    }

    /**
     * 打开表情图片选择
     */
    @OnClick(R.id.ib_emotion)
    public void clickExpression() {
        if (ClickUtils.isFastClickByTag("clickExpression")) {
            return;
        }
        ArrayList<String> data = new ArrayList<>();
        // Passes the items already in UploadCache as strings so the picker opens with them
        // pre-selected; null entries are skipped.
        for (UploadImageItem item : UploadCache.getInstance().getItems()) {
            if (null != item) {
                data.add(String.valueOf(item.getUrlOrResId()));
            }
        }
        AppPicSelectActivity.start((Activity) getContext(), 6, data);
    }

    @OnClick(R.id.ib_photo)
    public void clickPhoto() {
        if (ClickUtils.isFastClickByTag("clickPhoto")) {
            return;
        }
        // The soft keyboard is hidden before the media sheet appears.
        AppHelper.hideKeyboardForView((Activity) getContext(), mEtInput);
        actionSheet.show();
    }

    @OnClick(R.id.ib_send)
    public void clickSend() {
        if (ClickUtils.isFastClickByTag("clickSend")) {
            return;
        }
        // Whitespace-only input sends nothing and leaves the field as it is; for example, "  hi "
        // sends "hi" and then clears the field.
        if (mEtInput.getText().toString().trim().length() > 0) {
            chatPresenter.sendText(mEtInput.getText().toString().trim());
            mEtInput.setText("");
        }
    }

    @OnClick(R.id.tv_tb_back)
    public void clickTbBack() {
        // Closes the whole host activity, not just this fragment.
        this.hostActivity.finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // false here, while onHiddenChanged passes true when the fragment becomes visible again.
        chatPresenter.loadMessages(false);
    }

    @OnClick(R.id.tv_conv_send_back)
    public void clickConvenientSendBack() {
        if (ClickUtils.isFastClickByTag("clickConvenientSendBack")) {
            return;
        }
        updateInputVisibility(true);
    }

    @OnClick(R.id.tv_conv_send)
    public void clickConvenientSend() {
        if (ClickUtils.isFastClickByTag("clickConvenientSend")) {
            return;
        }
        chatPresenter.sendSelectedFormat();
    }

    @OnClick(R.id.tv_conv_operation_title)
    public void clickConvenientOperationTitle() {
        // Each tap reloads the category list; there is no fast-click guard here.
        chatPresenter.loadClassifies();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return early, before the UploadCache reset at the end, so
        // the cache is left unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 100) {
            // The image picker result is read from UploadCache instead of the intent, and each
            // cached item is uploaded as type 0.
            if (ListUtils.isEmpty(UploadCache.getInstance().getItems())) {
                return;
            }
            for (UploadImageItem item : UploadCache.getInstance().getItems()) {
                String path = item.getUrlOrResId().toString();
                chatPresenter.uploadMedia(path, 0); }
        } else if (requestCode == 101) {
            // Uploads the camera photo at the path saved when the camera was launched.
            chatPresenter.uploadMedia(cameraImagePath, 0);
        } else if (requestCode == 103 && null != data) {
            String path = FileUtils.getPathFromUri(hostActivity, data.getData());
            if (!TextUtils.isEmpty(path)) {
                long duration = FileUtils.getDuration(hostActivity, path);
                // Videos longer than 30,000 ms go to the trimmer, for example 45,000 ms; shorter
                // ones, for example 20,000 ms, are compressed, and the result comes back through
                // the compress bus events.
                long thirtySeconds = 30 * 1000;
                if (duration > thirtySeconds) {
                    VideoTrimmerActivity.launch(hostActivity, path);
                } else {
                    VideoCompressor.compress(hostActivity, path);
                }
            } else {
                showShortToast(hostActivity.getString(R.string.tip_video_path_empty));
            }
        } else if (requestCode == 15 && data != null) {
            String path = data.getStringExtra("trimmerPath");
            if (!TextUtils.isEmpty(path)) {
                chatPresenter.uploadMedia(path, 1);
            } else {
                showShortToast(hostActivity.getString(R.string.tip_video_trimmer_failure));
            }
        }
        // Runs for every successful result, including codes not handled above, so a later pick
        // starts from an empty cache.
        UploadCache.getInstance().reset();
    }

    @Subscribe(tags = {@Tag("rxbus_compress_success")}, thread = EventThread.MAIN_THREAD)
    public void compressSuccess(String desPath) {
        // A hidden fragment ignores the compressor's result, so it neither uploads nor shows a
        // toast.
        if (isHiddenState()) {
            return;
        }
        // Compressed videos are uploaded as type 1, the same as trimmed ones.
        chatPresenter.uploadMedia(desPath, 1);
    }

    @Subscribe(tags = {@Tag("rxbus_compress_failure")}, thread = EventThread.MAIN_THREAD)
    public void compressFailure(String desPath) {
        if (isHiddenState()) {
            return;
        }
        showShortToast(hostActivity.getString(R.string.movie_compress_failure));
    }


    @Override
    public void onDestroy() {
        if (keyboardManager != null) {
            // Releases keyboard listeners, closes any open preview dialog, and then unregisters
            // from the bus.
            keyboardManager.release();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        try {
            // An exception from unregister is swallowed so super.onDestroy always runs.
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }


    /**
     * 处理返回按钮点击事件的方法
     */
    public boolean handleBackPressed() {
        // Restores the normal input bars whenever the permission is on, even when the back press
        // is not consumed.
        if (convenientEnabled) {
            mRlInputRoot.setVisibility(View.VISIBLE);
            mRlConvenientOperation.setVisibility(View.VISIBLE);
            mRlConvenientSend.setVisibility(View.GONE);
        }
        // Returns true only when the keyboard manager consumes the press, for example by closing a
        // panel; a missing manager means false, so the host can handle back itself.
        return keyboardManager != null && keyboardManager.interceptBackPress();
    }


    /**
     * 隐藏状态改变时的处理方法
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (chatPresenter != null && !hidden) {
            // Reloads messages each time the fragment is shown again.
            chatPresenter.loadMessages(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while the fragment is not visible, so a hidden tab does not hide the keyboard.
        if (!isVisible()) {
            return;
        }
        AppHelper.hideKeyboard(hostActivity);
    }



    @Override
    public void onPause() {
        super.onPause();
        if (null != mRefreshLayout) {
            // Ends any pending load-more or refresh on the chat list so no indicator stays running
            // while paused.
            mRefreshLayout.autoLoadMore(0, true);
            mRefreshLayout.finishRefresh();
        }
    }

    /***
     * 事件接收：展示快捷会话格式框
     */
    @Subscribe(tags = {@Tag("consultant_show_convenient_dialog")}, thread = EventThread.MAIN_THREAD)
    public void showDialogConvenientData(ConsultantConvenientDialogData data) {
        // Only one preview dialog exists at a time; an earlier one is dismissed before the field
        // is replaced.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(hostActivity);
        View rootView = View.inflate(hostActivity, R.layout.dialog_consultant_theme, null);
        ScrollView sv = rootView.findViewById(R.id.sv_root);
        LinearLayout messageLl = rootView.findViewById(R.id.ll_theme_message);
        // Chooses a renderer by message type: 0 and 20 plain text, 21 rich text, 22 link, 31 hyper
        // card, 2 and 3 image, 5 video, and 100 a JSON list mixing these; other types leave the
        // dialog empty.
        switch (data.getType()) {
            case 0:
            case 20:
                addPlainText(messageLl, data.getJsonStr());
                break;

            case 21:
                addHtmlText(messageLl, data.getJsonStr());
                break;

            case 22:
                addLinkText(messageLl, data.getJsonStr());
                break;

            case 31:
                addHyperCard(messageLl, data.getJsonStr());
                break;

            case 2:
            case 3:
                addImageView(messageLl, data.getJsonStr());
                break;

            case 5:
                addVideoThumbnail(messageLl, data.getJsonStr());
                break;
            case 100:
                // For type 100, each element is rendered in order; for example, a list with a type
                // 21 and then a type 2 entry adds a rich-text view above an image.
                List<MultitypeCombineModel> combineModels = JsonUtils.fromJsonType(data.getJsonStr(), new TypeToken<List<MultitypeCombineModel>>() {
                });
                if (ListUtils.isNotEmpty(combineModels)) {
                    for (MultitypeCombineModel combineModel : combineModels) {
                        switch (combineModel.getType()) {
                            case 21:
                                // Text and video elements pass their object through
                                // String.valueOf, while link, hyper-card and image elements are
                                // serialized back to JSON for the parsers that take a JSON string.
                                addHtmlText(messageLl, String.valueOf(combineModel.getObject()));
                                break;
                            case 0:
                            case 20:
                                addPlainText(messageLl, String.valueOf(combineModel.getObject()));
                                break;
                            case 22:
                                addLinkText(messageLl, JsonUtils.toJson(combineModel.getObject()));
                                break;
                            case 31:
                                addHyperCard(messageLl, JsonUtils.toJson(combineModel.getObject()));
                                break;
                            case 5:
                                addVideoThumbnail(messageLl, String.valueOf(combineModel.getObject()));
                                break;
                            case 2:
                            case 3:
                                addImageView(messageLl, JsonUtils.toJson(combineModel.getObject()));
                                break;
                        }
                    }
                }
                break;
            default:
                break;
        }
        // The posted check compares against this snapshot, so if a newer event has replaced the
        // dialog, the older callback does not resize the new dialog's window.
        Dialog shownDialog = dialog;
        // Posting delays the measurement until after this method has set the content and shown the
        // dialog, so the ScrollView has a height to read.
        sv.post(() -> {
            if (dialog == shownDialog) {
                adjustDialogHeight(sv);
            }
        });
        dialog.setContentView(rootView);
        dialog.show();
    }

    private void adjustDialogHeight(ScrollView scrollView) {
        // Fixes the window width at nominal_width_260 and caps the height; for example, a 900 px
        // ScrollView with a 640 px cap sets both the ScrollView and the window to 640 px, and
        // shorter content keeps the window's own height.
        int maxHeight = getResources().getDimensionPixelSize(R.dimen.nominal_height_320);
        int height = scrollView.getHeight();
        // Reads the dialog field, which the caller has checked still refers to the dialog that
        // owns this ScrollView.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getResources().getDimensionPixelSize(R.dimen.nominal_width_260);
            if (height > maxHeight) {
                ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                params.height = maxHeight;
                lp.height = maxHeight;
            }
            window.setAttributes(lp);
        }
    }

    private void addHyperCard(LinearLayout messageLl, String json) {
        // The payload is a JSON list, and only its first element is rendered; an empty or
        // unparseable list adds nothing.
        List<SystemHyperFormateModel> models = JsonUtils.fromJsonType(json, new TypeToken<List<SystemHyperFormateModel>>() {
        });
        if (ListUtils.isEmpty(models)) {
            return;
        }
        SystemHyperFormateModel model = models.get(0);
        // Builds the card in code: an image at nominal_height_190 above a title at
        // nominal_height_80, each taking its attributes from its own layout file.
        LinearLayout hyperCardLl = new LinearLayout(hostActivity, getLayoutAttributes(R.layout.item_consultant_chat_link_hyper_card_receive));
        ImageView ivIcon = new ImageView(hostActivity, getLayoutAttributes(R.layout.item_consultant_chat_link_hyper_icon_receive));
        ViewGroup.LayoutParams ivParams = ivIcon.getLayoutParams();
        if (ivParams == null) {
            ivParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.nominal_height_190));
        } else {
            ivParams.height = getResources().getDimensionPixelSize(R.dimen.nominal_height_190);
        }
        ivIcon.setLayoutParams(ivParams);
        TextView title = new TextView(hostActivity, getLayoutAttributes(R.layout.item_consultant_chat_link_text_hyper_card));
        ViewGroup.LayoutParams tvParams = title.getLayoutParams();
        if (tvParams == null) {
            tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.nominal_height_80));
        } else {
            tvParams.height = getResources().getDimensionPixelSize(R.dimen.nominal_height_80);
        }
        title.setLayoutParams(tvParams);
        hyperCardLl.addView(ivIcon);
        hyperCardLl.addView(title);
        // The icon is loaded with radius 15, and the four flags round only the first two corners.
        ImageLoader.loadRoundedUrlFlags(hostActivity, ivIcon, model.getResourcePath(), (byte) 0, 15, true, true, false, false);
        title.setText(model.getContentOrTitle());
        // The whole card is clickable and opens the model's jump link without the sharing option.
        hyperCardLl.setOnClickListener(v -> openHyperLink(model, v));
        messageLl.addView(applyTopMargin(hyperCardLl));
    }

    /**
     * 跳转网页
     */
    private void openWebLink(String chatUrl, View view) {
        WebViewActivity.startWithShare(hostActivity, chatUrl, false);
    }

    private void openHyperLink(SystemHyperFormateModel model, View view) {
        WebViewActivity.startByUrl(hostActivity, model.getJumpLinkUrl());
    }

    private void openImageScan(PlainImageVideoModel retModel, View view) {
        UploadImageItem item = new UploadImageItem();
        // Wraps the path as an image-type item so the viewer can show it.
        item.setUrlOrResId(retModel.getPath());
        item.setImageType(1);
        PicScanActivity.startWithThumbnailType(hostActivity, item, (byte) 0);
    }

    private void scrollChatTo(int position) {
        if (mRcvChat != null) {
            mRcvChat.scrollToPosition(position);
        }
    }
}
