/*
 * Fills four text views of a coupon face from the coupon's type bits, value and precondition. It
 * keeps no state and is shared by the coupon adapters.
 */
package app.coupon2;

import android.content.Context;
import android.widget.TextView;

public class CouponViewBinder {
    public static void bindCoupon(Context context, TextView tvName, TextView tvType, TextView tvNum, TextView tvCondition, String couponName, int couponType, int couponValue, int preconditionValue) {
        tvName.setText(couponName);
        // Bit 0x80000 replaces the numeric value shown in tvType with a fixed resource string.
        boolean isInfinite = (couponType & 0x80000) > 0;
        tvType.setText(isInfinite ? context.getString(2131821017) : String.valueOf(couponValue));

        // Only the first set bit among 0x10000, 0x20000 and 0x40000 picks the unit and condition
        // text. With precondition 0, all three use one shared condition string.
        if ((couponType & 0x10000) > 0) {
            tvNum.setText(context.getString(2131820866));
            tvCondition.setText(preconditionValue > 0 ? context.getString(2131821029, preconditionValue) : context.getString(2131821393));
        } else if ((couponType & 0x20000) > 0) {
            tvNum.setText(context.getString(2131820761));
            tvCondition.setText(preconditionValue > 0 ? context.getString(2131821027, preconditionValue) : context.getString(2131821393));
        } else if ((couponType & 0x40000) > 0) {
            tvNum.setText(context.getString(2131821618));
            tvCondition.setText(preconditionValue > 0 ? context.getString(2131821031, preconditionValue) : context.getString(2131821393));
        } else if (isInfinite) {
            tvNum.setText("");
            tvCondition.setText(2131821393);
        }
    }
}
