/*
 * Page view that toggles its loading state and shows emptiness.
 */
package app.view;

import app.base.PageView;

public interface LoadingView extends PageView {
    void setLoading(boolean loading);

    void showEmpty();
}
