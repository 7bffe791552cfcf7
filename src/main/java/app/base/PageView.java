/*
 * Contract a page offers its presenter: loading and toast display, a hidden-state check, an
 * RxLifecycle transformer and finish.
 */
package app.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface PageView {

    void showLoading();

    boolean isHiddenState();

    <T> LifecycleTransformer<T> bindToLifecycle();

    void finish();

    void hideLoading();

    /**
     * Toast短提示
     */
    void showShortToast(String msg);
}
