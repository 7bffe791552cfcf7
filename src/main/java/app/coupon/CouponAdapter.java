/*
 * Shows a user's coupons and tracks a single selected position. Whether a coupon can be chosen
 * depends on its type bits, its preconditionValue and the ratio set from outside. Coupons that
 * cannot be chosen are drawn blue with an unusable icon, and the others red with a select or
 * unselect icon. selectItem moves the selection and refreshes the old and new rows with a payload,
 * which convertPayloads handles by swapping only the selection icon.
 */
package app.coupon;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import androidx.core.content.ContextCompat;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import java.util.List;

import net.evmedor.retrofit.bean.res.CouponListBase;
import net.evmedor.retrofit.bean.res.CouponListOfOrdinaryUsers;

public class CouponAdapter extends BaseRecyclerAdapter<CouponListOfOrdinaryUsers> {

    /**
     * -1 means no selection. A bind of position 0 while it is still -1 and the coupon can be
     * chosen sets it to 0.
     */
    private int selectedPosition=-1;
    /**
     * This is 0 until setRatio is called, so before that any coupon with a positive
     * preconditionValue and the 0x20000 or 0x40000 bit counts as unusable.
     */
    private float ratio;

    public CouponAdapter(Context context) {
        super(context, R.layout.item_my_coupon);
    }

    @Override
    protected void convert(int position, ViewHolder holder, CouponListOfOrdinaryUsers item) {
        int integerPriceColor, abbreviationPriceColor, nameColor;
        String couponPrice, couponUseHint;
        // 影响期望的优惠券
        if (((item.getPreconditionValue() > 0)&&(((item.getType() & 0x20000) > 0) && (item.getPreconditionValue() > ratio*10)))
                ||(((item.getType() & 0x40000) > 0) && (item.getPreconditionValue() > ratio))) {
            // This branch is reached when the coupon cannot be chosen at the current ratio. For
            // example, with ratio 5, a 0x20000 coupon with preconditionValue 60 (above 50) lands
            // here, as does a 0x40000 coupon with preconditionValue 6 (above 5). selectItem
            // applies the same test.
            integerPriceColor = R.color.common_text_blue4;
            nameColor = R.color.common_text_blue4;
            holder.setTextColorRes(R.id.tvPrice, integerPriceColor)
                    .setTextColorRes(R.id.tvSpecifiedCourse, nameColor)
                    .setImageResource2(R.id.ivSelected, R.drawable.icon_un_use_coupon);
            abbreviationPriceColor = ContextCompat.getColor(context, R.color.common_text_blue4);
        } else {
            // The first selectable coupon at position 0 becomes the default selection, and it
            // happens during binding, so getSelectedPosition can stay -1 until row 0 is bound.
            if((selectedPosition==-1)&&(holder.getPosition()==0))
                selectedPosition=0;

            integerPriceColor =  R.color.common_text_red_1;
            nameColor = R.color.common_text_gray_1;
            holder.setTextColorRes(R.id.tvPrice, integerPriceColor)
                    .setTextColorRes(R.id.tvSpecifiedCourse, nameColor)
                    .setImageResource2(R.id.ivSelected, holder.getPosition() == selectedPosition ? R.drawable.icon_select_1 : R.drawable.icon_un_select);
            abbreviationPriceColor = ContextCompat.getColor(context, R.color.common_text_red_1);
        }

        // A set 0x80000 bit replaces the numeric value with the unlimited text.
        if ((item.getType() & 0x80000) > 0) {
            couponPrice = context.getString(R.string.coupon_value_unlimited);
        }else {
            couponPrice = String.valueOf(item.getValue());
        }
        holder.setText2(R.id.tvPrice, couponPrice);
        CustomRichTextView tvPrice = holder.getView(R.id.tvPrice);
        // The bits are tested in this order, and the first set bit chooses both the prefix and the
        // usage hint. A positive preconditionValue is formatted into the hint; otherwise the
        // no-limit text is shown.
        if ((item.getType() & 0x10000) > 0) {
            tvPrice.prependSizedText(context.getString(R.string.symbol_yuan),abbreviationPriceColor,context.getResources().getDimensionPixelSize(R.dimen.text_size_middle));
            couponUseHint = item.getPreconditionValue() > 0?context.getString(R.string.learning_price_real_payment_1,item.getPreconditionValue()):context.getString(R.string.coupon_learnins_no_limit);
            holder.setText2(R.id.tvUseHint, couponUseHint);
        } else if ((item.getType() & 0x20000) > 0) {
            tvPrice.prependSizedText(context.getString(R.string.abbreviation_learning_value),abbreviationPriceColor,context.getResources().getDimensionPixelSize(R.dimen.text_size_middle));
            couponUseHint = item.getPreconditionValue() > 0?context.getString(R.string.learning_price_real_payment_3,item.getPreconditionValue()):context.getString(R.string.coupon_learnins_no_limit);
            holder.setText2(R.id.tvUseHint, couponUseHint);
        } else if ((item.getType() & 0x40000) > 0) {
            tvPrice.prependSizedText(context.getString(R.string.abbreviation_now_value),abbreviationPriceColor,context.getResources().getDimensionPixelSize(R.dimen.text_size_middle));
            couponUseHint = item.getPreconditionValue() > 0?context.getString(R.string.coupon_condition_course_price,item.getPreconditionValue()):context.getString(R.string.coupon_learnins_no_limit);
            holder.setText2(R.id.tvUseHint, couponUseHint);
        }else if ((item.getType() & 0x80000) > 0) {
            tvPrice.prependSizedText("",abbreviationPriceColor,context.getResources().getDimensionPixelSize(R.dimen.text_size_middle));
            holder.setTextRes(R.id.tvUseHint, R.string.coupon_learnins_no_limit);
        }
        // The validity period is shown as start and end day joined by a hyphen.
        holder.setText2(R.id.tvSpecifiedCourse, item.getCouponName())
                .setText2(R.id.tvService, String.format("%s-%s", item.getStartDay(), item.getEndDay()));

    }

    /**
     * Returns false without changing anything when the position is already selected or the coupon
     * cannot be chosen. Otherwise it stores the new position and notifies both the old and the new
     * row with a payload.
     */
    public boolean selectItem(int position) {
        // 防止已经是选择的, 在选择一次
        CouponListBase data=items.get(position);
        if((selectedPosition==position)
                ||((data.getPreconditionValue()>0)&&(((data.getType() & 0x20000) > 0) && (data.getPreconditionValue() > ratio*10)))
                ||(((data.getType() & 0x40000) > 0) && (data.getPreconditionValue() > ratio))){
            return false;
        }else{
            // The old index is kept so that its row can be redrawn as unselected after
            // selectedPosition moves.
            int size=selectedPosition;
            selectedPosition = position;

            notifyItemChanged(size,"refresh");
            notifyItemChanged(selectedPosition,"refresh");
            return true;
        }
    }

    /**
     * Any payload, whatever its content, only redraws the selection icon; colours and text keep
     * their values from the last full bind.
     */
    @Override
    protected void convertPayloads(int position, ViewHolder holder, CouponListOfOrdinaryUsers item, List<Object> payloads) {
        holder.setImageResource2(R.id.ivSelected, holder.getPosition() == selectedPosition ? R.drawable.icon_select_1 : R.drawable.icon_un_select);
    }
    public int getSelectedPosition(){
        return selectedPosition;
    }

    /**
     * Changing the ratio does not refresh any rows, so it should be set before binding or followed
     * by a full notify.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
