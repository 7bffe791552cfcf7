package app.view;

import app.base.PageView;

/**
 * Page view that shows or hides its network-error and no-result views.
 */
public interface ScrollCallback extends PageView {
    void setNetErrorVisibility(int visibility);

    void setNoResultVisibility(int visibility);
}
