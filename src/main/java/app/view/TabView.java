package app.view;

/**
 * Tab screen contract. It adds tab show, hide, select and count operations to the loading, scroll
 * and root-view callbacks.
 */
public interface TabView extends LoadingView, ScrollCallback, RootViewHolder {
    void hideTabs();
    void selectTab(int position);
    void setTabCount(int count);
    void showTabs();
}
