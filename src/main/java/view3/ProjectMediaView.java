/*
 * Loading view with a root holder that shows a media count, a state text and its own visibility.
 */
package view3;

import app.view.LoadingView;
import app.view.RootViewHolder;

public interface  ProjectMediaView extends LoadingView, RootViewHolder {
    void showMediaCount(int count);
    void onMediaLoaded();

    void setMediaVisible(boolean visible);

    void showMediaState(boolean visible, String stateStr);
}
