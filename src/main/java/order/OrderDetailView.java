/*
 * Page callbacks that show a loaded order's details and its status code.
 */
package order;

import app.base.PageView;

import net.evmedor.retrofit.bean.res.OrderDetailedInfo;

public interface OrderDetailView extends PageView {

    void showOrderDetail(OrderDetailedInfo bean);

    void showStatus(int status);
}
