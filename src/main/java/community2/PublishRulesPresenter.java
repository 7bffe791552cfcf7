/*
 * Loads the list of publishing rules from the server when the page is prepared and shows them in a
 * RecyclerView adapter. The loading indicator and the sort-order control are toggled around the
 * request. initRulesList must run before onPrepare, because the success callback writes into
 * rulesAdapter.
 */
package community2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import app.base.FragmentPresenter;

import java.util.List;

import app.publish.ui.PublishRuleAdapter;

import app.video.view.CourseListView;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.PublishingResourcesRule;

import callback.ResponseCallback;

import app.common.CommonActions;

import json.JsonUtils;

import topic.TopicActionPresenter;

public class PublishRulesPresenter extends FragmentPresenter {
    private final TopicActionPresenter model;
    private final CourseListView rulesView;

    private PublishRuleAdapter rulesAdapter;

    public PublishRulesPresenter(CourseListView view) {
        super(view);
        rulesView = view;
        model = new TopicActionPresenter(context, view.bindToLifecycle());
    }

    public void initRulesList(RecyclerView rv) {
        rv.setAdapter(rulesAdapter = new PublishRuleAdapter(context));
    }

    @Override
    public void onPrepare() {
        loadRules();
    }

    public void loadRules() {
        model.fetchTopicAction(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<PublishingResourcesRule> list = JsonUtils.fromJson(response.getData(), new TypeToken<List<PublishingResourcesRule>>() {});
                    // Replaces the adapter data with the parsed list, then calls showEmptyView on
                    // the view.
                    rulesAdapter.setData(list);
                    rulesView.showEmptyView();
                }
            }

            @Override
            public void onStart() {
                rulesView.showLoading();
                rulesView.setSortOrder(View.GONE);
            }

            @Override
            public void onFinish() {
                rulesView.hideLoading();
                // The sort-order control is hidden while loading and shown again only when the
                // request failed.
                if (!success) {
                    rulesView.setSortOrder(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }
        });
    }
}
