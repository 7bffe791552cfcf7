/*
 * Lists the chosen labels as "#name" chips, each with a remove button. Removing one deletes its
 * row and posts the label on "publish_label_change_status_by_remove". When locked, tags 501 and
 * 502 get a separate style and no remove handler.
 */
package app.publish.ui;

import app.util.ClickUtils;
import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_publish.bean.PublishLabelItem;

import app.bus.AppDataManager;

public class SelectedTagAdapter extends BaseRecyclerAdapter<PublishLabelItem> {
    private boolean locked;

    public SelectedTagAdapter(Context context) {
        super(context, 2131558834);
    }

    @Override
    protected void convert(final int position, final ViewHolder holder, PublishLabelItem item) {
        holder.setText2(R.id.selected_label_tv, "#" + item.getName());
        // In this branch the locked rows for tags 501 and 502 get no click listener, so only the
        // other rows set up removal.
        if (locked && (item.getTagId() == 502 || item.getTagId() == 501)) {
            holder.setTextColorRes(R.id.selected_label_tv, 2131099764)
                    .setBackgroundResource2(R.id.selected_label_tv, 2131231172)
                    .setInvisible(R.id.remove_btn, false);
        } else {
            holder.setTextColorRes(R.id.selected_label_tv, 2131099728)
                    .setBackgroundResource2(R.id.selected_label_tv, 2131231288)
                    .setInvisible(R.id.remove_btn, true)
                    .setOnClickListener2(R.id.remove_btn, view -> onRemoveClick(holder, item, view));

        }
    }

    private void onRemoveClick(ViewHolder holder, PublishLabelItem item, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        // holder.getPosition() is read at click time, so the correct row is removed even after
        // earlier removals have shifted the list.
        removeItem(holder.getPosition());
        AppDataManager.getInstance().post("publish_label_change_status_by_remove", item);
    }

    /**
     * Affects only rows bound after the call; nothing is refreshed here.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
