/*
 * Binds each project row of the outsourcing work list. Contract state 4 draws a trial-submission
 * row with up to three preview images. Any other state draws a joined project with a clickable
 * phase bar and a footer, which shows either the current phase's attachments or the final cost and
 * evaluation. One DropdownPopup serves all rows: before showing it, a row stores its position,
 * contract id and user id on the popup, and onPopupItemClick reads them back to follow, cancel a
 * rejection or open detail pages. Clicking a phase records the choice on the model and triggers a
 * partial rebind through a string payload, which convertPayloads turns into the matching footer.
 * The adapter joins the AppDataManager bus when it is built, to receive follow changes and the
 * popup margin.
 */
package com.belvelix.cgxueba.view.outsource_work;

import app.util.ClickUtils;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import app.base.PageView;

import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.common.CommonActions;

import event.FocusChangeEvent;

import app.image.ImageLoader;

import callback.ResponseCallback;

import app.popup.DropdownPopup;
import app.popup.ListItem;

import app.rx.subscriber.DisposableResourceSubscriber;

import app.session.UserSession;

import app.util.ListUtils;
import util.ScreenUtils;

import apiconfig.RemoteApi;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource.view.TransactionDetailActivity;
import com.belvelix.cgxueba.view.outsource_cancel.view.CheckResultActivity;
import com.belvelix.cgxueba.view.outsource_talk.view.OutSourceTalkActivity;
import com.belvelix.cgxueba.view.resume.view.ResumeActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.CancelDenyReq;
import net.evmedor.retrofit.bean.res.AttendCheckPhase;
import net.evmedor.retrofit.bean.res.AttendProjectUser;
import net.evmedor.retrofit.bean.res.ContractPhase;
import net.evmedor.retrofit.bean.res.FinishProjectItem;
import net.evmedor.retrofit.bean.res.JoinProjectItem;
import net.evmedor.retrofit.bean.res.ResourceData;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;
import net.evmedor.retrofit.bean.res.TrialProjectItem;

public class OutsourceWorkProjectAdapter extends BaseRecyclerAdapter<FinishProjectItem> {
    /**
     * Page host used for the loading indicator, toasts and lifecycle binding of requests.
     */
    private final PageView listener;
    /**
     * One popup for every row; its extra value, selected value and tag hold the row position,
     * contract id and user id of the row that opened it last.
     */
    private final DropdownPopup popupMenu;
    //取消驳回的subscriber
    private DisposableResourceSubscriber cancelDenyCall;
    /**
     * Tracks bus registration so registerBus does not register twice; the constructor sets it to
     * true.
     */
    private boolean registered = false;
    //申请试稿专题信息view 的宽度和高度
    private int itemWidth;
    private final int itemHeight;
    //popup菜单显示时的上边距
    private int popupMarginTop;

    public OutsourceWorkProjectAdapter(Context context, PageView listener) {
        super(context, R.layout.item_outsource_work_project_new);
        this.listener = listener;
        // The cast requires an Activity context. Three preview images share the screen width minus
        // dp_48. For example, on a 1080 px screen where dp_48 is 144 px, each image is (1080 -
        // 144) / 3 = 312 px wide and 312 * 206 / 288 ≈ 223 px high, keeping a 288:206 shape.
        itemWidth = ScreenUtils.getScreenWidth((Activity) context) - context.getResources().getDimensionPixelSize(R.dimen.dp_48);
        itemWidth = itemWidth / 3;
        itemHeight = (int) (itemWidth * 206 / 288.0f);
        popupMenu = new DropdownPopup(context);
        popupMenu.setXOffset(context.getResources().getDimensionPixelSize(R.dimen.dp_12));
        popupMenu.setYOffset(context.getResources().getDimensionPixelSize(R.dimen.dp_17));
        popupMenu.setBottomOffset(context.getResources().getDimensionPixelSize(R.dimen.dp_9));
        // Menu clicks are dispatched by the clicked item's value, see onPopupItemClick.
        popupMenu.setItemClickListener((view, position) -> onPopupItemClick(context, view, position));
        // Registration starts here, so the adapter is subscribed until unregisterBus is called.
        AppDataManager.getInstance().register(this);
        registered = true;
    }

    /**
     * 发送取消驳回的请求
     */
    private void sendCancelDeny(int position, int projectContractId) {
        // Disposes a still-running request, so only the newest cancel-rejection call can report
        // back.
        if (cancelDenyCall != null && !cancelDenyCall.isDisposed()) {
            cancelDenyCall.dispose();
        }
        CancelDenyReq req = new CancelDenyReq();
        req.setUserId(UserSession.getInstance().getUserId());
        req.setProjectContractId(projectContractId);
        cancelDenyCall = RemoteApi.getInstance().cancelDeny(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                listener.hideLoading();
                // On success, the row at the position saved when the menu opened is removed, the
                // bus tells the page to move its ViewPager to index 1, and the menu closes. A
                // message code shows the server text instead. In every other case, including
                // network failure, the menu stays open.
                if (CommonActions.handleResponseCode(context, response)) {
                    removeItem(position);
                    //通知外包页面切换ViewPager的位置
                    AppDataManager.getInstance().post("out_source_change_viewpager_position", 1);
                    popupMenu.dismiss();
                } else if (CommonActions.isMessageCode(response.getResultCode())) {
                    listener.showShortToast(response.getData());
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
                listener.hideLoading();
            }

            @Override
            public void onStart() {
                listener.showLoading();
            }
        }, listener.bindToLifecycle());
    }

    /**
     * 参与的项目的UI绑定
     */
    private void bindJoinItem(ViewHolder holder, JoinProjectItem info) {
        //绑定头信息
        bindUserInfo(holder, info);
        //绑定进度条
        RecyclerView recyclerView = holder.getView(R.id.rv_outwork);
        AttendCheckPhaseAdapter adapter = (AttendCheckPhaseAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            // The span count equals the number of stage cells: one per phase, plus the evaluation
            // cell, plus a trial cell when there is one. The layout manager and adapter are
            // created only for a fresh RecyclerView; a reused one keeps them and is just cleared.
            recyclerView.setLayoutManager(new GridLayoutManager(context, info.getTrialProjectItem() == null ? info.getPhases().size() + 1 : info.getPhases().size() + 2));
            adapter = new AttendCheckPhaseAdapter(context);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.clear();
        }
        AttendCheckPhaseAdapter finalAdapter = adapter;
        // The listener is set on every bind, so it captures the current row's model and holder.
        adapter.setOnItemClickListener((view, position) -> onPhaseClick(finalAdapter, info, holder, view, position));
        int currentIndex = info.getCurrentPhaseIndex();
        // A trial, when present, becomes a finished cell (state 2) at index 0 and shifts the
        // current phase index by one.
        if (info.getTrialProjectItem() != null) {
            AttendCheckPhase attendCheckPhase = new AttendCheckPhase();
            attendCheckPhase.setName("试稿");
            attendCheckPhase.setState(2);
            adapter.addItem(attendCheckPhase);
            currentIndex = currentIndex + 1;
        }

        //修改现在所处于的阶段
        currentIndex = info.getPhases().get(info.getPhases().size() - 1).getState() == 2 ? currentIndex + 1 : currentIndex;
        adapter.setSelectedPosition(currentIndex);
        AttendCheckPhase attendCheckPhase = new AttendCheckPhase();
        attendCheckPhase.setName("评价");
        // The evaluation cell gets state 1 once the last phase is done, and 0 otherwise.
        attendCheckPhase.setState(info.getPhases().get(info.getPhases().size() - 1).getState() == 2 ? 1 : 0);
        adapter.addItem(attendCheckPhase);
        // The phases go in after the trial cell and before the evaluation cell; the evaluation
        // cell was added first, so this insert lands between them. getPhases must not be empty,
        // since its last element is read above.
        adapter.insertItems(info.getTrialProjectItem() == null ? 0 : 1, info.getPhases());
        //绑定下方的工作状态
        bindJoinFooter(holder, info);
        holder.setOnClickListener2(R.id.tv_outwork_more, view -> showJoinMoreMenu(info, holder, view));
    }

    /**
     * 绑定参与的项目的footer
     */
    private void bindJoinFooter(ViewHolder holder, JoinProjectItem info) {
        //如果最后一个阶段已经完成,则说明整个项目已经被完成,则显示评价
        if (info.getPhases().get(info.getPhases().size() - 1).getState() == 2) {
            // A last phase with state 2 means the project is finished, so the footer shows the sum
            // of every phase's pay (100.5 and 200 give 300.5). The comment block appears only when
            // an evaluation exists.
            float costMoney = 0;
            for (AttendCheckPhase phase : info.getPhases()) {
                costMoney += phase.getPayMoney();
            }
            holder.setVisible(R.id.ll_outwork_finish, true)
                    .setText2(R.id.tv_outwork_item_finish_money, context.getString(R.string.outsource_finish_cost_money, costMoney))
                    .setVisible(R.id.ll_outwork_comment, info.getEvalution() != null);
            if (info.getEvalution() != null) {
                holder.setText2(R.id.tv_outwork_item_comment, info.getEvalution().getRemark());
                //信誉评价
                CustomRichTextView crtvReputation = holder.getView(R.id.crtv_evaluaytion_reputation);
                crtvReputation.setText("信誉评价：");
                crtvReputation.appendText(String.valueOf(info.getEvalution().getReputation()), ContextCompat.getColor(context, R.color.textColor_pink_fb3070));
                //沟通能力
                final CustomRichTextView crtvCommunication = holder.getView(R.id.crtv_evaluation_communicate);
                crtvCommunication.setText("沟通能力：");
                crtvCommunication.appendText(String.valueOf(info.getEvalution().getCommunicationScore()), ContextCompat.getColor(context, R.color.textColor_pink_fb3070));
            }
        } else {
            //显示正在进行中的阶段
            ContractPhase currentStep = info.getPhases().get(info.getCurrentPhaseIndex()).getContractPhase();
            // Otherwise the footer shows the phase at getCurrentPhaseIndex in the phase list,
            // without the trial offset used by the bar. That phase's attachment list is shown only
            // if it has works or files.
            holder.setVisible(R.id.ll_outwork_progress, true);
            if (ListUtils.isNotEmpty(currentStep.getContrbuteWorks()) || ListUtils.isNotEmpty(currentStep.getContrbuteFiles())) {
                bindAttachments(holder, currentStep.getContrbuteWorks(), currentStep.getContrbuteFiles());
            }
        }
        // The talk button is bound here so that the current-step payload path rebinds it as well.
        holder.setOnClickListener2(R.id.ll_outwork_item_talk, view -> onJoinTalkClick(info, view));
    }

    /**
     * 绑定试稿项目的UI
     */
    private void bindTrialItem(ViewHolder holder, TrialProjectItem info) {
        //绑定头部的UI
        bindUserInfo(holder, info);
        //绑定试稿UI
        holder.setVisible(R.id.ll_outwork_trial, true)
                .setVisible(R.id.iv_outwork_trial1, false)//试稿的第一个专题信息图
                .setVisible(R.id.iv_outwork_trial2, false)
                .setVisible(R.id.iv_outwork_trial3, false)
                .setSize(R.id.iv_outwork_trial1, itemWidth, itemHeight)//重新设置一下wrap_content的size
                .setSize(R.id.iv_outwork_trial2, itemWidth, itemHeight)
                .setSize(R.id.iv_outwork_trial3, itemWidth, itemHeight);
        //绑定试稿提交专题的信息
        if (ListUtils.isNotEmpty(info.getTrialWorks())) {
            // Shows at most three previews: with five works the first three appear, and with two
            // the third stays hidden from the reset above, which also clears images left by a
            // reused row.
            int length = Math.min(info.getTrialWorks().size(), 3);
            for (int i = 0; i < length; i++) {
                switch (i) {
                    case 0:
                        holder.setVisible(R.id.iv_outwork_trial1, true);
                        ImageLoader.loadRoundedUrlByte(context, (ImageView) holder.getView(R.id.iv_outwork_trial1), info.getTrialWorks().get(i).getResourceUrl(), (byte) 1, 5);
                        break;
                    case 1:
                        holder.setVisible(R.id.iv_outwork_trial2, true);
                        ImageLoader.loadRoundedUrlByte(context, (ImageView) holder.getView(R.id.iv_outwork_trial2), info.getTrialWorks().get(i).getResourceUrl(), (byte) 1, 5);
                        break;
                    case 2:
                        holder.setVisible(R.id.iv_outwork_trial3, true);
                        ImageLoader.loadRoundedUrlByte(context, (ImageView) holder.getView(R.id.iv_outwork_trial3), info.getTrialWorks().get(i).getResourceUrl(), (byte) 1, 5);
                        break;
                }
            }
        }
        holder.setOnClickListener2(R.id.tv_outwork_more, view -> showTrialMoreMenu(info, holder, view))
                .setOnClickListener2(R.id.ll_outwork_item_talk, view -> onTrialTalkClick(info, view));
    }


    /**
     * Binds the header shared by trial and joined rows, since both item types are passed as
     * AttendProjectUser. The rate line formats completion rate, communication score and quality
     * score, in that order.
     */
    private void bindUserInfo(ViewHolder holder, AttendProjectUser info) {
        //头像
        ImageLoader.loadRoundedUrl(context, (ImageView) holder.getView(R.id.iv_outwork_item_user), info.getHeadImageUrl());
        //V用户
        holder.setVisible(R.id.gp_outwork_item_user_v, info.isUserHadV());
        //名字
        holder.setText2(R.id.tv_outwork_item_name, info.getNickName());
        //成交率、信任、质量
        holder.setText2(R.id.tv_outwork_item_rate,
                context.getString(R.string.outsource_attatch_item_rate,
                        info.getCompleteRate(),
                        info.getCommunicationScore(),
                        info.getQualityScore()));
        //等级
        ImageButton ibUserLevel = holder.getView(R.id.ib_outwork_item_user_level);
        CommonActions.bindLevelButton(context, ibUserLevel, info.getUserLevel(), info.getUserId());
        holder.setOnClickListener2(R.id.iv_outwork_item_user, view -> onUserClick(info, view));
    }

    /**
     * 当进度条上的一个item被点击的时候
     */
    private void onPhaseClick(AttendCheckPhaseAdapter adapter, JoinProjectItem info, ViewHolder holder, View view, int position) {
        // Debounced by a fixed tag rather than a view id, so taps on any phase cell of any row
        // share one window.
        if (ClickUtils.isFastClickTag("workStatusAdapter click item")) {
            return;
        }
        //如果点击的是交易完成的位置,则直接退出,不响应
        if (adapter.isSelectable(position)) {
            return;
        }
        //如果点击的位置和当前被点击的位置是同一个位置,则直接退出
        if (adapter.getHighlightedPosition() == position) {
            return;
        }
        //当第一次点击其他阶段的时候,会让其他阶段被白色框框
        //当点击当前的阶段的时候会生效非被点击的被白色框框的
        if (adapter.getHighlightedPosition() == -1
                && adapter.getSelectedPosition() == position) {
            // A highlight of -1 means nothing is highlighted yet, so a first tap on the already
            // selected phase is ignored.
            return;
        }
        //记录原来加框框的item的position
        int previousHighlightedPosition = adapter.getHighlightedPosition();
        //设置为新的被点击的位置
        adapter.setHighlightedPosition(position);
        //需要更新被新点击的item
        adapter.notifyItemChanged(position, "ChangeCheckIndex");
        //需要更新默认的item
        adapter.notifyItemChanged(adapter.getSelectedPosition(), "ChangeCheckIndex");
        //需要更新原来被点击的item
        adapter.notifyItemChanged(previousHighlightedPosition, "ChangeCheckIndex");
        // Records the chosen cell on the model, where convertPayloads reads it to find the phase
        // to show. It must be set before the row is notified below.
        info.setCheckPhaseIndex(position);
        //需要更新反馈信息
        if (adapter.getSelectedPosition() == position) {
            // Tapping the selected cell asks for the live footer, and any other cell asks for that
            // phase's attachments. Either way the string payload goes through convertPayloads
            // instead of a full rebind.
            notifyItemChanged(holder.getPosition(), "payload_check_current_step");
        } else {
            notifyItemChanged(holder.getPosition(), "payload_check_finish_step");
        }
    }

    /**
     * 显示在参加的任务中的右边打开更多信息的popup菜单
     */
    private void showJoinMoreMenu(JoinProjectItem info, ViewHolder holder, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        // The follow item always comes first, with value 0, and onChangeFocus relies on that
        // index. The second item opens transaction details (3) when the last phase is done, and
        // otherwise the communication evaluation page (2).
        List<ListItem> list = new ArrayList<>();
        ListItem item = new ListItem(context.getString(R.string.comment_action_follow), 0);
        item.setSubtitle(context.getString(R.string.comment_action_ta));
        item.setSelected(info.isHasFollow());
        list.add(item);
        list.add(info.getPhases().get(info.getPhases().size() - 1).getState() == 2 ? new ListItem(context.getString(R.string.outsource_look_transaction_detail), 3)
                : new ListItem(context.getString(R.string.outsource_communicate_evaluation), 2));
        popupMenu.setItems(list);
        // Stores this row's position, contract id and user id on the shared popup for
        // onPopupItemClick.
        popupMenu.setExtraValue(holder.getPosition());
        popupMenu.setSelectedValue(info.getProjectContractId());
        popupMenu.setTag(info.getUserId());
        // popupMarginTop comes from the bus and stays 0 until the first margin event arrives.
        popupMenu.showAbove(view, popupMarginTop);
    }

    /**
     * 当和某个人沟通的点击
     */
    private void onJoinTalkClick(JoinProjectItem info, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        OutSourceTalkActivity.startWithUser(context, info.getUserId(), info.getNickName());
    }

    /**
     * 在投稿的地方打开更多的菜单效果
     */
    private void showTrialMoreMenu(TrialProjectItem info, ViewHolder holder, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        // Trial rows offer follow, transaction detail, and the item with value 1, which triggers
        // sendCancelDeny.
        List<ListItem> list = new ArrayList<>();
        ListItem item = new ListItem(context.getString(R.string.comment_action_follow), 0);
        item.setSubtitle(context.getString(R.string.comment_action_ta));
        item.setSelected(info.isHasFollow());
        list.add(item);
        list.add(new ListItem(context.getString(R.string.outsource_look_transaction_detail), 3));
        list.add(new ListItem(context.getString(R.string.mine_name_card_check_error_tip), 1));
        popupMenu.setItems(list);
        popupMenu.setExtraValue(holder.getPosition());
        popupMenu.setSelectedValue(info.getProjectContractId());
        popupMenu.setTag(info.getUserId());
        popupMenu.showAbove(view, popupMarginTop);
    }

    /**
     * 当和试稿的人沟通的时候
     */
    private void onTrialTalkClick(TrialProjectItem info, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        OutSourceTalkActivity.startWithUser(context, info.getUserId(), info.getNickName());
    }

    /**
     * 点击接包任务中的用户头像
     */
    private void onUserClick(AttendProjectUser info, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        ResumeActivity.start(context, info.getUserId());
    }

    /**
     * popup菜单中的item被点击
     */
    private void onPopupItemClick(Context context, View anchorView, int position) {
        // Dispatches on the item's value rather than its index, so one switch serves both menus.
        int action = popupMenu.getItem(position).getValue();
        switch (action) {
            case 0:
                ListItem listItem = popupMenu.getItem(position);
                // Requests the opposite of the item's current follow state and leaves the menu
                // open; the item's selected flag is changed only by onChangeFocus.
                CommonActions.toggleFollow(context, (Integer) popupMenu.getTag(), !listItem.isSelected(), listener.bindToLifecycle());
                break;
            case 1:
                // sendCancelDeny closes the popup only after a successful response.
                sendCancelDeny(popupMenu.getExtraValue(), popupMenu.getSelectedValue());
                break;
            case 2:
                CheckResultActivity.start(context, popupMenu.getSelectedValue());
                popupMenu.dismiss();
                break;
            case 3:
                TransactionDetailActivity.start(context, popupMenu.getSelectedValue());
                popupMenu.dismiss();
                break;
        }
    }

    /**
     * 绑定任务附件信息
     */
    private void bindAttachments(ViewHolder holder, List<TopicAttachMultimedia> multimedia, List<ResourceData> resourceData) {
        RecyclerView rv_outwork_progress = holder.getView(R.id.rv_outwork_progress);
        rv_outwork_progress.setVisibility(View.VISIBLE);
        AttachmentAdapter adapter = (AttachmentAdapter) rv_outwork_progress.getAdapter();
        // The layout manager and divider are added only when the nested list has no adapter yet,
        // so repeated binds do not stack dividers. The divider is skipped after the last item.
        if (adapter == null) {
            rv_outwork_progress.setLayoutManager(new LinearLayoutManager(context));
            rv_outwork_progress.addItemDecoration(new DividerDecoration.Builder(context)
                    .setHeightRes(R.dimen.dp_lx)
                    .setColorRes(R.color.bg_divider_f5f5f5)
                    .setSkipCondition((position, parent) -> isLastPosition(position, parent)).build());
            adapter = new AttachmentAdapter(context);
            rv_outwork_progress.setAdapter(adapter);
        } else {
            adapter.clear();
        }
        // Media rows come before file rows, and each list is copied before it is added.
        if (ListUtils.isNotEmpty(multimedia)) {
            adapter.addAll(new ArrayList<>(multimedia));
        }
        if (ListUtils.isNotEmpty(resourceData)) {
            adapter.addAll(new ArrayList<>(resourceData));
        }
    }

    /**
     * 绑定item_outsource_work_project_new的数据
     */
    @Override
    protected void convert(int position, ViewHolder holder, FinishProjectItem info) {
        // Rows are reused, so every optional panel is hidden first and each binder turns on only
        // what it needs.
        holder.setVisible(R.id.ll_outwork_trial, false)
                .setVisible(R.id.ll_outwork_progress, false)
                .setVisible(R.id.rv_outwork_progress, false)
                .setVisible(R.id.ll_outwork_finish, false);
        // Contract state 4 selects the trial layout; any other state reads the joined project.
        if (info.getContractState() == 4) {
            bindTrialItem(holder, info.getTrialProjectItem());
        } else {
            bindJoinItem(holder, info.getJoinItem());
        }
    }

    /**
     * @param payloads payloads的情况
     *                 1、用户点击参与的项目中的当前阶段
     *                 2、用户点击参与的项目中的其他阶段
     */
    @Override
    protected void convertPayloads(int position, ViewHolder holder, FinishProjectItem info, List<Object> payloads) {
        // Only the first payload is read, and it is cast to String; a string other than the two
        // sent by onPhaseClick matches no case.
        String type = (String) payloads.get(0);
        switch (type) {
            case "payload_check_finish_step":
                //更新接包中的下方的步骤
                holder.setVisible(R.id.ll_outwork_trial, false)
                        .setVisible(R.id.rv_outwork_progress, false)
                        .setVisible(R.id.ll_outwork_finish, false)
                        .setVisible(R.id.ll_outwork_item_talk, false);
                //参与的项目中,更新点击后面的评价阶段
                JoinProjectItem joinItem = info.getJoinItem();
                //如果点击的是试稿的阶段
                List<TopicAttachMultimedia> attachMultimedia;
                List<ResourceData> resourceData;
                // Cell 0 is the trial when one exists, so it shows the trial works with no files.
                // Otherwise the cell index is shifted back by one past the trial cell; with a
                // trial, cell 2 maps to phase 1.
                if (joinItem.getCheckPhaseIndex() == 0 && joinItem.getTrialProjectItem() != null) {
                    attachMultimedia = joinItem.getTrialProjectItem().getTrialWorks();
                    resourceData = null;
                } else {
                    int index = joinItem.getTrialProjectItem() != null ? joinItem.getCheckPhaseIndex() - 1 : joinItem.getCheckPhaseIndex();
                    attachMultimedia = joinItem.getPhases().get(index).getContractPhase().getContrbuteWorks();
                    resourceData = joinItem.getPhases().get(index).getContractPhase().getContrbuteFiles();
                }
                bindAttachments(holder, attachMultimedia, resourceData);
                break;
            // Going back to the current cell brings back the talk button and redraws the normal
            // footer.
            case "payload_check_current_step":
                //更新接包中的下方的步骤
                holder.setVisible(R.id.ll_outwork_trial, false)
                        .setVisible(R.id.rv_outwork_progress, false)
                        .setVisible(R.id.ll_outwork_finish, false)
                        .setVisible(R.id.ll_outwork_item_talk, true);
                //参与的项目中,更新点击后面的评价阶段
                JoinProjectItem jointItem = info.getJoinItem();
                //绑定底部额footer
                bindJoinFooter(holder, jointItem);
                break;
        }
    }

    /**
     * Any exception from unregistering is swallowed, and the flag is cleared either way.
     */
    public void unregisterBus() {
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {

        } finally {
            registered = false;
        }
    }

    /**
     * Registers only when not already registered, so repeated calls add a single subscription.
     */
    public void registerBus() {
        if (!registered) {
            AppDataManager.getInstance().register(this);
        }
        registered = true;
    }

    @Subscribe(tags = {@Tag("personal_change_focus")}, thread = EventThread.MAIN_THREAD)
    public void onChangeFocus(FocusChangeEvent event) {
        // Updates the follow flag on the first row whose user matches the event, then stops. The
        // row is not redrawn; the flag is read the next time its menu opens. Item 0 of either menu
        // is the follow entry, so it is set and refreshed to match.
        for (FinishProjectItem info : items) {
            int userId = info.getContractState() == 4 ? info.getTrialProjectItem().getUserId() : info.getJoinItem().getUserId();
            if (userId == event.getUserId()) {
                if (info.getContractState() == 4) {
                    info.getTrialProjectItem().setHasFollow(event.isFollow());
                } else {
                    info.getJoinItem().setHasFollow(event.isFollow());
                }
                popupMenu.getItem(0).setSelected(event.isFollow());
                popupMenu.refresh();
                break;
            }
        }
    }

    /**
     * True only for the last index; with no adapter, only position 0 counts as last.
     */
    private static boolean isLastPosition(int position, RecyclerView parent) {
        int tmpPosition = 0;
        if (parent.getAdapter() != null) {
            tmpPosition = parent.getAdapter().getItemCount() - 1;
        }
        return position == tmpPosition;
    }

    /**
     * Bus event carrying the top margin used when the popup is shown above its anchor.
     */
    @Subscribe(tags = {@Tag("out_source_coordinate_margin")},
            thread = EventThread.MAIN_THREAD)
    public void setPopupMarginTop(Integer marginTop) {
        popupMarginTop = marginTop;
    }
}
