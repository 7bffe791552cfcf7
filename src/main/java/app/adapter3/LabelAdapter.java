package app.adapter3;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_publish.bean.PublishLabelItem;
import com.belvelix.cgxueba.view.community_publish.view.PublishLabelActivityN;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.video.view.ClassroomView;

/**
 * The labels chosen for a post or a forward. Each row shows the label's name; while the list is
 * editable its remove button takes the label off the list. The screen's label row ("choose" or
 * the label title beside the list) opens the label chooser of this list's label type, which
 * returns the choice to the screen (request 123); the page, if any, hears whether labels are
 * chosen.
 */
public class LabelAdapter extends BaseRecyclerAdapter<PublishLabelItem> {

    private boolean editable;
    private final ClassroomView page;
    private final int labelType;

    public LabelAdapter(Context context, ClassroomView page, int labelType) {
        super(context, R.layout.item_selected_tag);
        this.page = page;
        this.labelType = labelType;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        View row = (View) recyclerView.getParent();
        View choose = row.findViewById(R.id.tv_label_choose);
        (choose != null ? choose : row.findViewById(R.id.tv_label_title)).setOnClickListener(
                v -> PublishLabelActivityN.start(context, labelType, false, new ArrayList<>(getItems())));
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, PublishLabelItem item) {
        holder.setText2(R.id.selected_label_tv, item.getName())
                .setVisible(R.id.remove_btn, editable)
                .setOnClickListener2(R.id.remove_btn, view -> {
                    removeItem(item);
                    labelsChanged();
                });
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public void addData(List<PublishLabelItem> labels) {
        addAll(labels);
        labelsChanged();
    }

    public List<PublishLabelItem> getData() {
        return getItems();
    }

    private void labelsChanged() {
        if (page != null) {
            page.setVisibleToUser(getItemCount() > 0);
            page.loadData();
        }
    }
}
