/*
 * Lists applicants for a trial project, each with an avatar, name, score line, up to three
 * trial-work thumbnails and a level button. Row actions open the works, the resume or a chat,
 * reject with a written reason, or post payment info for the first phase. One DropdownPopup serves
 * every row: onMoreClick stores the tapped row's position, contract id and user id on it, and
 * onPopupItemClick and onChangeFocus read them back. The reject dialog is created once and
 * re-targeted on each later open. Bus subscriptions update follow state, payment refresh and the
 * popup's top margin.
 */
package com.belvelix.cgxueba.view.outsource_work;

import static app.common.CommonActions.isMessageCode;

import app.util.ClickUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import apiconfig.RemoteApi;
import app.base.PageView;
import app.bus.AppDataManager;
import callback.ResponseCallback;
import app.common.CommonActions;
import event.FocusChangeEvent;
import event.PaymentInfo;
import app.util2.Dialogs;
import app.image.ImageLoader;
import app.popup.DropdownPopup;
import app.popup.ListItem;
import app.community.reply3.ReplyPublisher;
import app.session.UserSession;
import app.util.ListUtils;
import util.ScreenUtils;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource.view.TransactionDetailActivity;
import com.belvelix.cgxueba.view.outsource_talk.view.OutSourceTalkActivity;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.view.resume.view.ResumeActivity;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.RejectOrApproveContributeReq;
import net.evmedor.retrofit.bean.res.TrialProjectItem;

public class TrialProjectAdapter extends BaseRecyclerAdapter<TrialProjectItem> {
    /**
     * Width of each thumbnail, computed once in the constructor from the screen width.
     */
    private int itemWidth;
    private final int itemHeight;
    private final PageView callback;
    /**
     * Tracks whether the adapter is registered with AppDataManager, so register() can skip a
     * second registration.
     */
    private boolean registered;
    /**
     * Shared by every row; its items, extra value, selected value and tag describe the row whose
     * more button was tapped last.
     */
    private final DropdownPopup popupMenu;
    /**
     * Created on the first reject tap and reused for every later one.
     */
    private Dialog dialog;
    /**
     * Top offset passed to showAbove, supplied by the out_source_coordinate_margin event; it stays
     * zero until that event arrives.
     */
    private int popupMarginTop;

    public TrialProjectAdapter(Context context, PageView callback) {
        super(context, R.layout.item_trial_project);
        this.callback = callback;
        // three thumbnails per row, height keeps a 288:206 ratio
        this.itemWidth = (ScreenUtils.getScreenWidth((Activity) context) - context.getResources().getDimensionPixelSize(R.dimen.gap4x32)) / 3;
        // Worked example with assumed sizes: a 1080 px screen and a 120 px dimension give (1080 -
        // 120) / 3 = 320, then 320 * 206 / 288F = 228.9, truncated to 228.
        this.itemHeight = (int) ((itemWidth * 206) / 288F);
        AppDataManager.getInstance().register(this);
        this.registered = true;
        // Offsets are set once here; the popup's items are replaced each time the more button is
        // tapped.
        this.popupMenu = new DropdownPopup(context);
        popupMenu.setXOffset(context.getResources().getDimensionPixelSize(R.dimen.gap10));
        popupMenu.setYOffset(context.getResources().getDimensionPixelSize(R.dimen.gap20));
        popupMenu.setBottomOffset(context.getResources().getDimensionPixelSize(R.dimen.gap8));
        popupMenu.setItemClickListener((v, position) -> onPopupItemClick(context, v, position));
    }

    @Override
    protected void convert(int position, ViewHolder holder, TrialProjectItem item) {
        ImageLoader.loadRoundedUrl(context, (ImageView) holder.getView(R.id.iv_user_avatar), item.getHeadImageUrl());
        // Every bind first hides the tag and all work views and resizes the three thumbnails, so a
        // recycled row shows nothing from the previous applicant until it is bound below.
        holder
                .setVisible(R.id.iv_v, item.isUserHadV())
                .setText2(R.id.tv_name, item.getNickName())
                .setText2(R.id.tv_score, context.getString(R.string.business_resume2, item.getCompleteRate(), item.getQualityScore(), item.getCommunicationScore()))
                .setVisible(R.id.tv_tag, false)
                .setVisible(R.id.iv_work0, false)
                .setVisible(R.id.iv_work1, false)
                .setVisible(R.id.iv_work2, false)
                .setVisible(R.id.iv_work3, false)
                .setSize(R.id.iv_work1, itemWidth, itemHeight)
                .setSize(R.id.iv_work2, itemWidth, itemHeight)
                .setSize(R.id.iv_work3, itemWidth, itemHeight);
        // With at least one trial work, iv_work0 is shown and payment is enabled; with none,
        // tv_tag is shown and the pay button is disabled with the alternate background.
        if (ListUtils.isNotEmpty(item.getTrialWorks())) {
            holder.setVisible(R.id.iv_work0, true)
                    .setEnabled2(R.id.btn_pay, true)
                    .setBackgroundResource2(R.id.btn_pay, R.drawable.button_level);
            // At most three thumbnails are filled. Five works fill iv_work1 to iv_work3, while two
            // works fill only iv_work1 and iv_work2 and leave iv_work3 hidden.
            int count = Math.min(item.getTrialWorks().size(), 3);
            for (int i = 0; i < count; i++) {
                switch (i) {
                    case 0:
                        holder.setVisible(R.id.iv_work1, true);
                        ImageLoader.loadRoundedUrlByte(context, (ImageView) holder.getView(R.id.iv_work1), item.getTrialWorks().get(i).getResourceUrl(), (byte) 1, 5);
                        holder.setOnClickListener2(R.id.iv_work1, v -> onFirstWorkClick(item, v));
                        break;
                    case 1:
                        holder.setVisible(R.id.iv_work2, true);
                        ImageLoader.loadRoundedUrlByte(context, (ImageView) holder.getView(R.id.iv_work2), item.getTrialWorks().get(i).getResourceUrl(), (byte) 1, 5);
                        holder.setOnClickListener2(R.id.iv_work2, v -> onSecondWorkClick(item, v));
                        break;
                    case 2:
                        holder.setVisible(R.id.iv_work3, true);
                        ImageLoader.loadRoundedUrlByte(context, (ImageView) holder.getView(R.id.iv_work3), item.getTrialWorks().get(i).getResourceUrl(), (byte) 1, 5);
                        holder.setOnClickListener2(R.id.iv_work3, v -> onThirdWorkClick(item, v));
                        break;
                }
            }
        } else {
            holder.setVisible(R.id.tv_tag, true)
                    .setEnabled2(R.id.btn_pay, false)
                    .setBackgroundResource2(R.id.btn_pay, R.drawable.button_level2);
        }
        ImageButton ibLevel = holder.getView(R.id.iv_level);
        CommonActions.bindLevelButton(context, ibLevel, item.getUserLevel(), item.getUserId());
        // These listeners are replaced on every bind, so each lambda captures this row's item and
        // holder.
        holder.setOnClickListener2(R.id.iv_user_avatar, v -> onAvatarClick(item, v))
                .setOnClickListener2(R.id.iv_more, v -> onMoreClick(item, holder, v))
                .setOnClickListener2(R.id.ib_chat, v -> onChatClick(item, v))
                .setOnClickListener2(R.id.tv_reject, v -> onRejectClick(holder, item, v))
                .setOnClickListener2(R.id.btn_pay, v -> onPayClick(item, v));
    }

    private void onFirstWorkClick(TrialProjectItem item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        // The viewer gets the full trial-work list, not just the three shown, starting at index 0;
        // the next two handlers start at 1 and 2.
        PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.toUploadItems(item.getTrialWorks()), 0, (byte) 0);
    }

    private void onSecondWorkClick(TrialProjectItem item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.toUploadItems(item.getTrialWorks()), 1, (byte) 0);
    }

    private void onThirdWorkClick(TrialProjectItem item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.toUploadItems(item.getTrialWorks()), 2, (byte) 0);
    }

    private void onAvatarClick(TrialProjectItem item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        ResumeActivity.start(context, item.getUserId());
    }

    private void onMoreClick(TrialProjectItem item, ViewHolder holder, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        // The popup list is rebuilt on every tap. Value 0 is the follow entry, checked when the
        // user is already followed, and value 1 opens the details.
        List<ListItem> popupItems = new ArrayList<>();
        ListItem followItem = new ListItem(context.getString(R.string.attention), 0);
        followItem.setSubtitle(context.getString(R.string.attention_subtitle));
        followItem.setSelected(item.isHasFollow());
        popupItems.add(followItem);
        popupItems.add(new ListItem(context.getString(R.string.detail), 1));
        popupMenu.setItems(popupItems);
        // Row data is stored on the popup because onPopupItemClick receives only the popup
        // position, not the row.
        popupMenu.setExtraValue(holder.getPosition());
        popupMenu.setSelectedValue(item.getProjectContractId());
        popupMenu.setTag(item.getUserId());
        popupMenu.showAbove(v, popupMarginTop);
    }

    private void onChatClick(TrialProjectItem item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        OutSourceTalkActivity.startWithUser(context, item.getUserId(), item.getNickName());
    }

    private void onRejectClick(ViewHolder holder, TrialProjectItem item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        // The adapter position is read at tap time and carried through the dialog callback to
        // removeItem after a successful reject.
        int position = holder.getPosition();
        showRejectDialog(position, item.getContractPhaseId());
    }

    private void onPayClick(TrialProjectItem item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        // Amount and account come from the item, the title is the first phase name plus a fixed
        // suffix, and payType is 0. The adapter only posts this on out_source_show_paid_dialog and
        // shows nothing itself.
        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.setAmount(item.getFirstPhaseMoeny());
        paymentInfo.setTitle(item.getFirstPhaseName() + "阶段稿酬");
        paymentInfo.setAccount(item.getAlipayCountNo());
        paymentInfo.setContractId(item.getProjectContractId());
        paymentInfo.setPayType(0);
        AppDataManager.getInstance().post("out_source_show_paid_dialog", paymentInfo);
    }

    private void onPopupItemClick(Context context, View v, int position) {
        // Values come from the entries built in onMoreClick; any other value does nothing.
        switch (popupMenu.getItem(position).getValue()) {
            case 0:
                ListItem item = popupMenu.getItem(position);
                // Requests the opposite of the current check for the user id stored as the tag.
                // The popup stays open, and onChangeFocus updates the check when a focus event
                // arrives.
                CommonActions.toggleFollow(context, (Integer) popupMenu.getTag(), !item.isSelected(), callback.bindToLifecycle());
                break;
            case 1:
                // Opens the transaction detail for the contract id stored as the selected value,
                // then closes the popup.
                TransactionDetailActivity.start(context, popupMenu.getSelectedValue());
                popupMenu.dismiss();
                break;
        }
    }

    private void submitReject(int position, int contractPhaseId, String remark) {
        RejectOrApproveContributeReq req = new RejectOrApproveContributeReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        // isReject is 1 because this request rejects the contribution.
        req.setIsReject(1);
        req.setContractPhaseId(contractPhaseId);
        req.setRemark(remark);
        // The request is bound to the page lifecycle, and each outcome pairs the showLoading from
        // onStart with hideLoading.
        RemoteApi.getInstance().rejectOrApproveContribute(req, new ResponseCallback() {
            @Override
            public void onStart() {
                callback.showLoading();
            }

            @Override
            public void onSuccess(Response res) {
                callback.hideLoading();
                // On a handled success the row is removed at the position captured when the dialog
                // opened, and 3 is posted on out_source_change_viewpager_position.
                if (CommonActions.handleResponseCode(context, res)) {
                    callback.showShortToast("已否定");
                    removeItem(position);
                    AppDataManager.getInstance().post("out_source_change_viewpager_position", 3);
                    return;
                }
                // Otherwise a message result code shows the response data as a toast; other codes
                // show nothing here.
                if (isMessageCode(res.getResultCode())) {
                    callback.showShortToast(res.getData());
                }
            }

            @Override
            public void onFailure(String message) {
                callback.hideLoading();
                CommonActions.showNetworkError(context, message);
            }
        }, callback.bindToLifecycle());
    }

    private void showRejectDialog(int position, int contractPhaseId) {
        // The first open creates the dialog with a submit callback that captures this row's
        // position and phase id. Later opens go through setRichInput with a new callback, so the
        // reused dialog submits for the row just tapped.
        if (dialog == null) {
            dialog = Dialogs.createRequiredInputDialog((Activity) context, context.getString(R.string.opinion), false, context.getString(R.string.enter_rejected_reason), context.getString(R.string.cancel), context.getString(R.string.submit), reason -> onRejectSubmit(position, contractPhaseId, reason));
        } else {
            Dialogs.setRichInput(context, dialog, context.getString(R.string.opinion), false, reason -> onRejectSubmitAgain(position, contractPhaseId, reason));
        }
        dialog.show();
    }

    /**
     * Used by dialogs opened after the first one; it sends the same request as onRejectSubmit.
     */
    private void onRejectSubmitAgain(int position, int contractPhaseId, String reason) {
        submitReject(position, contractPhaseId, reason);
    }

    private void onRejectSubmit(int position, int contractPhaseId, String reason) {
        submitReject(position, contractPhaseId, reason);
    }

    public void unregister() {
        // Exceptions from unregistering are swallowed, and the flag is cleared in either case so a
        // later register() subscribes again.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignore) {
        } finally {
            registered = false;
        }
    }

    public void register() {
        // Registering only while the flag is false avoids a double subscription after repeated
        // calls.
        if (!registered) {
            AppDataManager.getInstance().register(this);
        }
        registered = true;
    }

    @Subscribe(tags = @Tag("personal_change_focus"), thread = EventThread.MAIN_THREAD)
    public void onChangeFocus(FocusChangeEvent event) {
        // Only the first row for the user is updated; the stored follow state is what the next
        // onMoreClick uses to check the follow entry.
        for (TrialProjectItem item : items) {
            if (item.getUserId() == event.getUserId()) {
                item.setHasFollow(event.isFollow());
                // The popup holds items only after onMoreClick has filled it and set the tag.
                if (popupMenu.getTag() != null) {
                    // Entry 0 is the follow entry built in onMoreClick.
                    popupMenu.getItem(0).setSelected(event.isFollow());
                    popupMenu.refresh();
                }
                break;
            }
        }
    }

    @Subscribe(tags = @Tag("out_source_upload_payment_voucher_success"), thread = EventThread.MAIN_THREAD)
    public void uploadPaymentSuccess(Integer projectContractId) {
        // Fully rebinds the first row with this contract id, without a payload; projectContractId
        // is unboxed for the comparison.
        for (TrialProjectItem item : items) {
            if (item.getProjectContractId() == projectContractId) {
                notifyItemChanged(items.indexOf(item));
                break;
            }
        }
    }

    @Subscribe(tags = @Tag("out_source_coordinate_margin"), thread = EventThread.MAIN_THREAD)
    public void setPopupMarginTop(Integer coordinate) {
        // Used by the next showAbove call in onMoreClick; a popup that is already open keeps its
        // position.
        this.popupMarginTop = coordinate;
    }
}
