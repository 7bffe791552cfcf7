package contract;

import app.base.PageView;

/**
 * The invite-to-answer screen as its presenter sees it: refresh, load more, the empty and error
 * placeholders.
 */
public interface InviteAnswerView extends PageView {

    void beginRefresh();

    void endRefresh();

    void setNetErrorVisibility(int visibility);

    void setNoResultVisibility(int visibility);

    void finishLoadMore(boolean isNoMoreData);

    void onNoMoreData();

    void hidePlaceholder();
}
