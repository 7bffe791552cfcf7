/*
 * Declares nothing of its own and only inherits ScrollCallback's contract.
 */
package view;

import app.view.ScrollCallback;

public interface CommonView extends ScrollCallback {
}
