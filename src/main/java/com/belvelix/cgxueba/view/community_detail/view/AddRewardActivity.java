/*
 * Reward screen where the user picks a number of coins and a payment method and then confirms.
 * coinAmount changes through the five preset buttons via selectCoinAmount or through the custom
 * input's focus and text listeners. Every such change re-runs refreshPayOptions, which compares
 * the amount with the balance that RewardPresenter delivers via showUserMoney to decide whether
 * paying in coins is offered. The three radio buttons keep each other exclusive through their
 * checked-change handlers. clickSure sends coinAmount to the presenter as coins, or converted by
 * moneyRate for the other two methods.
 */
package com.belvelix.cgxueba.view.community_detail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import app.util.AppHelper;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.GetUserMoneyRes;

import app.community.detail.RewardPresenter;

import app.community.view.RewardView;

public class AddRewardActivity extends BaseActivity implements RewardView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.add_reward_sv)
    ScrollView mSv;

    @BindView(R.id.tv_coin_not_enough)
    TextView mTvCoinNotEnough;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.tv_money_rate)
    TextView mTvMoneyRate;

    @BindView(R.id.tv_coin_10)
    TextView mTvCoin10;
    @BindView(R.id.tv_coin_15)
    TextView mTvCoin15;
    @BindView(R.id.tv_coin_20)
    TextView mTvCoin20;
    @BindView(R.id.tv_coin_25)
    TextView mTvCoin25;
    @BindView(R.id.tv_coin_5)
    TextView mTvCoin5;

    @BindView(R.id.rb_coin)
    RadioButton mRbCoin;
    @BindView(R.id.et_coin_edit)
    EditText mEtCoinEdit;
    @BindView(R.id.rb_wechat)
    RadioButton mRbWechat;
    @BindView(R.id.rb_ali)
    RadioButton mRbALi;

    /**
     * Same instance as the inherited presenter field, set in initComponents and used by clickSure.
     */
    private RewardPresenter rewardPresenter;

    // 当前金币余额
    private GetUserMoneyRes userMoney;

    // 选中打赏金币数量 单位：金币
    private int coinAmount = 5;

    /**
     * Decides from userMoney and coinAmount whether the coin option is offered. Example: with a
     * balance of 12, an amount of 10 shows and checks the coin button, while 15 hides it, shows
     * the not-enough notice and checks WeChat. Before any balance arrives it behaves as
     * insufficient, and checking WeChat fires changeWechat, which unchecks coin.
     */
    private void refreshPayOptions() {
        if (userMoney == null) {
            mRbCoin.setVisibility(View.GONE);
            mTvCoinNotEnough.setVisibility(View.VISIBLE);
            mRbWechat.setChecked(true);
        } else {
            if (userMoney.getStudyMoney() >= coinAmount) {
                mRbCoin.setVisibility(View.VISIBLE);
                mTvCoinNotEnough.setVisibility(View.GONE);
                mRbCoin.setChecked(true);
            } else {
                mRbCoin.setVisibility(View.GONE);
                mTvCoinNotEnough.setVisibility(View.VISIBLE);
                mRbCoin.setChecked(false);
                mRbWechat.setChecked(true);
            }
        }
    }

    /**
     * 选中打赏num 个金币
     */
    private void selectCoinAmount(int num) {
        // 0 marks the custom input, so coinAmount is left as the caller set it; negative values
        // are ignored here too.
        if (num > 0) {
            coinAmount = num;
        }

        // All six choices are reset to grey before the chosen one is highlighted, so only the
        // chosen one stays highlighted.
        mTvCoin5.setTextColor(ContextCompat.getColor(activity, R.color.color333));
        mTvCoin10.setTextColor(ContextCompat.getColor(activity, R.color.color333));
        mTvCoin15.setTextColor(ContextCompat.getColor(activity, R.color.color333));
        mTvCoin20.setTextColor(ContextCompat.getColor(activity, R.color.color333));
        mTvCoin25.setTextColor(ContextCompat.getColor(activity, R.color.color333));
        mEtCoinEdit.setTextColor(ContextCompat.getColor(activity, R.color.color333));

        mTvCoin5.setBackgroundResource(R.drawable.bg_cornor5_stroke1_grey2_white);
        mTvCoin10.setBackgroundResource(R.drawable.bg_cornor5_stroke1_grey2_white);
        mTvCoin15.setBackgroundResource(R.drawable.bg_cornor5_stroke1_grey2_white);
        mTvCoin20.setBackgroundResource(R.drawable.bg_cornor5_stroke1_grey2_white);
        mTvCoin25.setBackgroundResource(R.drawable.bg_cornor5_stroke1_grey2_white);
        mEtCoinEdit.setBackgroundResource(R.drawable.bg_cornor5_stroke1_grey2_white);

        switch (num) {
            case 5:
                mTvCoin5.setTextColor(ContextCompat.getColor(activity, R.color.color_2DB48E));
                mTvCoin5.setBackgroundResource(R.drawable.bg_corner5_stroke1_2db48e);
                // Choosing a preset hides the keyboard and clears the input's focus. That runs
                // onEditFocusChanged with false, which restores the hint.
                AppHelper.hideKeyboard(this);
                mEtCoinEdit.setCursorVisible(false);
                mEtCoinEdit.clearFocus();
                break;
            case 10:
                mTvCoin10.setTextColor(ContextCompat.getColor(activity, R.color.color_2DB48E));
                mTvCoin10.setBackgroundResource(R.drawable.bg_corner5_stroke1_2db48e);
                AppHelper.hideKeyboard(this);
                mEtCoinEdit.setCursorVisible(false);
                mEtCoinEdit.clearFocus();
                break;
            case 15:
                mTvCoin15.setTextColor(ContextCompat.getColor(activity, R.color.color_2DB48E));
                mTvCoin15.setBackgroundResource(R.drawable.bg_corner5_stroke1_2db48e);
                AppHelper.hideKeyboard(this);
                mEtCoinEdit.setCursorVisible(false);
                mEtCoinEdit.clearFocus();
                break;
            case 20:
                mTvCoin20.setTextColor(ContextCompat.getColor(activity, R.color.color_2DB48E));
                mTvCoin20.setBackgroundResource(R.drawable.bg_corner5_stroke1_2db48e);
                AppHelper.hideKeyboard(this);
                mEtCoinEdit.setCursorVisible(false);
                mEtCoinEdit.clearFocus();
                break;
            case 25:
                mTvCoin25.setTextColor(ContextCompat.getColor(activity, R.color.color_2DB48E));
                mTvCoin25.setBackgroundResource(R.drawable.bg_corner5_stroke1_2db48e);
                AppHelper.hideKeyboard(this);
                mEtCoinEdit.setCursorVisible(false);
                mEtCoinEdit.clearFocus();
                break;
            // Custom amount: only the input is highlighted, and its cursor is shown.
            case 0:
                mEtCoinEdit.setTextColor(ContextCompat.getColor(activity, R.color.color_2DB48E));
                mEtCoinEdit.setBackgroundResource(R.drawable.bg_corner5_stroke1_2db48e);
                mEtCoinEdit.setCursorVisible(true);
                break;
        }

        // Re-checks the pay options against the new amount.
        refreshPayOptions();
    }

    private void onEditFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus adopts the typed number. Text that fails to parse, such as a value
            // beyond int range, keeps the previous amount, and empty text gives 0.
            if (mEtCoinEdit.getText().toString().trim().length() > 0) {
                try {
                    coinAmount = Integer.parseInt(mEtCoinEdit.getText().toString().trim());
                } catch (NumberFormatException e) { }
            } else {
                coinAmount = 0;
            }
            selectCoinAmount(0);

            // The hint is hidden while editing and restored when focus leaves.
            mEtCoinEdit.setHint("");
        } else {
            mEtCoinEdit.setHint(R.string.other_reward_money);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_reward;
    }

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, AddRewardActivity.class);
        // The id is passed under the "id" key.
        intent.putExtra("id", id);
        BaseActivity.startActivitySafely(context, intent);
    }

    @Override
    protected void initComponents() {
        presenter = rewardPresenter = new RewardPresenter(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        // Gaining focus makes the input the selected choice, and the text watcher below keeps
        // coinAmount in step with typing.
        mEtCoinEdit.setOnFocusChangeListener((v, hasFocus) -> onEditFocusChanged(v, hasFocus));
        mEtCoinEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same parsing rule as on focus, but only the pay options are refreshed, not the
                // highlight. Example: with a balance of 20, typing 25 hides the coin option and
                // checks WeChat.
                if (mEtCoinEdit.getText().toString().trim().length() > 0) {
                    try {
                        coinAmount = Integer.parseInt(mEtCoinEdit.getText().toString().trim());
                    } catch (NumberFormatException e) {}
                } else {
                    coinAmount = 0;
                }
                refreshPayOptions();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Any touch on the page hides the keyboard; returning false lets the ScrollView still
        // scroll.
        mSv.setOnTouchListener((v, event) -> {
            handleScrollTouch(v, event);
            return false;
        });
    }

    private boolean handleScrollTouch(View v, MotionEvent event) {
        AppHelper.hideKeyboard(activity);
        return false;
    }

    @Override
    public void showUserMoney(GetUserMoneyRes getUserMoneyRes) {
        // Keeps the balance for the refreshPayOptions calls made later as the amount changes.
        this.userMoney = getUserMoneyRes;
        mTvCoin.setText(getString(R.string.has_coin_reward, getUserMoneyRes.getStudyMoney()));
        refreshPayOptions();
        mTvMoneyRate.setText(getString(R.string.coin_rate, RewardPresenter.moneyRate));
    }

    /**
     * Each payment handler unchecks the other two when its button becomes checked, so at most one
     * method stays selected.
     */
    @OnCheckedChanged(R.id.rb_ali)
    public void changeALi(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mRbCoin.setChecked(false);
            mRbWechat.setChecked(false);
        }
    }

    @OnCheckedChanged(R.id.rb_coin)
    public void changeCoin(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mRbWechat.setChecked(false);
            mRbALi.setChecked(false);
        }
    }

    @OnCheckedChanged(R.id.rb_wechat)
    public void changeWechat(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mRbCoin.setChecked(false);
            mRbALi.setChecked(false);
        }
    }

    @OnClick(R.id.tv_coin_10)
    public void clickCoin10() {
        if (helper.isFastClick("add_reward_coin_10")) {
            return;
        }

        selectCoinAmount(10);
    }

    @OnClick(R.id.tv_coin_15)
    public void clickCoin15() {
        if (helper.isFastClick("add_reward_coin_15")) {
            return;
        }

        selectCoinAmount(15);
    }

    @OnClick(R.id.tv_coin_20)
    public void clickCoin20() {
        if (helper.isFastClick("add_reward_coin_20")) {
            return;
        }

        selectCoinAmount(20);
    }

    @OnClick(R.id.tv_coin_25)
    public void clickCoin25() {
        if (helper.isFastClick("add_reward_coin_25")) {
            return;
        }

        selectCoinAmount(25);
    }

    @OnClick(R.id.tv_coin_5)
    public void clickCoin5() {
        if (helper.isFastClick("add_reward_coin_")) {
            return;
        }

        selectCoinAmount(5);
    }

    @OnClick(R.id.tv_sure)
    public void clickSure() {
        if (helper.isFastClick("add_reward_btn_sure")) {
            return;
        }

        // Coins are sent as they are. The other methods receive coinAmount divided by moneyRate as
        // a float, so 25 coins at a rate of 10 give 2.5 instead of the integer 2. With no method
        // checked, nothing happens.
        if (mRbCoin.isChecked()) {
            rewardPresenter.addReward(coinAmount, false);
        } else if (mRbWechat.isChecked()) {
            rewardPresenter.showCustomRewardDialog(coinAmount / (float) RewardPresenter.moneyRate);
        } else if (mRbALi.isChecked()) {
            rewardPresenter.showRewardDialog(coinAmount / (float) RewardPresenter.moneyRate);
        }

    }

    @OnClick({R.id.ibtn_back})
    public void clickBack() {
        finish();
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(R.string.reward);
    }

}
