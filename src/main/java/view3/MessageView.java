/*
 * Page view that can also display a text message passed to it.
 */
package view3;

import app.base.PageView;

public interface MessageView extends PageView {
    void showMessage(String msg);
}
