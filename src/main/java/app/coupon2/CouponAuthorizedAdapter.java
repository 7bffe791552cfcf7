/*
 * Renders each authorized-coupon record as one list row, filling the coupon name, nickname and
 * start time directly. It also builds a one-line description from the coupon's type bits,
 * precondition value and value. The base adapter calls convert once per bound row, and no state is
 * kept between rows.
 */
package app.coupon2;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.CouponListOfAuthorized;

/**
 * 授权券的适配器
 */
public class CouponAuthorizedAdapter extends BaseRecyclerAdapter<CouponListOfAuthorized> {
    /**
     * The second argument is the single layout resource used for every row, so all authorized
     * coupons share one view type.
     */
    public CouponAuthorizedAdapter(Context mContext) {
        super(mContext, 2131558730);
    }

    /**
     * The description is built in a StringBuilder first, then bound with the other three fields in
     * one chained call on the view holder.
     */
    @Override
    protected void convert(int position, final ViewHolder vh, CouponListOfAuthorized async) {
        StringBuilder typeInfoBuilder = new StringBuilder();
        // The type bits are tested in a fixed order: 0x10000, 0x20000, 0x40000, then 0x80000. Only
        // the first set bit picks the branch, so a type carrying several of these bits is
        // described by the earliest one.
        if ((async.getType() & 0x10000) > 0) {
            if (async.getPreconditionValue() > 0) {
                typeInfoBuilder.append(context.getString(2131821028, async.getPreconditionValue(), async.getValue()));
            } else {
                typeInfoBuilder.append(context.getString(2131821393));
                typeInfoBuilder.append("/");
                typeInfoBuilder.append(async.getValue());
                typeInfoBuilder.append("天");
            }
        } else if ((async.getType() & 0x20000) > 0) {
            if (async.getPreconditionValue() > 0) {
                typeInfoBuilder.append(context.getString(2131821026, async.getPreconditionValue(), async.getValue()));
            } else {
                typeInfoBuilder.append(context.getString(2131821393));
                typeInfoBuilder.append("/");
                typeInfoBuilder.append(async.getValue());
                typeInfoBuilder.append("币");
            }
        } else if ((async.getType() & 0x40000) > 0) {
            if (async.getPreconditionValue() > 0) {
                typeInfoBuilder.append(context.getString(2131821030, async.getPreconditionValue(), async.getValue()));
            } else {
                typeInfoBuilder.append(context.getString(2131821393));
                typeInfoBuilder.append("/");
                typeInfoBuilder.append(async.getValue());
                typeInfoBuilder.append("元");
            }
        } else if ((async.getType() & 0x80000) > 0) {
            // This branch ignores both value and preconditionValue and joins two resource strings
            // with a slash.
            typeInfoBuilder.append(context.getString(2131821393));
            typeInfoBuilder.append("/");
            typeInfoBuilder.append(context.getString(2131821017));
        }
        // If none of the tested bits is set, the description is bound as an empty string.
        vh.setText2(R.id.tvCouponName, async.getCouponName())
                .setText2(R.id.tvCouponDes, typeInfoBuilder.toString())
                .setText2(R.id.tvLearningFields, async.getNickname())
                .setText2(R.id.tvTime, async.getStartTime());
    }
}
