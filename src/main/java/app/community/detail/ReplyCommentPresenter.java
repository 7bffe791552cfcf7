/*
 * Presents the comment thread under one parent item, which is a topic reply, order evaluation,
 * course reply, news reply or video score depending on the type argument. onArgumentsReady assigns
 * only one of those parent fields. bindAdapter places that parent at adapter position 0 and its
 * comment total at position 1, and loaded comments follow from position 2. Each getter and loader
 * tests the parent fields in turn and falls back to topicReply. New comments arrive as RxBus
 * events and are published through ReplyPublisher. Its callback then raises the total and inserts
 * the comment just under the count row.
 */
package app.community.detail;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.community.api.ReplyCommentRequester;
import app.community.reply2.CommunityReplyAdapter;
import app.community.reply3.ReplyPublisher;
import app.util.ListUtils;

import event.ReplyEvent;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CourseReplyList;
import net.evmedor.retrofit.bean.res.NewsReplyItem;
import net.evmedor.retrofit.bean.res.OrderEvaluation;
import net.evmedor.retrofit.bean.res.ReplyComment;
import net.evmedor.retrofit.bean.res.TopicReply;
import net.evmedor.retrofit.bean.res.VideoScore;

import callback.ResponseCallback;

import json.JsonUtils;

import ui.ReplyCommentView;

import java.util.ArrayList;
import java.util.List;

/**
 * Manage comment view of post detail
 */

public class ReplyCommentPresenter extends FragmentPresenter {
    /**
     * Read from the arguments with a default of 2, and also handed to the adapter.
     */
    private int type;
    /**
     * Only one of these five parent fields is set, chosen by type; the others stay null, and their
     * null checks pick the branch in every method below.
     */
    private TopicReply topicReply;
    private OrderEvaluation orderEvaluation;
    private CourseReplyList courseReplyList;
    private NewsReplyItem newsReplyItem;
    private VideoScore videoScore;
    private final ReplyCommentView replyCommentView;
    private final ReplyCommentRequester repository;
    /**
     * Publishes comments sent by sendReply, and its callback updates the adapter.
     */
    private final ReplyPublisher commentManager;

    private CommunityReplyAdapter adapter;

    public ReplyCommentPresenter(Context context, ReplyCommentView view) {
        super(context, view);
        this.replyCommentView = view;

        this.repository = new ReplyCommentRequester(this.context, view.bindToLifecycle());
        this.commentManager = new ReplyPublisher(this.context, view);
        this.commentManager.setCallback(new ReplyPublisher.PublishCallbackAdapter() {

            @Override
            public void onPublished(ReplyEvent event) {
                //增加
                ReplyComment comment;
                // For each parent kind, the count row at position 1 is replaced with the raised
                // total. For example, a total of 4 becomes 5, and the new count is inserted where
                // the old one was removed.
                if (null != orderEvaluation) {
                    comment = ReplyPublisher.buildReplyCommentFromEvaluation(event, orderEvaluation);
                    orderEvaluation.setCommentTotal(orderEvaluation.getCommentTotal() + 1);
                    adapter.removeItem(1);
                    adapter.insertItem(1, orderEvaluation.getCommentTotal());
                } else if (null != courseReplyList) {
                    comment = ReplyPublisher.buildCourseReplyCommentFromList(event, courseReplyList);
                    courseReplyList.setCommentTotal(courseReplyList.getCommentTotal() + 1);
                    adapter.removeItem(1);
                    adapter.insertItem(1, courseReplyList.getCommentTotal());
                }else if (newsReplyItem != null) {
                    comment = ReplyPublisher.buildReplyCommentFromNews(event, newsReplyItem);
                    newsReplyItem.setCommentTotal(newsReplyItem.getCommentTotal() + 1);
                    adapter.removeItem(1);
                    adapter.insertItem(1, newsReplyItem.getCommentTotal());
                } else if(videoScore != null) {
                    comment =ReplyPublisher.buildCourseReplyCommentFromScore(event, videoScore);
                    videoScore.setCommentTotal(videoScore.getCommentTotal() + 1);
                    adapter.removeItem(1);
                    adapter.insertItem(1, videoScore.getCommentTotal());
                }
                else {
                    comment =ReplyPublisher.buildReplyCommentFromTopic(event, topicReply);
                    topicReply.setCommentTotal(topicReply.getCommentTotal() + 1);
                    //删除
                    adapter.removeItem(1);
                    adapter.insertItem(1, topicReply.getCommentTotal());
                }
                // Position 2 is the first comment slot, so a newly published comment appears at
                // the top of the comments, under the parent and count rows.
                adapter.insertItem(2, comment);
            }
        });

        // Registration lets sendReply receive bus events; it is undone in onDestroyed.
        RxBus.get().register(this);
    }

   //获取最后一个时间
    private String getLastCreationTime() {
        // Two or fewer items means only the parent and count rows exist, so an empty time asks for
        // the first page. Otherwise the last item is a ReplyComment, which the cast relies on.
        if (adapter.getItemCount() <= 2)
            return "";
        return ((ReplyComment) adapter.getItem(adapter.getItemCount() - 1)).getCreationTime(false);
    }
    //获取最后一个行号
    private long getLastRowNum() {
        // This follows the same rule as getLastCreationTime: 0 when no comment is loaded yet,
        // otherwise the last comment's row number.
        if (adapter.getItemCount() <= 2)
            return 0;
        return ((ReplyComment) adapter.getItem(adapter.getItemCount() - 1)).getNewrow();
    }
    //获取用户昵称
    public String getNickname() {
        // The branches follow the same order as the other getters, so each type returns the
        // nickname of its parent.
        if (orderEvaluation != null)
            return orderEvaluation.getNickname();
        else if (courseReplyList != null)
            return courseReplyList.getNickname();
        else if(newsReplyItem != null){
            return newsReplyItem.getNickName();
        }
        else if(videoScore != null){
            return videoScore.getNickname();
        }
        return topicReply.getNickname();
    }
    //获取UserId
    public int getUserId() {
        // The branches use the same null-check order; a topic reply is the fallback.
        if (orderEvaluation != null)
            return orderEvaluation.getUserId();
        else if (courseReplyList != null)
            return courseReplyList.getUserId();
        else if(newsReplyItem != null){
            return newsReplyItem.getUserId();
        }
        else if(videoScore != null){
            return videoScore.getUserId();
        }
        return topicReply.getUserId();
    }
    //绑定adater
    public void bindAdapter(RecyclerView recyclerView) {
        // This reads the parent fields, so it must run after onArgumentsReady. It always adds
        // exactly two rows, the parent and its comment total, which the paging helpers rely on.
        recyclerView.setAdapter(adapter = new CommunityReplyAdapter(context, replyCommentView, type));
        if (orderEvaluation != null) {
            adapter.addItem(orderEvaluation);
            adapter.addItem(orderEvaluation.getCommentTotal());
        } else if(null != courseReplyList){
            adapter.addItem(courseReplyList);
            adapter.addItem(courseReplyList.getCommentTotal());
        }
        else if(newsReplyItem != null){
            adapter.addItem(newsReplyItem);
            adapter.addItem(newsReplyItem.getCommentTotal());
        }
        else if(videoScore != null){
            adapter.addItem(videoScore);
            adapter.addItem(videoScore.getCommentTotal());
        }
        else{
            adapter.addItem(topicReply);
            adapter.addItem(topicReply.getCommentTotal());
        }
    }

    @Override
    public void onArgumentsReady(Bundle arguments) {
        super.onArgumentsReady(arguments);
        // Types map as follows: 3 is an order evaluation, 8 a course reply, 20 a news reply, and
        // 11 or 101 a video score. Any other value, including the default 2, is read as a topic
        // reply.
        type = arguments.getInt("type", 2);
        //判断是不是订单评论 如果是
        if (type == 3) {
            orderEvaluation = (OrderEvaluation) arguments.getSerializable("data");
        } else if(type == 8){
            courseReplyList = (CourseReplyList) arguments.getSerializable("data");
        }else if(type == 20){
            newsReplyItem = (NewsReplyItem) arguments.getSerializable("data");
        }else if(type == 11 || type == 101){
            videoScore = (VideoScore) arguments.getSerializable("data");
        }
        else {
            topicReply = (TopicReply) arguments.getSerializable("data");
        }

    }

    @Override
    public void onDestroyed() {
        // This undoes the constructor's bus registration; adapter is null if bindAdapter never
        // ran.
        RxBus.get().unregister(this);
        if (adapter != null) adapter.unregisterBus();
        super.onDestroyed();
    }

    /**
     * 发送评论
     *
     * @param event
     */
    @Subscribe(tags = {@Tag("first_level_reply_send_comment")}, thread = EventThread.MAIN_THREAD)
    public void sendReply(ReplyEvent event) {

        // While the view is in its hidden state the event is ignored and nothing is published.
        if (replyCommentView.isHiddenState())
            return;
        commentManager.publish(event);
    }

    public int getReplyId() {
        // Each parent kind supplies its own id: evaluationId, replyId or scoreId.
        if (orderEvaluation != null) {
            return orderEvaluation.getEvaluationId();
        } else if(null != courseReplyList){
            return courseReplyList.getReplyId();
        } else if(newsReplyItem != null){
            return newsReplyItem.getReplyId();
        }
        else if(videoScore != null){
            return videoScore.getScoreId();
        }
        else {
            return topicReply.getReplyId();
        }
    }
    //获取评论回复列表
    public void loadComments() {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<ReplyComment> data = JsonUtils.fromJson(response.getData(), new TypeToken<List<ReplyComment>>() {
                    });
                    // The page is copied into a new list before being appended. A null or empty
                    // page calls onLoadMore instead of appending.
                    if (ListUtils.isNotEmpty(data)) {
                        adapter.addAll(new ArrayList<>(data));
                    } else {
                        replyCommentView.onLoadMore();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Automatic loading of more comments stays on only when this request succeeded.
                replyCommentView.setAutoLoadMore(success);
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        };
        //判断是哪个类型的评论
        if (orderEvaluation != null)
            repository.loadReplyComments(getLastRowNum(), orderEvaluation.getEvaluationId(), orderEvaluation == null ? 0 : 1, callback);
        else if(null != courseReplyList){
            repository.loadCourseReplyComments(courseReplyList.getReplyId(), getLastCreationTime(), callback);
        }
        else if(null != videoScore){
            repository.loadVideoScoreComments(videoScore.getScoreId(),getLastCreationTime(),callback);
        }
        else if(null != newsReplyItem) {
            repository.loadNewsReplyComments(newsReplyItem.getReplyId(), getLastRowNum(), callback);
        }
        else
            repository.loadReplyComments(getLastRowNum(), topicReply.getReplyId(), orderEvaluation == null ? 0 : 1, callback);
    }

    @Override
    public void onPrepare() {
        // The first page of comments is loaded when the presenter is prepared.
        loadComments();
    }
}
