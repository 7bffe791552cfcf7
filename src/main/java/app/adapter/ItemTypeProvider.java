package app.adapter;

/**
 * Gives a multi-type BaseRecyclerAdapter the view type of each item and the layout of each type.
 */
public interface ItemTypeProvider<T> {

    int getItemType(T item, int position);

    int getLayoutId(int viewType);

    /**
     * Whether a click on this item goes to the adapter's item click listener.
     */
    boolean isForViewType(T item, int position);
}
