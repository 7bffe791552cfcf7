package app.views;

import app.base.PageView;

/**
 * The list of past competitions: its loading and error states.
 */
public interface CompetitionView extends PageView {
    void showLoading(int visibility);

    void showNetError(int visibility);
}
