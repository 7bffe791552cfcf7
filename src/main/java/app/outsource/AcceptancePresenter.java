/*
 * Backs an acceptance form screen. It reads the project trace id, and optionally a full project,
 * from the launching intent, and loads the selectable identity tags once through the project
 * detail model when the presenter is prepared, handing them to the view. Chosen tags live in the
 * adapter that initTagList creates, so initTagList must run before setTags, getTags, joinTagIds or
 * submitAcceptance. Submitting joins the tag ids and sends them with the form fields. On an
 * accepted response it opens the acceptance screen with the project if one came in the intent,
 * otherwise with the trace id.
 */
package app.outsource;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.view.outsource_publish.IdentityTagNameAdapter;
import com.belvelix.cgxueba.view.outsource_publish.view.AcceptanceActivity;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.project.view.IdentityTagView;
import app.project2.OutSourceProjectDetailPresenter;
import app.util.ListUtils;
import json.JsonUtils;
import callback.ResponseCallback;

import java.io.Serializable;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.IdentityTagItem;
import net.evmedor.retrofit.bean.res.UnCompletedProject;

/**
 * 验收调研表单presenter
 */
public class AcceptancePresenter extends FragmentPresenter {
    private final IdentityTagView acceptanceView;
    private final OutSourceProjectDetailPresenter tagModel;
    /**
     * Id sent with the submission; stays 0 when the intent carries neither the int extra nor a
     * project.
     */
    private int projectTraceId;
    private UnCompletedProject project;
    private IdentityTagNameAdapter tagAdapter;
    /**
     * loading blocks overlapping tag requests, while loaded blocks any reload once one accepted
     * response has arrived.
     */
    private boolean loading;
    private boolean loaded;

    public AcceptancePresenter(IdentityTagView view) {
        super(view);
        this.acceptanceView = view;

        // context comes from FragmentPresenter, and the model is tied to the view's lifecycle
        // binding.
        tagModel = new OutSourceProjectDetailPresenter(context, view.bindToLifecycle());
    }

    /**
     * 连接身份标签标识
     *
     * @return 身份标签标识字符串
     */
    public String joinTagIds() {
        // Builds a comma-separated id list: tags 3, 7 and 9 give "3,7,9"; an empty adapter gives
        // "".
        StringBuilder stringBuilder = new StringBuilder();
        for (IdentityTagItem item : tagAdapter.getItems()) {
            stringBuilder.append(item.getTagId()).append(",");
        }
        // Drops the trailing comma; the length check keeps deleteCharAt from throwing when there
        // are no tags.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    /**
     * 初始化身份标签列表
     *
     * @param tagListView RecyclerView
     */
    public void initTagList(RecyclerView tagListView) {
        tagAdapter = new IdentityTagNameAdapter(context);
        tagListView.setAdapter(tagAdapter);

        // A click does not change the selection here; the view decides what happens.
        tagAdapter.setOnItemClickListener(this::onTagClick);
    }

    /**
     * 设置已选标签
     *
     * @param choseLabels 已选标签数据
     */
    public void setTags(List<IdentityTagItem> choseLabels) {
        // Replaces the current selection rather than appending to it.
        tagAdapter.clear();
        tagAdapter.addAll(choseLabels);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The int extra defaults to 0 when absent.
        projectTraceId = intent.getIntExtra("projectTraceId", 0);
        Serializable obj = intent.getSerializableExtra("projectData");
        if (null != obj) {
            project = (UnCompletedProject) obj;
            // When a project is supplied, its own trace id overrides the int extra.
            projectTraceId = project.getBaseInfo().getProjectTraceId();
        }
    }

    /**
     * 加载身份标签
     */
    public void loadTags() {
        // Ignores calls while a request is in flight or after tags were loaded, so repeated
        // onPrepare calls do not refetch.
        if (loaded || loading) return;

        loading = true;
        tagModel.loadOutSourceTags(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // A rejected response returns before loaded is set, so a later call can retry once
                // onFinish or onCancel clears loading.
                if (!CommonActions.handleResponseCode(context, response)) return;
                List<IdentityTagItem> tags = JsonUtils.parseList(
                        response.getData()
                        , new TypeToken<List<IdentityTagItem>>() {
                        });
                // Marked loaded even for an empty list, so an empty result is not fetched again;
                // only a non-empty list reaches the view.
                loaded = true;
                if (ListUtils.isNotEmpty(tags)) {
                    acceptanceView.showTags(tags);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String info) {
                // Failure leaves loaded false, so the next loadTags call retries.
                CommonActions.showNetworkError(context, info);
            }

            @Override
            public void onFinish() {
                // Clearing loading here and in onCancel is what re-opens loadTags after a failed
                // or cancelled request.
                loading = false;
            }

            @Override
            public void onCancel() {
                loading = false;
            }
        });
    }

    // /////////////////////////////////////////////////////////////////////////
    //  事件回调
    // /////////////////////////////////////////////////////////////////////////
    private void onTagClick(View view, int position) {
        acceptanceView.clickLabel();
    }


    // /////////////////////////////////////////////////////////////////////////
    //公开的方法
    // /////////////////////////////////////////////////////////////////////////

    /**
     * 获取验收提交标签名
     *
     * @return 标签名集合
     */
    public List<IdentityTagItem> getTags() {
        return tagAdapter.getItems();
    }

    /**
     * 提交验收表单
     *
     * @param minAmount       最小金额
     * @param companyName     外包公司名称
     * @param linkMan         外包公司联系人
     * @param email           联系人邮箱
     * @param needDesign      项目是否需要设计服务
     * @param collaborateType 项目合作方式
     */
    public void submitAcceptance(
            float minAmount
            , String companyName
            , String linkMan
            , int projectCycle
            , int teamSize
            , String email
            , boolean needDesign
            , int collaborateType
    ) {
        // Sends the trace id from the intent and the tag ids joined from the adapter, so
        // initTagList must have run.
        tagModel.updateProjectDetail(
                projectTraceId
                , minAmount
                , companyName
                , joinTagIds()
                , linkMan
                , projectCycle
                , teamSize
                , email
                , needDesign
                , collaborateType
                , new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        if (!CommonActions.handleResponseCode(context, response)) return;
                        // Continues with the full project when one was passed in, else only with
                        // the trace id.
                        if (null != project) {
                            AcceptanceActivity.startWithProject(context, project);
                        } else {
                            AcceptanceActivity.startWithTraceId(context, projectTraceId);
                        }
                    }

                    @Override
                    public void onStart() {
                        // showLoading here pairs with hideLoading in onFinish.
                        acceptanceView.showLoading();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        CommonActions.showNetworkError(context, errMsg);
                    }

                    @Override
                    public void onFinish() {
                        acceptanceView.hideLoading();
                    }
                });
    }


    @Override
    public void onPrepare() {
        // Preparing the presenter triggers the guarded tag load.
        loadTags();
    }

    public int getProjectTraceId() {
        return projectTraceId;
    }
}
