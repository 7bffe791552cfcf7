/*
 * Loading, scroll-aware view with a single visibility switch for its toggle part.
 */
package view3;

import app.view.LoadingView;
import app.view.ScrollCallback;

public interface ToggleView extends LoadingView, ScrollCallback {
    void setToggleVisible(boolean visible);
}
