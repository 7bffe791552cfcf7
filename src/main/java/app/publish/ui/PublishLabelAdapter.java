/*
 * Shows label groups, each a title row followed by its labels, and keeps the user's chosen labels
 * in selectedLabels. Tapping a label runs toggleLabel, which updates the selection, may insert the
 * label's child labels under its group title, and posts a ChangeTagSelectStatus on
 * "publish_label_change_status". In resource mode selectedKind restricts the choice to one kind:
 * once a throne-cup label is picked, the other labels are greyed and refused, and the reverse also
 * holds. The clear button of a label-type-2 title opens a confirm dialog, which drops the rows
 * above the first label-type-0 title.
 */
package app.publish.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.bus.AppDataManager;
import app.util.AppHelper;
import app.util.ListUtils;
import app.util.ObjectCache;
import app.util2.Dialogs;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.common.rxbus.ChangeTagSelectStatus;
import com.belvelix.cgxueba.view.community_publish.bean.PublishLabelItem;

import java.util.ArrayList;

import net.evmedor.retrofit.bean.res.IdentityTagItem;

public class PublishLabelAdapter extends BaseRecyclerAdapter<PublishLabelItem> {
    /**
     * Entries are matched by name in isLabelSelected and removeLabel, so two items with one name
     * count as one selection.
     */
    private final ArrayList<PublishLabelItem> selectedLabels;
    private final boolean resourceMode;
    /**
     * 0 when nothing is chosen, 1 after a non-throne-cup label and 2 after a throne-cup label; it
     * returns to 0 only when removeLabel empties selectedLabels.
     */
    private byte selectedKind;
    /**
     * Not a running count: it is set by setMaxCount or restoreLabels, and toggleLabel only
     * compares it with 5.
     */
    private int maxCount;
    private Dialog dialog;

    public PublishLabelAdapter(Context context, boolean resourceMode) {
        super(context, new PublishLabelLayoutProvider());
        this.resourceMode = resourceMode;
        selectedLabels = new ArrayList<>();
    }

    @Override
    protected void convert(final int position, final ViewHolder holder, final PublishLabelItem item) {
        if (position == 0) {
            // Title row: the top margin uses one dimension when the holder sits at adapter
            // position 0 and another otherwise, and the clear button shows only for label-type-2
            // groups.
            holder.setTopMargin(R.id.label_title_layout, context.getResources().getDimensionPixelSize(holder.getPosition() == 0 ? 2131165573 : 2131165531))
                    .setText2(R.id.label_title_tv, item.getName())
                    .setVisible(R.id.clear_btn, item.getLabelType() == 2)
                    .setOnClickListener2(R.id.clear_btn, view -> onHistoryClick(item, view));

        } else {
            holder.setText2(R.id.label_tv, item.getName());
            // Uses the same kind test as toggleLabel, so a label drawn greyed here is also refused
            // when tapped.
            if (resourceMode && ((selectedKind == 1 && item.isThroneCup()) || (selectedKind == 2 && !item.isThroneCup()))) {
                holder.setBackgroundResource2(R.id.label_tv, 2131231172).setTextColorRes(R.id.label_tv, 2131099764);
            } else {
                holder.setBackgroundResource2(R.id.label_tv, isLabelSelected(item.getName()) ? 2131231296 : 2131231289)
                        .setTextColorRes(R.id.label_tv, isLabelSelected(item.getName()) ? 2131099842 : 2131099760);
            }

            holder.setOnClickListener2(R.id.label_tv, view -> onLabelClick(item, view));
        }
    }

    private void onLabelClick(PublishLabelItem item, View view) {
        toggleLabel(item);
    }

    private void onHistoryClick(PublishLabelItem item, View view) {
        if (item.getLabelType() == 2) {
            showHistoryDialog();
        }
    }

    private void onHistoryChoiceConfirm(View view) {
        // startChoicePosition stays 0 when no title of label type 0 exists or it is already first.
        // In either case nothing is removed.
        int startChoicePosition = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isTitle() && items.get(i).getLabelType() == 0) {
                startChoicePosition = i;
                break;
            }
        }

        if (startChoicePosition != 0) {
            // Removes the rows before that title. For example, with a type-2 title and two labels
            // at rows 0 to 2 and the type-0 title at row 3, the first three rows go.
            removeRange(0, startChoicePosition);
        }

        ObjectCache.removeCachedObject(context, resourceMode ? "sp_publish_label_history_choice" : "sp_publish_label_history_choice_resource");
        dialog.dismiss();
    }

    private void showHistoryDialog() {
        if (dialog == null) {
            // Created once and reused on later clicks.
            dialog = Dialogs.createConfirmDialogDefault(context, context.getString(2131821720), this::onHistoryChoiceConfirm);
        }
        dialog.show();
    }

    public void toggleLabel(PublishLabelItem item) {
        // Example: after a throne-cup label is chosen, selectedKind is 2, so tapping a
        // non-throne-cup label only shows a toast and changes nothing.
        if (resourceMode && ((selectedKind == 1 && item.isThroneCup()) || (selectedKind == 2 && !item.isThroneCup()))) {
            AppHelper.showShortToast(context, context.getString(2131820751));
            return;
        }
        ChangeTagSelectStatus changeTagSelectStatus = new ChangeTagSelectStatus();
        if (isLabelSelected(item.getName())) {
            removeLabel(item.getName());
            changeTagSelectStatus.setSelect(false);
        } else {
            if (maxCount == 5) {
                AppHelper.showShortToast(context, context.getString(2131821267, 5));
                return;
            }
            // Tags 601 and 602 exclude each other: choosing one drops an already chosen one and
            // posts its deselection first. The loop breaks right after the removal, which keeps
            // the for-each from throwing a ConcurrentModificationException.
            if (item.getTagId() == 601 || item.getTagId() == 602) {
                for (PublishLabelItem selectedItem : selectedLabels) {
                    if (selectedItem.getTagId() == 601 || selectedItem.getTagId() == 602) {
                        ChangeTagSelectStatus changeTagSelectStatusDIY = new ChangeTagSelectStatus();
                        changeTagSelectStatusDIY.setTagId(selectedItem.getTagId());
                        changeTagSelectStatusDIY.setTagType(selectedItem.getTagType());
                        changeTagSelectStatusDIY.setName(selectedItem.getName());
                        changeTagSelectStatusDIY.setSelect(false);
                        AppDataManager.getInstance().post("publish_label_change_status", changeTagSelectStatusDIY);
                        selectedLabels.remove(selectedItem);
                        break;
                    }
                }
            }

            selectedLabels.add(item);
            // The latest pick sets the kind; outside resource mode the kind can switch back and
            // forth.
            if (item.isThroneCup()) {
                selectedKind = 2;
            } else {
                selectedKind = 1;
            }

            changeTagSelectStatus.setSelect(true);

            // Child labels are inserted only once per item, because hadLoadedSubLabel stops a
            // later reselect from adding them again. They go right after the title of the same
            // label type, or at row 1 if no title matches, and they take the parent's label type.
            if (!item.isHadLoadedSubLabel() && ListUtils.isNotEmpty(item.getChildrenTag())) {
                item.setHadLoadedSubLabel(true);
                int insertPosition = 1;
                for (PublishLabelItem byItem : items) {
                    if (byItem.isTitle() && item.getLabelType() == byItem.getLabelType()) {
                        insertPosition = items.indexOf(byItem) + 1;
                        break;
                    }
                }

                ArrayList<PublishLabelItem> publishLabelItems = new ArrayList<>();
                for (IdentityTagItem tag : item.getChildrenTag()) {
                    PublishLabelItem pItem = new PublishLabelItem();
                    pItem.setName(tag.getName());
                    pItem.setLabelType(item.getLabelType());
                    pItem.setParentTagId(tag.getParentTagId());
                    pItem.setChildrenTag(tag.getChildrenTag());
                    pItem.setTagId(tag.getTagId());
                    pItem.setTagType(tag.getTagType());
                    publishLabelItems.add(pItem);
                }
                insertItems(insertPosition, publishLabelItems);
            }
        }
        changeTagSelectStatus.setTagId(item.getTagId());
        changeTagSelectStatus.setTagType(item.getTagType());
        changeTagSelectStatus.setName(item.getName());
        changeTagSelectStatus.setCustom(item.isCustom());
        AppDataManager.getInstance().post("publish_label_change_status", changeTagSelectStatus);
        // A full refresh is used because inserted rows, greyed states and selection colours can
        // all change.
        notifyDataSetChanged();
    }

    public boolean isLabelSelected(String labelName) {
        for (PublishLabelItem label : selectedLabels) {
            if (label.getName().equals(labelName)) {
                return true;
            }
        }

        return false;
    }

    public void removeLabel(String name) {
        // The removal inside the for-each is followed by break, so the iterator is never advanced
        // after the list changes.
        for (PublishLabelItem item : selectedLabels) {
            if (item.getName().equals(name)) {
                selectedLabels.remove(item);
                if (selectedLabels.size() == 0) {
                    selectedKind = 0;
                }
                break;
            }
        }
    }

    /**
     * Leaves selectedKind and maxCount as they are, unlike restoreLabels.
     */
    public void addLabel(PublishLabelItem item) {
        selectedLabels.add(item);
    }

    public boolean isThroneCupSelected() {
        return selectedKind == 2;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }


    /**
     * Expects at least one label: the first label's kind sets selectedKind, and maxCount becomes
     * the number restored. For example, restoring 5 labels makes toggleLabel refuse every later
     * new selection with the limit toast.
     */
    public void restoreLabels(ArrayList<PublishLabelItem> labels) {
        selectedLabels.addAll(labels);
        if (labels.get(0).isThroneCup()) {
            selectedKind = 2;
        } else {
            selectedKind = 1;
        }
        maxCount = labels.size();
    }
}
