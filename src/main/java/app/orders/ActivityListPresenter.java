/*
 * Drives one list screen that shows either resources or purchase/sales orders, chosen by an int
 * read from the launching Intent. onNewIntent has to set that type before setupRecyclerView, which
 * creates the one matching adapter. load then sends the matching request, and its callback merges
 * rows into that adapter and updates the view's count and placeholders. Paging uses a newrow
 * cursor taken from the adapter's contents: page 0 replaces the list, page 1 appends after the
 * last item, and page -1 prepends after dropping rows with repeated topic ids.
 */
package app.orders;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import app.adapter2.OrderListAdapter;
import app.adapter2.ResourceManageAdapter;
import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.contract2.UnreadCountView;
import app.util.ListUtils;

import data.remote.OrderListApi;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.OrderManagementList;
import net.evmedor.retrofit.bean.res.ResourceManagement;

import callback.ResponseCallback;
import json.JsonUtils;

public class ActivityListPresenter extends FragmentPresenter {

    /**
     * Built in the constructor and bound to the view's lifecycle; every request this class sends
     * goes through it.
     */
    private final OrderListApi repository;

    /**
     * setupRecyclerView creates only one of these two adapters, depending on activityType, and the
     * other stays null. The load callbacks and cursor helpers dereference the matching adapter, so
     * setupRecyclerView must run before load.
     */
    private OrderListAdapter orderAdapter;
    private ResourceManageAdapter resourceAdapter;

    private final UnreadCountView view;
    private int activityType;               // 0：资源列表，其他：订单列表

    public ActivityListPresenter(UnreadCountView view) {
        super(view);
        this.view = view;
        repository = new OrderListApi(context, view.bindToLifecycle());
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A missing extra yields 0, which selects the resource list. setupRecyclerView reads this
        // value once to pick the adapter, so this must run first.
        activityType = intent.getIntExtra("activityType", 0);
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        if (activityType == 0) {
            recyclerView.setAdapter(resourceAdapter = new ResourceManageAdapter(context, view));
        } else {
            recyclerView.setAdapter(orderAdapter = new OrderListAdapter(context, view, activityType));
        }
    }

    @Override
    public void onDestroyed() {
        // Releases whichever adapter setupRecyclerView created before the base teardown runs.
        if (resourceAdapter != null) {
            resourceAdapter.release();
        } else if (orderAdapter != null) {
            orderAdapter.release();
        }
        super.onDestroyed();
    }

    public void load(int page) {
        if (activityType == 0) {
            loadResources(page);
        } else {
            loadOrders(page);
        }
    }

    private void loadResources(int page) {
        // The cursor is computed from the adapter's contents at the moment load is called, before
        // the request is sent.
        repository.getResourceList(getResourceNewRow(page), page, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<ResourceManagement> items = JsonUtils.fromJson(response.getData(), new TypeToken<List<ResourceManagement>>() {
                    });
                    // On page 1, an empty result means there is nothing to append, so the view is
                    // asked to refresh its count instead. An empty result for page 0 or -1 leaves
                    // the adapter unchanged.
                    if (ListUtils.isNotEmpty(items)) {
                        mergeResources(page, items);
                    } else if (page == 1) {
                        view.refreshCount();
                    }
                }
            }

            @Override
            public void onComplete() {
                view.showEmpty();
                view.setLoading(success);
                // Which placeholder shows for an empty list depends on the inherited success
                // flag. onStart hides both before each request.
                if (resourceAdapter.getItemCount() == 0) {
                    if (success) {
                        view.setNoResultVisibility(View.VISIBLE);
                    } else {
                        view.setNetErrorVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStart() {
                view.setNetErrorVisibility(View.GONE);
                view.setNoResultVisibility(View.GONE);
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        });
    }

    private void loadOrders(int page) {
        // One callback object serves both order kinds; only the repository call chosen below
        // differs.
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<OrderManagementList> items = JsonUtils.fromJson(response.getData(), new TypeToken<List<OrderManagementList>>() {
                    });
                    if (ListUtils.isNotEmpty(items)) {
                        mergeOrders(page, items);
                    } else if (page == 1) {
                        view.refreshCount();
                    }
                }
            }

            @Override
            public void onComplete() {
                view.showEmpty();
                view.setLoading(success);
                if (orderAdapter.getItemCount() == 0) {
                    if (success) {
                        view.setNoResultVisibility(View.VISIBLE);
                    } else {
                        view.setNetErrorVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStart() {
                view.setNetErrorVisibility(View.GONE);
                view.setNoResultVisibility(View.GONE);
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        };

        // Only types 1 and 2 send a request. For any other non-zero type nothing is sent, so this
        // callback's onStart and onComplete do not run.
        switch (activityType) {
            case 1:
                repository.getPurchaseOrders(getOrderNewRow(page), callback);
                break;
            case 2:
                repository.getSalesOrders(getOrderNewRow(page), callback);
                break;
        }
    }

    /**
     * Page 0, or an empty adapter, replaces the whole list. Otherwise any existing row whose topic
     * id matches an incoming row is removed first, so each refreshed row appears once. The batch
     * is then prepended for page -1 or appended for any other page. Example: the adapter holds A,
     * B, C and page -1 returns B, D. B is removed, leaving A, C, and the result is B, D, A, C.
     */
    private void mergeResources(int page, List<ResourceManagement> resources) {
        if (page != 0 && resourceAdapter.getItemCount() != 0) {
            List<ResourceManagement> their = resourceAdapter.getItems();

            // Walks from the end so that removeItem(n) only shifts indices that have already been
            // visited.
            for (int n = (their.size() - 1); n >= 0; n--) {
                ResourceManagement manage = their.get(n);
                for (ResourceManagement item : resources) {
                    if (manage.getTopicId() == item.getTopicId()) {
                        resourceAdapter.removeItem(n);
                        break;
                    }
                }
            }

            if (page == -1) {
                resourceAdapter.insertItems(0, resources);
                // Only the prepend path passes a value to setCount; appends leave the count alone.
                view.setCount(-200);
            } else {
                resourceAdapter.addAll(resources);
            }

        } else {
            resourceAdapter.clear();
            resourceAdapter.addAll(resources);
        }
    }

    /**
     * Uses the same replace-or-deduplicate merge as for resources, but reads rows through
     * getItem(n) instead of an item list.
     */
    private void mergeOrders(int page, List<OrderManagementList> orders) {
        if (page != 0 && orderAdapter.getItemCount() != 0) {
            for (int n = (orderAdapter.getItemCount() - 1); n >= 0; n--) {
                OrderManagementList my = orderAdapter.getItem(n);
                for (OrderManagementList item : orders) {
                    if (my.getTopicId() == item.getTopicId()) {
                        orderAdapter.removeItem(n);
                        break;
                    }
                }
            }
            if (page == -1) {
                orderAdapter.insertItems(0, orders);
                view.setCount(-200);
            } else {
                orderAdapter.addAll(orders);
            }
        } else {
            orderAdapter.clear();
            orderAdapter.addAll(orders);
        }
    }

    /**
     * Picks the newrow cursor sent with a resource request: 0 for page 0 or an empty list, the
     * last item's newrow for page 1, and the first item's newrow for any other page, such as -1.
     * Example: rows whose newrow values are 30, 20, 10 in list order send 10 for page 1 and 30 for
     * page -1.
     */
    private long getResourceNewRow(int page) {
        if (page == 0 || resourceAdapter.getItemCount() <= 0) {
            return 0;
        } else if (1 == page) {
            return resourceAdapter.getItem(resourceAdapter.getItemCount() - 1).getNewrow();
        } else {
            return resourceAdapter.getItem(0).getNewrow();
        }
    }

    /**
     * Follows the same page rules as the resource cursor. The order endpoints receive only this
     * value and no page number.
     */
    private long getOrderNewRow(int page) {
        if (page == 0 || orderAdapter.getItemCount() == 0) {
            return 0;
        } else if (1 == page) {
            return orderAdapter.getItem(orderAdapter.getItemCount() - 1).getNewrow();
        } else {
            return orderAdapter.getItem(0).getNewrow();
        }
    }
}
