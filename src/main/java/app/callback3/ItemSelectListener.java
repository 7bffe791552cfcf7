/*
 * Callback for a page view that reacts when an item is selected by its position.
 */
package app.callback3;

import app.base.PageView;

public interface ItemSelectListener extends PageView {
    void onItemSelected(int position);
}
