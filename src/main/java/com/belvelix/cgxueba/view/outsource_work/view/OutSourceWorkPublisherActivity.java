/*
 * Shows the creator's view of one outsourced project and walks the creator through paying for it.
 * After the presenter loads the project it calls showCreatedProject, which fills the header and
 * builds three or four tab fragments in a ViewPager; the trial tab appears only when the project
 * needs it. Tab clicks, page swipes and the "out_source_change_viewpager_position" bus event move
 * the pager, and highlightTab restyles the tab labels. Payment events on
 * "out_source_show_paid_dialog" reach intoNextStep, which either asks the presenter to verify or
 * opens the voucher-upload dialog or the repeat-confirm dialog. Images counted in UploadCache
 * enable the submit button, and onCreateSuccess closes the dialogs. Bus registration happens in
 * initViews and is undone in onDestroy.
 */
package com.belvelix.cgxueba.view.outsource_work.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapter.TabPagerAdapter2;
import app.base.CoreFragment;
import app.bus.AppDataManager;
import app.project.callback.ProjectCreateView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.util.AppHelper;
import app.outsource.work.OutSourceProjectCreatorPresenter;
import scroller.FixedSpeedScroller;
import app.util2.Dialogs;
import app.util2.DownloadHelper;
import app.util2.UploadCache;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource_publish.view.EditOutSourceActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import event.PaymentInfo;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.decoration.SpacingItemDecoration;
import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.androidbaseconfig.widget.rich.RichTextView;
import net.evmedor.retrofit.bean.res.ProjectBriefForCreateUser;

public class OutSourceWorkPublisherActivity extends BaseFragmentActivity implements ProjectCreateView {

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.llTabs)
    LinearLayout mLlTabs;
    @BindView(R.id.rlNetError)
    RelativeLayout mRlNetError;
    @BindView(R.id.tvDeadLine)
    TextView mTvDeadLine;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvStatus)
    TextView mTvStatus;
    @BindView(R.id.tv_trial_budget)
    CustomRichTextView mTvTrialBudget;
    @BindView(R.id.tv_trial_status)
    TextView mTvTrialStatus;
    @BindView(R.id.type_applicant)
    TextView mTypeApplicant;
    @BindView(R.id.type_complete)
    TextView mTypeComplete;
    @BindView(R.id.type_join)
    TextView mTypeJoin;
    @BindView(R.id.type_trial)
    TextView mTypeTrial;
    @BindView(R.id.vp)
    ViewPager mVp;
    /**
     * Tab requested through the "index" extra. When there is no trial tab, showCreatedProject
     * shifts it down by one so it fits the shorter pager.
     */
    private int initialTab;
    private OutSourceProjectCreatorPresenter presenter;
    /**
     * Kept so that onDestroy can remove the same listener instance it added.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener;
    /**
     * Reassigned on every showPaidDialog call and handed to the presenter through getRootView; it
     * is null until the paid dialog is first shown.
     */
    private View footerView;
    /**
     * Last app bar offset that was published. It starts at 0, so an initial offset of 0 is never
     * posted.
     */
    private int verticalOffset;
    /**
     * Each dialog is built lazily on first use and then reused for later payments.
     */
    private Dialog detailDialog, confirmDialog, voucherDialog;

    /**
     * Posts the tab row's top plus the app bar offset (negative while collapsing), and only when
     * the offset changed. For example, a top of 300 and an offset of -120 post 180.
     */
    private void saveCoordinateMargin(AppBarLayout appBarLayout, int verticalOffset) {
        if (this.verticalOffset != verticalOffset) {
            AppDataManager.getInstance().post("out_source_coordinate_margin", mLlTabs.getTop() + verticalOffset);
            this.verticalOffset = verticalOffset;
        }
    }

    private void onVoucherCaseClick() {
        // Throttled by a fixed tag, so rapid taps on the case link open the dialog only once.
        if (actionThrottle.isFastClick("click voucher model")) {
            return;
        }

        showVoucherDialog();
    }

    /**
     * Throttled per view id. The voucher is sent with the current number of uploaded images; the
     * confirm button stays disabled while that count is 0.
     */
    private void submitPayment(@NonNull PaymentInfo paymentInfo, View view) {
        if (actionThrottle.isFastClickById(view.getId())) {
            return;
        }

        if (paymentInfo.needVerify()) {
            presenter.verifyPayment(paymentInfo);
        } else {
            presenter.submitVoucher(paymentInfo.getTransactionId(), paymentInfo.getState(), UploadCache.getInstance().getItems().size());
        }
    }

    /**
     * Called after an activity result to sync the confirm button with UploadCache. It is enabled
     * with the c1 background once at least one item exists, otherwise disabled with c3. It does
     * nothing if the paid dialog was never built.
     */
    private void refreshSubmitButton() {
        if (detailDialog != null && detailDialog.getWindow() != null) {
            View dialogContent = detailDialog.getWindow().getDecorView();
            boolean enabled = UploadCache.getInstance().getItems().size() > 0;

            dialogContent.findViewById(R.id.confirm).setEnabled(enabled);
            dialogContent.findViewById(R.id.confirm).setBackgroundResource(enabled ?
                    R.drawable.shape_rectangle_c1 : R.drawable.shape_rectangle_c3);
        }
    }

    //region Dialog Helper

    private void showConfirmDialog(@NonNull PaymentInfo paymentInfo) {
        // Only the first call sets the title, the hint and the confirmPayment callback. Later
        // calls just reset the text and rebind the click to repeatPayment, so the button always
        // acts on the latest paymentInfo.
        if (confirmDialog == null) {
            confirmDialog = Dialogs.createSecondaryDialog(activity,
                    getString(R.string.payment_had_paid),
                    getString(R.string.repeat_apply_hint),
                    view -> confirmPayment(paymentInfo, view));
        } else {
            Dialogs.setRichTextAndClick(confirmDialog,
                    getString(R.string.payment_had_paid),
                    view -> repeatPayment(paymentInfo, view));
        }

        confirmDialog.show();
    }

    /**
     * Runs on the main thread via the bus. Verification wins first; otherwise state -2 opens the
     * confirm dialog and every other state opens the upload dialog.
     */
    @Override
    @Subscribe(tags = {@Tag("out_source_show_paid_dialog")}, thread = EventThread.MAIN_THREAD)
    public void intoNextStep(@NonNull PaymentInfo paymentInfo) {
        // The bus can still deliver after the activity is destroyed, and showing a dialog then
        // would fail.
        if (isDestroyed()) {
            return;
        }

        if (paymentInfo.needVerify()) {
            presenter.verifyPayment(paymentInfo);
        } else if (paymentInfo.getState() != -2) {
            showPaidDialog(paymentInfo);
        } else {
            showConfirmDialog(paymentInfo);
        }
    }

    /**
     * Builds the upload dialog once and reuses its decor view afterwards. Every call rebinds the
     * amount, account, payee and button listeners to the given paymentInfo and clears earlier
     * images, so a reused dialog never shows old data.
     */
    private void showPaidDialog(@NonNull PaymentInfo paymentInfo) {
        View rootView;
        if (detailDialog != null && detailDialog.getWindow() != null) {
            rootView = detailDialog.getWindow().getDecorView();
        } else {
            // One-time setup: dialog width from a dimension, transparent window background, a hint
            // with an asterisk and a clickable case link, a close button, and a dismiss listener
            // that clears UploadCache.
            detailDialog = new Dialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
            rootView = View.inflate(activity, R.layout.view_out_source_paid, null);
            detailDialog.setContentView(rootView);

            Window window = detailDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                window.setAttributes(lp);
                window.setBackgroundDrawableResource(R.color.transparent);
            }

            RichTextView richTextView = rootView.findViewById(R.id.payment_hint);
            richTextView.appendText("*", ContextCompat.getColor(activity, R.color.c6));
            richTextView.appendClickableText(" 凭证案例>>",
                    ContextCompat.getColor(activity, R.color.c4),
                    this::onVoucherCaseClick);

            rootView.findViewById(R.id.close)
                    .setOnClickListener(this::closePaidDialog);
            detailDialog.setOnDismissListener(OutSourceWorkPublisherActivity::onPaidDialogDismissed);
        }

        // Refreshed on every call so getRootView returns the footer of the dialog that is
        // currently showing.
        footerView = rootView.findViewById(R.id.footer);

        TextView tvPaymentDay = rootView.findViewById(R.id.paymentDay);
        tvPaymentDay.setText(getString(R.string.payment_number, paymentInfo.getAmount()));
        ((TextView) rootView.findViewById(R.id.paymentAccount)).setText(paymentInfo.getAccount());

        TextView tvPayee = rootView.findViewById(R.id.payment_payee);
        tvPayee.setText(paymentInfo.getPayee());

        RecyclerView recyclerView = rootView.findViewById(R.id.rvPicture);

        // A missing adapter means first use. It gets a 3-column grid, spacing, and cells one third
        // of the banner height wide (360px gives 120px). On reuse only the presenter's items are
        // cleared, because adding the decoration again would stack the spacing.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            recyclerView.addItemDecoration(new SpacingItemDecoration.Builder(activity)
                    .setHeightRes(R.dimen.margin)
                    .setColorRes(R.color.transparent)
                    .build());

            int width = getResources().getDimensionPixelSize(R.dimen.out_source_banner_height) / 3;
            presenter.setupRecycler(recyclerView, width);
        } else {
            presenter.clearItems();
        }

        // A fresh dialog has no uploads yet, so confirm starts disabled; refreshSubmitButton turns
        // it on later.
        rootView.findViewById(R.id.confirm).setEnabled(false);
        rootView.findViewById(R.id.confirm).setBackgroundResource(R.drawable.shape_rectangle_c3);

        // Both listeners are set on every call so their lambdas capture the current paymentInfo
        // and payee view.
        rootView.findViewById(R.id.copy)
                .setOnClickListener(v -> copyTextToClipboard(tvPayee, v));
        rootView.findViewById(R.id.confirm)
                .setOnClickListener(v -> submitPayment(paymentInfo, v));

        detailDialog.show();
    }

    //endregion

    //region Dialog Callback

    private void confirmPayment(@NonNull PaymentInfo paymentInfo, View view) {
        // Submits the voucher with the current upload count, without a click throttle.
        presenter.submitVoucher(paymentInfo.getTransactionId(), paymentInfo.getState(), UploadCache.getInstance().getItems().size());
    }

    private void repeatPayment(@NonNull PaymentInfo paymentInfo, View view) {
        // Makes the same submission as confirmPayment; this one is bound on every reuse of the
        // confirm dialog.
        presenter.submitVoucher(paymentInfo.getTransactionId(), paymentInfo.getState(), UploadCache.getInstance().getItems().size());
    }

    private void closePaidDialog(View view) {
        detailDialog.dismiss();
    }

    /**
     * Static because it only touches the UploadCache singleton. It runs on every dismissal,
     * including the one in onCreateSuccess, so the next dialog starts with no uploads.
     */
    private static void onPaidDialogDismissed(DialogInterface dialog) {
        UploadCache.getInstance().reset();
    }

    private void copyTextToClipboard(@NonNull TextView textView, @NonNull View view) {
        // Copies the payee text with surrounding whitespace trimmed.
        AppHelper.copyToClipboard(activity, textView.getText().toString().trim());
    }

    //endregion

    private void showVoucherDialog() {
        // Built once with the same width and transparent background as the paid dialog; later
        // calls only show it again.
        if (voucherDialog == null) {
            voucherDialog = new Dialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
            View rootView = View.inflate(activity, R.layout.view_out_source_voucher, null);
            rootView.findViewById(R.id.voucher_close)
                    .setOnClickListener(this::closeVoucherDialog);
            voucherDialog.setContentView(rootView);

            Window window = voucherDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
                window.setAttributes(lp);
                window.setBackgroundDrawableResource(R.color.transparent);
            }
        }

        voucherDialog.show();
    }

    private void closeVoucherDialog(View view) {
        voucherDialog.dismiss();
    }

    public static void launchForProject(Context context, int projectId) {
        // Opens on position 0, the applicant tab.
        launch(context, projectId, 0);
    }

    /**
     * index is a tab position counted as if the trial tab were present; showCreatedProject adjusts
     * it when that tab is missing.
     */
    public static void launch(Context context, int projectId, int index) {
        Intent intent = new Intent(context, OutSourceWorkPublisherActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("index", index);

        BaseFragmentActivity.startActivityWithAnim(context, intent);
    }

    @Override
    protected void handleIntent() {
        // The base hands the intent (the project id) to the presenter.
        super.handleIntent();
        // Defaults to 0 when the extra is absent.
        initialTab = getIntent().getIntExtra("index", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_out_source_detail;
    }

    @Override
    protected void initViews() {
        // Assigned to both fields so the base class and this class drive the same presenter
        // instance.
        super.presenter = presenter = new OutSourceProjectCreatorPresenter(this);
        // Registration is what lets the @Subscribe methods here receive bus events; onDestroy
        // reverses it.
        AppDataManager.getInstance().register(this);
    }

    @Override
    public void onStepChanged(int currentStep) {
        // The value goes straight to setVisibility, so the presenter must send View.VISIBLE,
        // INVISIBLE or GONE.
        mRlNetError.setVisibility(currentStep);
    }

    @Override
    public View getRootView() {
        return footerView;
    }

    @Override
    public void onCreateSuccess() {
        // Dismissing detailDialog also fires its dismiss listener, which resets UploadCache.
        if (detailDialog != null) {
            detailDialog.dismiss();
        }

        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void showCreatedProject(ProjectBriefForCreateUser item) {
        // The content stays hidden until the first project arrives.
        mCoordinatorLayout.setVisibility(View.VISIBLE);

        mTvName.setText(item.getProjectName());
        // A positive deadline is formatted into the string; 0 or below shows the "enter to see"
        // text.
        mTvDeadLine.setText(item.getDeadline() > 0 ? getString(R.string.out_source_detail_deadline, item.getDeadline()) : getString(R.string.enter_to_see));

        // State 3 shows the task-model text with no budget; state 2 shows the trial money to one
        // decimal (for example 12.5) in c7; any other state shows the no-model text.
        switch (item.getNeedTrialState()) {
            case 3:
                mTvTrialStatus.setText(R.string.out_source_task_model);
                mTvTrialBudget.setVisibility(View.GONE);
                break;
            case 2:
                mTvTrialStatus.setText(R.string.out_source_set_model);
                mTvTrialBudget.prependText(String.format("%.1f", item.getTrialMoney()), ContextCompat.getColor(activity, R.color.c7));
                mTvTrialBudget.setVisibility(View.VISIBLE);
                break;
            default:
                mTvTrialStatus.setText(R.string.no_model);
                mTvTrialBudget.setVisibility(View.GONE);
                break;
        }

        // A non-positive deadline overrides review state. In the reapply branch the text is
        // preset, so a verified state outside 0–2 keeps the c5 default; in the other branch such a
        // state leaves the label as it was.
        if (item.getDeadline() <= 0) {
            mTvStatus.setText(R.string.finish);
            mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.c2));
        } else if (item.isReapply()) {
            mTvStatus.setText(R.string.out_source_hide_because_reapply);
            mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.c5));

            switch (item.getVerifiedState()) {
                case 1:
                    mTvStatus.setText(R.string.out_source_hide_because_reapply);
                    mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.c5));
                    break;
                case 2:
                    mTvStatus.setText(R.string.reapply_fail);
                    mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.c2));
                    break;
                case 0:
                    mTvStatus.setText(R.string.reapply_under_review);
                    mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.c7));
                    break;
            }
        } else {
            switch (item.getVerifiedState()) {
                case 1:
                    mTvStatus.setText(R.string.out_source_hide_because_reapply);
                    mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.c5));
                    break;
                case 2:
                    mTvStatus.setText(R.string.had_fail);
                    mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.c2));
                    break;
                case 0:
                    mTvStatus.setText(R.string.under_review);
                    mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.c7));
                    break;
            }
        }

        // The local list feeds the adapter, while the inherited fragments collection is keyed by
        // pager position for later casts. Every tab except the applicant one is created with
        // setHidden(true).
        List<Fragment> fragments = new ArrayList<>();
        PublisherApplicantFragment publisherApplicantFragment = PublisherApplicantFragment.newInstance(presenter.getProjectId());
        this.fragments.put(0, publisherApplicantFragment);
        fragments.add(publisherApplicantFragment);

        // With a trial tab the positions are 0 applicant, 1 trial, 2 join, 3 complete. Without it
        // they are 0 applicant, 1 join, 2 complete.
        if (item.isNeedShowTrialItem()) {
            mTypeTrial.setVisibility(View.VISIBLE);

            CoreFragment trialFragment = PublisherTrialFragment.newInstance(presenter.getProjectId());
            trialFragment.setHidden(true);
            this.fragments.put(1, trialFragment);
            fragments.add(trialFragment);

            CoreFragment joinFragment = PublisherJoinFragment.newInstance(presenter.getProjectId());
            joinFragment.setHidden(true);
            this.fragments.put(2, joinFragment);
            fragments.add(joinFragment);

            CoreFragment completeFragment = PublisherCompleteFragment.newInstance(presenter.getProjectId());
            completeFragment.setHidden(true);
            this.fragments.put(3, completeFragment);
            fragments.add(completeFragment);
        } else {
            // Shifts the requested tab onto the shorter pager: 2 (join) becomes 1, 3 (complete)
            // becomes 2, and 1 (trial) falls back to 0.
            if (initialTab > 0) {
                initialTab--;
            }

            mTypeTrial.setVisibility(View.GONE);

            CoreFragment joinFragment = PublisherJoinFragment.newInstance(presenter.getProjectId());
            joinFragment.setHidden(true);
            this.fragments.put(1, joinFragment);
            fragments.add(joinFragment);

            CoreFragment completeFragment = PublisherCompleteFragment.newInstance(presenter.getProjectId());
            completeFragment.setHidden(true);
            this.fragments.put(2, completeFragment);
            fragments.add(completeFragment);

        }

        mVp.setAdapter(new TabPagerAdapter2(getSupportFragmentManager(), fragments));
        FixedSpeedScroller.attach(this, mVp);
        bindViewPager(mVp);

        //set the current tab
        if (initialTab > 0 && initialTab < this.fragments.size()) {
            mVp.setCurrentItem(initialTab);
        }

        // Only bolds the applicant label at first; sizes and colors come from the layout until
        // highlightTab runs.
        mTypeApplicant.getPaint().setFakeBoldText(true);
    }

    @Override
    protected void initData() {
        // Swipes and programmatic moves both pass through onPageSelected, so the labels follow the
        // pager position.
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                highlightTab(position);
            }
        });

        // Stored so onDestroy can remove it.
        offsetListener = this::saveCoordinateMargin;
        mAppBarLayout.addOnOffsetChangedListener(offsetListener);
    }

    /**
     * i is a logical tab (0 applicant, 1 trial, 2 join, 3 complete). It is mapped to a pager
     * position that is one lower past the trial slot while the trial tab is hidden. Any other
     * value is ignored.
     */
    @Subscribe(tags = {@Tag("out_source_change_viewpager_position")}, thread = EventThread.MAIN_THREAD)
    public void changeViewPagerPosition(Integer i) {
        switch (i) {
            case 0:
                mVp.setCurrentItem(0);
                ((PublisherApplicantFragment) fragments.get(0)).hideStatusViews();
                break;
            case 1:
                if (presenter.getProject().isNeedShowTrialItem()) {
                    mVp.setCurrentItem(1);
                    ((PublisherTrialFragment) fragments.get(1)).resetAndRefresh();
                } else {
                    // The trial tab is missing, so the flag is set and the pager is rebuilt. A new
                    // trial fragment goes in at position 1, and join and complete shift to 2 and
                    // 3. For example, join moves from key 1 to key 2.
                    presenter.getProject().setNeedShowTrialItem(true);
                    Fragment applicantFragment = fragments.get(0);
                    Fragment joinFragment = fragments.get(1);
                    Fragment completeFragment = fragments.get(2);
                    fragments.clear();

                    // This local list shadows the inherited fragments field; the this.fragments
                    // calls below update the keyed collection.
                    List<Fragment> fragments = new ArrayList<>();
                    fragments.add(applicantFragment);
                    this.fragments.put(0, applicantFragment);

                    PublisherTrialFragment trialFragment = PublisherTrialFragment.newInstance(presenter.getProjectId());
                    this.fragments.put(1, trialFragment);
                    fragments.add(trialFragment);

                    fragments.add(joinFragment);
                    this.fragments.put(2, joinFragment);
                    fragments.add(completeFragment);
                    this.fragments.put(3, completeFragment);
                    mVp.setAdapter(new TabPagerAdapter2(getSupportFragmentManager(), fragments));

                    mTypeTrial.setVisibility(View.VISIBLE);
                    mVp.setCurrentItem(1);
                }
                break;
            case 2:
                // Join sits at pager position 2 with a trial tab and at 1 without one.
                if (presenter.getProject().isNeedShowTrialItem()) {
                    mVp.setCurrentItem(2);
                    ((PublisherJoinFragment) this.fragments.get(2)).hideStatusViews();
                } else {
                    mVp.setCurrentItem(1);
                    ((PublisherJoinFragment) this.fragments.get(1)).hideStatusViews();
                }
                break;
            case 3:
                // Complete sits at pager position 3 with a trial tab and at 2 without one.
                if (presenter.getProject().isNeedShowTrialItem()) {
                    mVp.setCurrentItem(3);
                    ((PublisherCompleteFragment) this.fragments.get(3)).hideStatusViews();
                } else {
                    mVp.setCurrentItem(2);
                    ((PublisherCompleteFragment) this.fragments.get(2)).hideStatusViews();
                }
                break;
        }

    }

    @OnClick({R.id.iv_back})
    public void clickBack() {
        // Throttled by tag so a double tap finishes the activity only once.
        if (actionThrottle.isFastClick("clickBack")) {
            return;
        }

        finish();
    }

    @OnClick({R.id.btnEdit})
    public void clickEdit() {
        if (actionThrottle.isFastClick("clickEdit")) {
            return;
        }

        // Opens the editor for the same project id the presenter holds.
        EditOutSourceActivity.startByProjectId(activity, presenter.getProjectId());
    }

    @OnClick({R.id.type_applicant})
    public void clickJoin() {
        if (actionThrottle.isFastClick("clickJoin")) {
            return;
        }

        // Bound to the applicant label and always selects pager position 0.
        highlightTab(0);
        mVp.setCurrentItem(0);
    }

    @OnClick({R.id.type_trial})
    public void clickTrial() {
        if (actionThrottle.isFastClick("clickTrial")) {
            return;
        }

        // Position 1 is the trial tab only while it is visible.
        highlightTab(1);
        mVp.setCurrentItem(1);
    }

    @OnClick({R.id.type_join})
    public void clickApplicant() {
        if (actionThrottle.isFastClick("clickApplicant")) {
            return;
        }

        // Bound to the join label. Its page is 2 with a trial tab or 1 without, so onPageSelected
        // then re-highlights the label for the page actually shown.
        highlightTab(2);
        if (mTypeTrial.getVisibility() == View.VISIBLE) {
            mVp.setCurrentItem(2);
        } else {
            mVp.setCurrentItem(1);
        }
    }

    @OnClick({R.id.type_complete})
    public void clickComplete() {
        if (actionThrottle.isFastClick("clickComplete")) {
            return;
        }

        // The complete page is 3 with a trial tab or 2 without.
        highlightTab(3);
        if (mTypeTrial.getVisibility() == View.VISIBLE) {
            mVp.setCurrentItem(3);
        } else {
            mVp.setCurrentItem(2);
        }
    }

    @OnClick({R.id.ivNetError})
    public void clickNetErrorRefresh() {
        if (actionThrottle.isFastClick("clickNetErrorRefresh")) {
            return;
        }

        // Asks the presenter to load again after a network error.
        presenter.onPrepare();
    }

    /**
     * Treats index as a pager position. It resets all four labels to 13sp, c2, non-bold, then
     * gives the selected label 17sp, c1 and bold.
     */
    public void highlightTab(int index) {
        mTypeJoin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTypeJoin.setTextColor(ContextCompat.getColor(activity, R.color.c2));
        mTypeJoin.getPaint().setFakeBoldText(false);
        mTypeTrial.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTypeTrial.setTextColor(ContextCompat.getColor(activity, R.color.c2));
        mTypeTrial.getPaint().setFakeBoldText(false);
        mTypeApplicant.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTypeApplicant.setTextColor(ContextCompat.getColor(activity, R.color.c2));
        mTypeApplicant.getPaint().setFakeBoldText(false);
        mTypeComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTypeComplete.setTextColor(ContextCompat.getColor(activity, R.color.c2));
        mTypeComplete.getPaint().setFakeBoldText(false);
        switch (index) {
            case 0:
                mTypeApplicant.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mTypeApplicant.setTextColor(ContextCompat.getColor(activity, R.color.c1));
                mTypeApplicant.getPaint().setFakeBoldText(true);
                return;
            case 1:
                // The case falls through so the same pager position can mean different tabs. With
                // the trial tab hidden, 1 reaches the join check, and 2 fails that check and lands
                // on complete.
                if (mTypeTrial.getVisibility() == View.VISIBLE) {
                    mTypeTrial.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    mTypeTrial.setTextColor(ContextCompat.getColor(activity, R.color.c1));
                    mTypeTrial.getPaint().setFakeBoldText(true);
                    return;
                }
                // otherwise falls through to the following checks
            case 2:
                if (index == 1 && mTypeTrial.getVisibility() == View.GONE
                        || index == 2 && mTypeTrial.getVisibility() == View.VISIBLE) {
                    mTypeJoin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    mTypeJoin.setTextColor(ContextCompat.getColor(activity, R.color.c1));
                    mTypeJoin.getPaint().setFakeBoldText(true);
                    return;
                }
                // otherwise falls through to the complete tab
            case 3:
                mTypeComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mTypeComplete.setTextColor(ContextCompat.getColor(activity, R.color.c1));
                mTypeComplete.getPaint().setFakeBoldText(true);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reads UploadCache for the button state before the presenter gets the result.
        refreshSubmitButton();
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Exceptions are swallowed so super.onDestroy always runs.
        try {
            if (offsetListener != null) {
                mAppBarLayout.removeOnOffsetChangedListener(offsetListener);
                offsetListener = null;
            }

            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cancels every DownloadHelper download whenever the activity leaves the foreground.
        DownloadHelper.cancelAll();
    }
}
