package app.contract2;

import app.base.PageView;

/**
 * 支持点击选中的列表View
 */
public interface ChecklistView extends PageView {

    void setNoResultVisibility(int visibility);

    void setNetErrorVisibility(int visibility);

    void finishLoading(boolean enabled);

    /**
     * Content and error states sit beside the refresh calls.
     */
    void showContent();

    void showError();

    void stopRefreshing();

    /**
     * 勾选
     */
    void setItemChecked(int position, boolean checked);
}
