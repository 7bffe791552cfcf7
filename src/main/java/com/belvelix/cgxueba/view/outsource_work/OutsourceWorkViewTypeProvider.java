/*
 * Maps each attachment-list item to a row type: media items are 1, files are 2, and anything else
 * is a title of type 0; type 0 uses the title layout and every other type the attachment layout.
 */
package com.belvelix.cgxueba.view.outsource_work;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.ResourceData;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;

/**
 * Description :外包大厅中接包 的itemtype
 */
public class OutsourceWorkViewTypeProvider implements ItemTypeProvider<Object> {

    @Override
    public int getItemType(Object o, int position) {
        if (o instanceof TopicAttachMultimedia) {
            return 1;
        } else if (o instanceof ResourceData) {
            return 2;
        }
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 0 ? R.layout.item_attachment_title :
                R.layout.item_outsource_work_attach;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Accepts every item, so this one provider covers the whole list.
        return true;
    }
}
