/*
 * Shows the user's coupon list and runs each coupon's action, chosen from its type bits: a
 * gift-card popup, a QR-code dialog, a jump to the VIP or course screen, or an exchange request.
 * Exchange results return through the app event bus. The constructor registers the adapter,
 * exchangeCoupon posts a success event, and the subscriber removes that coupon, closes open
 * dialogs and may show the coin result. Dialogs and popups are created once and reused, and only
 * the row at position 0 is bound.
 */
package app.coupon2;

import static app.common.CommonActions.isMessageCode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.common.CommonActions;
import app.dialog2.QrCodeDialog;
import event.CouponExchangeEvent;
import callback.ResponseCallback;
import app.session.UserSession;
import util.ScreenUtils;
import app.util2.Dialogs;
import app.util2.UrlRouter;
import app.view.coupon.CouponView;

import apiconfig.RemoteApi;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.home.view.HomeCourseActivityN;
import com.belvelix.cgxueba.view.personal.learn_coin.BillQueryActivity;
import com.belvelix.cgxueba.view.vip.view.VipActivityN;
import com.belvelix.cgxueba.widget.popup.SendGiftCardPopup;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.ExchangeCouponReq;
import net.evmedor.retrofit.bean.res.CouponListBase;
import net.evmedor.retrofit.bean.res.CouponListOfOrdinaryUsers;

/**
 * 优惠券列表的第一项
 */
public class CouponListAdapter extends BaseRecyclerAdapter<CouponListOfOrdinaryUsers> {
    /**
     * Created on the first QR click and reused after that; the exchange-success handler dismisses
     * it if it is still showing.
     */
    private QrCodeDialog couponDetailPopup;
    /**
     * Reused across exchanges; it is rebuilt only when missing or when its window or decor view is
     * gone.
     */
    private Dialog coinDialog;

    private SendGiftCardPopup sendGiftPopup;

    /**
     * When false, a successful exchange removes the coupon without any coin dialog or toast.
     */
    private boolean coinEnabled;

    private final CouponView couponView;
    /**
     * Created with the first tapped coupon's id and type; later uses rebind its click to the
     * current coupon through setRichTextAndClick.
     */
    private Dialog exchangeDialog;
    /**
     * Card width and height are computed once in the constructor from the screen width and shared
     * by every bind.
     */
    private final int itemWidth;
    private final int itemHeight;

    private boolean vipMode;//是否vip模式

    /**
     * Sends the exchange with the session's check code and user id. Loading is shown for the
     * length of the request, and the call is tied to the view's lifecycle.
     */
    private void exchangeCoupon(final int couponId, final int couponType) {
        ExchangeCouponReq exchangeCouponReq = new ExchangeCouponReq(UserSession.getInstance().getCheckCode());
        exchangeCouponReq.setUserId(UserSession.getInstance().getUserId());
        exchangeCouponReq.setUserCouponId(couponId);
        exchangeCouponReq.setCouponType(couponType);
        RemoteApi.getInstance().exchangeCoupon(exchangeCouponReq, new ResponseCallback() {

            @Override
            public void onSuccess(Response response) {
                // Success is not handled inline. It is posted on "coupon_exchange_success" with
                // showResult true, and the subscriber in this class removes the row and shows the
                // result.
                if (CommonActions.handleResponseCode(context, response)) {
                    CouponExchangeEvent event = new CouponExchangeEvent();
                    event.setCouponId(couponId);
                    event.setShowResult(true);
                    AppDataManager.getInstance().post("coupon_exchange_success", event);
                } else if (isMessageCode(response.getResultCode())) {
                    // For message-type result codes the response data is shown as a toast; other
                    // codes get no further handling here.
                    couponView.showShortToast(response.getData());
                }
            }

            @Override
            public void onFinish() {
                couponView.hideLoading();
            }

            @Override
            public void onStart() {
                couponView.showLoading();
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }
        }, couponView.bindToLifecycle());
    }

    private void onCouponClick(CouponListOfOrdinaryUsers coupon, View view) {
        // Repeated taps on the same view id within the throttle window are ignored.
        if (clickChecker.isFastClick(view.getId())) {
            return;
        }
        // The checks run in order and the first match wins: gift coupon, QR use, pay use, then
        // immediate use.
        if (coupon.isGiftCoupon()) {
            //赠送金卡
            showGiftCard(coupon);
        } else if ((coupon.getType() & CouponListBase.TYPE_USE_QR) > 0) {
            showCouponDetail(coupon);
        } else if ((coupon.getType() & CouponListBase.TYPE_USE_PAY) > 0) {
            // Both bit 2 and bit 4 must be set, so low bits 6 or 7 open VIP purchase; any other
            // pay coupon opens the course screen.
            if ((coupon.getType() & 6) == 6) {//充值vip
                VipActivityN.launch(context);
            } else {
                HomeCourseActivityN.start(context);
            }
        } else if ((coupon.getType() & CouponListBase.TYPE_USE_IMM) > 0) {
            // A low nibble of exactly 2 exchanges at once. Any other value, including 6, first
            // asks for confirmation.
            if ((coupon.getType() & 0xf) == 2) {
                exchangeCoupon(coupon.getUserCouponId(), coupon.getType());
            } else {
                showExchangeDialog(coupon.getUserCouponId(), coupon.getType());
            }
        }
    }

    /**
     * Click path used by the exchange dialog when it is first created; it throttles by the clicked
     * view's id before exchanging.
     */
    private void exchangeCoupon(View view, final int couponId, final int couponType) {
        if (clickChecker.isFastClick(view.getId())) {
            return;
        }
        exchangeCoupon(couponId, couponType);
    }

    /**
     * 查看学币币值记录
     *
     * @param view view
     */
    private void onBillHistoryClick(View view) {
        if (clickChecker.isFastClick(view.getId())) {
            return;
        }
        BillQueryActivity.start(context);
    }

    /**
     * 查看学币钱包
     *
     * @param view view
     */
    private void onMyCoinClick(View view) {
        if (clickChecker.isFastClick(view.getId())) {
            return;
        }
        UrlRouter.openRecharge(context);
    }

    /**
     * @param view        界面
     * @param couponId    券ID
     * @param couponType 券类型
     */
    private void retryExchange(View view, final int couponId,
                               final int couponType) {
        // Click path installed when the exchange dialog is reused; it applies the same throttle
        // and sends the same request as the first path.
        if (clickChecker.isFastClick(view.getId())) {
            return;
        }
        exchangeCoupon(couponId, couponType);
    }

    /**
     * @param increase 增加的币
     * @param coin     总币值
     */
    @SuppressLint("DefaultLocale")
    private void showCoinDialog(int increase, int coin) {
        // Rebuilds the dialog when it has never been made or has lost its window or decor view;
        // otherwise only its text is updated.
        if (coinDialog == null
                || coinDialog.getWindow() == null
                || coinDialog.getWindow().getDecorView() == null) {
            (coinDialog = Dialogs.createFullDialog(context, context.getString(2131820931),
                    String.format("%d学币已经放入你的学币钱包\n您当前学币总和：%d", increase, coin),
                    "历史账单", this::onBillHistoryClick,
                    "我的学币", this::onMyCoinClick)).setCanceledOnTouchOutside(false);
        } else {
            // Reuse keeps the original buttons and changes only the message. For example, increase
            // 50 and total 150 fill the two %d slots with 50 and 150.
            Dialogs.setTitle(coinDialog, String.format("%d学币已经放入你的学币钱包\n您当前学币总和：%d", increase, coin));
        }

        coinDialog.show();
    }

    /**
     * 查看二维码
     *
     * @param coupon 信息
     */
    private void showCouponDetail(CouponListOfOrdinaryUsers coupon) {
        if (couponDetailPopup == null) {
            couponDetailPopup = new QrCodeDialog(context);
        }
        // Shown at the root view with the coupon's user-coupon id and coupon number.
        couponDetailPopup.showQrCode(couponView.getRootView(), coupon.getUserCouponId(), coupon.getCouponNo());
    }

    /**
     * 赠送金卡
     *
     * @param coupon 信息
     */
    private void showGiftCard(CouponListOfOrdinaryUsers coupon) {
        if (sendGiftPopup == null) {
            sendGiftPopup = new SendGiftCardPopup(context);
        }
        sendGiftPopup.showWithCoupon(couponView.getRootView(), coupon);
    }

    /**
     * Called once no coupon with functionType 0 remains. It removes the first functionType 3 item,
     * if there is one, and shows the no-result view.
     */
    private void refreshCoupons() {
        //刷新
        for (CouponListOfOrdinaryUsers item : items) {
            if (item.getFunctionType() == 3) {
                removeItem(item);
                // Only the first match is removed, and breaking at once stops the loop from
                // advancing over the changed list.
                break;
            }
        }
        couponView.setNoResultVisibility(View.VISIBLE);
    }

    /**
     * @param couponId   券ID
     * @param couponType 券类型
     */
    private void showExchangeDialog(final int couponId, final int couponType) {
        if (exchangeDialog == null) {
            // The first dialog's click captures this coupon's id and type.
            exchangeDialog = Dialogs.createSecondaryDialog(context, context.getString(2131820840), context.getString(2131821712), view -> exchangeCoupon(view, couponId, couponType));
        } else {
            // Later calls replace the click so it uses the newly tapped coupon's id and type, not
            // the ones captured at creation.
            Dialogs.setRichTextAndClick(exchangeDialog, context.getString(2131820840), view -> retryExchange(view, couponId, couponType));
        }

        exchangeDialog.show();
    }

    public CouponListAdapter(Context context, CouponView couponView) {
        // Row layouts come from OrdinaryCouponItemType.
        super(context, new OrdinaryCouponItemType());
        this.couponView = couponView;
        // The context must be an Activity, because it is cast to get the screen width. The margin
        // dimension is subtracted once for each side.
        itemWidth = ScreenUtils.getScreenWidth((Activity) context) -
                context.getResources().getDimensionPixelSize(2131165495) * 2;
        // Keeps an integer 329:112 width-to-height ratio; for example, a width of 990 gives 110880
        // / 329 = 337.
        itemHeight = itemWidth * 112 / 329;
        // Registration lets the @Subscribe methods receive bus events; unregisterBus undoes it.
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void convert(int position, final ViewHolder vh, final CouponListOfOrdinaryUsers coupon) {
        // Only the first row is bound here; rows at other positions show whatever their layout
        // holds.
        if (position != 0) {
            return;
        }
        vh.setSize(R.id.cvCardViewRegularCoupon, itemWidth, itemHeight);

        Guideline guidelineHorizontal = vh.getView(R.id.guidelineHorizontal);
        // The guideline is placed at the card height so it follows the resized card.
        guidelineHorizontal.setGuidelineBegin(itemHeight);

        TextView tvName = vh.getView(R.id.tvName);
        TextView tvType = vh.getView(R.id.tvType);
        TextView tvNum = vh.getView(R.id.tvNum);
        TextView tvCondition = vh.getView(R.id.tvCondition);
        // bindCoupon fills tvCondition first; the non-VIP branch below may overwrite it.
        CouponViewBinder.bindCoupon(context, tvName, tvType, tvNum, tvCondition,coupon.getCouponName(), coupon.getType(), coupon.getValue(), coupon.getPreconditionValue());
        // Gift coupons show a fixed string in place of the end day.
        vh.setText2(R.id.tvEffectiveTime, context.getString(2131820992, coupon.isGiftCoupon() ? context.getString(2131821460) : coupon.getEndDay()))
                .setText2(R.id.tvCouponId, coupon.getRemark());
        // VIP mode uses fixed texts and colors and attaches no click listener to the action flag.
        if (vipMode) {
            vh.setTextRes(R.id.tvExpireDays, 2131821078)
                    .setTextColorRes(R.id.tvExpireDays, 2131099764)
                    .setBackgroundResource2(R.id.flUseUpFlag, 2131231124)
                    .setTextRes(R.id.flUseUpFlag, 2131821078)
                    .setTextColorRes(R.id.tvType, 2131099708)
                    .setTextColorRes(R.id.tvNum, 2131099708);
        } else {
            // The expiry text shows when expireDay is above 0 or the coupon is a gift. Gift
            // coupons also get their own action and condition text, while others keep the
            // condition that bindCoupon set.
            vh.setText2(R.id.tvExpireDays, coupon.isGiftCoupon() ? context.getString(2131821191) :
                            context.getString(2131820991, coupon.getExpireDay()))
                    .setVisible(R.id.tvExpireDays, coupon.getExpireDay() > 0 || coupon.isGiftCoupon())
                    .setTextRes(R.id.flUseUpFlag, coupon.isGiftCoupon() ? 2131821048 : 2131821798)
                    .setText2(R.id.tvCondition, coupon.isGiftCoupon() ? context.getString(2131820710) : vh.getText2(R.id.tvCondition))
                    .setTextColorRes(R.id.tvType, 2131099842)
                    .setTextColorRes(R.id.tvNum, 2131099842);
            // Only in non-VIP mode does tapping the flag dispatch the coupon's action.
            vh.setOnClickListener2(R.id.flUseUpFlag, view -> onCouponClick(coupon, view));
        }
    }

    /**
     * Runs on the main thread for each exchange-success event; an id that matches no listed coupon
     * changes nothing.
     */
    @Subscribe(tags = @Tag("coupon_exchange_success"), thread = EventThread.MAIN_THREAD)
    public void couponExchangeSuccess(CouponExchangeEvent event) {
        boolean isExchangeSuccess = false;
        for (CouponListOfOrdinaryUsers coupon : items) {
            if (coupon.getUserCouponId() == event.getCouponId()) {
                isExchangeSuccess = true;
                if (couponDetailPopup != null && couponDetailPopup.isShowing()) {
                    couponDetailPopup.dismiss();
                }
                if (exchangeDialog != null && exchangeDialog.isShowing()) {
                    exchangeDialog.dismiss();
                }

                // The value is read before the row is removed; it is the amount credited below.
                int value = coupon.getValue();
                removeItem(coupon);
                // Result feedback needs both coinEnabled and the event's showResult flag.
                if (coinEnabled && event.isShowResult()) {
                    if ((coupon.getType() & 2) == 2) {
                        // Coin coupons (bit 2) add their value to the cached user balance before
                        // the dialog shows the new total. For example, a balance of 100 plus a
                        // value of 50 shows 150.
                        UserSession.getInstance().getUser().setMoney(UserSession.getInstance().getUser().getMoney() + value);
                        showCoinDialog(value, UserSession.getInstance().getUser().getMoney());
                    } else {
                        couponView.showShortToast(context.getString(2131820931));
                    }
                }
                break;
            }
        }
        // Once the last functionType 0 coupon is gone, refreshCoupons removes the functionType 3
        // item and shows the empty view.
        if (isExchangeSuccess) {
            boolean isContainRegularCoupons = false;
            for (CouponListOfOrdinaryUsers coupon : items) {
                if (coupon.getFunctionType() == 0) {
                    isContainRegularCoupons = true;
                    break;
                }
            }
            if (!isContainRegularCoupons) {
                refreshCoupons();
            }
        }
    }

    /**
     * Performs the same removal and empty check as the exchange handler, keyed by the id posted
     * for a sent gift card. It closes no dialogs and shows no result.
     */
    @Subscribe(tags = @Tag("vip_send_gift_card_success"), thread = EventThread.MAIN_THREAD)
    public void couponExchangeSuccess(Integer id) {
        boolean isExchangeSuccess = false;
        for (CouponListOfOrdinaryUsers coupon : items) {
            // id is an Integer compared with an int, so it is unboxed and must not be null.
            if (coupon.getUserCouponId() == id) {
                isExchangeSuccess = true;
                removeItem(coupon);
                break;
            }
        }
        if (isExchangeSuccess) {
            boolean isContainRegularCoupons = false;
            for (CouponListOfOrdinaryUsers coupon : items) {
                if (coupon.getFunctionType() == 0) {
                    isContainRegularCoupons = true;
                    break;
                }
            }
            if (!isContainRegularCoupons) {
                refreshCoupons();
            }
        }
    }

    public void unregisterBus() {
        // Any exception from unregister is caught and ignored.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * Read only in the exchange-success handler.
     */
    public void setCoinEnabled(boolean coinEnabled) {
        this.coinEnabled = coinEnabled;
    }

    /**
     * Read in convert, so it applies to rows bound after this call.
     */
    public void setVipMode(boolean vipMode) {
        this.vipMode = vipMode;
    }
}
