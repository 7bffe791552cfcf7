package app.view;

/**
 * Topic list screen contract. It adds refresh-from-top, no-more-data and list scrolling to the
 * loading, scroll and root-view callbacks.
 */
public interface TabView extends LoadingView, ScrollCallback, RootViewHolder {
    void showNoMoreData();
    void smoothScrollListBy(int dy);
    void scrollListToPosition(int position);
    void refreshFromTop();
}
