package app.contact;

import app.base.PageView;

/**
 * The @-mention contact picker as its presenter sees it.
 */
public interface AtContactView extends PageView {

    /** Hands the chosen contact back to the screen that asked for it. */
    void onContactPicked(String userName, int userId);

    /** Whether the entry's team list has people; the tabs are built from it. */
    void onDataLoaded(boolean hasTeam);

    /** The followed users' list has no more pages. */
    void onLoadMore();

    void onRefreshFinished();

    void setLoadMoreEnabled(boolean enabled);

    void setNoResultVisibility(int visibility);

    void setNetErrorVisibility(int visibility);
}
