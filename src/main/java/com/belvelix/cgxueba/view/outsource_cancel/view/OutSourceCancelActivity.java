/*
 * Builds the cancel-collaboration form. The user picks a reason from a collapsible list and types
 * a detail reason. When the intent flag isAcceptance is true the form also shows an image grid;
 * otherwise it shows a tip view with a clickable rules link. CancelCooperationPresenter fills the
 * reason list, and the picked reason comes back through showMessage, which stores it in
 * selectedReason. The code enables the commit button only when selectedReason is set and the
 * trimmed detail text is non-empty, and opens a reusable confirmation dialog whose confirm action
 * passes both strings to the presenter.
 */
package com.belvelix.cgxueba.view.outsource_cancel.view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.webview.WebViewForHtmlActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import app.resource.view.MessageView;
import app.decoration.GridDividerDecoration;
import app.util.AppHelper;

import net.evmedor.androidbaseconfig.view.BaseActivity;

import presenters.CancelCooperationPresenter;

import app.util2.AnimatorUtils;
import app.util2.Dialogs;

public class OutSourceCancelActivity extends BaseActivity implements MessageView {

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.sv)
    ScrollView mSv;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.tv_cancel_reason)
    CustomRichTextView mTvCancelReason;
    @BindView(R.id.tv_choose_reason)
    TextView mTvChooseReason;
    @BindView(R.id.rcv_reason)
    RecyclerView mRcvReason;
    @BindView(R.id.tv_cancel_reason_detail)
    CustomRichTextView mTvCancelReasonDetail;
    @BindView(R.id.et_input_detail_reason)
    EditText mEtInputDetailReason;
    @BindView(R.id.tv_img_title)
    TextView mTvImgTitle;
    @BindView(R.id.rcv_img)
    RecyclerView mRcvImg;
    @BindView(R.id.tv_img)
    TextView mTvImgTip;
    @BindView(R.id.tv_input_budget_tip)
    CustomRichTextView mTvInputBudgetTip;

    /**
     * Cached full height of the reason list, measured on the first chooser tap; 0 means not yet
     * measured, and every collapse animation runs from this value down to 0.
     */
    private int reasonListHeight;
    /**
     * Reason last delivered through showMessage; null until then, and while it is empty the text
     * watcher leaves the commit button alone.
     */
    private String selectedReason;
    /**
     * Created on the first commit and reused for every later commit.
     */
    private Dialog commitDialog;
    /**
     * Same object as the base class presenter field, kept here with its concrete type.
     */
    private CancelCooperationPresenter cancelPresenter;

    /**
     * Switches the lower part of the form. With isAcceptance true the image title, grid and tip
     * show and the grid gets a three-column layout for the presenter to fill; otherwise only the
     * tip view shows, with a clickable link to openRulesPage. Called once, from bindEvents, after
     * cancelPresenter exists.
     */
    private void updateInputSection(boolean isAcceptance) {
        if (isAcceptance) {
            mTvImgTitle.setVisibility(View.VISIBLE);
            mRcvImg.setVisibility(View.VISIBLE);
            mTvImgTip.setVisibility(View.VISIBLE);
            mTvInputBudgetTip.setVisibility(View.GONE);

            GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
            mRcvImg.setLayoutManager(layoutManager);
            GridDividerDecoration decoration = new GridDividerDecoration(activity);
            decoration.setColor(R.color.divider);
            decoration.setVerticalSpacing(R.dimen.dividerSize);
            decoration.setHorizontalSpacing(R.dimen.dividerSize);
            mRcvImg.addItemDecoration(decoration);
            cancelPresenter.setupRecycler(mRcvImg);
            // Lets the grid scroll along with the outer ScrollView instead of on its own.
            mRcvImg.setNestedScrollingEnabled(false);
        } else {
            mTvInputBudgetTip.setVisibility(View.VISIBLE);
            mTvImgTitle.setVisibility(View.GONE);
            mRcvImg.setVisibility(View.GONE);
            mTvImgTip.setVisibility(View.GONE);
            mTvInputBudgetTip.appendClickableText("了解稿酬规则>", ContextCompat.getColor(activity, R.color.theme), this::openRulesPage);
        }
    }

    /**
     * ScrollView touch listener that collapses an open reason list when the user touches the
     * scroll area. It always returns false, so the ScrollView still handles the touch and scrolls
     * normally. It passes the same fast-click key as clickChooseReason and clickRootView to
     * helper.isFastClick.
     */
    private boolean onScrollTouch(View v, MotionEvent event) {
        if (helper.isFastClick("clickChooseReason")) {
            return false;
        }

        if (mRcvReason.getVisibility() == View.VISIBLE)
            AnimatorUtils.animateHeight(mRcvReason, 200, new AnimatorUtils.AnimationCallback() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // GONE is set only after the height reaches 0, so the shrinking stays visible.
                    mRcvReason.setVisibility(View.GONE);
                }
            }, reasonListHeight, 0);
        return false;
    }

    /**
     * Dialog texts come from string resources; the confirm listener calls submitCancel.
     */
    private void showCommitDialog() {
        if (commitDialog == null) {
            commitDialog = Dialogs.createDialog(activity, getString(R.string.m_t_submit), getString(R.string.m_m_cancel_collaboration), getString(R.string.cp_t_confirm_cancel),
                    v -> submitCancel(v));
        }
        commitDialog.show();
    }

    /**
     * Starts this screen. The isAcceptance extra picks the input section in bindEvents, and the
     * key strings must match the getBooleanExtra call. projectContractId is added as an int extra
     * and is not read in this class.
     */
    public static void launch(Context context, int projectContractId, boolean isAcceptance) {
        Intent intent = new Intent(context, OutSourceCancelActivity.class);
        intent.putExtra("isAcceptance", isAcceptance);
        intent.putExtra("projectContractId", projectContractId);
        BaseActivity.startActivitySafely(context, intent);
    }

    @Override
    protected void initComponents() {
        // bindEvents calls setupReasonList and setupRecycler on this object, so it must exist
        // before that runs.
        cancelPresenter = new CancelCooperationPresenter(this);
        presenter = cancelPresenter;
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(R.string.m_t_cancel_collaboration);

        // Colours the asterisk in both labels to mark the required fields.
        mTvCancelReason.highlightText("*", ContextCompat.getColor(activity, R.color.warnningColor));
        mTvCancelReasonDetail.highlightText("*", ContextCompat.getColor(activity,
                R.color.warnningColor));

        mRcvReason.setLayoutManager(new LinearLayoutManager(activity));
        cancelPresenter.setupReasonList(mRcvReason);

        // Defaults to false, so a missing extra shows the rules tip instead of the image grid.
        boolean isAcceptance = getIntent().getBooleanExtra("isAcceptance", false);
        updateInputSection(isAcceptance);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        // Keeps the commit button in step with the detail text, but only once a reason is chosen;
        // before that the button is left unchanged.
        mEtInputDetailReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(selectedReason)) {
                    // Whitespace-only text counts as empty, matching the trim applied in
                    // submitCancel.
                    if (TextUtils.isEmpty(s.toString().trim())) {
                        mTvCommit.setEnabled(false);
                        mTvCommit.setBackgroundResource(R.drawable.btn_shape_d1);
                    } else {
                        mTvCommit.setEnabled(true);
                        mTvCommit.setBackgroundResource(R.drawable.btn_shape_edb63e);
                    }
                }
            }
        });
        mSv.setOnTouchListener((v, event) -> onScrollTouch(v, event));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_out_source_cancel;
    }

    @Override
    public View getRootView() {
        return mRlRoot;
    }

    /**
     * Returns early when helper reports a fast click; otherwise closes the screen.
     */
    @OnClick(R.id.ll_back)
    public void clickBack() {
        if (helper.isFastClick("clickBack")) {
            return;
        }

        finish();
    }

    /**
     * Toggles the reason list with a 200 ms height animation, growing from 0 when it is GONE and
     * shrinking to 0 otherwise.
     */
    @OnClick(R.id.tv_choose_reason)
    public void clickChooseReason() {
        if (helper.isFastClick("clickChooseReason")) {
            return;
        }

        // Measure the reason list once so its full height can be animated.
        if (reasonListHeight == 0) {
            // getHeight is 0 while the list is GONE or not yet laid out. In that case the list is
            // measured with UNSPECIFIED specs to get its natural content height. Example: a hidden
            // list whose rows total 200 px gives getHeight 0, then a measured height of 200.
            reasonListHeight = mRcvReason.getHeight();
            if (reasonListHeight == 0) {
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                mRcvReason.measure(spec, spec);
                reasonListHeight = mRcvReason.getMeasuredHeight();
            }
        }

        if (mRcvReason.getVisibility() == View.GONE) {
            AnimatorUtils.animateHeight(mRcvReason, 200, new AnimatorUtils.AnimationCallback() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // VISIBLE is set at the start so the list shows while it grows from 0.
                    mRcvReason.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }
            }, 0, reasonListHeight);
        } else {
            AnimatorUtils.animateHeight(mRcvReason, 200, new AnimatorUtils.AnimationCallback() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mRcvReason.setVisibility(View.GONE);
                }
            }, reasonListHeight, 0);
        }
    }

    @OnClick(R.id.tv_commit)
    public void clickCommit() {
        if (helper.isFastClick("clickCommit")) {
            return;
        }

        AppHelper.hideKeyboard(activity);
        showCommitDialog();
    }

    /**
     * Tapping the root layout or the detail EditText collapses an open reason list; nothing
     * happens when the list is already hidden.
     */
    @OnClick({R.id.rl_root, R.id.et_input_detail_reason})
    public void clickRootView() {
        if (helper.isFastClick("clickChooseReason")) {
            return;
        }

        if (mRcvReason.getVisibility() == View.VISIBLE)
            AnimatorUtils.animateHeight(mRcvReason, 200, new AnimatorUtils.AnimationCallback() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mRcvReason.setVisibility(View.GONE);
                }
            }, reasonListHeight, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded unchanged to the presenter, whatever its request code.
        cancelPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * MessageView callback used as the reason picker's result. msg becomes selectedReason and the
     * chooser label, the label switches to dark text, and an open list is collapsed.
     */
    @Override
    public void showMessage(String msg) {
        selectedReason = msg;
        mTvChooseReason.setText(msg);
        mTvChooseReason.setTextColor(ContextCompat.getColor(activity, R.color.text_222));

        if (mRcvReason.getVisibility() == View.VISIBLE)
            AnimatorUtils.animateHeight(mRcvReason, 200, new AnimatorUtils.AnimationCallback() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mRcvReason.setVisibility(View.GONE);
                }
            }, reasonListHeight, 0);

        // This path only enables the button. With a reason now set, only the text watcher disables
        // it again, when the detail text becomes empty.
        if (!TextUtils.isEmpty(mEtInputDetailReason.getText().toString().trim())) {
            mTvCommit.setEnabled(true);
            mTvCommit.setBackgroundResource(R.drawable.btn_shape_edb63e);
        }
    }

    private void openRulesPage() {
        WebViewForHtmlActivity.start(activity, (byte) 1);
    }

    /**
     * The View argument comes from the dialog click and is not used; selectedReason and the
     * trimmed detail text go to the presenter.
     */
    private void submitCancel(View v) {
        cancelPresenter.submitCancel(selectedReason, mEtInputDetailReason.getText().toString().trim());
    }
}
