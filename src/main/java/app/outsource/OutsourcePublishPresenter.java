/*
 * Drives the screen that edits an outsourcing project. It takes an EditProject from the intent or
 * loads it by id. It then fills the inherited media list, the document list and the view from it.
 * On save it writes form values back into the same project object, numbers the phases, drops media
 * and documents the user removed, and sends the edit. After an accepted edit, cached media are
 * uploaded as attachments through ReplyPublisher before the screen closes. Document uploads run
 * through FileUploader; its listener reports creation, progress and failure to the document
 * adapter, and app-bus events start, resume or cancel them. The init*Adapter methods must run
 * before onPrepare, saveProject or any event that touches the adapters.
 */
package app.outsource;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.outsource.QueryFileInfo;
import com.belvelix.cgxueba.view.outsource_publish.UploadDocBean;
import com.belvelix.cgxueba.view.outsource_publish.ProjectPhaseAdapter;
import com.belvelix.cgxueba.view.outsource_publish.IdentityTagNameAdapter;
import com.belvelix.cgxueba.view.outsource_publish.UploadDocAdapter;

import util.FileTypeUtils;
import app.util.FileUtils;
import app.util.AppHelper;
import app.util.ListUtils;

import event.ReplyEvent;

import java.util.ArrayList;
import java.util.List;

import app.util2.UploadCache;
import app.util2.Dialogs;
import app.util2.FileUploader;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.ProjectPhase;
import net.evmedor.retrofit.bean.res.EditProject;
import net.evmedor.retrofit.bean.res.IdentityTagItem;
import net.evmedor.retrofit.bean.res.OutSourceProject;
import net.evmedor.retrofit.bean.res.ResourceData;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;

import app.community.reply3.ReplyPublisher;

import app.project.view.ProjectTagView;

import app.project2.EditProjectPresenter;

import app.session.UserSession;

import app.bus.AppDataManager;

import app.common.CommonActions;

import app.community.ImagePickerHelper;

import callback.ResponseCallback;

import json.JsonUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class OutsourcePublishPresenter extends ImagePickerHelper {

    private final ProjectTagView publishView;
    private final EditProjectPresenter model;
    private final FileUploader uploader;
    private final ReplyPublisher fileCreator;

    /**
     * Comes from the intent or from loadProject. saveProject and the uploader listener mutate it
     * in place, so edits accumulate on the same object.
     */
    private EditProject project;
    private int projectId;
    private IdentityTagNameAdapter tagAdapter;
    private ProjectPhaseAdapter phaseAdapter;
    private UploadDocAdapter docAdapter;
    /**
     * Together with tagsLoading, guards loadTags: tagsLoading blocks overlapping requests, and
     * tagsLoaded blocks any request after one has been accepted.
     */
    private boolean tagsLoaded;
    private boolean tagsLoading;

    public OutsourcePublishPresenter(ProjectTagView view) {
        super(view);
        // Sets the inherited maxCount to 5 for this screen.
        maxCount = 5;
        this.publishView = view;
        model = new EditProjectPresenter(context, view.bindToLifecycle());
        uploader = new FileUploader(context, view);
        uploader.setListener(new FileUploader.UploadListener(){
            @Override
            public void onCreated(String filePath, int fileId, int fileType) {
                // Each created file's id is stored as the project's new trace id. The document row
                // matching filePath is then marked with that id and type.
                project.setNewProjectTraceId(fileId);
                docAdapter.markCreatedForService(filePath,fileId,fileType);
            }

            @Override
            public void onCreateFailed(String result) {
                // A failed creation pauses the matching row, just as a failed transfer does.
                docAdapter.pauseUpload(result);
            }

            @Override
            public void onProgress(String result, int progress) {
                docAdapter.updateUploadProgress(result, progress);
            }

            @Override
            public void onNoData(String result) {
                // When there is no data to send, the row shows 100 percent progress.
                docAdapter.updateUploadProgress(result, 100);
            }

            @Override
            public void onFailure(String result) {
                docAdapter.pauseUpload(result);
            }
        });
        fileCreator = new ReplyPublisher(context, view);
        // Only the publish-complete callback is overridden. It ends the save flow after the
        // attachments are uploaded, mirroring the no-media branch of saveProject.
        fileCreator.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
            
            @Override
            public void onPublished(ReplyEvent publishResult) {
                publishView.hideLoading();
                publishView.showShortToast(context.getString(R.string.text_pub_success));
                publishView.finish();
            }
        });
        // Registration lets the @Subscribe methods receive app-bus events; onDestroyed
        // unregisters.
        AppDataManager.getInstance().register(this);
    }

    private void fillFromProject() {
        // Needs a non-null project with base info. Media and documents are appended to whatever
        // the adapters already hold.
        publishView.showProject(project);
        // 初始化媒体信息
        List<TopicAttachMultimedia> medias = project.getBaseInfo().getMedia();
        fillMedia(medias);
        // 初始化文件信息
        List<ResourceData> docs = project.getBaseInfo().getResource();
        fillResources(docs);
    }

    private void fillResources(List<ResourceData> docs) {
        // A null or empty list adds nothing. Otherwise each resource is wrapped in an
        // UploadDocBean and all are appended in one call.
        if (ListUtils.isNotEmpty(docs)) {
            List<UploadDocBean> beans = new ArrayList<>();
            UploadDocBean uploadDocBean;
            for (ResourceData data : docs) {
                uploadDocBean = new UploadDocBean();
                uploadDocBean.setData(data);
                beans.add(uploadDocBean);
            }
            docAdapter.addAll(beans);
        }
    }

    private void fillMedia(List<TopicAttachMultimedia> medias) {
        if (ListUtils.isNotEmpty(medias)) {
            ArrayList<UploadImageItem> items = new ArrayList<>();
            UploadImageItem item;
            for (TopicAttachMultimedia multimedia : medias) {
                item = new UploadImageItem();
                int type = multimedia.getResourceType();
                // Resource types 0 and 1 map to image type 3, types 2 and 3 to type 5, and type 4
                // to type 4. Any other type leaves the item's default image type.
                switch (type) {
                    case 0:
                    case 1:
                        item.setImageType(3);
                        break;
                    case 2:
                    case 3:
                        item.setImageType(5);
                        break;
                    case 4:
                        item.setImageType(4);
                        break;
                }
                item.setUrlOrResId(multimedia.getResourceUrl());
                item.setHasHighDefinitionImage(multimedia.isHasHighDefinitionImage());
                item.setDefinitionImageMemorySize(multimedia.getDefinitionImageMemorySize());
                item.setDefinitionImageUrl(multimedia.getDefinitionImageUrl());
                // The original URL is kept as the upload-back path; saveProject later matches
                // cached items against media by this value.
                item.setUploadBackNetPath(multimedia.getOriginalResourceUrl());
                items.add(item);
            }
            // Hands the built items to the inherited uploadAll.
            uploadAll(items);
        }
    }

    private String collectTagIds() {
        // Joins tag ids with commas: tags 3 and 8 give "3,8" once the trailing comma is removed.
        // No tags give an empty string.
        StringBuilder sb = new StringBuilder();
        for (IdentityTagItem tag : tagAdapter.getItems()) {
            sb.append(tag.getTagId()).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class still sees every result; only RESULT_OK results are handled here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 104:
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        String picPath = FileUtils.getPath(context, uri);
                        if (!TextUtils.isEmpty(picPath)) {
                            // Only paths whose extension is in AppHelper.documentExtensions are
                            // accepted. Any other file gets an attention dialog, and a path that
                            // cannot be resolved gets a toast.
                            if (FileTypeUtils.isType(picPath, AppHelper.documentExtensions)) {
                                boolean existsInTask = false;
                                List<UploadDocBean> uploadDocBeans = new ArrayList<>();
                                // Compares file paths so the same document is never listed twice.
                                for (UploadDocBean doc : docAdapter.getItems()) {
                                    if (doc.getFilePath().equals(picPath)) {
                                        existsInTask = true;
                                        break;
                                    }
                                }
                                if (!existsInTask) {
                                    QueryFileInfo fileInfo = new QueryFileInfo();
                                    fileInfo.setFileLength(FileUtils.getFileLength(picPath));
                                    fileInfo.setFilePath(picPath);
                                    UploadDocBean uploadDocBean = new UploadDocBean();
                                    uploadDocBean.setData(fileInfo);
                                    uploadDocBeans.add(uploadDocBean);
                                }
                                // A new document starts uploading at once only when the uploader
                                // is idle. Otherwise it is listed without the uploading flag.
                                if (uploadDocBeans.size() > 0 && !uploader.isBusy()) {
                                    uploadDocBeans.get(0).setUploading(true);
                                    createFile(uploadDocBeans.get(0).getFilePath());
                                }
                                // Appended after the flag is set, so the row is added already in
                                // its uploading state.
                                docAdapter.addAll(uploadDocBeans);
                            } else {
                                Dialogs.createRichTextDialog(context,
                                        context.getString(R.string.text_attention),
                                        context.getString(R.string.text_doc_illegal), null).show();
                            }
                        } else {
                            publishView.showShortToast(context.getString(R.string.text_no_file_get));
                        }
                    } else {
                        publishView.showShortToast(context.getString(R.string.text_no_file_get));
                    }
                }
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Without the editProject extra, project stays null and onPrepare fetches it by projectId.
        projectId = intent.getIntExtra("projectId", 0);
        project = (EditProject) intent.getSerializableExtra("editProject");
    }

    @Subscribe(tags = @Tag("out_source_cancel_upload"), thread = EventThread.MAIN_THREAD)
    public void cancelUpload(Object object) {
        // Bus events are ignored while the view is hidden, so only the visible screen cancels
        // uploads.
        if (publishView.isHiddenState()) {
            return;
        }
        uploader.cancel();
    }

    @Override
    public void onPrepare() {
        if (project != null) {
            fillFromProject();
        } else {
            loadProject();
        }
    }

    @Override
    public void onDestroyed() {
        try {
            // Unregistering is wrapped so that an exception here does not stop the base cleanup.
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignore) {
        }
        super.onDestroyed();
    }

    public void resetPhaseList() {
        // Clears flagged status, appends one blank phase tied to the project's new trace id, then
        // redraws every row. Existing phases are kept.
        phaseAdapter.clearWrongStatus();
        ProjectPhase phase = new ProjectPhase();
        phase.setProjectTraceId(project.getNewProjectTraceId());
        phaseAdapter.addItem(phase);
        phaseAdapter.notifyDataSetChanged();
    }

    public void saveProject(String title, String content, float bonus, String deadLine,
                     String applyComment, int filmState, int ownershipState,
                     String pixelSize, boolean allowCgwangStudent, int maxEnrollNum, int needTrial, float trialMoney) {
        // Form values are copied first, then phases are numbered, media and documents pruned, and
        // finally the edit is sent. All of this mutates the held project object.
        project.getBaseInfo().setProjectName(title);
        project.getBaseInfo().setDescription(content);
        // Takes the user id from the current session, not from a parameter.
        project.getBaseInfo().setUserId(UserSession.getInstance().getUserId());
        project.getDetailInfo().setProjectMoney(bonus);
        project.getDetailInfo().setDealineDate(deadLine);
        project.getDetailInfo().setPurpose(applyComment);
        project.getDetailInfo().setColorMode(filmState);
        project.getDetailInfo().setContributeMode(ownershipState);
        project.getDetailInfo().setContributeSize(pixelSize);
        project.getDetailInfo().setOnlyForCgwangStudent(allowCgwangStudent);
        project.getDetailInfo().setMaxJoinUserNum(maxEnrollNum);
        project.getDetailInfo().setTagIds(collectTagIds());
        project.getCheckInfo().setNeedTrialState(needTrial);
        project.getCheckInfo().setTrialMoney(trialMoney);
        // 设置验收上index
        for (ProjectPhase phase : phaseAdapter.getItems()) {
            // Each phase's index is set to its list position before the list is attached to the
            // check info.
            phase.setIndex(phaseAdapter.getItems().indexOf(phase));
        }
        project.getCheckInfo().setPhases(phaseAdapter.getItems());

        // Each original media entry is kept only if a cached item has the same non-empty
        // upload-back path, and its resourceNo becomes that item's position. Example: cache [A, B]
        // with media [B, C] keeps B with resourceNo 1 and removes C. An empty cache clears all
        // media, and empty media with a non-empty cache change nothing.
        if (ListUtils.isNotEmpty(UploadCache.getInstance().getItems()) && ListUtils.isNotEmpty(project.getBaseInfo().getMedia())) {
            // 找出已删除的
            List<TopicAttachMultimedia> toRemove = new ArrayList<>();
            for (TopicAttachMultimedia m : project.getBaseInfo().getMedia()) {
                boolean exist = false;
                for (UploadImageItem item : UploadCache.getInstance().getItems()) {
                    if (!TextUtils.isEmpty(item.getUploadBackNetPath())
                            && item.getUploadBackNetPath().equals(m.getOriginalResourceUrl())) {
                        exist = true;
                        m.setResourceNo(UploadCache.getInstance().getItems().indexOf(item));
                        break;
                    }
                }
                if (!exist) {
                    toRemove.add(m);
                }
            }
            // 移除删除的项目
            project.getBaseInfo().getMedia().removeAll(toRemove);
        } else if (ListUtils.isEmpty(UploadCache.getInstance().getItems())) {
            project.getBaseInfo().getMedia().clear();
        }
        // The count follows the pruned list, so it always matches what is sent.
        project.getBaseInfo().setMediaCount(project.getBaseInfo().getMedia().size());

        // Original resources whose fileId matches no document row are removed. An empty document
        // list clears every resource. Rows without an original entry are left to their upload
        // flow.
        if (ListUtils.isNotEmpty(docAdapter.getItems()) && ListUtils.isNotEmpty(project.getBaseInfo().getResource())) {
            List<ResourceData> toRemove = new ArrayList<>();
            boolean exist;
            for (ResourceData originData : project.getBaseInfo().getResource()) {
                exist = false;
                for (UploadDocBean doc : docAdapter.getItems()) {
                    if (doc.getFileId() == originData.getFileId()) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    toRemove.add(originData);
                }
            }
            project.getBaseInfo().getResource().removeAll(toRemove);
        } else if (ListUtils.isEmpty(docAdapter.getItems())) {
            project.getBaseInfo().getResource().clear();
        }

        model.editProject(
                project,
                new ResponseCallback() {

                    @Override
                    public void onStart() {
                        publishView.showLoading();
                    }

                    @Override
                    public void onSuccess(Response data) {
                        if (CommonActions.handleResponseCode(context, data)) {
                            // With cached media, loading stays shown until ReplyPublisher's
                            // onPublished closes the screen. Otherwise the screen closes right
                            // away.
                            if (UploadCache.getInstance().getItems().size() > 0) {
                                ReplyEvent publish = new ReplyEvent();
                                publish.setTargetId(project.getNewProjectTraceId());
                                publish.setNotifyEnabled(false);
                                publish.setMediaOnly(true);
                                fileCreator.uploadAttachments(project.getNewProjectTraceId(), publish, 7);
                            } else {
                                publishView.hideLoading();
                                publishView.showShortToast(context.getString(R.string.text_pub_success));
                                publishView.finish();
                            }
                        } else {
                            // A rejected response only hides loading and leaves the user on the
                            // form.
                            publishView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        CommonActions.showNetworkError(context, errorMsg);
                        publishView.hideLoading();
                    }
                }
        );
    }

    public void loadTags() {
        // Returns at once while a request is running or after tags have been accepted.
        if (tagsLoaded || tagsLoading) {
            return;
        }
        tagsLoading = true;
        model.loadOutSourceTags(
                new ResponseCallback() {

                    @Override
                    public void onCancel() {
                        // Both cancel and finish reset the flag, so a later call can retry unless
                        // tags were already accepted.
                        tagsLoading = false;
                    }

                    @Override
                    public void onFinish() {
                        tagsLoading = false;
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                    }

                    @Override
                    public void onSuccess(Response response) {
                        if (CommonActions.handleResponseCode(context, response)) {
                            List<IdentityTagItem> data = JsonUtils.fromJsonByType(response.getData(),
                                    new TypeToken<List<IdentityTagItem>>() {
                                    });
                            // Set even when the parsed list is empty, so an empty result is never
                            // fetched again. Failures leave it false.
                            tagsLoaded = true;
                            if (ListUtils.isNotEmpty(data)) {
                                publishView.showTags(data);
                            }
                        }
                    }

                });
    }

    public boolean allDocsUploaded() {
        // Returns false at the first row not yet uploaded, and true for an empty list.
        for (UploadDocBean bean : docAdapter.getItems()) {
            if (!bean.isHadUploaded()) {
                return false;
            }
        }
        return true;
    }

    @Subscribe(tags = @Tag("out_source_upload"), thread = EventThread.MAIN_THREAD)
    public void upload(UploadDocBean bean) {
        if (publishView.isHiddenState()) {
            return;
        }
        // Starts or resumes one document's transfer using its path and file id. It targets the
        // project's new trace id and passes the same literal 1 that createFile uses.
        uploader.queryNpos(
                bean.getFilePath(),
                bean.getFileId(),
                1,
                project.getNewProjectTraceId()
        );
    }

    /**
     * Whether the project carries at least one tag.
     */
    public boolean hasSelectedTags() {
        // Checks the adapter's item count, so it reflects whatever setTags last installed.
        return tagAdapter.getItemCount() > 0;
    }

    public void setTags(List<IdentityTagItem> data) {
        // Replaces the shown tags entirely; collectTagIds reads this list when saving.
        tagAdapter.clear();
        tagAdapter.addAll(data);
    }

    public void initTagAdapter(RecyclerView recyclerView) {
        recyclerView.setAdapter(tagAdapter = new IdentityTagNameAdapter(context));
        // Every row click goes to the same handler.
        tagAdapter.setOnItemClickListener((view, position) -> onLabelClick(view, position));
    }

    public void initPhaseAdapter(RecyclerView recyclerView) {
        recyclerView.setAdapter(phaseAdapter = new ProjectPhaseAdapter(context));
    }

    public void initDocAdapter(RecyclerView recyclerView) {
        recyclerView.setAdapter(docAdapter = new UploadDocAdapter(context));
    }

    private void loadProject() {
        model.loadEditProject(
                projectId,
                new ResponseCallback() {
                    @Override
                    public void onFinish() {
                        // After a failed load, the view's selected index returns to 0, having been
                        // set to 8 in onStart.
                        if (!success) {
                            publishView.setSelectedIndex(0);
                        }
                    }

                    @Override
                    public void onStart() {
                        publishView.setSelectedIndex(8);
                    }

                    @Override
                    public void onSuccess(Response data) {
                        if (CommonActions.handleResponseCode(context, data)) {
                            // The parsed project replaces the field before the view and lists are
                            // filled from it.
                            project = JsonUtils.fromJson(data.getData(), EditProject.class);
                            fillFromProject();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        CommonActions.showNetworkError(context, errorMsg);
                    }
                }
        );
    }

    private void onLabelClick(View view, int position) {
        // Forwards to the view's clickLabel whichever row was clicked.
        publishView.clickLabel();
    }

    @Subscribe(tags = @Tag("out_source_create_file"), thread = EventThread.MAIN_THREAD)
    public void createFile(String filePath) {
        uploader.createFile(
                filePath,
                1,
                project.getNewProjectTraceId()
        );
    }

    public void addPhases(List<ProjectPhase> data) {
        // Appends to the existing phases rather than replacing them.
        phaseAdapter.addAll(data);
    }

    public int getPhaseCount() {
        // Returns the adapter's validateSteps result rather than the raw item count.
        return phaseAdapter.validateSteps();
    }
}
