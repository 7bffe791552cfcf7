/*
 * A marker for share pages; it adds no methods to PageView.
 */
package app.view2;

import app.base.PageView;

public interface ShareView extends PageView {
}
