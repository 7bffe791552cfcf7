package app.project.callback;

import app.base.PageView;

import net.evmedor.retrofit.bean.res.Evalution;
import net.evmedor.retrofit.bean.res.ProjectBriefForAttendUser;

/**
 * Page callbacks for a project the user takes part in: its state, progress by phase, the
 * evaluation once it is finished, quitting and the current step.
 */
public interface ProjectAttendView extends PageView {

    void showAttendState(ProjectBriefForAttendUser project, boolean isTaPage);

    void onProjectQuit(ProjectBriefForAttendUser project);

    void showProjectProgress(ProjectBriefForAttendUser project, int showIndex);

    void hidePrimaryAction();

    void showEvaluation(Evalution evalution, float totalPay);

    void onRefreshComplete();

    void onStepChanged(int step);
}
