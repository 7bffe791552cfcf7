/*
 * Lets the user choose labels from a list or type new ones, then returns the chosen labels under
 * "choices" as an activity result. PublishLabelPresenter holds the selection and fills both lists.
 * The activity reads the selection with getSelectedLabels on submit, and the presenter pushes the
 * chosen count back through setPageIndex. start passes the label type, the current choices and a
 * flag as extras, with request code 123.
 */
package com.belvelix.cgxueba.view.community_publish.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.belvelix.cgxueba.view.community_publish.bean.PublishLabelItem;

import java.util.ArrayList;

import app.video.view.CourseProgressView;

import net.evmedor.androidbaseconfig.view.BaseActivity;

import community2.PublishLabelPresenter;

import app.util.AppHelper;

public class PublishLabelActivityN extends BaseActivity implements CourseProgressView {
    @BindView(2131365178)
    EditText mEtInput;
    @BindView(2131366015)
    LinearLayout mLlToolbarRight;
    @BindView(2131365181)
    RecyclerView mRcvChoices;
    @BindView(2131365182)
    RecyclerView mRcvHadChosen;
    @BindView(2131365598)
    RelativeLayout mRlNetError;
    @BindView(2131366019)
    RelativeLayout mRlToolbar;
    @BindView(2131365179)
    TextView mTvHadChosenCount;
    @BindView(2131366030)
    TextView mTvTitle;
    private PublishLabelPresenter labelPresenter;

    /**
     * The inflated layout is attached to mLlToolbarRight, which View.inflate returns, so the
     * lookup finds the new text view; clicking that view submits the labels.
     */
    private void initToolbar() {
        this.mTvTitle.setText(2131820609);
        this.mRlToolbar.setBackgroundResource(2131100097);
        TextView textView = View.inflate(this.activity, 2131558991, this.mLlToolbarRight).findViewById(2131366018);
        textView.setText(2131820793);
        textView.setTextColor(ContextCompat.getColor(this.activity, 2131099842));
        textView.setOnClickListener(view -> submitLabels(view));
    }

    /**
     * Two guards must both pass: helper.isFastClick for this view id and isFastAction for the
     * "clickSure" key. An empty selection shows a toast and keeps the screen open. Otherwise the
     * history labels are saved before the result is set and the screen finishes.
     */
    private void submitLabels(View view) {
        if (!this.helper.isFastClick(view.getId()) && !this.helper.isFastAction("clickSure")) {
            if (this.labelPresenter.getSelectedLabels().size() == 0) {
                showShortToast("\u8bf7\u8bbe\u7f6e\u60a8\u7684\u6807\u7b7e");
                return;
            }
            this.labelPresenter.saveHistoryLabels();
            Intent intent = new Intent();
            intent.putExtra("choices", this.labelPresenter.getSelectedLabels());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private boolean onLabelInputAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Every IME_ACTION_DONE returns true, so the action is consumed even
        // for empty or rejected input. The box is cleared and the keyboard hidden only when
        // selectLabel accepts the text.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // Trimmed first, so input of only spaces is never offered to the presenter.
        String input = this.mEtInput.getText().toString().trim();
        if (!TextUtils.isEmpty(input) && this.labelPresenter.selectLabel(input)) {
            AppHelper.hideKeyboardForView(this.activity, this.mEtInput);
            this.mEtInput.setText("");
        }
        return true;
    }

    /**
     * context must be an Activity, because it is cast for the result-returning launch; any other
     * Context throws ClassCastException.
     */
    public static void start(Context context, int labelType, boolean needCheckAwardLabel, ArrayList<PublishLabelItem> arrayList) {
        Intent intent = new Intent(context, PublishLabelActivityN.class);
        intent.putExtra("labelType", labelType);
        intent.putExtra("choices", arrayList);
        intent.putExtra("needCheckAwardLabel", needCheckAwardLabel);
        startActivityForResultSafely((Activity) context, intent, 123);
    }

    @Override
    protected int getLayoutId() {
        return 2131558508;
    }

    @Override
    protected void initComponents() {
        this.labelPresenter = new PublishLabelPresenter(this);
        this.presenter = this.labelPresenter;
    }

    @Override
    protected void bindEvents() {
        this.mRlNetError.setBackgroundResource(2131100091);
        initToolbar();
        // Each list gets its own FlexboxLayoutManager, because a layout manager can be attached to
        // only one RecyclerView at a time.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this.activity);
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setJustifyContent(0);
        this.mRcvChoices.setLayoutManager(flexboxLayoutManager);
        // The presenter sets up the adapter for this list, and the matching call below does the
        // same for the chosen list.
        this.labelPresenter.initLabelAdapter(this.mRcvChoices);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this.activity);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        this.mRcvHadChosen.setLayoutManager(layoutManager);
        this.labelPresenter.initSelectedAdapter(this.mRcvHadChosen);
    }

    @Override
    protected void initData() {
        this.mEtInput.setOnEditorActionListener((view, actionId, event) -> onLabelInputAction(view, actionId, event));
    }

    @OnClick({2131366029})
    public void clickBack() {
        finish();
    }

    @Override
    public void setPageIndex(int count) {
        this.mRcvHadChosen.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        this.mTvHadChosenCount.setText(String.valueOf(count));
        this.mEtInput.setHint(count == 5 ? 2131820906 : 2131820905);
    }

    @OnClick({2131363318})
    public void clickNetErrorRefresh() {
        if (!this.helper.isFastAction("clickNetErrorRefresh")) {
            this.labelPresenter.onPrepare();
        }
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        this.mRlNetError.setVisibility(visibility);
    }
}
