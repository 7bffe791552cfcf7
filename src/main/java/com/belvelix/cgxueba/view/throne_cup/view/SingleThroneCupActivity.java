package com.belvelix.cgxueba.view.throne_cup.view;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import app.community3.CompetitionGroupPresenter;
import app.decoration.SpacingItemDecoration;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.CGCompetitionGroup;

public class SingleThroneCupActivity extends BaseActivity implements communityview.CompetitionGroupView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rcv)
    RecyclerView mRcv;

    private static CGCompetitionGroup cupGroup;
    // The group this instance was started with; a later start() may have replaced cupGroup since.
    private final CGCompetitionGroup startedGroup = cupGroup;
    private CompetitionGroupPresenter groupPresenter;

    /**
     * The group travels in a static field rather than the Intent. A null group starts nothing, so
     * getData is not null while an instance launched here is alive.
     */
    public static void start(Context context, CGCompetitionGroup cup) {
        if (cup == null) {
            return;
        }
        // The field is shared by all instances: a later start replaces it, and only closing the
        // instance started with this group clears it.
        cupGroup = cup;
        startActivity(context, SingleThroneCupActivity.class);
    }

    @Override
    protected void initComponents() {
        presenter = groupPresenter = new CompetitionGroupPresenter(this);
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(groupPresenter.getTitle());
        mRcv.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.point_25)));
        groupPresenter.setupLayout(mRcv);
    }


    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_btn_reback)
    public void clickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cleared here so the static field does not hold the group after the screen closes; a
        // screen recreated after a rotation, or one started since with another group, keeps it.
        if (isFinishing() && cupGroup == startedGroup) cupGroup = null;
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_throne_cup;
    }

    @Override
    public CGCompetitionGroup getData() {
        return cupGroup;
    }
}
