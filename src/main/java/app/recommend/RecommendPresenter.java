/*
 * Loads either recommended resource modules or news tag menus and hands the results to both the
 * view and a ModuleTagAdapter. The mode comes from a showType byte in the launching intent.
 * onPrepare picks the request: 0 loads recommendations; any other value loads news tags, where 2
 * calls loadModuleList and the rest call loadModuleStats. bindRecycler must run before any
 * successful response arrives, because both success handlers add to the adapter it creates. Both
 * callbacks show loading on start, hide it on finish, and reveal the recommend-position view only
 * when the callback's success flag is false.
 */
package app.recommend;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.NewsTagsMenu;
import net.evmedor.retrofit.bean.res.RecommendResourceModule;

import community.detail.ModuleTagAdapter;
import api2.ResourceModuleApi;
import app.base.FragmentPresenter;
import callback.ResponseCallback;
import app.common.CommonActions;
import json.JsonUtils;
import app.topic.view.RecommendResourceView;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendPresenter extends FragmentPresenter {
    private final RecommendResourceView view;
    private final ResourceModuleApi loader;
    private ModuleTagAdapter adapter;
    /**
     * Stays 0 until onNewIntent sets it, and 0 selects the recommendation request.
     */
    private byte showType;

    public RecommendPresenter(RecommendResourceView view) {
        super(view);
        this.view = view;
        this.loader = new ResourceModuleApi(context, view.bindToLifecycle());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra yields the default 0, so the recommendation path is the fallback.
        this.showType = intent.getByteExtra("showType", (byte) 0);
    }

    @Override
    
    public void onPrepare() {
        if (showType == 0) {
            loadRecommend();
        } else {
            loadNewsTags();
        }
    }

    private void loadNewsTags() {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onStart() {
                view.showLoading();
                view.showRecommendPosition(View.GONE);
            }

            @Override
            public void onSuccess(Response response) {
                // If the shared response-code check rejects the response, nothing is shown or
                // added to the adapter.
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }

                List<NewsTagsMenu> menus = JsonUtils.parseList(response.getData(), new TypeToken<List<NewsTagsMenu>>() {
                });

                // The view and adapter are updated only when ListUtils reports the parsed list
                // non-empty.
                if (ListUtils.isNotEmpty(menus)) {
                    view.showNewsTagsMenu(menus);
                    // The menus are copied into a new ArrayList, so the adapter receives a
                    // separate list from the one passed to the view.
                    adapter.addAll(new ArrayList<>(menus));
                }
            }

            @Override
            
            public void onFinish() {
                view.hideLoading();
                // The recommend-position view was hidden in onStart and comes back only when the
                // request did not succeed.
                if (!success) {
                    view.showRecommendPosition(View.VISIBLE);
                }
            }

            @Override
            
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        };
        // showType 2 requests the module list, and every other nonzero value requests module
        // stats.
        if (showType == 2) {
            loader.loadModuleList(callback);
        } else {
            loader.loadModuleStats(callback);
        }
    }

    public void bindRecycler(RecyclerView view) {
        // Creates and stores the adapter in one step, so the success handlers and click handling
        // depend on this call having run.
        view.setAdapter(adapter = new ModuleTagAdapter(context));
        adapter.setOnItemClickListener(this::onItemDelete);
    }

    /**
     * Selects the clicked position in the adapter, passes that position to the view's tag-count
     * display, then asks the view to show its empty state.
     */
    private void onItemDelete(View view, int position) {
        adapter.setSelectedPosition(position);
        this.view.showTagCount(position);
        this.view.showEmptyState();
    }

    private void loadRecommend() {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onStart() {
                view.showLoading();
                view.showRecommendPosition(View.GONE);
            }

            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }

                List<RecommendResourceModule> modules = JsonUtils.parseList(response.getData(), new TypeToken<List<RecommendResourceModule>>() {
                });

                if (ListUtils.isNotEmpty(modules)) {
                    view.showRecommendModules(modules);
                    adapter.addAll(new ArrayList<>(modules));
                }
            }

            @Override
            
            public void onFinish() {
                view.hideLoading();
                if (!success) {
                    view.showRecommendPosition(View.VISIBLE);
                }
            }

            @Override
            
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        };
        loader.loadModuleResources(callback);
    }

    /**
     * Only moves the adapter selection to the given position; no item is taken out of the adapter
     * here.
     */
    public void removeAt(int position) {
        adapter.setSelectedPosition(position);
    }
}
