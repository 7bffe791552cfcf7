package app.view;

import app.base.PageView;

/**
 * Page view that also receives page-selection and scroll-offset events.
 */
public interface ScrollCallback extends PageView {
    void setNetErrorVisibility(int visibility);

    void setNoResultVisibility(int visibility);
}
