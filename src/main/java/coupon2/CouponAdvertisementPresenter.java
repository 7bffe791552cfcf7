/*
 * Shows one coupon advertisement event and the coupons of the user attached to it. onNewIntent
 * stores the event id, and onPrepare requests the advertisement details. A successful reply shows
 * the advertisement, stores its userId and chains into loadUserCoupons, whose result fills the
 * CouponDatedAdapter. The loading and loaded flags keep a second user-coupon request from starting
 * while one is running or after one has succeeded. setupRecyclerView must have run before a
 * user-coupon reply arrives or checkEmpty is called, since both use the adapter.
 */
package coupon2;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ListUtils;

import app.base.FragmentPresenter;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CouponAdvertisementDetails;
import net.evmedor.retrofit.bean.res.UserCouponsInfo;

import callback.ResponseCallback;

import app.coupon2.CouponDatedAdapter;
import app.view.coupon.AdvertisementView;
import app.repository.UserCouponRepository;
import app.common.CommonActions;
import json.JsonUtils;

public class CouponAdvertisementPresenter extends FragmentPresenter {

    private CouponDatedAdapter adapter;
    /**
     * loading is set while a user-coupon request is in flight. loaded becomes true only after an
     * accepted response, even one with no coupons, so a failed request can be retried.
     */
    private boolean loading, loaded;
    private final AdvertisementView advertisementView;
    private int userId, eventId;
    private final UserCouponRepository repository;

    public CouponAdvertisementPresenter(AdvertisementView advertisementView) {
        super(advertisementView);
        this.advertisementView = advertisementView;
        repository = new UserCouponRepository(context, advertisementView.bindToLifecycle());
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter = new CouponDatedAdapter(context));
    }

    /**
     * Returns true when coupons are shown; otherwise it toasts and returns false. Once loaded, the
     * escaped literal message is shown. Before that, a string resource is shown and a load is
     * started, which the flags turn into a no-op if a request is already running.
     */
    public boolean checkEmpty() {
        if (adapter.getItemCount() > 0)
            return true;
        if (loaded) {
            advertisementView.showShortToast("\u6682\u65e0\u5361\u5238");
            return false;
        }
        advertisementView.showShortToast(context.getString(2131821171));
        loadUserCoupons();
        return false;
    }

    private void loadUserCoupons() {
        if (loading || loaded)
            return;

        loading = true;
        repository.getUserCoupons(userId, new ResponseCallback() {
            @Override
            public void onCancel() {
                // Clearing the flag on cancel lets a later checkEmpty start a new request.
                loading = false;
            }

            @Override
            public void onStart() {
                loading = false;
            }

            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }
                loaded = true;
                UserCouponsInfo result = JsonUtils.parseObject(response.getData(),
                        UserCouponsInfo.class);
                if (result!=null&&ListUtils.isNotEmpty(result.getList())) {
                    adapter.addAll(result.getList());
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    private void loadAdvertisementDetails() {
        repository.getAdvertisementDetails(eventId, new ResponseCallback() {
            @Override
            public void onStart() {
                advertisementView.setNetErrorVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }
                CouponAdvertisementDetails info = JsonUtils.parseObject(response.getData(),
                        CouponAdvertisementDetails.class);
                if (info != null) {
                    advertisementView.showAdvertisement(info);
                    // userId must be stored before loadUserCoupons, which sends it.
                    userId = info.getUserId();
                    loadUserCoupons();
                } else advertisementView.setNoResultVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
                advertisementView.setNetErrorVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        // eventId stays 0 when the extra is missing, or when onNewIntent has not run before
        // onPrepare.
        eventId = intent.getIntExtra(
                "userCouponEventId", 0);
    }

    @Override
    public void onPrepare() {
        loadAdvertisementDetails();
    }
}
