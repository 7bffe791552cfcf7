/*
 * Binds a list that mixes title rows with video entry rows. Entry rows load a rounded cover, show
 * the title, recent-view text and viewed percentage, and open ClassroomVideosActivity on tap. In
 * selection mode each entry shows a checkbox. The checkbox callbacks and selectAll fill
 * selectedPositions. getSelectedEntryIds turns that selection into an id string, and
 * removeSelectedEntries uses it to delete rows and then prune titles left without entries.
 * titleCount is never derived from the items: the caller must call incrementTitleCount once per
 * title row it adds, because both the all-selected test and the pruning rely on it.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.res.ClassroomVideoEntryTrace;

public class ClassroomTraceAdapter extends BaseRecyclerAdapter<ClassroomVideoEntryTrace> {
    /**
     * Adapter positions of checked entry rows, in the order they were checked, with no repeats.
     * Positions rather than items are stored, so they index into items as it stands when they are
     * read.
     */
    private final List<Integer> selectedPositions = new ArrayList<>();
    /**
     * When true, entry rows show their checkbox; turning it off also empties selectedPositions.
     */
    private boolean selectionMode;
    private SelectionListener selectionListener;
    /**
     * Number of title rows, raised by incrementTitleCount and lowered by removeSelectedEntries;
     * the entry-row count is items.size() minus this value.
     */
    private int titleCount;

    public ClassroomTraceAdapter(Context context) {
        super(context, new ClassroomTraceTypeProvider());
    }

    @Override
    protected void convert(int position, ViewHolder holder, ClassroomVideoEntryTrace entity) {
        // Row 0 gets only its title text; the header is chosen by position here, and every other
        // position is bound as an entry row.
        if (position == 0) {
            holder.setText2(R.id.title_tv, entity.getTitle());
        } else {
            // The listener is cleared before setChecked so that restoring a recycled checkbox's
            // state does not run the handler left from an earlier binding and change the
            // selection.
            if (selectionMode)
                holder.setVisible(R.id.checkbox, true)
                        .setOnCheckedChangeListener2(R.id.checkbox, null)
                        .setChecked2(R.id.checkbox, selectedPositions.contains(holder.getPosition()));
            else
                holder.setVisible(R.id.checkbox, false);

            ImageLoader.loadRoundedUrlFlags(
                    context,
                    holder.getView(R.id.cover_iv),
                    entity.getThumbUrl(),
                    (byte) 1,
                    5,
                    true,
                    false,
                    true,
                    false
            );

            // The view percentage is cast to int for the format argument, so a fractional value
            // such as 66.9 would show as 66.
            holder.setText2(R.id.title_tv, entity.getTitle())
                    .setText2(
                            R.id.upload_time_tv,
                            context.getString(R.string.fmt_recently_viewed, entity.getRecentlyView())
                    )
                    .setText2(
                            R.id.progress_tv,
                            context.getString(R.string.fmt_already_viewed, (int) entity.getViewPercentage())
                    );
            // The checked-change listener is attached only after setChecked, so the state restored
            // above does not count as a user selection.
            holder.setOnClickListener2(R.id.end_holder, view -> openEntry(entity, view))
                    .setOnCheckedChangeListener2(
                            R.id.checkbox,
                            (compoundButton, b) -> onSelectChanged(holder, compoundButton, b)
                    );
        }
    }

    @Override
    protected void convertPayloads(
            int position,
            ViewHolder holder,
            ClassroomVideoEntryTrace entity,
            List<Object> payloads
    ) {
        // Payload updates only touch the row when position equals 1; for any other position the
        // row is left as it was.
        if (position != 1) return;

        // Redraws only checkbox visibility, checked state and the two listeners, without reloading
        // the cover or texts.
        if (selectionMode)
            holder.setVisible(R.id.checkbox, true)
                    .setChecked2(R.id.checkbox, selectedPositions.contains(holder.getPosition()));
        else
            holder.setVisible(R.id.checkbox, false);

        holder.setOnClickListener2(R.id.end_holder, view -> openEntryFromPayload(entity, view))
                .setOnCheckedChangeListener2(
                        R.id.checkbox,
                        (compoundButton, b) -> onSelectChangedForPayload(holder, compoundButton, b)
                );
    }

    /**
     * Joins the entry ids of selected rows with commas, in selection order. For example, positions
     * [4, 1] whose entries have ids 30 and 12 give "30,12". With nothing selected it returns an
     * empty string.
     */
    public String getSelectedEntryIds() {
        StringBuilder ids = new StringBuilder();
        if (selectedPositions.size() > 0) {
            for (Integer position : selectedPositions) {
                ids.append(items.get(position).getEntryId()).append(",");
            }
            // Drops the comma appended after the last id.
            ids.deleteCharAt(ids.length() - 1);
        }
        return ids.toString();
    }

    /**
     * Deletes the checked entries, then drops title rows left with no entries. Returns true when
     * the list was emptied or a trailing title was removed, and false otherwise, including when
     * nothing was selected.
     */
    public boolean removeSelectedEntries() {
        boolean finish = false;

        if (selectedPositions.size() > 0) {
            // Items are collected first and removed as a group, because removing by index one at a
            // time would shift the positions still waiting in the list.
            ArrayList<ClassroomVideoEntryTrace> removeGroups = new ArrayList<>();
            for (Integer position : selectedPositions) {
                removeGroups.add(items.get(position));
            }
            // Selection is cleared before removal since the stored positions stop matching once
            // rows shift.
            selectedPositions.clear();
            removeItems(removeGroups);

            removeGroups.clear();
            // Example: [T, A] with A removed leaves [T]; size 1 equals titleCount 1, so everything
            // is cleared and true is returned.
            if (items.size() == titleCount) {// only titles are left
                clear();
                finish = true;
            } else if (titleCount > 1) {

                // Example: [T1, A, T2, B] with B removed becomes [T1, A, T2]. T2 is last, so it is
                // queued, titleCount falls from 2 to 1, and the result becomes true.
                if (items.get(items.size() - 1).isTitle()) {// a trailing title has no entries
                    removeGroups.add(items.get(items.size() - 1));
                    titleCount--;
                    finish = true;
                }

                // Only the first title of each adjacent title pair is queued. For example, [T1,
                // T2, A] queues T1. The scan stops as soon as titleCount falls to 1 or below.
                for (int i = 0; i < items.size() - 1; i++) {// a title directly followed by another title has no entries
                    if (items.get(i).isTitle() && items.get(i + 1).isTitle()) {
                        removeGroups.add(items.get(i));
                        if (--titleCount <= 1) {
                            break;
                        }
                    }
                }

                // Queued titles are removed together after the scan, so indices stay valid while
                // it runs.
                if (removeGroups.size() > 0) {
                    removeItems(removeGroups);
                }
            }
        }
        return finish;
    }

    /**
     * Rebuilds the selection from scratch. With selected true every non-title row's index is
     * added; with false it stays empty. For example, [T, A, B] selects positions 1 and 2 and
     * reports count 2.
     */
    public void selectAll(boolean selected) {
        if (items.size() > 0) {
            selectedPositions.clear();

            if (selected) {
                for (ClassroomVideoEntryTrace item : items) {
                    if (!item.isTitle()) selectedPositions.add(items.indexOf(item));
                }
            }

            // Rebinds every row with the "choice" payload so the checkboxes reflect the new
            // selection.
            notifyItemRangeChanged(0, items.size(), "choice");
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(selected ? selectedPositions.size() : 0, selected);
            }
        }
    }

    /**
     * Switching mode redraws all rows with the "choice" payload. Leaving the mode discards the
     * selection, while entering it keeps whatever selectedPositions holds.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (!selectionMode) {
            selectedPositions.clear();
        }
        notifyItemRangeChanged(0, items.size(), "choice");
    }

    private void openEntry(ClassroomVideoEntryTrace entity, View view) {
        ClassroomVideosActivity.launch(context, entity.getEntryId());
    }

    private void openEntryFromPayload(ClassroomVideoEntryTrace entity, View view) {
        ClassroomVideosActivity.launch(context, entity.getEntryId());
    }

    /**
     * Same selection logic as onSelectChanged, attached from convertPayloads instead of convert.
     */
    private void onSelectChangedForPayload(ViewHolder holder, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (!selectedPositions.contains(holder.getPosition())) {
                selectedPositions.add(holder.getPosition());
                if (selectionListener != null)
                    selectionListener.onSelectionChanged(
                            selectedPositions.size(),
                            selectedPositions.size() == items.size() - titleCount
                    );
            }
        } else {
            if (selectedPositions.contains(holder.getPosition())) {
                selectedPositions.remove((Integer) holder.getPosition());
                if (selectionListener != null)
                    selectionListener.onSelectionChanged(
                            selectedPositions.size(),
                            selectedPositions.size() == items.size() - titleCount
                    );
            }
        }
    }

    /**
     * Adds or removes the row's current position only when that changes the set, then reports the
     * new count and whether it equals the entry-row count. For example, with 5 items and 2 titles
     * the third check reports (3, true).
     */
    private void onSelectChanged(ViewHolder holder, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (!selectedPositions.contains(holder.getPosition())) {
                selectedPositions.add(holder.getPosition());
                if (selectionListener != null)
                    selectionListener.onSelectionChanged(
                            selectedPositions.size(),
                            selectedPositions.size() == items.size() - titleCount
                    );
            }
        } else {
            if (selectedPositions.contains(holder.getPosition())) {
                // The Integer cast picks List.remove(Object), so the value is removed rather than
                // the element at that index.
                selectedPositions.remove((Integer) holder.getPosition());
                if (selectionListener != null)
                    selectionListener.onSelectionChanged(
                            selectedPositions.size(),
                            selectedPositions.size() == items.size() - titleCount
                    );
            }
        }
    }

    /**
     * The only place titleCount grows; nothing here counts titles from items.
     */
    public void incrementTitleCount() {
        titleCount++;
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Receives the selected count and whether every entry row is selected; selectAll(false)
     * reports (0, false).
     */
    public interface SelectionListener {
        void onSelectionChanged(int count, boolean allSelected);
    }
}
