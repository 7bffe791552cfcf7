/*
 * Binds a user's own resources into list rows and lets them publish, view, share and move each
 * resource on or off the shelf. Each row click first passes a fast-click guard and then opens a
 * screen, a toast, the share popup or a confirm dialog. Confirming the shelf dialog sends a
 * state-change request; on success the item is updated and the row gets a partial refresh with the
 * refresh_state payload. The constructor registers the adapter on the app event bus, which
 * delivers edit and publish results that refresh the row remembered from the last publish click.
 * release must be called to unregister it and free the share popup.
 */
package app.adapter2;

import app.util.ClickUtils;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import apiconfig.RemoteApi;
import app.bus.AppDataManager;
import callback.ResponseCallback;
import app.common.CommonActions;
import app.common.UrlConfig;
import event.ResourceChangeEvent;
import event.ResourceEditEvent;
import app.util.AppHelper;
import app.image.ImageLoader;
import app.session.UserSession;
import app.share2.SharePopup;
import app.util2.Dialogs;
import app.view.RootViewHolder;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_publish.view.PublishResourceActivity;
import com.belvelix.cgxueba.view.resource.view.ResourceDetailActivityN;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.ChangeResourceStateReq;
import net.evmedor.retrofit.bean.res.ResourceManagement;
import net.evmedor.retrofit.bean.res.ShareModel;

/**
 * 资源管理页适配器
 */

public class ResourceManageAdapter extends BaseRecyclerAdapter<ResourceManagement> {
    /**
     * Page root used for toasts, as the share popup anchor and to bind network calls to the page
     * lifecycle.
     */
    private final RootViewHolder   listener;//页面的根布局
    /**
     * Set only by onPublishClick and read by refreshItemAfterEdit, so edit results always update
     * the row whose publish button was pressed last.
     */
    private       int              position;//正在编辑的条目位置
    /**
     * Filled by editSuccess; publishSuccess writes the new content id into it, so that event must
     * arrive after editSuccess.
     */
    private       ResourceEditEvent editedResource;//编辑成功的资源数据
    /**
     * Created on the first shelf toggle and reused afterwards, with its text and confirm action
     * replaced each time.
     */
    private       Dialog           dialog;
    /**
     * Created lazily on the first share tap, reused for later taps and released in release.
     */
    private       SharePopup       shareDialog;

    public ResourceManageAdapter(Context context, RootViewHolder listener) {
        super(context, R.layout.item_resource_manage);
        this.listener = listener;
        // Registering lets the @Subscribe methods below receive bus events; release undoes it.
        AppDataManager.getInstance().register(this);
    }

    /**
     *  改变资源的状态
     */
    private void changeResourceState(final int position, int topicId, final int state) {
        // The request carries the session check code, the user id, the topic id and the target
        // state as a byte (0 draft, 1 on shelf, 2 off shelf).
        ChangeResourceStateReq req = new ChangeResourceStateReq(UserSession.getInstance().getCheckCode());
        req.setState((byte) state);
        req.setTopicId(topicId);
        req.setUserId(UserSession.getInstance().getUserId());

        // bindToLifecycle ties the request to the page's lifecycle.
        RemoteApi.getInstance().changeResourceState(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // The local item changes only when handleResponseCode accepts the reply, so a
                // rejected request leaves the row as it was.
                if (CommonActions.handleResponseCode(context, response)) {
                    getItem(position).setState((byte) state);
                    // The refresh_state payload makes convertPayloads rebind only the action
                    // buttons, without reloading the cover image.
                    notifyItemChanged(position, "refresh_state");
                    // The toast matches the new state; any other value updates the item with no
                    // message.
                    switch (state) {
                        case 0:
                            listener.showShortToast(context.getString(R.string.put_resource_success));
                            break;
                        case 1:
                            listener.showShortToast(context.getString(R.string.up_resource_success));
                            break;
                        case 2:
                            listener.showShortToast(context.getString(R.string.down_resource_success));
                            break;
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                CommonActions.showNetworkError(context, errorMsg);
            }
        }, listener.bindToLifecycle());
    }

    /**
     * 发布
     */
    private void onPublishClick(ViewHolder holder, ResourceManagement item, View view) {
        // The fast-click check is keyed by view id, so a quick second tap on the same button is
        // ignored.
        if (ClickUtils.isFastClick(view.getId())) return;

        // Remembered for the edit and publish events that come back from the publish screen.
        position = holder.getPosition();
        PublishResourceActivity.start(context, item.getTopicId());
    }

    /**
     * 查看详情
     */
    private void onDetailClick(ResourceManagement item, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;
        // Drafts (0) and resources under review (3) only get a tip, states 1 and 2 open the detail
        // screen, and any other state does nothing.
        switch (item.getState()) {
            case 0:
                AppHelper.showShortToast(context, context.getString(R.string.resource_draft_tip));
                break;
            case 1:
            case 2:
                ResourceDetailActivityN.start(context, item.getTopicId());
                break;
            case 3:
                AppHelper.showShortToast(context, context.getString(R.string.resource_auditing_tip));
                break;
        }
    }

    /**
     * 上下架
     */
    private void onToggleShelfClick(ResourceManagement item, ViewHolder holder, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;
        // Example: an item in state 1 opens the dialog with target 2; confirming sends state 2 and
        // shows the take-down toast.
        if (item.getState() == 1) {//当前是上架状态，显示下架弹窗
            showShelfDialog(holder.getPosition(), item.getTopicId(), 2);
        } else {//当前是下架状态，显示上架弹窗
            showShelfDialog(holder.getPosition(), item.getTopicId(), 1);
        }
    }

    /**
     * 分享
     */
    private void onShareClick(ResourceManagement item, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;
        ShareModel shareModel = new ShareModel();
        shareModel.setShareTitle(item.getTitle());
        shareModel.setShareSummary(item.getTitle());
        // The share link is the rUrl prefix followed by the topic id; the title is used as both
        // title and summary.
        shareModel.setShareLink(UrlConfig.rUrl + item.getTopicId());
        if (null == shareDialog) {
            shareDialog = new SharePopup(context, listener.getRootView());
        }
        shareDialog.showWithoutTarget(shareModel);
    }

    /**
     * 点击弹窗确定按钮，调用接口改变资源的状态
     */
    private void onShelfConfirmClick(final int position, int topicId, final int state, View v) {
        // Confirm handler wired when the dialog is first created; it behaves the same as
        // onShelfDialogConfirm.
        if (ClickUtils.isFastClick(v.getId())) return;
        changeResourceState(position, topicId, state);
    }

    /**
     * 复用弹窗时点击确定按钮，调用接口改变资源的状态
     */
    private void onShelfDialogConfirm(final int position, int topicId, final int state, View view) {
        // Confirm handler wired when the existing dialog is reused for a later toggle.
        if (ClickUtils.isFastClick(view.getId())) return;
        changeResourceState(position, topicId, state);
    }

    /**
     * 编辑成功，刷新该条信息
     */
    private void refreshItemAfterEdit() {
        // Uses the remembered position and the stored edit event; an edited resource always comes
        // back in state 1 (on shelf).
        ResourceManagement item = getItem(position);
        item.setState((byte) 1);
        item.setFileSizeStr(editedResource.getFileSizeStr());
        item.setTitle(editedResource.getTitle());
        item.setMoney(editedResource.getMoney());
        item.setResourceUrl(editedResource.getResourceUrl());
        notifyItemChanged(position, "payload_refresh_after_edit");
    }

    /**
     * 根据资源的状态绑定数据
     */
    private void bindActionButtons(ViewHolder holder, ResourceManagement item) {
        // The action label reads take down for state 1 and put up for every other state; sharing
        // is offered only in state 1.
        holder.setTextRes(R.id.actionTv, item.getState() == 1 ? R.string.resource_down : R.string.resource_up)
                .setTextRes(R.id.shareTv, R.string.resource_share)
                .setVisible(R.id.shareTv, item.getState() == 1);

        // Listeners are rebound on every call because the holder may have been recycled from
        // another item.
        holder.setOnClickListener2(R.id.actionTv, view -> onToggleShelfClick(item, holder, view))
                .setOnClickListener2(R.id.shareTv, view -> onShareClick(item, view));

        // Drafts and off-shelf items show their own edit labels, on-shelf items hide the button,
        // and any other state, such as 3, shows the not-passed text.
        switch (item.getState()) {
            case 0://草稿
                holder.setVisible(R.id.editTv, true);
                holder.setTextRes(R.id.editTv, R.string.edit_resource);
                break;
            case 1://已上架
                holder.setVisible(R.id.editTv, false);
                break;
            case 2://已下架
                holder.setVisible(R.id.editTv, true);
                holder.setTextRes(R.id.editTv, R.string.resource_edit);
                break;
            default:
                holder.setVisible(R.id.editTv, true);
                holder.setTextRes(R.id.editTv, R.string.not_pass);
                break;
        }

    }

    /**
     * 资源改变上下架的弹窗
     */
    private void showShelfDialog(final int position, final int topicId, final int state) {
        // A target state of 1 asks to put the resource up; any other target asks to take it down.
        String message = "是否确定下架该资源？";
        // The first call builds the dialog with its confirm action; later calls replace only the
        // text and action, so the position, topic id and state used are always those of the latest
        // tap.
        if (null == dialog) {
            dialog = Dialogs.createMessageDialogDefault(context, state == 1
                            ? "是否确定上架该资源？"
                            : message,
                    view -> onShelfConfirmClick(position, topicId, state, view));
        } else {
            Dialogs.setTitleWithAction(dialog, state == 1
                            ? "是否确定上架该资源？"
                            : message,
                    view -> onShelfDialogConfirm(position, topicId, state, view));
        }
        dialog.show();
    }

    @Override
    protected void convert(int position, ViewHolder holder, ResourceManagement item) {
        // The pay label is hidden on every row.
        holder.setVisible(R.id.payTv, false);

        ImageView imageView = holder.getView(R.id.coverIv);//资源封面图
        // The cover is loaded with rounded corners of the default corner size and an
        // accent-colored stroke.
        ImageLoader.loadRoundedUrlStroke(context, imageView, item.getResourceUrl(), (byte) 0, 5, context.getResources().getDimensionPixelSize(R.dimen.default_corner_size), ContextCompat.getColor(context, R.color.colorAccent));

        // Size and title are shown as they are; the download count and price go through format
        // strings.
        holder.setText2(R.id.sizeTv, item.getFileSizeStr())
                .setText2(R.id.titleTv, item.getTitle())
                .setText2(R.id.downloadTv,
                        context.getResources().getString(R.string.item_downloaded, item.getSalesCount()))
                .setText2(R.id.levelTv,
                        context.getResources().getString(R.string.resource_money, item.getMoney()));

        bindActionButtons(holder, item);

        holder.setTextRes(R.id.publishTv, R.string.publish_snapshot);
        holder.setOnClickListener2(R.id.publishTv, view -> onPublishClick(holder, item, view));
        holder.setOnClickListener2(R.id.container, view -> onDetailClick(item, view));
    }

    @Override
    protected void convertPayloads(int position, ViewHolder holder, ResourceManagement item, List<Object> payloads) {
        // Only the first payload is read and cast to String; it is one of the two keys this
        // adapter posts.
        switch ((String) payloads.get(0)) {
            case "refresh_state":
                bindActionButtons(holder, item);
                break;
            case "payload_refresh_after_edit"://刷新编辑信息
                ImageView imageView = holder.getView(R.id.coverIv);
                ImageLoader.loadRoundedUrlStroke(context, imageView, item.getResourceUrl(), (byte) 0, 5, context.getResources().getDimensionPixelSize(R.dimen.default_corner_size), ContextCompat.getColor(context, R.color.colorAccent));
                // After an edit, the size is wrapped in the auth_resource_size format, while
                // convert shows it unformatted.
                holder.setText2(R.id.sizeTv, context.getResources().getString(R.string.auth_resource_size, item.getFileSizeStr()))
                        .setText2(R.id.titleTv, item.getTitle())
                        .setText2(R.id.downloadTv,
                                context.getResources().getString(R.string.item_downloaded, item.getSalesCount()))
                        .setText2(R.id.levelTv,
                                context.getResources().getString(R.string.resource_money, item.getMoney()));
                bindActionButtons(holder, item);
                break;
        }
    }

    /**
     * Call when the page ends: it unregisters from the bus, ignoring any exception, and then
     * releases the share popup if one was created.
     */
    public void release() {
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {

        }

        if (null != shareDialog)
            shareDialog.release();
    }

    /**
     * 已改变资源状态
     */
    @Subscribe(tags = {
            @Tag("resource_change_resource_status")
    }, thread = EventThread.MAIN_THREAD)
    public void changeResourceStatus(ResourceChangeEvent event) {
        for (ResourceManagement r : getItems()) {
            r.getTopicId();
            throw null;
        }
    }

    /**
     * 编辑成功
     */
    @Subscribe(tags = {
            @Tag("resource_edit_send_content_success")
    }, thread = EventThread.MAIN_THREAD)
    public void editSuccess(ResourceEditEvent event) {
        // When no publish step follows, the row refreshes at once; otherwise it waits for
        // publishSuccess.
        this.editedResource = event;
        if (!event.isNeedPublish()) refreshItemAfterEdit();
    }

    /**
     * 发布成功之后，更新最新的contentId
     */
    @Subscribe(tags = {
            @Tag("resource_edit_complete")
    }, thread = EventThread.MAIN_THREAD)
    public void publishSuccess(String contentId) {
        // Relies on editSuccess having stored the event first, then refreshes the same remembered
        // row.
        this.editedResource.setContentId(contentId);
        refreshItemAfterEdit();
    }
}
