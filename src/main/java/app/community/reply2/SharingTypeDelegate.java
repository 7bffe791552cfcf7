/*
 * Chooses the view type and layout for each row of a sharing detail list from the item's runtime
 * class and, for sharing info, its position. isForViewType accepts every item, so this provider
 * handles the whole list.
 */
package app.community.reply2;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

import java.util.List;

import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;
import net.evmedor.retrofit.bean.res.TopicsSharingInfo;

public class SharingTypeDelegate implements ItemTypeProvider<Object> {

    public static final int TYPE_SHARING_TOP = 0;
    public static final int TYPE_SHARING_BOTTOM = 1;
    public static final int TYPE_COUNTER = 2;
    public static final int TYPE_DEFAULT = 3;
    public static final int TYPE_ANNOTATION = 4;
    public static final int TYPE_THRONE_CUP_ANNOTATION = 5;  //王座杯注释类型
    public static final int TYPE_NORMAL_ANNOTATION = 6;  //正常注释类型

    @Override
    public int getItemType(Object value, int pos) {
        if (value instanceof TopicsSharingInfo) {
            // The same TopicsSharingInfo object can fill two rows: at position 0 it is the top
            // section, and at any other position the bottom one.
            if (pos == 0) {
                return TYPE_SHARING_TOP;
            } else {
                return TYPE_SHARING_BOTTOM;
            }
        }
        // Any List counts as an annotation row, whatever its elements. Attachments are split by
        // their throne-cup flag, and an unmatched item, including null, falls to TYPE_DEFAULT.
        if (value instanceof List) {
            return TYPE_ANNOTATION;
        }
        if (value instanceof ItemCounter) {
            return TYPE_COUNTER;
        }
        if (value instanceof TopicAttachMultimedia) {
            if (((TopicAttachMultimedia) value).isThroneCupImg()) {
                return TYPE_THRONE_CUP_ANNOTATION;
            } else {
                return TYPE_NORMAL_ANNOTATION;
            }
        }
        return TYPE_DEFAULT;
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case TYPE_SHARING_TOP:
                return R.layout.item_sharing_top;
            case TYPE_SHARING_BOTTOM:
                return R.layout.item_sharing_bottom;
            case TYPE_COUNTER:
                return R.layout.item_counter_collection;
            case TYPE_DEFAULT:
                return R.layout.item_order_evaluation;
            case TYPE_THRONE_CUP_ANNOTATION:
                return R.layout.item_throne_cup_sharing_annotation;
            case TYPE_NORMAL_ANNOTATION:
                return R.layout.item_throne_cup_normal_sharing_annotation;
            default:
                // TYPE_ANNOTATION has no case of its own and reaches this default layout, as would
                // any unknown type.
                return R.layout.item_sharing_annotation;
        }
    }

    @Override
    public boolean isForViewType(Object value, int pos) {
        return true;
    }
}
