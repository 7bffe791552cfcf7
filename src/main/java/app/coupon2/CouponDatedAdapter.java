/*
 * Binds expiring-coupon records into rows of one layout and delegates the coupon face (name,
 * amount, unit, condition) to CouponViewBinder. It adds a validity-period text and a bottom
 * padding that differs for the final row.
 */
package app.coupon2;

import android.content.Context;
import android.widget.TextView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.CouponListOfOrdinaryUsers;

public class CouponDatedAdapter extends BaseRecyclerAdapter<CouponListOfOrdinaryUsers> {
    public CouponDatedAdapter(Context mContext) {
        super(mContext, 2131558903);
    }

    @Override
    protected void convert(int position, final ViewHolder vh, CouponListOfOrdinaryUsers async) {
        // The last row, where the holder position equals items.size() - 1, gets one dimension and
        // every other row gets another, so the end of the list can be spaced differently.
        int padding = vh.getPosition() == items.size() - 1 ? context.getResources().getDimensionPixelSize(2131165520) : context.getResources().getDimensionPixelSize(2131165503);
        vh.setPaddingBottom(R.id.llContent, padding);
        TextView tvName = vh.getView(R.id.tvName);
        TextView tvType = vh.getView(R.id.tvType);
        TextView tvCondition = vh.getView(R.id.tvCondition);
        TextView tvNum = vh.getView(R.id.tvNum);
        CouponViewBinder.bindCoupon(context, tvName, tvType, tvNum, tvCondition, async.getCouponName(), async.getType(), async.getValue(), async.getPreconditionValue());
        // Start day and end day are joined with a hyphen, as "start-end", with no other
        // formatting.
        vh.setText2(R.id.tvPeriodValidity, String.format("%s-%s", async.getStartDay(), async.getEndDay()));
    }
}
