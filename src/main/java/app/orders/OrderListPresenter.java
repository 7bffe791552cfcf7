/*
 * Shows a single order list backed by report endpoints, choosing current reports or report history
 * from the fragment's "type" argument. onArgumentsReady must run before setupRecyclerView, which
 * builds the adapter in mode 3 for type 0 and mode 4 otherwise. The adapter must exist before
 * loadOrders, which uses its last item's newrow as the cursor. Each successful page is appended as
 * it comes, and the view's placeholders follow the request outcome.
 */
package app.orders;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import app.adapter2.OrderListAdapter;
import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.contract2.MessageLoadingView;
import app.util.ListUtils;

import data.remote.ReportApi;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.OrderManagementList;

import callback.ResponseCallback;
import json.JsonUtils;

public class OrderListPresenter extends FragmentPresenter {

    private final ReportApi repository;

    private OrderListAdapter adapter;

    private final MessageLoadingView view;
    private int type;

    public OrderListPresenter(Context context, MessageLoadingView view) {
        super(context, view);
        this.view = view;
        repository = new ReportApi(context, view.bindToLifecycle());
    }

    @Override
    public void onDestroyed() {
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroyed();
    }

    @Override
    public void onArgumentsReady(Bundle bundle) {
        // getInt without a default gives 0 when the key is missing, which selects current reports.
        type = bundle.getInt("type");
    }

    /**
     * The cursor is the last row's newrow, or 0 for an empty list, whatever page number is
     * requested.
     */
    private long getNewRow() {
        if (adapter.getItemCount() == 0) {
            return 0;
        } else {
            return adapter.getItem(adapter.getItemCount() - 1).getNewrow();
        }
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter = new OrderListAdapter(context, view, type == 0 ? 3 : 4));
    }

    /**
     * Results are only ever appended here; no path in this class clears the adapter or drops
     * repeated rows.
     */
    public void loadOrders(int page) {
        ResponseCallback callback = new ResponseCallback() {

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<OrderManagementList> items = JsonUtils.fromJson(response.getData(), new TypeToken<List<OrderManagementList>>() {
                    });
                    if (ListUtils.isNotEmpty(items)) {
                        adapter.addAll(items);
                    } else if (page == 1) {
                        // An empty first page tells the view there is no more data; empty later
                        // pages change nothing.
                        view.showNoMoreData();
                    }
                }
            }

            @Override
            public void onComplete() {
                view.showEmpty();
                view.setLoading(success);
                // With no rows shown, a successful request reveals the no-result view and a failed
                // one reveals the network-error view.
                if (adapter.getItemCount() == 0) {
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

        if (type == 0) {
            repository.getReportList(getNewRow(), page, callback);
        } else {
            repository.getReportHistory(getNewRow(), page, callback);
        }
    }
}
