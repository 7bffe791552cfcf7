package app.project.callback;

import app.view.RootViewHolder;

import event.PaymentInfo;

import net.evmedor.retrofit.bean.res.ProjectBriefForCreateUser;

/**
 * Page callbacks for a project the user publishes: the created project, the current step, a
 * successful creation and the payment step that follows.
 */
public interface ProjectCreateView extends RootViewHolder {

    void onStepChanged(int currentStep);

    void onCreateSuccess();

    void intoNextStep(PaymentInfo paymentInfo);

    void showCreatedProject(ProjectBriefForCreateUser item);
}
