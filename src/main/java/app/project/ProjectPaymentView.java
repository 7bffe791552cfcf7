/*
 * Callbacks a project payment page implements to show loading, a contract payment, pictures,
 * errors and status changes.
 */
package app.project;

import app.base.PageView;

import net.evmedor.retrofit.bean.res.ProjectContractPayment;

public interface ProjectPaymentView extends PageView {

    void showLoading();

    void showPayment(ProjectContractPayment payment);

    void showPictures();

    void showError();

    void showStatus(int newStatus);

}
