/*
 * Hosts PublishCommunicationFragment under a toolbar with a back button and a publish button.
 * Callers enter through start or startWithInvite, which share launch to put the "isQuestion" and
 * "data" extras and may divert to login first. initViews reads those extras, sets the title,
 * builds the fragment and wires its publish-state callback to enable or grey the button. The
 * publish click posts an app-bus event rather than calling the fragment, while back, from the
 * toolbar or the system, opens an exit dialog whose choice either clears the draft or submits it
 * before finishing.
 */
package com.belvelix.cgxueba.view.community_publish.view;

import app.util.ClickUtils;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_publish.bean.PublishInviteAnswerItem;

import app.dialog2.StringListDialog;
import event.CommunityEvents;
import app.util.AppHelper;
import app.util2.UrlRouter;
import app.bus.AppDataManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;

public class PublishCommunicationActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_tb_right)
    LinearLayout mLlTbRight;
    private StringListDialog moreMenu;

    private PublishCommunicationFragment fragment;
    private TextView publishButton;

    // 退出choice处理
    private void onExitChoice(View view, int index) {
        if (index == 0) {
            // 直接退出
            fragment.clearDraft();
        } else {
            // 保存至草稿箱
            fragment.submitPublish();
        }
        finish();
    }

    // 设置发布按钮的显示状态
    private void onFragmentRefresh(boolean canPublish) {
        if (canPublish) {
            publishButton.setEnabled(true);
            publishButton.setBackgroundResource(R.drawable.btn_bg_oval_yellow);
        } else {
            publishButton.setEnabled(false);
            publishButton.setBackgroundResource(R.drawable.btn_gray_normal);
        }
    }

    // 发布点击事件
    private void onPublishClick(View view) {
        // Repeated taps on the same view id within ClickUtils' window are dropped, so one burst
        // posts one publish event.
        if (ClickUtils.isFastClick(view.getId())) return;
        // The publish command goes out on the app bus under "publish_communication" instead of a
        // direct fragment call.
        AppDataManager.getInstance().post("publish_communication", CommunityEvents.publishCommunication);
        AppHelper.hideKeyboard(activity);
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        AppHelper.hideKeyboard(this);

        // The dialog is built once and reused; only its item list is replaced on each back press.
        if (moreMenu == null) {
            moreMenu = new StringListDialog(activity);
            moreMenu.setCount(0, R.color.red);
        }

        // Rebuilt every time so the save option matches the fragment's current content.
        List<String> dataList = new ArrayList<>();
        dataList.add("直接退出");
        if (fragment.hasUnsavedContent()) {
            dataList.add("保存至草稿箱");
        }
        moreMenu.setData(dataList, (view, position) -> onExitChoice(view, position));
        moreMenu.showAtBottom(mTvBack);
    }

    @Override
    protected void initViews() {
        mTvBack.setCompoundDrawablesWithIntrinsicBounds(2131624073, 0, 0, 0);
        mTvTitle.setText(R.string.publish_text);

        // The action bar text layout is inflated into mLlTbRight, and its right title view serves
        // as the publish button, starting disabled and grey until the fragment says it can
        // publish.
        View view = View.inflate(activity, R.layout.item_common_actionbar_text, mLlTbRight);
        publishButton = view.findViewById(R.id.tv_title_right);
        publishButton.setBackgroundResource(R.drawable.btn_gray_normal);
        publishButton.setText(R.string.list_publish);
        publishButton.setEnabled(false);

        // Without the extra, as in a launch from elsewhere, the screen defaults to the ordinary
        // publish mode.
        boolean isInviteAnswer = getIntent().getBooleanExtra("isQuestion", false);

        if (isInviteAnswer) {
            mTvTitle.setText(R.string.publish_invite_answer_title);
        } else {
            mTvTitle.setText(R.string.publish_text);
        }

        // The fragment receives the mode and the raw "data" extra, which is null when started
        // through start.
        fragment = PublishCommunicationFragment.newInstance(isInviteAnswer, getIntent().getSerializableExtra("data"));
        fragment.setPublishStateListener((canPublish) -> onFragmentRefresh(canPublish));
        addFragment(R.id.fragment_container, fragment);
        // Also recorded under key 0 in the inherited fragments map.
        fragments.put(0, fragment);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_tb;
    }

    @Override
    protected void loadData() {
        // publishButton is only assigned in initViews, so this needs initViews to have run first.
        publishButton.setOnClickListener((v) -> onPublishClick(v));
    }

    public static void start(Context context) {
        launch(context, false, null);
    }

    public static void startWithInvite(Context context, PublishInviteAnswerItem inviteItem) {
        launch(context, true, inviteItem);
    }

    private static void launch(Context context, boolean isInviteAnswer, Serializable item) {
        Intent intent = new Intent(context, PublishCommunicationActivity.class);
        intent.putExtra("isQuestion", isInviteAnswer);
        intent.putExtra("data", item);

        // When the router returns true the activity is not started here.
        if (UrlRouter.requireLoginForIntent(context, intent)) {
            return;
        }

        startActivityWithAnim(context, intent);
    }


    @Override
    public void onBackPressed() {
        clickBack();
    }

}
