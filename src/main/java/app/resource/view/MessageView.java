/*
 * Loading view contract that can also show a text message.
 */
package app.resource.view;

import app.view.BaseLoadingView;

public interface MessageView extends BaseLoadingView
{
    void showMessage(String message);
}
