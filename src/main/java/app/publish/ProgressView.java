/*
 * Loading and scroll callbacks, plus a flag marking that no more data remains.
 */
package app.publish;

import app.view.LoadingView;
import app.view.ScrollCallback;

public interface ProgressView extends LoadingView, ScrollCallback {
    void setNoMoreData(boolean flag);
}
