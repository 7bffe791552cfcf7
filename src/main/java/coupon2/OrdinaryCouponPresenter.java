/*
 * Fills one coupon tab from the static cache kept by CouponListPresenter, choosing the list by the
 * type argument, and appends an entry that opens the expired coupon screen. No request is made
 * here, and loadCoupons does nothing until CouponListPresenter.loaded is true. onArgumentsReady
 * needs to run before setupRecyclerView, which reads the type to enable coins only for type 0;
 * until then the type reads as 0.
 */
package coupon2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.view.coupon.view.ExpiredCouponActivity;

import app.base.FragmentPresenter;

import java.util.List;

import net.evmedor.retrofit.bean.res.CouponListOfOrdinaryUsers;

import app.coupon2.CouponListAdapter;
import app.view.coupon.ExtendedCouponView;
import app.util.ListUtils;

public class OrdinaryCouponPresenter extends FragmentPresenter {

    private CouponListAdapter adapter;
    private byte couponType;
    private final ExtendedCouponView couponView;

    public OrdinaryCouponPresenter(Context context, ExtendedCouponView couponView) {
        super(context, couponView);
        this.couponView = couponView;
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        adapter = new CouponListAdapter(context, couponView);
        adapter.setCoinEnabled(couponType == 0);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onCouponClick);
    }

    private void onCouponClick(View view, int position) {
        String TAG = "CouponListAdapter";
        if (requestGuard.isFastClick(TAG)) return;
        CouponListOfOrdinaryUsers info = adapter.getItem(position);
        // Only the appended expired-coupon entry reacts here; taps on regular coupons do nothing
        // in this handler.
        if (info.getFunctionType() == CouponListOfOrdinaryUsers.FUNCTION_TYPE_EXPIRED_COUPON) {
            ExpiredCouponActivity.start(context);
        }
    }

    @Override
    public void onArgumentsReady(Bundle arguments) {
        super.onArgumentsReady(arguments);
        // Type 0 shows all coupons, 1 general, 2 gift, 3 discount and 4 service, as the tab titles
        // and badges. Any other value shows the empty view.
        this.couponType = arguments.getByte("type");
    }

    @Override
    public void onPrepare() {
        loadCoupons();
    }

    public void loadCoupons() {
        if (!CouponListPresenter.loaded) {
            return;
        }
        // The adapter is rebuilt from the cache on every call, so repeated calls don't duplicate
        // entries.
        adapter.clear();
        couponView.setNoResultVisibility(View.GONE);
        List<CouponListOfOrdinaryUsers> members;
        switch (couponType) {
            case 0:
                members = CouponListPresenter.allCoupons;
                break;
            case 1:
                members = CouponListPresenter.generalCoupons;
                break;
            case 2:
                members = CouponListPresenter.giftCoupons;
                break;
            case 3:
                members = CouponListPresenter.discountCoupons;
                break;
            case 4:
                members = CouponListPresenter.serviceCoupons;
                break;
            default:
                members = null;
                break;
        }
        // The expired-coupon entry is added only when the tab has coupons; an empty or null list
        // shows the no-result view instead.
        if (ListUtils.isNotEmpty(members)) {
            adapter.addAll(members);
            // trailing entry that opens the expired coupon list
            CouponListOfOrdinaryUsers info = new CouponListOfOrdinaryUsers();
            info.setFunctionType(CouponListOfOrdinaryUsers.FUNCTION_TYPE_EXPIRED_COUPON);
            adapter.addItem(info);
        } else couponView.setNoResultVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyed() {
        // The adapter is null when setupRecyclerView never ran.
        if (adapter != null) adapter.unregisterBus();
        super.onDestroyed();
    }
}
