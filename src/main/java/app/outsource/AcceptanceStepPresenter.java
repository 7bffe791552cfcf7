/*
 * Keeps the editable list of acceptance phases for one project. The trace id comes from the
 * launching intent. initPhaseList installs the adapter with four default phases at 25, 50, 75 and
 * 100 percent. addStep and refreshPhases change the list and post its size on the app bus under
 * the same tag. submitAcceptance numbers the phases and sends them with the trial settings,
 * opening the service protocol screen when the response is accepted. phaseAdapter is created only
 * in initPhaseList, so that method must run before any other method here.
 */
package app.outsource;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.view.outsource_publish.ProjectPhaseAdapter;
import com.belvelix.cgxueba.view.outsource_publish.view.ServiceProtocolActivity;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import callback.ResponseCallback;
import app.common.CommonActions;
import app.project2.ProjectCheckPresenter;
import app.project.view.TagBaseView;
import app.util.ListUtils;

import java.io.Serializable;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.ProjectCheck;
import net.evmedor.retrofit.bean.req.ProjectPhase;
import net.evmedor.retrofit.bean.res.OutSourceProject;
import net.evmedor.retrofit.bean.res.UnCompletedProject;

public class AcceptanceStepPresenter extends FragmentPresenter {

    private final TagBaseView stepView;
    private final ProjectCheckPresenter model;

    private int projectTraceId;
    private ProjectPhaseAdapter phaseAdapter;

    public AcceptanceStepPresenter(TagBaseView view) {
        super(view);
        this.stepView = view;
        // The request helper receives the context and the view's lifecycle binding.
        model = new ProjectCheckPresenter(context, view.bindToLifecycle());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Defaults to 0 when the extra is absent. A serialized project then overrides it with its
        // base info's trace id, so the project wins when both extras are present.
        projectTraceId = intent.getIntExtra("projectTraceId", 0);
        Serializable data = intent.getSerializableExtra("projectData");
        if (data != null) {
            UnCompletedProject p = (UnCompletedProject) data;
            projectTraceId = p.getBaseInfo().getProjectTraceId();
        }
    }

    /**
     * 添加验收显示项
     */
    public void addStep() {
        // Flagged entries lose their wrong status before the add, and also when the list is
        // already full.
        phaseAdapter.clearWrongStatus();
        // Caps the list at five phases. With five entries nothing is added, but the current count
        // is still posted below.
        if (phaseAdapter.getItemCount() < 5) {
            ProjectPhase phase = new ProjectPhase();
            phase.setProjectTraceId(projectTraceId);
            phaseAdapter.addItem(phase);
            // Redraws the previously last row: after growing from 3 to 4 items, index 4 - 2 = 2 is
            // refreshed.
            if (phaseAdapter.getItemCount() > 1) {
                phaseAdapter.notifyItemChanged(phaseAdapter.getItemCount() - 2);
            }
        }
        AppDataManager.getInstance().post(
                "out_source_acceptance_step_nums_listener", phaseAdapter.getItemCount());
    }

    public void refreshPhases(List<ProjectPhase> phases) {
        // A null or empty list keeps the current phases and posts nothing. Otherwise the list is
        // replaced entirely, not merged.
        if (ListUtils.isNotEmpty(phases)) {
            phaseAdapter.clear();
            phaseAdapter.addAll(phases);
            AppDataManager.getInstance().post(
                    "out_source_acceptance_step_nums_listener", phaseAdapter.getItemCount());
        }
    }

    /**
     * Passes the adapter's item list as it stands; no index values are assigned here, unlike
     * submitAcceptance.
     */
    public ProjectCheck buildProjectCheck() {
        ProjectCheck projectCheck = new ProjectCheck();
        projectCheck.setProjectTraceId(projectTraceId);
        projectCheck.setPhases(phaseAdapter.getItems());
        return projectCheck;
    }

    public void initPhaseList(RecyclerView recyclerView) {
        recyclerView.setAdapter(phaseAdapter = new ProjectPhaseAdapter(context));
        ProjectPhase phase;
        phase = new ProjectPhase();
        phase.setProjectTraceId(projectTraceId);
        phase.setPercent(25);
        phase.setName("草稿");
        phaseAdapter.addItem(phase);

        phase = new ProjectPhase();
        phase.setProjectTraceId(projectTraceId);
        phase.setPercent(50);
        phase.setName("线稿");
        phaseAdapter.addItem(phase);

        phase = new ProjectPhase();
        phase.setProjectTraceId(projectTraceId);
        phase.setPercent(75);
        phase.setName("上色");
        phaseAdapter.addItem(phase);

        phase = new ProjectPhase();
        phase.setProjectTraceId(projectTraceId);
        phase.setPercent(100);
        phase.setName("终稿");
        phaseAdapter.addItem(phase);
    }

    public void submitAcceptance(int needTrial, float trialMoney) {
        // 设置上index
        for (ProjectPhase phase : phaseAdapter.getItems()) {
            // Each phase gets its list position as its index, e.g. 0 to 3 for the four defaults.
            phase.setIndex(phaseAdapter.getItems().indexOf(phase));
        }

        model.updateProjectCheck(
                projectTraceId,
                needTrial,
                trialMoney,
                phaseAdapter.getItems(),
                new ResponseCallback() {
                    @Override
                    public void onFinish() {
                        stepView.hideLoading();
                    }

                    @Override
                    public void onStart() {
                        stepView.showLoading();
                    }

                    @Override
                    public void onSuccess(Response data) {
                        // The protocol page opens only when handleResponseCode accepts the
                        // response. Loading is shown in onStart and hidden in onFinish.
                        if (CommonActions.handleResponseCode(context, data)) {
                            // 打开服务协议页面
                            ServiceProtocolActivity.startWithTraceId(context, projectTraceId);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        CommonActions.showNetworkError(context, errorMsg);
                    }
                }
        );
    }

    public int getStepCount() {
        // Returns the adapter's validateSteps result rather than the raw item count.
        return phaseAdapter.validateSteps();
    }
}
