package app.buy.view;

import app.base.PageView;

/**
 * Coupon choice screen: the list's error, empty and finished states, the bottom bar, and the price
 * display.
 */
public interface ResourceBuyView extends PageView {

    void setNetErrorVisibility(int visibility);

    void setNoResultVisibility(int visibility);

    void showEmpty();

    void showBottomFunction();

    void showPrice(boolean canDownload, float price);
}
