/*
 * Lets the user pick another user from a list managed by InvitationListPresenter, with a search
 * box and a toolbar button that submits the choice. The choice arrives as a
 * PublishInviteAnswerItem on the "publish_set_tbright_enable" tag after initComponents registers
 * this activity with AppDataManager. setTbRightEnable then stores the item and enables or disables
 * the button. Submitting either opens PublishCommunicationActivity with the item or returns it
 * under the "data" extra, depending on the "needOpenPublishPage" intent flag. The presenter
 * reports list state back through the visibility and load-more methods at the end of the class.
 */
package com.belvelix.cgxueba.view.community_publish.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.view.community_publish.bean.PublishInviteAnswerItem;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.bus.AppDataManager;

import app.video.view.VideoPlayerControl;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;

import community2.InvitationListPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.session.UserSession;

public class PublishInviteAnswerActivity extends BaseActivity implements VideoPlayerControl, OnLoadMoreListener {
    @BindView(2131365177)
    EditText mEtSearch;
    @BindView(2131365174)
    LinearLayout mLlNoFocusRoot;
    @BindView(2131365175)
    RecyclerView mRcv;
    @BindView(2131365176)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(2131365598)
    RelativeLayout mRlNetError;
    @BindView(2131365599)
    RelativeLayout mRlNoResult;
    @BindView(2131366015)
    LinearLayout mTbRight;
    @BindView(2131365173)
    TextView mTvChange;
    @BindView(2131366030)
    TextView mTvTitle;
    /**
     * Found inside the layout inflated into mTbRight; it starts disabled and is toggled only by
     * setTbRightEnable.
     */
    private TextView tbRightText;
    private InvitationListPresenter invitationPresenter;
    /**
     * Null until the first bus event arrives; submitAnswer reads it.
     */
    private PublishInviteAnswerItem selectedItem;
    /**
     * Read from the "needOpenPublishPage" extra, defaulting to false; start never sets that extra,
     * so launches through start return the choice as a result.
     */
    private boolean openPublishPage;

    /**
     * Request code 64; the caller's result handler gets the chosen item under the "data" extra.
     */
    public static void start(Activity activity) {
        startActivityForResultSafely(activity, new Intent(activity, PublishInviteAnswerActivity.class), 64);
    }

    /**
     * With no selection, or a selected user id of 0 or less, it just finishes without setResult,
     * so the caller sees RESULT_CANCELED. Picking the logged-in user shows a toast and keeps the
     * screen open. Any other choice is forwarded and then the screen finishes.
     */
    private void submitAnswer(View view) {
        PublishInviteAnswerItem publishInviteAnswerItem = this.selectedItem;
        if (publishInviteAnswerItem != null && publishInviteAnswerItem.getUserId() > 0) {
            if (this.selectedItem.getUserId() == UserSession.getInstance().getUserId()) {
                showShortToast("\u65e0\u6cd5\u5411\u81ea\u5df1\u63d0\u95ee");
                return;
            }
            if (this.openPublishPage) {
                PublishCommunicationActivity.startWithInvite(this.activity, this.selectedItem);
            } else {
                Intent intent = new Intent();
                intent.putExtra("data", this.selectedItem);
                setResult(RESULT_OK, intent);
            }
        }
        finish();
    }

    /**
     * Returns false without searching when the keyword is empty; the return value becomes the
     * editor action's handled flag.
     */
    private boolean searchKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return false;
        }
        this.invitationPresenter.search(keyword);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 2131558507;
    }

    @Override
    protected void initComponents() {
        this.invitationPresenter = new InvitationListPresenter(this);
        // Also stored in the inherited presenter field, so both references point to the same
        // instance.
        this.presenter = this.invitationPresenter;
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void bindEvents() {
        this.openPublishPage = getIntent().getBooleanExtra("needOpenPublishPage", false);
        this.mTvTitle.setText(2131820752);
        // With a non-null root, View.inflate attaches the inflated layout to mTbRight and returns
        // mTbRight, so findViewById searches the newly added content.
        this.tbRightText = View.inflate(this.activity, 2131558991, this.mTbRight).findViewById(2131366018);
        this.tbRightText.setText(2131821712);
        this.tbRightText.setTextColor(ContextCompat.getColor(this.activity, 2131099762));
        this.tbRightText.setEnabled(false);
        this.tbRightText.setOnClickListener(view -> submitAnswer(view));
        this.mRefreshLayout.setOnLoadMoreListener(this);
        this.mRcv.setLayoutManager(new LinearLayoutManager(this));
        this.mRcv.addItemDecoration(new DividerDecoration.Builder(this).setHeightRes(2131165517).setColorRes(2131100091).build());
        this.invitationPresenter.initRecyclerView(this.mRcv);
    }

    @Override
    protected void initData() {
        this.mEtSearch.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));
        // Typing alone never starts a search; only the IME search action does.
        this.mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Clearing the search box brings back the full list
                if (charSequence.length() == 0) {
                    PublishInviteAnswerActivity.this.invitationPresenter.loadInvitations(true);
                }
            }
        });
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Other actions get the default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // Trimming turns a keyword of only spaces into an empty one, so no search runs and false
        // is returned.
        return searchKeyword(textView.getText().toString().trim());
    }

    @OnClick({2131366029})
    public void clickBack() {
        finish();
    }

    @OnClick({2131365173})
    public void clickChange() {
        // Taps that helper.isFastAction flags as too quick are ignored.
        if (!this.helper.isFastAction("clickChange")) {
            this.invitationPresenter.loadFeaturedInvitations(false);
        }
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        this.mRlNoResult.setVisibility(visibility);
    }

    /**
     * A single visibility value drives both the empty-state container and the change button.
     */
    @Override
    public void setNoFocusVisibility(int visibility) {
        this.mLlNoFocusRoot.setVisibility(visibility);
        this.mTvChange.setVisibility(visibility);
    }

    @Override
    protected void onDestroy() {
        // Exceptions from unregister are swallowed so super.onDestroy always runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception unused) {
        }
        super.onDestroy();
    }

    @Subscribe(tags = {@Tag("publish_set_tbright_enable")}, thread = EventThread.MAIN_THREAD)
    public void setTbRightEnable(PublishInviteAnswerItem publishInviteAnswerItem) {
        PublishInviteAnswerItem current = this.selectedItem;
        if (current == null || publishInviteAnswerItem.getUserId() != current.getUserId()) {
            if (publishInviteAnswerItem.getUserId() > 0) {
                this.tbRightText.setEnabled(true);
                this.tbRightText.setTextColor(ContextCompat.getColor(this.activity, 2131099711));
            } else {
                this.tbRightText.setEnabled(false);
                this.tbRightText.setTextColor(ContextCompat.getColor(this.activity, 2131099762));
            }
            this.selectedItem = publishInviteAnswerItem;
        }
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        this.mRlNetError.setVisibility(visibility);
    }

    @Override
    public void finishLoadMore(boolean enable) {
        this.mRefreshLayout.finishLoadMore(enable);
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        this.mRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void finishRefresh(boolean enable) {
        this.mRefreshLayout.finishRefresh(enable);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.invitationPresenter.loadNextPage();
    }
}
