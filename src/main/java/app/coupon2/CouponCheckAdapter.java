/*
 * Formats coupon records for a check list using the same type-bit and precondition rules as
 * CouponAdvertisementAdapter. It shows the use time instead of the start time and adds no accepted
 * prefix.
 */
package app.coupon2;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import net.evmedor.retrofit.bean.res.CouponListOfCheck;
import com.belvelix.cgxueba.R;

public class CouponCheckAdapter extends BaseRecyclerAdapter<CouponListOfCheck> {
    public CouponCheckAdapter(Context context) {
        // Reuses the advertisement row layout, so the view ids bound in convert must exist in that
        // layout.
        super(context, R.layout.item_coupon_advertisement);
    }

    @Override
    protected void convert(int position, ViewHolder holder, CouponListOfCheck item) {
        StringBuilder couponValue = new StringBuilder();
        // The four bits are checked in a fixed order and only the first hit is used; a record with
        // none of them gets empty value text.
        if ((item.getType() & 0x10000) > 0) {
            // A positive precondition uses the two-argument format string; otherwise the output is
            // the unlimited text, a slash, the value and the unit suffix.
            if (item.getPreconditionValue() > 0) {
                couponValue.append(context.getString(R.string.coupon_advertisement_duration, item.getPreconditionValue(), item.getValue()));
            } else {
                couponValue.append(context.getString(R.string.unlimited)).append("/").append(item.getValue()).append("天");
            }
        } else if ((item.getType() & 0x20000) > 0) {
            if (item.getPreconditionValue() > 0) {
                couponValue.append(context.getString(R.string.coupon_advertisement_integral, item.getPreconditionValue(), item.getValue()));
            } else {
                couponValue.append(context.getString(R.string.unlimited)).append("/").append(item.getValue()).append("币");
            }
        } else if ((item.getType() & 0x40000) > 0) {
            if (item.getPreconditionValue() > 0) {
                couponValue.append(context.getString(R.string.coupon_advertisement_money, item.getPreconditionValue(), item.getValue()));
            } else {
                couponValue.append(context.getString(R.string.unlimited)).append("/").append(item.getValue()).append("元");
            }
        } else if ((item.getType() & 0x80000) > 0) {
            couponValue.append(context.getString(R.string.unlimited)).append("/").append(context.getString(R.string.advertisement));
        }
        // The name is shown as-is, and the last field is filled from getUseTime rather than
        // getStartTime.
        holder.setText2(R.id.couponName, item.getCouponName())
                .setText2(R.id.couponValue, couponValue.toString())
                .setText2(R.id.nickname, item.getNickname())
                .setText2(R.id.startTime, item.getUseTime());
    }
}
