/*
 * Publishes or edits a resource post. It gathers labels, image sizes, media counts, pricing and
 * link details from the view, and on success it posts bus events and runs the payment or reward
 * flow. A publish click arrives as a bus event. If the publishing rules have not been accepted,
 * the rule popup is shown instead. Otherwise, image dimensions are uploaded first when any local
 * images exist, and their success callback starts the publish request. UploadCache.mediaType is a
 * shared switch that selects which attachment list getItems returns, so several methods change it
 * before reading. When editTopicId is positive, onPrepare loads the existing resource and
 * publishing goes to the edit endpoint.
 */
package community2;

import android.content.Context;
import android.os.Bundle;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.community_publish.bean.PublishLabelItem;
import com.belvelix.cgxueba.widget.popup.PublishResourceRulePopup;

import app.util.BitmapUtils;
import app.util.ListUtils;
import app.util.ObjectCache;

import app.util2.UploadCache;

import app.video.view.TopicResourceView;

import app.dialog2.StudyCoinPayDialog;

import app.bus.AppDataManager;

import app.common.CommonActions;

import app.session.UserSession;

import apiconfig.RemoteApi;

import event.ResourceEditEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetResourceDetailedListInfoReq;
import net.evmedor.retrofit.bean.req.TopicResourcePublishReq;
import net.evmedor.retrofit.bean.res.AddTopicResponse;
import net.evmedor.retrofit.bean.res.TopicN;
import net.evmedor.retrofit.bean.res.TopicResourceInfo;

import callback.ResponseCallback;

import json.JsonUtils;

import topic.TopicResourcePresenter;

public class PublishResourcePresenter extends PublishBasePresenter {
    private final TopicResourcePresenter model;
    private final TopicResourceView resourceView;

    private PublishResourceRulePopup rulePopup;
    /**
     * Starts from the cached "publishResourceRuleChecked" value (false if absent) and is updated
     * by the "publish_resource_accept_rule" bus event.
     */
    private boolean ruleAccepted;
    private boolean isPrepared;

    /**
     * Set in onArgumentsReady, -1 when no "topicId" argument is given. Only values above 0 switch
     * to edit mode.
     */
    private int editTopicId;
    /**
     * Filled from the publish response. finishPublish posts it only when it is non-zero.
     */
    private int publishedTopicId;
    /**
     * A default used by matchesUrlPattern until fetchUrlPattern replaces it with the pattern
     * returned by the server.
     */
    private String urlPattern = "(https://pan.baidu.com)";

    private final StudyCoinPayDialog payHelper;

    public PublishResourcePresenter(Context context, TopicResourceView topicResourceView) {
        super(context, topicResourceView);
        maxCount = 15;
        resourceView = topicResourceView;
        model = new TopicResourcePresenter(context, this, topicResourceView.bindToLifecycle());
        AppDataManager.getInstance().register(this);
        payHelper = new StudyCoinPayDialog(context, (byte) 1);
        payHelper.setMultiplier(10);
        // The cached value is cast to boolean, so the cached object must be a Boolean.
        ruleAccepted = (boolean) ObjectCache.getCachedObjectOrDefault(context, "publishResourceRuleChecked", false);
    }

    /**
     * Collects the width and height of every local image (imageType 0) from both attachment lists,
     * mediaType 2 first and then 1. When at least one exists, it sends them as two parallel JSON
     * arrays and returns true, and the success callback then publishes. It returns false when
     * there is nothing to upload, so the caller publishes directly.
     */
    private boolean uploadImagesIfNeeded() {
        List<Integer> widths = new ArrayList<>();
        List<Integer> heights = new ArrayList<>();
        UploadCache.mediaType = 2;
        ArrayList<UploadImageItem> images = UploadCache.getInstance().getItems();
        if (ListUtils.isNotEmpty(images)) {
            for (UploadImageItem img : images) {
                if (img.getImageType() == 0) {
                    int[] size = BitmapUtils.getImageSize(context, String.valueOf(img.getUrlOrResId()));
                    widths.add(size[0]);
                    heights.add(size[1]);
                }
            }
        }
        // Leaves UploadCache.mediaType set to 1 after returning.
        UploadCache.mediaType = 1;
        ArrayList<UploadImageItem> contentImages = UploadCache.getInstance().getItems();
        if (ListUtils.isNotEmpty(contentImages)) {
            for (UploadImageItem img : contentImages) {
                if (img.getImageType() == 0) {
                    int[] size = BitmapUtils.getImageSize(context, String.valueOf(img.getUrlOrResId()));
                    widths.add(size[0]);
                    heights.add(size[1]);
                }
            }
        }
        if (widths.size() > 0) {
            model.submitResourceLink(JsonUtils.toJson(widths), JsonUtils.toJson(heights), new ResponseCallback() {
                @Override
                public void onSuccess(Response response) {
                    if (CommonActions.handleResponseCode(context, response)) {
                        // Passes false because loading was already shown in onStart of this
                        // request.
                        publishTopic(false);
                    } else {
                        // Result code "01" carries a message in the data field, which is shown as
                        // a toast. Other failing codes are left to handleResponseCode.
                        if ("01".equals(response.getResultCode())) {
                            resourceView.showShortToast(response.getData());
                            resourceView.hideLoading();
                        }
                    }
                }

                @Override
                public void onStart() {
                    resourceView.showLoading();
                }

                @Override
                public void onFailure(String error) {
                    CommonActions.showNetworkError(context, error);
                    resourceView.hideLoading();
                }
            });
            return true;
        }
        return false;
    }

    private void publishTopic(boolean showProgress) {
        TopicResourcePublishReq req = new TopicResourcePublishReq(UserSession.getInstance().getCheckCode());
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onStart() {
                if (showProgress) {
                    resourceView.showLoading();
                }
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    ResourceEditEvent sendData = new ResourceEditEvent();
                    AddTopicResponse addTopicResponse = JsonUtils.fromJson(response.getData(), AddTopicResponse.class);
                    if (addTopicResponse != null) {
                        sendData.setTopicId(addTopicResponse.getTopicId());
                        publishedTopicId = addTopicResponse.getTopicId();
                    }
                    // Appends the unit to the size: 0 gives "KB", 1 "MB" and 2 "GB". Any other
                    // unit leaves the file size unset.
                    switch (req.getUnits()) {
                        case (byte) 0: {
                            sendData.setFileSize(req.getFileSize() + "KB");
                            break;
                        }
                        case (byte) 1: {
                            sendData.setFileSize(req.getFileSize() + "MB");
                            break;
                        }
                        case (byte) 2: {
                            sendData.setFileSize(req.getFileSize() + "GB");
                            break;
                        }
                    }
                    sendData.setTitle(req.getTitle());
                    sendData.setPrice(req.getPrice());
                    // The payment and reward steps run only for posts with attachments and a
                    // parsed response. In edit mode with a sufficient balance and a non-zero pay
                    // type, the reward result is sent with mode 2 and the excess. In edit mode
                    // otherwise, a gift is sent. In a new post, a non-zero pay type sends the
                    // result with the full amount, and a zero pay type records the reward.
                    if (req.getMultimediaCount() > 0 && addTopicResponse != null) {
                        sendData.setHasAttachments(true);
                        UploadCache.mediaType = 1;
                        if (editTopicId > 0 && (payHelper.isEnough() && payHelper.getPayType() != 0)) {
                            AppDataManager.getInstance().post("resource_edit_send_content_success", sendData);
                            sendRewardResult((byte) 2, payHelper.getPayType(), addTopicResponse.getRecordId(), payHelper.getExcess());
                        } else {
                            if (editTopicId > 0) {
                                AppDataManager.getInstance().post("resource_edit_send_content_success", sendData);
                                sendGift(addTopicResponse.getTopicId(), addTopicResponse.getRecordId());
                            } else {
                                if (payHelper.getPayType() != 0) {
                                    sendRewardResult((byte) 1, payHelper.getPayType(), addTopicResponse.getRecordId(), payHelper.getAmount());
                                } else {
                                    sendRewardRecord(true, addTopicResponse.getRecordId());
                                }
                            }
                        }
                    }
                } else {
                    resourceView.hideLoading();
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
                resourceView.hideLoading();
            }
        };
        StringBuilder ids = new StringBuilder();
        StringBuilder customs = new StringBuilder();
        // Splits the labels into comma-separated tag ids and comma-separated custom names, then
        // trims the trailing comma. Example: [tag 12, custom "x", tag 7] gives ids "12,7" and
        // customs "x". Either string is empty when there are none.
        for (PublishLabelItem item : labelAdapter.getItems()) {
            if (item.isCustom()) {
                customs.append(item.getName());
                customs.append(',');
            } else {
                ids.append(item.getTagId());
                ids.append(',');
            }
        }
        if (ids.length() > 0) {
            ids.deleteCharAt(ids.length() - 1);
        }
        if (customs.length() > 0) {
            customs.deleteCharAt(customs.length() - 1);
        }
        req.setContentTagArrs(ids.toString());
        req.setCustomContentTagArrs(customs.toString());

        // Count items of both media types, then restore the current type
        byte tmpMediaType = UploadCache.mediaType;
        UploadCache.mediaType = 2;
        // The count covers both lists, because mediaType selects which list getItems returns.
        int imgCount = UploadCache.getInstance().getItems().size();
        UploadCache.mediaType = 1;
        imgCount += UploadCache.getInstance().getItems().size();
        UploadCache.mediaType = tmpMediaType;
        req.setMultimediaCount(imgCount);
        // Price and pay channel are sent only for paid resources. Pay types 2 and 3 set the flag
        // that marks an external payment channel.
        if (resourceView.isPaid()) {
            req.setPrice(getPayMode());
            req.setUseAliOrWXPay(payHelper.getPayType() == 2 || payHelper.getPayType() == 3);
        }
        req.setTitle(resourceView.getTitle());
        req.setContent(resourceView.getDescription().trim());
        req.setFileSize(resourceView.getFileSize());
        req.setUnits(resourceView.getSizeUnit());
        req.setResourceURl(resourceView.getLinkUrl());
        req.setUserId(UserSession.getInstance().getUserId());
        // An edit goes to a separate endpoint keyed by the topic id. Without one, a new resource
        // is created.
        if (editTopicId > 0) {
            model.publishTopicResourceOfType(req, editTopicId, responseCallback);
        } else {
            model.publishTopicResource(req, responseCallback);
        }
    }

    private void fetchPublishedTopic(int topicId) {
        GetResourceDetailedListInfoReq req = new GetResourceDetailedListInfoReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setTopicId(topicId);
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // Checks the "00" result code directly instead of using handleResponseCode, and
                // failures are ignored, so this fetch never shows an error.
                if ("00".equals(response.getResultCode())) {
                    TopicN t = JsonUtils.fromJson(response.getData(), TopicN.class);
                    if (t != null) {
                        AppDataManager.getInstance().post("resource_edit_send_send_success_data", t);
                    }
                }
            }

            @Override
            public void onFailure(String error) {}
        };
        RemoteApi.getInstance().getResourceDetailedListInfo(req, responseCallback, null);
    }

    public void showRulePopup() {
        // The popup is created on first use and then reused.
        if (rulePopup == null) {
            rulePopup = new PublishResourceRulePopup(context);
        }
        rulePopup.showAtBottom(resourceView.getRootView());
    }

    @Override
    void finishPublish(boolean topicDeleted, boolean runSpeedUpNeed) {
        if (publishedTopicId != 0) {
            AppDataManager.getInstance().post("publish_success", publishedTopicId);
        }
        super.finishPublish(topicDeleted, runSpeedUpNeed);
    }

    @Override
    public void onArgumentsReady(Bundle arguments) {
        super.onArgumentsReady(arguments);
        // Without a "topicId" argument this stays -1, which onPrepare and publishTopic treat as a
        // new post.
        editTopicId = arguments.getInt("topicId", -1);
    }

    @Override
    public void onPayCanceled() {
        // Switches to list 2 to read the cover, the first item of that list, or an empty string
        // when the list is empty. mediaType stays 2 afterwards.
        UploadCache.mediaType = 2;
        String coverURl = UploadCache.getInstance().getItems().size() > 0 ? (String) UploadCache.getInstance().getItems().get(0).getUrlOrResId() : "";
        AppDataManager.getInstance().post("resource_edit_complete", coverURl);
        // The events and the refresh fetch all use editTopicId, so this path assumes an edit. It
        // also closes the screen.
        AppDataManager.getInstance().post("resource_edit_send_send_success", editTopicId);
        fetchPublishedTopic(editTopicId);
        resourceView.hideLoading();
        resourceView.showShortToast(context.getString(R.string.cgx_save_success));
        resourceView.finish();
    }

    @Subscribe(tags = {@Tag("publish_resource")}, thread = EventThread.MAIN_THREAD)
    public void clickPublish(Object editEvent) {
        // Returns without publishing unless resourceView.isLoadingMore() is true.
        if (!resourceView.isLoadingMore()) {
            return;
        }
        if (!ruleAccepted){
            showRulePopup();
        }else {
            // With the rules accepted, direct publishing shows its own progress only when no image
            // upload ran first.
            if (!uploadImagesIfNeeded()) {
                publishTopic(true);
            }
        }
    }

    @Override
    public void onPrepare() {

        isPrepared = true;
        // Editing loads the stored resource into the view, while a new post only refreshes the
        // view. Both paths then request the URL pattern.
        if(editTopicId >0){
            loadResourceInfo();
        }else {
            resourceView.refreshData();
        }
        fetchUrlPattern();
    }

    @Override
    public void onDestroyed() {
        try {
            // Releasing the pay dialog and unregistering share one try block, so a failure in
            // release skips the unregister. Attachments are cleared in all cases.
            payHelper.release();
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {}
        UploadCache.getInstance().clearAttachments();
        super.onDestroyed();
    }

    @Override
    public void onResumed() {
        super.onResumed();
        payHelper.refreshOnResume();
    }

    /**
     * Compiles urlPattern on each call and uses find(), so a match anywhere inside the URL counts.
     */
    public boolean matchesUrlPattern(String url) {
        Pattern pattern = Pattern.compile(urlPattern);
        Matcher matcher = pattern.matcher(url);
        return matcher.find();
    }

    private void fetchUrlPattern() {
        model.loadResourceTypes(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // The response data is used directly as the regex. On failure the previous
                    // pattern stays.
                    urlPattern = response.getData();
                }
            }


            @Override
            public void onFailure(String error) {}

        });
    }
    private void loadResourceInfo() {
        model.loadResourcesByType(editTopicId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    TopicResourceInfo topicResourceInfo = JsonUtils.fromJson(response.getData(), TopicResourceInfo.class);
                    if (topicResourceInfo != null) {
                        // The resource's money value becomes the pay helper's free count. Its
                        // attachments are put into UploadCache so they count toward the media
                        // total when publishing.
                        payHelper.setFreeCount(topicResourceInfo.getMoney());
                        resourceView.bindResource(topicResourceInfo);
                        UploadCache.getInstance().setAttachments(topicResourceInfo.getResourceList());
                    }
                }
            }

            @Override
            public void onStart() {
                resourceView.showLoading();
            }

            @Override
            public void onFinish() {
                resourceView.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }
        });
    }


    /**
     * The index is passed to the pay helper. getPayMode then returns the amount the helper holds.
     */
    public void setPayMode(int index) {
        payHelper.selectAmount(index);
    }

    public void showPayPopup() {
        payHelper.showAtBottom(resourceView.getRootView());
    }

    @Subscribe(tags = {@Tag("publish_resource_accept_rule")}, thread = EventThread.MAIN_THREAD)
    public void changAcceptedRule(Boolean checked) {
        ruleAccepted = checked;
    }

    public int getPayMode() {
        return payHelper.getAmount();
    }
}
