/*
 * Maps each ordinary coupon to one of two layouts: items with functionType 1 get view type 0 and
 * its layout, and all others get view type 1 and the other layout.
 */
package app.coupon2;

import app.adapter.ItemTypeProvider;

import net.evmedor.retrofit.bean.res.CouponListOfOrdinaryUsers;

public class CouponOrdinaryLayoutProvider implements ItemTypeProvider<CouponListOfOrdinaryUsers> {
    @Override
    public int getLayoutId(int viewType) {
        if (viewType == 0) {
            return 2131558889;
        } else {
            return 2131558728;
        }
    }

    @Override
    public int getItemType(CouponListOfOrdinaryUsers async, int pos) {
        // Only functionType 1 yields type 0; values such as 0 or 3 fall through to type 1.
        if (async.getFunctionType() == 1) {
            return 0;
        }
        return 1;
    }

    @Override
    public boolean isForViewType(CouponListOfOrdinaryUsers async, int pos) {
        // True for every item not of view type 0, meaning any functionType other than 1.
        return getItemType(async, pos) != 0;
    }
}
