/*
 * Drives the owner's requirement-publishing form. It combines an image grid inherited from
 * ImagePickerHelper, a document list held in UploadDocAdapter, and a FileUploader whose callbacks
 * update each file's progress. On prepare it fetches an unfinished project. If one exists, a
 * dialog offers to continue, which refills the form and attachment lists, or to cancel, which
 * deletes the project on the server. Bus events subscribed in the constructor start file creation,
 * uploads and cancellation, and are ignored while the view is hidden. submitProject creates or
 * updates the project to obtain its trace id, then either uploads cached attachments through
 * ReplyPublisher or opens the requirement screen directly.
 */
package app.outsource;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.outsource.QueryFileInfo;
import com.belvelix.cgxueba.view.outsource_publish.UploadDocAdapter;
import com.belvelix.cgxueba.view.outsource_publish.UploadDocBean;
import com.belvelix.cgxueba.view.outsource_publish.view.RequirementActivity;

import app.community.ImagePickerHelper;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.common.CommonActions;
import app.project.view.ProjectFeedbackView;
import app.project2.OutSourceProjectPresenter;
import app.community.reply3.ReplyPublisher;
import app.util.FileUtils;
import app.util.ListUtils;
import json.JsonUtils;
import app.util2.Dialogs;
import app.util2.FileUploader;
import app.util2.UploadCache;
import event.ReplyEvent;
import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.ResourceData;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;
import net.evmedor.retrofit.bean.res.UnCompletedProject;

/**
 * 业主，提交外包需求表单信息presenter
 */
public class RequirementUploadPresenter extends ImagePickerHelper {
    private final FileUploader uploader;
    private final ReplyPublisher requirementModel;
    private final OutSourceProjectPresenter uploadModel;
    private final ProjectFeedbackView requirementView;
    private UploadDocAdapter uploadAdapter;
    /**
     * Shared by file creation, uploads and submission. It is replaced by the uploader's onCreated,
     * by a resumed project and by the submit response.
     */
    private int projectTraceId;
    /**
     * Created lazily in showDialog and reused afterwards.
     */
    private Dialog dialog;
    /**
     * Unfinished project from the server; when non-null, the next screen is started with it
     * instead of the trace id.
     */
    private UnCompletedProject project;

    // /////////////////////////////////////////////////////////////////////////
    //  constructor
    // /////////////////////////////////////////////////////////////////////////
    public RequirementUploadPresenter(ProjectFeedbackView view) {
        super(view);
        // Inherited picker limit, set before any images are added.
        maxCount = 5;
        this.requirementView = view;
        uploadModel = new OutSourceProjectPresenter(context, view.bindToLifecycle());
        uploader = new FileUploader(context, view);
        uploader.setListener(new FileUploader.UploadListener() {
            @Override
            public void onCreated(String fileId, int projectTraceId, int type) {
                // Stores the trace id reported when a file is created, so later creates, uploads
                // and submitProject use the same project.
                RequirementUploadPresenter.this.projectTraceId = projectTraceId;
                // Every uploader callback uses uploadAdapter, so initAdapter must run before any
                // upload starts.
                uploadAdapter.markCreatedForService(fileId, projectTraceId, type);
            }

            @Override
            public void onCreateFailed(String fileId) {
                // A failed creation, like a failed upload, pauses the entry instead of removing
                // it.
                uploadAdapter.pauseUpload(fileId);
            }

            @Override
            public void onProgress(String fileId, int progress) {
                uploadAdapter.updateUploadProgress(fileId, progress);
            }

            @Override
            public void onNoData(String entityId) {
                // A file with no data is shown as fully uploaded by forcing its progress to 100.
                uploadAdapter.updateUploadProgress(entityId, 100);
            }

            @Override
            public void onFailure(String fileId) {
                uploadAdapter.pauseUpload(fileId);
            }
        });
        requirementModel = new ReplyPublisher(context, view);
        requirementModel.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
            @Override
            public void onPublished(ReplyEvent bean) {
                // Runs after attachments were published from submitProject, closing the loading
                // state shown there before moving on.
                RequirementUploadPresenter.this.requirementView.hideLoading();
                if (project != null) {
                    RequirementActivity.start(context, project);
                } else {
                    RequirementActivity.start(context, projectTraceId);
                }
            }
        });
        //注册监听事件
        AppDataManager.getInstance().register(this);
    }

    // /////////////////////////////////////////////////////////////////////////
    //  private methods
    // /////////////////////////////////////////////////////////////////////////
    private void addDocuments(List<ResourceData> files) {
        // Wraps each server resource in an UploadDocBean so resumed documents appear in the list;
        // a null or empty list adds nothing.
        if (ListUtils.isNotEmpty(files)) {
            List<UploadDocBean> docs = new ArrayList<>();
            UploadDocBean doc;
            for (ResourceData file : files) {
                doc = new UploadDocBean();
                doc.setData(file);
                docs.add(doc);
            }
            uploadAdapter.addAll(docs);
        }
    }

    private void addImages(List<TopicAttachMultimedia> multimedias) {
        if (ListUtils.isNotEmpty(multimedias)) {
            ArrayList<UploadImageItem> items = new ArrayList<>();
            UploadImageItem imageItem;
            for (TopicAttachMultimedia bean : multimedias) {
                imageItem = new UploadImageItem();
                int resourceType = bean.getResourceType();
                // 按附件资源类型设置图片类型
                switch (resourceType) {
                    case 0:
                    case 1:
                        imageItem.setImageType(3);
                        break;
                    case 2:
                    case 3:
                        imageItem.setImageType(5);
                        break;
                    case 4:
                        imageItem.setImageType(4);
                        break;
                }
                imageItem.setUrlOrResId(bean.getResourceUrl());
                imageItem.setHasHighDefinitionImage(bean.isHasHighDefinitionImage());
                imageItem.setDefinitionImageMemorySize(bean.getDefinitionImageMemorySize());
                imageItem.setDefinitionImageUrl(bean.getDefinitionImageUrl());
                imageItem.setUploadBackNetPath(bean.getOriginalResourceUrl());
                items.add(imageItem);
            }
            // Hands the rebuilt items to the inherited image grid in one batch.
            uploadAll(items);
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    //  click事件
    // /////////////////////////////////////////////////////////////////////////
    private void onSubmitClick(View v) {
        // Repeated taps on the same view id are dropped.
        if (requestGuard.isFastClick(v.getId())) return;
        // project is non-null here, because the dialog is shown only after loadProject parsed one;
        // the resumed project's id becomes the working trace id.
        projectTraceId = project.getBaseInfo().getProjectTraceId();

        // Refills the name and description before the attachments are rebuilt.
        requirementView.showDialog(project.getBaseInfo().getProjectName()
                , project.getBaseInfo().getDescription());
        //上传前准备
        addImages(project.getBaseInfo().getMedia());
        addDocuments(project.getBaseInfo().getResource());

        dialog.dismiss();
    }

    private void onCancelClick(View v) {
        // The delete result is ignored, and clearing project makes later screens start by trace
        // id.
        deleteProject(project.getBaseInfo().getProjectTraceId());
        project = null;

    }

    private void showDialog() {
        if (null == dialog) {
            dialog = Dialogs.createDialogWithListeners(
                    context
                    , context.getString(R.string.reminder)
                    , context.getString(R.string.uncompleted_requirement)
                    , this::onSubmitClick
                    , context.getString(R.string.cancel)
                    , this::onCancelClick);
            // Touching outside cannot dismiss the dialog, so the user must choose continue or
            // cancel.
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            // Request 104 returns a file Uri, which is resolved to a local path; a missing Uri or
            // an empty path only shows a toast.
            case 104:
                if (data == null) {
                    return;
                }
                Uri fileUri = data.getData();
                if (fileUri == null) {
                    requirementView.showShortToast(context.getString(R.string.hint_select_file));
                    return;
                }
                String filePath = FileUtils.getPathFromUri(context, fileUri);
                if (TextUtils.isEmpty(filePath)) {
                    requirementView.showShortToast(context.getString(R.string.hint_select_file));
                    return;
                }
                List<UploadDocBean> datas = new ArrayList<>();
                // A path already in the list is skipped, so datas holds at most one new document.
                if (!hadDoc(filePath)) {
                    QueryFileInfo info = new QueryFileInfo();
                    info.setFilePath(filePath);
                    info.setFileLength(FileUtils.getFileLength(filePath));

                    UploadDocBean bean = new UploadDocBean();
                    bean.setData(info);

                    datas.add(bean);
                }
                // Starts creating the file at once only when the uploader is idle; otherwise the
                // document is listed without being marked uploading.
                if (datas.size() > 0 && !uploader.isBusy()) {
                    datas.get(0).setUploading(true);
                    createFile(datas.get(0).getFilePath());
                }
                uploadAdapter.addAll(datas);
                break;
            default:
                break;
        }
    }

    /**
     * Linear scan comparing each listed document's path with the picked one.
     */
    private boolean hadDoc(String filePath) {
        boolean exists = false;

        for (UploadDocBean doc : uploadAdapter.getItems()) {
            if (doc.getFilePath().equals(filePath)) {
                exists = true;
                break;
            }
        }
        return exists;
    }


    // /////////////////////////////////////////////////////////////////////////
    // common methods
    // /////////////////////////////////////////////////////////////////////////
    @Override
    public void setupRecycler(RecyclerView recyclerView) {
        super.setupRecycler(recyclerView);

        // The inherited imageAdapter is configured after super.setupRecycler has set it up.
        imageAdapter.setServerDelete(true);
        imageAdapter.setExtraSlot(true);
    }

    /**
     * 取消文件上传
     *
     * @param fileMessage 上传文件信息
     */
    @Subscribe(tags = {@Tag("out_source_cancel_upload")}, thread = EventThread.MAIN_THREAD)
    public void cancelUpload(Object fileMessage) {
        // Bus events are ignored while this view is hidden.
        if (requirementView.isHiddenState()) return;

        uploader.cancel();
    }
    @Override
    public void onDestroyed() {
        try {
            // Any exception from unregistering is swallowed so super.onDestroyed still runs.
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        super.onDestroyed();
    }

    /**
     * 当附件列表中文件全部上传完毕时，对外回调true
     *
     * @return 是否上传完毕
     */
    public boolean isAllUploaded() {
        // Returns true for an empty list, and false as soon as one document is not yet uploaded.
        boolean uploaded = true;

        for (UploadDocBean data : uploadAdapter.getItems()) {
            if (!data.isHadUploaded()) {
                uploaded = false;
                break;
            }
        }
        return uploaded;
    }

    /**
     * 设置adapter
     *
     * @param recyclerView RecyclerView
     */
    public void initAdapter(RecyclerView recyclerView) {
        // Must run before picks, uploader callbacks, hadDoc or isAllUploaded touch uploadAdapter.
        uploadAdapter = new UploadDocAdapter(context);
        recyclerView.setAdapter(uploadAdapter);
    }

    /**
     * 上传文件
     *
     * @param docBean 上传文件bean
     */
    @Subscribe(tags = {@Tag("out_source_upload")}, thread = EventThread.MAIN_THREAD)
    public void upload(UploadDocBean docBean) {
        if (requirementView.isHiddenState()) return;
        //上传文件
        uploader.queryNpos(
                docBean.getFilePath()
                , docBean.getFileId()
                , 1
                , projectTraceId);
    }


    // /////////////////////////////////////////////////////////////////////////
    //  post data to server
    // /////////////////////////////////////////////////////////////////////////
    private void deleteProject(int projectTraceId) {
        // Both outcomes are ignored, so a failed delete is not reported.
        uploadModel.deleteUnfinishedProject(projectTraceId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {

            }

            @Override
            public void onFailure(String info) {

            }
        });
    }

    private void loadProject() {
        uploadModel.loadUnfinishedProjects(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // Empty data or a null parse result shows no dialog, leaving project null.
                if (!CommonActions.handleResponseCode(context, response)) return;
                if (!TextUtils.isEmpty(response.getData())) {
                    project = JsonUtils.parseObject(response.getData(), UnCompletedProject.class);
                    if (null != project) {
                        showDialog();
                    }
                }
            }

            @Override
            public void onFailure(String info) {

            }
        });
    }


    // /////////////////////////////////////////////////////////////////////////
    //  bus subscribes
    // /////////////////////////////////////////////////////////////////////////

    /**
     * 创建文件
     *
     * @param filePath 文件路径
     */
    @Subscribe(
            tags = {@Tag("out_source_create_file")}
            , thread = EventThread.MAIN_THREAD)
    public void createFile(String filePath) {
        // Creates the server-side file record; the uploader answers through onCreated or
        // onCreateFailed.
        uploader.createFile(
                filePath
                , 1
                , projectTraceId);
    }


    @Override
    public void onPrepare() {
        // Checking for an unfinished project is the first step on prepare.
        loadProject();
    }

    /**
     * 提交项目信息
     *
     * @param projectName 项目名称
     * @param desc        项目描述
     */
    public void submitProject(String projectName, String desc) {
        // Sends the current trace id, which is 0 unless a resumed project or an uploaded file has
        // supplied one.
        uploadModel.createOrUpdateOutSourceProject(
                projectTraceId
                , projectName
                , desc
                , new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        if (!CommonActions.handleResponseCode(context, response)) return;

                        // The response data is parsed as the project's integer id; non-numeric
                        // data makes parseInt throw.
                        projectTraceId = Integer.parseInt(response.getData());

                        // Cached attachments are published against the new id unpublished with
                        // type 7; loading stays visible until onPublished hides it.
                        if (UploadCache.getInstance().getItems().size() > 0) {
                            ReplyEvent eventdata = new ReplyEvent();
                            eventdata.setTargetId(projectTraceId);
                            eventdata.setPublished(false);

                            requirementModel.uploadAttachments(
                                    projectTraceId
                                    , eventdata
                                    , 7);
                        } else {
                            // With nothing to upload, loading is hidden and the next screen opens
                            // straight away.
                            requirementView.hideLoading();
                            if (null != project) {
                                RequirementActivity.start(context, project);
                            } else {
                                RequirementActivity.start(context, projectTraceId);
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        requirementView.showLoading();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // Failure hides loading; a response rejected by handleResponseCode returns
                        // before any hideLoading call.
                        CommonActions.showNetworkError(context, errMsg);
                        requirementView.hideLoading();
                    }
                });
    }
}
