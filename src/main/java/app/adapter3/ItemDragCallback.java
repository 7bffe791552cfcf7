/*
 * Lets ItemTouchHelper drag items in any direction and passes each move, as the dragged and target
 * adapter positions, to the listener set by bind; the list only changes as that listener changes
 * its data.
 */
package app.adapter3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Long-press drag to reorder the items of a list or grid; each step of a drag is handed to the
 * bound listener, which moves the item itself.
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {

    public interface OnItemMoveListener {
        void onItemRemove(int position);

        void onItemMove(int fromPosition, int toPosition);
    }

    private OnItemMoveListener listener;

    public void bind(Context context, OnItemMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Zero swipe flags, so only dragging is enabled.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Until bind gives a listener, every move is refused and the row stays put.
        if (listener == null) {
            return false;
        }
        listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // True tells ItemTouchHelper the move happened, so the drag carries on from the target
        // position.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (listener != null) {
            listener.onItemRemove(viewHolder.getAdapterPosition());
        }
    }
}
