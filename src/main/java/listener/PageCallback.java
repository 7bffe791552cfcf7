/*
 * Page view callbacks for item selection, refresh and loading a numbered next page.
 */
package listener;

import app.base.PageView;

/**
 * <p>Description: 页面事件回调。</p>
 */
public interface PageCallback extends PageView {

  void onItemSelected(int position);

  void onRefresh();

  void onLoadMore(int newPage);
}
