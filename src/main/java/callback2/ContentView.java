/*
 * Callbacks a presenter uses to drive a list page: refreshing, error, empty state, navigation and
 * messages.
 */
package callback2;

import android.content.Intent;

import app.base.PageView;

public interface ContentView extends PageView {

    void refreshList();

    void showError(String msg);

    void showEmpty();

    void openPage(Intent intent);

    void showMessage(String msg);
}
