/*
 * Drives a resource detail page. It loads the topic summary first, then chains the evaluation,
 * reply and recommendation requests, and each of these splices rows into the one
 * ResourceDetailAdapter list. Rows are found by marker objects: SpanBean and IntByteBean headers,
 * the "noEvaluate" and "noComment" strings, and RangeBean or IntPairBean show-more rows. topicId
 * is set in onNewIntent, onPrepare starts loading, and bindAdapter must already have run when
 * callbacks touch adapter. RxBus handlers keep topicInfo counters and rows in step with posted
 * events, and per-request loading flags block duplicate requests.
 */
package app.recommend;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.view.buy.bean.BuyResourceInfo;
import com.belvelix.cgxueba.view.buy.view.BuyActivity;
import com.belvelix.cgxueba.view.community_detail.view.FirstLevelReplyActivity;
import com.belvelix.cgxueba.view.resource.view.ResourceDetailActivityN;

import app.adapter.BaseListAdapter;
import app.adapter.ViewHolder;
import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.community.reply3.ReplyPublisher;
import app.database.BrowseRecordDao;
import app.publish.ui.PublishRuleAdapter;
import app.session.UserSession;
import app.topic.view.TopicResourceView;
import app.util.ListUtils;
import app.util2.DateUtils;

import api2.TopicApi;

import community.detail.ResourceDetailAdapter;

import event.CollectEvent;
import event.CommentStateEvent;
import event.EvaluateRateEvent;
import event.CommunityEvents;
import app.event.LikeChangeEvent;
import event.ReplyEvent;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import callback.ResponseCallback;

import app.model2.IntByteBean;
import app.model2.IntPairBean;
import app.model2.RangeBean;
import app.model2.SpanBean;

import json.JsonUtils;

import app.entity.BrowseRecord;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.OrderBaseData;
import net.evmedor.retrofit.bean.res.OrderEvaluation;
import net.evmedor.retrofit.bean.res.PublishingResourcesRule;
import net.evmedor.retrofit.bean.res.ReplyComment;
import net.evmedor.retrofit.bean.res.ShareModel;
import net.evmedor.retrofit.bean.res.TopicN;
import net.evmedor.retrofit.bean.res.TopicReply;
import net.evmedor.retrofit.bean.res.TopicResourceInfo;

/**
 * 资源
 */
public class ResourceDetailPresenter extends FragmentPresenter
{
    /**
     * Comes from onNewIntent and is sent with every request; it stays 0 when the intent carries no
     * id.
     */
    private int topicId;

    /**
     * Created in bindAdapter. Every load callback and bus handler reads it, so it must be bound
     * before responses arrive.
     */
    private ResourceDetailAdapter adapter;

    /**
     * Null until the summary loads. startBuy, collectTopic, toggleLike and most handlers
     * dereference it without a check.
     */
    private TopicResourceInfo topicInfo;

    /**
     * Filled asynchronously by loadShareModel and only on result code "00".
     */
    private ShareModel shareModel;
    /**
     * 评分
     */
    private byte evaluateRate = 10;

    /**
     * Each flag is set in its request's onStart and stays set. Only reloadTopic,
     * changeCommentState and changeEvaluateRate clear one to allow a new request.
     */
    private boolean topicLoading,
            evaluateLoading,
            commentLoading,
            recommendLoading;

    /**
     * 回复状态
     */
    private byte commentState;

    /**
     * Set after a successful summary parse and read by checkTopicLoaded.
     */
    private boolean topicLoaded;

    private final TopicResourceView pageView;

    private final TopicApi topicApi;

    /**
     * Stays null until loadRules gets a successful response.
     */
    private List<PublishingResourcesRule> publishingRules;

    /**
     * Publishes replies sent through sendReply; the callback below applies each result to the
     * list.
     */
    private final ReplyPublisher repository;

    public ResourceDetailPresenter(TopicResourceView pageView)
    {
        super(pageView);
        this.pageView = pageView;
        // Requests are bound to the page lifecycle through bindToLifecycle.
        topicApi = new TopicApi(context, pageView.bindToLifecycle());
        // Registers the @Subscribe handlers below; onDestroyed unregisters them.
        AppDataManager.getInstance().register(this);

        repository = new ReplyPublisher(context, pageView);
        repository.setCallback(new ReplyPublisher.PublishCallbackAdapter()
        {
            @Override
            public void onPublished(ReplyEvent event)
            {
                // A target other than the topic means the reply went to an evaluation or a topic
                // reply. The loop matches that row by id, adds 1 to its comment count, puts the
                // new comment at the front of its list and stops at the first match.
                if (event.getTargetId() != topicId)
                {
                    for (Object obj : adapter.getItems())
                    {
                        if (obj instanceof OrderEvaluation)
                        {
                            OrderEvaluation evaluation = (OrderEvaluation) obj;
                            if (evaluation.getEvaluationId() == event.getTargetId())
                            {
                                evaluation.setCommentTotal(evaluation.getCommentTotal() + 1);
                                //回复
                                ReplyComment replyComment = ReplyPublisher.buildReplyCommentFromEvaluation(event, evaluation);
                                if (evaluation.getReplyCommentList() == null)
                                    evaluation.setReplyCommentList(new ArrayList<>());
                                evaluation.getReplyCommentList().add(0, replyComment);
                                // The for-each has no index, so indexOf finds the row; the payload
                                // lets the adapter rebind only the comment part.
                                adapter.notifyItemChanged(adapter.getItems().indexOf(obj), "payload_refresh_comment");
                                break;
                            }
                        } else if (obj instanceof TopicReply)
                        {
                            TopicReply reply = (TopicReply) obj;
                            if (reply.getReplyId() == event.getTargetId())
                            {
                                reply.setCommentTotal(reply.getCommentTotal() + 1);
                                //回复
                                ReplyComment replyComment = ReplyPublisher.buildReplyCommentFromTopic(event, reply);
                                if (reply.getReplyCommentList() == null)
                                    reply.setReplyCommentList(new ArrayList<>());
                                reply.getReplyCommentList().add(0, replyComment);
                                adapter.notifyItemChanged(adapter.getItems().indexOf(obj), "payload_refresh_comment");
                                break;
                            }
                        }
                    }
                    return;
                }
                // Type 1 events are not added here as topic replies; addEvaluate handles type 1
                // through the bus.
                if (event.getType() != 1)
                {
                    TopicReply topicReply = ReplyPublisher.buildTopicReply(context, event);
                    // Defaults to the end of the list. The scan then moves it to the placeholder's
                    // slot, removing the placeholder, or to the first existing reply so the new
                    // reply sits on top. Example: [info, SpanBean, eval, IntByteBean, "noComment"]
                    // gives position 4.
                    int position = adapter.getItemCount();
                    //插入回复评论
                    for (Object obj : adapter.getItems())
                    {
                        if ("noComment".equals(obj))
                        {
                            position = adapter.getItems().indexOf(obj);
                            adapter.removeItem(obj);
                            break;
                        }
                        if (obj instanceof TopicReply)
                        {
                            position = adapter.getItems().indexOf(obj);
                            break;
                        }
                    }
                    adapter.insertItem(position, topicReply);
                    // Keeps the summary's reply count in step with the inserted row.
                    topicInfo.setReplyCount(topicInfo.getReplyCount() + 1);
                }
            }
        });
    }

    /**
     * 获取相关推荐
     */
    private void loadRecommend()
    {
        // Once recommendLoading is set, later calls do nothing.
        if (recommendLoading)
            return;
        topicApi.loadRecommendTopics(topicId, new ResponseCallback()
        {
            @Override
            public void onStart()
            {
                recommendLoading = success;
            }

            @Override
            public void onSuccess(Response response)
            {
                if (!CommonActions.handleResponseCode(context, response))
                    return;
                List<TopicN> recommendList = JsonUtils.parseList(response.getData(), new TypeToken<List<TopicN>>()
                {
                });
                // Appends a "recommend" header string and then the topics to the end of the list.
                // It runs after the comment rows are placed, and nothing is added for an empty
                // list.
                if (ListUtils.isNotEmpty(recommendList))
                {
                    adapter.addItem("recommend");
                    adapter.addAll(new ArrayList<>(recommendList));
                }
            }

            @Override
            public void onFailure(String error)
            {
                CommonActions.showNetworkError(context, error);
            }
        });
    }

    /**
     * 加载回复
     */
    private void loadComments()
    {
        if (commentLoading)
            return;
        // commentState is sent as the reply filter; changeCommentState changes it and reloads.
        topicApi.loadReplies(topicId, commentState, new ResponseCallback()
        {
            @Override
            public void onStart()
            {
                commentLoading = success;
            }

            @Override
            public void onSuccess(Response response)
            {
                if (!CommonActions.handleResponseCode(context, response))
                    return;
                List<TopicReply> commentList = JsonUtils.parseList(response.getData(), new TypeToken<List<TopicReply>>()
                {
                });
                //插入
                int allCommentPos = adapter.getItemCount();
                boolean hasShowCommentCountView = false;
                int noCommentPos = -1;
                for (Object obj : adapter.getItems())
                {
                    if (obj instanceof IntByteBean)
                    {
                        hasShowCommentCountView = true;
                        allCommentPos = adapter.getItems().indexOf(obj) + 1;
                        continue;
                    }
                    if ("noComment".equals(obj))
                    {
                        noCommentPos = adapter.getItems().indexOf(obj);
                        allCommentPos = adapter.getItems().indexOf(obj);
                        break;
                    }
                    if (obj instanceof TopicReply)
                    {
                        allCommentPos = adapter.getItems().indexOf(obj);
                        break;
                    }
                }
                // The header is inserted only once and carries topicId in its count field. Later
                // rows move down by one.
                if (!hasShowCommentCountView)
                {
                    //说明回复
                    IntByteBean commentState = new IntByteBean();
                    commentState.setCount(topicId);
                    adapter.insertItem(allCommentPos, commentState);
                    allCommentPos += 1;
                }

                if (ListUtils.isNotEmpty(commentList))
                {
                    // Stamps each reply with the topic author's user id.
                    for (TopicReply item : commentList)
                        item.setTopicUserId(topicInfo.getUserId());
                    //删除无评论占位
                    if (noCommentPos != -1)
                        adapter.removeItem(noCommentPos);
                    // More than five replies shows the first five, then an IntPairBean show-more
                    // row (top = topicId, bottom = author id) right after them. Example: 8 replies
                    // gives 5 rows plus the button at allCommentPos + 5.
                    if (commentList.size() > 5)
                    {
                        //取前5条显示
                        adapter.insertItems(allCommentPos, new ArrayList<>(commentList.subList(0, 5)));
                        //查看更多回复按钮
                        IntPairBean showMore = new IntPairBean();
                        showMore.setTop(topicId);
                        showMore.setBottom(topicInfo.getUserId());
                        adapter.insertItem(allCommentPos + 5, showMore);
                    } else
                        adapter.insertItems(allCommentPos, new ArrayList<>(commentList));
                } else
                {
                    // An empty result adds the placeholder only if one is not already there, so
                    // repeated loads do not stack it.
                    if (noCommentPos == -1)
                        adapter.insertItem(allCommentPos, "noComment");
                }

                // Recommendations load only after replies succeed, so they append below the reply
                // block. The failure path and a rejected response code both stop the chain here.
                loadRecommend();
            }

            @Override
            public void onFailure(String error)
            {
                CommonActions.showNetworkError(context, error);
            }
        });
    }

    private void loadEvaluations()
    {
        if (evaluateLoading)
            return;
        // evaluateRate, 10 by default, is sent as the evaluation filter.
        topicApi.loadEvaluations(topicId, evaluateRate, new ResponseCallback()
        {
            @Override
            public void onStart()
            {
                evaluateLoading = success;
            }

            @Override
            public void onFinish()
            {

            }

            @Override
            public void onSuccess(Response response)
            {
                if (!CommonActions.handleResponseCode(context, response))
                    return;
                List<OrderEvaluation> evaluateList = JsonUtils.parseList(response.getData(), new TypeToken<List<OrderEvaluation>>()
                {
                });
                //插入
                int allEvaluatePos = adapter.getItemCount();
                boolean hasShowEvaluateCountView = false;
                int noEvaluatePos = -1;
                for (Object obj : adapter.getItems())
                {
                    if (obj instanceof SpanBean)
                    {
                        hasShowEvaluateCountView = true;
                        allEvaluatePos = adapter.getItems().indexOf(obj) + 1;
                        continue;
                    }
                    if ("noEvaluate".equals(obj))
                    {
                        noEvaluatePos = adapter.getItems().indexOf(obj);
                        allEvaluatePos = adapter.getItems().indexOf(obj);
                        break;
                    }
                    if (obj instanceof OrderEvaluation)
                    {
                        allEvaluatePos = adapter.getItems().indexOf(obj);
                        break;
                    }
                }
                // Adds the rating header once. It holds topicId, the author id and the moderate,
                // negative and positive counts from topicInfo.
                if (!hasShowEvaluateCountView)
                {
                    //展示评分
                    SpanBean spanBean = new SpanBean();
                    spanBean.setSpanStart(topicId);
                    spanBean.setSpanCount(topicInfo.getUserId());
                    spanBean.setSpanLeft(topicInfo.getTopicsDetailNum().getModerateCount());
                    spanBean.setSpanRight(topicInfo.getTopicsDetailNum().getNegativeCount());
                    spanBean.setSpanEnd(topicInfo.getTopicsDetailNum().getPositiveCount());
                    adapter.insertItem(allEvaluatePos, spanBean);
                    allEvaluatePos += 1;
                }

                if (ListUtils.isNotEmpty(evaluateList))
                {
                    if (noEvaluatePos != -1)
                        adapter.removeItem(noEvaluatePos);
                    // More than three evaluations shows the first three and a RangeBean show-more
                    // row (end = topicId, start = author id) at allEvaluatePos + 3. Example: 7
                    // evaluations gives 3 rows plus the button.
                    if (evaluateList.size() > 3)
                    {
                        //添加前三条
                        adapter.insertItems(allEvaluatePos, new ArrayList<>(evaluateList.subList(0, 3)));
                        //查看更多评论按钮
                        RangeBean showMore = new RangeBean();
                        showMore.setEnd(topicId);
                        showMore.setStart(topicInfo.getUserId());
                        adapter.insertItem(allEvaluatePos + 3, showMore);
                    } else
                        adapter.insertItems(allEvaluatePos, new ArrayList<>(evaluateList));
                } else
                {
                    //显示无评论
                    if (noEvaluatePos == -1)
                        adapter.insertItem(allEvaluatePos, "noEvaluate");
                }
                //加载回复
                loadComments();
            }

            @Override
            public void onFailure(String error)
            {

            }
        });
    }


    private void loadTopic()
    {
        if (topicLoading)
            return;
        // The loading indicator starts in onStart and always ends in onFinish.
        topicApi.loadTopicSummary(topicId, new ResponseCallback()
        {
            @Override
            public void onStart()
            {
                topicLoading = success;
                pageView.showLoading();
            }

            @Override
            public void onSuccess(Response response)
            {
                if (CommonActions.handleResponseCode(context, response))
                {
                    topicInfo = JsonUtils.parseObject(response.getData(), TopicResourceInfo.class);
                    // An unparsable body shows a toast, calls setCollectState(true) and stops
                    // without marking the topic loaded.
                    if (topicInfo == null)
                    {
                        pageView.showShortToast(context.getString(2131820865));
                        pageView.setCollectState(true);
                        return;
                    }
                    adapter.onPageChanged(topicInfo.getUserId());
                    // On a reload, row 0 already holds a TopicResourceInfo. That instance is
                    // refreshed with the new data and kept as topicInfo, so the adapter row and
                    // the presenter share one object. On the first load the summary is appended
                    // instead.
                    if (adapter.getItemCount() > 0)
                    {
                        Object obj = adapter.getItem(0);
                        if (obj instanceof TopicResourceInfo)
                        {
                            TopicResourceInfo info = (TopicResourceInfo) obj;
                            info.refresh(topicInfo);
                            topicInfo = info;
                            adapter.notifyItemChanged(0);
                        }
                    } else
                        adapter.addItem(topicInfo);
                    //保存浏览记录
                    BrowseRecordDao dao = new BrowseRecordDao(context);
                    BrowseRecord record = new BrowseRecord();
                    record.setTitle(topicInfo.getTitle());
                    record.setType(2);
                    record.setTargetId(topicInfo.getTopicId());
                    record.setVisitTime(DateUtils.getCurrentDateTime());
                    record.setUserId(UserSession.getInstance().getUserId());
                    dao.saveRecord(record);
                    pageView.showResourceInfo(topicInfo);
                    topicLoaded = true;
                    // The evaluation, reply and recommendation chain starts only when the summary
                    // is the sole row, which is the first load. A reload leaves the lower rows in
                    // place.
                    if (adapter.getItemCount() == 1)
                        loadEvaluations();
                } else
                {
                    // Result code "01" passes the response data to showOperationResult; any other
                    // rejected code calls setCollectState(true).
                    if ("01".equals(response.getResultCode()))
                        pageView.showOperationResult(true, response.getData());
                    else
                        pageView.setCollectState(true);
                }
            }

            @Override
            public void onFailure(String error)
            {
                CommonActions.showNetworkError(context, error);
                pageView.setCollectState(true);
            }

            @Override
            public void onFinish()
            {
                pageView.hideLoading();
            }
        });
    }

    private void onItemClick(View view, int position)
    {
        // Rapid repeated taps are ignored by the guard under this key.
        if (requestGuard.isFastClick("ResourceDetailAdapter"))
            return;
        //关闭键盘
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        Object item = adapter.getItem(position);
        // An evaluation opens its reply thread and a recommended topic opens another detail page;
        // other row types do nothing.
        if (item instanceof OrderEvaluation)
        {
            OrderEvaluation evaluation = (OrderEvaluation) item;
            FirstLevelReplyActivity.launchOrderEvaluation(context, evaluation);
        } else if (item instanceof TopicN)
        {
            TopicN topicN = (TopicN) item;
            ResourceDetailActivityN.start(context, topicN.getTopicId());
        }
    }

    /**
     * Copies summary fields into a BuyResourceInfo for the purchase page. topicInfo must be loaded
     * first.
     */
    public void startBuy()
    {
        BuyResourceInfo resourceInfo = new BuyResourceInfo();
        resourceInfo.setLastRecordId(topicInfo.getLastRecordId());
        resourceInfo.setCoin(topicInfo.getMoney());
        resourceInfo.setResourceSize(topicInfo.getFileSizeStr());
        resourceInfo.setResourceTitle(topicInfo.getTitle());
        // A missing top image is sent as an empty string.
        resourceInfo.setResourceImg(topicInfo.getTopImg() != null ? topicInfo.getTopImg().getResourceUrl() : "");
        resourceInfo.setUserHeadImg(topicInfo.getHeadImageUrl());
        resourceInfo.setUserName(topicInfo.getNickname());
        resourceInfo.setResourceContent(topicInfo.getContent());
        BuyActivity.startResource(context, resourceInfo);
    }

    public void collectTopic()
    {
        // Asks for the opposite of the current collected state. topicInfo is not changed here: on
        // success a change_collect_topic event is posted, and changeCollectResource applies it.
        ReplyPublisher.collectTopic(topicId, 1, !topicInfo.isHasCollections(), new ResponseCallback()
        {
            @Override
            public void onStart()
            {
                pageView.showLoading();
            }

            @Override
            public void onSuccess(Response response)
            {
                if (!CommonActions.handleResponseCode(context, response))
                    return;
                CollectEvent event = new CollectEvent();
                event.setTopicId(topicId);
                // Read before any handler updates the flag, so it equals the state just requested.
                event.setCollected(!topicInfo.isHasCollections());
                //事件广播
                AppDataManager.getInstance().post("change_collect_topic", event);
            }

            @Override
            public void onFailure(String error)
            {
                CommonActions.showNetworkError(context, error);
            }

            @Override
            public void onFinish()
            {
                pageView.hideLoading();
            }
        }, pageView.bindToLifecycle());
    }

    /**
     * 获取分享数据模型
     */
    public ShareModel getShareModel()
    {
        // Lazy load. If the model is missing, this call starts an async request and still returns
        // null; a later call gets the model.
        if (shareModel == null)
            loadShareModel();
        return shareModel;
    }

    @Subscribe(tags = {
            @Tag("resource_detail_add_evaluate"),
    }, thread = EventThread.MAIN_THREAD)
    public void addEvaluate(ReplyEvent event)
    {
        // Accepts only type 1 events whose target is this topic's order id. buySuccess stores that
        // order id.
        if (event.getType() != 1 || event.getTargetId() != topicInfo.getOrderId())
            return;
        // Inserts at the placeholder's slot, removing the placeholder, or before the first
        // evaluation, or at the end if neither exists.
        int pos = adapter.getItemCount();
        for (Object obj : adapter.getItems())
        {
            if ("noEvaluate".equals(obj))
            {
                pos = adapter.getItems().indexOf(obj);
                adapter.removeItem(obj);
                break;
            }
            if (obj instanceof OrderEvaluation)
            {
                pos = adapter.getItems().indexOf(obj);
                break;
            }
        }
        OrderEvaluation orderEvaluation = ReplyPublisher.buildOrderEvaluation(context, event);
        adapter.insertItem(pos, orderEvaluation);
        // Adds 1 to the assessment count to match the inserted row.
        topicInfo.getTopicsDetailNum().setAssessCount(topicInfo.getTopicsDetailNum().getAssessCount() + 1);
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        //通过链接打开时从链接参数读取 id
        Uri uri = intent.getData();
        // Link data takes priority. An empty "id" parameter leaves topicId unchanged, and a
        // non-numeric one makes parseInt throw NumberFormatException.
        if (uri != null)
        {
            String idStr = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(idStr))
                topicId = Integer.parseInt(idStr);
        } else
            topicId = intent.getIntExtra("id", 0);
    }

    @Subscribe(tags = {
            @Tag("resource_buy_success")
    }, thread = EventThread.MAIN_THREAD)
    public void buySuccess(OrderBaseData orderInfo)
    {
        // Updates only this topic: it sets the report type to 0 and stores the new order id for
        // addEvaluate to match.
        if (topicId == orderInfo.getTopicId())
        {
            topicInfo.setReportType((byte) 0);
            topicInfo.setOrderId(orderInfo.getOrderId());
        }
    }

    @Subscribe(tags = {
            @Tag("change_collect_topic")
    }, thread = EventThread.MAIN_THREAD)
    public void changeCollectResource(CollectEvent event)
    {
        if (topicId != event.getTopicId())
            return;
        // Acts only on a real change, so repeated events do not double-count. The collection count
        // goes up by 1 when collected and down by 1 otherwise.
        if (topicInfo.isHasCollections() != event.isCollected())
        {
            topicInfo.setHasCollections(event.isCollected());
            topicInfo.getTopicsDetailNum().setCollectionCount(topicInfo.isHasCollections() ? topicInfo.getTopicsDetailNum().getCollectionCount() + 1 : topicInfo.getTopicsDetailNum().getCollectionCount() - 1);
            pageView.setEmptyVisible(topicInfo.isHasCollections());
            // Rebinds only the collect part of the summary row at 0.
            adapter.notifyItemChanged(0, "payload_refresh_change_collect");
        }
    }

    /**
     * 说明查看状态
     *
     * @param event
     */
    @Subscribe(tags = {
            @Tag("resource_detail_change_comment_state")
    }, thread = EventThread.MAIN_THREAD)
    public void changeCommentState(CommentStateEvent event)
    {
        // Does nothing for another topic or an unchanged state.
        if (topicId != event.getTopicId() || commentState == event.getState())
            return;
        // Walks backwards so removals never shift indexes still to visit, and stops at 1 so the
        // summary row stays. It removes replies and the show-more row and stops after removing
        // "noComment" or at an evaluation. The IntByteBean header and recommendation rows are
        // kept.
        for (int i = adapter.getItemCount() - 1; i >= 1; i--)
        {
            if (adapter.getItem(i) instanceof TopicReply)
                adapter.removeItem(i);
            else if (adapter.getItem(i) instanceof IntPairBean/*查看更多回复*/)
                adapter.removeItem(i);
            else if (adapter.getItem(i) instanceof String && "noComment".equals(adapter.getItem(i)))
            {
                adapter.removeItem(i);
                break;
            } else if (adapter.getItem(i) instanceof OrderEvaluation)
            {
                break;
            }
        }
        commentState = (byte) event.getState();
        // Clears the guard so loadComments can request again with the new state.
        commentLoading = false;
        loadComments();
    }

    /**
     * 改变评价查看度
     *
     * @param event
     */
    @Subscribe(tags = {
            @Tag("resource_detail_change_evaluate_rate")
    }, thread = EventThread.MAIN_THREAD)
    public void changeEvaluateRate(EvaluateRateEvent event)
    {
        if (topicId != event.getTopicId() || evaluateRate == event.getRate())
            return;
        // Walks backwards down to index 1, removing evaluations and the show-more row. It stops
        // after removing "noEvaluate"; the SpanBean header and reply rows are kept.
        for (int i = adapter.getItemCount() - 1; i >= 1; i--)
        {
            if (adapter.getItem(i) instanceof OrderEvaluation)
                adapter.removeItem(i);
            else if (adapter.getItem(i) instanceof RangeBean/*查看更多评论*/)
                adapter.removeItem(i);
            else if (adapter.getItem(i) instanceof String && "noEvaluate".equals(adapter.getItem(i)))
            {
                adapter.removeItem(i);
                break;
            }
        }
        evaluateRate = event.getRate();
        // Clears the guard so loadEvaluations can request again with the new rate.
        evaluateLoading = false;
        loadEvaluations();
    }

    @Subscribe(tags = {
            @Tag("change_like")
    }, thread = EventThread.MAIN_THREAD)
    public void changeLike(LikeChangeEvent event)
    {
        // Only type 1 like events apply to this page.
        if (event.getType() != 1)
            return;
        // Ignores other topics and events that match the current like state, so counts are not
        // applied twice.
        if (topicId != event.getTopicId() || topicInfo.isHasLike() == event.isLiked())
            return;

        // +1 for a like and -1 for an unlike. Example: 5 likes and an unlike event gives 4.
        int likeCount = event.isLiked() ? 1 : -1;
        topicInfo.getTopicsDetailNum().setLikeCount(topicInfo.getTopicsDetailNum().getLikeCount() + likeCount);
        topicInfo.setHasLike(event.isLiked());
        pageView.setRefreshing(event.isLiked());
    }

    @Override
    public void onPrepare()
    {
        // Starts three independent requests. The rules load without opening the dialog.
        loadTopic();
        loadRules(false);
        loadShareModel();
    }

    public boolean checkTopicLoaded()
    {
        // Returns true when the summary is not loaded, after showing a toast, so callers stop on
        // true.
        if (!topicLoaded)
            pageView.showShortToast(context.getString(2131820865));
        return !topicLoaded;
    }


    @Subscribe(tags = {
            @Tag("community_detail_delete_evaluate"),
    }, thread = EventThread.MAIN_THREAD)
    public void deleteEvaluate(Integer topicId)
    {
        // The parameter shadows the topicId field and is compared with topicInfo's topic id after
        // unboxing.
        if (topicId != topicInfo.getTopicId())
            return;
        // Clamped so the count never goes below 0.
        int count = Math.max(topicInfo.getTopicsDetailNum().getAssessCount() - 1, 0);
        topicInfo.getTopicsDetailNum().setAssessCount(count);
    }

    @Subscribe(tags = {
            @Tag("community_detail_delete_topic_reply"),
    }, thread = EventThread.MAIN_THREAD)
    public void deleteTopicReply(Integer topicId)
    {
        if (topicId != topicInfo.getTopicId())
            return;
        // Clamped at 0, like the assessment count.
        int count = Math.max(topicInfo.getReplyCount() - 1, 0);
        topicInfo.setReplyCount(count);
    }

    @Override
    public void onDestroyed()
    {
        // Errors during cleanup are swallowed so super.onDestroyed still runs.
        try
        {
            AppDataManager.getInstance().unregister(this);
            if (adapter != null)
                adapter.release();
        } catch (Exception ex)
        {
        }
        super.onDestroyed();
    }

    public void reloadTopic()
    {
        // Clears only the summary guard; the share model is fetched again too.
        topicLoading = false;
        loadTopic();
        loadShareModel();
    }

    public void bindAdapter(RecyclerView recyclerView)
    {
        // Must run before any load callback, since they all use this field.
        recyclerView.setAdapter(adapter = new ResourceDetailAdapter(context, pageView));
        adapter.setOnItemClickListener((view, position) -> ResourceDetailPresenter.this.onItemClick(view, position));
    }

    public void bindRuleAdapter(RecyclerView recyclerView)
    {
        // The local adapter shadows the field. It gets whatever rules are loaded so far, which is
        // null before loadRules succeeds.
        BaseListAdapter<PublishingResourcesRule, ViewHolder> adapter = new PublishRuleAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setData(publishingRules);
    }

    @Subscribe(tags = @Tag("resource_detail_send_comment"), thread = EventThread.MAIN_THREAD)
    public void sendReply(ReplyEvent event)
    {
        // A hidden page ignores the event, so only the visible page publishes it.
        if (pageView.isHiddenState())
            return;
        repository.publish(event);
    }

    private void loadShareModel()
    {
        topicApi.loadTopicById(topicId, new ResponseCallback()
        {
            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(Response response)
            {
                // Only result code "00" is accepted. The share is then set to the mini-program
                // path with topicId, and a failure leaves shareModel as it was.
                if ("00".equals(response.getResultCode()))
                {
                    shareModel = JsonUtils.parseObject(response.getData(), ShareModel.class);
                    if (shareModel != null)
                    {
                        shareModel.setShareMiniProgram(true);
                        shareModel.setShareMiniProgramPath(String.format("/pages/resource-detail/resource-detail?topicId=%d", topicId));
                    }
                }
            }

            @Override
            public void onFailure(String error)
            {

            }
        });
    }

    public TopicResourceInfo getTopicInfo()
    {
        return topicInfo;
    }

    public void loadRules(boolean toShow)
    {
        topicApi.loadTopicTags(new ResponseCallback()
        {
            @Override
            public void onSuccess(Response response)
            {
                if (!CommonActions.handleResponseCode(context, response))
                    return;
                publishingRules = JsonUtils.parseList(response.getData(), new TypeToken<List<PublishingResourcesRule>>()
                {
                });
                // With toShow true, the rule dialog opens once the rules have arrived.
                if (toShow)
                    pageView.showRuleDialog(null);
            }

            @Override
            public void onFailure(String error)
            {

            }
        });
    }

    public List<PublishingResourcesRule> getPublishingRules()
    {
        return publishingRules;
    }

    public void toggleLike()
    {
        // Requests the opposite of the current like state with type 1. topicInfo is not changed
        // here.
        ReplyPublisher.giveLike(context, 1, topicId, !topicInfo.isHasLike(), pageView.bindToLifecycle());
    }
}
