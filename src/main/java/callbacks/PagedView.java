/*
 * Adds page display and refresh and load completion callbacks to the scroll callbacks.
 */
package callbacks;

import app.view.ScrollCallback;

public interface PagedView extends ScrollCallback {
    void showPage(int page);

    void onRefreshFinished();

    void onLoadFinished(int count);
}
