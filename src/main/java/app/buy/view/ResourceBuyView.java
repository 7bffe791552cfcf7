package app.buy.view;

import app.view.LoadingView;
import app.view.ScrollCallback;

/**
 * Resource purchase screen: loading and scroll callbacks plus the price display.
 */
public interface ResourceBuyView extends LoadingView, ScrollCallback {

    void hideLoading3();

    void showPrice(boolean canDownload, float price);
}
