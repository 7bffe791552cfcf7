/*
 * A LoadingView contract that reports the share action type the user picked, or that the choice
 * was cancelled.
 */
package app.view2;

import app.view.LoadingView;

public interface ShareCallback extends LoadingView {
    void onSelected(int actionType);

    void onCancel();
}
