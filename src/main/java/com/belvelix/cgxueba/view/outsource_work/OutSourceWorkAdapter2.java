/*
 * Binds each outsourcing participant (AttendProjectItem) into a card showing avatar, name,
 * cooperation stats, a payment button, up to three work thumbnails and a level button, and wires
 * their clicks to the resume, chat, preview or payment flows. The constructor registers the
 * adapter on RxBus; three subscriber methods then keep the list in step with follow changes,
 * successful payment-voucher uploads and the popup margin. One DropdownPopup is shared by all
 * rows: showMoreMenu loads it with the tapped row's user and contract, and onPopupItemClick reads
 * them back. The owner should call unregister when the adapter is no longer used, and register to
 * resume events.
 */
package com.belvelix.cgxueba.view.outsource_work;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource_talk.view.OutSourceTalkActivity;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.view.resume.view.ResumeActivity;

import app.common.CommonActions;

import app.community.reply3.ReplyPublisher;

import event.FocusChangeEvent;
import event.PaymentInfo;

import app.image.ImageLoader;

import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.res.AttendProjectItem;

import app.popup.DropdownPopup;
import app.popup.ListItem;

import app.util.ListUtils;
import util.ScreenUtils;

/**
 * Description: 外包进行中适配器
 */
public class OutSourceWorkAdapter2 extends BaseRecyclerAdapter<AttendProjectItem> {
    /**
     * Pixel size applied to every thumbnail slot, computed once in the constructor from the screen
     * width.
     */
    private int itemWidth, itemHeight;
    /**
     * Vertical offset for the more-menu popup; stays 0 until an "out_source_coordinate_margin"
     * event arrives.
     */
    private int popupMarginTop;
    /**
     * A single popup shared by every row; its items, tag and extra values are overwritten on each
     * showMoreMenu call.
     */
    private final DropdownPopup popupMenu;
    /**
     * Tracks whether the adapter is currently on RxBus so register() does not register twice.
     */
    private boolean registered;

    /**
     * The context is cast to Activity for the screen width, so this adapter must be built with an
     * Activity context.
     */
    public OutSourceWorkAdapter2(Context context) {
        super(context, R.layout.item_out_source_working2);
        // 一行三张作品图，宽高比 312:222
         itemWidth = ScreenUtils.getScreenWidth((Activity) context)
                - context.getResources().getDimensionPixelSize(R.dimen.common_margin_left_double);
        // For example, a 1080 px screen with a 60 px double margin gives (1080 - 60) / 3 = 340 px
        // per thumbnail.
        itemWidth /= 3;
        // Continuing the example, 340 * 222 / 312f is about 241.9, which truncates to a height of
        // 241 px.
        itemHeight = (int) (itemWidth * 222 / 312f);

        // Registration happens at construction, so the @Subscribe methods below start receiving
        // events right away.
        RxBus.get().register(this);
        registered = true;

        popupMenu = new DropdownPopup(context);
        popupMenu.setXOffset(context.getResources().getDimensionPixelSize(R.dimen.common_popup_menu_margin_left));
        popupMenu.setYOffset(context.getResources().getDimensionPixelSize(R.dimen.common_popup_menu_margin_top));
        popupMenu.setBottomOffset(context.getResources().getDimensionPixelSize(R.dimen.common_margin_right));
        // Item taps go through onPopupItemClick, which uses the constructor's context rather than
        // the adapter field.
        popupMenu.setItemClickListener((view, position) -> onPopupItemClick(context, view, position));
    }

    /**
     * Runs for every bind, including recycled holders, so each view is reset before the data is
     * applied.
     */
    @Override
    protected void convert(int position, ViewHolder holder, final AttendProjectItem item) {
        ImageLoader.loadRoundedUrl(context, (ImageView) holder.getView(R.id.iv_avatar), item.getHeadImageUrl());
        // Hides and resizes all three thumbnail slots first so a recycled row cannot keep images
        // from an earlier item; the loop below reveals only the slots that have works. A
        // needTrialState above 1 picks the "pay_sum" label, otherwise the plain pay label.
        holder.setVisible(R.id.iv_v, item.isUserHadV())
                .setText2(R.id.tv_name, item.getNickName())
                .setText2(R.id.tv_keep_cooperate, context.getString(R.string.format_out_source_work_working_stat, item.getCompleteRate(), item.getCommunicationScore(), item.getQualityScore()))
                .setText2(R.id.tv_pay, context.getString(item.getNeedTrialState() > 1 ? R.string.out_source_status_pay_sum : R.string.out_source_status_pay))
                .setVisible(R.id.iv_trial_1, false).setVisible(R.id.iv_trial_2, false).setVisible(R.id.iv_trial_3, false)
                .setSize(R.id.iv_trial_1, itemWidth, itemHeight)
                .setSize(R.id.iv_trial_2, itemWidth, itemHeight)
                .setSize(R.id.iv_trial_3, itemWidth, itemHeight)
                .setVisible(R.id.ll_trial_states, !TextUtils.isEmpty(item.getAttendMessage()))
                .setText2(R.id.tv_trial_states, item.getAttendMessage());
        ImageButton ibLevel = holder.getView(R.id.ib_level);
        CommonActions.bindLevelButton(context, ibLevel, item.getUserLevel(), item.getUserId());

        if (ListUtils.isNotEmpty(item.getUserResumeWorks())) {
            // Shows at most three works: 5 works give count 3, and 1 work shows only the first
            // slot.
            int count = Math.min(item.getUserResumeWorks().size(), 3);
            for (int i = 0; i < count; i++) {
                switch (i) {
                    case 0:
                        holder.setVisible(R.id.iv_trial_1, true);
                        ImageLoader.loadRoundedUrlByte(context, (ImageView) holder.getView(R.id.iv_trial_1), item.getUserResumeWorks().get(i).getContent(), (byte) 0, 5);
                        // Each thumbnail opens the preview at its own index within the full works
                        // list.
                        holder.setOnClickListener2(R.id.iv_trial_1, view -> previewFirstWork(item, view));
                        break;
                    case 1:
                        holder.setVisible(R.id.iv_trial_2, true);
                        ImageLoader.loadRoundedUrlByte(context, (ImageView) holder.getView(R.id.iv_trial_2), item.getUserResumeWorks().get(i).getContent(), (byte) 0, 5);
                        holder.setOnClickListener2(R.id.iv_trial_2, view -> previewSecondWork(item, view));
                        break;
                    case 2:
                        holder.setVisible(R.id.iv_trial_3, true);
                        ImageLoader.loadRoundedUrlByte(context, (ImageView) holder.getView(R.id.iv_trial_3), item.getUserResumeWorks().get(i).getContent(), (byte) 0, 5);
                        holder.setOnClickListener2(R.id.iv_trial_3, view -> previewThirdWork(item, view));
                        break;
                    default:
                        break;
                }
            }
        }
        // Listeners are set again on every bind so they capture the current item and not one from
        // a recycled row.
        holder.setOnClickListener2(R.id.iv_avatar, view -> openResume(item, view))
                .setOnClickListener2(R.id.ib_action, view -> showMoreMenu(item, holder, view))
                .setOnClickListener2(R.id.ib_chat, view -> openTalk(item, view))
                .setOnClickListener2(R.id.tv_pay, view -> showPaidDialog(item, view));
    }

    /**
     * Converts the whole works list, not just the tapped one, so the viewer opens at index 0 and
     * can page through the rest; the two methods below differ only in the start index.
     */
    private void previewFirstWork(AttendProjectItem item, View view) {
        PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.worksToUploadItems(item.getUserResumeWorks()), 0, (byte) 0);
    }
    private void previewSecondWork(AttendProjectItem item, View view) {
        PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.worksToUploadItems(item.getUserResumeWorks()), 1, (byte) 0);
    }
    private void previewThirdWork(AttendProjectItem item, View view) {
        PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.worksToUploadItems(item.getUserResumeWorks()), 2, (byte) 0);
    }

    /**
     * 主动解除事件注册，当不用时请调用
     */
    public void unregister() {
        // Any exception from RxBus is ignored and the flag is still cleared in finally, so a later
        // register() will register again.
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {

        } finally {
            registered = false;
        }
    }

    /**
     * Re-registers only when the flag is false, so calling this twice does not subscribe twice.
     */
    public void register() {
        if (!registered) {
            RxBus.get().register(this);
        }
        registered = true;
    }

    @com.hwangjr.rxbus.annotation.Subscribe(
            tags = {@com.hwangjr.rxbus.annotation.Tag("personal_change_focus")},
            thread = EventThread.MAIN_THREAD
    )
    public void onChangeFocus(FocusChangeEvent event) {
        // Updates only the first row whose user id matches, then refreshes the popup so its follow
        // entry shows the new state.
        for (AttendProjectItem item : items) {
            if (item.getUserId() == event.getUserId()) {
                item.setHasFollow(event.isFollow());
                popupMenu.getItem(0).setSelected(event.isFollow());
                popupMenu.refresh();
                break;
            }
        }
    }

    @com.hwangjr.rxbus.annotation.Subscribe(
            tags = {@com.hwangjr.rxbus.annotation.Tag("out_source_upload_payment_voucher_success")},
            thread = EventThread.MAIN_THREAD
    )
    public void uploadPaymentSuccess(Integer projectContractId) {
        // Removes only the first row whose contract id matches the posted id; if none match, the
        // list stays unchanged.
        for (AttendProjectItem item : items) {
            if (item.getProjectContractId() == projectContractId) {
                removeItem(item);
                break;
            }
        }
    }

    @com.hwangjr.rxbus.annotation.Subscribe(
            tags = {@com.hwangjr.rxbus.annotation.Tag("out_source_coordinate_margin")},
            thread = EventThread.MAIN_THREAD
    )
    public void setPopupMarginTop(Integer marginTop) {
        // Stored for the next showAbove call in showMoreMenu; rows that are already visible are
        // unaffected.
        this.popupMarginTop = marginTop;
    }


    /**
     * 显示支付弹窗
     *
     * @param item 当前用户
     */
    private void showPaidDialog(AttendProjectItem item, View view) {
        // Quick repeated taps on the same view id are dropped, as in the other click handlers.
        if (clickChecker.isFastClick(view.getId())) {
            return;
        }
        PaymentInfo paymentInfo = new PaymentInfo();
        // A needTrialState of 0 or 1 pays the first-phase amount; anything higher pays the trial
        // money.
        paymentInfo.setAmount(item.getNeedTrialState()<= 1 ? item.getFirstPhaseMoeny() : item.getTrialMoney());
        paymentInfo.setTitle(item.getNeedTrialState() <= 1 ? item.getFirstPhaseName() + "阶段稿酬" : "邀请项目试稿");
        // The type is 0 for state 1 or below, -1 for state 2 and -2 above that; for example, state
        // 3 yields trial money, the "邀请项目试稿" title and type -2.
        paymentInfo.setType(item.getNeedTrialState() <= 1 ? 0 : (item.getNeedTrialState() == 2 ? -1 : -2));
        paymentInfo.setAlipayAccount(item.getAlipayCountNo());
        paymentInfo.setProjectContractId(item.getProjectContractId());
        // The adapter does not open a dialog itself; it posts the payment details on this tag for
        // a subscriber to show.
        RxBus.get().post("out_source_show_paid_dialog", paymentInfo);
    }


    /**
     * 打开作品集
     */
    private void openResume(AttendProjectItem item, View view) {
        if (clickChecker.isFastClick(view.getId())) {
            return;
        }
        ResumeActivity.start(context, item.getUserId());
    }

    /**
     * 弹出更多菜单
     */
    private void showMoreMenu(AttendProjectItem item, ViewHolder holder, View view) {
        if (clickChecker.isFastClick(view.getId())) {
            return;
        }

        // The menu has one entry with value 0, the follow action, and it is selected when the user
        // is already followed.
        List<ListItem> list = new ArrayList<>();
        ListItem item1 = new ListItem(context.getString(R.string.public_action_focus), 0);
        item1.setSubtitle(context.getString(R.string.comment_focus_desc));
        item1.setSelected(item.isHasFollow());
        list.add(item1);
        popupMenu.setItems(list);
        // The row position, contract id and user id are stored on the shared popup so the click
        // handler can tell which row it belongs to.
        popupMenu.setExtraValue(holder.getPosition());
        popupMenu.setSelectedValue(item.getProjectContractId());
        popupMenu.setTag(item.getUserId());
        popupMenu.showAbove(view, popupMarginTop);
    }


    /**
     * 打开会话
     */
    private void openTalk(AttendProjectItem item, View view) {
        if (clickChecker.isFastClick(view.getId())) {
            return;
        }
        OutSourceTalkActivity.startWithUser(context, item.getUserId(), item.getNickName());
    }

    /**
     * 点击更多菜单
     */

    private void onPopupItemClick(Context context, View view, int position) {
        // Only the value-0 follow entry has an action; it requests the opposite of the entry's
        // current selected state for the user id held in the popup tag.
        if (popupMenu.getItem(position).getValue() == 0) {
            ListItem item = popupMenu.getItem(position);

            CommonActions.toggleFollow(context, (Integer) popupMenu.getTag(), !item.isSelected(), null);
        }
    }


}
