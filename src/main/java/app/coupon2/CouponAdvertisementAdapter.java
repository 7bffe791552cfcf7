/*
 * Builds the value label for each coupon and binds it into the item_coupon_advertisement row.
 * convert tests the record's type against four bit flags, always in the same order. The first flag
 * that matches picks the label format, so a type with several of these bits set still gets exactly
 * one label. The label is then written into the holder together with the name, the nickname and
 * the start time.
 */
package app.coupon2;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import net.evmedor.retrofit.bean.res.CouponAdvertisement;
import com.belvelix.cgxueba.R;

public class CouponAdvertisementAdapter extends BaseRecyclerAdapter<CouponAdvertisement> {
    public CouponAdvertisementAdapter(Context context) {
        super(context, R.layout.item_coupon_advertisement);
    }

    @Override
    protected void convert(int position, ViewHolder holder, CouponAdvertisement item) {
        // When the type has none of the four bits, the builder stays empty and the value view is
        // set to an empty string.
        StringBuilder couponValue = new StringBuilder();
        if ((item.getType() & 0x10000) > 0) {
            // A positive precondition selects a formatted resource that takes two arguments, the
            // precondition and then the value. Zero or a negative precondition falls back to the
            // unlimited text, a slash, the value and a literal unit suffix; for example, value 7
            // gives the unlimited text followed by "/7天".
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
            // This branch uses neither getValue nor the precondition; it always shows the same two
            // resource strings.
            couponValue.append(context.getString(R.string.unlimited)).append("/").append(context.getString(R.string.advertisement));
        }
        // Accepted coupons get a literal bracketed prefix before the name. setText2 returns the
        // holder, so the four calls chain.
        holder.setText2(R.id.couponName, (item.isHadAccepted() ? "【已领取】" : "") + item.getCouponName())
                .setText2(R.id.couponValue, couponValue.toString())
                .setText2(R.id.nickname, item.getNickname())
                .setText2(R.id.startTime, item.getStartTime());
    }
}
