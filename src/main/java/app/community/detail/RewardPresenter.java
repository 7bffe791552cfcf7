/*
 * Runs the screen that adds a reward to a topic. onPrepare fetches the user's balance and the
 * money exchange rate. A reward can be added three ways: a direct request through
 * api.submitReward, or one of two payment helpers that are created on first use and then reused.
 * Every success path ends in onRewardAdded, which posts a RewardEvent on the app bus, shows a
 * toast and closes the view. topicId is read in onNewIntent and must be set before any reward
 * call, because every path sends it; onDestroyed releases both helpers.
 */
package app.community.detail;

import android.app.Activity;
import android.content.Intent;

import com.belvelix.cgxueba.R;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import callback.ResponseCallback;
import app.common.CommonActions;
import app.community.api.RewardRequester;
import app.community.view.RewardView;
import app.event.RewardEvent;
import json.JsonUtils;
import app.pay.AlipayHelper;
import app.pay.WeChatPayManager;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.AddRewardMoneyResult;
import net.evmedor.retrofit.bean.res.GetUserMoneyRes;
import com.belvelix.cgxueba.R;

public class RewardPresenter extends FragmentPresenter {

    /**
     * Static, so the value is shared by all presenter instances. It is replaced only when the
     * server returns a positive rate; a zero or negative rate keeps the previous value, which
     * starts at 10.
     */
    public static int moneyRate = 10;

    private final RewardView view;
    private final RewardRequester api;
    private int topicId;
    private AlipayHelper rewardDialog;

    public RewardPresenter(RewardView callback) {
        super(callback);
        view = callback;
        api = new RewardRequester(context, view.bindToLifecycle());
    }

    /**
     * Shared end point for all three reward paths. The event carries the amount and topicId, and
     * the view is finished right after posting, so the event is the only way other screens learn
     * of the reward.
     */
    private void onRewardAdded(int money) {
        RewardEvent event = new RewardEvent();
        event.setAmount(money);
        event.setTopicId(topicId);
        AppDataManager.getInstance().post("community_detail_add_reward", event);
        view.showShortToast(context.getString(R.string.text_reward_success));
        view.finish();
    }

    private void loadUserMoney() {
        CommonActions.getUserMoney(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    GetUserMoneyRes userMoneyRes = JsonUtils.fromJson(response.getData(), GetUserMoneyRes.class);
                    // An unparsable body is dropped without updating the view.
                    if (userMoneyRes == null) return;
                    if (userMoneyRes.getMoneyRate() > 0) {
                        // 监听成功时设置钱币兑换率常量
                        moneyRate = userMoneyRes.getMoneyRate();
                    }
                    view.showUserMoney(userMoneyRes);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }
        }, view.bindToLifecycle());
    }


    /**
     * The amount arrives as a string from the order listener; a non-numeric value throws
     * NumberFormatException.
     */
    private void onRewardSelected(String money) {
        onRewardAdded(Integer.parseInt(money));
    }

    private WeChatPayManager customRewardDialog;

    public void showCustomRewardDialog(float money) {
        // Built once and reused; the listener is attached only at creation, so later calls reuse
        // the first listener.
        if (customRewardDialog == null) {
            customRewardDialog = new WeChatPayManager(context, view, 3);
            customRewardDialog.setPayListener(new WeChatPayManager.WeChatPayListenerAdapter() {
                @Override
                public void onDataReady(String money) {
                    int bonus = Integer.parseInt(money);
                    onRewardAdded(bonus);
                }
            });
        }
        customRewardDialog.startWeiXinPay(money, "5", String.valueOf(topicId));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        topicId = intent.getIntExtra("id", 0);
    }

    @Override
    public void onDestroyed() {
        if (customRewardDialog != null)
            customRewardDialog.release();
        if (rewardDialog != null)
            rewardDialog.release();
        super.onDestroyed();
    }

    public void showRewardDialog(float amount) {
        if (rewardDialog == null) {
            rewardDialog = new AlipayHelper(context, view);
            rewardDialog.setPayCallback(new AlipayHelper.PayCallbackAdapter() {
                @Override
                public void onSuccess() {
                    rewardDialog.queryPayOrder();
                }

            });
            rewardDialog.setOrderListener(money -> onRewardSelected(money));
        }
        // The presenter's context must be an Activity, or this cast throws. String.valueOf on a
        // float keeps the decimal, so 5f is sent as "5.0".
        rewardDialog.payByAlipay((Activity) context, view.bindToLifecycle(), String.valueOf(amount), "5", String.valueOf(topicId), context.getString(R.string.text_reward), context.getString(R.string.text_reward));
    }

    @Override
    public void onPrepare() {
        loadUserMoney();//赏金兑换比例
    }


    public void addReward(int money, boolean useMillion) {
        api.submitReward(topicId, money, useMillion, new ResponseCallback() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    AddRewardMoneyResult data = JsonUtils.fromJson(response.getData(), AddRewardMoneyResult.class);
                    if (data == null) return;
                    // The amount passed on is the server's current money value, not the requested
                    // money argument.
                    onRewardAdded(data.getCurrentMoney());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }

            @Override
            public void onFinish() {
                // Runs whether the request succeeded or failed, so the loading indicator set in
                // onStart is always cleared.
                view.hideLoading();
            }
        });
    }

}
