/*
 * Shows VIP products as selectable tabs, each with the price after the best usable coupon and a
 * course-count label chosen by position. selectedIndex marks the highlighted tab. selectPosition
 * moves it and sends "refresh" payloads, so convertPayloads repaints only the backgrounds of the
 * two affected tabs. setCoupons must be called before data is bound, because
 * calculateDiscountedPrice reads the stored list during convert.
 */
package vip;

import android.annotation.SuppressLint;
import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.util.ListUtils;

import com.belvelix.cgxueba.R;

import java.util.List;

import net.evmedor.retrofit.bean.res.CouponListBase;
import net.evmedor.retrofit.bean.res.CouponListOfOrdinaryUsers;
import net.evmedor.retrofit.bean.res.VIPProduct;

public class VipProductAdapter extends BaseRecyclerAdapter<VIPProduct> {
    private int selectedIndex = 0;
    private List<CouponListOfOrdinaryUsers> coupons;

    public VipProductAdapter(Context context) {
        super(context, R.layout.item_vip_product);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(int viewType, ViewHolder holder, VIPProduct data) {
        float originPrice = data.getRMBPrice();
        float selfPrice = calculateDiscountedPrice(originPrice);
        // The first tab gets a dp_30 left margin and the rest dp_54. Prices are shown truncated to
        // whole numbers, and the original-price views are toggled by whether a discount applied.
        holder.setLeftMargin(R.id.layoutVipItem, context.getResources().getDimensionPixelSize(holder.getPosition() == 0 ? R.dimen.dp_30 : R.dimen.dp_54))
                .setText2(R.id.textVipPrice, String.format("%d", (int) selfPrice))
                .setVisible(R.id.textVipYuan, originPrice != selfPrice)
                .setInvisible(R.id.textVipOrigin, originPrice != selfPrice)
                .setInvisible(R.id.view, originPrice != selfPrice)
                .setStrikeThrough(R.id.textVipOrigin, originPrice != selfPrice)
                .setText2(R.id.textVipOrigin, String.format("%d", (int) originPrice))
                .setText2(R.id.textVipType, data.getVIPName());
        bindTabState(holder);
        // Tabs 0 and 1 get fixed labels. Later tabs show the discounted price per month, so a
        // price of 120 over 12 months gives "10.0/月".
        switch (holder.getPosition()) {
            case 0:
                holder.setText2(R.id.textVipCourseCount, "无限时学习");
                break;
            case 1:
                holder.setText2(R.id.textVipCourseCount, "2000+课时");
                break;
            default:
                holder.setText2(R.id.textVipCourseCount, String.format("%.1f/月", selfPrice / data.getValueMonth()));
                break;
        }
    }

    public float calculateDiscountedPrice(float originPrice) {
        float maxValue = 0;
        CouponListBase selectedCoupon = null;
        // Returns the price unchanged when the coupon list is null or empty.
        if (ListUtils.isEmpty(coupons)) return originPrice;//没有优惠券
        for (CouponListOfOrdinaryUsers item : coupons) {
            // A coupon qualifies when it has no precondition, when flag 0x20000 is set and its
            // precondition is at most ten times the price, or when flag 0x40000 is set and its
            // precondition is at most the price. The first qualifier is taken, and a later one
            // replaces it only with a higher raw value.
            if ((item.getPreconditionValue() <= 0 || ((0x20000 & item.getType()) > 0 && item.getPreconditionValue() <= originPrice * 10) || ((0x40000 & item.getType()) > 0 && item.getPreconditionValue() <= originPrice)) && (selectedCoupon == null || item.getValue() > maxValue)) {
                //该优惠券无使用条件或目标价格符合其使用条件，且该优惠券的价值高于上一张
                selectedCoupon = item;
                maxValue = item.getValue();
            }
        }
        //使用优惠力度最大的一张优惠券
        if ((null != selectedCoupon)) {
            // Values of 0x20000 coupons are divided by ten before subtracting. At price 100, such
            // a coupon with precondition 500 and value 200 qualifies (500 ≤ 1000) and yields 100 −
            // 20 = 80.
            float couponValue = ((0x20000 & selectedCoupon.getType()) > 0) ? selectedCoupon.getValue() / 10 : selectedCoupon.getValue();
            originPrice -= couponValue;
        }
        // Clamped so that a coupon larger than the price gives zero rather than a negative price.
        if (originPrice < 0) originPrice = 0;
        return originPrice;
    }

    private void bindTabState(ViewHolder holder) {
        holder.setBackgroundResource2(R.id.layoutVipItem, holder.getPosition() == selectedIndex ? R.drawable.shape_bg05 : R.color.colorTextNew1)
                .setBackgroundResource2(R.id.imageSelected, holder.getPosition() == selectedIndex ? R.drawable.product_selected : R.drawable.product_unselected);
    }

    @Override
    protected void convertPayloads(int viewType, ViewHolder holder, VIPProduct data, List<Object> payloads) {
        bindTabState(holder);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public boolean selectPosition(int position) {
        // Returns false and notifies nothing when the position is already selected. Otherwise both
        // the new and the old position are refreshed.
        if (position != selectedIndex) {
            int oldIndex = selectedIndex;
            selectedIndex = position;
            notifyItemChanged(selectedIndex, "refresh");
            notifyItemChanged(oldIndex, "refresh");
            return true;
        }
        return false;
    }

    public void setCoupons(List<CouponListOfOrdinaryUsers> coupons) {
        this.coupons = coupons;
    }
}
