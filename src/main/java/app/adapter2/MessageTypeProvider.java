/*
 * Maps BrowseRecord rows to view types for the base adapter: title records get type 0 and the
 * message title layout, others get type 1 and the message list layout, and every item is accepted.
 */
package app.adapter2;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

import app.entity.BrowseRecord;

public class MessageTypeProvider implements ItemTypeProvider<BrowseRecord> {
    @Override
    public int getItemType(BrowseRecord browseRecord, int position) {
        return browseRecord.isTitle() ? 0 : 1;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 0 ? R.layout.item_message_title : R.layout.item_message_list;
    }

    @Override
    public boolean isForViewType(BrowseRecord browseRecord, int position) {
        return true;
    }
}
