/*
 * View contract for a course comment screen: loading UI, a root view, and a comment toggle.
 */
package course;

import app.view.BaseLoadingView;
import app.view.RootViewHolder;

public interface CourseCommentView extends RootViewHolder, BaseLoadingView {
    boolean isCommentEnabled();

    void setCommentEnabled(boolean flag);

    void showComments();
}
