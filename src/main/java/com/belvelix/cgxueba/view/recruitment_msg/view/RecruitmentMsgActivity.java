package com.belvelix.cgxueba.view.recruitment_msg.view;

import app.util.ClickUtils;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;

import app.bus.AppDataManager;

import app.communication2.CommunicationListPresenter;

import app.util2.Dialogs;

import app.util2.UrlRouter;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.retrofit.bean.res.RecruitmentCommunication;

import json.JsonUtils;

import view.CommonView;

/**
 * Recruitment message list screen. The presenter owns the list, and this activity only toggles the
 * empty and network-error panels and forwards bus events to it.
 */
public class RecruitmentMsgActivity extends BaseFragmentActivity implements CommonView {

    @BindView(R.id.ll_tb_right)
    LinearLayout mLlTbRight;
    @BindView(R.id.rcv_msg)
    RecyclerView mRcvMsg;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_no_result)
    TextView mTvNoResult;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;


    private CommunicationListPresenter presenter;


    public static void start(Context context) {
        Intent launchIntent = new Intent(context, RecruitmentMsgActivity.class);
        // When requireLoginForIntent returns true, this method does not launch the activity.
        if (UrlRouter.requireLoginForIntent(context, launchIntent)) {
            return;
        }
        startActivityWithAnim(context, launchIntent);
    }

    @Override
    protected void initViews() {
        presenter = new CommunicationListPresenter(this);
        super.presenter = presenter;
        // Registration lets the @Subscribe methods below receive events. onDestroy undoes it.
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruitment_msg;
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.title_activity_recrutmen_msg);
        mTvNoResult.setText(R.string.common_tip_no_msg1);
        // With mLlTbRight as root the layout is attached to it and the root itself is returned, so
        // findViewById searches inside the toolbar container.
        View view = View.inflate(activity, R.layout.layout_common_clear_action, mLlTbRight);
        TextView clearTV = view.findViewById(R.id.tv_clear);
        clearTV.setText(R.string.action_clear);
        clearTV.setOnClickListener(this::onRightClick);

        initRecyclerView();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void loadData() {
        // The detector can report false for ACTION_DOWN. A long-clickable view then consumes the
        // down itself, so the rest of the gesture still reaches the touch listener and a double
        // tap can be seen.
        mRlTitle.setLongClickable(true);
        GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(final MotionEvent e) {
                mRcvMsg.scrollToPosition(0);
                return super.onDoubleTap(e);
            }
        });
        mRlTitle.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRcvMsg.setLayoutManager(linearLayoutManager);

        presenter.setupList(mRcvMsg);
    }


    /**
     * The value goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE.
     */
    @Override
    public void setNoResultVisibility(int visibility) {
        mRlNoResult.setVisibility(visibility);
    }

    @OnClick(R.id.back_action)
    public void clickReback(View v) {
        finish();
    }

    @OnClick(R.id.tv_refresh)
    public void clickRefresh(View v) {
        // The error panel is hidden before refetching. Only setNetErrorVisibility makes it visible
        // again.
        mRlNetError.setVisibility(View.GONE);
        presenter.fetchBriefsRemote();
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        mRlNetError.setVisibility(visibility);
    }


    @Subscribe(tags = {@Tag("data_back_communication_json")}, thread = EventThread.MAIN_THREAD)
    public void onDataBack(Object data) {
        String json = (String) data;
        // A null or empty payload is dropped without touching the presenter.
        if (!TextUtils.isEmpty(json)) {
            RecruitmentCommunication recruitmentCommunication = JsonUtils.fromJson(json, RecruitmentCommunication.class);
            presenter.onNewCommunication(recruitmentCommunication);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Unregistering before super.onDestroy stops bus events reaching a dying activity.
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    private void onRightClick(View view) {
        // A click is ignored when ClickUtils.check returns true for this view id.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        showConfirmDialog();
    }

    private Dialog dialog;

    private void showConfirmDialog() {
        // The dialog is built once and reused on later clicks.
        if (dialog == null) {
            dialog = Dialogs.createMessageDialogDefault(activity, getString(R.string.prompt_msg_clear_request_msg), this::onConfirmClick);
        }
        dialog.show();
    }

    private void onConfirmClick(View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        presenter.clearAllUnread();
    }

    @Subscribe(tags = {@Tag("talk_to_me_recruitment_msg")}, thread = EventThread.MAIN_THREAD)
    public void talkToMeRecruitment(RecruitmentCommunication communication) {
        presenter.onNewCommunication(communication);
    }
}
