/*
 * A page view that is told a page's position when that page is selected.
 */
package view2;

public interface SelectablePageView extends app.base.PageView {

    void onPageSelected(int position);
}
