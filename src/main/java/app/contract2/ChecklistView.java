package app.contract2;

import app.view.LoadingView;
import app.view.ScrollCallback;

/**
 * 支持点击选中的列表View
 */
public interface ChecklistView extends LoadingView, ScrollCallback {

    /**
     * Content and error states sit beside the loading calls inherited from LoadingView.
     */
    void showContent();

    void showError();

    /**
     * 勾选
     */
    void setItemChecked(int position, boolean checked);
}
