/*
 * Shows a list of competition topics loaded through a CommunityTopicPresenter, with up to three
 * tab buttons and a filter popup above the list. bindViews reads CompetitionCache to choose which
 * tabs appear and which choice type each one carries, then calls refreshChoice to select a tab.
 * refreshChoice asks the presenter to switch display mode, swaps the RecyclerView's layout manager
 * and decoration, and starts a refresh. The refresh and load-more callbacks call
 * presenter.loadTopics, and the presenter reports back through the TopicView methods this fragment
 * implements. A remembered offset from the "lastSpace" argument enlarges the refresh header until
 * the first load finishes, and scroll states post bus events that show or hide a publish button.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.decoration.GridDividerDecoration;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.popup.tag.TagChoosePopup;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.util.ViewUtils;

import event.CommunityEvents;

import app.base.CoreFragment;

import java.util.ArrayList;
import java.util.List;

import app.community3.CommunityTopicPresenter;

import app.contract.TopicView;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import selector.OptionItem;

import app.bus.AppDataManager;

import app.session.CompetitionCache;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ThroneCupCurrentFragment extends CoreFragment implements
        TopicView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.tv_choice_all)
    TextView mTvChoiceAll;
    @BindView(R.id.tv_choice_first)
    TextView mTvChoiceFirst;
    @BindView(R.id.tv_choice_filter)
    TextView mTvChoiceFilter;
    @BindView(R.id.tv_choice_second)
    TextView mTvChoiceSecond;
    @BindView(R.id.current_rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.cl_root)
    ConstraintLayout mRootView;
    @BindView(R.id.current_refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    /**
     * Created in initData and also stored in the base class field, so both refer to the same
     * instance.
     */
    private CommunityTopicPresenter presenter;
    /**
     * True while the header is stretched to pendingOffset; cleared in onLoadFinished only once a
     * measured header height is known.
     */
    private boolean pendingScroll;
    private int pendingOffset;
    /**
     * Measured height of the refresh header view; it stays 0 when the layout has no header, and
     * then pendingScroll is never cleared.
     */
    private int headerOffset;
    // 奖杯模式
    private boolean awardMode;
    /**
     * Award-category options, built on the first popup open in award mode and reused afterwards.
     */
    private List<OptionItem> awardFilters;
    /**
     * Created on the first filter click and kept, so its items are built only once.
     */
    private TagChoosePopup tagPopup;
    /**
     * Choice types passed to the presenter when the first or second tab is tapped; each stays 0 if
     * bindViews does not configure that tab.
     */
    private byte firstChoiceType;
    private byte secondChoiceType;

    /**
     * Records whether "show" was the last visibility event posted, so each drag posts "hide" only
     * once.
     */
    private boolean publishButtonVisible = true;

    /**
     * Current decoration, kept so refreshChoice can remove it before adding a new one; otherwise
     * decorations would pile up on each tab switch.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_throne_cup_current;
    }

    @Override
    protected void initData() {
        this.presenter = new CommunityTopicPresenter(hostActivity, this);
        super.presenter = presenter;
    }

    @Override
    protected void bindViews(final View view) {
        // Registers this fragment as both the pull-to-refresh and the load-more listener of the
        // layout.
        this.mRefreshLayout.setOnRefreshListener(this);
        this.mRefreshLayout.setOnLoadMoreListener(this);

        // 设置可选择的作品分类
        int defaultChoice = 0;
        // In award mode the "All" tab is relabelled, the first tab carries type 2 and the second
        // carries type 1.
        if (CompetitionCache.getInstance().isPublishWorksActive()) {
            this.awardMode = true;
            this.mTvChoiceAll.setText("获奖");
            this.mTvChoiceFirst.setVisibility(View.VISIBLE);
            this.mTvChoiceFirst.setText("晋级");
            this.firstChoiceType = 2;
            this.mTvChoiceSecond.setVisibility(View.VISIBLE);
            this.mTvChoiceSecond.setText("海选");
            this.secondChoiceType = 1;
        } else if (CompetitionCache.getInstance().isCgwangVoteActive()) {
            defaultChoice = 1;
            // Vote type 3 gives the first tab type 3; any other vote type gives it type 1.
            if (CompetitionCache.getInstance().getVoteType() == 3) {
                this.mTvChoiceFirst.setVisibility(View.VISIBLE);
                this.mTvChoiceFirst.setText("人气投票");
                this.firstChoiceType = 3;
            } else {
                this.mTvChoiceFirst.setVisibility(View.VISIBLE);
                this.mTvChoiceFirst.setText("海选作品");
                this.firstChoiceType = 1;
            }
            // The second tab appears only when competition info exists and its promoted count is
            // above zero.
            if (CompetitionCache.getInstance().getCompetitionInfo() != null
                    && CompetitionCache.getInstance().getCompetitionInfo().getPromotedNum() > 0) {
                this.mTvChoiceSecond.setVisibility(View.VISIBLE);
                this.mTvChoiceSecond.setText("晋级作品");
                this.secondChoiceType = 2;
            }
            refreshChoice(1, this.firstChoiceType);
        } else if (CompetitionCache.getInstance().isPromotedVoteActive()) {
            this.mTvChoiceFirst.setVisibility(View.VISIBLE);
            this.mTvChoiceFirst.setText("晋级作品");
            this.firstChoiceType = 2;
            if (CompetitionCache.getInstance().getVoteType() == 3) {
                this.mTvChoiceSecond.setVisibility(View.VISIBLE);
                this.mTvChoiceSecond.setText("海选作品");
                this.secondChoiceType = 1;
            }
        }
        // Every branch except the active vote branch selects "All" with type 0.
        if (defaultChoice == 0) {
            refreshChoice(0, (byte) 0);
        }

        // 记忆上次滚动距离
        if (null != getArguments()) {
            int viewHeight;
            // getInt returns 0 for a missing key, so a fragment built without newInstance skips
            // the offset handling.
            this.pendingOffset = getArguments().getInt("lastSpace");
            if (this.pendingOffset != 0) {
                RefreshHeader header = mRefreshLayout.getRefreshHeader();
                if (header != null) {
                    viewHeight = ViewUtils.getViewHeight(header.getView());
                    this.headerOffset = viewHeight;
                }
                // Stretches the header to the remembered distance so the list starts pushed down
                // by it until the first load completes.
                this.mRefreshLayout.setHeaderHeightPx(pendingOffset);
                this.pendingScroll = true;
            }
        }
    }

    @Override
    protected void initViews() {
        // Every state change posts the input-layout event; idle then shows the publish button and
        // dragging hides it, while settling changes nothing.
        this.mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                super.onScrollStateChanged(recyclerView, scrollState);
                AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.SET_INPUT_LAYOUT_VISIBLE);
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    publishButtonVisible = true;
                    AppDataManager.getInstance().post("throne_cup_change_publish_visible", true);
                } else if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (publishButtonVisible) {
                        AppDataManager.getInstance().post("throne_cup_change_publish_visible", false);
                    }
                    publishButtonVisible = false;
                }
            }
        });

    }

    @Override
    public void setNoResultVisible(final int visiable) {
        this.mRlNoResult.setVisibility(visiable);
    }


    @Override
    public void setRefreshing() {
        this.mRefreshLayout.setNoMoreData(true);
    }


    @Override
    public void setNetErrorVisible(final int visiable) {
        this.mRlNetError.setVisibility(visiable);
    }

    @Override
    public View getRootView() {
        return this.mRootView;
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        this.mRefreshLayout.finishLoadMore(enable);
    }

    /**
     * 刷新作品分类选项按钮
     */
    private void refreshChoice(int choice, byte choiceType) {
        if (!presenter.switchDisplayMode(mRcv, choiceType)) {
            return;
        }
        if (awardMode) {
            if (choice == 0) {
                int pageSize = presenter.getPageSize();
                if (pageSize != 10) {
                    String text = this.mTvChoiceFilter.getText().toString();
                    String awardText = presenter.getPageSize() == 1 ?
                            "实力奖" : "人气奖";
                    if (text.equals(getString(R.string.filter))) {
                        this.mTvChoiceFilter.setText(awardText);
                        this.mTvChoiceFilter.setTextColor(ContextCompat.getColor(hostActivity, R.color.theme_444));
                    } else {
                        this.mTvChoiceFilter.setText(String.format("%s·%s", text, awardText));
                    }
                }
            } else {
                // Only text containing "奖" is touched, so "2D组·人气奖" becomes "2D组" and a lone "实力奖"
                // falls back to the grey default filter text.
                String text = this.mTvChoiceFilter.getText().toString();
                if (text.contains("奖")) {
                    if (text.contains("·")) {
                        this.mTvChoiceFilter.setText(text.substring(0, text.lastIndexOf("·")));
                    } else {
                        this.mTvChoiceFilter.setText(R.string.filter);
                        this.mTvChoiceFilter.setTextColor(ContextCompat.getColor(hostActivity, R.color.theme_888));
                    }
                }
            }
        }
        // All three tabs are reset to the unselected look first; a choice other than 0, 1 or 2
        // leaves every tab unselected.
        this.mTvChoiceAll.setTextColor(ContextCompat.getColor(hostActivity, R.color.theme_888));
        this.mTvChoiceAll.setBackgroundResource(R.drawable.bg_tab_master_default);
        this.mTvChoiceFirst.setTextColor(ContextCompat.getColor(hostActivity, R.color.theme_888));
        this.mTvChoiceFirst.setBackgroundResource(R.drawable.bg_tab_master_default);
        this.mTvChoiceSecond.setTextColor(ContextCompat.getColor(hostActivity, R.color.theme_888));
        this.mTvChoiceSecond.setBackgroundResource(R.drawable.bg_tab_master_default);
        TextView selected = null;
        switch (choice) {
            case 0:
                selected = this.mTvChoiceAll;
                break;
            case 1:
                selected = this.mTvChoiceFirst;
                break;
            case 2:
                selected = this.mTvChoiceSecond;
                break;
        }
        if (null != selected) {
            selected.setTextColor(ContextCompat.getColor(hostActivity, R.color.theme_444));
            selected.setBackgroundResource(R.drawable.bg_tab_master_selected);
        }

        // 切换图文/奖杯模式显示方式
        if (choiceType == 0 && awardMode) {
            this.mRcv.setPadding(getResources().getDimensionPixelSize(R.dimen.spacing_middle),
                    getResources().getDimensionPixelSize(R.dimen.spacing_middle),
                    getResources().getDimensionPixelSize(R.dimen.spacing_middle),
                    0);
            this.mRcv.setLayoutManager(new GridLayoutManager(hostActivity, 2));

            mRcv.removeItemDecoration(itemDecoration);
            itemDecoration = new GridDividerDecoration(hostActivity)
                    .setColor(R.color.divider)
                    .setVerticalSpacing(R.dimen.thin_divider)
                    .setHorizontalSpacing(R.dimen.thin_divider);
        } else {
            this.mRcv.setPadding(0, 0, 0, 0);
            this.mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));

            mRcv.removeItemDecoration(itemDecoration);
            itemDecoration = new DividerDecoration.Builder(hostActivity)
                    .setHeightRes(R.dimen.spacing_small)
                    .setColorRes(R.color.theme_divider)
                    .build();
        }
        mRcv.addItemDecoration(itemDecoration);

        // Starts a reload for the new mode and clears any earlier no-more-data state, so load-more
        // works again.
        this.mRefreshLayout.toggleRefresh();
        this.mRefreshLayout.setNoMoreData(false);
    }

    /**
     * 应用奖杯过滤器
     */
    private void applyFilters(List<OptionItem> selects) {
        int groupId = 0;
        int awardType = presenter.getPageSize();
        int goodSign = 0;
        StringBuilder sb = null;
        for (OptionItem item : selects) {
            if (item.groupId == 0) {
                // 小组分类
                groupId = Integer.parseInt(item.value);
            } else if (item.groupId == 1) {
                // 作品进度
                goodSign = Integer.parseInt(item.value);
            } else if (item.groupId == 2) {
                // 获奖类别
                awardType = Integer.parseInt(item.value);
            }
            if (!"全部".equals(item.label)) {
                if (null == sb) {
                    sb = new StringBuilder(item.label);
                } else {
                    sb.append("·").append(item.label);
                }
            }
        }
        if (null != sb) {
            this.mTvChoiceFilter.setText(sb.toString());
            this.mTvChoiceFilter.setTextColor(ContextCompat.getColor(hostActivity, R.color.theme_444));
        } else {
            this.mTvChoiceFilter.setText(R.string.filter);
            this.mTvChoiceFilter.setTextColor(ContextCompat.getColor(hostActivity, R.color.theme_888));
        }

        // Reloads only when the presenter reports that the filter actually changed.
        if (presenter.changeFilter(groupId, goodSign, awardType)) {
            this.mRefreshLayout.toggleRefresh();
            this.mRefreshLayout.setNoMoreData(false);
        }
    }

    /**
     * 构造实例对象
     */
    public static ThroneCupCurrentFragment newInstance(int lastSpace) {
        ThroneCupCurrentFragment result = new ThroneCupCurrentFragment();
        Bundle b = new Bundle();
        b.putInt("lastSpace", lastSpace);
        result.setArguments(b);
        return result;
    }

    @OnClick(R.id.tv_choice_all)
    public void clickChoiceAll() {
        // When guard.check returns true the click is ignored.
        if (guard.check("clickChoiceAll")) {
            return;
        }
        refreshChoice(0, (byte) 0);
    }

    @OnClick(R.id.tv_choice_filter)
    public void clickChoiceFilter() {
        if (guard.check("clickChoiceFilter")) {
            return;
        }

        showFilterPopup();
    }

    /**
     * 显示过滤选择菜单
     */
    private void showFilterPopup() {
        if (null == tagPopup) {
            tagPopup = new TagChoosePopup(hostActivity);
            tagPopup.setListener(this::applyFilters);
            List<OptionItem> items = new ArrayList<>();
            // 组别
            OptionItem item = new OptionItem();
            item.groupId = 0;
            item.value = "-1";
            item.label = "比赛组别";
            items.add(item);
            item = new OptionItem();
            item.groupId = 0;
            item.value = "0";
            item.label = "全部";
            items.add(item);
            item = new OptionItem();
            item.groupId = 0;
            item.value = "1";
            item.label = "2D组";
            items.add(item);
            item = new OptionItem();
            item.groupId = 0;
            item.value = "2";
            item.label = "3D组";
            items.add(item);
            // 进度
            item = new OptionItem();
            item.groupId = 1;
            item.value = "-1";
            item.label = "作品进度";
            items.add(item);
            item = new OptionItem();
            item.groupId = 1;
            item.value = "0";
            item.label = "全部";
            items.add(item);
            item = new OptionItem();
            item.groupId = 1;
            item.value = "1";
            item.label = "创作中";
            items.add(item);
            item = new OptionItem();
            item.groupId = 1;
            item.value = "2";
            item.label = "已完稿";
            items.add(item);
            tagPopup.setItems(items);
        }

        if (awardMode) {
            if (presenter.getSortMode() == 0) {
                if (null == awardFilters) {
                    awardFilters = new ArrayList<>();
                    OptionItem awardItem = new OptionItem();
                    awardItem.groupId = 2;
                    awardItem.value = "-1";
                    awardItem.label = "获奖类别";
                    awardFilters.add(awardItem);
                    awardItem = new OptionItem();
                    awardItem.groupId = 2;
                    // Value 10 is the same number refreshChoice checks to decide whether to add an
                    // award label.
                    awardItem.value = "10";
                    awardItem.label = "全部";
                    awardFilters.add(awardItem);
                    awardItem = new OptionItem();
                    awardItem.groupId = 2;
                    awardItem.value = "1";
                    awardItem.label = "实力奖";
                    awardFilters.add(awardItem);
                    awardItem = new OptionItem();
                    awardItem.groupId = 2;
                    awardItem.value = "2";
                    awardItem.label = "人气奖";
                    awardFilters.add(awardItem);
                }
                // The presenter's current page-size value is passed along with the award items.
                tagPopup.addItems(awardFilters, presenter.getPageSize());
            } else {
                tagPopup.removeItemsByType(2);
            }
        } else {
            tagPopup.removeItemsByType(2);
        }

        tagPopup.showAtBottom(mRootView);
    }

    @OnClick(R.id.tv_choice_first)
    public void clickChoiceFirst() {
        if (guard.check("clickChoiceFirst")) {
            return;
        }
        refreshChoice(1, this.firstChoiceType);
    }

    @OnClick(R.id.tv_choice_second)
    public void clickChoiceSecond() {
        if (guard.check("clickChoiceSecond")) {
            return;
        }
        refreshChoice(2, this.secondChoiceType);
    }

    @OnClick(R.id.tv_error_refresh)
    public void clickErrorRefresh() {
        this.mRlNetError.setVisibility(View.GONE);
        if (this.pendingOffset != 0) {
            this.mRefreshLayout.setHeaderHeightPx(pendingOffset);
            this.pendingScroll = true;
        }
        this.mRefreshLayout.toggleRefresh();

        AppDataManager.getInstance().post("throne_cup_refresh_banner", CommunityEvents.REFRESH_BANNER);
    }

    @Override
    public void onLoadFinished() {
        this.mRefreshLayout.finishRefresh();
        if (this.pendingScroll) {
            if (headerOffset > 0) {
                this.mRefreshLayout.setHeaderHeightPx(headerOffset);
                this.pendingScroll = false;
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh passes -1 to loadTopics and a load-more passes 1.
        this.presenter.loadTopics(-1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.presenter.loadTopics(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The field is null once the binding has been cleared, so the null check avoids touching a
        // view that is no longer bound.
        if (null != this.mRefreshLayout) {
            this.mRefreshLayout.finishRefresh();
            this.mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only while the adapter is empty, so a list that already has items
        // keeps its content.
        if (this.presenter.isAdapterEmpty()) {
            this.mRefreshLayout.toggleRefresh();
        }
    }

    /**
     * 局部滚动窗口内容
     */
    public void scrollContentBy(int offset) {
        this.mRefreshLayout.setEnableOverScrollBounce(false);
        this.mRcv.scrollBy(0, offset + this.mRefreshLayout.getTop());
        this.mRefreshLayout.setEnableOverScrollBounce(true);
    }
}
