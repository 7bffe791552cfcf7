/*
 * Maps each PublishLabelItem to a view type, 0 for title rows and 1 for labels, and each type to
 * its layout; every element is accepted for these types.
 */
package app.publish.ui;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.view.community_publish.bean.PublishLabelItem;

public class PublishLabelLayoutProvider implements ItemTypeProvider<PublishLabelItem> {

    @Override
    public int getLayoutId(int itemType) {
        return (itemType == 0) ? 2131558835 : 2131558833;
    }

    @Override
    public int getItemType(PublishLabelItem item, int position) {
        return !item.isTitle() ? 1 : 0;
    }

    @Override
    public boolean isForViewType(PublishLabelItem element, int position) {
        return true;
    }
}
