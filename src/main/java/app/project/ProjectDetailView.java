/*
 * Callbacks a project detail page implements for loading, showing a project or its status, empty
 * and error states, and withdrawal.
 */
package app.project;

import app.base.PageView;

import net.evmedor.retrofit.bean.res.Project;

public interface ProjectDetailView extends PageView {

    void showLoading();

    void showStatus(int newStatus);

    void showProject(Project project);

    void showEmpty();

    void showError();

    void hideLoading();

    void refreshProject();

    void showImageList();

    void onProjectWithdrawn();

}
