/*
 * Reply list with loading states: shows reply count and position, and hides the reply box.
 */
package app.list.view;

import android.view.View;

import app.view.LoadingView;

public interface ReplyView extends LoadingView {

    void setReplyCount(int count);

    void hideReplyBox();

    View getRootView();

    void setReplyPosition(int position);
}
