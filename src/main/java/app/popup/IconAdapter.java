/*
 * Binds ListItem rows for the dropdown list. A selected item shows its subtitle and badge color
 * instead of its title and default color. The first and last rows get larger outer padding than
 * middle rows, and a single row gets a minimum height and no vertical padding instead.
 * convertPayloads reapplies only the padding rules, so a partial refresh after the list size
 * changes does not rebind text or color.
 */
package app.popup;

import com.belvelix.cgxueba.R;
import android.content.Context;
import android.text.TextUtils;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import java.util.List;

public class IconAdapter extends BaseRecyclerAdapter<ListItem> {
    IconAdapter(Context context) {
        super(context, R.layout.line_left);
    }

    @Override
    protected void convert(int position, ViewHolder helper, ListItem item) {
        // An empty or null subtitle falls back to the title even when the item is selected.
        if (item.isSelected() && !TextUtils.isEmpty(item.getSubtitle())) {
            helper.setText2(R.id.dropdown_item_text, item.getSubtitle());
        } else {
            helper.setText2(R.id.dropdown_item_text, item.getTitle());
        }
        // 设置文字颜色
        if (item.isSelected() && item.getBadgeCount() > 0) {
            helper.setTextColorRes(R.id.dropdown_item_text, item.getBadgeCount());
        } else {
            helper.setTextColorRes(R.id.dropdown_item_text, item.getDefaultColor());
        }

        // Every branch sets the min height and both paddings, because recycled views keep the
        // values from their previous row.
        if (items.size() == 1) {
            helper.setMinimumHeight2(R.id.dropdown_item_text, context.getResources().getDimensionPixelSize(R.dimen.dp29))
                    .setPaddingTop(R.id.dropdown_item_text, 0)
                    .setPaddingBottom(R.id.dropdown_item_text, 0);
        } else {
            helper.setMinimumHeight2(R.id.dropdown_item_text, 0);
            // Example with three rows: row 0 gets height_22 on top and dp17 below, row 1 gets dp17
            // on both sides, and row 2 gets dp17 on top and height_22 below.
            if (helper.getPosition() == 0) {
                int paddingTop = context.getResources().getDimensionPixelSize(R.dimen.height_22);
                helper.setPaddingTop(R.id.dropdown_item_text, paddingTop);
            } else {
                int paddingTop = context.getResources().getDimensionPixelSize(R.dimen.dp17);
                helper.setPaddingTop(R.id.dropdown_item_text, paddingTop);
            }
            if (helper.getPosition() == this.getItemCount() - 1) {
                int paddingBottom = context.getResources().getDimensionPixelSize(R.dimen.height_22);
                helper.setPaddingBottom(R.id.dropdown_item_text, paddingBottom);
            } else {
                int paddingBottom = context.getResources().getDimensionPixelSize(R.dimen.dp17);
                helper.setPaddingBottom(R.id.dropdown_item_text, paddingBottom);
            }
        }
    }

    @Override
    protected void convertPayloads(int position, ViewHolder helper, ListItem item, List<Object> payloads) {
        // Only the first payload is read, and it must be a String; any other action leaves the row
        // as it is.
        String action = (String) payloads.get(0);
        if ("refresh_padding".equals(action)) {
            // Same rules as convert, so the two must change together when the padding changes.
            if (items.size() == 1) {
                helper.setMinimumHeight2(R.id.dropdown_item_text, context.getResources().getDimensionPixelSize(R.dimen.dp29))
                        .setPaddingTop(R.id.dropdown_item_text, 0)
                        .setPaddingBottom(R.id.dropdown_item_text, 0);
                return;
            }
            helper.setMinimumHeight2(R.id.dropdown_item_text, 0);
            if (helper.getPosition() == 0) {
                int paddingTop = context.getResources().getDimensionPixelSize(R.dimen.height_22);
                helper.setPaddingTop(R.id.dropdown_item_text, paddingTop);
            } else {
                int paddingTop = context.getResources().getDimensionPixelSize(R.dimen.dp17);
                helper.setPaddingTop(R.id.dropdown_item_text, paddingTop);
            }
            if (helper.getPosition() == this.getItemCount() - 1) {
                int paddingBottom = context.getResources().getDimensionPixelSize(R.dimen.height_22);
                helper.setPaddingBottom(R.id.dropdown_item_text, paddingBottom);
            } else {
                int paddingBottom = context.getResources().getDimensionPixelSize(R.dimen.dp17);
                helper.setPaddingBottom(R.id.dropdown_item_text, paddingBottom);
            }
        }

    }



}
