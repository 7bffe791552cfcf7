package app.adapter3;

import android.content.Context;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_publish.bean.PublishLabelItem;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.video.view.ClassroomView;

/**
 * The labels chosen for a post or a forward. Each row shows the label's name; while the list is
 * editable its remove button takes the label off the list. The page is told whether any label
 * is chosen (setVisibleToUser), which its publish check reads.
 */
public class LabelAdapter extends BaseRecyclerAdapter<PublishLabelItem> {

    private final ClassroomView page;
    private boolean editable;

    public LabelAdapter(Context context, ClassroomView page, int labelType) {
        super(context, R.layout.item_selected_tag);
        this.page = page;
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, PublishLabelItem item) {
        holder.setText2(R.id.selected_label_tv, item.getName())
                .setVisible(R.id.remove_btn, editable)
                .setOnClickListener2(R.id.remove_btn, view -> {
                    removeItem(item);
                    page.setVisibleToUser(getItemCount() > 0);
                });
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public void addData(List<PublishLabelItem> labels) {
        addAll(labels);
        page.setVisibleToUser(getItemCount() > 0);
    }

    public List<PublishLabelItem> getData() {
        return getItems();
    }
}
