/*
 * Runs a one-to-one outsource chat screen: the activity sets up the toolbar menu, the emoji
 * keyboard and the media picker, and hands the chat list and every send to a TalkPresenter, which
 * calls back through the OutsourceProjectView methods. Picked photos, videos and files come back
 * through onActivityResult, while video compression results and project picks arrive as RxBus
 * events, so the activity registers on the bus in initViews and unregisters in onDestroy. Two
 * separate loads fill chatItems, with my projects at the front and cooperate projects at the end,
 * and the project dialog opens only once both have arrived. A launch flag opens the screen
 * read-only, without the input row or the menu.
 */
package com.belvelix.cgxueba.view.outsource_talk.view;

import keyboard.EmotionKeyboardBuilder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.emotionkeyboard.EmotionKeyboardLayout;
import com.example.emotionkeyboard.view.manager.AppPicSelectActivity;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.pic_select.view.PicSelectActivity;
import com.belvelix.cgxueba.view.video.VideoTrimmerActivity;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import emotionpanel.EmotionPanel;

import app.emotion.EmotionHelper;
import app.popup.DropdownPopup;
import app.popup.ListItem;
import app.dialog2.MediaTypeDialog;
import app.talk.chat.ProjectTalkAdapter;
import app.util.AppHelper;
import app.util.ActivityHelper;
import app.util.ListUtils;
import util.ScreenUtils;
import app.util.FileUtils;
import app.util2.DownloadHelper;
import app.util2.UploadCache;
import app.util2.UrlRouter;
import app.view.outsource.OutsourceProjectView;
import outsource.talk.TalkPresenter;

import video.VideoCompressor;
import json.JsonUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.androidbaseconfig.widget.rich.RichEditText;
import net.evmedor.retrofit.bean.res.OutSourceProjectList;

public class OutSourceTalkActivity extends BaseFragmentActivity implements OutsourceProjectView, OnRefreshListener {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.llTbRight)
    LinearLayout mLlTbRight;
    @BindView(R.id.llRoot)
    LinearLayout mLlRoot;
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_chat)
    RecyclerView mRcvChat;
    @BindView(R.id.rlInputRoot)
    RelativeLayout mRlInputRoot;
    @BindView(R.id.etInput)
    RichEditText mEtInput;
    @BindView(R.id.ib_emotion)
    ImageButton mIbEmotion;
    @BindView(R.id.emotionKeyboardLayout)
    EmotionKeyboardLayout mEmotionKeyboardLayout;
    @BindView(R.id.rl_off_platform)
    RelativeLayout mRlOffPlatform;

    /**
     * Created only when the screen is not opened in check mode, which is why onDestroy checks it
     * for null before releasing it.
     */
    private EmotionKeyboardBuilder emotionChatHelper;

    /**
     * Built on the first showProjectDialog call and reused after that; it is dismissed by a tap on
     * its title, by sendMyProject, or by the dismiss event.
     */
    private Dialog projectDialog;
    /**
     * Mixed list for the project dialog: String section markers ("project", "none_project",
     * "cooperate_project", "none_cooperate_project") interleaved with OutSourceProjectList rows,
     * handed to ProjectTalkAdapter.
     */
    private List<Object> chatItems;
    private DropdownPopup moreMenuPopup;
    /**
     * Each flag turns true the first time its list arrives. It makes the matching show method run
     * only once, and the project menu item needs both flags before it opens the dialog.
     */
    private boolean hasCooperateProjects;
    private boolean hasMyProjects;
    /**
     * True when a loaded list had more than 5 entries, of which only the first 5 were added; both
     * flags are passed to the dialog adapter.
     */
    private boolean hasMoreMyProjects;
    private boolean hasMoreCooperateProjects;

    private MediaTypeDialog bottomMenu;
    /**
     * Target path returned by AppHelper.takePhoto and read back for request 101; it is kept in the
     * instance state so it survives recreation while the camera app is in front.
     */
    private String pendingPhotoPath;
    private TalkPresenter presenter;

    /**
     * Creates the media-type bottom sheet, and wires the emoji keyboard helper to the input, list,
     * button and root views so it can switch between soft keyboard and emoji panel; emoji picks go
     * to onEmotionSend.
     */
    private void initEmotionKeyboard() {
        bottomMenu = new MediaTypeDialog(this, mLlRoot,true);
        bottomMenu.setItemClickListener(this::onBottomMenuItemClick);

        emotionChatHelper = EmotionKeyboardBuilder.create(activity)
                .bindEmotionLayout(mEmotionKeyboardLayout)
                .bindContentLayout(mRefreshLayout)
                .bindRecyclerView(mRcvChat)
                .bindEditText(mEtInput)
                .bindEmotionButton(mIbEmotion)
                .bindRootView(mLlRoot)
                .build();

        EmotionPanel.EmotionSendListener emotionListener = this::onEmotionSend;
        mEmotionKeyboardLayout.bindEditText(mEtInput)
                .setOnEmotionClickListener(emotionListener)
                .setup(getSupportFragmentManager(), activity);
    }

    /**
     * Pulling to refresh calls onRefresh, which reloads messages; bounce is off, and the presenter
     * owns and fills the adapter.
     */
    private void initRecyclerView() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRcvChat.setLayoutManager(new LinearLayoutManager(activity));
        mRcvChat.addItemDecoration(new DividerDecoration.Builder(activity)
                .setHeight(10)
                .setColorRes(R.color.white)
                .build());


        presenter.bindAdapter(mRcvChat);
    }

    /**
     * Dismisses the sheet first, then branches on the item's value, not its position: 0 opens the
     * picture picker with 6, 1 starts the camera and remembers the photo path, 2 picks a video,
     * and any other value does nothing.
     */
    private void onBottomMenuItemClick(View view, int position) {
        bottomMenu.dismiss();
        switch (bottomMenu.getItem(position).getValue()) {
            case 0:
                //相册获取
                PicSelectActivity.startWithOriginal(activity, 6, false, false);
                break;
            case 1:
                //拍摄
                pendingPhotoPath = AppHelper.takePhoto(activity);
                break;
            case 2:
                AppHelper.pickVideo(activity);
                break;
            default:
                break;
        }
    }

    /**
     * The emoji goes out as type 1 content holding the small image name resolved from its type and
     * package; the text and emotionName arguments are not used.
     */
    private void onEmotionSend(String text, int emotionType, String packageName, String emotionName) {
        String content = EmotionHelper.getSmallImageName(activity, emotionType, packageName);
        presenter.sendNewContent(1, content);
    }

    /**
     * A second tap on the same anchor id in quick succession is ignored.
     */
    private void showMoreMenu(View anchor) {
        if (actionThrottle.isFastClick(anchor.getId()))
        {
            return;
        }
        moreMenuPopup.showAtAnchor(anchor);
    }

    private void onMoreMenuItemClick(View view, int position) {
        if (actionThrottle.isFastClick("mMenuPopup")) {
            return;
        }
        switch (moreMenuPopup.getItem(position).getValue()) {
            case 1:
                // The dialog needs both lists. If either is missing the user gets a toast and the
                // missing loads start, or the session loads first when there is none, so a later
                // tap can open the dialog.
                if (hasMyProjects&&hasCooperateProjects){
                 showProjectDialog();
                }else{
                    showShortToast(getString(R.string.you_should_open_session_before_you_get_talk_projects));
                    if (presenter.hasSession()){
                        if (!hasMyProjects){
                            presenter.loadTalkProjects();
                        }
                        if (!hasCooperateProjects){
                            presenter.loadSessionProjects();
                        }
                    }else{
                        presenter.loadSession();
                    }

                }

                break;
            case 2:
                // Opens the report page with 17 and the id of the user on the other side of the
                // chat.
                UrlRouter.openReport(activity, 17, presenter.getChatUserId());
                break;
            default:
                break;
        }
        // Runs after every handled item, but not after a throttled tap, which returns before the
        // switch.
        moreMenuPopup.dismiss();
    }

    @Override
    protected void initViews() {
        // The presenter is stored both in the base class field and in the local typed field.
        super.presenter = presenter = new TalkPresenter(this);
        //注册RxBus
        com.hwangjr.rxbus.RxBus.get().register(this);
    }

    /**
     * 绑定事件、设置数据
     */
    @Override
    protected void loadData() {
        // With isJustCheck true, the toolbar menu, popup and keyboard setup are skipped and the
        // input row is hidden; the chat list is set up in both modes.
        boolean isJustCheck = getIntent().getBooleanExtra("isJustCheck", false);
        chatItems = new ArrayList<>();
        ActivityHelper.cancelNotification(activity, 5);
        mTvTitle.setText(getIntent().getStringExtra("chatWithName"));
        if (!isJustCheck) {
            // Inflates the toolbar extras straight into mLlTbRight, so v is that container and the
            // menu button is found inside it.
            View v = View.inflate(activity, R.layout.tb_layout_out_source_talk, mLlTbRight);
            ImageButton ivMore = v.findViewById(R.id.ivTbMenu);
            ivMore.setImageResource(R.drawable.ic_common_more_dark);
            ivMore.setOnClickListener(this::showMoreMenu);
            moreMenuPopup = new DropdownPopup(activity);
            moreMenuPopup.setXOffset(getResources().getDimensionPixelSize(R.dimen.dp_40));
            moreMenuPopup.setYOffset(getResources().getDimensionPixelSize(R.dimen.dp_nagative_9));
            // Item values 1 and 2 are what onMoreMenuItemClick switches on.
            List<ListItem> items = new ArrayList<>();
            items.add(new ListItem(getString(R.string.PROJECT), 1));
            items.add(new ListItem(getString(R.string.REPORT), 2));
            moreMenuPopup.setItems(items);
            moreMenuPopup.setItemClickListener(this::onMoreMenuItemClick);
            initEmotionKeyboard();
        } else {
            mRlInputRoot.setVisibility(View.GONE);
        }
        initRecyclerView();
    }

    @Override
    public void showProjectList(List<OutSourceProjectList> projectLists) {
        // Only the first call adds anything; later calls return at once.
        if (hasMyProjects) return;
        hasMyProjects = true;
        if(ListUtils.isNotEmpty(projectLists)){
            if (projectLists.size()>5){
                hasMoreMyProjects = true;
                // Inserting at index 0 and then adding the "project" marker at 0 leaves the marker
                // first: 8 projects give ["project", p0..p4, then the existing items] with
                // hasMoreMyProjects true, and an empty list gives ["project", "none_project",
                // ...].
                chatItems.addAll(0, projectLists.subList(0, 5));
            }else{
                hasMoreMyProjects = false;
                chatItems.addAll(0, projectLists);
            }
        }else{
            chatItems.add(0, "none_project");
        }
        chatItems.add(0, "project");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_out_source_talk;
    }

    @Override
    protected void initData() {}

    /**
     * 拍照
     */
    @OnClick(R.id.ib_photo)
    public void clickPhoto() {
        if (actionThrottle.isFastClick("clickPhoto")) {
            return;
        }
        // The soft keyboard is hidden so it does not cover the bottom sheet.
        AppHelper.hideKeyboardForView(this, mEtInput);
        bottomMenu.show();
    }

    @OnClick(R.id.ib_emotion)
    public void clickExpression() {
        if (actionThrottle.isFastClick("clickExpression")) {
            return;
        }
        // Collects the string form of each non-null cached upload item and passes the paths, with
        // 6, to AppPicSelectActivity.
        ArrayList<String> paths = new ArrayList<>();
        for (UploadImageItem item : UploadCache.getInstance().getItems()) {
            if (item != null) {
                paths.add(String.valueOf(item.getUrlOrResId()));
            }
        }
        AppPicSelectActivity.start(OutSourceTalkActivity.this, 6, paths);
    }

    /**
     * 点击发送文字
     */
    @OnClick(R.id.btnSend)
    public void clickSend() {
        if (actionThrottle.isFastClick("clickSend")) {
            return;
        }
        // Whitespace-only input is neither sent nor cleared; otherwise the trimmed text is sent
        // and the field emptied.
        if (mEtInput.getText().toString().trim().length() > 0) {
            presenter.sendText(mEtInput.getText().toString().trim());
            mEtInput.setText("");
        }
    }

    /**
     * 关闭当前页面
     */
    @OnClick(R.id.iv_tb_back)
    public void clickTbBack() {
        activity.finish();
    }

    /**
     * 压缩失败
     */
    @com.hwangjr.rxbus.annotation.Subscribe(tags = @com.hwangjr.rxbus.annotation.Tag("rxbus_compress_failure"), thread = EventThread.MAIN_THREAD)
    public void compressFailure(String path) {
        // Bus events can arrive after the activity is destroyed; the check stops a toast from a
        // finished screen.
        if (isDestroyed())return;
        showShortToast((activity.getString(R.string.compress_failure)));

    }

    @Override
    public View getRootView() {
        return mLlRoot;
    }

    /**
     * 压缩成功，开始上传和发送消息
     */
    @com.hwangjr.rxbus.annotation.Subscribe(tags = @com.hwangjr.rxbus.annotation.Tag("rxbus_compress_success"), thread = EventThread.MAIN_THREAD)
    public void compressSuccess(String path) {
        if (isDestroyed())return;
        // The compressed video path is uploaded and sent as type 1, the same type used for a
        // trimmed video under request 15.
        presenter.uploadAndSend(path, 1);

    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh always reloads page 1; finishRefresh, called by the presenter, ends the spinner.
        presenter.loadTalkMessages(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results return here, before the reset at the end, so the upload cache is not
        // cleared for them.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 100) {
            // An empty upload cache means there is nothing to send. Otherwise every non-null cached
            // item is uploaded as type 0.
            if (ListUtils.isEmpty(UploadCache.getInstance().getItems())) {
                return;
            }
            for (UploadImageItem item : UploadCache.getInstance().getItems()) {
                if (item == null) continue;
                String path = item.getUrlOrResId().toString();
                presenter.uploadAndSend(path, 0);
            }
        } else if (requestCode == 101) {
            presenter.uploadAndSend(pendingPhotoPath, 0);
        } else if (requestCode == 103 && data != null) {
            // The returned Uri is resolved to a file path; an empty path shows a toast instead.
            String path = FileUtils.getFilePath(activity, data.getData());

            if (!TextUtils.isEmpty(path)) {
                // Videos longer than 30000 ms (30 s) go to the trimmer first. Shorter ones are
                // compressed directly, and the compressor reports back through the
                // rxbus_compress_* events.
                if (FileUtils.getVideoDuration(activity, path) > 30000L) {
                    VideoTrimmerActivity.launch(activity, path);
                } else {
                    VideoCompressor.compress(activity, path);
                }
            }else{
                showShortToast(activity.getString(R.string.file_null));
            }
        } else if (requestCode == 15 && data != null) {
            // The trimmed video path comes back in the "trimmerPath" extra; an empty one shows an
            // upload failure toast.
            String trimmerPath = data.getStringExtra("trimmerPath");
            if (!TextUtils.isEmpty(trimmerPath)) {
                presenter.uploadAndSend(trimmerPath, 1);
            }else{
                showShortToast(activity.getString(R.string.video_upload_failure));
            }
        }

        // Checked outside the else-if chain. A resolved path is sent as type 6 content directly,
        // without uploadAndSend; a null Uri or an unresolved path shows an error.
        if (requestCode == 104 && data != null) {

            Uri uri = data.getData();
            if (uri != null) {
                String path = FileUtils.getFilePath(activity, uri);
                if (!TextUtils.isEmpty(path)) {

                    presenter.sendNewContent(6, path);
                } else {
                    showToast(R.string.file_upload_error);
                }
            } else {
                showToast(R.string.file_upload_error);
            }
        }
        // Reached for every OK result whatever the request code, so cached selections never carry
        // over to the next pick.
        UploadCache.getInstance().reset();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pendingPhotoPath", pendingPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera target path so that request 101 still finds the photo after
        // recreation.
        pendingPhotoPath = savedInstanceState.getString("pendingPhotoPath");
    }

    @Override
    public void onDestroy() {
        // Downloads are cancelled and the keyboard helper released. Any exception from
        // unregistering is swallowed so that super.onDestroy still runs.
        DownloadHelper.cancelAll();
        if (emotionChatHelper != null) {
            emotionChatHelper.release();
        }
        try {
            com.hwangjr.rxbus.RxBus.get().unregister(this);
        }catch (Exception e){

        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRefreshLayout != null) {
            // Ends any load-more or refresh state while the screen is in the background.
            mRefreshLayout.autoLoadMore(0,true);
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppHelper.hideKeyboard(activity);
    }

    /**
     * Bus event carrying the project picked in the dialog; the dialog is closed and the project is
     * sent as type 7 content serialized to JSON.
     */
    @com.hwangjr.rxbus.annotation.Subscribe(tags = @com.hwangjr.rxbus.annotation.Tag("outsource_talk_send_my_project_url"), thread = EventThread.MAIN_THREAD)
    public void sendMyProject(OutSourceProjectList project) {
        if (projectDialog!=null){
            projectDialog.dismiss();
        }
        presenter.sendNewContent(7, JsonUtils.toJson(project));
    }

    private void dismissProjectDialog(View view) {
        projectDialog.dismiss();
    }

    /**
     * On first use builds the dialog around a list adapter that shares chatItems and both "has
     * more" flags, then shows it; later calls only show it again.
     */
    private void showProjectDialog() {
        if (projectDialog == null) {
            projectDialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            View root = LayoutInflater.from(this).inflate(R.layout.out_source_layout_talk_project_follow, null);
            root.findViewById(R.id.tv_dialog_title).setOnClickListener(this::dismissProjectDialog);

            RecyclerView recyclerView = root.findViewById(R.id.rv_follow_projects);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            ProjectTalkAdapter adapter = new ProjectTalkAdapter(activity);
            adapter.setProjectId(presenter.getChatUserId());
            adapter.setCheckedStates(hasMoreMyProjects,hasMoreCooperateProjects);
            recyclerView.setAdapter(adapter);
            adapter.setData(chatItems);

            // Runs after layout. A height of 0 means the list has not been laid out yet, so it is
            // measured without limits; any height above dp_500 is then capped at dp_500.
            recyclerView.post(() -> {
                //如果大于500dp，就设置为500dp
                int height = recyclerView.getHeight();
                if (height == 0) {
                    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    recyclerView.measure(w, h);
                    height = recyclerView.getMeasuredHeight();
                }
                if (height > this.activity.getResources().getDimensionPixelSize(R.dimen.dp_500)) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                    params.height = this.activity.getResources().getDimensionPixelSize(R.dimen.dp_500);
                    recyclerView.setLayoutParams(params);
                }
            });

            projectDialog.setContentView(root);
            Window dialogWindow = projectDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawableResource(R.color.white);
                // No dimming behind the dialog; its width is the screen width minus dp_279, and it
                // sits at the top, 174 px down.
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                int moreWidth = this.getResources().getDimensionPixelSize(R.dimen.dp_279);
                int width = ScreenUtils.getScreenWidth(this.activity) - moreWidth;
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = width;
                lp.gravity = Gravity.TOP;
                lp.y = 174;
                dialogWindow.setAttributes(lp);
            }
        }
        projectDialog.show();
    }

    /**
     * Closes the dialog when another part of the app posts this event; the event object itself is
     * ignored.
     */
    @com.hwangjr.rxbus.annotation.Subscribe(tags = @com.hwangjr.rxbus.annotation.Tag("outsource_talk_dismiss_my_project_dialog"), thread = EventThread.MAIN_THREAD)
    public void dismissMyProjectDialog(Object event) {
        if (projectDialog != null) {
            projectDialog.dismiss();
        }
    }

    @Override
    public void setOffPlatformVisibility(int visible) {
        // The presenter decides when the off-platform notice shows; clickOffPlatform hides it
        // again.
        mRlOffPlatform.setVisibility(visible);
    }

    @Override
    public void scrollChatToPosition(int index) {
        mRcvChat.scrollToPosition(index);
    }

    @Override
    public void scrollChatBy(int o) {
        mRcvChat.scrollBy(0,o);
    }

    @Override
    public void showMoreProjects(List<OutSourceProjectList> projectLists) {
        // Only the first call adds anything; later calls return at once.
        if (hasCooperateProjects) return;
        hasCooperateProjects = true;
        // Appending keeps this section after my projects, whichever list arrives first: 3 projects
        // add ["cooperate_project", p0, p1, p2] with hasMoreCooperateProjects false, and an empty
        // list adds ["cooperate_project", "none_cooperate_project"].
        chatItems.add("cooperate_project");
        if(ListUtils.isNotEmpty(projectLists)){
            if (projectLists.size()>5){
                hasMoreCooperateProjects = true;
                chatItems.addAll(projectLists.subList(0, 5));
            }else{
                hasMoreCooperateProjects = false;
                chatItems.addAll(projectLists);
            }
        }else{
            chatItems.add("none_cooperate_project");
        }
    }

    @OnClick(R.id.iv_off_important)
    public void clickOffPlatform() {
        mRlOffPlatform.setVisibility(View.GONE);
    }

    /**
     * Opens the chat in normal mode with full input and menu.
     */
    public static void start(Context context, int talkSessionId, String chatWithName){
        startForCheck(context,talkSessionId,chatWithName,false);
    }

    /**
     * isJustCheck true opens the chat read-only; loadData reads all three extras.
     */
    public static void startForCheck(Context context, int talkSessionId, String chatWithName,boolean isJustCheck) {
        Intent intent = new Intent(context, OutSourceTalkActivity.class);
        intent.putExtra("chatWithName", chatWithName);
        intent.putExtra("talkSessionId", talkSessionId);
        intent.putExtra("isJustCheck",isJustCheck);
        startActivityWithAnim(context, intent);
    }

    /**
     * Identifies the chat by user id rather than session id; without the isJustCheck extra,
     * loadData falls back to false.
     */
    public static void startWithUser(Context context, int withUserId, String chatWithName) {
        Intent intent = new Intent(context, OutSourceTalkActivity.class);
        intent.putExtra("chatWithName", chatWithName);
        intent.putExtra("chatWithUserId", withUserId);
        startActivityWithAnim(context, intent);
    }

}
