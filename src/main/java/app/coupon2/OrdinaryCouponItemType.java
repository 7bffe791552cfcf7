/*
 * Maps each ordinary-user coupon to a row layout by its function type and reports function type 3
 * as not handled by this provider.
 */
package app.coupon2;

import app.adapter.ItemTypeProvider;

import net.evmedor.retrofit.bean.res.CouponListOfOrdinaryUsers;
import com.belvelix.cgxueba.R;

public class OrdinaryCouponItemType implements ItemTypeProvider<CouponListOfOrdinaryUsers> {
    public OrdinaryCouponItemType() {
    }

    @Override
    public int getLayoutId(int itemType) {
        // Types 0, 1 and 3 each have their own layout; every other value, such as 2 or an
        // unexpected number, falls back to item_coupon_of_ordinary_users_3.
        if (itemType == 0) {
            return R.layout.item_coupon_of_ordinary_users_1;
        } else if (itemType == 1) {
            return R.layout.item_coupon_of_ordinary_users_2;
        } else if (itemType == 3){
            return R.layout.item_coupon_of_ordinary_users_4;
        }
        return R.layout.item_coupon_of_ordinary_users_3;
    }

    @Override
    public int getItemType(CouponListOfOrdinaryUsers couponListOfOrdinaryUsers, int position) {
        // The item type is the raw function type, so getLayoutId receives exactly the values
        // listed there.
        return couponListOfOrdinaryUsers.getFunctionType();
    }

    @Override
    public boolean isForViewType(CouponListOfOrdinaryUsers couponListOfOrdinaryUsers, int position) {
        // Returns false only for function type 3, even though getLayoutId has a layout for that
        // type.
        return couponListOfOrdinaryUsers.getFunctionType() != 3;
    }
}
