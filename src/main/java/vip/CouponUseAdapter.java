/*
 * Lists coupons with one button whose look and action depend on a cached login flag. convert only
 * reads the flag, so refreshLoginState must run before binding, as VipAdapter does before setData.
 * Logged-in rows show the validity period and have no click action. Logged-out rows hide the
 * period and start SytaRexHelper on tap.
 */
package vip;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.sytarex.SytaRexHelper;
import app.session.UserSession;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.CouponListOfOrdinaryUsers;
import net.evmedor.retrofit.bean.res.User;

public class CouponUseAdapter extends BaseRecyclerAdapter<CouponListOfOrdinaryUsers> {
    /**
     * False until refreshLoginState runs, so rows bind in the logged-out style by default.
     */
    private boolean loggedIn;

    public CouponUseAdapter(Context context) {
        super(context, R.layout.item_coupon_use);
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, CouponListOfOrdinaryUsers data) {
        holder.setText2(R.id.textType, data.getCouponName())
                .setText2(R.id.textCondition, data.getRemark());
        if (loggedIn) {
            // Clearing the click listener matters because a recycled holder may still carry the
            // logged-out listener.
            holder.setText2(R.id.textVip, context.getString(R.string.check_and_use))
                    .setBackgroundResource2(R.id.textVip, R.drawable.shape_bg06)
                    .setVisible(R.id.textVaildDate, true)
                    .setText2(R.id.textVaildDate, context.getString(R.string.valid_days, data.getExpireDay()))
                    .setOnClickListener2(R.id.textVip, null);
        } else {
            holder.setText2(R.id.textVip, context.getString(R.string.immediate_landing))
                    .setBackgroundResource2(R.id.textVip, R.drawable.shape_bg07)
                    .setVisible(R.id.textVaildDate, false)
                    .setOnClickListener2(R.id.textVip, (view) -> onLoginClick(view));
        }
    }

    private void onLoginClick(View view) {
        if (clickChecker.isFastClick(view.getId())) {
            return;
        }
        // context is cast to Activity, so this adapter must be built with an Activity context or
        // the tap throws ClassCastException.
        SytaRexHelper sytaRexHelper = new SytaRexHelper((Activity) context);
        sytaRexHelper.startSytaRex();
    }

    public void refreshLoginState() {
        User user = UserSession.getInstance().getUser();
        loggedIn = null != user;
    }
}
