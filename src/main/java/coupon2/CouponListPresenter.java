/*
 * Loads the user's full coupon list and splits it into static category lists that other presenters
 * read, OrdinaryCouponPresenter among them. The loaded flag tells them the cache is filled. Bus
 * events for exchanged or gifted coupons remove the matching entry from the cache and ask the view
 * to redraw. The other methods fetch a coupon's detail by code or by number and exchange a code.
 * Each instance registers with RxBus when constructed, and onDestroyed unregisters it and empties
 * the static cache, so the data lasts only as long as this presenter.
 */
package coupon2;

import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import app.util.ListUtils;

import event.CouponExchangeEvent;
import event.CommunityEvents;

import app.base.FragmentPresenter;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CheckOutCouponDetailInfo;
import net.evmedor.retrofit.bean.res.CouponListOfOrdinaryUsers;
import net.evmedor.retrofit.bean.res.GetCouponListOfOrdinaryUsersRes;

import callback.ResponseCallback;

import app.view.coupon.CouponResultView;
import app.repository.OrdinaryCouponRepository;
import app.common.CommonActions;
import json.JsonUtils;

public class CouponListPresenter extends FragmentPresenter {

    /**
     * These fields are static and shared by every instance. Each category list holds the same
     * objects as allCoupons, and the handlers remove a coupon from allCoupons and from its
     * category list together.
     */
    public static boolean loaded = false;
    public static List<CouponListOfOrdinaryUsers> allCoupons;
    public static List<CouponListOfOrdinaryUsers> generalCoupons;
    public static List<CouponListOfOrdinaryUsers> giftCoupons;
    public static List<CouponListOfOrdinaryUsers> serviceCoupons;
    public static List<CouponListOfOrdinaryUsers> discountCoupons;
    private final CouponResultView couponView;
    private final OrdinaryCouponRepository repository;

    public CouponListPresenter(CouponResultView couponView) {
        super(couponView);
        this.couponView = couponView;
        repository = new OrdinaryCouponRepository(context, couponView.bindToLifecycle());
        RxBus.get().register(this);
    }

    @Override
    public void onDestroyed() {
        // Unregister failures are swallowed so that the rest of the teardown still runs.
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroyed();
        // Nulling the cache and clearing loaded make OrdinaryCouponPresenter.loadCoupons return
        // early until a new list request succeeds.
        allCoupons = null;
        generalCoupons = null;
        giftCoupons = null;
        serviceCoupons = null;
        discountCoupons = null;
        loaded = false;
    }

    @Override
    public void onPrepare() {
        loadCouponList();
    }

    public void loadCouponDetail(String code) {
        repository.getCouponDetailByCode(code, new ResponseCallback() {
            @Override
            public void onFinish() {
                couponView.hideLoading();
            }

            @Override
            public void onStart() {
                couponView.showLoading();
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    CheckOutCouponDetailInfo info = JsonUtils.parseObject(response.getData(),
                            CheckOutCouponDetailInfo.class);
                    couponView.showResultInfo(info);
                } else if (CommonActions.isMessageCode(response.getResultCode())) {
                    couponView.showShortToast(response.getData());
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    @Subscribe(tags = {@Tag("coupon_exchange_success")}, thread = EventThread.MAIN_THREAD)
    public void couponExchangeSuccess(CouponExchangeEvent event) {
        // Finds the exchanged coupon by userCouponId and removes it from allCoupons and from the
        // category list the load put it in, using the same checks in the same order. The break
        // right after removal is needed, because continuing a for-each over a list just changed
        // would throw ConcurrentModificationException. The view is asked to redraw even when no
        // coupon matched.
        if (allCoupons == null) return;
        for (CouponListOfOrdinaryUsers coupon : allCoupons) {
            if (coupon.getUserCouponId() != event.getUserCouponId()) {
                continue;
            }
            allCoupons.remove(coupon);
            if (coupon.isGiftCoupon()) {
                giftCoupons.remove(coupon);
            } else if ((coupon.getType() & 15) == 1 || (coupon.getType() & 15) == 7) {
                generalCoupons.remove(coupon);
            } else if ((coupon.getType() & 15) == 2) {
                discountCoupons.remove(coupon);
            } else if ((coupon.getType() & 15) == 3 || (coupon.getType() & 15) == 4
                    || (coupon.getType() & 15) == 5 || (coupon.getType() & 15) == 6) {
                serviceCoupons.remove(coupon);
            }
            break;
        }
        couponView.showResultRetry();
    }

    @Subscribe(tags = {@Tag("vip_send_gift_card_success")}, thread = EventThread.MAIN_THREAD)
    public void couponExchangeSuccess(Integer userCouponId) {
        // Only gift coupons are searched. allCoupons is assigned in the same step that creates
        // giftCoupons and is nulled with it, so it is non-null whenever this list has entries.
        if (!ListUtils.isNotEmpty(giftCoupons)) return;
        for (CouponListOfOrdinaryUsers coupon : giftCoupons) {
            if (coupon.getUserCouponId() != userCouponId)
                continue;
            allCoupons.remove(coupon);
            giftCoupons.remove(coupon);
            couponView.showResultRetry();
            break;
        }
    }

    private void loadCouponList() {
        repository.getCouponList(new ResponseCallback() {
            @Override
            public void onFinish() {
                couponView.showResultLoading();
                if (!success) couponView.setNetErrorVisibility(View.VISIBLE);
            }

            @Override
            public void onStart() {
                couponView.setNetErrorVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }
                RxBus.get().post("personal_change_company_collect", CommunityEvents.DEFAULT);
                // loaded is set once the code is accepted, even if the list turns out empty. In
                // that case the static lists keep what they held before, which is null after
                // onDestroyed or when no list has been loaded yet.
                loaded = true;
                GetCouponListOfOrdinaryUsersRes res = JsonUtils.parseObject(response.getData(),
                        GetCouponListOfOrdinaryUsersRes.class);
                if (res != null && ListUtils.isNotEmpty(res.getList())) {
                    allCoupons = res.getList();

                    generalCoupons = new ArrayList<>();
                    giftCoupons = new ArrayList<>();
                    serviceCoupons = new ArrayList<>();
                    discountCoupons = new ArrayList<>();
                    for (CouponListOfOrdinaryUsers coupon : allCoupons) {
                        // Each coupon lands in at most one category. Gift coupons are checked
                        // first, whatever their type. The rest go by the low four bits of type: 1
                        // or 7 general, 2 discount, 3 to 6 service, and any other value only in
                        // allCoupons. Example: type 18 gives 18 & 15 = 2, a discount coupon.
                        if (coupon.isGiftCoupon()) {
                            giftCoupons.add(coupon);
                        } else if ((coupon.getType() & 15) == 1 || (coupon.getType() & 15) == 7) {
                            generalCoupons.add(coupon);
                        } else if ((coupon.getType() & 15) == 2) {
                            discountCoupons.add(coupon);
                        } else if ((coupon.getType() & 15) == 3 || (coupon.getType() & 15) == 4
                                || (coupon.getType() & 15) == 5 || (coupon.getType() & 15) == 6) {
                            serviceCoupons.add(coupon);
                        }
                    }
                    couponView.showResultRetry();
                }
                // Posted for every accepted response, whether or not coupons came back.
                RxBus.get().post("coupon_request_success", CommunityEvents.DEFAULT);
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

        });
    }

    public void exchangeCoupon(int userId, String code) {
        repository.exchangeCoupon(userId, code, new ResponseCallback() {
            @Override
            public void onFinish() {
                couponView.hideLoading();
            }

            @Override
            public void onStart() {
                couponView.showLoading();
            }

            @Override
            public void onSuccess(Response response) {
                // The response data is toasted before the code check, so the message shows whether
                // the exchange is accepted or refused; the view switches to the empty result only
                // when it is accepted.
                couponView.showShortToast(response.getData());
                if (CommonActions.handleResponseCode(context, response))
                    couponView.showResultEmpty();
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    public void loadCouponDetailByNumber(String number) {
        repository.getCouponDetailByNumber(number, new ResponseCallback() {
            @Override
            public void onFinish() {
                couponView.hideLoading();
            }

            @Override
            public void onStart() {
                couponView.showLoading();
            }

            @Override
            public void onSuccess(Response response) {
                // Handled the same way as loadCouponDetail, but keyed by number instead of code.
                if (CommonActions.handleResponseCode(context, response)) {
                    CheckOutCouponDetailInfo info = JsonUtils.parseObject(response.getData(),
                            CheckOutCouponDetailInfo.class);
                    couponView.showResultInfo(info);
                } else if (CommonActions.isMessageCode(response.getResultCode())) {
                    couponView.showShortToast(response.getData());
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }
}
