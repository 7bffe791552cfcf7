/*
 * Maps each entry of a mixed-content list to a view type and each view type to a row layout.
 * getItemType tests the entry's class, or for plain marker strings its exact text, in a fixed
 * order and falls back to 100. getLayoutId turns those numbers back into layouts, and any number
 * it does not know gets the invalid-item layout. isForViewType reuses getItemType to turn away the
 * three marker-string types.
 */
package community.detail;

import app.adapter.ItemTypeProvider;

import app.model2.IntByteBean;
import app.model2.IntPairBean;
import app.model2.RangeBean;
import app.model2.SpanBean;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.OrderEvaluation;
import net.evmedor.retrofit.bean.res.TopicN;
import net.evmedor.retrofit.bean.res.TopicReply;
import net.evmedor.retrofit.bean.res.TopicResourceInfo;

public class ItemTypeResolver implements ItemTypeProvider<Object> {

    @Override
    public int getItemType(Object data, int position) {
        // A null entry fails every instanceof test and every equals call, so it falls through to
        // 100.
        if (data instanceof TopicResourceInfo) {
            return 0;
        } else if (data instanceof SpanBean) {
            return 1;
        } else if (data instanceof OrderEvaluation) {
            return 2;
        } else if (data instanceof RangeBean) {
            return 3;
        } else if ("noEvaluate".equals(data)) {
            return 4;
        } else if (data instanceof IntByteBean) {
            return 5;
        } else if (data instanceof TopicReply) {
            return 6;
        } else if (data instanceof IntPairBean) {
            return 7;
        } else if ("noComment".equals(data)) {
            return 8;
        } else if ("recommend".equals(data)) {
            return 9;
        } else if (data instanceof TopicN) {
            return 10;
        } else {
            // Anything unmatched, including null, gets 100, which getLayoutId serves through its
            // default branch.
            return 100;
        }
    }

    @Override
    public int getLayoutId(int itemViewType) {
        // These case numbers must stay in step with what getItemType returns; e.g. a TopicReply
        // gives 6 and so item_comment.
        switch (itemViewType) {
            case 0: return R.layout.item_resource_info;
            case 1: return R.layout.item_span;
            case 2: return R.layout.item_resource_evaluation;
            case 3: return R.layout.item_evaluation_group_index;
            case 4: return R.layout.item_no_evaluate;
            case 5: return R.layout.item_resource_original_file_size;
            case 6: return R.layout.item_comment;
            case 7: return R.layout.item_evaluation_group_index_order;
            case 8: return R.layout.item_no_comment;
            case 9: return R.layout.item_text_title_push;
            case 10: return R.layout.item_topic_community_module;
            default: return R.layout.item_invalid;
        }
    }

    @Override
    public boolean isForViewType(Object data, int position) {
        int itemViewType = getItemType(data, position);
        // Only types 4, 8 and 9 (the "noEvaluate", "noComment" and "recommend" strings) answer
        // false; the fallback type 100 still answers true.
        return itemViewType != 4 && itemViewType != 8 && itemViewType != 9;
    }

}
