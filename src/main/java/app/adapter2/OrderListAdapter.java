/*
 * Binds order rows for one order list, whose orderType fixes which hints, buttons and click
 * targets each row gets. Type 0 shows the resource-state hint. Type 1 shows evaluate,
 * refund-state, message and share actions. Type 2 shows only an operate button that opens the buy
 * result. Types 3 and 4 show a complaint status label, and for type 3 a cancel button. The
 * constructor registers the adapter with AppDataManager so addEvaluate and changeStatus receive
 * bus events, and release must be called to unregister it and free the share popup. Cancelling
 * starts in showCancelDialog, whose click calls cancelRefund, and that call removes the row once
 * the response passes CommonActions.handleResponseCode.
 */
package app.adapter2;

import app.util.ClickUtils;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.common.UrlConfig;
import app.community.reply3.ReplyPublisher;
import app.image.ImageLoader;
import app.session.UserSession;
import app.share2.SharePopup;
import app.util2.Dialogs;
import app.util2.UrlRouter;
import app.view.RootViewHolder;

import apiconfig.RemoteApi;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.common.rxbus.ChangeOrderStatus;
import com.belvelix.cgxueba.view.comment.view.EvaluateActivity;
import com.belvelix.cgxueba.view.comment.view.LeaveMsgActivity;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.resource_buy.view.ResourceBuyResultActivity;

import event.ReplyEvent;

import java.util.List;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.CancelRefundApplicationReq;
import net.evmedor.retrofit.bean.res.OrderManagementList;
import net.evmedor.retrofit.bean.res.ShareModel;

import callback.ResponseCallback;

public class OrderListAdapter extends BaseRecyclerAdapter<OrderManagementList> {
    /**
     * Selects the branch in convert and in the click handlers; values other than 0 to 4 skip both
     * the hint switch and the action switch.
     */
    private final int orderType;
    /**
     * Host screen used for the loading indicator, the request lifecycle binding and the root view
     * of the share popup.
     */
    private final RootViewHolder callback;
    /**
     * Created on the first share click and reused after that; release frees it.
     */
    private SharePopup shareHelper;

    public OrderListAdapter(Context context, RootViewHolder callback, int orderType) {
        super(context, R.layout.item_order_list);
        this.callback = callback;
        this.orderType = orderType;

        // Registration lets the @Subscribe methods below receive events; release undoes it.
        AppDataManager.getInstance().register(this);
    }

    /**
     * Sends a cancel request carrying the report id as the application id, with the session's
     * check code and user id. The loading indicator shows from onStart to onFinish; on failure a
     * network error is shown and the row stays.
     */
    private void cancelRefund(int position, int reportId) {
        CancelRefundApplicationReq req = new CancelRefundApplicationReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setApplicationId(reportId);
        RemoteApi.getInstance().cancelRefundApplication(
                req,
                new ResponseCallback() {
                    @Override
                    public void onStart() {
                        callback.showLoading();
                    }

                    @Override
                    public void onSuccess(Response resp) {
                        // Only when handleResponseCode accepts the response is the row at the
                        // captured position removed and the dialog closed; for example, a dialog
                        // opened for row 3 removes row 3.
                        if (CommonActions.handleResponseCode(context, resp)) {
                            removeItem(position);
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFinish() {
                        callback.hideLoading();
                    }

                    @Override
                    public void onFailure(String msg) {
                        CommonActions.showNetworkError(context, msg);
                    }
                },
                callback.bindToLifecycle()
        );
    }

    /**
     * The evaluate button reads text_evaluated and is visible only when evaluateState is 2; any
     * other value, including the 0 set by addEvaluate, hides it.
     */
    private void bindEvaluateState(ViewHolder holder, OrderManagementList item) {
        holder.setTextRes(R.id.evaluate_tv, R.string.text_evaluated)
                .setVisible(R.id.evaluate_tv, item.getEvaluateState() == 2);
    }

    /**
     * The operate button reads text_refunded and is visible only when reportState is 2.
     */
    private void bindReportState(ViewHolder holder, OrderManagementList item) {
        holder.setTextRes(R.id.operate_tv, R.string.text_refunded)
                .setVisible(R.id.operate_tv, item.getReportState() == 2);
    }

    /**
     * A single dialog shared by all rows, rebuilt only when it is missing or has no window.
     */
    private Dialog dialog;

    /**
     * A new dialog binds onRefundConfirm, and a reused one gets fresh text plus onRefundCancel.
     * Either way the click carries this call's position and report id, not those of the row that
     * first opened the dialog.
     */
    private void showCancelDialog(final int position, final int reportId) {
        if (dialog == null || dialog.getWindow() == null) {
            dialog = Dialogs.createSecondaryDialog(
                    context,
                    context.getString(R.string.hint_mind_it),
                    context.getString(R.string.text_confirm),
                    view -> onRefundConfirm(position, reportId, view)
            );
        } else {
            Dialogs.setRichTextAndClick(
                    dialog,
                    context.getString(R.string.hint_mind_it),
                    view -> onRefundCancel(position, reportId, view)
            );
        }
        dialog.show();
    }

    private void onRefundConfirm(int position, int reportId, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;

        cancelRefund(position, reportId);
    }

    private void onRefundCancel(int position, int reportId, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;

        cancelRefund(position, reportId);
    }

    @Override
    protected void convert(int position, ViewHolder holder, OrderManagementList item) {
        // The cover is requested at the size_width_good_pic dimension for both width and height.
        ImageLoader.loadRoundedUrlSizedBytes(
                context,
                holder.getView(R.id.order_cover_iv),
                item.getResourceURl(),
                (byte) 0,
                5,
                context.getResources().getDimensionPixelSize(R.dimen.size_width_good_pic),
                context.getResources().getDimensionPixelSize(R.dimen.size_width_good_pic)
        );

        holder.setText2(R.id.size_tv, item.getFileSizeStr())
                .setText2(R.id.order_title_tv, item.getTitle())
                .setText2(
                        R.id.sales_tv,
                        context.getResources().getString(R.string.hint_sales, item.getSalesCount())
                )
                .setText2(
                        R.id.price_tv,
                        context.getResources().getString(R.string.fmt_price, item.getMoney())
                );

        // These defaults are reset on every bind, so a recycled row does not keep the status label
        // that types 3 and 4 turn on.
        holder.setVisible(R.id.portrait_arrow, true)
                .setText2(R.id.user_name_tv, item.getNickname())
                .setVisible(R.id.status_icon, false);

        ImageLoader.loadRoundedUrl(
                context,
                holder.getView(R.id.portrait_riv),
                item.getHeadImageUrl()
        );

        // The hint is made visible first, and the branches below then set its text or hide it. A
        // refund reason is shown only for types 3 and 4. Type 0 shows the resource state, and
        // state 1 hides the hint. In every other case no text is set here.
        holder.setVisible(R.id.hint_tv, true);
        if (!TextUtils.isEmpty(item.getRefundReason()) &&
                (orderType == 3 || orderType == 4)) {
            holder.setText2(
                    R.id.hint_tv,
                    context.getString(R.string.hint_complain_reason, item.getRefundReason())
            );
        } else if (orderType == 0) {
            switch (item.getResourceState()) {
                case 0:
                    holder.setTextRes(R.id.hint_tv, R.string.text_offline_generating_cn);
                    break;
                case 1:
                    holder.setVisible(R.id.hint_tv, false);
                    break;
                case 2:
                    holder.setTextRes(R.id.hint_tv, R.string.text_to_be_processed);
                    break;
                default:
                    holder.setTextRes(R.id.hint_tv, R.string.text_unknown);
                    break;
            }
        }

        switch (orderType) {
            case 1:
                holder.setTextRes(R.id.message_tv, R.string.leave_msg)
                        .setTextRes(R.id.share_tv, R.string.resource_share);

                bindEvaluateState(holder, item);
                bindReportState(holder, item);

                holder.setOnClickListener2(R.id.evaluate_tv, view -> onEvaluateClick(item, view))
                        .setOnClickListener2(R.id.operate_tv, view -> onRecordClick(item, view))
                        // 留言
                        .setOnClickListener2(R.id.message_tv, view -> onLeaveMsgClick(item, view))
                        // 分享
                        .setOnClickListener2(R.id.share_tv, view -> onShareClick(item, view));
                break;
            case 2:
                holder.setTextRes(R.id.operate_tv, R.string.hint_buy_again)
                        .setVisible(R.id.evaluate_tv, false)
                        .setVisible(R.id.message_tv, false)
                        .setVisible(R.id.share_tv, false);
                holder.setOnClickListener2(R.id.operate_tv, view -> onBuyClick(item, view));
                break;
            case 3:
            case 4:
                // Example: orderType 3 with reportResult 0 shows the refunding button; orderType
                // 4, or any other result, hides it.
                holder.setVisible(R.id.status_icon, true)
                        .setTextRes(R.id.operate_tv, R.string.refunding)
                        .setVisible(R.id.operate_tv, orderType == 3 && item.getReportResult() == 0)
                        .setVisible(R.id.evaluate_tv, false)
                        .setVisible(R.id.message_tv, false)
                        .setVisible(R.id.share_tv, false);
                holder.setOnClickListener2(R.id.operate_tv, view -> onReportClick(holder, item, view));
                // Status label by report result: 1 marks a rejection in colorPrimary, 0 and 2 an
                // ongoing complaint in green, and 3 and 4 a successful complaint in colorPrimary.
                // Any other value leaves the label's text and color unchanged.
                switch (item.getReportResult()) {
                    case 1:
                        holder.setText2(R.id.status_icon, "已驳回")
                                .setTextColorRes(R.id.status_icon, R.color.colorPrimary);
                        break;
                    case 0:
                        holder.setText2(R.id.status_icon, "投诉中")
                                .setTextColorRes(R.id.status_icon, R.color.green);
                        break;
                    case 2:
                        holder.setText2(R.id.status_icon, "投诉中")
                                .setTextColorRes(R.id.status_icon, R.color.green);
                        break;
                    case 3:
                    case 4:
                        holder.setText2(R.id.status_icon, "投诉成功")
                                .setTextColorRes(R.id.status_icon, R.color.colorPrimary);
                        break;
                }
                break;
        }

        // These five listeners are set for every orderType; the status_icon and item_root handlers
        // check the type themselves.
        holder.setOnClickListener2(R.id.portrait_riv, view -> onAuthorClick(item, view))
                .setOnClickListener2(R.id.user_name_tv, view -> onUserClick(item, view))
                .setOnClickListener2(R.id.status_icon, view -> onComplaintClick(item, view))
                .setOnClickListener2(R.id.portrait_arrow, view -> onBuyAgainClick(item, view))
                .setOnClickListener2(R.id.item_root, view -> onBuyResultClick(item, view));
    }

    @Override
    protected void convertPayloads(int position, ViewHolder holder, OrderManagementList entity, List<Object> payloads) {
        // Each payload is matched by its string value, and payloads with other values are ignored.
        for (Object payload : payloads) {
            switch (String.valueOf(payload)) {
                case "payload_refresh_evaluate_status":
                    bindEvaluateState(holder, entity);
                    // falls through: the complaint state is refreshed as well
                case "payload_refresh_complaint_status":
                    bindReportState(holder, entity);
                    break;
            }
        }
    }

    /**
     * Types 3 and 4 call ReplyPublisher.openAttachment with the order and report ids; all other
     * types open the buy result for the order.
     */
    private void onBuyResultClick(OrderManagementList item, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;

        if (orderType == 3 || orderType == 4) {
            ReplyPublisher.openAttachment(context, (byte) 2, item.getOrderId(), item.getReportId());
        } else {
            ResourceBuyResultActivity.startByOrderId(context, item.getOrderId(), item.getProductType());
        }
    }

    private void onBuyAgainClick(OrderManagementList item, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;

        ResourceBuyResultActivity.startByOrderId(context, item.getOrderId(), item.getProductType());
    }

    private void onUserClick(OrderManagementList item, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;

        CommunityPersonalActivityN.start(context, item.getUserId());
    }

    /**
     * Only types 3 and 4 react; for other types the status label is hidden and a tap does nothing.
     */
    private void onComplaintClick(OrderManagementList item, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;

        if (orderType == 3 || orderType == 4)
            ReplyPublisher.openAttachment(context, (byte) 2, item.getOrderId(), item.getReportId());
    }

    private void onReportClick(ViewHolder holder, OrderManagementList item, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;

        // Passes the holder's position at tap time rather than at bind time, so the row removed
        // after cancelling is the one tapped.
        showCancelDialog(holder.getPosition(), item.getReportId());
    }

    private void onBuyClick(final OrderManagementList item, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;

        ResourceBuyResultActivity.startByOrderId(context, item.getOrderId(), item.getProductType());
    }

    private void onShareClick(OrderManagementList item, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;

        ShareModel model = new ShareModel();
        model.setShareTitle(item.getTitle());
        model.setShareSummary(item.getTitle());
        // The title doubles as the summary; the link is UrlConfig.rUrl followed by the topic id.
        model.setShareLink(UrlConfig.rUrl + item.getTopicId());

        if (shareHelper == null) {
            shareHelper = new SharePopup(context, callback.getRootView());
        }
        shareHelper.showWithoutTarget(model);
    }

    private void onLeaveMsgClick(OrderManagementList item, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;

        LeaveMsgActivity.start(context, item.getTopicId(), "", item.getUserId());
    }

    /**
     * Any exception from unregistering is swallowed, so the share popup is still released.
     */
    public void release() {
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        if (shareHelper != null) {
            shareHelper.release();
        }
    }

    private void onRecordClick(OrderManagementList item, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;

        UrlRouter.openRefund(context, item.getOrderId());
    }

    private void onEvaluateClick(OrderManagementList item, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;

        EvaluateActivity.start(context, item.getOrderId());
    }

    private void onAuthorClick(OrderManagementList item, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;

        CommunityPersonalActivityN.start(context, item.getUserId());
    }

    /**
     * Acts only on events of type 1 and only on the first order with a matching non-zero id. On
     * list type 1 it sets both states to 0 and sends the evaluate payload, which hides the
     * evaluate and operate buttons through the fall-through in convertPayloads. Other list types
     * stop at the match without changes.
     */
    @Subscribe(tags = {@Tag("resource_detail_add_evaluate")}, thread = EventThread.MAIN_THREAD)
    public void addEvaluate(ReplyEvent ev) {
        if (ev.getType() != 1) return;

        for (OrderManagementList item : getItems()) {
            // Rows with order id 0 are skipped, so they never match an event.
            if (item.getOrderId() == 0) {
                continue;
            }
            if (item.getOrderId() == ev.getOrderId()) {
                if (orderType == 1) {
                    item.setReportState((byte) 0);
                    item.setEvaluateState((byte) 0);
                    notifyItemChanged(items.indexOf(item), "payload_refresh_evaluate_status");
                }
                break;
            }
        }
    }

    /**
     * Removes the first row whose order id matches the event, on any list type.
     */
    @Subscribe(tags = {@Tag("resource_change_order_status")}, thread = EventThread.MAIN_THREAD)
    public void changeStatus(ChangeOrderStatus ev) {
        for (OrderManagementList item : getItems()) {
            if (item.getOrderId() == 0) {
                continue;
            }
            if (item.getOrderId() == ev.getOrderId()) {
                removeItem(getItems().indexOf(item));
                // The break right after removeItem ends the for-each before it steps on through
                // the changed list.
                break;
            }
        }
    }
}
