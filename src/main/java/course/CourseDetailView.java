/*
 * View contract that adds a detail refresh to loading and scroll callbacks.
 */
package course;

import app.view.BaseLoadingView;
import app.view.LoadingView;
import app.view.ScrollCallback;

public interface CourseDetailView extends BaseLoadingView, LoadingView, ScrollCallback {
    void refreshDetail();
}
