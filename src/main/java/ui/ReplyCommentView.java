package ui;

import app.view.RootViewHolder;

/**
 * The first-level reply screen as its comment presenter sees it: the end of the list and the
 * load-more switch.
 */
public interface ReplyCommentView extends RootViewHolder {

    void onLoadMore();

    void setAutoLoadMore(boolean isEnabled);
}
