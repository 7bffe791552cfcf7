/*
 * Backs the contractor-side detail screen of one outsourced project contract. It loads the
 * contract brief, shows phases in one adapter and the current phase's uploaded works in another,
 * and keeps the loaded brief in step with uploads and removals. The contract id comes from the
 * launching intent and onPrepare loads the brief; most other methods dereference project, so they
 * assume that load has succeeded. The presenter registers with the app event bus in its
 * constructor, handles finish-cooperation, upload-success and removal events on the main thread,
 * and edits project's in-memory lists directly.
 */
package app.outsource.work;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;

import app.bus.AppDataManager;

import app.common.CommonActions;

import app.project.callback.ProjectAttendView;

import app.project.presenter.ContractActionPresenter;

import app.util.ListUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.outsource.QueryFileInfo;
import com.belvelix.cgxueba.view.outsource_work.ApplicantUploadWorkBean;
import com.belvelix.cgxueba.view.outsource_work.ApplicantUploadAdapter;
import com.belvelix.cgxueba.view.outsource_work.AttendCheckPhaseAdapter;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.AttendCheckPhase;
import net.evmedor.retrofit.bean.res.AttendContributePhase;
import net.evmedor.retrofit.bean.res.ProjectBriefForAttendUser;
import net.evmedor.retrofit.bean.res.ResourceData;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;

import callback.ResponseCallback;

import json.JsonUtils;

/*
 * 承接方的外包项目详情
 */

public class OutSourceWorkDetailPresenter extends FragmentPresenter {
    private final ProjectAttendView attendView;
    private final ContractActionPresenter repository;
    /**
     * Created in the constructor and never reassigned, unlike workAdapter, which exists only after
     * setupAdapter.
     */
    private final ApplicantUploadAdapter uploadAdapter;
    private ProjectBriefForAttendUser project;
    private AttendCheckPhaseAdapter workAdapter;
    private int projectContractId;

    public OutSourceWorkDetailPresenter(ProjectAttendView view) {
        super(view);
        attendView = view;
        repository = new ContractActionPresenter(context, view.bindToLifecycle());
        uploadAdapter = new ApplicantUploadAdapter(context, view);
        // The @Subscribe methods below can run from this point until onDestroyed unregisters the
        // presenter.
        AppDataManager.getInstance().register(this);
    }

    public void clearList() {
        uploadAdapter.clear();
    }

    public int getProjectContractId() {
        return projectContractId;
    }

    public ProjectBriefForAttendUser getProject() {
        return project;
    }

    public int getItemCount() {
        return uploadAdapter != null ? uploadAdapter.getItemCount() : 0;
    }

    public void setupAdapter(RecyclerView recyclerView) {
        recyclerView.setAdapter(workAdapter = new AttendCheckPhaseAdapter(context));
        // Clicks are routed to onWorkStatusClick, which holds the guards and the highlight logic.
        workAdapter.setOnItemClickListener(((itemView, position) -> {
            onWorkStatusClick(itemView, position);
        }));
    }

    public void insertPhases(int position, List<AttendContributePhase> phases) {
        // The phases are copied into a new list, so later changes to the caller's list do not
        // reach the adapter.
        workAdapter.insertItems(position, new ArrayList<>(phases));
    }

    public void setEditable(boolean enabled) {
        uploadAdapter.setExpanded(enabled);
    }

    public void removeAt(int position) {
        // Only moves the adapter's selected position through setSelectedPosition.
        workAdapter.setSelectedPosition(position);
    }

    public void setupUploadAdapter(RecyclerView recyclerView) {
        recyclerView.setAdapter(uploadAdapter);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Defaults to 0 when the extra is absent. Both the load request and the finish-cooperation
        // handler compare against this value.
        projectContractId = intent.getIntExtra("projectContractId", 0);
    }

    @Override
    public void onPrepare() {
        loadProjectDetail();
    }

    @Override
    public void onDestroyed() {
        if (uploadAdapter != null)
            uploadAdapter.stopMonitoring();
        // Exceptions from unregister are swallowed so that super.onDestroyed still runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroyed();
    }

    @Subscribe(tags = {@Tag("out_source_finish_cooperation")}, thread = EventThread.MAIN_THREAD)
    public void finishCooperation(Integer contractId) {
        // Events for other contracts are ignored; the Integer argument is unboxed for the
        // comparison.
        if (projectContractId == contractId) {
            // Sets contract state 5 on the cached brief, then refreshes whichever pane is showing.
            // Attend state is shown when the highlighted phase is the selected one, otherwise that
            // phase's progress; the primary action is hidden either way.
            project.setContractState(5);
            if (workAdapter.getSelectedPosition() == workAdapter.getHighlightedPosition()) {
                attendView.showAttendState(project, true);
            } else {
                attendView.showProjectProgress(project, workAdapter.getHighlightedPosition());
            }
            attendView.hidePrimaryAction();
        }
    }

    @Subscribe(tags = {@Tag("out_source_applicant_remove_uploaded_img")}, thread = EventThread.MAIN_THREAD)
    public void removeUploadedImg(String path) {
        // In the trial step, works are matched by their original resource URL.
        if (project.isInTrialStep()) {
            if (ListUtils.isNotEmpty(project.getTrialProjectItem().getTrialWorks()))
                for (TopicAttachMultimedia attachMultimedia : project.getTrialProjectItem().getTrialWorks()) {
                    if (attachMultimedia.getOriginalResourceUrl().equals(path)) {
                        project.getTrialProjectItem().getTrialWorks().remove(attachMultimedia);
                        // Each loop stops right after its remove, because continuing a for-each
                        // over a list such as ArrayList after changing it throws
                        // ConcurrentModificationException.
                        break;
                    }
                }
        } else {
            AttendCheckPhase phase = project.getPhases().get(project.getCurrentPhaseIndex());
            try {
                // Outside the trial step, a numeric path is taken as a document file id; for
                // example, "57" removes the contribute file with id 57.
                int fileId = Integer.parseInt(path);
                if (ListUtils.isNotEmpty(phase.getContractPhase().getContrbuteFiles())) {
                    for (ResourceData resourceData : phase.getContractPhase().getContrbuteFiles()) {
                        if (resourceData.getFileId() == fileId) {
                            phase.getContractPhase().getContrbuteFiles().remove(resourceData);
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                // Reached when parsing fails, for example on a URL path, or when anything else in
                // the file branch throws. Works are then matched by original resource URL.
                if (ListUtils.isNotEmpty(phase.getContractPhase().getContrbuteWorks())) {
                    for (TopicAttachMultimedia attachMultimedia : phase.getContractPhase().getContrbuteWorks()) {
                        if (attachMultimedia.getOriginalResourceUrl().equals(path)) {
                            phase.getContractPhase().getContrbuteWorks().remove(attachMultimedia);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Subscribe(tags = {@Tag("out_source_applicant_upload_success")}, thread = EventThread.MAIN_THREAD)
    public void uploadSuccess(ApplicantUploadWorkBean uploadBean) {
        // Uploads are always added to the phase at getCurrentPhaseIndex, even during the trial
        // step.
        AttendCheckPhase phase = project.getPhases().get(project.getCurrentPhaseIndex());
        if (uploadBean.isDocument()) {
            ResourceData data = new ResourceData();
            data.setFileId(uploadBean.getFileId());
            data.setFilePath(uploadBean.getFilePath());
            data.setFileName(uploadBean.getFileName());
            // Converts bytes to megabytes: 3145728 bytes gives 3.0.
            data.setMomorySize(uploadBean.getFileLength() / 1024f / 1024f);
            data.setProjectTraceId(uploadBean.getProjectTraceId());
            // The list is created on first use, so the add below also works on a brief whose JSON
            // lacked it.
            if (phase.getContractPhase().getContrbuteFiles() == null) {
                phase.getContractPhase().setContrbuteFiles(new ArrayList<>());
            }
            phase.getContractPhase().getContrbuteFiles().add(data);
        } else {
            if (phase.getContractPhase().getContrbuteWorks() == null) {
                phase.getContractPhase().setContrbuteWorks(new ArrayList<>());
            }
            phase.getContractPhase().getContrbuteWorks().add(uploadBean.getMedia());
        }
    }

    private void loadProjectDetail() {
        repository.loadProjectBriefForAttendUser(projectContractId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    project = JsonUtils.fromJson(response.getData(), ProjectBriefForAttendUser.class);
                    if (project != null) {
                        if (project.isInTrialStep()) {
                            // The upload adapter's source type comes from the contribute id of the
                            // trial item or of the current phase.
                            uploadAdapter.setSourceType(project.getTrialProjectItem().getContributeId());
                        } else {
                            uploadAdapter.setSourceType(project.getPhases().get(project.getCurrentPhaseIndex()).getContributeId());
                        }
                        // The loaded brief is handed to the view through onProjectQuit; a null
                        // parse leaves the view unchanged.
                        attendView.onProjectQuit(project);
                    }
                } else {
                    // Any rejected code, like a network failure, resets the step to 0.
                    attendView.onStepChanged(0);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                CommonActions.showNetworkError(context, errorMsg);
                attendView.onStepChanged(0);
            }
        });
    }

    public void submitEvaluation(int score, String evaluation) {
        repository.appraiseProjectUser(projectContractId, score, evaluation, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    //计算总阶段已完成的金额
                    float finishedMoney = 0;
                    // Example: phases paying 100 and 250.5 give finishedMoney 350.5; every phase
                    // is summed whatever its state.
                    for (AttendContributePhase phase : project.getPhases()) {
                        finishedMoney += phase.getPayMoney();
                    }
                    // Marks the cached brief as finished before the evaluation is shown.
                    project.setFinish(true);
                    attendView.showEvaluation(project.getEvalution(), finishedMoney);
                } else {
                    // The server message is shown only for the message result code
                    // (CommonActions.isMessageCode). The same rule applies in confirmReceipt.
                    if (CommonActions.isMessageCode(response.getResultCode())) {
                        attendView.showShortToast(response.getData());
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                CommonActions.showNetworkError(context, errorMsg);
            }

            @Override
            public void onStart() {
                attendView.showLoading();
            }

            @Override
            public void onComplete() {
                attendView.hideLoading();
            }
        });
    }

    public void confirmReceipt() {
        //确认收款
        int contractPhaseId;
        // The target phase id comes from the trial item during the trial step, and otherwise from
        // the current phase's contract phase.
        if (project.isInTrialStep()) {
            contractPhaseId = project.getTrialProjectItem().getContractPhaseId();
        } else {
            contractPhaseId = project.getPhases().get(project.getCurrentPhaseIndex()).getContractPhase().getContractPhaseId();
        }
        repository.loadHadReceivedMoney(contractPhaseId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // On success, the entry at the current phase index gets state 1 and the
                    // received-money flag, and then the view is refreshed.
                    project.getPhases().get(project.getCurrentPhaseIndex()).setState(1);
                    project.getPhases().get(project.getCurrentPhaseIndex()).setHadReciveMoney(true);
                    attendView.onRefreshComplete();
                } else {
                    if (CommonActions.isMessageCode(response.getResultCode())) {
                        attendView.showShortToast(response.getData());
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                CommonActions.showNetworkError(context, errorMsg);
            }

            @Override
            public void onStart() {
                attendView.showLoading();
            }

            @Override
            public void onComplete() {
                attendView.hideLoading();
            }
        });
    }

    private void onWorkStatusClick(View itemView, int position) {
        // Guards, in order: rapid repeat clicks, positions for which isSelectable returns true,
        // the row already highlighted, and, when nothing is highlighted, the selected row itself.
        if (requestGuard.isFastClick("workStatusAdapter click item")) {
            return;
        }
        if (workAdapter.isSelectable(position)) {
            return;
        }
        if (workAdapter.getHighlightedPosition() == position) {
            return;
        }
        if (workAdapter.getHighlightedPosition() == -1 && workAdapter.getSelectedPosition() == position) {
            return;
        }
        // The old highlight is kept so that its row can be rebound after the change.
        int beforePosition = workAdapter.getHighlightedPosition();
        workAdapter.setHighlightedPosition(position);
        // The "ChangeCheckIndex" payload requests a partial rebind of the new, selected and
        // previous rows, so each of them reflects the moved highlight.
        workAdapter.notifyItemChanged(position, "ChangeCheckIndex");
        workAdapter.notifyItemChanged(workAdapter.getSelectedPosition(), "ChangeCheckIndex");
        workAdapter.notifyItemChanged(beforePosition, "ChangeCheckIndex");

        // Records the checked phase on the brief before the view reads it.
        project.setCheckPhaseIndex(position);
        if (workAdapter.getSelectedPosition() == position) {
            // Clicking the selected phase shows the attend state; any other phase shows that
            // phase's progress.
            attendView.showAttendState(project, true);
        } else {
            attendView.showProjectProgress(project, position);
        }
    }

    private void addUploadedItem(String path, int type) {
        ApplicantUploadWorkBean uploadWorkBean = new ApplicantUploadWorkBean();
        uploadWorkBean.setData(path, type, true, path, project.getProjectTraceId());
        uploadAdapter.addItem(uploadWorkBean);
        // Each added item restarts the upload queue, so addImages calls startNextUpload once per
        // image, while addDocuments calls it once after queuing all files.
        uploadAdapter.startNextUpload();
    }

    public void addImages(ArrayList<UploadImageItem> imageItems) {
        if (ListUtils.isNotEmpty(imageItems)) {
            for (UploadImageItem imageItem : imageItems) {
                // getUrlOrResId is converted with String.valueOf, so a resource id travels as its
                // decimal text.
                addUploadedItem(String.valueOf(imageItem.getUrlOrResId()), imageItem.getImageType());
            }
        }
    }

    public void addDocuments(ArrayList<QueryFileInfo> fileInfos) {
        if (ListUtils.isNotEmpty(fileInfos)) {
            for (QueryFileInfo fileInfo : fileInfos) {
                ApplicantUploadWorkBean uploadWorkBean = new ApplicantUploadWorkBean();
                uploadWorkBean.setData(fileInfo);
                // Documents are flagged as both document and local file before they are queued.
                uploadWorkBean.setDocument(true);
                uploadWorkBean.setLocalFile(true);
                uploadAdapter.addItem(uploadWorkBean);
            }
            uploadAdapter.startNextUpload();
        }
    }

    public void addImageWork(String mediaId) {
        if (!TextUtils.isEmpty(mediaId))
            addUploadedItem(mediaId, 1);
    }

    public void addDocumentWork(String fileId) {
        if (!TextUtils.isEmpty(fileId))
            addUploadedItem(fileId, 0);
    }

    public void addPhase(AttendContributePhase phase) {
        workAdapter.addItem(phase);
    }

    public void addResources(List<ResourceData> resourceDatas) {
        // There is no empty check here, so an empty list still calls startNextUpload once.
        for (ResourceData resourceData : resourceDatas) {
            ApplicantUploadWorkBean uploadWorkBean = new ApplicantUploadWorkBean();
            uploadWorkBean.setData(resourceData);
            uploadWorkBean.setDocument(true);
            uploadAdapter.addItem(uploadWorkBean);
        }
        uploadAdapter.startNextUpload();
    }

    public void addMultimediaWorks(List<TopicAttachMultimedia> medias) {
        for (TopicAttachMultimedia media : medias) {
            ApplicantUploadWorkBean uploadWorkBean = new ApplicantUploadWorkBean();
            uploadWorkBean.setData(media, project.getProjectTraceId());
            // Each item's net back URL is set to the media's original resource URL, the same URL
            // that removeUploadedImg matches against.
            uploadWorkBean.getMedia().setNetBackUrl(media.getOriginalResourceUrl());
            uploadAdapter.addItem(uploadWorkBean);
        }
        uploadAdapter.startNextUpload();
    }
}
