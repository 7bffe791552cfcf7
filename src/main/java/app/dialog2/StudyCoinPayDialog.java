/*
 * Bottom popup for choosing how many study coins to spend. The amount comes from eight preset tags
 * or from typed input bounded by min and max, which default to 1 and 500. Each change recomputes
 * the coin cost after free uses and compares it with the balance fetched from the server. The
 * result decides whether the balance radio is checked. Confirming posts the amount on
 * AppDataManager only when that radio is checked. Recharge opens the recharge page and marks a
 * reload for refreshOnResume. release disposes the pending request and unregisters the keyboard
 * watcher.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.GetUserMoneyRes;

import app.popup.BasePopup;
import app.util.AppHelper;
import app.util.SoftKeyboardWatcher;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.decoration.GridDividerDecoration;
import app.bus.AppDataManager;
import app.util2.UrlRouter;
import app.common.CommonActions;
import callback.ResponseCallback;
import app.text.RangeInputWatcher;
import json.JsonUtils;

/**
 * 学币支付对话框
 */
public class StudyCoinPayDialog extends BasePopup implements View.OnClickListener {
    private EditText amountInput;
    private RecyclerView amountList;
    private TagSelectAdapter amountAdapter;
    private TextView payButton;
    private TextView balanceText;
    private TextView freeText, rateText;
    private CustomRichTextView balanceRichText;
    private TextView insufficientText;
    private TextView rechargeText;
    private TextView tipView;
    private RelativeLayout moneyLayout;
    private RadioButton moneyRadio;
    private int freeCount;
    /**
     * moneyRate starts at 10 and is replaced by the server value once the balance loads.
     * multiplier scales the amount into coins.
     */
    private int moneyRate = 10, multiplier = 1;
    /**
     * submitted keeps the bottom margin from being added twice. loaded means one balance fetch has
     * succeeded. payPending means the recharge page was opened.
     */
    private boolean submitted, loaded, payPending;
    private int studyMoney;
    /**
     * Mode 0 hides the coin count and its two unit labels.
     */
    private final byte mode;
    /**
     * Kept so that release can dispose an in-flight balance request.
     */
    private DisposableResourceSubscriber request;
    private SoftKeyboardWatcher keyboardHelper;

    public StudyCoinPayDialog(Context context, byte mode) {
        this(context, mode, 1, 500);
    }

    public StudyCoinPayDialog(Context context, byte mode, int min, int max) {
        super(context);
        this.mode = mode;
        initView(min, max);
    }

    private void initView(int min, int max) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.dialog_study_coin_pay, null);
        setContentView(view);

        overlay = view.findViewById(R.id.overlay);
        container = view.findViewById(R.id.ll_content);
        amountInput = view.findViewById(R.id.et_amount);
        amountList = view.findViewById(R.id.rv_amount_list);
        payButton = view.findViewById(R.id.tv_pay_confirm);
        balanceText = view.findViewById(R.id.tv_balance_count);
        TextView balanceUnitText = view.findViewById(R.id.tv_balance_unit);
        freeText = view.findViewById(R.id.tv_free_tip);
        TextView balanceUnit1Text = view.findViewById(R.id.tv_balance_unit1);
        balanceRichText = view.findViewById(R.id.tv_balance_tip);
        insufficientText = view.findViewById(R.id.tv_insufficient);
        rechargeText = view.findViewById(R.id.tv_recharge);
        tipView = view.findViewById(R.id.tv_tip);
        rateText = view.findViewById(R.id.tv_rate);
        moneyLayout = view.findViewById(R.id.rl_money);
        moneyRadio = view.findViewById(R.id.rb_money);

        view.findViewById(R.id.iv_close).setOnClickListener(this);
        overlay.setOnClickListener(this);
        payButton.setOnClickListener(this);
        rechargeText.setOnClickListener(this);
        // The watcher bounds typed input to the min and max range, and every change goes through
        // onAmountChanged.
        amountInput.addTextChangedListener(new RangeInputWatcher(amountInput, min, max).withListener(editable -> {
            onAmountChanged(editable);
        }));

        if (mode == 0) {
            balanceText.setVisibility(View.GONE);
            balanceUnitText.setVisibility(View.GONE);
            balanceUnit1Text.setVisibility(View.GONE);
        }
        // Placeholder zeros are shown until loadBalance replaces them.
        balanceText.setText(context.getString(R.string.use_ac_coin, 0));
        rateText.setText(context.getString(R.string.five_yuan_ac_coin, moneyRate));
        balanceRichText.setText(context.getString(R.string.balance_tip));
        balanceRichText.highlightText(String.valueOf(0), ContextCompat.getColor(context, R.color.color_C71585));
        amountList.setLayoutManager(new GridLayoutManager(context, 4));
        amountList.addItemDecoration(new GridDividerDecoration(context).setHorizontalSpacing(R.dimen.grid_divider_space).setVerticalSpacing(R.dimen.guide_width).setColor(R.color.divider_color));
        setupAmountList();

        // Requires an Activity context.
        keyboardHelper = new SoftKeyboardWatcher((Activity) context, new SoftKeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                // Pads by the keyboard height minus the space already below the input. For
                // example, a keyboard of 800, a container of 1000 and an input bottom of 600 give
                // 800 − 400 = 400.
                int paddingBottom = height - (container.getHeight() - amountInput.getBottom());
                container.setPadding(container.getPaddingStart(), container.getPaddingTop(), container.getPaddingEnd(), paddingBottom);
            }

            @Override
            public void onKeyboardHidden(int height) {
                container.setPadding(container.getPaddingStart(), container.getPaddingTop(), container.getPaddingEnd(), 0);
            }
        });
    }

    /**
     * A typed number that differs from the selected tag clears the selection. Non-numeric or empty
     * text leaves the selection as it is, and the cost is refreshed in every case.
     */
    private void onAmountChanged(Editable s) {
        try {
            int amount = Integer.parseInt(s.toString());
            if (amount != amountAdapter.getSelectedValue()) {
                amountAdapter.setSelectedValue(-1);
            }
        } catch (NumberFormatException ignored) {
        }
        refreshBalance();
    }

    /**
     * Called from the tag adapter's select listener. It hides the keyboard and then recomputes the
     * cost.
     */
    private void onKeyboardHidden(int code) {
        AppHelper.hideKeyboardForView((Activity) context, amountInput);
        refreshBalance();
    }

    /**
     * setText fires onAmountChanged. Because the typed value then equals the tag value, the new
     * selection survives, and the cursor is moved to the end.
     */
    private void onAmountSelected(View item, int position) {
        amountAdapter.setSelectedValue(position);
        amountInput.setText(String.valueOf(amountAdapter.getSelectedValue()));
        amountInput.setSelection(amountInput.getText().toString().length());
    }

    /**
     * Eight presets in four columns make two rows. Their order must match the indices used in
     * selectAmount.
     */
    private void setupAmountList() {
        amountAdapter = new TagSelectAdapter(context);
        amountList.setAdapter(amountAdapter);
        amountAdapter.setOnItemClickListener((item, position) -> {
            onAmountSelected(item, position);
        });
        amountAdapter.setOnSelectListener(position -> {
            onKeyboardHidden(position);
        });

        List<Integer> amounts = new ArrayList<>();
        amounts.add(5);
        amounts.add(10);
        amounts.add(20);
        amounts.add(50);
        amounts.add(100);
        amounts.add(200);
        amounts.add(300);
        amounts.add(500);
        amountAdapter.setData(amounts);
    }

    /**
     * When the adapter reports 0, the typed text is parsed instead. Unparseable text leaves the
     * amount at 0.
     */
    public int getAmount() {
        int amount = amountAdapter.getSelectedValue();
        if (amount == 0) {
            try {
                amount = Integer.parseInt(amountInput.getText().toString());
            } catch (NumberFormatException e) {
            }
        }
        return amount;
    }

    public void release() {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
        if (keyboardHelper != null) {
            keyboardHelper.unregister();
            keyboardHelper = null;
        }
    }

    /**
     * Reloads when no fetch has succeeded yet or after returning from recharge. The flag is
     * cleared before the request, so a single resume triggers a single reload.
     */
    public void refreshOnResume() {
        if (!loaded || payPending) {
            payPending = false;
            loadBalance();
        }
    }

    /**
     * Maps a preset value to its tag index. Any other amount, for example 30, leaves the index at
     * −1, which clears the tag while the input still shows "30".
     */
    public void selectAmount(int amount) {
        int index = -1;
        switch (amount) {
            case 5:
                index = 0;
                break;
            case 10:
                index = 1;
                break;
            case 20:
                index = 2;
                break;
            case 50:
                index = 3;
                break;
            case 100:
                index = 4;
                break;
            case 200:
                index = 5;
                break;
            case 300:
                index = 6;
                break;
            case 500:
                index = 7;
                break;
        }
        amountAdapter.setSelectedValue(index);
        amountInput.setText(String.valueOf(amount));
        amountInput.setSelection(amountInput.getText().toString().length());
    }

    /**
     * The tip shows freeCount × moneyRate using the rate current at call time, for example 2 × 10
     * = 20. A value of 0 or less leaves the tip's visibility unchanged.
     */
    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
        if (freeCount > 0) {
            freeText.setText(context.getString(R.string.free_use_count, freeCount * moneyRate));
            freeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The pay button's bottom margin is added on the first show only.
     */
    @Override
    public void showAtBottom(View parent) {
        if (!submitted) {
            addBottomMargin(payButton);
            submitted = true;
        }
        super.showAtBottom(parent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.overlay:
            case R.id.iv_close:
                dismissWithAnimation();
                break;
            case R.id.tv_pay_confirm:
                // refreshBalance sets the radio: it is checked when the balance covers the cost
                // and unchecked when it does not.
                if (!moneyRadio.isChecked()) {
                    AppHelper.showShortToast(context, "学币不足");
                } else {
                    AppHelper.hideKeyboard((Activity) context);
                    AppDataManager.getInstance().post("publish_money_choose", getAmount());
                    dismissWithAnimation();
                }
                break;
            case R.id.tv_recharge:
                // helper comes from BasePopup and throttles repeat taps by view id.
                if (helper.isThrottledByCode(v.getId())) {
                    break;
                }
                // Marks the balance for reloading when the screen resumes after recharge.
                payPending = true;
                UrlRouter.openRecharge(context);
                break;
        }
    }

    /**
     * Only result code "00" with data that parses updates the state. A failure leaves loaded
     * false, so the next resume tries again.
     */
    private void loadBalance() {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if ("00".equals(response.getResultCode())) {
                    GetUserMoneyRes res = JsonUtils.fromJson(response.getData(), GetUserMoneyRes.class);
                    if (res != null) {
                        loaded = true;
                        studyMoney = res.getStudyMoney();
                        moneyRate = res.getMoneyRate();
                        balanceRichText.setText(context.getString(R.string.balance_tip));
                        balanceRichText.highlightText(String.valueOf(studyMoney), ContextCompat.getColor(context, R.color.color_C71585));
                        rateText.setText(context.getString(R.string.five_yuan_ac_coin, moneyRate));
                        refreshBalance();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        };
        request = CommonActions.getUserMoney(callback, null);
    }

    private void refreshBalance() {
        boolean tipVisible = false;
        // Coins are the amount times multiplier, and free uses cover multiplier × freeCount. For
        // example, amount 5, multiplier 2 and freeCount 3 give cost 10 with 6 free, so 4 is shown.
        // Amount 2 gives cost 4, which is within 6, so 0 is shown and the tips stay hidden.
        int ac = getAmount() * multiplier;
        if (freeCount > 0) {
            if (ac <= multiplier * freeCount) {
                balanceText.setText(context.getString(R.string.use_ac_coin, 0));
            } else {
                tipVisible = true;
                balanceText.setText(context.getString(R.string.use_ac_coin, ac - freeCount * multiplier));
            }
        } else {
            tipVisible = true;
            balanceText.setText(context.getString(R.string.use_ac_coin, ac));
        }

        if (tipVisible) {
            tipView.setVisibility(View.VISIBLE);
            rateText.setVisibility(View.VISIBLE);
            moneyLayout.setVisibility(View.VISIBLE);
            // The balance is compared with the full cost, not with the part left after free uses.
            if (studyMoney < ac) {
                insufficientText.setVisibility(View.VISIBLE);
                rechargeText.setVisibility(View.VISIBLE);
                moneyRadio.setVisibility(View.GONE);
                moneyRadio.setChecked(false);
            } else {
                insufficientText.setVisibility(View.GONE);
                rechargeText.setVisibility(View.GONE);
                moneyRadio.setVisibility(View.VISIBLE);
                moneyRadio.setChecked(true);
            }
        } else {
            tipView.setVisibility(View.GONE);
            rateText.setVisibility(View.GONE);
            moneyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 0 when the balance radio is checked and −1 otherwise.
     */
    public byte getPayType() {
        if (moneyRadio.isChecked()) {
            return 0;
        }
        return -1;
    }

    /**
     * Amount minus free uses without the multiplier, so 5 − 3 = 2. The result can be negative.
     */
    public int getExcess() {
        return getAmount() - freeCount;
    }

    /**
     * True only when the amount exceeds the free count.
     */
    public boolean isEnough() {
        return getAmount() - freeCount > 0;
    }

    /**
     * Does not refresh the view; the new value applies at the next refreshBalance.
     */
    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }
}
