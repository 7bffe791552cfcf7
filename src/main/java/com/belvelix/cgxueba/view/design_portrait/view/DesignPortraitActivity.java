/*
 * Shows a tag-selection screen whose list, loading and submission are handled by an
 * IdentityTagPresenter created in initComponents. bindEvents hands the presenter the RecyclerView
 * and takes the list's layout manager from it. The confirm and refresh buttons forward to the
 * presenter. The activity implements ItemSelectListener and passes itself to the presenter's
 * constructor.
 */
package com.belvelix.cgxueba.view.design_portrait.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import net.evmedor.androidbaseconfig.view.BaseActivity;

import app.callback3.ItemSelectListener;
import app.tag.identity.IdentityTagPresenter;
import app.util2.UrlRouter;

public class DesignPortraitActivity extends BaseActivity implements ItemSelectListener {
    @BindView(R.id.rl_toolbar)
    RelativeLayout mToolbarRoot;
    @BindView(R.id.tv_reback)
    TextView mTvReback;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;

    private IdentityTagPresenter presenter;

    /**
     * Returns without opening the screen when UrlRouter.requireLogin reports that login is needed.
     */
    public static void start(Context context) {
        if (UrlRouter.requireLogin(context)) {
            return;
        }
        startActivity(context, DesignPortraitActivity.class);
    }

    @Override
    protected void initComponents() {
        this.presenter = new IdentityTagPresenter(this);
        // Also stored as the base class's presenter so the base class holds it too.
        super.presenter = presenter;
    }

    @Override
    protected void bindEvents() {
        mToolbarRoot.setBackgroundResource(R.color.transparent);
        // The list's layout manager comes from the presenter, so the presenter decides how the
        // tags are arranged.
        presenter.setRecyclerView(mRcv);
        mRcv.setLayoutManager(presenter.createLayoutManager());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_design_portrait;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_reback)
    public void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.tv_sure)
    public void clickSure() {
        // Submitting the current selection is left entirely to the presenter.
        presenter.submitSelectedTags();
    }

    @OnClick(R.id.tv_refresh)
    public void clickRefresh(View v) {
        // Reloads the tag list through the presenter.
        presenter.loadTags();
    }

    @Override
    public void onItemSelected(int selectedCount) {
        mRlNetError.setVisibility(selectedCount);
    }
}
