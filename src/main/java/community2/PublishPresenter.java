/*
 * Publishes a topic-sharing post when the app bus delivers a "publish_communication" event. The
 * presenter registers on the bus in its constructor and unregisters in onDestroyed. The handler
 * builds a request from the chosen labels, the upload cache count, the reward settings held by
 * rewardManager, and the page content. A post with no media either opens a pay helper, for pay
 * type 2 or 3 with the reward shown, or finishes at once. A post with media goes through the base
 * class upload paths. finishPublish also posts the new topic id before the base cleanup runs.
 */
package community2;

import android.content.Context;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.bus.AppDataManager;
import callback.ResponseCallback;
import app.common.CommonActions;
import app.dialog2.StudyCoinPayDialog;
import event.RewardPay;
import json.JsonUtils;
import app.video.view.CourseDetailView;
import app.session.UserSession;
import topic.TopicSharingPresenter;
import app.util2.UploadCache;

import com.hwangjr.rxbus.thread.EventThread;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.TopicSharingPublishReq;
import net.evmedor.retrofit.bean.res.AddTopicResponse;
import net.evmedor.retrofit.bean.res.IdentityTagItem;

public class PublishPresenter extends PublishBasePresenter {

    private final TopicSharingPresenter publishModel;
    private final StudyCoinPayDialog rewardManager;
    private final CourseDetailView publishView;

    //已经发布的帖子id
    private int publishedTopicId;

    public PublishPresenter(Context context, CourseDetailView page) {
        super(context, page);
        this.publishView = page;
        publishModel = new TopicSharingPresenter(this.context, this,
                publishView.bindToLifecycle());
        rewardManager = new StudyCoinPayDialog(
                this.context,
                (byte) 0,
                1,
                Integer.MAX_VALUE);
        // Registration lets the @Subscribe handler below receive events; onDestroyed undoes it.
        AppDataManager.getInstance().register(this);
    }

    @Override
    void finishPublish(boolean isFirst, boolean isBasicMember) {
        // 0 means no topic id has been received yet, so nothing is posted.
        if (publishedTopicId != 0) {
            AppDataManager.getInstance().post(
                    "publish_success",
                    publishedTopicId);
        }
        super.finishPublish(isFirst, isBasicMember);
    }

    @Subscribe(tags = {@Tag("publish_communication")}, thread = EventThread.MAIN_THREAD)
    public void clickPublish(Object event) {
        if (!publishView.isLoadingMore()) {
            return;
        }

        final TopicSharingPublishReq request = new TopicSharingPublishReq(
                UserSession.getInstance().getCheckCode());

        StringBuilder labelBuilder = new StringBuilder();
        StringBuilder customLabelBuilder = new StringBuilder();

        for (IdentityTagItem tagItem : labelAdapter.getData()) {
            if (tagItem.isCustom()) {
                customLabelBuilder.append(tagItem.getName());
                customLabelBuilder.append(',');
            } else {
                labelBuilder.append(tagItem.getTagId());
                labelBuilder.append(',');
            }
        }

        // Drops the trailing comma, so ids 4 and 7 become "4,7"; an empty builder stays "".
        if (labelBuilder.length() > 0) {
            labelBuilder.deleteCharAt(labelBuilder.length() - 1);
        }
        if (customLabelBuilder.length() > 0) {
            customLabelBuilder.deleteCharAt(customLabelBuilder.length() - 1);
        }

        request.setContentTagArrs(labelBuilder.toString());
        request.setCustomContentTagArrs(customLabelBuilder.toString());
        request.setUserId(UserSession.getInstance().getUserId());

        // A count of 0 selects the no-upload branch in the response handler.
        request.setMultimediaCount(UploadCache.getInstance().getItems().size());
        request.setHasRewardMoney(publishView.isRewardShown());

        // Read once here so that the request and the response handler both use the same pay type.
        final byte payType = rewardManager.getPayType();
        // Reward fields are sent only when isRewardShown(). The ali/wx flag is true for pay types 2
        // and 3.
        if (publishView.isRewardShown()) {
            request.setRewardMoney(getRewardMoney());
            request.setUseRMB(0);
            request.setUseAliOrWXPay(payType == 2 || payType == 3);
        }
        request.setContent(publishView.getContentText());
        request.setBeInvitedUserId(publishView.getInviteeUserId());

        publishModel.publishTopicSharing(request, new ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    AddTopicResponse addTopicResponse = JsonUtils.parseObject(
                            response.getData(), AddTopicResponse.class);
                    // An unparseable body still finishes the page, with both flags true.
                    if (addTopicResponse == null) {
                        finishPublish(true, true);
                    } else {
                        if (request.getMultimediaCount() == 0) {
                            publishedTopicId = addTopicResponse.getTopicId();

                            RewardPay rewardPay = new RewardPay();
                            rewardPay.setPayFor((byte) 0);
                            rewardPay.setPayType(payType);
                            // The stored amount is divided by 10, so 50 becomes 5.0.
                            rewardPay.setMoney(request.getRewardMoney() / 10.0f);
                            rewardPay.setSubject("\u7ed8\u5b66\u9738-\u60ac\u8d4f");
                            rewardPay.setBody("\u7ed8\u5b66\u9738-\u60ac\u8d4f");

                            if (publishView.isRewardShown()
                                    && payType == 2) {
                                showAlipayDialog(addTopicResponse.getRecordId(), rewardPay);
                            } else if (publishView.isRewardShown()
                                    && payType == 3) {
                                showWxPayDialog(addTopicResponse.getRecordId(), rewardPay);
                            } else {
                                // No payment is needed here, so the page finishes and the server's
                                // in60Second value is passed as the member flag.
                                finishPublish(true, addTopicResponse.getIn60Second());
                            }
                        } else {
                            publishedTopicId = addTopicResponse.getTopicId();
                            // With a reward and a pay type other than 0, the reward upload path
                            // runs; otherwise the plain record upload runs with isFirst false.
                            if (publishView.isRewardShown()
                                    && payType != 0) {
                                sendRewardResult(
                                        (byte) 0,
                                        payType,
                                        addTopicResponse.getRecordId(),
                                        request.getRewardMoney() / 10.0f);
                            } else {
                                sendRewardRecord(false, addTopicResponse.getRecordId());
                            }
                        }
                    }
                } else {
                    // A rejected response code only hides loading and leaves the page open.
                    publishView.hideLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
                publishView.hideLoading();
            }

            @Override
            public void onStart() {
                publishView.showLoading();
            }
        });
    }


    @Override
    public void onDestroyed() {
        // Failures are swallowed so that super.onDestroyed still releases the pay helpers.
        try {
            rewardManager.release();
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
            //do nothing
        }
        super.onDestroyed();
    }

    @Override
    public void onResumed() {
        super.onResumed();
        rewardManager.refreshOnResume();
    }


    @Override
    public void onPrepare() {
        publishView.refreshData();
    }

    public int getRewardMoney() {
        // The amount is in the units that the handler divides by 10.
        return rewardManager.getAmount();
    }

    public void setRewardMoney(int amount) {
        rewardManager.selectAmount(amount);
    }

    public void showRewardDialog() {
        rewardManager.showAtBottom(publishView.getRootView());
    }
}
