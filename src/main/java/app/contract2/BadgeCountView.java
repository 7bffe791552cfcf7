package app.contract2;

import app.view.RootViewHolder;
import app.view.LoadingView;

/**
 * Combines root view access and loading callbacks with the empty and error panels and a scroll by
 * an offset.
 */
public interface BadgeCountView extends  RootViewHolder, LoadingView {
    void setBadge(int count);
    void setNoResultVisibility(int visibility);
    void setNetErrorVisibility(int visibility);
}
