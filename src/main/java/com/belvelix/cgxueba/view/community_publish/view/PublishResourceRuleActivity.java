/*
 * Shows the resource-publishing rules in a list and asks the user to tick an agreement box before
 * confirming. Agreement is saved in ObjectCache under "publishResourceRuleChecked", and the
 * acceptance is posted through AppDataManager before the screen closes. bindEvents reads the saved
 * flag once and calls rulesPresenter, which only initComponents creates. It therefore relies on
 * initComponents running first. The presenter reports back through showEmptyView, which reveals
 * the agree bar only for users who have not yet agreed, and through setSortOrder, which toggles
 * the network-error panel.
 */
package com.belvelix.cgxueba.view.community_publish.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import app.util.ObjectCache;

import app.bus.AppDataManager;

import community2.PublishRulesPresenter;

import app.video.view.CourseListView;

import net.evmedor.androidbaseconfig.view.BaseActivity;

public class PublishResourceRuleActivity extends BaseActivity implements CourseListView {

    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.rl_bottom_function)
    RelativeLayout mRlBottomFunction;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    private PublishRulesPresenter rulesPresenter;
    /**
     * False until the checkbox reports a change; only changeChecked updates it.
     */
    private boolean agreeChecked;//同意按钮的checkBox
    /**
     * Read once in bindEvents; saving agreement in clickAgree does not update it, but the activity
     * finishes right after.
     */
    private boolean ruleChecked;//是否已同意过发布资源规则


    @Override
    protected void initComponents() {
        // The same instance is stored in the inherited presenter field and in a typed reference
        // for calling rule-specific methods.
        presenter = rulesPresenter = new PublishRulesPresenter(this);
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(R.string.resource_publish_rules);
        // The default false is used when nothing was cached, so a first-time user is treated as
        // not having agreed.
        ruleChecked = (boolean) ObjectCache.getCachedObjectOrDefault(activity,
                "publishResourceRuleChecked", false);
        mRcv.setLayoutManager(new LinearLayoutManager(activity));
        // Hands the list view to the presenter, which fills it.
        rulesPresenter.initRulesList(mRcv);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_publish_rule;
    }

    @OnCheckedChanged(R.id.ctb_agree)
    public void changeChecked(CompoundButton view, boolean ischecked) {
        agreeChecked = ischecked;
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.tv_disagree)
    public void clickDisagree() {
        finish();
    }

    @OnClick(R.id.tv_agree)
    public void clickAgree() {
        // Without a ticked box nothing is saved or posted and the screen stays open.
        if (agreeChecked) {
            ObjectCache.putCachedObject(activity, "publishResourceRuleChecked", true);
            // Posted after the cache write, so anything reacting to this key can already read the
            // saved agreement.
            AppDataManager.getInstance().post("publish_resource_accept_rule", true);
            finish();
        } else {
            showShortToast("您未勾选同意规则哦~");
        }

    }

    @Override
    public void showEmptyView() {
        // When the user already agreed, nothing is changed here and the bar keeps whatever
        // visibility it already has.
        if (!ruleChecked) {
            mRlBottomFunction.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_net_error_refresh)
    public void clickNetErrorRefresh() {
        // Repeated taps judged too fast by the helper are dropped so the presenter does not reload
        // several times.
        if (helper.isFastClick("clickNetErrorRefresh")) {
            return;
        }
        rulesPresenter.onPrepare();
    }
    @Override
    public void setSortOrder(int id) {
        // The value passed in is used directly as a visibility, so callers must pass View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        mRlNetError.setVisibility(id);
    }
}
