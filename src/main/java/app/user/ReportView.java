/*
 * Report page view; adds nothing to the root view holder contract.
 */
package app.user;

import app.view.RootViewHolder;

public interface ReportView extends RootViewHolder {
}
