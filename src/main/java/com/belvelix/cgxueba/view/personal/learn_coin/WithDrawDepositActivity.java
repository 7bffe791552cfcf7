/*
 * Lets a user withdraw study coins to an account that must equal their mobile number. Setup fills
 * the adapter with six fixed amounts, then starts two independent requests: one for the balance
 * and one for the exchange rate. Each request refreshes the adapter and the withdraw button, and
 * whichever succeeds second opens the keyboard. The button is enabled only while the account field
 * is non-empty and an amount is selected. Tapping it validates the input and opens a reusable
 * confirmation dialog, whose confirm button sends the withdrawal and closes the screen on success.
 */
package com.belvelix.cgxueba.view.personal.learn_coin;

import app.util.ClickUtils;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CommonActions;
import app.decoration.GridDividerDecoration;
import app.session.UserSession;
import app.util.AppHelper;
import app.util2.UrlRouter;

import apiconfig.RemoteApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.User;

import callback.ResponseCallback;

public class WithDrawDepositActivity extends BaseActivity {

    @BindView(R.id.rl_tb_root)
    RelativeLayout mRlTbRoot;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_money_info)
    CustomRichTextView mTvMoneyInfo;
    @BindView(R.id.tv_alipay_account_title)
    CustomRichTextView mTvAlipayAccountTitle;
    @BindView(R.id.with_draw_alipay_account_edt)
    EditText mWithDrawAlipayAccountEdt;
    @BindView(R.id.tv_amount_title)
    CustomRichTextView mTvAmountTitle;
    @BindView(R.id.with_draw_rcv)
    RecyclerView mWithDrawRcv;
    @BindView(R.id.with_draw_remark_tv)
    TextView mWithDrawRemarkTv;
    @BindView(R.id.tv_with_draw_money)
    TextView mTvWithDrawMoney;
    /**
     * Shown in the balance text; the adapter gets its own copy through setBalance.
     */
    private int balance = 0;
    /**
     * Each loader checks the other loader's flag before setting its own, so only the later of the
     * two to succeed shows the keyboard.
     */
    private boolean balanceLoaded = false;
    /**
     * Used until the rate request succeeds. It also feeds the coin total sent on submit and the
     * amounts in the confirmation dialog.
     */
    private int exchangeRate = 10;
    private boolean rateLoaded = false;
    private LearnCoinAdapter adapter;
    /**
     * Created on the first showConfirmDialog call and reused afterwards.
     */
    private Dialog confirmDialog;
    private User user;
    /**
     * Blocks a second submit while one request is running. It is cleared in the request's
     * onFinish.
     */
    private boolean submitting;

    /**
     * Returns without opening the screen when requireLogin reports true.
     */
    public static void start(Context context) {
        if (UrlRouter.requireLogin(context)) {
            return;
        }
        BaseActivity.startActivity(context, WithDrawDepositActivity.class);
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw_deposit;
    }

    @Override
    protected void initViews() {
        statusBarColor = 2131099816;
    }

    @Override
    protected void initData() {

        mWithDrawAlipayAccountEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String account = s.toString().trim();
                // Same rule used after each balance, rate and selection change: the trimmed
                // account is non-empty and an amount is selected.
                updateWithdrawButton(account.length() > 0 && adapter.getSelectedPosition() >= 0);
            }
        });
    }

    @Override
    public void bindEvents() {
        mTvTitle.setText(R.string.learn_coin_byu_with_draw_deposit_text);
        // Must be set before loadBalance and submitWithdraw, which both read the user id from this
        // field.
        user = UserSession.getInstance().getUser();

        mTvAlipayAccountTitle.appendText("*", ContextCompat.getColor(activity, R.color.orange_FF7F27));
        mTvAmountTitle.appendText("*", ContextCompat.getColor(activity, R.color.orange_FF7F27));
        //删除RichTextView部分文字点击后的背景色
        mTvMoneyInfo.setHighlightColor(ContextCompat.getColor(activity, android.R.color.transparent));

        initRecyclerView();
        loadBalance();
        loadExchangeRate();
    }

    /**
     * Converts the amount to coins with the same formula the adapter uses for affordability, then
     * posts it with the account. On success it toasts, dismisses the dialog and closes the screen.
     * Result codes 01 and 02 show the server's data as the message; any other result shows the
     * generic failure text.
     */
    private void submitWithdraw(int amount, String account) {
        if(submitting){
            return;
        }
        submitting = true;

        // For example, amount 100 at rate 10 and multiplier 1.1 gives 100 * 10 * 1.1 = 1100.
        int totalLearnCoin = (int) (amount * exchangeRate * adapter.getMultiplier());
        RemoteApi.getInstance()
                .withDrawStudyMoney(UserSession.getInstance().getCheckCode(),
                user.getUserId(), totalLearnCoin, account, new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        if (CommonActions.handleResponseCode(activity, response)) {
                            AppHelper.showLongToast(activity, getString(R.string.submitted_successfully));
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                            finish();
                        } else if ("01".equals(response.getResultCode()) ||
                                "02".equals(response.getResultCode())) {
                            showShortToast(response.getData());
                        } else {
                            showShortToast(getString(R.string.submission_failed));
                        }
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                        // Clears the guard set at the start of submitWithdraw, so another submit
                        // can be made.
                        submitting = false;
                    }

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFailure(String error) {
                        CommonActions.showNetworkError(activity, error);
                    }
                }, bindToLifecycle());
    }

    /**
     * Expects the response data to be the balance as an integer string. Handing it to the adapter
     * may auto-select the first amount, so the money text and the button are refreshed afterwards.
     */
    private void loadBalance() {
        CommonActions.fetchWithCallback(user.getUserId(), UserSession.getInstance().getCheckCode(),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        if (CommonActions.handleResponseCode(activity, response)) {
                            balance = Integer.parseInt(response.getData());
                            adapter.setBalance(balance);
                            updateMoneyInfo();
                            // Checked before balanceLoaded is set, so this branch runs only if the
                            // rate arrived first.
                            if (rateLoaded) {
                                AppHelper.showSoftInput(mWithDrawAlipayAccountEdt, activity);
                            }
                            balanceLoaded = true;
                            String account = mWithDrawAlipayAccountEdt.getText().toString().trim();
                            updateWithdrawButton(account.length() > 0 && adapter.getSelectedPosition() >= 0);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        CommonActions.showNetworkError(activity, error);
                    }
                },
                bindToLifecycle());
    }

    /**
     * Expects the response data to be an integer rate. It fills the hint text and goes to the
     * adapter, which re-evaluates affordability for every cell.
     */
    private void loadExchangeRate() {
        RemoteApi.getInstance().getStudyMoneyRate(
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        if (CommonActions.handleResponseCode(activity, response)) {
                            exchangeRate = Integer.parseInt(response.getData());
                            mWithDrawRemarkTv.setText(getString(R.string.learn_money_withdrawal_hint,
                                    exchangeRate));
                            // Mirror of the check in loadBalance.
                            if (balanceLoaded) {
                                AppHelper.showSoftInput(mWithDrawAlipayAccountEdt, activity);
                            }
                            rateLoaded = true;
                            // This may auto-select the first item, so the button state is
                            // recomputed here as well.
                            adapter.setRate(exchangeRate);
                            String account = mWithDrawAlipayAccountEdt.getText().toString().trim();
                            updateWithdrawButton(account.length() > 0 && adapter.getSelectedPosition() >= 0);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        CommonActions.showNetworkError(activity, error);
                    }
                },
                bindToLifecycle());
    }

    /**
     * Builds a three-column grid of the amounts 100 to 600, with clicks routed to onItemSelected.
     * The items must exist before setBalance or setRate run, because both skip auto-selection on
     * an empty list.
     */
    private void initRecyclerView() {
        mWithDrawRcv.setLayoutManager(new GridLayoutManager(activity, 3));
        mWithDrawRcv.addItemDecoration(new GridDividerDecoration(activity)
                .setVerticalSpacing(R.dimen.margin_11dp)
                .setHorizontalSpacing(R.dimen.margin_13dp)
                .setColor(R.color.gray_E6E6E6));

        adapter = new LearnCoinAdapter(activity);
        mWithDrawRcv.setAdapter(adapter);

        adapter.setOnItemClickListener((view, position) -> {
            onItemSelected(view, position);
        });

        adapter.addItem(100);
        adapter.addItem(200);
        adapter.addItem(300);
        adapter.addItem(400);
        adapter.addItem(500);
        adapter.addItem(600);

    }


    /**
     * A rejected tap leaves the previous selection in place. The button state is recomputed either
     * way.
     */
    private void onItemSelected(View view, int position) {
        if (adapter.selectItem(position)) {
            updateMoneyInfo();
        }
        String account = mWithDrawAlipayAccountEdt.getText().toString().trim();
        updateWithdrawButton(account.length() > 0 && adapter.getSelectedPosition() >= 0);
    }


    /**
     * Reached only from the dialog, which withDrawMoney opens only with an amount selected, so
     * position is at least 0 here.
     */
    private void onConfirmClick(View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        int position = adapter.getSelectedPosition();
        int amount = adapter.getItem(position).intValue();
        String account = mWithDrawAlipayAccountEdt.getText().toString().trim();
        submitWithdraw(amount, account);
    }


    /**
     * Starts from the label and appends colored parts. With a selection it also shows the
     * deduction, truncated to int; for example, 300 at rate 10 gives 300 × 10 × 1.1 = 3300.
     */
    private void updateMoneyInfo() {
        mTvMoneyInfo.setText(R.string.learn_coin_byu_balance_label);
        mTvMoneyInfo.appendText(String.valueOf(balance),
                ContextCompat.getColor(activity, R.color.orange_FF7F27));
        mTvMoneyInfo.appendText(" 学霸币(1100学币的倍数可提现)",
                ContextCompat.getColor(activity, R.color.gray_777777));
        if (adapter.getSelectedPosition() >= 0) {
            mTvMoneyInfo.appendText("，本次提现将扣除",
                    ContextCompat.getColor(activity, R.color.gray_777777));
            mTvMoneyInfo.appendText(String.valueOf((int)(adapter.getItem(adapter.getSelectedPosition()) * exchangeRate * adapter.getMultiplier())),
                    ContextCompat.getColor(activity, R.color.orange_FF7F27));
            mTvMoneyInfo.appendText(" 学霸币", ContextCompat.getColor(activity, R.color.gray_777777));
        }
    }

    /**
     * Sets the enabled state, text color and background together, so the look always matches
     * whether taps are accepted.
     */
    private void updateWithdrawButton(boolean enable) {
        mTvWithDrawMoney.setEnabled(enable);
        mTvWithDrawMoney.setTextColor(ContextCompat.getColor(activity, enable ? R.color.white_FFFFFF : R.color.gray_C3C3C3));
        mTvWithDrawMoney.setBackgroundResource(enable ? R.drawable.shape_gradient_4e85fd_3b62fc : R.drawable.btn_selector_gray_grayd3d3d3);
    }


    /**
     * Checks in order: empty account, account not equal to the session user's mobile number, then
     * no selected amount. The first failing check shows a toast and stops. Any exception during
     * these steps shows the generic failure toast.
     */
    @OnClick(R.id.tv_with_draw_money)
    public void withDrawMoney(View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        try {
            String account = mWithDrawAlipayAccountEdt.getText().toString().trim();
            if (account.isEmpty()) {
                showShortToast(getString(R.string.alipay_account_can_not_be_empty));
            } else if (!TextUtils.equals(UserSession.getInstance().getUser().getMobileNo(), account)) {
                showShortToast("手机号码不匹配");
            } else if (adapter.getSelectedPosition() < 0) {
                showShortToast(getString(R.string.please_select_withdrawn_amount));
            } else {
                showConfirmDialog();
            }
        } catch (Exception e) {
            showShortToast(getString(R.string.submission_failed));
        }

    }

    /**
     * The dialog, its size and its cancel listener are set up only once; later calls reuse the
     * existing decor view. Each call refreshes the three amount texts and the confirm listener.
     * For 100 at rate 10, the pay text uses 10 × 100 = 1000 and the reward uses (int)(1000 × (1.1
     * − 1)) = 100.
     */
    private void showConfirmDialog() {

        View rootView;

        if (confirmDialog != null && confirmDialog.getWindow() != null) {
            rootView = confirmDialog.getWindow().getDecorView();

        } else {
            confirmDialog = new Dialog(activity, com.king.zxing.R.style.Theme_AppCompat_Light_Dialog_Alert);
            rootView = View.inflate(activity, R.layout.dialog_with_draw_confirm, null);
            confirmDialog.setContentView(rootView);

            // 调整dialog的宽度
            Window window = confirmDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = getResources().getDimensionPixelSize(R.dimen.dimen_352dp);
                window.setAttributes(lp);
                window.setBackgroundDrawableResource(R.color.gray_E6E6E6);
            }

            rootView.findViewById(R.id.tv_cancel).setOnClickListener(this::dismissDialog);
        }

        ((TextView) rootView.findViewById(R.id.tv_amount))
                .setText(getString(R.string.by_account_base_info_text_1,
                        adapter.getItem(adapter.getSelectedPosition())));
        ((TextView) rootView.findViewById(R.id.tv_pay_now))
                .setText(getString(R.string.rmb_1f, exchangeRate * adapter.getItem(adapter.getSelectedPosition())));
        ((TextView) rootView.findViewById(R.id.tv_reward_pay_now))
                .setText(getString(R.string.rmb_1f, (int)(exchangeRate * adapter.getItem(adapter.getSelectedPosition()) * (adapter.getMultiplier() - 1))));

        rootView.findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);

        confirmDialog.show();
    }

    private void dismissDialog(View view) {
        confirmDialog.dismiss();
    }

    @OnClick(R.id.reback)
    public void reback(View view) {
        onBackPressed();
    }

    /**
     * Finishes directly instead of running the default back handling; the toolbar back button also
     * routes here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


}
