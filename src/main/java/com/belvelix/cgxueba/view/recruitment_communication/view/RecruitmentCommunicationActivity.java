/*
 * Runs the recruitment chat screen between a job seeker and an employer, with a message list,
 * pull-down loading of older history, a text input that swaps between send and function buttons,
 * an emotion keyboard, photo and album picking, and a report menu. The activity mostly forwards
 * work to RecruitmentChatPresenter: it creates the presenter in initViews, then initData builds
 * the widgets that depend on it. The presenter calls back through PageCallback, and push messages
 * arrive over RxBus. The activity is registered on the bus in initViews and unregistered in
 * onDestroy. Leaving the screen posts the last communication back on the bus as JSON.
 */
package com.belvelix.cgxueba.view.recruitment_communication.view;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import helper.RecyclerClickHelper;
import keyboard.EmotionKeyboardBuilder;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.MessagePushCheckDao;
import app.popup.DropdownPopup;
import app.popup.ListItem;
import app.recruit.chat.RecruitmentChatPresenter;
import app.util.ActivityHelper;
import app.util.AppHelper;
import app.util2.AnimatorUtils;
import app.util2.UploadCache;
import app.util2.UrlRouter;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.emotionkeyboard.EmotionKeyboardLayout;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.company.view.PostDetailActivity;
import com.belvelix.cgxueba.view.history_chat.view.HistoryChatRecordActivity;
import com.belvelix.cgxueba.view.pic_select.view.PicSelectActivity;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.emotion.EmotionHelper;

import listener.PageCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.retrofit.bean.res.PushMessageBean;
import net.evmedor.retrofit.bean.res.RecruitmentCommunication;

import json.JsonUtils;

public class RecruitmentCommunicationActivity extends BaseFragmentActivity implements PageCallback,
        OnRefreshListener {

    @BindView(R.id.ll_rootview)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_tb_right)
    LinearLayout mLlTbRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_input) //输入框
            EditText mEtInput;
    @BindView(R.id.rcv_communication)
    RecyclerView mRcvCommunication;
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.id_ell)   //表情键盘布局
            EmotionKeyboardLayout mEmotionKeyboardLayout;
    @BindView(R.id.ib_emotion)
    ImageButton mIbEmotion;  //表情按钮
    @BindView(R.id.rcv_function) //功能区列表(相册、拍摄)
            RecyclerView mRcvFunction;
    @BindView(R.id.ib_function)   //功能按钮
            ImageButton mIbFunction;
    @BindView(R.id.btn_send) //发送按钮
            Button mBtnSend;

    //表情、功能区与软键盘切换的管理者
    private EmotionKeyboardBuilder keyboardManager;
    // 更多菜单弹框
    private DropdownPopup popupMenu;
    // 拍照后的图片路径
    private String cameraImagePath;
    // 聊天页 presenter
    private RecruitmentChatPresenter mPresenter;
    // 同步锁
    private final Object mLock = new Object();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruitment_communication;
    }

    @Override
    protected void handleIntent() {
        super.handleIntent();
        //通过通知栏进来时会带有 Uri,据此标记为已读
        Uri data = getIntent().getData();
        // A launch from a notification carries a Uri, and its "identify" query parameter is stored
        // in MessagePushCheckDao as read (true).
        if (data != null) {
            ActivityHelper.handlePushLaunch(this);

            MessagePushCheckDao dao = new MessagePushCheckDao(activity);
            dao.save(data.getQueryParameter("identify"), true);
        }
    }

    @Override
    protected void initViews() {
        mPresenter = new RecruitmentChatPresenter(this);
        // Also assigned to the base class field so the base activity holds the same presenter
        // instance.
        presenter = mPresenter;
        // Registration lets talkToMeRecruitment receive tagged push messages; onDestroy undoes it.
        com.hwangjr.rxbus.RxBus.get().register(this);
    }

    @Override
    protected void initData() {
        // Order matters: the list and refresh layout must be set up before initInput, because the
        // keyboard manager binds both of them; mPresenter must already exist from initViews.
        initRefresh();       //初始化刷新控件
        initRecyclerView();  //初始化消息内容列表
        initTitleBar();      //顶部标题栏部分
        initInput();          //初始化输入框部分---包括表情,添加图片,键盘等
    }

    @Override
    protected void loadData() {

    }

    ////[1]刷新控件
    private void initRefresh() {
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setOnRefreshListener(this);
    }
    ///[2]初始化消息内容列表
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        mRcvCommunication.setLayoutManager(layoutManager);
        mPresenter.initList(mRcvCommunication);
    }
    ///[3]顶部标题栏部分
    private void initTitleBar() {
        // With a non-null root, inflate attaches the layout to mLlTbRight and returns that root,
        // so the lookups below search inside the title bar.
        View mTvRight = LayoutInflater.from(this).inflate(R.layout.item_communication_tb_right, mLlTbRight);
        mLlTbRight.setClickable(false);
        //面试历史记录
        ImageButton ibHistory = mTvRight.findViewById(R.id.ib_history);
        ibHistory.setOnClickListener(v -> onHistoryClick(v));
        //职位详情
        ImageButton ibDetail = mTvRight.findViewById(R.id.ib_detail);
        ibDetail.setOnClickListener(v -> onDetailClick(v));
        //更多
        ImageButton ibMore = mTvRight.findViewById(R.id.ib_more);
        ibMore.setImageResource(R.drawable.ic_grey_more_small);
        ibMore.setOnClickListener(v -> onMoreClick(v));
        // Opened from a notification, the job detail shortcut is hidden.
        if (mPresenter.isFromNotification()) {
            ibDetail.setVisibility(View.GONE);
        }
        //对方用户名作为标题
        mTvTitle.setText(mPresenter.getOppositeUserName());
    }
    //历史面试记录点击
    private void onHistoryClick(View v) {
        // Employers pass the other user's id to scope the history; otherwise 0 is passed.
        HistoryChatRecordActivity.launch(activity, mPresenter.getJobId(),
                mPresenter.isEmployer() ? mPresenter.getOppositeUserId()
                        : 0);
    }
    //职位详情点击
    private void onDetailClick(View v) {
        PostDetailActivity.launch(activity, mPresenter.getJobId());
    }
    //初始化输入框部分---包括表情,添加图片,键盘等
    private void initInput() {
        mIbEmotion.setVisibility(View.VISIBLE);  //表情部分显示出来

        keyboardManager = EmotionKeyboardBuilder.create(this)
               .bindEmotionLayout(mEmotionKeyboardLayout)
               .bindFunctionView(mRcvFunction)
               .bindContentLayout(mRefreshLayout)
               .bindRecyclerView(mRcvCommunication)
               .bindFunctionButton(mIbFunction)
               .bindEditText(mEtInput)
               .bindEmotionButton(mIbEmotion)
               .bindRootView(mLlRootView)
               .build();

        //初始化表情键盘及表情点击回调
        mEmotionKeyboardLayout.bindEditText(mEtInput).setOnEmotionClickListener((category, type, emotionName, extra)
                -> onEmotionSelected(category, type, emotionName, extra)).setup(getSupportFragmentManager(),this);

        //监听输入内容
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field shows the function button and hides send; any text does the
                // reverse. The visibility checks keep the fades from restarting on every
                // keystroke, fade-ins set VISIBLE when the animation starts, and fade-outs set
                // GONE when it ends.
                if (s.length() == 0) {
                    // 添加更多
                    if (mIbFunction.getVisibility() != View.VISIBLE) {
                        AnimatorUtils.fadeIn(mIbFunction, 200, new AnimatorUtils
                                .AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                mIbFunction.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    // 发送
                    if (mBtnSend.getVisibility() != View.GONE) {
                        AnimatorUtils.fadeOut(mBtnSend, 200, new AnimatorUtils
                                .AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                mBtnSend.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {

                            }
                        });
                    }
                } else {
                    // 发送
                    if (mBtnSend.getVisibility() != View.VISIBLE) {
                        AnimatorUtils.fadeIn(mBtnSend, 200, new AnimatorUtils
                                .AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                mBtnSend.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    // 添加更多
                    if (mIbFunction.getVisibility() != View.GONE) {
                        AnimatorUtils.fadeOut(mIbFunction, 200, new AnimatorUtils
                                .AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                mIbFunction.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {

                            }
                        });
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //功能部分点击
        RecyclerClickHelper.newInstance().with(activity).attachTo(mRcvFunction).setOnItemClickListener((v, position)
                -> onFunctionItemClick(v, position));

    }
    //功能区点击：0 相册选图，1 拍摄
    private void onFunctionItemClick(View v, int position) {
        // Position 0 opens the album picker with a limit of 9 images, and its result returns as
        // request 100. Position 1 starts the camera and remembers the photo path, and its result
        // returns as request 101.
        switch (position) {
            case 0: //添加图片
                PicSelectActivity.startSimple(activity, 9);
                break;
            case 1: //拍摄
                cameraImagePath = AppHelper.takePhoto(activity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionGranted(String permission) {
        super.onPermissionGranted(permission);
        // Repeats the album or camera action once the matching permission is granted, so the user
        // does not have to tap again.
        if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PicSelectActivity.startSimple(activity, 9);
        } else if (permission.equals(Manifest.permission.CAMERA)) {
            cameraImagePath = AppHelper.takePhoto(activity);
        }
    }

    //更多出现
    private static final int ITEM_REPORT = 1;
    private void onMoreClick(View v) {
        // Repeated taps on the same view are dropped by the throttle.
        if (actionThrottle.isFastClick(v.getId())) return;
        showPopupMenu(v);
    }
    // 显示更多菜单
    private void showPopupMenu(View anchor) {
        // The popup is built once with its offsets and its one report item, then reused on later
        // taps.
        if (popupMenu == null) {
            popupMenu = new DropdownPopup(activity);
            int xOffsets = getResources().getDimensionPixelSize(R.dimen.popup_context_x_offset);
            popupMenu.setXOffset(xOffsets);
            int yOffsets = getResources().getDimensionPixelSize(R.dimen.popup_context_y_offset);
            popupMenu.setYOffset(yOffsets);

            List<ListItem> items = new ArrayList<>();
            items.add(new ListItem(getString(R.string.icon_report), ITEM_REPORT) );
            popupMenu.setItems(items);
            popupMenu.setItemClickListener((v, position) -> onPopupItemClick(v, position));
        }
        popupMenu.showAtAnchor(anchor);
    }
    //更多菜单点击：举报
    private void onPopupItemClick(View v, int position) {
        // Throttled by tag rather than view id, since the popup item views are not this
        // activity's. Position is not checked because the menu has only one item.
        if (actionThrottle.isFastClickByTag("mMenuPopup")) return;
        UrlRouter.openReport(activity, 16, mPresenter.getOppositeUserId());
        popupMenu.dismiss();
    }

    ///////////表情部分/////////
    //表情选择回调
    private void onEmotionSelected(String category, int type, String emotionName, String extra) {
        // The emotion is sent as its small-image name with content type 1; text uses 0, images 2
        // and GIFs 3.
        mPresenter.sendMessage(EmotionHelper.getSmallImageName(activity, type, emotionName),
                1);
    }

    ////////回调事件/////////
    //滚动到指定位置
    @Override
    public void onItemSelected(int position) {
        // Called by the presenter to move the list to a given message position.
        mRcvCommunication.scrollToPosition(position);
    }
    //结束刷新
    @Override
    public void onRefresh() {
        // Presenter callback that ends the pull-down animation once history loading is done.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(int distance) {
        // Scrolls the list by a pixel distance supplied by the presenter.
        mRcvCommunication.smoothScrollBy(0,distance);//平滑滚动指定距离
    }

    //下拉刷新时加载更早的聊天记录
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pulling down asks the presenter for older messages, and the presenter later ends the
        // animation through onRefresh().
        mPresenter.loadMoreHistory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results send nothing and leave the upload cache untouched.
        if (resultCode != RESULT_OK) return;

        if (requestCode == 101) {  //拍照
            // 拍摄
            boolean isExist = new File(cameraImagePath).exists();
            // Sends only if the camera actually wrote the file. For example, a path ending in
            // ".GIF" lowercases to ".gif" and goes out as type 3, while ".jpg" goes out as type 2.
            if (isExist) {
                int contentType = cameraImagePath.toLowerCase().endsWith(".gif") ?
                        3 : 2;
                mPresenter.sendMessage(cameraImagePath, contentType);
            }
            // Clearing the shared cache keeps old selections from being sent again by a later
            // result.
            UploadCache.getInstance().reset();

        } else if (requestCode == 100) {//点击来自相册的图片
            // 相册
            List<UploadImageItem> list = UploadCache.getInstance().getItems();
            // Each picked item is sent as its own message, typed by extension the same way as a
            // camera photo.
            for (UploadImageItem item : list) {
                int contentType = String.valueOf(item.getUrlOrResId()).toLowerCase().endsWith(".gif") ?
                        3 : 2;

                mPresenter.sendMessage(String.valueOf(item.getUrlOrResId()), contentType);
            }
            UploadCache.getInstance().reset();
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存拍照路径，页面重建后仍能找到照片
        outState.putString("cameraImagePath", cameraImagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the path saved above.
        cameraImagePath = savedInstanceState.getString("cameraImagePath");
    }

    //点击返回：保存最后一条沟通记录后关闭
    @OnClick(R.id.ll_tb_left)
    public void clickReback(View view) {
        // Back from the title bar opens home, posts the last communication and then closes.
        UrlRouter.openHome(this);
        saveCommunicationToCache();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled, and it is always consumed. If the keyboard
        // manager intercepts it (closing the emotion or function panel), the page stays open.
        // Repeats fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 表情或功能区未拦截返回键时才关闭页面
            if (!keyboardManager.interceptBackPress()) {
                saveCommunicationToCache();
                UrlRouter.openHome(this);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends any pending refresh animation when the screen is paused.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.autoLoadMore(0, true);
    }

    @Override
    protected void onDestroy() {
        // The keyboard manager is released before super.onDestroy. Any exception from unregister
        // is swallowed so destruction still completes.
        keyboardManager.release();

        try {
            com.hwangjr.rxbus.RxBus.get().unregister(this);
        } catch (Exception e) {
        }

        super.onDestroy();
    }
     //发送文本消息并清空输入框
    @OnClick(R.id.btn_send)
    public void clickSend(View view) {
        // Trimmed, so whitespace-only input is ignored.
        String content = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        mPresenter.sendMessage(content, 0);
        // Clearing the field fires the text watcher, which swaps the send button back to the
        // function button.
        mEtInput.setText("");
    }

    /**
     * Receives bus messages tagged "talk_to_me_recruitment" on the main thread and passes them to
     * the presenter.
     */
    @com.hwangjr.rxbus.annotation.Subscribe(thread = EventThread.MAIN_THREAD, tags = {@com.hwangjr.rxbus.annotation.Tag("talk_to_me_recruitment"),})
    public void talkToMeRecruitment(PushMessageBean bean) {
        synchronized (mLock) {
            mPresenter.onPushMessage(bean);
        }
    }
    //把最后一条沟通记录转成 JSON 发到总线
    private void saveCommunicationToCache() {
        RecruitmentCommunication last = mPresenter.getLastCommunication();
        // Posts nothing when there is no conversation yet.
        if (last == null) return;
        com.hwangjr.rxbus.RxBus.get().post("data_back_communication_json", JsonUtils.toJson(last));
    }

    /**
     * Opens the chat screen with the job and the other party's details as extras. If
     * UrlRouter.requireLogin reports a login is needed, the method returns without starting
     * anything.
     */
    public static void start(Context context, int fromWhichActivity, int jobId, String oppositeUserName,
                             String jobName, String companyHeadImg, int oppositeUserId) {
        if (UrlRouter.requireLogin(context)) {
            return;
        }
        Intent intent = new Intent(context, RecruitmentCommunicationActivity.class);
        intent.putExtra("fromWhichActivity", fromWhichActivity);
        intent.putExtra("jobId", jobId);
        intent.putExtra("oppositeUserName", oppositeUserName);
        intent.putExtra("jobName", jobName);
        intent.putExtra("companyHeadImg", companyHeadImg);
        intent.putExtra("oppositeUserId", oppositeUserId);
        BaseFragmentActivity.startActivityWithAnim(context,intent);
    }
}
