/*
 * Contract for a list screen that can refresh its list, show content and switch tabs.
 */
package app.community.view;

import app.view.LoadingView;
import app.view.RootViewHolder;
import app.view.ScrollCallback;

public interface ListPageView extends LoadingView, ScrollCallback, RootViewHolder {
    void refreshList();

    void showContent();
    
    /**
     * Selects the tab at the given index.
     */
    void showTab(int index);}
