/*
 * Adapter for a tag-picking list with a portrait row, title rows and tag rows. A tag's mode
 * chooses its selection rule: one primary tag, one secondary tag, or up to three personal tags.
 * Selections are stored as adapter positions, not in the items, and convert reads them to give a
 * tag its checked or plain background. Each accepted change posts "design_portrait_change_choice"
 * on the bus.
 */
package app.tag.select;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.bus.AppDataManager;
import event.CommunityEvents;
import app.image.ImageLoader;

import com.belvelix.cgxueba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择标签适配器
 */
public class TagAdapter extends BaseRecyclerAdapter<TagItem> {

    /**
     * The primary selection starts at position 2, while a secondary value of -1 means no secondary
     * tag is chosen.
     */
    private int primaryPosition = 2;
    private int secondaryPosition = -1;
    /**
     * Holds adapter positions, so removing by Integer.valueOf removes by value rather than by
     * index.
     */
    private final List<Integer> selectedTags = new ArrayList<>(); // 已选的个人标签位置

    public TagAdapter(Context context) {
        super(context, new TagLayoutProvider());
    }

    private void onItemSelected(ViewHolder holder, TagItem data, View v) {
        // A tap on the current primary or secondary position changes nothing and posts no event.
        if (primaryPosition != holder.getPosition() && secondaryPosition != holder.getPosition()) {
            int tempPosition = -1;
            switch (data.getMode()) {
                case 0:
                    // 一级标签
                    tempPosition = primaryPosition;
                    if (tempPosition == -1)
                        tempPosition = -1;
                    // Example: primary at 2 and a tap on a mode-0 tag at 5 sets primaryPosition to
                    // 5 and redraws 5, and the step after the switch redraws 2.
                    notifyItemChanged(primaryPosition = holder.getPosition());
                    break;
                case 1:
                    // 二级标签
                    tempPosition = secondaryPosition;
                    if (tempPosition == -1)
                        tempPosition = -1;
                    notifyItemChanged(secondaryPosition = holder.getPosition());
                    break;
                case 2:
                    // 个人标签
                    if (selectedTags.contains(holder.getPosition())) {
                        selectedTags.remove(Integer.valueOf(holder.getPosition()));
                    } else {
                        // A fourth personal tag is refused with a toast, and the early return
                        // skips the change event.
                        if (selectedTags.size() == 3) {// 最多选择3个标签
                            AppDataManager.getInstance().post("showToast", "最多选择三个标签");
                            return;
                        } else {
                            selectedTags.add(holder.getPosition());
                        }
                    }
                    notifyItemChanged(holder.getPosition());
                    break;
            }
            // Redraws the previously selected row so it loses its checked look.
            if (tempPosition != -1)
                notifyItemChanged(tempPosition);// 刷新原来的已选项
            AppDataManager.getInstance().post("design_portrait_change_choice", CommunityEvents.NATIVE);
        }
    }
    
    @Override
    protected void convert(int viewType, final ViewHolder holder, final TagItem data) {
        switch (viewType) {
            case 0:// portrait
                // The name serves as the portrait's image URL, loaded as a circle, and an empty
                // name shows the placeholder.
                if (TextUtils.isEmpty(data.getName()))
                    holder.setImageResource2(R.id.image, R.mipmap.ic_portrait_holder);
                else
                    ImageLoader.loadUrlCircle(context
                            , (ImageView) holder.getView(R.id.image)
                            , data.getName()
                            , R.mipmap.ic_portrait_holder);
                break;
            case 1:
                holder.setText2(R.id.textView_title, data.getName());
                break;
            case 2:
                // A tag is drawn checked when its position is the primary, the secondary or one of
                // the personal selections.
                if (holder.getPosition() != primaryPosition
                        && holder.getPosition() != secondaryPosition
                        && !selectedTags.contains(holder.getPosition()))
                    holder.setBackgroundResource2(R.id.textView_tag, R.drawable.label_bg)
                            .setTextColorRes(R.id.textView_tag, R.color.gray_888888);
                else
                    holder.setBackgroundResource2(R.id.textView_tag, R.drawable.label_checked_bg)
                            .setTextColorRes(R.id.textView_tag, R.color.red_main_color);
                holder.setText2(R.id.textView_tag, data.getName())
                        .setOnClickListener2(R.id.textView_tag, v -> onItemSelected(holder, data, v));
                break;
        }
    }

    public void addSelectedTag(int index) {
        // Adds directly, without the three-tag limit or the duplicate check that onItemSelected
        // applies.
        selectedTags.add(index);
    }

    public List<Integer> getSelectedTags() {
        // Returns the adapter's own list, so changes made by callers change the selection.
        return selectedTags;
    }

    public boolean hasSelectedTags() {
        return selectedTags.size() > 0;
    }

    public int getPrimaryPosition() {
        return primaryPosition;
    }

    public void setPrimaryPosition(int primaryPosition) {
        this.primaryPosition = primaryPosition;
    }

    public int getSecondaryPosition() {
        return secondaryPosition;
    }

    public void setSecondaryPosition(int secondaryPosition) {
        this.secondaryPosition = secondaryPosition;
    }

    public boolean hasSecondaryPosition() {
        return secondaryPosition != -1;
    }
}
