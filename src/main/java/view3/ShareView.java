/*
 * Loading, scroll-aware view that can show or hide its share part.
 */
package view3;

import app.view.LoadingView;
import app.view.ScrollCallback;

public interface ShareView extends LoadingView, ScrollCallback {
    void setShareVisible(boolean visible);
}
