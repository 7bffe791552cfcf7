/*
 * Paged progress view that sets network-error visibility and the page index.
 */
package app.video.view;

import app.base.PageView;

public interface CourseProgressView extends PageView {

    void setNetErrorVisibility(int progress);

    void setPageIndex(int pageIndex);
}
