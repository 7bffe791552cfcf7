/*
 * Tells the base adapter how to draw ClassroomVideoEntryTrace rows: title items get view type 0
 * and the title layout, all others get type 1 and the entry layout, and isForViewType accepts
 * every item.
 */
package app.adapter2;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.ClassroomVideoEntryTrace;

public class ClassroomTraceTypeProvider implements ItemTypeProvider<ClassroomVideoEntryTrace> {
    @Override
    public int getItemType(ClassroomVideoEntryTrace classroomEntryTrace, int position) {
        return classroomEntryTrace.isTitle() ? 0 : 1;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 0 ? R.layout.item_classroom_watch_title : R.layout.item_classroom_watch_entry;
    }

    @Override
    public boolean isForViewType(ClassroomVideoEntryTrace classroomEntryTrace, int position) {
        return true;
    }
}
