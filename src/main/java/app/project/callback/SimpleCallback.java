package app.project.callback;

import app.view.LoadingView;
import app.view.ScrollCallback;

/**
 * A project list page: loading, empty, no-result and network-error states, the end of the data
 * and a jump back to the first row.
 */
public interface SimpleCallback extends LoadingView, ScrollCallback {

    void onConfirm();

    void onCancel();
}
