/*
 * Maps each object in the VIP centre's list to a view type number, and each view type to a row
 * layout, for an adapter that works through ItemTypeProvider. Marker strings, model classes and,
 * for a CouponBundle, its total choose the type; isForViewType accepts an item only when
 * getItemType gives something other than -1.
 */
package vip;

import com.belvelix.cgxueba.R;

import app.adapter.ItemTypeProvider;
import coupon.CouponBundle;
import coupon.CourseListData;
import coupon.VipCouponData;
import net.evmedor.retrofit.bean.res.VideoAlbumsBrief;

/**
 * The VIP centre's rows: 0 the user card, 1 the products, 2 group coupons (CouponBundle 2), 3 and 4
 * the welfare titles, 5 cash coupons (CouponBundle 0), 6 gift cards (CouponBundle 1), 7 the course
 * recommendation, 8 the learning-path title and 9 an album; -1 anything else.
 */
public class VipItemTypeSupport implements ItemTypeProvider<Object> {

    @Override
    public int getItemType(Object item, int position) {
        // The marker strings are compared from the literal side, so a null item matches nothing
        // and ends at -1 instead of throwing.
        if ("TYPE_CARD_INFO".equals(item)) {
            return 0;
        } else if (item instanceof VipCouponData) {
            return 1;
        } else if (item instanceof CouponBundle) {
            int total = ((CouponBundle) item).getTotal();
            // Only totals of exactly 0 and 1 get their own rows; every other total, 2, 3 or a
            // negative one, falls to the group coupon type 2.
            return total == 0 ? 5 : total == 1 ? 6 : 2;
        } else if ("TYPE_LIFELONG_WELFARE".equals(item)) {
            return 3;
        } else if ("TYPE_WELFARE".equals(item)) {
            return 4;
        } else if (item instanceof CourseListData) {
            return 7;
        } else if ("learnPathTitle".equals(item)) {
            return 8;
        } else if (item instanceof VideoAlbumsBrief) {
            return 9;
        }
        return -1;
    }

    @Override
    public int getLayoutId(int viewType) {
        // No case exists for 9: the album layout is the default, which also covers -1 and any
        // other unlisted number, so only isForViewType keeps unknown items out.
        switch (viewType) {
            case 0:
                return R.layout.item_vip_user;
            case 1:
                return R.layout.item_vip_products;
            case 2:
                return R.layout.item_vip_exchange_coupons;
            case 3:
                return R.layout.item_vip_lifelong_welfare;
            case 4:
                return R.layout.item_vip_welfare;
            case 5:
                return R.layout.item_vip_coupons;
            case 6:
                return R.layout.item_vip_gift_cards;
            case 7:
                return R.layout.item_vip_courses;
            case 8:
                return R.layout.item_vip_learn_path_title;
            default:
                return R.layout.item_vip_albums;
        }
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Runs the whole getItemType chain again, so the adapter asks it once more for each item
        // it checks.
        return getItemType(item, position) != -1;
    }
}
