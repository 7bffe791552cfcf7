/*
 * Drives a project detail screen. The project id comes from a deep link or from intent extras, and
 * an EditProject passed in the extras is shown directly instead of fetching the project, its share
 * info and recommended projects. bindProject fans project data out to the attendee, phase, media
 * and resource adapters, and recommendations fill their own list. User actions submit a follow-up
 * application, toggle collection and post the change on the app bus, or end recruitment, each
 * showing loading during the call. The setup methods must supply RecyclerViews before onPrepare
 * binds any data.
 */
package app.melbelor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource.AvatarListAdapter;
import com.belvelix.cgxueba.view.outsource.OutSourceProjectAdapter;
import com.belvelix.cgxueba.view.outsource.ProjectPhaseAdapter;
import com.belvelix.cgxueba.view.outsource.ResourceDownloadAdapter;
import com.belvelix.cgxueba.view.outsource.view.MelbeLorActivity;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;

import app.common.CommonActions;
import app.base.FragmentPresenter;
import event.CollectEvent;
import json.JsonUtils;
import callback.ResponseCallback;
import app.project.ProjectDetailView;
import app.util.ListUtils;
import util.ScreenUtils;
import app.util2.DownloadHelper;

import app.bus.AppDataManager;

import community.detail.MultimediaAdapter;

import app.community.reply3.ReplyPublisher;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.EditProject;
import net.evmedor.retrofit.bean.res.OutSourceProjectList;
import net.evmedor.retrofit.bean.res.Project;
import net.evmedor.retrofit.bean.res.ShareModel;

import outsourcing.OutsourceProjectPresenter;

public class ProjectDetailPresenter extends FragmentPresenter {
    private final ProjectDetailView view;
    private final OutsourceProjectPresenter repository;
    /**
     * Set only when the intent has no data URI and carries an editProject extra; when set,
     * onPrepare skips all network loading.
     */
    private EditProject editProject;
    private int projectId;
    /**
     * Filled asynchronously by loadShareModel and stays null until a share request succeeds.
     */
    private ShareModel shareModel;

    private Project project;

    /********* View *********/
    private AvatarListAdapter attendUserAdapter;
    private MultimediaAdapter picAdapter;
    private ResourceDownloadAdapter resourceAdapter;
    private ProjectPhaseAdapter phaseAdapter;
    private OutSourceProjectAdapter recommendAdapter;

    /**
     * When the model is missing this starts a request but still returns null at once, because the
     * callback fills the field later; only a later call sees the value.
     */
    public ShareModel getShareModel() {
        if (null == shareModel)
            loadShareModel();
        return shareModel;
    }

    public void setupAttendUsers(RecyclerView list) {
        attendUserAdapter = new AvatarListAdapter(context);
        list.setAdapter(attendUserAdapter);
    }

    public void setupResourceList(RecyclerView list) {
        resourceAdapter = new ResourceDownloadAdapter(context);
        list.setAdapter(resourceAdapter);
    }

    public void setupMediaList(RecyclerView list) {
        picAdapter = new MultimediaAdapter(context);
        picAdapter.setImageWidth(ScreenUtils.getScreenWidth((Activity) context) - context.getResources().getDimensionPixelSize(R.dimen.obj_divider));
        list.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(this::onMediaItemClick);
    }

    public void setupPhaseList(RecyclerView list) {
        phaseAdapter = new ProjectPhaseAdapter(context);
        list.setAdapter(phaseAdapter);
    }

    public void setupRecommendList(RecyclerView list) {
        recommendAdapter = new OutSourceProjectAdapter(context);
        list.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(this::onRecommendItemClick);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A data URI takes precedence: the id comes from its id query parameter, e.g. ?id=42 gives
        // 42, and the extras are ignored, so editProject stays unset for deep links. A blank
        // parameter leaves projectId unchanged, and a non-numeric one makes parseInt throw
        // NumberFormatException.
        Uri uri = intent.getData();
        if (uri != null) {
            String queryId = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(queryId))
                projectId = Integer.parseInt(queryId);
        } else {
            // Without a URI, a missing id extra yields 0.
            projectId = intent.getIntExtra("id", 0);
            editProject = (EditProject) intent.getSerializableExtra("editProject");
        }
    }

    @Override
    public void onPrepare() {
        // Edit mode copies the passed data into a fresh Project and binds it without loading share
        // info, details or recommendations.
        if (editProject != null) {
            project = new Project();
            project.copyData(editProject);
            bindProject();
        } else {
            loadShareModel();
            loadProjectDetail();
        }
    }

    @Override
    public void onDestroyed() {
        if (recommendAdapter != null) {
            // Guarded because setupRecommendList may never have run.
            recommendAdapter.unregister();
        }
        super.onDestroyed();
    }

    @Override
    public void onPaused() {
        super.onPaused();
        // Cancels all DownloadHelper downloads whenever the screen pauses, not only when it is
        // destroyed.
        DownloadHelper.cancelAll();
    }

    /**
     * Requires phaseAdapter, picAdapter and resourceAdapter to be set up; attendUserAdapter is the
     * only optional one. Phases are always added, while media and resources are added, and their
     * sections revealed, only when non-empty.
     */
    private void bindProject() {
        view.showProject(project);
        if (attendUserAdapter != null) {
            // only the first 7 attendees are shown
            if (project.getAttendUsers().size() > 7)
                attendUserAdapter.addAll(project.getAttendUsers().subList(0, 7));
            else attendUserAdapter.addAll(project.getAttendUsers());
        }
        phaseAdapter.addAll(project.getCheckInfo().getPhases());
        if (ListUtils.isNotEmpty(project.getBaseInfo().getMedia())) {
            picAdapter.addAll(project.getBaseInfo().getMedia());
            view.showImageList();
        }

        if (ListUtils.isNotEmpty(project.getBaseInfo().getResource())) {
            resourceAdapter.addAll(project.getBaseInfo().getResource());
            view.showError();
        }
    }

    private void loadProjectDetail() {
        // On an accepted response the project is parsed and bound, and only then are
        // recommendations requested by its trace id, so recommendations never load for a rejected
        // detail response.
        repository.getProjectInfo(projectId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    project = JsonUtils.fromJson(response.getData(), Project.class);
                    bindProject();
                    loadRecommend(project.getBaseInfo().getProjectTraceId());
                }
            }

            @Override
            public void onStart() {
                view.showLoading();
                // The status view is hidden during the request and shown again in onFinish only if
                // success is false.
                view.showStatus(View.GONE);
            }

            @Override
            public void onFinish() {
                view.hideLoading();
                if (!success) {
                    view.showStatus(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        });
    }

    private void loadRecommend(int projectTraceId) {

        // Failures are ignored; the list stays empty, and refreshProject runs only when at least
        // one recommended project arrives.
        repository.getRecommendProjects(projectTraceId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // The anonymous TypeToken subclass captures List<OutSourceProjectList>, so the
                    // JSON helper can build typed elements despite generic erasure.
                    List<OutSourceProjectList> list = JsonUtils.fromJsonType(response.getData(), new TypeToken<List<OutSourceProjectList>>() {
                    });
                    if (ListUtils.isNotEmpty(list)) {
                        recommendAdapter.addAll(list);
                        view.refreshProject();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    private void loadShareModel() {
        // Uses the same projectId as the detail request; a failed or rejected response leaves
        // shareModel null.
        repository.getShareInfo(projectId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    shareModel = JsonUtils.fromJson(response.getData(), ShareModel.class);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    private void onMediaItemClick(View view, int pos) {
        if (requestGuard.isFastClick("img item click"))
            return;
        // The viewer list is built from the project's media, so pos must index that list.
        PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.toUploadItems(project.getBaseInfo().getMedia()), pos, (byte) 0);
    }

    public void submitFollowUp(String message) {
        // Needs a loaded project for the trace id. An accepted response calls showEmpty;
        // otherwise, when the result code is a message code, the response data is shown as a short
        // toast.
        repository.applyForProject(project.getBaseInfo().getProjectTraceId(), message, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    view.showEmpty();
                } else if (CommonActions.isMessageCode(response.getResultCode())) {
                    view.showShortToast(response.getData());
                }
            }

            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        });
    }

    public void toggleCollect() {
        // Requests the inverse of the current isHasCollections flag. The flag is not changed here,
        // so the event posted on success reads the same inverse: if the project is currently
        // collected (true), the request asks for false and the event reports collected as false.
        repository.collectProject(projectId, !project.getProjectCreateUserInfo().isHasCollections(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    CollectEvent collectEvent = new CollectEvent();
                    collectEvent.setProjectId(projectId);
                    collectEvent.setCollected(!project.getProjectCreateUserInfo().isHasCollections());
                    // Posted on the app bus under the change_collect_out_source key, carrying the
                    // project id and the new state.
                    AppDataManager.getInstance().post("change_collect_out_source", collectEvent);
                }
            }

            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        });
    }

    public void deleteProject() {


        // Calls finishRecruitBySecurityManager with the project's trace id, not projectId; an
        // accepted response triggers onProjectWithdrawn.
        repository.finishRecruitBySecurityManager(project.getBaseInfo().getProjectTraceId(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    view.onProjectWithdrawn();
                }
            }

            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        });
    }

    private void onRecommendItemClick(View view, int pos) {
        // The fast-tap guard uses its own key here; the tapped item's project id opens a new
        // MelbeLorActivity.
        if (requestGuard.isFastClick("mRecommendAdapter click item"))
            return;
        OutSourceProjectList bean = recommendAdapter.getItem(pos);
        MelbeLorActivity.start(context, bean.getProjectId());
    }

    public ProjectDetailPresenter(ProjectDetailView view) {
        super(view);
        this.view = view;
        // The repository is tied to the view's lifecycle binding.
        this.repository = new OutsourceProjectPresenter(context, view.bindToLifecycle());
    }

    public EditProject getEditProject() {
        return editProject;
    }

    /**
     * Edit mode is exactly editProject being non-null.
     */
    public boolean isEditMode() {
        return editProject != null;
    }

    /**
     * Null until a detail load succeeds or edit mode copies data in onPrepare.
     */
    public Project getProject() {
        return project;
    }

    /**
     * 0 when neither the URI nor the extras supplied an id.
     */
    public int getProjectId() {
        return projectId;
    }
}
