/*
 * Shows all coupons of one user from a single request, with no paging. onNewIntent stores the user
 * id from the intent, and loadUserCoupons sends it. A non-empty result is appended to the adapter
 * and followed by one no-more row. The callbacks use the adapter, so initRecyclerView must run
 * before a response arrives.
 */
package coupon2;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.coupon2.CouponOrdinaryAdapter;
import app.base.FragmentPresenter;
import app.common.CommonActions;
import json.JsonUtils;
import callback.ResponseCallback;
import app.request.coupon.UserCouponRequest;
import app.util.ListUtils;
import app.view.coupon.CouponDetailMarker;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CouponListOfOrdinaryUsers;
import net.evmedor.retrofit.bean.res.UserCouponsInfo;

public class UserCouponPresenter extends FragmentPresenter {

    private final CouponDetailMarker couponView;
    private final UserCouponRequest couponRequest;

    /**
     * Set only by onNewIntent; it is 0 if that extra is absent or onNewIntent has not run.
     */
    private int userId;
    private CouponOrdinaryAdapter adapter;

    public UserCouponPresenter(CouponDetailMarker view) {
        super(view);
        couponView = view;
        couponRequest = new UserCouponRequest(context, view.bindToLifecycle());
    }

    public void initRecyclerView(RecyclerView view) {
        adapter = new CouponOrdinaryAdapter(context);
        view.setAdapter(adapter);
    }

    @Override
    public void onNewIntent(Intent intent) {
        userId = intent.getIntExtra("userId", 0);
    }


    public void loadUserCoupons() {
        couponRequest.loadUserCoupons(userId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    UserCouponsInfo info = JsonUtils.parseObject(response.getData(), UserCouponsInfo.class);
                    if (info != null && ListUtils.isNotEmpty(info.getList())) {
                        // Rows are appended rather than replaced, so the adapter keeps anything it
                        // held before this call.
                        adapter.addAll(info.getList());
                        CouponListOfOrdinaryUsers temp = new CouponListOfOrdinaryUsers();
                        temp.setFunctionType(CouponListOfOrdinaryUsers.FUNCTION_TYPE_NO_MORE);
                        adapter.addItem(temp);
                    }
                }
            }

            @Override
            public void onFinish() {
                couponView.showEmpty();
                // When no rows remain, a success shows the no-result view and a failure the
                // network-error view; a non-empty list shows neither.
                if (adapter.getItemCount() == 0) {
                    if (!success) {
                        couponView.setNetErrorVisibility(View.VISIBLE);
                    } else {
                        couponView.setNoResultVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }
}
