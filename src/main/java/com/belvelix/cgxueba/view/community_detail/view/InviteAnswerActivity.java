/*
 * Runs a selection screen: InvitationListPresenter owns the RecyclerView adapter and fills it, and
 * the activity answers through InviteAnswerView callbacks that drive the refresh layout and the
 * error, no-result and placeholder views. Typing in the search field moves between two modes. An
 * empty query shows the full list with a side index built from the nickname at each position. Any
 * other text runs a presenter search with the index hidden. The toolbar confirm button hands the
 * choice to inviteSelected.
 */
package com.belvelix.cgxueba.view.community_detail.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.community.detail.InvitationListPresenter;
import app.util.AppHelper;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.index.IndexScroller;
import com.belvelix.cgxueba.widget.index.IndexView;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;

import contract.InviteAnswerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class InviteAnswerActivity extends BaseActivity implements InviteAnswerView, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.llNavigationRight)
    LinearLayout mToolbarRight;
    @BindView(R.id.svPlaceholder)
    ScrollView mSvPlaceholder;
    @BindView(R.id.ivPlaceHolderImg)
    ImageView mIvPlaceHolderImg;
    @BindView(R.id.etInput)
    EditText mEtInput;
    @BindView(R.id.ibClear)
    ImageButton mIbClear;
    @BindView(R.id.refreshLayout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.indexView)
    IndexView mIndexView;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.rlNetError)
    RelativeLayout mRlNetError;
    @BindView(R.id.rlNoResult)
    RelativeLayout mRlNoResult;
    private InvitationListPresenter invitationPresenter;
    private IndexScroller indexController;

    /**
     * Passes the id to the new screen as an int extra under the key "recordId".
     */
    public static void start(Context ctx, int recordId) {
        Intent it = new Intent(ctx, InviteAnswerActivity.class);
        it.putExtra("recordId", recordId);
        startActivitySafely(ctx, it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_friends;
    }

    @Override
    protected void initComponents() {
        // Stores one presenter in both the inherited field and the typed field, so the base
        // activity can hold it while this class calls the list-specific methods without casts.
        this.presenter = this.invitationPresenter = new InvitationListPresenter(this);
    }

    @Override
    protected void bindEvents() {
        this.mTvTitle.setText(R.string.invite_answer_title);
        // Inflating with the right toolbar container as root attaches the item, and its text view
        // then serves as the confirm button.
        TextView confirmTv = View.inflate(this, R.layout.view_navigation_item_textview, this.mToolbarRight).findViewById(R.id.tvNavigationRightTextview);
        confirmTv.setText(R.string.confirm);
        confirmTv.setOnClickListener(v -> onToolbarRightClick(v));
        this.mIvPlaceHolderImg.setBackgroundResource(R.mipmap.img_placeholder_invite);
        this.mRefreshLayout.setOnRefreshListener(this);
        // Bounce stays off while the index is shown; setIndexVisible switches bounce and index
        // together after this.
        this.mRefreshLayout.setEnableOverScrollBounce(false);
        this.mRefreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager linear = new LinearLayoutManager(activity);
        this.mRcv.setLayoutManager(linear);
        DividerDecoration itemDecoration = new DividerDecoration.Builder(activity).setColorRes(R.color.gray_line).setHeightRes(R.dimen.size_10).build();
        this.mRcv.addItemDecoration(itemDecoration);
        // Needs the presenter from initComponents, and must come before IndexScroller, which reads
        // nicknames by adapter position through the same presenter.
        this.invitationPresenter.bindAdapter(this.mRcv);
        this.indexController = (new IndexScroller(this.mRcv, this.mIndexView) {
            @Override
            public String getNameAt(int position) {
                return InviteAnswerActivity.this.invitationPresenter.getNicknameAt(position);
            }
        });
        this.indexController.attach();
    }

    @Override
    protected void initData() {
        mEtInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character, even a space, shows the clear button, although the query below is
                // trimmed.
                if(s.length() == 0){
                    mIbClear.setVisibility(View.GONE);
                }else{
                    mIbClear.setVisibility(View.VISIBLE);
                }
                // Each edit resets paging so a new query can load more again, and hides the status
                // views until the presenter reports back.
                mRefreshLayout.setNoMoreData(false);
                mRefreshLayout.finishLoadMore(true);
                mRlNetError.setVisibility(View.GONE);
                mRlNoResult.setVisibility(View.GONE);
                mSvPlaceholder.setVisibility(View.GONE);
                // an empty query shows the full indexed list, anything else runs a search
                if (TextUtils.isEmpty(s.toString().trim())) {
                    // Whitespace-only text counts as empty here, so "   " reloads the full list
                    // with the index.
                    setIndexVisible(true);

                    invitationPresenter.refresh();
                } else {
                    setIndexVisible(false);
                    // Searches the trimmed text, so " ann " is sent as "ann".
                    invitationPresenter.search(s.toString().trim());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the keyboard as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AppHelper.hideKeyboard(activity);
                }
            }
        });
    }

    /**
     * Keeps the scroller attachment, the index visibility and the bounce flag in step: full list
     * means index on and bounce off, search means index off and bounce on.
     */
    public void setIndexVisible(boolean showIndex) {
        if (showIndex) {
            this.indexController.attach();
            this.mIndexView.setVisibility(View.VISIBLE);
            this.mRefreshLayout.setEnableOverScrollBounce(false);
        } else {
            this.indexController.detach();
            this.mIndexView.setVisibility(View.GONE);
            this.mRefreshLayout.setEnableOverScrollBounce(true);
        }

    }

    @OnClick(R.id.ibClear)
    public void clearInputText() {
        this.mEtInput.setText("");
    }

    @OnClick(2131363318)
    public void clickErrorRefresh() {
        // Returns without reloading when helper.isFastClick reports true for this key; otherwise
        // it hides the error view and loads again.
        if(helper.isFastClick("clickErrorRefresh"))return;
        this.mRlNetError.setVisibility(View.GONE);
        this.invitationPresenter.loadInvitations();
    }

    private void onToolbarRightClick(View v) {
        invitationPresenter.inviteSelected();

    }

    @Override
    public void beginRefresh() {
        // Refresh is enabled only between beginRefresh and endRefresh, so pull-to-refresh is off
        // outside a presenter-started refresh.
        this.mRefreshLayout.setEnableRefresh(true);
        this.mRefreshLayout.toggleRefresh();
    }

    @Override
    public void endRefresh() {
        this.mRefreshLayout.finishRefresh();
        this.mRefreshLayout.setEnableRefresh(false);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Uses the same autoLoadMore(0, true) call that finishLoadMore makes for the no-more-data
        // case, then ends any refresh before the screen leaves.
        mRefreshLayout.autoLoadMore(0, true);
        this.mRefreshLayout.finishRefresh();
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        this.mRlNetError.setVisibility(visibility);
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        this.mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void finishLoadMore(boolean isNoMoreData) {
        // Forwards the presenter's flag as the second argument, with 0 as the first.
        this.mRefreshLayout.autoLoadMore(0, isNoMoreData);
    }

    @Override
    public void onNoMoreData() {
        // The flag stays set until the next text change clears it in onTextChanged.
        this.mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void hidePlaceholder() {
        this.mSvPlaceholder.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Paging and the error-view retry both go through loadInvitations.
        this.invitationPresenter.loadInvitations();
    }

    @OnClick(R.id.tvNavigationBack)
    public void clickReback() {
        this.finish();
    }
}
