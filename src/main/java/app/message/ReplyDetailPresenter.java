/*
 * Presenter for a reply detail screen: it loads one reply and its comments by replyId, shows them,
 * and lets the user publish new comments into the list. onNewIntent must supply replyId and
 * cmdServer before onPrepare runs. setupReplyList must run before the load returns.
 * setupCommentList can run only after the load, because it reads the loaded replyModel's images.
 * New comments come in as bus send events, go through ReplyPublisher, and return through its
 * publish callback.
 */
package app.message;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter3.ImageListAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.community.reply.ReplyListAdapter;
import app.community.reply3.ReplyPublisher;
import event.CommunityEvents;
import event.ReplyEvent;
import json.JsonUtils;
import app.list.view.CommentView;
import callback.ResponseCallback;
import app.notification.NotificationMarker;
import app.session.UserSession;
import app.util.ListUtils;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.GetMessageModelByReplyIdResult;
import net.evmedor.retrofit.bean.res.ReplyMessageModel;

public class ReplyDetailPresenter extends FragmentPresenter {

    private final app.list.view.CommentView view;
    private app.community.reply.ReplyListAdapter replyAdapter;
    private app.adapter3.ImageListAdapter adapter;
    private final NotificationMarker repository;
    private int replyId;
    private int cmdServer;
    private final ReplyPublisher commentHelper;
    private ReplyMessageModel replyModel;

    public ReplyDetailPresenter(app.list.view.CommentView view) {
        super(view);
        this.view = view;
        repository = new NotificationMarker(context, view.bindToLifecycle());
        AppDataManager.getInstance().register(this);

        commentHelper = new ReplyPublisher(context, view);
        // After a comment is published, it is built with the reply's type and put at the top of
        // the list. If it is the only item, its type sets the shield type, as loadReply does from
        // the first comment. The reply's comment count is also raised by one.
        commentHelper.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
            @Override
            public void onPublished(ReplyEvent value) {
                ReplyMessageModel model = ReplyPublisher.buildReplyMessage(value, replyModel.getReplyType());
                replyAdapter.insertItem(0, model);
                if (replyAdapter.getItemCount() == 1)
                    replyAdapter.setShieldType(model.getReplyType());
                replyModel.setCommentCount(replyModel.getCommentCount() + 1);
                ReplyDetailPresenter.this.view.setCommentCount(View.VISIBLE);
            }
        });
    }

    @Override
    public void onNewIntent(Intent data) {
        // Both extras default to -1, and a negative replyId makes onPrepare show the no-result
        // view without sending a request.
        replyId = data.getIntExtra("replyId", -1);
        cmdServer = data.getIntExtra("cmdServer", -1);
    }

    @Override
    public void onPrepare() {
        if (replyId < 0) {
            view.setNoResultVisibility(View.VISIBLE);
        } else
            loadReply();
    }

    /**
     * 获取Reply
     */
    public void loadReply() {
        // Request uses the session user id, replyId and cmdServer, and clears the error and
        // no-result views when it starts.
        repository.getMessageByReplyId(UserSession.getInstance().getUserId(), replyId, cmdServer, new ResponseCallback() {
            @Override
            public void onStart() {
                view.showLoading();
                view.setNetErrorVisibility(View.GONE);
                view.setNoResultVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                // onFinish runs after both outcomes, and shows the network-error view only when
                // the callback's success flag is unset.
                view.hideLoading();
                if (!success)
                    view.setNetErrorVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response o) {
                if (CommonActions.handleResponseCode(context, o)) {
                    GetMessageModelByReplyIdResult messageModel = JsonUtils.fromJson(o.getData(), GetMessageModelByReplyIdResult.class);
                    if (messageModel == null) {
                        view.setNoResultVisibility(View.VISIBLE);
                    } else if (ListUtils.isNotEmpty(messageModel.getList())) {
                        // The first list element is the reply itself; any later elements are its
                        // comments.
                        replyModel = messageModel.getList().get(0);// 回复
                        view.showReplyResult(replyModel, messageModel.getTitle(), messageModel.getList().size() > 1);
                        replyAdapter.setTargetId(replyModel.getReplyId());
                        replyAdapter.setListMode(replyModel.getTopicType());
                        if (messageModel.getList().size() > 1) {
                            view.setCommentCount(View.VISIBLE);
                            // A comment reply type of 12 is passed as parent id 9, and any other
                            // type is passed unchanged.
                            byte type = messageModel.getList().get(1).getReplyType();
                            replyAdapter.setParentId(type == 12
                                    ? (byte) 9 : type);
                            replyAdapter.setShieldType(messageModel.getList().get(1).getReplyType());
                            // subList from index 1 leaves the reply itself out of the comment
                            // list.
                            replyAdapter.addAll(messageModel.getList().subList(1, messageModel.getList().size()));//回复列表
                            replyAdapter.setAuthorId(messageModel.getList().get(0).getTopicUserId());
                        }
                    } else
                        view.setNoResultVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        });
    }


    /**
     * @param replyEvent 点击回复
     */
    @Subscribe(tags = {@Tag("topic_reply_area_send_comment")}, thread = EventThread.MAIN_THREAD)
    public void sendReply(ReplyEvent replyEvent) {
        // Ignored while the view is hidden, so only the visible screen publishes the comment.
        if (view.isHiddenState())
            return;
        commentHelper.publish(replyEvent);
    }

    /**
     * 设置（图片）列表
     */
    public void setupCommentList(RecyclerView recyclerView) {
        adapter = new ImageListAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((v, position) -> onItemClick(v, position));
        // replyModel must already be loaded; before loadReply succeeds it is null.
        adapter.setData(replyModel.getResourceList());
    }

    /**
     * 设置评论列表
     */
    public void setupReplyList(RecyclerView recyclerView) {
        replyAdapter = new ReplyListAdapter(context, view);
        recyclerView.setAdapter(replyAdapter);
    }

    private void onItemClick(View view, int position) {
        // The input layout is hidden through the bus before the image viewer opens at the tapped
        // position, with thumbnail type 1.
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE);
        PicScanActivity.launchWithThumbnailType(context
                , ReplyPublisher.toUploadItems(adapter.getItems())
                , position
                , (byte) 1);
    }

    @Override
    public void onDestroyed() {
        // Failures while unregistering are swallowed so that super.onDestroyed still runs.
        try {
            AppDataManager.getInstance().unregister(this);
            if (replyAdapter != null)
                replyAdapter.unregisterBus();
        } catch (Exception e) {
        }
        super.onDestroyed();
    }

    public ReplyMessageModel getReplyModel() {
        return replyModel;
    }
}
