/*
 * Drives a page showing one appraisal and its comment thread. The adapter holds the appraisal at
 * position 0, its comment total at position 1 and comments from position 2 on. onNewIntent
 * supplies the appraisal and bindAdapter creates the adapter. onPrepare then adds the two header
 * rows and calls loadComments, which pages in comments using the last comment's newrow as a
 * cursor. Replies from the shared input bar arrive over the event bus and go out through
 * ReplyPublisher; once a reply is published it is inserted as the newest comment and the total is
 * raised by one. The presenter registers on the bus in its constructor and unregisters in
 * onDestroyed.
 */
package app.evaluate;

import app.appraisal.AppraiseCommentPresenter;
import app.appraise.AppraiseCommentAdapter;
import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.common.CommonActions;
import app.community.reply3.ReplyPublisher;
import app.contract.view.ProjectDetailView;
import event.ReplyEvent;
import json.JsonUtils;
import callback.ResponseCallback;
import app.util.ListUtils;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.AppraiseComment;
import net.evmedor.retrofit.bean.res.ProjectContractAppraise;

/**
 * 获取信息----用户对单个简历的评价详情列表数据
 */

public class AppraisePresenter extends FragmentPresenter {

    private final ProjectDetailView detailView;

    /**
     * 接口响应.
     * 获取评论列表
     */
    private final AppraiseCommentPresenter commentModel;

    private final ReplyPublisher replySender;

    private AppraiseCommentAdapter adapter;

    private ProjectContractAppraise appraise;

    public AppraisePresenter(ProjectDetailView view) {

        super(view);
        this.detailView = view;

        commentModel = new AppraiseCommentPresenter(context, view.bindToLifecycle());

        replySender = new ReplyPublisher(context, this.detailView);
        replySender.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
            @Override
            public void onPublished(ReplyEvent reply) {
                // Position 0 holds the appraisal added in onPrepare, so it is cast back and its
                // comment total is raised in place.
                ProjectContractAppraise mainObj = (ProjectContractAppraise) adapter.getItem(0);
                mainObj.setCommentTotal(mainObj.getCommentTotal() + 1);
                // The count row at position 1 holds a plain number, not the appraisal, so it is
                // removed and inserted again with the new total; for example a row holding 4
                // becomes a row holding 5.
                adapter.removeItem(1);
                adapter.insertItem(1, mainObj.getCommentTotal());

                AppraiseComment commentObj = ReplyPublisher.buildAppraiseComment(reply);
                // Inserting at position 2 puts the new reply directly under the count row, so the
                // newest comment shows first.
                adapter.insertItem(2, commentObj);
                // The payload lets the adapter rebind only the comment-count part of the header
                // row instead of the whole row.
                adapter.notifyItemChanged(0, "payload_refresh_comment");
            }
        });

        //注册事件总线
        AppDataManager.getInstance().register(this);
    }

    /**
     * 获取当前评论列表最下面的一条数据的标识值。
     */
    private long getLastCommentRow() {
        if (adapter.getItemCount() == 0) return 0;
        // With only the two header rows loaded, the last item is the count, so 0 is sent and the
        // first page is requested. After a page arrives, the last comment's newrow becomes the
        // cursor for the next request.
        if (adapter.getItem(adapter.getItemCount() - 1) instanceof AppraiseComment) {
            return ((AppraiseComment) adapter.getItem(adapter.getItemCount() - 1)).getNewrow();
        }
        return 0;
    }

    /**
     * adapter and appraise are used without checks, so bindAdapter and onNewIntent must run first.
     * The header rows must be added before loadComments so that comments land from position 2 on.
     */
    @Override
    public void onPrepare() {

        adapter.addItem(appraise);
        adapter.addItem(appraise.getCommentTotal());

        //加载评论列表
        loadComments();
    }

    @Override
    public void onDestroyed() {

        //解注册事件总线
        try {
            // Any exception from unregister is swallowed so that adapter cleanup and
            // super.onDestroyed still run.
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }

        if (adapter != null) adapter.unregisterBus();

        super.onDestroyed();
    }

    /**
     * Both presenters in this package subscribe to this tag on the main thread; the hidden-state
     * check leaves publishing to the page that is showing.
     */
    @Subscribe(tags = {@Tag("community_input_layout_click_send")}, thread = EventThread.MAIN_THREAD)
    public void sendReply(ReplyEvent reply) {
        if (detailView.isHiddenState()) return;
        replySender.publish(reply);
    }

    public void bindAdapter(RecyclerView recyclerView) {

        adapter = new AppraiseCommentAdapter(context, detailView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The "data" extra must carry a ProjectContractAppraise before onPrepare runs, because
        // onPrepare reads its comment total.
        appraise = (ProjectContractAppraise) intent.getSerializableExtra("data");
    }

    public ProjectContractAppraise getAppraise() {
        return appraise;
    }

    public void loadComments() {
        commentModel.loadAppraiseComments(appraise.getAppraiseId(), getLastCommentRow(), new ResponseCallback() {

            @Override
            public void onSuccess(Response response) {
                // Data is parsed only when handleResponseCode accepts the response. A non-empty
                // list is appended after the existing rows, and an empty one means there are no
                // more pages. A rejected response with result code "01" shows its data as a toast.
                if (CommonActions.handleResponseCode(context, response)) {
                    TypeToken<List<AppraiseComment>> typeToken = new TypeToken<List<AppraiseComment>>() {
                    };
                    List<AppraiseComment> data = JsonUtils.parseList(response.getData(), typeToken);
                    if (ListUtils.isNotEmpty(data)) {
                        adapter.addAll(new ArrayList<Object>(data));
                    } else {
                        detailView.showNoMoreData();
                    }
                } else if ("01".equals(response.getResultCode())) {
                    detailView.showShortToast(response.getData()); //Toast提示错误消息
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                CommonActions.showNetworkError(context, errorMsg);
            }

            @Override
            public void onComplete() {
                // The refresh indicator is set from the callback's success flag.
                detailView.setRefreshing(success);
            }
        });
    }
}
