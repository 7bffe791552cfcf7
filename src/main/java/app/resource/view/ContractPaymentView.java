/*
 * Page contract for showing a contract payment and a comment count.
 */
package app.resource.view;

import app.base.PageView;

import net.evmedor.retrofit.bean.res.ProjectContractPayment;

public interface ContractPaymentView extends PageView
{
    void showContractPayment(ProjectContractPayment pay);

    void showCommentCount(int count);
}
