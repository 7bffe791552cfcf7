/*
 * Paged course list view that adds a sort order and an empty state.
 */
package app.video.view;

import app.base.PageView;

public interface CourseListView extends PageView {

    void setSortOrder(int order);

    void showEmptyView();
}
