/*
 * Lists CourseData rows as category titles (entry id 0) and course cards, with a selection mode
 * that shows a checkable view on each card. Checked rows are tracked by adapter position, and each
 * real change is reported to the CourseSelectionListener with the count and an all-selected flag.
 * The caller must call addSection once per title row, because the all-selected test and the header
 * cleanup both subtract sectionCount from the item count.
 */
package app.classroom.adapter;

import app.util.ClickUtils;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.community.reply3.CourseViewBinder;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.res.CourseData;
import net.evmedor.retrofit.bean.res.CourseDataInTopic;

public class SelectableCourseDataAdapter extends BaseRecyclerAdapter<CourseData> {

    /**
     * When false, course rows hide the checkable view; setSelectionMode(false) also empties the
     * selection.
     */
    private boolean selectionMode;
    /**
     * Checked row positions in the order they were checked, boxed as Integer.
     */
    private final List<Integer> selectedPositions = new ArrayList<>();
    /**
     * Example: 2 titles and 5 courses give 7 - 2 = 5 checkable rows, so the fifth check reports
     * selectAll true.
     */
    private int sectionCount;
    private CourseSelectionListener selectionListener;

    public SelectableCourseDataAdapter(Context context) {
        super(context, new SelectableCourseDataViewTypes());
        setOnItemClickListener((view, position) -> onItemClicked(context, view, position));
    }

    /**
     * The contains checks turn repeated events for an unchanged state into no-ops, so the listener
     * fires only on real changes.
     */
    private void onItemCheckedChanged(ViewHolder vh, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (!selectedPositions.contains(vh.getPosition())) {
                selectedPositions.add(vh.getPosition());
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selectedPositions.size(), selectedPositions.size() == items.size() - sectionCount);
                }
            }
        } else {
            if (selectedPositions.contains(vh.getPosition())) {
                // The cast selects List.remove(Object); an int argument would remove by index
                // instead.
                selectedPositions.remove((Integer) vh.getPosition());
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selectedPositions.size(), selectedPositions.size() == items.size() - sectionCount);
                }
            }
        }
    }

    /**
     * Same bookkeeping as onItemCheckedChanged, used by listeners attached in convertPayloads.
     */
    private void onPayloadCheckedChanged(ViewHolder vh, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (!selectedPositions.contains(vh.getPosition())) {
                selectedPositions.add(vh.getPosition());
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selectedPositions.size(), selectedPositions.size() == items.size() - sectionCount);
                }
            }
        } else {
            if (selectedPositions.contains(vh.getPosition())) {
                selectedPositions.remove((Integer) vh.getPosition());
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selectedPositions.size(), selectedPositions.size() == items.size() - sectionCount);
                }
            }
        }
    }

    private void onItemClicked(Context context, View view, int position) {
        if (ClickUtils.isRapidClick("setItemClickListener")) return;
        final CourseDataInTopic item = items.get(position);
        // Course rows open even in selection mode; no mode check is made here.
        if (item.getEntryId() != 0) {
            //进入课程内容列表
            ClassroomVideosActivity.launch(context, item.getEntryId());
        }
    }

    @Override
    protected void convert(int viewType, ViewHolder vh, CourseData item) {
        if (viewType == 0) {
            vh.setText2(R.id.categoryname_tv, item.getTitle());
        } else {
            if (selectionMode) {
                // Detaching the listener first keeps the restored check state of a recycled holder
                // from running an old callback and changing selectedPositions.
                vh.setVisible(2131363746, true)
                        .setOnCheckedChangeListener2(2131363746, null)
                        .setChecked2(2131363746, selectedPositions.contains(vh.getPosition()));
            } else {
                vh.setVisible(2131363746, false);
            }
            CourseViewBinder.bindCourse(context, vh, item);
            // Attached even outside selection mode, where the view is hidden.
            vh.setOnCheckedChangeListener2(2131363746, (buttonView, isChecked) ->
                    onItemCheckedChanged(vh, buttonView, isChecked));
        }
    }

    @Override
    protected void convertPayloads(int viewType, ViewHolder vh, CourseData item, List<Object> payloads) {
        if (viewType == 1) {
            if (selectionMode) {
                // No detach here; if a listener sees this change, its contains checks make it a
                // no-op, because the value mirrors selectedPositions.
                vh.setVisible(2131363746, true)
                        .setChecked2(2131363746, selectedPositions.contains(vh.getPosition()));
            } else {
                vh.setVisible(2131363746, false);
            }
            vh.setOnCheckedChangeListener2(2131363746, (buttonView, isChecked) ->
                    onPayloadCheckedChanged(vh, buttonView, isChecked));
        }
    }

    /**
     * Builds comma-separated entry ids in selection order, or an empty string when nothing is
     * selected. Example: positions [3, 1] holding ids 42 and 17 give "42,17".
     */
    public String getSelectedEntryIds() {
        StringBuilder sbIds = new StringBuilder();
        if (selectedPositions.size() > 0) {
            for (Integer pos : selectedPositions) {
                sbIds.append(items.get(pos).getEntryId()).append(",");
            }
            sbIds.deleteCharAt(sbIds.length() - 1);
        }
        return sbIds.toString();
    }

    /**
     * Returns true when the list was cleared or a trailing title was dropped.
     */
    public boolean removeSelectedItems() {
        boolean sectionRemoved = false;
        if (selectedPositions.size() > 0) {
            // Rows are gathered first because positions shift once any row is removed.
            List<CourseData> removeEntries = new ArrayList<>();
            for (Integer pos : selectedPositions) {
                removeEntries.add(items.get(pos));
            }
            selectedPositions.clear();
            removeItems(removeEntries);
            removeEntries.clear();
            // Example: 2 titles and 3 courses, all selected, leave 2 rows, which equals
            // sectionCount, so everything is cleared.
            if (items.size() == sectionCount) {
                clear();
                sectionRemoved = true;
            } else if (sectionCount > 1) {
                // drop headers left without any items below them
                if (items.get(items.size() - 1).getEntryId() == 0) {
                    // A title in the last row has nothing under it.
                    removeEntries.add(items.get(items.size() - 1));
                    sectionRemoved = true;
                    --sectionCount;
                }
                // Example: T1,T2,T3,x with sectionCount 3 drops T1, then T2, and stops once the
                // count reaches 1.
                for (int i = 0; i < items.size() - 1; i++) {
                    if (items.get(i).getEntryId() == 0 && items.get(i + 1).getEntryId() == 0) {
                        removeEntries.add(items.get(i));
                        --sectionCount;
                        if (sectionCount <= 1) {
                            break;
                        }
                    }
                }
                if (removeEntries.size() > 0) {
                    removeItems(removeEntries);
                }
            }
        }
        return sectionRemoved;
    }

    /**
     * Also drops a title left empty, and returns true only when that title was the last row.
     * Example: T1,a,T2,b minus position 3 leaves T2 last, so T2 is removed.
     */
    public boolean removeItemAt(int position) {
        removeItem(position);
        if (position <= (items.size() - 1)) {
            if (position > 0 && items.get(position - 1).getEntryId() == 0 && items.get(position).getEntryId() == 0) {
                removeItem(position - 1);
                --sectionCount;
            }
        } else {
            if (items.size() > 0 && items.get(items.size() - 1).getEntryId() == 0) {
                removeItem(items.size() - 1);
                --sectionCount;
                return true;
            }
        }
        return false;
    }

    /**
     * Selects every row with a non-zero entry id, or none, refreshes all rows with the "choice"
     * payload and notifies the listener; an empty list is left untouched.
     */
    public void selectAll(boolean selected) {
        if (items.size() > 0) {
            selectedPositions.clear();
            if (selected) {
                for (CourseDataInTopic vi : items) {
                    if (vi.getEntryId() != 0) {
                        selectedPositions.add(items.indexOf(vi));
                    }
                }
            }
            notifyItemRangeChanged(0, items.size(), "choice");
            if (selectionListener != null) {
                selectionListener.onSelectionChanged((selected ? selectedPositions.size() : 0), selected);
            }
        }
    }

    /**
     * Leaving the mode clears the selection without telling the listener.
     */
    public void setSelectionMode(boolean selectable) {
        this.selectionMode = selectable;
        if (!selectable) {
            selectedPositions.clear();
        }
        notifyItemRangeChanged(0, items.size(), "choice");
    }

    /**
     * The adapter never counts title rows itself; it only decrements this count.
     */
    public void addSection() {
        ++sectionCount;
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    public void setSelectionListener(CourseSelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * selectAll is true when every non-title row is checked, or repeats the argument passed to
     * selectAll.
     */
    public interface CourseSelectionListener {
        void onSelectionChanged(int count, boolean selectAll);
    }
}
