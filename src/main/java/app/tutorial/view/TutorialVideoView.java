package app.tutorial.view;

import app.base.PageView;

/**
 * The list of tutorial videos sent by a notification: its loading, refresh and share button.
 */
public interface TutorialVideoView extends PageView {
    void loadMore(boolean next);

    void setRightVisibility(int visibility);

    void finishRefresh();

    void setRightEnabled(boolean enabled);
}
