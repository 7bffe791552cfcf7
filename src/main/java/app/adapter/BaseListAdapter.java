package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ActionThrottle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The list side of a RecyclerView adapter: the items, the changes to them (each followed by the
 * matching notify call), and the item click listeners. VH is the holder that convert fills.
 */
public abstract class BaseListAdapter<T, VH> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List<T> items = new ArrayList<>();
    protected ItemSelectionListener onItemClickListener;
    protected ItemLongClickListener onItemLongClickListener;
    protected ActionThrottle clickChecker = new ActionThrottle();

    public interface ItemSelectionListener {
        void onItemClick(View view, int position);
    }

    public interface ItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    protected abstract void convert(int viewType, VH holder, T item);

    /**
     * Binds a partial change (notifyItemChanged with a payload). By default the row is bound whole.
     */
    protected void convertPayloads(int viewType, VH holder, T item, List<Object> payloads) {
        convert(viewType, holder, item);
    }

    /**
     * Whether a click on the item at position goes to the item click listener.
     */
    protected boolean isClickable(int position) {
        return true;
    }

    /**
     * Sends clicks and long clicks on the holder's item view to the listeners, with the position
     * the item has when it is clicked.
     */
    protected void bindItemListeners(RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION && isClickable(position)) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            return onItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && onItemLongClickListener.onItemLongClick(v, position);
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(ItemSelectionListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    public void setData(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        insertItems(items.size(), list);
    }

    public void insertItems(int position, List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        items.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    public void addItem(T item) {
        insertItem(items.size(), item);
    }

    public void insertItem(int position, T item) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void removeItem(T item) {
        removeItem(items.indexOf(item));
    }

    public void removeItems(List<T> list) {
        items.removeAll(list);
        notifyDataSetChanged();
    }

    /**
     * Removes count items from start on.
     */
    public void removeRange(int start, int count) {
        items.subList(start, start + count).clear();
        notifyItemRangeRemoved(start, count);
    }

    /**
     * Removes every item from position on.
     */
    public void removeFrom(int position) {
        if (position < items.size()) {
            removeRange(position, items.size() - position);
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
