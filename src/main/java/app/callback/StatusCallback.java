/*
 * Extends ViewCallback with a reset-and-refresh call and a per-position checked setter.
 */
package app.callback;

public interface StatusCallback extends ViewCallback {
    void resetAndRefresh();

    void setItemChecked(int position, boolean checked);
}
