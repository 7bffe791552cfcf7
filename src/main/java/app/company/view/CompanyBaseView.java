/*
 * Marker interface that adds no methods to PageView.
 */
package app.company.view;

import app.base.PageView;

public interface CompanyBaseView extends PageView {
}
