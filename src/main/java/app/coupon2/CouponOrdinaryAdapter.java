/*
 * Binds ordinary coupon rows as cards sized from the screen width. CouponOrdinaryLayoutProvider
 * picks between two layouts by functionType, and CouponViewBinder fills the coupon face. The size
 * is computed once in the constructor and applied on every bind, and the action flag is always
 * hidden.
 */
package app.coupon2;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import util.ScreenUtils;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.CouponListOfOrdinaryUsers;

/**
 * 普通券列表的适配器
 */
public class CouponOrdinaryAdapter extends BaseRecyclerAdapter<CouponListOfOrdinaryUsers> {
    /**
     * Computed once; every row shares the same card size.
     */
    private final int itemWidth, itemHeight;

    public CouponOrdinaryAdapter(Context context) {
        super(context, new CouponOrdinaryLayoutProvider());
        // The context must be an Activity because it is cast for ScreenUtils; any other Context
        // throws ClassCastException. The width is the screen width minus a side-margin dimension
        // counted twice.
        itemWidth = ScreenUtils.getScreenWidth((Activity) context) -
                context.getResources().getDimensionPixelSize(2131165495) * 2;
        // The height keeps a 329:112 ratio with integer division; for example, a width of 990
        // gives 110880 / 329 = 337 pixels.
        itemHeight = itemWidth * 112 / 329;
    }

    @Override
    protected void convert(int position, final ViewHolder vh, CouponListOfOrdinaryUsers async) {
        vh.setSize(R.id.cvCardViewRegularCoupon, itemWidth, itemHeight);

        Guideline guidelineHorizontal = vh.getView(R.id.guidelineHorizontal);
        // The guideline is set to the card height so it stays aligned with the card resized just
        // above.
        guidelineHorizontal.setGuidelineBegin(itemHeight);

        TextView tvName = vh.getView(R.id.tvName);
        TextView tvType = vh.getView(R.id.tvType);
        TextView tvNum = vh.getView(R.id.tvNum);
        TextView tvCondition = vh.getView(R.id.tvCondition);
        CouponViewBinder.bindCoupon(context, tvName, tvType, tvNum, tvCondition, async.getCouponName(), async.getType(), async.getValue(), async.getPreconditionValue());
        // The expire-days text and color are set even when the view is hidden; it is visible only
        // when expireDay is above 0.
        vh.setText2(R.id.tvEffectiveTime, context.getString(2131820992, async.getEndDay()))
                .setText2(R.id.tvCouponId, context.getString(2131820828, async.getCouponNo()))
                .setVisible(R.id.flUseUpFlag, false)
                .setVisible(R.id.tvExpireDays, async.getExpireDay() > 0)
                .setTextColorRes(R.id.tvExpireDays, 2131099760)
                .setText2(R.id.tvExpireDays, context.getString(2131820991, async.getExpireDay()));
    }
}
