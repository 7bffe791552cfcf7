/*
 * Hosts one publish-resource fragment, built from the "topicId" extra, and mirrors the fragment's
 * enabled state onto the publish button through a callback. The on-screen back button and the
 * system back key both open the same bottom menu. That menu always offers exit, and offers saving
 * a draft only when the fragment reports content; either choice clears or saves the draft and then
 * finishes the activity. Publishing is not a call into the fragment: a click posts a
 * "publish_resource" event. The title icon asks the fragment to load labels.
 */
package com.belvelix.cgxueba.view.community_publish.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import app.util.AppHelper;

import app.bus.AppDataManager;

import event.CommunityEvents;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;

import app.dialog2.StringListDialog;

import app.util2.UrlRouter;

public class PublishResourceActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_publish)
    TextView mTvPublish;

    private StringListDialog actionMenu;
    private PublishResourceFragment resourceFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_tutorial;
    }

    @Override
    protected void initViews() {
        // The topicId is -1 when the extra is absent or the activity was opened through
        // start(Context).
        resourceFragment = PublishResourceFragment.newInstance(getIntent().getIntExtra("topicId", -1));
        // The fragment reports whether publishing is allowed through this callback, which updates
        // the button's enabled state and background.
        resourceFragment.setPresenter(enable -> setPublishEnabled(enable));
        addFragment(R.id.ll_fragment_container, resourceFragment);
        fragments.put(0, resourceFragment);
    }

    @Override
    protected void loadData() {

    }

    public static void start(Context context, int topicId) {
        Intent intent = new Intent(context, PublishResourceActivity.class);
        intent.putExtra("topicId", topicId);
        // When requireLoginForIntent returns true, the activity is not launched from here.
        if (UrlRouter.requireLoginForIntent(context, intent))
            return;

        startActivityWithAnim(context, intent);
    }

    public static void start(Context context) {
        start(context, -1);
    }

    @OnClick(R.id.ll_base_back)
    public void clickBack() {
        AppHelper.hideKeyboard(this);
        // The dialog is built once and reused, so setCount runs only on the first back press.
        if (actionMenu == null) {
            actionMenu = new StringListDialog(activity);
            actionMenu.setCount(0, R.color.red);
        }
        // The list is rebuilt on every press so the draft option tracks current content. An empty
        // fragment gives a single item, so only position 0 can be chosen.
        List<String> strings = new ArrayList<>();
        strings.add("直接退出");
        if (resourceFragment.hasAnyContent())
            strings.add("保存至草稿箱");
        actionMenu.setData(strings, (view, position) -> onActionMenuItemClick(view, position));
        actionMenu.showAtBottom(mTvPublish);
    }

    // Item 0 leaves without keeping a draft, any other item saves it first.
    private void onActionMenuItemClick(View view, int position) {
        if (position == 0) {
            resourceFragment.clearDraft();
        } else {
            resourceFragment.savePublishDraft();
        }
        finish();
    }

    @OnClick(R.id.iv_title_icon)
    public void clickTitleIcon() {
        // The throttle is keyed by method name, so the title icon and publish button are throttled
        // separately.
        if (actionThrottle.isFastClick("clickTitleIcon")) return;
        AppHelper.hideKeyboard(activity);
        resourceFragment.loadLabels();
    }

    @OnClick(R.id.tv_publish)
    public void clickPublish() {
        if (actionThrottle.isFastClick("clickPublish")) return;
        AppHelper.hideKeyboard(activity);
        AppDataManager.getInstance().post("publish_resource", CommunityEvents.INSTANCE);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity directly; only a menu choice
        // does.
        clickBack();
    }

    @Override
    protected void initData() {
    }

    private void setPublishEnabled(boolean enabled) {
        mTvPublish.setEnabled(enabled);
        mTvPublish.setBackgroundResource(enabled ? R.drawable.border_r15_00b7ee_bg : R.drawable.border_r15_cccccc_bg);
    }
}
