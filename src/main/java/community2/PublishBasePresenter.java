/*
 * Base presenter for publish screens, built on an image picker with maxCount set to 9. It owns a
 * ReplyPublisher whose publish callback routes each result to one of four ends: finishing the
 * page, the onPayCanceled hook, or one of two pay helpers chosen by pay type 2 or 3. Pay type 2
 * opens the WeChatPayManager path in showAlipayDialog, and type 3 opens the AlipayHelper path in
 * showWxPayDialog. Both helpers are created lazily, reused, and released in onDestroyed. The
 * presenter also keeps the label adapter and three flags that record which kinds of labels were
 * chosen. initLabelList must run before setLabelList or getSelectedLabels.
 */
package community2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.bus.AppDataManager;
import app.community.ImagePickerHelper;
import event.CommunityEvents;
import event.RewardPay;
import event.ReplyEvent;
import app.adapter3.LabelAdapter;
import app.video.view.ClassroomView;
import app.pay.AlipayHelper;
import app.pay.WeChatPayManager;
import app.community.reply3.ReplyPublisher;
import app.util.ObjectCache;

import com.belvelix.cgxueba.common.rxbus.ShowGoldToast;
import com.belvelix.cgxueba.view.community_publish.bean.PublishLabelItem;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.res.IdentityTagItem;

public class PublishBasePresenter extends ImagePickerHelper {

    private final ClassroomView page;
    private final ReplyPublisher presenter;
    /**
     * Package-private, so PublishPresenter reads the chosen labels from it directly.
     */
    LabelAdapter labelAdapter;
    private WeChatPayManager rewardAlipayDialog;
    private AlipayHelper rewardWxDialog;
    /**
     * The reward pay of the latest show call. Both helpers' listeners read it when payment
     * completes, not when they are registered.
     */
    private RewardPay pendingRewardPay;
    protected boolean hasResourceTag;
    protected boolean hasNormalTag;
    protected boolean hasCustomTag;


    PublishBasePresenter(Context context, ClassroomView page) {
        super(context, page);
        // Sets the maxCount inherited from ImagePickerHelper.
        maxCount = 9;
        this.page = page;
        presenter = new ReplyPublisher(this.context, page);
        presenter.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
            @Override
            public void onPublished(ReplyEvent resultData) {
                // A missing event or reward pay means no payment is pending: a cancel flag leads
                // to onPayCanceled, and otherwise the page finishes with isFirst false.
                if (resultData == null || resultData.getRewardPay() == null) {
                    if (resultData != null && resultData.isPayCanceled()) {
                        onPayCanceled();
                    } else {
                        boolean useSimple = false;
                        boolean isFirst = false;
                        if (resultData != null) {
                            useSimple = resultData.isUseSimple();
                        }
                        finishPublish(isFirst, useSimple);
                    }
                } else {
                    // Pay type 2 and pay type 3 open the two pay helpers; any other type falls
                    // through to the cancel flag check.
                    if (resultData.getRewardPay().getPayType() == 2) {
                        showAlipayDialog(resultData.getRecordId(), resultData.getRewardPay());
                    } else if (resultData.getRewardPay().getPayType() == 3) {
                        showWxPayDialog(resultData.getRecordId(), resultData.getRewardPay());
                    } else if (resultData.isPayCanceled()) {
                        onPayCanceled();
                    } else {
                        finishPublish(false, resultData.isUseSimple());
                    }
                }
            }
        });
    }


    /**
     * payFor 2 goes to the cancel hook even after a payment callback; any other payFor finishes
     * with isFirst true.
     */
    private void onPayCallback(RewardPay rewardPay, String orderNumber) {
        if (rewardPay.getPayFor() == 2) {
            onPayCanceled();
        } else {
            finishPublish(true, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 123 carries the chosen labels in the "choices" extra. A failed cast is
        // printed and leaves the labels unchanged.
        if (requestCode == 123 && data != null) {
            try {
                setLabelList((ArrayList<PublishLabelItem>) data.getSerializableExtra("choices"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a RewardPay from the arguments and has the publisher upload the attachments. The
     * subject and body are chosen from two fixed strings by whether reward is 0.
     */
    void sendRewardResult(byte reward, byte rewardType, int recordId, float rewardMoney) {
        ReplyEvent event = new ReplyEvent();
        event.setRecordId(recordId);

        RewardPay rewardPay = new RewardPay();
        rewardPay.setPayFor(reward);
        rewardPay.setPayType(rewardType);
        rewardPay.setMoney(rewardMoney);
        rewardPay.setSubject(reward == 0 ?
                "\u7ed8\u5b66\u9738-\u60ac\u8d4f"
                : "\u7ed8\u5b66\u9738-\u8d44\u6e90");
        rewardPay.setBody(reward != 0 ?
                "\u7ed8\u5b66\u9738-\u8d44\u6e90" :
                "\u7ed8\u5b66\u9738-\u60ac\u8d4f");
        event.setRewardPay(rewardPay);

        // Maps reward to an upload type: 0 gives 0, 1 gives 1, and any other value, such as 2,
        // gives 5.
        int uploadType = 0;
        if (reward == 0) {
            uploadType = 0;
        } else {
            if (reward == 1) {
                uploadType = 1;
            } else {
                uploadType = 5;
            }
        }
        presenter.uploadAttachments(recordId, event, uploadType);

    }


    void sendGift(int recordId, final int giftId) {
        ReplyEvent event = new ReplyEvent();
        event.setGift(true);
        event.setRecordId(recordId);
        // Unlike the other upload calls, this one passes giftId as the first argument and keeps
        // recordId only on the event.
        presenter.uploadAttachments(giftId, event, 5);
    }

    /**
     * When isFirst is true, a gold toast with count 2 is posted first. Every call clears both
     * cached drafts, posts the publish-success event, hides loading and closes the page.
     */
    void finishPublish(boolean isFirst, boolean isBasicMember) {
        if (isFirst) {
            ShowGoldToast showGoldToast = new ShowGoldToast();
            showGoldToast.setGoldCount(2);
            showGoldToast.setGetGoldType(0);
            showGoldToast.setUseSimple(isBasicMember);
            showGoldToast.setTopMessage(context.getString(2131820778));
            showGoldToast.setBottomMessage(context.getString(2131821704));
            showGoldToast.setSimpleMessage(context.getString(2131820778));
            AppDataManager.getInstance().post("main_show_gold_toast", showGoldToast);
        }
        ObjectCache.removeCachedObject(context, "publishCommunication");
        ObjectCache.removeCachedObject(context, "publishResource");
        AppDataManager.getInstance().post(
                "community_publish_success",
                CommunityEvents.PUBLISH_SUCCESS);
        page.hideLoading();
        page.finish();
    }

    void showWxPayDialog(int recordId, final RewardPay rewardPay) {
        // The helper is created once and reused. Its order listener reads the rewardPay of the
        // latest call.
        pendingRewardPay = rewardPay;
        if (rewardWxDialog == null) {
            rewardWxDialog = new AlipayHelper(context, page);
            rewardWxDialog.setShowToast(false);
            rewardWxDialog.setPayCallback(new AlipayHelper.PayCallbackAdapter() {
                @Override
                public void onSuccess() {
                    // A successful payment only starts an order query; the order listener set
                    // below completes the flow through onPayCallback.
                    rewardWxDialog.queryPayOrder();
                }
            });
            rewardWxDialog.setOrderListener(orderNumber -> onPayCallback(pendingRewardPay, orderNumber));
        }
        // payFor picks the extra parameter: 1 gives "8", 2 gives "9", and anything else gives "7".
        // showAlipayDialog repeats the same mapping.
        String expandParamQT =  "7";
        if(rewardPay.getPayFor() == 1) {
            expandParamQT =  "8";
        } else if(rewardPay.getPayFor() == 2) {
            expandParamQT =  "9";
        }
        rewardWxDialog.payByAlipay((Activity) context,
                page.bindToLifecycle(),
                String.valueOf(rewardPay.getMoney()),
                String.valueOf(recordId),
                expandParamQT,
                rewardPay.getSubject(),
                rewardPay.getBody()
        );
    }

    void showAlipayDialog(int recordId, final RewardPay rewardPay) {
        pendingRewardPay = rewardPay;
        if (rewardAlipayDialog == null) {
            // This helper is also created once. Its listener reads the latest rewardPay passed in.
            rewardAlipayDialog = new WeChatPayManager(context, page, 5);
            rewardAlipayDialog.setShowToast(false);
            rewardAlipayDialog.setPayListener(new WeChatPayManager.WeChatPayListenerAdapter() {
                @Override
                public void onDataReady(String goods) {
                    // payFor 2 leads to the cancel hook; any other value finishes the page as a
                    // first publish.
                    if (pendingRewardPay.getPayFor() == 2) {
                        onPayCanceled();
                    } else {
                        finishPublish(true, false);
                    }
                }
            });
        }
        String expandParamQT =  "7";
        if(rewardPay.getPayFor() == 1) {
            expandParamQT =  "8";
        } else if(rewardPay.getPayFor() == 2) {
            expandParamQT =  "9";
        }
        rewardAlipayDialog.startWeiXinPay(rewardPay.getMoney(),
                expandParamQT,
                String.valueOf(recordId));

    }

    @Override
    public void onDestroyed() {
        if (rewardAlipayDialog != null) {
            // Each helper is released only if a payment was started, since both are created
            // lazily.
            rewardAlipayDialog.release();
        }
        if (rewardWxDialog != null) {
            rewardWxDialog.release();
        }
        super.onDestroyed();
    }

    /**
     * initLabelList must run first or labelAdapter is null. The three flags are recomputed
     * each time the list is replaced. A custom label counts as custom even
     * when its tag type is 3.
     */
    public void setLabelList(List<PublishLabelItem> labelList) {
        //分别判断三种标签的类别
        hasResourceTag = false;
        hasNormalTag = false;
        hasCustomTag = false;
        PublishLabelItem item;
        // An empty list leaves all three flags false and empties the adapter.
        for (PublishLabelItem publishLabelItem : labelList) {
            item = publishLabelItem;
            if (item.isCustom()) {
                hasCustomTag = true;
            } else if (item.getTagType() == 3) {
                hasResourceTag = true;
            } else {
                hasNormalTag = true;
            }
        }
        labelAdapter.clear();
        labelAdapter.addData(labelList);
    }

    /**
     * Copies only the type, id and name of each tag before replacing the label list.
     */
    public void setLabelsFromTags(List<IdentityTagItem> result) {
        List<PublishLabelItem> labelItemList = new ArrayList<>();
        for (IdentityTagItem identityTagItem : result) {
            PublishLabelItem item = new PublishLabelItem();
            item.setTagType(identityTagItem.getTagType());
            item.setTagId(identityTagItem.getTagId());
            item.setName(identityTagItem.getName());
            labelItemList.add(item);
        }

        setLabelList(labelItemList);
    }


    public void initLabelList(RecyclerView labelList, int labelType, boolean canEdit) {
        labelAdapter = new LabelAdapter(context, page, labelType);
        labelAdapter.setEditable(canEdit);
        labelList.setAdapter(labelAdapter);
    }

    /**
     * Does nothing here; subclasses can override it to react to a cancelled payment.
     */
    public void onPayCanceled() {

    }

    void sendRewardRecord(boolean isFirst, int recordId) {
        // Uploads with a null event, using upload type 1 for a first publish and 0 otherwise.
        presenter.uploadAttachments(recordId, null, isFirst ? 1 : 0);
    }

    public void refresh() {
        // Only cancels pending publisher work; no list is reloaded.
        presenter.cancelPending();
    }

    public List<PublishLabelItem> getSelectedLabels() {
        return labelAdapter.getData();
    }
}
