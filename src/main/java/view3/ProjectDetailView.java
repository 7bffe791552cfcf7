/*
 * Loading, scroll-aware view showing a project name and shared flag, with visibility and reload
 * hooks.
 */
package view3;

import app.view.LoadingView;
import app.view.ScrollCallback;

public interface ProjectDetailView extends LoadingView, ScrollCallback{
    void showProjectInfo(String projectName, boolean shared);
    void onProjectLoaded();

    void setProjectVisible(boolean visible);

    void refreshProject();
}
