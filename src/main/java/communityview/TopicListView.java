package communityview;

import app.view.RootViewHolder;

/**
 * A page listing one tag's topics: the no-result panel, a jump to a row, the end of the data and
 * the end of a refresh or a load.
 */
public interface TopicListView extends RootViewHolder {
    void setNoResultVisibility(int visibility);

    void scrollToPosition(int position);

    void startRefresh();

    void autoLoadMore(boolean loadMore);

    void finishRefresh();
}
