package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. An item's layout is the one layout given, or, with an
 * ItemTypeProvider, the layout of the view type the provider gives it. Subclasses fill each row in
 * convert, which receives the row's view type; the row's position is holder.getPosition().
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.RecyclerHolder> {
    protected Context context;
    protected List<T> items = new ArrayList<>();
    protected int layoutId;
    protected ItemTypeProvider<T> itemTypeProvider;
    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    static class RecyclerHolder extends RecyclerView.ViewHolder {
        final ViewHolder holder;

        RecyclerHolder(Context context, View itemView) {
            super(itemView);
            holder = new ViewHolder(context, itemView, RecyclerView.NO_POSITION);
        }
    }

    public BaseRecyclerAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public BaseRecyclerAdapter(Context context, ItemTypeProvider<T> itemTypeProvider) {
        this.context = context;
        this.itemTypeProvider = itemTypeProvider;
    }

    protected abstract void convert(int viewType, ViewHolder holder, T item);

    /**
     * Binds a partial change (notifyItemChanged with a payload). By default the row is bound whole.
     */
    protected void convertPayloads(int viewType, ViewHolder holder, T item, List<Object> payloads) {
        convert(viewType, holder, item);
    }

    @Override
    public int getItemViewType(int position) {
        if (itemTypeProvider != null) {
            return itemTypeProvider.getItemType(items.get(position), position);
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = itemTypeProvider != null ? itemTypeProvider.getLayoutId(viewType) : layoutId;
        View itemView = LayoutInflater.from(context).inflate(layout, parent, false);
        RecyclerHolder recyclerHolder = new RecyclerHolder(context, itemView);
        itemView.setOnClickListener(v -> {
            int position = recyclerHolder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION && isClickable(position)) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        itemView.setOnLongClickListener(v -> {
            int position = recyclerHolder.getAdapterPosition();
            return onItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && onItemLongClickListener.onItemLongClick(v, position);
        });
        return recyclerHolder;
    }

    private boolean isClickable(int position) {
        return itemTypeProvider == null || itemTypeProvider.isForViewType(items.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        holder.holder.position = position;
        convert(holder.getItemViewType(), holder.holder, items.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        holder.holder.position = position;
        convertPayloads(holder.getItemViewType(), holder.holder, items.get(position), payloads);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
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
