/*
 * Drives a purchase screen for a course (single or album), a VIP plan or a resource, chosen by
 * which Serializable arrives in the "data" extra in onNewIntent. onPrepare sets price and
 * productType and, for courses and VIP only, loads the user's coupons and auto-applies the
 * highest-value qualifying one through applyCoupon, which sets discount and userCouponId. pay,
 * showPayDialog and showCouponDialog start a purchase by three routes, and each shown completion
 * callback ends in a finish step that posts bus events and closes or dismisses the view. The
 * presenter registers on the AppDataManager bus when built, and onDestroyed unregisters it,
 * cancels the retry handler and releases both pay helpers.
 */
package app.buy.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;
import app.adapter.ViewHolder;
import app.base.FragmentPresenter;
import app.buy.view.BuyView;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.coupon.TextAdapter;
import app.common.CommonActions;
import app.event.BuySuccessEvent;
import event.CommunityEvents;
import event.CouponExchangeEvent;
import json.JsonUtils;
import app.model.SearchResultAdapter;
import callback.ResponseCallback;
import app.pay.AlipayHelper;
import app.pay.WeChatPayManager;
import app.session.UserSession;
import app.util.AppHelper;
import app.util.ListUtils;
import app.util.ObjectCache;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.view.buy.bean.BuyCourseInfo;
import com.belvelix.cgxueba.view.buy.bean.BuyResourceInfo;
import com.belvelix.cgxueba.view.buy.bean.BuyVipInfo;
import com.belvelix.cgxueba.view.resource_buy.view.ResourceBuyResultActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CouponListOfOrdinaryUsers;
import net.evmedor.retrofit.bean.res.GetCouponListOfOrdinaryUsersRes;
import net.evmedor.retrofit.bean.res.LatestUserData;
import net.evmedor.retrofit.bean.res.OrderBaseData;
import net.evmedor.retrofit.bean.res.PurviewValue;

public class BuyCouponPresenter extends FragmentPresenter{
    private final SearchResultAdapter api;
    /**
     * Course and resource prices are coin/10 and VIP prices come from getRmb, so price*10 is what
     * gets compared with the user's money throughout.
     */
    private float price;
    /**
     * Amount the applied coupon takes off, on the same scale as price; it stays 0 until
     * applyCoupon runs.
     */
    private float discount;
    private BuyCourseInfo courseInfo;
    private BuyVipInfo vipInfo;
    private BuyResourceInfo resourceInfo;
    /**
     * Coupon filter sent to getCoupons: "3" for courses and "6" for VIP; it stays null for
     * resources, which never load coupons here.
     */
    private String productType;
    /**
     * Chooses how applyCoupon refreshes the amounts: true uses showProgress, while false uses
     * showAmounts unless the discount covers the whole price. showOriginalPrice,
     * showDiscountedPrice and onResumed all change it.
     */
    private boolean couponApplied=true;
    /**
     * Sent with every coupon-aware purchase and pay order; it is 0 until a coupon is applied.
     */
    private int userCouponId;
    private CouponListOfOrdinaryUsers selectedCoupon;
    private ArrayList<CouponListOfOrdinaryUsers> couponList;
    private final BuyView buyView;
    private WeChatPayManager couponDialog;
    private AlipayHelper payDialog;
    /**
     * Starting at -1 makes the first onResumed with a signed-in user re-evaluate affordability for
     * any non-negative balance.
     */
    private int lastMoney=-1;

    public BuyCouponPresenter(BuyView view) {
        super(view);
        buyView=view;
        // Requests are tied to the view's lifecycle through bindToLifecycle.
        api=new SearchResultAdapter(context,view.bindToLifecycle());
        // buyVipSuccess only receives events after this registration; onDestroyed undoes it.
        AppDataManager.getInstance().register(this);
    }

    /**
     * Also receives the "buy_success_vip" event that finishVipPurchase posts. It closes this
     * screen only when the course being bought is free for VIP members, and does nothing when
     * courseInfo is null.
     */
    @Subscribe(tags = {@Tag("buy_success_vip")}, thread = EventThread.MAIN_THREAD)
    public void buyVipSuccess(Object courseEvent) {
        if (courseInfo != null && courseInfo.isFreeForVip()) {
            buyView.finish();
        }
    }

    /**
     * Shows amounts through showAmounts and sets couponApplied to false, so later applyCoupon
     * calls use showAmounts unless the discount covers the price.
     */
    public void showDiscountedPrice() {
        buyView.showAmounts(price,discount);
        couponApplied=false;
    }

    /**
     * Fetches coupons for productType and counts those the current price satisfies. It applies the
     * one with the largest getValue, and the first such coupon wins on ties.
     */
    public void loadCoupons() {
        api.getCoupons(productType, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    GetCouponListOfOrdinaryUsersRes res = JsonUtils.fromJson(response.getData(), GetCouponListOfOrdinaryUsersRes.class);
                    if (res != null && ListUtils.isNotEmpty(res.getList())) {
                        couponList = (ArrayList) res.getList();
                        CouponListOfOrdinaryUsers selected = null;
                        int count=0;
                        for (CouponListOfOrdinaryUsers coupon : couponList) {
                            // && binds tighter than ||. A coupon therefore qualifies with no
                            // precondition, or with bit 0x20000 and a precondition of at most
                            // price*10, or with bit 0x40000 and a precondition of at most price.
                            // Example: at price 9.5, a 0x20000 coupon needing 90 qualifies, since
                            // 90 <= 95.
                            if (coupon.getPreconditionValue() <= 0
                                    || (coupon.getType() & 0x20000) > 0
                                    && coupon.getPreconditionValue() <= price * 10 || (coupon.getType() & 0x40000) > 0
                                    && coupon.getPreconditionValue() <= price) {
                                count++;
                                if (selected == null) {
                                    selected = coupon;
                                } else {
                                    // Strictly greater keeps the earlier coupon when values are
                                    // equal.
                                    if (coupon.getValue() > selected.getValue()) {
                                        selected = coupon;
                                    }
                                }
                            }
                        }
                        // When no coupon qualifies, nothing is shown and discount keeps its
                        // previous value.
                        if (count > 0) {
                            buyView.showPayResult(count);
                            applyCoupon(selected);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // Only the first failure is reported. The flag is cleared on any failure, so later
                // retries fail silently.
                if (firstCouponCheck) {
                    CommonActions.showNetworkError(context, errorMessage);
                }
                firstCouponCheck=false;
            }

            @Override
            public void onFinish() {
                // 请求失败时延迟重试
                if(!success) {
                    // After an unsuccessful request, a new loadCoupons is queued 2000 ms later.
                    // The handler is created once and reused, so retries repeat every two seconds
                    // until a request succeeds or onDestroyed cancels them.
                    if(refreshHandler==null){
                        refreshHandler= new RefreshHandler(BuyCouponPresenter.this);
                    }
                    refreshHandler.sendEmptyMessageDelayed(RefreshHandler.HANDLER_WHAT, 2000);
                }
            }
        });
    }

    /**
     * Completes a VIP purchase: it announces any used coupon, updates the session user's VIP
     * state, broadcasts "buy_success_vip" and closes the view.
     */
    private void finishVipPurchase() {
        // The coupon exchange event is posted only when a coupon was applied, and it carries
        // userCouponId; the other finish steps follow the same rule.
        if (selectedCoupon != null) {
            CouponExchangeEvent couponEvent = new CouponExchangeEvent();
            couponEvent.setUserCouponId(userCouponId);
            AppDataManager.getInstance().post("coupon_exchange_success", couponEvent);
        }
        // Type id 1 sets state 2. Every other type id, and a null vipInfo, sets state 1.
        if (vipInfo != null && vipInfo.getVipTypeId() == 1) {
            UserSession.getInstance().getUser().setCurrentVIPState((byte) 2);
        } else {
            UserSession.getInstance().getUser().setCurrentVIPState((byte) 1);
        }
        AppDataManager.getInstance().post("buy_success_vip", CommunityEvents.EMPTY);
        buyView.finish();
    }

    private void finishAlbumPurchase() {
        if (selectedCoupon != null) {
            CouponExchangeEvent couponEvent = new CouponExchangeEvent();
            couponEvent.setUserCouponId(userCouponId);
            AppDataManager.getInstance().post("coupon_exchange_success", couponEvent);
        }
        // The album event carries only the course id. courseInfo is non-null on every caller's
        // path into this method.
        AppDataManager.getInstance().post("buy_success_albums", courseInfo.getId());
        buyView.finish();
    }

    private void finishCoursePurchase() {
        if (selectedCoupon != null) {
            CouponExchangeEvent couponEvent = new CouponExchangeEvent();
            couponEvent.setUserCouponId(userCouponId);
            AppDataManager.getInstance().post("coupon_exchange_success", couponEvent);
        }
        BuySuccessEvent buyEvent = new BuySuccessEvent();
        buyEvent.setCourseId(courseInfo.getId());
        // The event type is 13 for courses free for VIP members and 14 otherwise.
        if (courseInfo.isFreeForVip()) {
            buyEvent.setType((byte) 13);
        } else {
            buyEvent.setType((byte) 14);
        }
        // The album id of the first entry in the course's video album list is attached when that
        // list is non-empty.
        if (courseInfo.getCourseInfo() != null && ListUtils.isNotEmpty(courseInfo.getCourseInfo().getVideoAlbumsList())) {
            buyEvent.setAlbumsId(courseInfo.getCourseInfo().getVideoAlbumsList().get(0).getAlbumsId());
        }
        // Price is returned to the money scale, with the int cast truncating toward zero; for
        // example, a coin of 100 gives price 10.0 and 100.
        buyEvent.setPrice((int) (price * 10));
        AppDataManager.getInstance().post("buy_success_course", buyEvent);
        buyView.finish();
    }

    /**
     * data is the order JSON from the purchase response or a pay callback. If it fails to parse,
     * only a toast is shown and the view stays open.
     */
    private void finishResourcePurchase(String data) {
        if (selectedCoupon != null) {
            CouponExchangeEvent couponEvent = new CouponExchangeEvent();
            couponEvent.setUserCouponId(userCouponId);
            AppDataManager.getInstance().post("coupon_exchange_success", couponEvent);
        }
        OrderBaseData orderData = JsonUtils.fromJson(data, OrderBaseData.class);
        if (orderData != null) {
            // For a parsed order, the result screen opens, "resource_buy_success" is posted and
            // the view's dialog is dismissed instead of the view being finished.
            ResourceBuyResultActivity.startWithOrderInfo(context, orderData);
            AppDataManager.getInstance().post("resource_buy_success", orderData);
            buyView.dismissDialog();
        } else {
            AppHelper.showShortToast(context, context.getString(2131820865));
        }
    }

    /**
     * Buys a single course with the applied coupon. A handled response code counts as success, and
     * so does result code "01" when its data parses as PurviewValue. For other codes that
     * isMessageCode accepts, the response data is shown as a toast.
     */
    private void buyCourse() {
        api.buyCourse(courseInfo.getId(), userCouponId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    finishCoursePurchase();
                } else {
                    if ("01".equals(response.getResultCode())) {
                        PurviewValue res = JsonUtils.fromJson(response.getData(), PurviewValue.class);
                        if (res != null) {
                            finishCoursePurchase();
                        }
                    } else {
                        if(CommonActions.isMessageCode(response.getResultCode())){
                            buyView.showShortToast(response.getData());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }

            @Override
            public void onStart() {
                // Loading is shown on start and hidden on finish, whichever way the request ends.
                buyView.showLoading();
            }

            @Override
            public void onFinish() {
                buyView.hideLoading();
            }
        });
    }

    /**
     * Buys the selected VIP type with the applied coupon. Only a handled response code completes
     * it; there is no "01" branch.
     */
    private void buyVip() {
        api.buyVip(vipInfo.getVipTypeId(), userCouponId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    finishVipPurchase();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }

            @Override
            public void onStart() {
                buyView.showLoading();
            }

            @Override
            public void onFinish() {
                buyView.hideLoading();
            }
        });
    }

    private void buyResource() {
        // Sends the record id and the coin price. The response data is the order JSON that
        // finishResourcePurchase parses.
        api.buyResource(resourceInfo.getLastRecordId(), resourceInfo.getCoin(),  new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    finishResourcePurchase(response.getData());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }

            @Override
            public void onStart() {
                buyView.showLoading();
            }

            @Override
            public void onFinish() {
                buyView.hideLoading();
            }
        });
    }

    /**
     * Follows the same result-code handling as buyCourse, but for albums, and completes through
     * finishAlbumPurchase.
     */
    private void buyAlbum() {
        api.buyAlbum(courseInfo.getId(), userCouponId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    finishAlbumPurchase();
                } else {
                    if ("01".equals(response.getResultCode())) {
                        PurviewValue res = JsonUtils.fromJson(response.getData(), PurviewValue.class);
                        if (res != null) {
                            finishAlbumPurchase();
                        }
                    } else {
                        if(CommonActions.isMessageCode(response.getResultCode())){
                            buyView.showShortToast(response.getData());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }

            @Override
            public void onStart() {
                buyView.showLoading();
            }

            @Override
            public void onFinish() {
                buyView.hideLoading();
            }
        });
    }

    /**
     * Does nothing without a signed-in user. Otherwise it reloads user data, merges it into the
     * session user, re-caches that user under "userInfo" and passes the study money to
     * showPayMethod.
     */
    private void refreshUserMoney() {
        if(UserSession.getInstance().getUser()==null){
            return;
        }
        api.getLatestUserData(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    LatestUserData user = JsonUtils.fromJson(response.getData(), LatestUserData.class);
                    if (user != null) {
                        // The session can lose its user while the request runs, so this is checked
                        // again.
                        if(UserSession.getInstance().getUser()==null){
                            return;
                        }
                        UserSession.getInstance().getUser().refresh(user);
                        ObjectCache.putCachedObject(context, "userInfo", JsonUtils.toJson(UserSession.getInstance().getUser()));
                        buyView.showPayMethod(user.getStudyMoney());
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }
        });
    }

    @Override
    public void onPrepare() {
        // The first non-null info field decides the product; resources skip coupon loading
        // entirely.
        if (courseInfo != null) {
            buyView.showCourseInfo(courseInfo);
            // Coins become price by dividing by 10, so 99 coins give 9.9.
            price = courseInfo.getCoin() / 10f;
            productType = "3";
            loadCoupons();
        } else if (vipInfo != null) {
            buyView.showVipInfo(vipInfo);
            price = vipInfo.getRmb();
            productType = "6";
            loadCoupons();
        }else if(resourceInfo!=null){
            buyView.showResourceInfo(resourceInfo);
            price =resourceInfo.getCoin()/10f;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // At most one info field is set per intent; an extra of any other type leaves all three
        // unchanged.
        Serializable serializable = intent.getSerializableExtra("data");
        if (serializable instanceof BuyCourseInfo) {
            courseInfo = (BuyCourseInfo)serializable;
        } else if (serializable instanceof BuyVipInfo) {
            vipInfo = (BuyVipInfo)serializable;
        }else if(serializable instanceof BuyResourceInfo){
            resourceInfo=(BuyResourceInfo)serializable;
        }
    }

    @Override
    public void onResumed() {
        // 刷新用户余额显示
        refreshUserMoney();
        // Without a signed-in user, the balance check below is skipped.
        if(UserSession.getInstance().getUser()==null){
            return;
        }
        // 监听账户余额变化
        int currentMoney = UserSession.getInstance().getUser().getMoney();
        // Runs only when money changed since the last check. If price*10 exceeds money, loading is
        // set true, amounts are shown and couponApplied becomes false; otherwise loading is false
        // and progress is shown. Example: price 9.5 with money 80 gives 95 > 80, which takes the
        // first branch.
        if(lastMoney != currentMoney) {
            lastMoney = currentMoney;
            if(price * 10 > currentMoney) {
                buyView.setLoading(true);
                buyView.showAmounts(price, discount);
                couponApplied = false;
            } else {
                buyView.setLoading(false);
                buyView.showProgress((int) (price * 10), (int) (discount * 10));
                couponApplied = true;
            }
        }
    }

    @Override
    public void onDestroyed() {
        // Pending retries are removed and the weak reference is cleared before the handler is
        // dropped, so a queued message cannot reach this presenter.
        if(refreshHandler!=null){
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler.clearPresenter();
            refreshHandler=null;
        }
        if(couponDialog!=null){
            couponDialog.release();
        }
        if(payDialog!=null){
            payDialog.release();
        }
        // Any exception from unregistering is swallowed so that super.onDestroyed still runs.
        try{
            AppDataManager.getInstance().unregister(this);
        }catch(Exception e){

        }
        super.onDestroyed();
    }

    /**
     * Routes a completed pay order to the matching finish step. orderId is used only for
     * resources, where it is parsed as order JSON.
     */
    private void onPaySuccess(String orderId) {
        if (courseInfo != null) {
            if (courseInfo.isAlbum()) {
                finishAlbumPurchase();
            } else {
                finishCoursePurchase();
            }
        } else if (vipInfo != null) {
            finishVipPurchase();
        } else if(resourceInfo!=null){
            finishResourcePurchase(orderId);
        }
    }

    /**
     * Builds payDialog only once: its pay success triggers queryPayOrder, and its order listener
     * calls onPaySuccess. Each call then creates an order with product code "3", "10", "11" or
     * "6", sending both price and price - discount as strings.
     */
    public void showPayDialog() {
        if (payDialog == null) {
            payDialog = new AlipayHelper(context, buyView);
            payDialog.setShowToast(false);
            payDialog.setPayCallback(new AlipayHelper.PayCallbackAdapter() {
                @Override
                public void onSuccess() {
                    payDialog.queryPayOrder();
                }
            });
            payDialog.setOrderListener(orderId -> onPaySuccess(orderId));
        }
        if (courseInfo != null) {
            // 根据是不是学习路线选择支付参数
            if(!courseInfo.isAlbum()) {
                // Course and album orders differ only in the code, "3" versus "10". An empty
                // coupon name is sent when no coupon is applied.
                payDialog.createPayOrder((Activity) context, buyView.bindToLifecycle(), String.valueOf(price),
                        String.valueOf(courseInfo.getId()), "3", courseInfo.getTitle(),
                        courseInfo.getAliIntroduction(), userCouponId, String.valueOf(price - discount),
                        selectedCoupon != null ? selectedCoupon.getCouponName() : "");
            } else {
                payDialog.createPayOrder((Activity) context, buyView.bindToLifecycle(), String.valueOf(price),
                        String.valueOf(courseInfo.getId()), "10", courseInfo.getTitle(),
                        courseInfo.getAliIntroduction(), userCouponId, String.valueOf(price - discount),
                        selectedCoupon != null ? selectedCoupon.getCouponName() : "");
            }
        } else if (vipInfo != null) {
            payDialog.createPayOrder((Activity) context, buyView.bindToLifecycle(), String.valueOf(price),
                    String.valueOf(vipInfo.getVipTypeId()), "11", vipInfo.getVipName(),
                    vipInfo.getVipName(), userCouponId, String.valueOf(price - discount),
                    selectedCoupon != null ? selectedCoupon.getCouponName() : "");
        }else if(resourceInfo!=null){
            // Resources use payByAlipayWithCoupon, which takes no coupon name.
            payDialog.payByAlipayWithCoupon((Activity)context,buyView.bindToLifecycle(),String.valueOf(price),
                    String.valueOf(resourceInfo.getLastRecordId()),"6",
                    resourceInfo.getResourceTitle(),resourceInfo.getResourceContent(),userCouponId,
                    String.valueOf(price-discount));
        }
    }

    /**
     * productKind is 2, 6 or 4 depending on the product, and 0 when none is set. It reaches
     * couponDialog only when that dialog is first built, so later calls keep the first kind.
     */
    public void showCouponDialog() {
        int productKind = 0;
        if (courseInfo != null) {
            productKind = 2;
        } else if (vipInfo != null) {
            productKind = 6;
        } else if(resourceInfo!=null){
            productKind=4;
        }

        if (couponDialog == null) {
            couponDialog = new WeChatPayManager(context, buyView, productKind);
            couponDialog.setShowToast(false);
            couponDialog.setPayListener(new WeChatPayManager.WeChatPayListenerAdapter() {
                // Completes the purchase the same way onPaySuccess does, passing data on as the
                // resource order JSON.
                @Override
                public void onDataReady(String data) {
                    //支付完成后刷新界面
                    if (courseInfo != null) {
                        if (courseInfo.isAlbum()) {
                            finishAlbumPurchase();
                        } else {
                            finishCoursePurchase();
                        }
                    } else if (vipInfo != null) {
                        finishVipPurchase();
                    } else if(resourceInfo!=null){
                        finishResourcePurchase(data);
                    }
                }
            });
        }
        // Passes price itself together with userCouponId, plus the product code and id.
        if (courseInfo != null) {
            if(!courseInfo.isAlbum()) {
                couponDialog.requestWeiXinPay(price, "3", String.valueOf(courseInfo.getId()), userCouponId);
            } else {
                couponDialog.requestWeiXinPay(price, "10", String.valueOf(courseInfo.getId()), userCouponId);
            }
        } else if (vipInfo != null) {
            couponDialog.requestWeiXinPay(price, "11", String.valueOf(vipInfo.getVipTypeId()), userCouponId);
        }else if(resourceInfo!=null){
            couponDialog.requestWeiXinPay(price,"6",String.valueOf(resourceInfo.getLastRecordId()),userCouponId);
        }
    }

    /**
     * Fills the list with localized labels: two for a course or VIP, four for a resource, and none
     * when no product is set.
     */
    public void initPayOptions(RecyclerView rvPayResult) {
        BaseListAdapter<String, ViewHolder> adapter = new TextAdapter(context);
        rvPayResult.setAdapter(adapter);
        if (courseInfo != null) {
            adapter.addItem(context.getString(2131820846));
            adapter.addItem(context.getString(2131820841));
        } else if (vipInfo != null) {
            adapter.addItem(context.getString(2131820846));
            adapter.addItem(context.getString(2131821814));
        }else if(resourceInfo!=null){
            adapter.addItem(context.getString(2131821599));
            adapter.addItem(context.getString(2131821601));
            adapter.addItem(context.getString(2131821602));
            adapter.addItem(context.getString(2131821600));
        }
    }

    /**
     * Buys through the API calls instead of a pay dialog, picking the call by product and album
     * flag.
     */
    public void pay() {
        if (courseInfo != null) {
            if (courseInfo.isAlbum()) {
                buyAlbum();
            } else {
                buyCourse();
            }
        } else if (vipInfo != null) {
            buyVip();
        }else if(resourceInfo!=null){
            buyResource();
        }
    }

    /**
     * Created on the first unsuccessful coupon load; onDestroyed cancels it and sets it to null.
     */
    private RefreshHandler refreshHandler;
    /**
     * Set false by the first failure, so only that failure shows a network error.
     */
    private boolean firstCouponCheck = true;

    /**
     * Applies a coupon returned under "coupon" for request code 18 with RESULT_OK; any other
     * result is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(Activity.RESULT_OK==resultCode){
            if(18==requestCode){
                if(data!=null){
                    CouponListOfOrdinaryUsers coupon = (CouponListOfOrdinaryUsers) data.getSerializableExtra("coupon");
                    if(coupon!=null){
                        applyCoupon(coupon);
                    }
                }
            }
        }
    }

    /**
     * Main-looper handler that re-runs loadCoupons. It holds the presenter weakly, so a queued
     * retry does not keep the presenter alive, and a collected or cleared presenter is skipped.
     */
    private static class RefreshHandler extends Handler {

        private static final int HANDLER_WHAT = 1;
        private final WeakReference<BuyCouponPresenter> presenterRef;

        RefreshHandler(BuyCouponPresenter presenter) {
            super(Looper.getMainLooper());
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            if (HANDLER_WHAT == msg.what && presenterRef.get() != null) {
                presenterRef.get().loadCoupons();
            }
        }

        public void clearPresenter(){
            presenterRef.clear();
        }
    }

    /**
     * Records the coupon and sets discount by its type bit. It then refreshes the amounts and sets
     * loading by whether the remaining cost exceeds the user's money. A signed-in session user is
     * required.
     */
    private void applyCoupon(CouponListOfOrdinaryUsers coupon) {
        userCouponId = coupon.getUserCouponId();
        selectedCoupon=coupon;
        // 显示所选优惠券的抵扣
        if ((coupon.getType() & 0x20000) > 0) {
            discount = coupon.getValue() / 10f;
            buyView.showBalance(true, coupon.getValue());
        } else if ((coupon.getType() & 0x40000) > 0) {
            discount = coupon.getValue();
            buyView.showBalance(false, coupon.getValue());
        }
        // When couponApplied is false, a discount covering the whole price switches to
        // showProgress; otherwise showAmounts is used.
        if(!couponApplied){
            if(price<=discount){
                buyView.showProgress((int) (price * 10), (int) (discount * 10));
            }else{
                buyView.showAmounts(price,discount);
            }
        }else{
            buyView.showProgress((int) (price * 10), (int) (discount * 10));
        }
        // 判断是否可以立即购买
        int money=UserSession.getInstance().getUser().getMoney();
        // Example: price 9.5 and discount 3.0 give 65, so with money 50 loading is set true.
        buyView.setLoading((price-discount)*10>money);
    }

    /**
     * 获取课程id，VIP时为skuId
     */
    public int getCourseId(){
        // Returns 0 for resources and when no product is set.
        if (courseInfo != null) {
            return courseInfo.getId();
        } else if (vipInfo != null) {
            return vipInfo.getSkuId();
        }
        return 0;
    }

    public float getPrice(){
        return price;
    }

    public int getUserCouponId(){
        return userCouponId;
    }

    /**
     * Holds the list from the last non-empty coupon response, and is null before any such
     * response.
     */
    public ArrayList<CouponListOfOrdinaryUsers> getCouponList(){
        return couponList;
    }

    /**
     * 获取产品类型
     */
    public String getProductTypeName(){
        // Returns one of two fixed labels chosen by the album flag, the VIP sku type, or an empty
        // string for resources.
        if (courseInfo != null) {
            if(courseInfo.isAlbum()){
                return "\u5b66\u4e60\u8def\u7ebf";
            }else {
                return "\u5355\u8282\u8bfe\u7a0b";
            }
        } else if (vipInfo != null) {
            return vipInfo.getSkuType();
        }
        return "";
    }

    /**
     * Shows amounts through showProgress and sets couponApplied to true, the counterpart of
     * showDiscountedPrice.
     */
    public void showOriginalPrice() {
        buyView.showProgress((int) (price * 10), (int) (discount * 10));
        couponApplied =true;
    }
}
