/*
 * Binds items to rows through a RecyclerHolder that wraps the app's ViewHolder. onCreateViewHolder
 * inflates the layout of the row's view type and wires the click listeners once. onBindViewHolder
 * stores the bound position in the wrapped holder before convert or convertPayloads fills it. An
 * ItemTypeProvider, when set, decides view type, layout and clickability together.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list of items. An item's layout is the one layout given, or, with an
 * ItemTypeProvider, the layout of the view type the provider gives it. Subclasses fill each row in
 * convert, which receives the row's view type; the row's position is holder.getPosition().
 */
public abstract class BaseRecyclerAdapter<T> extends BaseListAdapter<T, ViewHolder> {
    protected int layoutId;
    protected ItemTypeProvider<T> itemTypeProvider;

    static class RecyclerHolder extends RecyclerView.ViewHolder {
        final ViewHolder holder;

        RecyclerHolder(Context context, View itemView) {
            super(itemView);
            // The position is unknown until the holder is first bound.
            holder = new ViewHolder(context, itemView, RecyclerView.NO_POSITION);
        }
    }

    public BaseRecyclerAdapter(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    public BaseRecyclerAdapter(Context context, ItemTypeProvider<T> itemTypeProvider) {
        super(context);
        this.itemTypeProvider = itemTypeProvider;
    }

    @Override
    public int getItemViewType(int position) {
        if (itemTypeProvider != null) {
            return itemTypeProvider.getItemType(items.get(position), position);
        }
        // Without a provider every row has the default type, so the one layoutId serves all rows.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = itemTypeProvider != null ? itemTypeProvider.getLayoutId(viewType) : layoutId;
        View itemView = LayoutInflater.from(context).inflate(layout, parent, false);
        RecyclerHolder recyclerHolder = new RecyclerHolder(context, itemView);
        // The listeners read the adapter position at click time, so they stay right after items
        // move.
        bindItemListeners(recyclerHolder);
        return recyclerHolder;
    }

    @Override
    protected boolean isClickable(int position) {
        // With a provider, a row is clickable only when isForViewType says so for its item and
        // position.
        return itemTypeProvider == null || itemTypeProvider.isForViewType(items.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        ViewHolder viewHolder = ((RecyclerHolder) holder).holder;
        // convert reads the row's position from holder.getPosition(), so it must be set before
        // either fill call.
        viewHolder.position = position;
        if (payloads.isEmpty()) {
            convert(holder.getItemViewType(), viewHolder, items.get(position));
        } else {
            convertPayloads(holder.getItemViewType(), viewHolder, items.get(position), payloads);
        }
    }
}
