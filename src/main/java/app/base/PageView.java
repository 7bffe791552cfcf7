package app.base;

import app.lifecycle.LifecycleTransformer;

/**
 * Operations a presenter may call on the page that owns it.
 */
public interface PageView {

    void showLoading();

    boolean isHiddenState();

    <T> LifecycleTransformer<T> lifecycle();

    void finish();

    void hideLoading();

    /**
     * Toast短提示
     */
    void showShortToast(String msg);
}
