/*
 * Names ScrollCallback support for these views and declares nothing further.
 */
package app.view.outsource;

import app.view.ScrollCallback;

public interface OutsourceBaseView extends ScrollCallback{
}
