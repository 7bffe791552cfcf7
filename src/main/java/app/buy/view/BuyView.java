/*
 * Screen a purchase flow drives: it shows the total and pay amounts, pay method, balance, the
 * resource, course or VIP item being bought, loading state, progress counts and payment result,
 * and dismisses its dialog.
 */
package app.buy.view;

import com.belvelix.cgxueba.view.buy.bean.BuyCourseInfo;
import com.belvelix.cgxueba.view.buy.bean.BuyResourceInfo;
import com.belvelix.cgxueba.view.buy.bean.BuyVipInfo;

import app.base.PageView;

public interface BuyView extends PageView {

    void showAmounts(float totalAmount, float payAmount);

    void showPayMethod(int payMethod);

    void showResourceInfo(BuyResourceInfo model);

    void showCourseInfo(BuyCourseInfo info);

    void showBalance(boolean canUse, float balance);

    void setLoading(boolean loading);

    void showPayResult(int payMethod);

    void dismissDialog();

    void showProgress(int totalCount, int successCount);

    void showVipInfo(BuyVipInfo res);
}
