/*
 * Loading view for project feedback that can show a titled dialog.
 */
package app.project.view;

import app.view.BaseLoadingView;

/**
 * 项目反馈view
 */
public interface ProjectFeedbackView extends BaseLoadingView{

    void showDialog(String title, String content);
}
