/*
 * Maps each TagItem to one of three row layouts, and TagAdapter's convert uses the same type
 * numbers 0, 1 and 2.
 */
package app.tag.select;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

public class TagLayoutProvider implements ItemTypeProvider<TagItem> {


    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.layout_item_tag_portrait;
            case 1:
                return R.layout.layout_item_design_publish_tag_title;
            case 2:
                return R.layout.layout_item_design_publish_tag;
        }

        // Any other view type falls back to the tag row layout.
        return R.layout.layout_item_design_publish_tag;
    }

    @Override
    public int getItemType(TagItem bean, int position) {
        // Position 0 is always the portrait row, items flagged selected become title rows, and
        // every other item becomes a tag row.
        if (position == 0)
            return 0;
        else if (bean.isSelected())
            return 1;
        else
            return 2;
    }

    @Override
    public boolean isForViewType(TagItem bean, int position) {
        // This single provider accepts every item.
        return true;
    }
}
