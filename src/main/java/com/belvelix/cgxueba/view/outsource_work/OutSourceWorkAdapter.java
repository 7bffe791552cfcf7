/*
 * Binds one row per joined contract: the avatar, name, scores, a strip of phase steps and an
 * action area picked from the phase states. convert builds the step strip and then calls
 * bindStepState, which shows one of three layouts. These are a payment-voucher prompt when the
 * current phase has state 0, reject and approve-and-pay controls with uploaded attachments while
 * the last phase is not in state 2, or an appraisal form once it is. Tapping another step rebinds
 * only part of the row through the string payloads handled in convertPayloads. Server calls report
 * loading and toasts through the PageView, and payment, follow and cancel results arrive as
 * AppDataManager bus events that update the items and the shared popup.
 */
package com.belvelix.cgxueba.view.outsource_work;

import app.util.ClickUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import apiconfig.RemoteApi;
import app.base.PageView;
import app.bus.AppDataManager;
import callback.ResponseCallback;
import app.common.CommonActions;
import app.util2.Dialogs;
import event.FocusChangeEvent;
import event.PaymentInfo;
import app.image.ImageLoader;
import app.popup.DropdownPopup;
import app.popup.ListItem;
import app.session.UserSession;
import app.util.ListUtils;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource.view.TransactionDetailActivity;
import com.belvelix.cgxueba.view.outsource_cancel.view.OutSourceCancelActivity;
import com.belvelix.cgxueba.view.outsource_talk.view.OutSourceTalkActivity;
import com.belvelix.cgxueba.view.outsource_work.view.HistoryTrialActivity;
import com.belvelix.cgxueba.view.resume.view.ResumeActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.AppraiseAttendUserReq;
import net.evmedor.retrofit.bean.req.RejectOrApproveContributeReq;
import net.evmedor.retrofit.bean.res.AttendCheckPhase;
import net.evmedor.retrofit.bean.res.ContractPhase;
import net.evmedor.retrofit.bean.res.JoinProjectItem;
import net.evmedor.retrofit.bean.res.ResourceData;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each item is one contract with its ordered phases. The row's action area always follows the
 * phase at getCurrentPhaseIndex, and the last phase's state decides whether the row is in the
 * appraisal stage.
 */
public class OutSourceWorkAdapter extends BaseRecyclerAdapter<JoinProjectItem> {
    /**
     * Host page that shows and hides loading and toasts and provides the lifecycle binding passed
     * to every network call and follow toggle.
     */
    private final PageView callback;
    /**
     * Built on the first payment click and reused afterwards; showPayDialog rebinds its text and
     * listener each time.
     */
    private Dialog payDialog;
    /**
     * Vertical offset for the popup, received from the "out_source_coordinate_margin" event; it
     * stays 0 until that event arrives.
     */
    private int popupMarginTop;
    /**
     * One popup shared by all rows. onMoreClick loads it with the tapped row's items, position,
     * contract id and user id just before showing it, and onPopupItemClick reads those values
     * back.
     */
    private final DropdownPopup popupMenu;

    /**
     * Created once and reused; showRejectDialog swaps its message and submit callback for each
     * row.
     */
    private Dialog rejectDialog;

    /**
     * Records whether the adapter is on the bus so that registerBus does not register it twice.
     */
    private boolean busRegistered;

    public OutSourceWorkAdapter(Context context, PageView pageView) {
        super(context, R.layout.adapter_out_source_working);
        this.callback = pageView;
        AppDataManager.getInstance().register(this);
        this.busRegistered = true;
        DropdownPopup dropdownPopup = new DropdownPopup(context);
        this.popupMenu = dropdownPopup;
        dropdownPopup.setXOffset(context.getResources().getDimensionPixelSize(R.dimen.relevant_popup_x_offset));
        dropdownPopup.setYOffset(context.getResources().getDimensionPixelSize(R.dimen.relevant_popup_y_offset));
        dropdownPopup.setBottomOffset(context.getResources().getDimensionPixelSize(R.dimen.relevant_popup_bottom_offset));
        // The item click is routed through onPopupItemClick with the constructor's context, and
        // that method dispatches on the item's value rather than its position.
        dropdownPopup.setItemClickListener((view, position) -> onPopupItemClick(context, view, position));
    }

    /**
     * Used as the divider skip condition so no divider is drawn under the last attachment. With 3
     * items only position 2 matches, and with no adapter the check falls back to position 0.
     */
    private static boolean isLastItem(int position, RecyclerView recyclerView) {
        return position == (recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount() - 1);
    }

    /**
     * position is the adapter position captured when the dialog was opened. On success, the current
     * phase's local reject count goes up and the row is rebound, so the reject button greys out at
     * four without a reload.
     */
    private void rejectContribute(final int position, int contractPhaseId, String remark) {
        RejectOrApproveContributeReq rejectOrApproveContributeReq = new RejectOrApproveContributeReq(UserSession.getInstance().getCheckCode());
        rejectOrApproveContributeReq.setUserId(UserSession.getInstance().getUserId());
        // The same request type serves both outcomes; 1 marks this call as a rejection.
        rejectOrApproveContributeReq.setIsReject(1);
        rejectOrApproveContributeReq.setContractPhaseId(contractPhaseId);
        rejectOrApproveContributeReq.setRemark(remark);
        RemoteApi.getInstance().rejectOrApproveContribute(rejectOrApproveContributeReq, new ResponseCallback() {
            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(OutSourceWorkAdapter.this.context, msg);
            }

            @Override
            public void onFinish() {
                OutSourceWorkAdapter.this.callback.hideLoading();
            }

            @Override
            public void onStart() {
                OutSourceWorkAdapter.this.callback.showLoading();
            }

            @Override
            public void onSuccess(Response response) {
                // handleResponseCode returning true is the success path; only that path changes
                // local data.
                if (CommonActions.handleResponseCode(OutSourceWorkAdapter.this.context, response)) {
                    OutSourceWorkAdapter.this.callback.showShortToast("已驳回");
                    JoinProjectItem joinProjectItem = OutSourceWorkAdapter.this.items.get(position);
                    AttendCheckPhase attendCheckPhase = joinProjectItem.getPhases().get(joinProjectItem.getCurrentPhaseIndex());
                    // Example: rejectTimes 3 becomes 4, and the rebind then disables reject_tv and
                    // gives it the grey background, because bindStepState enables it only while
                    // the count is below 4.
                    attendCheckPhase.getContractPhase().setRejectTimes(attendCheckPhase.getContractPhase().getRejectTimes() + 1);
                    OutSourceWorkAdapter.this.notifyItemChanged(position);
                    return;
                }
                // When handleResponseCode returns false but isMessageCode holds for the result code,
                // the server's data text is shown as the message.
                if (CommonActions.isMessageCode(response.getResultCode())) {
                    OutSourceWorkAdapter.this.callback.showShortToast(response.getData());
                }
            }
        }, this.callback.bindToLifecycle());
    }

    /**
     * Sends the two scores and remark for a finished contract. On success the row is removed and
     * value 3 is posted on "out_source_change_viewpager_position". Loading is hidden in both
     * onFailure and onSuccess because this callback has no onFinish.
     */
    private void appraiseUser(final int position, int projectContractId, int qualityScore, int communicationScore, String remark, boolean isPublic) {
        AppraiseAttendUserReq appraiseAttendUserReq = new AppraiseAttendUserReq(UserSession.getInstance().getCheckCode());
        appraiseAttendUserReq.setUserId(UserSession.getInstance().getUserId());
        appraiseAttendUserReq.setProjectContractId(projectContractId);
        appraiseAttendUserReq.setQualityScore(qualityScore);
        appraiseAttendUserReq.setCommunicationScore(communicationScore);
        // The server field is an int flag, so true becomes 1 and false 0.
        appraiseAttendUserReq.setIsPublic(isPublic ? 1 : 0);
        appraiseAttendUserReq.setRemark(remark);
        RemoteApi.getInstance().appraiseAttendUser(appraiseAttendUserReq, new ResponseCallback() {
            @Override
            public void onFailure(String msg) {
                OutSourceWorkAdapter.this.callback.hideLoading();
                CommonActions.showNetworkError(OutSourceWorkAdapter.this.context, msg);
            }

            @Override
            public void onStart() {
                OutSourceWorkAdapter.this.callback.showLoading();
            }

            @Override
            public void onSuccess(Response response) {
                OutSourceWorkAdapter.this.callback.hideLoading();
                if (CommonActions.handleResponseCode(OutSourceWorkAdapter.this.context, response)) {
                    // position is the adapter position read when confirm was tapped, not when the
                    // row was bound.
                    OutSourceWorkAdapter.this.removeItem(position);
                    AppDataManager.getInstance().post("out_source_change_viewpager_position", 3);
                } else if (CommonActions.isMessageCode(response.getResultCode())) {
                    OutSourceWorkAdapter.this.callback.showShortToast(response.getData());
                }
            }
        }, this.callback.bindToLifecycle());
    }

    /**
     * Collects the appraisal form of one row and passes it to appraiseUser. A fast repeat tap on
     * the same view id is dropped so the request is not sent twice.
     */
    private void submitAppraise(EditText remarkEt, RatingBar qualityScoreRb, RatingBar communicationScoreRb, final ViewHolder holder, final JoinProjectItem item, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        String remark = remarkEt.getText().toString().trim();
        // The int cast drops any fraction, so a rating of 3.5 is sent as 3 and an empty bar as 0.
        int qualityScore = (int) qualityScoreRb.getRating();
        int communicationScore = (int) communicationScoreRb.getRating();
        // holder.getPosition() gives the row's current position at click time, and the cb_public
        // checkbox sets the public flag.
        appraiseUser(holder.getPosition(), item.getProjectContractId(), qualityScore, communicationScore, remark, holder.isChecked2(R.id.cb_public));
    }

    /**
     * Shown after an approve-and-pay tap. The confirm button hands paymentInfo to whoever listens
     * on "out_source_show_paid_dialog" and closes the dialog.
     */
    private void showPayDialog(boolean isFinalPayment, PaymentInfo paymentInfo) {
        if (this.payDialog == null || this.payDialog.getWindow() == null) {
            // The dialog is built once and reused. It is rebuilt when it is missing or has no
            // window. isFinalPayment picks the final-payment text over the next-stage text.
            this.payDialog = Dialogs.createDialog(this.context, this.context.getString(R.string.tips_uploading), this.context.getString(isFinalPayment ? R.string.tips_pay_tail : R.string.tips_pay_next_stage), this.context.getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick(v.getId())) {
                        return;
                    }
                    AppDataManager.getInstance().post("out_source_show_paid_dialog", paymentInfo);
                    OutSourceWorkAdapter.this.payDialog.dismiss();
                }
            });
        } else {
            // The reused dialog gets a new listener on each call because the listener captures
            // this call's paymentInfo; keeping the old listener would post the previous row's
            // payment.
            Dialogs.setTitleWithAction(this.payDialog, this.context.getString(isFinalPayment ? R.string.tips_pay_tail : R.string.tips_pay_next_stage), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick(v.getId())) {
                        return;
                    }
                    AppDataManager.getInstance().post("out_source_show_paid_dialog", paymentInfo);
                    OutSourceWorkAdapter.this.payDialog.dismiss();
                }
            });
        }
        this.payDialog.show();
    }

    /**
     * Fills a row's attachment list with the media entries first and then the file entries. A null
     * or empty list adds nothing, so the list can stay visible but empty.
     */
    private void bindAttachments(List<TopicAttachMultimedia> multimedias, List<ResourceData> files, ViewHolder holder) {
        RecyclerView rvAttach = holder.getView(R.id.out_source_attach_recycler);
        rvAttach.setVisibility(View.VISIBLE);
        // The nested adapter lives on the recycled row view, so it is created once per view and
        // reused on later binds.
        BaseListAdapter mAdapter = (AttachmentAdapter) rvAttach.getAdapter();
        if (mAdapter == null) {
            rvAttach.setLayoutManager(new LinearLayoutManager(this.context));
            // The layout manager, divider and adapter are set only on first use, so recycled views
            // do not pile up decorations.
            rvAttach.addItemDecoration(new DividerDecoration.Builder(this.context).setHeightRes(R.dimen.divider_size).setColorRes(R.color.divider).setSkipCondition((position, mRecyclerView) -> isLastItem(position, mRecyclerView)).build());
            mAdapter = new AttachmentAdapter(this.context);
            rvAttach.setAdapter(mAdapter);
        } else {
            // A recycled row still holds the previous row's attachments, so they are cleared
            // before the new ones are added.
            mAdapter.clear();
        }
        if (ListUtils.notEmpty(multimedias)) {
            mAdapter.addAll(new ArrayList<>(multimedias));
        }
        if (ListUtils.notEmpty(files)) {
            mAdapter.addAll(new ArrayList<>(files));
        }
    }

    /**
     * Registers again only after unregisterBus, so calling it twice in a row never registers the
     * adapter twice.
     */
    public void registerBus() {
        if (!this.busRegistered) {
            AppDataManager.getInstance().register(this);
        }
        this.busRegistered = true;
    }

    /**
     * Any exception from the bus is ignored, and the finally block still clears the flag so that a
     * later registerBus registers again.
     */
    public void unregisterBus() {
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        } finally {
            this.busRegistered = false;
        }
    }

    @Subscribe(tags = {@Tag("out_source_coordinate_margin")}, thread = EventThread.MAIN_THREAD)
    public void setPopupMarginTop(Integer popupMarginTop) {
        this.popupMarginTop = popupMarginTop;
    }

    /**
     * Full bind of a row. The step strip holds an optional trial step, then every phase in order,
     * then a final appraisal step, and that order drives the index shifts in this method and in
     * convertPayloads.
     */
    @Override
    protected void convert(final int position, final ViewHolder holder, final JoinProjectItem item) {
        ImageLoader.loadRoundedUrl(this.context, (ImageView) holder.getView(R.id.out_source_work_avatar_im), item.getHeadImageUrl());
        holder.setVisible(R.id.out_source_work_avatar_v_im, item.isUserHadV()).setText2(R.id.out_source_work_name_tv, item.getNickName()).setText2(R.id.out_source_work_attach_tv, this.context.getString(R.string.out_source_attach_detail, item.getCompleteRate(), item.getCommunicationScore(), item.getQualityScore()));
        ImageButton imageButton = holder.getView(R.id.out_source_work_level_im);
        CommonActions.bindLevelButton(this.context, imageButton, item.getUserLevel(), item.getUserId());
        RecyclerView recyclerView = holder.getView(R.id.out_source_work_progress_recycler);
        AttendCheckPhaseAdapter phaseAdapter = (AttendCheckPhaseAdapter) recyclerView.getAdapter();
        if (phaseAdapter == null) {
            // Columns match the step count: phases plus appraisal, plus one more when a trial
            // exists. For example, 3 phases with a trial give 5 columns.
            recyclerView.setLayoutManager(new GridLayoutManager(this.context, item.getTrialProjectItem() != null ? item.getPhases().size() + 2 : item.getPhases().size() + 1));
            phaseAdapter = new AttendCheckPhaseAdapter(this.context);
            recyclerView.setAdapter(phaseAdapter);
        } else {
            phaseAdapter.clear();
        }
        // phaseAdapter is reassigned above, so a final copy is needed for the lambda. The listener
        // is replaced on each bind so taps refer to this row's item and holder.
        final AttendCheckPhaseAdapter stepAdapter = phaseAdapter;
        phaseAdapter.setOnItemClickListener((view, stepPosition) -> onStepClick(stepAdapter, item, holder, view, stepPosition));
        int currentPhaseIndex = item.getCurrentPhaseIndex();
        // The trial step goes in first and is always in state 2. It shifts every phase one place
        // right, so the current index is raised by one to match.
        if (item.getTrialProjectItem() != null) {
            AttendCheckPhase phase = new AttendCheckPhase();
            phase.setName("试稿");
            phase.setState(2);
            phaseAdapter.addItem(phase);
            currentPhaseIndex++;
        }
        // When the last phase has state 2 the selection moves one step past the current phase.
        // Example: 3 phases, no trial, current index 2 selects step 3, the appraisal step; with a
        // trial the same case selects 4.
        phaseAdapter.setSelectedPosition(item.getPhases().get(item.getPhases().size() - 1).getState() == 2 ? currentPhaseIndex + 1 : currentPhaseIndex);
        AttendCheckPhase appraisalPhase = new AttendCheckPhase();
        appraisalPhase.setName("评价");
        // The appraisal step gets state 1 only when the last phase has state 2, otherwise 0.
        appraisalPhase.setState(item.getPhases().get(item.getPhases().size() - 1).getState() == 2 ? 1 : 0);
        phaseAdapter.addItem(appraisalPhase);
        // Phases are inserted after the trial step and before the appraisal step added above. For
        // example, 2 phases with a trial give trial, phase 0, phase 1, appraisal.
        phaseAdapter.insertItems(item.getTrialProjectItem() != null ? 1 : 0, item.getPhases());
        bindStepState(holder, item);
        holder.setOnClickListener2(R.id.out_source_work_avatar_im, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OutSourceWorkAdapter.this.onAvatarClick(item, v);
            }
        }).setOnClickListener2(R.id.attach_more_im, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OutSourceWorkAdapter.this.onMoreClick(item, holder, v);
            }
        });
    }

    /**
     * Partial rebind after a step tap. Only the first payload is read and cast to String, and any
     * payload other than the two handled strings leaves the row untouched.
     */
    @Override
    protected void convertPayloads(int position, ViewHolder holder, JoinProjectItem item, List<Object> payloads) {
        List<TopicAttachMultimedia> trialWorks;
        List<ResourceData> files;
        String payload = (String) payloads.get(0);
        if (!payload.equals("payload_check_current_step")) {
            if (payload.equals("payload_check_finish_step")) {
                // A non-current step only displays its contributions, so every action area is
                // hidden, including contact_warp.
                holder.setVisible(R.id.upload_payment_voucher_warp, false).setVisible(R.id.reject_warp, false).setVisible(R.id.out_source_attach_recycler, false).setVisible(R.id.confirm_warp, false).setVisible(R.id.contact_warp, false);
                // checkPhaseIndex is a position in the step strip. With a trial, step 0 is the
                // trial, so its trial works are shown and no files; any other step maps to the
                // phase one index lower.
                if (item.getCheckPhaseIndex() != 0 || item.getTrialProjectItem() == null) {
                    // Example: with a trial, tapping step 2 shows phases[1]; without a trial it
                    // shows phases[2].
                    AttendCheckPhase phase = item.getPhases().get(item.getTrialProjectItem() != null ? item.getCheckPhaseIndex() - 1 : item.getCheckPhaseIndex());
                    files = phase.getContractPhase().getContrbuteFiles();
                    trialWorks = phase.getContractPhase().getContrbuteWorks();
                } else {
                    trialWorks = item.getTrialProjectItem().getTrialWorks();
                    files = null;
                }
                bindAttachments(trialWorks, files, holder);
                return;
            }
            return;
        }
        bindStepState(holder, item);
    }

    /**
     * Handles the bus event for a contract whose cooperation ended. It removes the first row with
     * that contract id and posts 3 to the view-pager tag, and nothing happens when no row matches.
     */
    @Subscribe(tags = {@Tag("out_source_finish_cooperation")}, thread = EventThread.MAIN_THREAD)
    public void finishCooperation(Integer projectContractId) {
        Iterator<JoinProjectItem> it = this.items.iterator();
        while (it.hasNext()) {
            JoinProjectItem next = it.next();
            if (next.getProjectContractId() == projectContractId.intValue()) {
                // The loop returns right after the removal, so the iterator is never advanced over
                // the changed list.
                removeItem(this.items.indexOf(next));
                AppDataManager.getInstance().post("out_source_change_viewpager_position", 3);
                return;
            }
        }
    }

    /**
     * Updates the follow flag of the first row showing that user. The popup's item 0 is always the
     * follow entry built in onMoreClick, so it is updated and the popup is closed.
     */
    @Subscribe(tags = {@Tag("personal_change_focus")}, thread = EventThread.MAIN_THREAD)
    public void onChangeFocus(FocusChangeEvent message) {
        Iterator<JoinProjectItem> it = this.items.iterator();
        while (it.hasNext()) {
            JoinProjectItem next = it.next();
            if (next.getUserId() == message.getUserId()) {
                next.setHasFollow(message.isHasFollow());
                this.popupMenu.getItem(0).setSelected(message.isHasFollow());
                this.popupMenu.refresh();
                this.popupMenu.dismiss();
                return;
            }
        }
    }

    /**
     * Advances the current phase of the row with this contract id after a voucher upload: state 0
     * becomes 1 and any other state becomes 2.
     */
    @Subscribe(tags = {@Tag("out_source_upload_payment_voucher_success")}, thread = EventThread.MAIN_THREAD)
    public void uploadPaymentSuccess(Integer projectContractId) {
        Iterator<JoinProjectItem> it = this.items.iterator();
        while (it.hasNext()) {
            JoinProjectItem next = it.next();
            if (next.getProjectContractId() == projectContractId.intValue()) {
                AttendCheckPhase phase = next.getPhases().get(next.getCurrentPhaseIndex());
                if (phase.getState() == 0) {
                    phase.setState(1);
                } else {
                    phase.setState(2);
                    if (next.getPhases().get(next.getCurrentPhaseIndex()).getState() == 0) {
                        next.getPhases().get(next.getCurrentPhaseIndex()).setState(1);
                    }
                }
                // notifyItemChanged without a payload runs the full convert, so both the step
                // strip and the action area pick up the new state.
                notifyItemChanged(this.items.indexOf(next));
                return;
            }
        }
    }

    /**
     * Chooses the action area from the current phase and the last phase. The default locale is
     * used when formatting the amount, so the decimal separator follows the device locale.
     */
    @SuppressLint("DefaultLocale")
    private void bindStepState(ViewHolder holder, final JoinProjectItem item) {
        // A recycled row may still show another state's widgets, so all action areas are hidden
        // first and each branch shows only its own.
        holder.setVisible(R.id.upload_payment_voucher_warp, false).setVisible(R.id.reject_warp, false).setVisible(R.id.out_source_attach_recycler, false).setVisible(R.id.confirm_warp, false);
        // Branch 1: the current phase has state 0, so the row prompts for the stage payment
        // voucher and offers chat.
        if (item.getPhases().get(item.getCurrentPhaseIndex()).getState() == 0) {
            final AttendCheckPhase phase = item.getPhases().get(item.getCurrentPhaseIndex());
            holder.setVisible(R.id.upload_payment_voucher_warp, true);
            CustomRichTextView customRichTextView = holder.getView(R.id.upload_payment_voucher_ct);
            customRichTextView.setText("待支付本阶段的稿酬（");
            // Example: a pay amount of 12.5 is shown as "12.50", in red between the surrounding
            // text.
            customRichTextView.appendText(String.format("%.2f", Float.valueOf(phase.getPayMoney())), ContextCompat.getColor(this.context, R.color.main_red_color));
            customRichTextView.appendText("）", ContextCompat.getColor(this.context, R.color.main_font_color));
            holder.setVisible(R.id.contact_warp, true).setVisible(R.id.chat_im, true).setVisible(R.id.reject_tv, false).setTextRes(R.id.upload_payment_voucher_tv, R.string.upload_payment_voucher2).setVisible(R.id.upload_payment_voucher_tv, true).setLeftMargin(R.id.upload_payment_voucher_tv, this.context.getResources().getDimensionPixelSize(R.dimen.large_space));
            holder.setOnClickListener2(R.id.chat_im, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OutSourceWorkAdapter.this.chatWithUser(item, v);
                }
            }).setOnClickListener2(R.id.upload_payment_voucher_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OutSourceWorkAdapter.this.showPaidDialog(item, v);
                }
            });
            return;
        }
        // Branch 2 applies while the last phase is not in state 2; otherwise control falls through
        // to the appraisal form.
        if (item.getPhases().get(item.getPhases().size() - 1).getState() != 2) {
            final ContractPhase contractPhase = item.getPhases().get(item.getCurrentPhaseIndex()).getContractPhase();
            // This reject-info block shows when the phase has been rejected at least once or
            // nothing has been uploaded. Both this block and the next can apply, for example after
            // one rejection with a new upload.
            if (contractPhase.getRejectTimes() > 0 || (ListUtils.isEmpty(contractPhase.getContrbuteWorks()) && ListUtils.isEmpty(contractPhase.getContrbuteFiles()))) {
                // The tip appears only when nothing is uploaded. Its text says rejected when
                // rejectTimes is above 0, otherwise waiting for upload, and the history link
                // appears only after a rejection.
                holder.setVisible(R.id.reject_warp, true).setVisible(R.id.reject_tips_tv, ListUtils.isEmpty(contractPhase.getContrbuteWorks()) && ListUtils.isEmpty(contractPhase.getContrbuteFiles())).setText2(R.id.reject_tips_tv, this.context.getString(contractPhase.getRejectTimes() > 0 ? R.string.reject_tips : R.string.wait_for_upload)).setVisible(R.id.reject_history_trail_tv, contractPhase.getRejectTimes() > 0);
                holder.setVisible(R.id.contact_warp, true).setVisible(R.id.chat_im, true).setVisible(R.id.reject_tv, false).setVisible(R.id.upload_payment_voucher_tv, false);
                holder.setOnClickListener2(R.id.reject_history_trail_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OutSourceWorkAdapter.this.historyTrail(item, v);
                    }
                }).setOnClickListener2(R.id.chat_im, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OutSourceWorkAdapter.this.contact(item, v);
                    }
                });
            }
            // This block runs after the one above, so when both apply its chat listener (message)
            // replaces the one set there (contact).
            if (ListUtils.notEmpty(contractPhase.getContrbuteFiles()) || ListUtils.notEmpty(contractPhase.getContrbuteWorks())) {
                bindAttachments(contractPhase.getContrbuteWorks(), contractPhase.getContrbuteFiles(), holder);
                // Example: with rejectTimes 4 the reject button is disabled, has the d5d5d5
                // background and uses reject_font_color; with 0 to 3 it stays yellow and tappable.
                holder.setVisible(R.id.contact_warp, true).setVisible(R.id.chat_im, true).setVisible(R.id.reject_tv, true).setVisible(R.id.upload_payment_voucher_tv, true).setTextRes(R.id.upload_payment_voucher_tv, R.string.approve_and_pay_tail).setLeftMargin(R.id.reject_tv, this.context.getResources().getDimensionPixelSize(R.dimen.extra_large_space)).setLeftMargin(R.id.upload_payment_voucher_tv, this.context.getResources().getDimensionPixelSize(R.dimen.extra_large_space)).setEnabled2(R.id.reject_tv, contractPhase.getRejectTimes() < 4).setBackgroundResource2(R.id.reject_tv, contractPhase.getRejectTimes() < 4 ? R.drawable.shape_bg_ffe343 : R.drawable.shape_bg_d5d5d5).setTextColorRes(R.id.reject_tv, contractPhase.getRejectTimes() >= 4 ? R.color.reject_font_color : R.color.main_font_color);
                holder.setOnClickListener2(R.id.chat_im, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OutSourceWorkAdapter.this.message(item, v);
                    }
                }).setOnClickListener2(R.id.reject_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OutSourceWorkAdapter.this.onRejectClick(contractPhase, holder, item, v);
                    }
                }).setOnClickListener2(R.id.upload_payment_voucher_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OutSourceWorkAdapter.this.onPayClick(item, v);
                    }
                });
                return;
            }
            return;
        }
        // Branch 3: the last phase has state 2, so the appraisal form is shown and the contact
        // area is hidden.
        holder.setVisible(R.id.confirm_warp, true);
        CustomRichTextView qualityTv = holder.getView(R.id.quality_of_score_tv);
        // The same text views are rebound many times, so the red asterisk is appended only when
        // the text does not already end with one; without this check each bind would add another.
        if (!qualityTv.getText().toString().endsWith("*")) {
            qualityTv.appendText("*", ContextCompat.getColor(this.context, R.color.main_red_color));
        }
        CustomRichTextView communicationTv = holder.getView(R.id.communication_tv);
        if (!communicationTv.getText().toString().endsWith("*")) {
            communicationTv.appendText("*", ContextCompat.getColor(this.context, R.color.main_red_color));
        }
        final RatingBar qualityRb = holder.getView(R.id.quality_of_score_rb);
        final RatingBar communicationRb = holder.getView(R.id.communication_rb);
        final EditText remarkEt = holder.getView(R.id.remark_et);
        holder.setVisible(R.id.contact_warp, false);
        // The rating bars and remark field are read only when confirm is tapped, not at bind time.
        holder.setOnClickListener2(R.id.confirm_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OutSourceWorkAdapter.this.submitAppraise(remarkEt, qualityRb, communicationRb, holder, item, v);
            }
        });
    }

    /**
     * Moves the highlight in the step strip and rebinds the row's action area for the tapped step.
     * The fast-click check uses one fixed key, so it throttles taps across all rows.
     */
    private void onStepClick(AttendCheckPhaseAdapter stepAdapter, JoinProjectItem item, ViewHolder holder, View view, int position) {
        if (ClickUtils.isFastClick("workStatusAdapter click item")) {
            return;
        }
        // Taps are ignored when isSelectable returns true for the position, when the step is
        // already highlighted, and when nothing is highlighted and the step is the selected one.
        if (stepAdapter.isSelectable(position)) {
            return;
        }
        if (stepAdapter.getHighlightedPosition() == position) {
            return;
        }
        if (stepAdapter.getHighlightedPosition() == -1 && stepAdapter.getSelectedPosition() == position) {
            return;
        }
        // The old highlight is saved before it is overwritten so that step can be redrawn too. The
        // new, selected and old steps are refreshed with a payload instead of a full rebind.
        int previousCheckIndex = stepAdapter.getHighlightedPosition();
        stepAdapter.setHighlightedPosition(position);
        stepAdapter.notifyItemChanged(position, "ChangeCheckIndex");
        stepAdapter.notifyItemChanged(stepAdapter.getSelectedPosition(), "ChangeCheckIndex");
        stepAdapter.notifyItemChanged(previousCheckIndex, "ChangeCheckIndex");
        // Stored on the item so that convertPayloads can tell which step's attachments to show.
        item.setCheckPhaseIndex(position);
        // The current step shows its actions, an earlier step only its contributions
        if (stepAdapter.getSelectedPosition() == position) {
            notifyItemChanged(holder.getPosition(), "payload_check_current_step");
        } else {
            notifyItemChanged(holder.getPosition(), "payload_check_finish_step");
        }
    }

    private void onAvatarClick(JoinProjectItem item, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        ResumeActivity.start(this.context, item.getUserId());
    }

    /**
     * Loads the shared popup for this row and shows it above the tapped view, offset by
     * popupMarginTop.
     */
    private void onMoreClick(JoinProjectItem item, ViewHolder holder, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        List<ListItem> list = new ArrayList<>();
        // Item values are 0 for follow, 2 for transaction detail and 1 for cancel, and
        // onPopupItemClick switches on these values. Follow always comes first, which
        // onChangeFocus relies on.
        ListItem focusItem = new ListItem(this.context.getString(R.string.focus), 0);
        focusItem.setSubtitle(this.context.getString(R.string.has_focus));
        focusItem.setSelected(item.isHasFollow());
        list.add(focusItem);
        list.add(new ListItem(this.context.getString(R.string.transaction_detail), 2));
        // Cancel is offered only while the last phase is not in state 2.
        if (item.getPhases().get(item.getPhases().size() - 1).getState() != 2) {
            list.add(new ListItem(this.context.getString(R.string.cancel_cooperation), 1));
        }
        // Row position, contract id and user id are stored on the popup because the item click
        // listener receives only the view and the item position.
        this.popupMenu.setItems(list);
        this.popupMenu.setExtraValue(holder.getPosition());
        this.popupMenu.setSelectedValue(item.getProjectContractId());
        this.popupMenu.setTag(item.getUserId());
        this.popupMenu.showAbove(view, this.popupMarginTop);
    }

    /**
     * Opens the reject dialog for the current phase while fewer than 4 rejections have been made;
     * at 4 or more it shows the limit toast instead.
     */
    private void onRejectClick(ContractPhase contractPhase, ViewHolder holder, JoinProjectItem item, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        if (contractPhase.getRejectTimes() < 4) {
            // The position is captured now and carried through the dialog into rejectContribute,
            // which updates that row on success.
            showRejectDialog(holder.getPosition(),
                    item.getPhases().get(item.getCurrentPhaseIndex()).getContractPhase().getContractPhaseId(),
                    item.getPhases().get(item.getCurrentPhaseIndex()).getContractPhase().getRejectTimes());
        } else {
            this.callback.showShortToast(this.context.getString(R.string.reject_times_limit));
        }
    }

    /**
     * Approves the current phase and prepares the payment for what follows. Example: with 3 phases
     * and current index 2 the next index 3 is out of range, so the final-payment dialog is used;
     * with current index 0 the payment describes phases[1].
     */
    private void onPayClick(JoinProjectItem item, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        PaymentInfo paymentInfo = new PaymentInfo();
        AttendCheckPhase phase = item.getPhases().get(item.getCurrentPhaseIndex());
        // The approve flag is set here, unlike showPaidDialog, which also posts a PaymentInfo to
        // the same bus tag.
        paymentInfo.setApprove(true);
        paymentInfo.setContractPhaseId(phase.getContractPhase().getContractPhaseId());
        paymentInfo.setProjectContractId(item.getProjectContractId());
        int nextIndex = item.getCurrentPhaseIndex() + 1;
        // With no next phase, no amount, title or account is set; only the final-phase marker is
        // set.
        if (nextIndex >= item.getPhases().size()) {
            paymentInfo.setPhaseIndex(PaymentInfo.FINAL_PHASE_INDEX);
            showPayDialog(true, paymentInfo);
        } else {
            AttendCheckPhase nextPhase = item.getPhases().get(nextIndex);
            paymentInfo.setPayMoney(nextPhase.getPayMoney());
            paymentInfo.setTitle(nextPhase.getName() + "阶段稿酬");
            paymentInfo.setPhaseIndex(nextPhase.getIndex());
            paymentInfo.setAlipayAccount(item.getAlipayCountNo());
            showPayDialog(false, paymentInfo);
        }
    }

    /**
     * Chat action of the voucher-prompt branch; contact and message below open the same screen
     * from the other branches.
     */
    private void chatWithUser(JoinProjectItem item, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        OutSourceTalkActivity.start(this.context, item.getUserId(), item.getNickName());
    }

    /**
     * Posts the current phase's payment details directly to "out_source_show_paid_dialog" without
     * showing a confirm dialog first.
     */
    private void showPaidDialog(JoinProjectItem item, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        AttendCheckPhase phase = item.getPhases().get(item.getCurrentPhaseIndex());
        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.setPayMoney(phase.getPayMoney());
        paymentInfo.setTitle(phase.getName() + "阶段稿酬");
        paymentInfo.setContractPhaseId(phase.getContractPhase().getContractPhaseId());
        paymentInfo.setPhaseIndex(phase.getIndex());
        paymentInfo.setAlipayAccount(item.getAlipayCountNo());
        paymentInfo.setProjectContractId(item.getProjectContractId());
        AppDataManager.getInstance().post("out_source_show_paid_dialog", paymentInfo);
    }

    /**
     * Opens the contribution history for this contract, reached from the link shown after a
     * rejection.
     */
    private void historyTrail(JoinProjectItem item, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        HistoryTrialActivity.start(this.context, item.getProjectContractId(), item.getNickName());
    }

    private void contact(JoinProjectItem item, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        OutSourceTalkActivity.start(this.context, item.getUserId(), item.getNickName());
    }

    private void message(JoinProjectItem item, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        OutSourceTalkActivity.start(this.context, item.getUserId(), item.getNickName());
    }

    /**
     * Dispatches on the item's stored value and not on its position, because the cancel entry may
     * be missing and positions then differ between rows.
     */
    private void onPopupItemClick(Context context, View view, int position) {
        int type = this.popupMenu.getItem(position).getValue();
        switch (type) {
            case 0:
                if (!ClickUtils.isFastClick("more focus")) {
                    ListItem focusItem = this.popupMenu.getItem(position);
                    // The user id comes from the popup tag set in onMoreClick. The request asks
                    // for the opposite of the current follow state, and the popup stays open until
                    // the follow-change event closes it.
                    CommonActions.toggleFollow(context, (Integer) this.popupMenu.getTag(), !focusItem.isSelected(), this.callback.bindToLifecycle());
                }
                break;
            case 1:
                if (!ClickUtils.isFastClick("more cancel")) {
                    // The contract id comes from the popup's selected value set in onMoreClick.
                    OutSourceCancelActivity.launch(context, this.popupMenu.getSelectedValue(), false);
                    this.popupMenu.dismiss();
                }
                break;
            case 2:
                // Unlike the other two entries, this one has no fast-click guard.
                TransactionDetailActivity.start(context, this.popupMenu.getSelectedValue());
                this.popupMenu.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the reject dialog with the rejections still allowed. Example: rejectTimes 1 gives 3.
     * The submitted text goes to rejectContribute with this call's position and phase id.
     */
    private void showRejectDialog(int position, int contractPhaseId, int rejectTimes) {
        // Remaining reject chances out of four
        int remainTimes = 4 - rejectTimes;
        // The context is cast to Activity, so this adapter must be created with an Activity
        // context for the reject dialog to be created.
        if (this.rejectDialog == null) {
            this.rejectDialog = Dialogs.createRequiredInputDialog((Activity) this.context, this.context.getString(R.string.reject_tips_fourth, Integer.valueOf(remainTimes)), true, this.context.getString(R.string.msg_reject_history), this.context.getString(R.string.cancel), this.context.getString(R.string.confirm), text -> rejectContribute(position, contractPhaseId, text));
        } else {
            // The reused dialog gets a new message and callback so that submitting rejects this
            // row's phase and not the one it was first opened for.
            Dialogs.setRichInput(this.context, this.rejectDialog, this.context.getString(R.string.reject_tips_fourth, Integer.valueOf(remainTimes)), true, text -> rejectContribute(position, contractPhaseId, text));
        }
        this.rejectDialog.show();
    }
}
