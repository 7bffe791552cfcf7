/*
 * Drives a publish screen that keeps two drafts, one tagged 601 and one tagged 602, and the view's
 * isEditable flag picks which one is in play. onPrepare loads existing drafts from the server and
 * shows one of them. publish then either creates a new topic or, when a draft of the selected kind
 * exists, updates it. Either path gathers the banner and adapter images into UploadCache and hands
 * the returned record id to ReplyPublisher, whose callback reports success, opens the topic and
 * closes the screen. The uploading flag blocks a second submit until a request or upload ends, and
 * the bus registration made in the constructor is dropped in onDestroyed.
 */
package community3;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.CommonActions;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.community_detail.view.CommunityDetailActivity;

import app.util.ListUtils;
import app.util.FileUtils;
import json.JsonUtils;

import event.ReplyEvent;
import event.CommunityEvents;

import app.base.FragmentPresenter;

import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.util2.UploadCache;

import app.upload.UploadImageAdapter;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.AddTopicResponse;
import net.evmedor.retrofit.bean.res.IdentityTagItem;
import net.evmedor.retrofit.bean.res.RecordIdUpdateTime;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;
import net.evmedor.retrofit.bean.res.TopicSharingEdit;

import app.topic3.TopicSharingRepository;

import app.topic.sharing.TopicSharingEditView;

import app.community.reply3.ReplyPublisher;

import app.session.CompetitionCache;

public class CommunityPublishPresenter extends FragmentPresenter {
    private final TopicSharingEditView publishView;
    private final TopicSharingRepository publishApi;
    /**
     * Holds the image adapters in the order bindImageRecycler was called; categoryIndex arguments
     * index this list, and each adapter's last item is taken to be the add placeholder with a null
     * url.
     */
    private final List<UploadImageAdapter> adapters;
    private final ReplyPublisher mediaUploader;

    /**
     * Both start as empty edits so updateTopic and saveDraftEdit can read them before any draft
     * has loaded; loadDraftEdits replaces them with server drafts.
     */
    private TopicSharingEdit challengeEdit = new TopicSharingEdit(),
            competitionEdit = new TopicSharingEdit();
    /**
     * Set only when a placeholder is clicked, so addImageItem, removeImageAt and setChangeIndex
     * need such a click first.
     */
    private UploadImageAdapter currentAdapter;
    private boolean uploading, hasCompetitionTopic, hasChallengeTopic;
    /**
     * Filled on a successful create or update and used to open the topic once the media upload
     * finishes.
     */
    private int topicId;

    public CommunityPublishPresenter(TopicSharingEditView view) {
        super(view);
        this.publishView = view;

        publishApi = new TopicSharingRepository(context, view.bindToLifecycle());
        adapters = new ArrayList<>();
        mediaUploader = new ReplyPublisher(context, view);
        mediaUploader.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
            @Override
            public void onPublished(ReplyEvent event) {
                // The toast condition matches the one publish uses to choose an update, so an
                // update reports an edit success and a new topic reports a publish success.
                uploading = false;
                if ((publishView.isEditable() && hasCompetitionTopic) || (!publishView.isEditable() && hasChallengeTopic)) {
                    AppDataManager.getInstance().post("showToast", "修改成功");
                } else {
                    AppDataManager.getInstance().post("showToast", "发布成功");
                }

                CommunityDetailActivity.start(context, topicId);
                AppDataManager.getInstance().post("throne_cup_publish_success", CommunityEvents.INSTANCE);
                publishView.finish();
            }
        });

        // Registration is what lets uploadImageFail receive the upload-failure event.
        AppDataManager.getInstance().register(this);
    }

    private void addImageItem(String path, int type) {
        UploadImageItem item = new UploadImageItem();
        item.setUrlOrResId(path);
        item.setImageType(type);

        // 从 0 开始 数
        int size = currentAdapter.getItemCount() - 1;
        // Inserts just before the trailing placeholder; e.g. two pictures plus the placeholder
        // gives count 3 and index 2, and an empty adapter gives index 0 through the max.
        int index = Math.max(size, 0);
        currentAdapter.insertItem(index, item);
    }

    private void onImageItemClick(UploadImageAdapter adapter, View view, int position) {
        if (requestGuard.isFastClick("imgAdapter")) return;

        UploadImageItem item = adapter.getItem(position);
        // Only the placeholder starts picking: the adapter is remembered and its items minus the
        // placeholder are cached, so the picker can compare its selection with them.
        if (item.getUrlOrResId() == null) {
            currentAdapter = adapter;
            UploadCache.getInstance().setItems(adapter.getItems().subList(0, adapter.getItemCount() - 1));
            publishView.setSharingOpen(false);
        }
    }

    /**
     * Builds the ordered upload list: the banner first, then each adapter's items without its
     * trailing placeholder. The list is stored in UploadCache, and its size is returned as the
     * multimedia count; e.g. one adapter with two pictures and one with only its placeholder gives
     * 1 + 2 = 3.
     */
    private int submitMediaList() {
        List<UploadImageItem> mediaList = new ArrayList<>();

        UploadImageItem announcement = new UploadImageItem();
        announcement.setImageCategory(1);
        // The banner is always the first entry, typed 3 for an http address and 0 otherwise, even
        // when the title is empty.
        announcement.setImageType(publishView.getSharingTitle().toLowerCase().startsWith("http") ? 3 : 0);
        announcement.setUrlOrResId(publishView.getSharingTitle());
        mediaList.add(announcement);
        for (UploadImageAdapter adapter : adapters) {
            List<UploadImageItem> arr = adapter.getItems();
            mediaList.addAll(arr);
            // the last item without a url is the add placeholder
            if (adapter.getItem(adapter.getItemCount() -1).getUrlOrResId() == null)
                mediaList.remove(mediaList.size() - 1);
        }

        UploadCache.getInstance().setItems(mediaList);

        return mediaList.size();
    }

    private void updateTopic(String title, String content, int currentMenuPos, boolean isReadySubmit) {
        uploading = true;

        TopicSharingEdit topicEdit = new TopicSharingEdit();
        // Reuses the server id of the draft matching the current kind, and submit phase 1 means
        // ready while 2 means not ready.
        topicEdit.setTopicId((publishView.isEditable() ? competitionEdit : challengeEdit).getTopicId());
        topicEdit.setTitle(title);
        topicEdit.setContent(content);
        topicEdit.setMultimediaCount(submitMediaList());
        topicEdit.setWorkType(currentMenuPos);
        topicEdit.setSubmitPhase(isReadySubmit ? 1 : 2);
        publishApi.updateTopic(topicEdit, new ResponseCallback() {

            @Override
            public void onStart() {
                publishView.showLoading();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Response response) {
                // Only a parsed result starts the media upload; any other outcome hides loading
                // and clears uploading so the user can retry, and loading stays up while the
                // upload runs.
                if (CommonActions.handleResponseCode(context, response)) {
                    RecordIdUpdateTime resultBean = JsonUtils.parseObject(response.getData(), RecordIdUpdateTime.class);
                    if (resultBean != null) {
                        if (publishView.isEditable())
                            topicId = competitionEdit.getTopicId();
                        else
                            topicId = challengeEdit.getTopicId();
                        mediaUploader.startPublish(resultBean.getRecordId(), 0);
                    } else {
                        publishView.hideLoading();
                        uploading = false;
                    }
                } else {
                    publishView.hideLoading();
                    uploading = false;
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
                publishView.hideLoading();
                uploading = false;
            }
        });
    }

    public void addImage(String photoPath, boolean isNetworkFile) {
        // A local path is added directly as type 1. A network file becomes type 0 and reuses the
        // cache key when the path is already cached; otherwise it is processed into a new file
        // under the image directory and added through addImageFromPicker.
        int step = !isNetworkFile ? 1 : 0;
        if (isNetworkFile) {
            if (UploadCache.getInstance().containsValue(photoPath))
                addImageItem(UploadCache.getInstance().findKeyByValue(photoPath), step);
            else {
                CommonActions.processImageAsync(context, photoPath, step,
                        FileUtils.getImageDir(context) + FileUtils.newImageName(), null,
                        this::addImageFromPicker);
            }
        } else {
            addImageItem(photoPath, step);
        }
    }

    public void addImageToAdapter(String url, boolean detailImage, int categoryIndex) {
        int imageType;
        // An http URL gets type 3 for a detail image and 4 otherwise; a local one gets 0 for a
        // detail image and 1 otherwise.
        if (url.toLowerCase().startsWith("http"))
            imageType = detailImage ? 3 : 4;
        else
            imageType = !detailImage ? 1 : 0;

        UploadImageAdapter uploadImageAdapter = adapters.get(categoryIndex);
        UploadImageItem uploadImgItem = new UploadImageItem();
        uploadImgItem.setUrlOrResId(url);
        uploadImgItem.setImageType(imageType);
        // Inserted before the placeholder, which must already be in the adapter.
        uploadImageAdapter.insertItem(uploadImageAdapter.getItemCount() - 1, uploadImgItem);
    }

    public void saveDraftEdit(String title, String content, int currentMenuPos, boolean useCompetition) {
        // The form's current text, menu position and images are saved into the draft being left,
        // that is the challenge draft when switching to competition and the reverse. The adapters
        // are then cleared and the chosen draft is shown.
        TopicSharingEdit localTopic = (useCompetition ? competitionEdit : challengeEdit);
        TopicSharingEdit userTopic = (useCompetition ? challengeEdit : competitionEdit);
        userTopic.setTitle(title);
        userTopic.setContent(content);
        userTopic.setWorkType(currentMenuPos);

        String bannerUrl = publishView.getSharingTitle();
        List<TopicAttachMultimedia> mediaList = new ArrayList<>();
        // The banner media gets resource number 255, the same value loadDraftEdits gives the first
        // media of a loaded draft.
        if (!TextUtils.isEmpty(bannerUrl)) {
            TopicAttachMultimedia bannerMedia = new TopicAttachMultimedia();
            bannerMedia.setResourceNo(255);
            bannerMedia.setResourceUrl(bannerUrl);
            mediaList.add(bannerMedia);
        }
        for (UploadImageAdapter adapter : adapters) {
            for (UploadImageItem item : adapter.getItems()) {
                // Placeholders have no url and are skipped.
                if (item.getUrlOrResId() != null) {
                    TopicAttachMultimedia media = new TopicAttachMultimedia();
                    media.setResourceUrl(item.getUrlOrResId().toString());
                    media.setResourceCategory(adapter.getResourceCategory());
                    mediaList.add(media);
                }
            }
        }
        userTopic.setMedias(mediaList);

        // Clearing has to come after the loop above, which reads the images out of these adapters.
        for (UploadImageAdapter adapter : adapters) {
            adapter.setUseAddIcons(useCompetition);
            adapter.clear();
        }
        publishView.showSharingEdit(localTopic);
    }

    public void publish(String title, String content, int currentMenuPos, boolean isReadySubmit) {
        if (uploading) {
            publishView.showShortToast("正在上传...");
            return;
        }

        // An existing draft of the selected kind is updated rather than created again.
        if ((publishView.isEditable() && hasCompetitionTopic) || (!publishView.isEditable() && hasChallengeTopic)) {
            updateTopic(title, content, currentMenuPos, isReadySubmit);
            return;
        }

        uploading = true;
        // Joins the competition tag with the kind tag; e.g. a competition tag id of 12 on the 601
        // side gives "12,601".
        String tagIds = CompetitionCache.getInstance().getCompetitionInfo().getCompetitionTagId()
                + ","
                + (publishView.isEditable() ? 601 : 602);
        // submitMediaList runs before the request goes out, so UploadCache already holds the list
        // the upload will use.
        publishApi.publishTopic(title, content, tagIds, submitMediaList(), currentMenuPos, isReadySubmit, new ResponseCallback() {

            @Override
            public void onStart() {
                publishView.showLoading();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    AddTopicResponse resultBean = JsonUtils.parseObject(response.getData(), AddTopicResponse.class);
                    if (resultBean != null) {
                        topicId = resultBean.getTopicId();
                        mediaUploader.startPublish(resultBean.getRecordId(), 0);
                    } else {
                        publishView.hideLoading();
                        uploading = false;
                    }
                } else {
                    publishView.hideLoading();
                    uploading = false;
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
                publishView.hideLoading();
                uploading = false;
            }
        });

    }

    public void bindImageRecycler(RecyclerView recycler, int categoryId) {
        UploadImageAdapter adapter = new UploadImageAdapter(context, categoryId);
        // The call order fixes each adapter's index in adapters.
        adapters.add(adapter);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> onImageItemClick(adapter, view, position));
    }

    @Override
    public void onDestroyed() {
        try {
            // Any failure to unregister is ignored so super.onDestroyed still runs.
            AppDataManager.getInstance().unregister(CommunityPublishPresenter.this);
        } catch (Exception e) {
        }

        super.onDestroyed();
    }

    private void loadDraftEdits() {
        publishApi.loadTopicList(new ResponseCallback() {

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<TopicSharingEdit> topicEdits = JsonUtils.parseType(response.getData(), new TypeToken<List<TopicSharingEdit>>() {
                    });
                    if (ListUtils.isNotEmpty(topicEdits)) {
                        // Every draft's media goes into the cached attachments. A draft tagged 601
                        // or 602 becomes competitionEdit or challengeEdit, and a later draft with
                        // the same tag can replace an earlier one until both kinds are found.
                        List<TopicAttachMultimedia> mediaList = new ArrayList<>();
                        for (TopicSharingEdit editBean : topicEdits) {
                            mediaList.addAll(editBean.getMedias());
                            for (IdentityTagItem tag : editBean.getTags()) {
                                // This runs inside the tag loop, so only drafts with at least one
                                // tag get their first media marked 255.
                                if (ListUtils.isNotEmpty(editBean.getMedias()))
                                    editBean.getMedias().get(0).setResourceNo(255);
                                if (tag.getTagId() == 601) {
                                    hasCompetitionTopic = true;
                                    competitionEdit = editBean;
                                    break;
                                }
                                if (tag.getTagId() == 602) {
                                    hasChallengeTopic = true;
                                    challengeEdit = editBean;
                                    break;
                                }
                            }
                            // Scanning stops once both kinds are known.
                            if (hasChallengeTopic && hasCompetitionTopic)
                                break;
                        }

                        UploadCache.getInstance().setAttachments(mediaList);
                        // The competition draft wins when both exist.
                        if (hasCompetitionTopic)
                            publishView.showSharingEdit(competitionEdit);
                        else if (hasChallengeTopic)
                            publishView.showSharingEdit(challengeEdit);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }
        });
    }

    @Override
    public void onPrepare() {
        loadDraftEdits();
    }

    @Subscribe(tags = {@Tag("publish_communication_upload_media_fail")}, thread = EventThread.MAIN_THREAD)
    public void uploadImageFail(Object event) {
        // A failed upload only re-enables publishing; loading is not hidden here.
        uploading = false;
    }

    private void addImageFromPicker(int imageType, String newImagePath, String oldImagePath) {
        // This is the callback of processImageAsync, and it adds the processed file to the adapter
        // whose placeholder was last clicked.
        addImageItem(newImagePath, imageType);
    }

    public boolean hasMediaAt(int categoryIndex) {
        // index 4 is served by the next adapter
        if (categoryIndex == 4)
            categoryIndex++;

        // Because index 4 is bumped, both 4 and 5 read adapters.get(5), and a count above 1 means
        // at least one picture besides the placeholder.
        UploadImageAdapter adapter = adapters.get(categoryIndex);
        return adapter.getItemCount() > 1;
    }

    public void removeImageAt(int position) {
        currentAdapter.removeItem(position);
    }

    /**
     * The picker hands back the first position where its selection differs from the cached
     * items: the pictures from there on, not the placeholder, leave the adapter whose placeholder
     * was last clicked, before the picked ones from there are added again.
     */
    public void setChangeIndex(int changeIndex) {
        // Each removal at changeIndex shifts later pictures down; e.g. four pictures plus the
        // placeholder with changeIndex 1 removes three times, leaving picture 0 and the
        // placeholder.
        while (currentAdapter.getItemCount() - 1 > changeIndex) {
            currentAdapter.removeItem(changeIndex);
        }
    }
}
