/*
 * Loads the user's contracts page by page into a ContractAdapter and opens the electronic contract
 * screen when a row is tapped. bindRecyclerView must run before loadContracts, because paging,
 * merging and onFinish all read the adapter it creates. Each load sends a ranking taken from the
 * current first or last row. The response callback merges the returned list into the adapter,
 * dropping duplicates by contract id. It then switches the view between its list, no-result and
 * network-error states.
 */
package app.contract;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import json.JsonUtils;
import callback.ResponseCallback;
import app.util.ListUtils;
import app.vip.view.VipView;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.view.contract.view.ElectronicContractActivity;

import contract.ContractAdapter;
import contract2.UserContractLoader;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.ContractItem;
import net.evmedor.retrofit.bean.res.ContractItemBase;

public class ContractPresenter extends FragmentPresenter {

    private final VipView contractView;
    private ContractAdapter adapter;
    private final UserContractLoader dataSource;

    public ContractPresenter(VipView view) {
        super(view);

        contractView = view;
        // The loader is tied to the view's lifecycle transformer, so its requests follow the
        // view's lifecycle.
        dataSource = new UserContractLoader(context, view.bindToLifecycle());
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        // The adapter is created here, and other methods use it without a null check.
        recyclerView.setAdapter(adapter = new ContractAdapter(context));
        adapter.setOnItemClickListener((v, position) -> onContractClick(v, position));
    }

    @Override
    public void onDestroyed() {
        // The adapter may not exist if bindRecyclerView was never called, so it is unregistered
        // only when present.
        if (adapter != null) {
            adapter.unregister();
        }
        super.onDestroyed();
    }

    /**
     * Picks the ranking anchor for a page: 0 for page 0 or an empty list, the first row's ranking
     * for page -1, and the last row's ranking for any other page. Example: rows with rankings [90,
     * 50, 10] give 90 for page -1 and 10 for page 2.
     */
    private long getRankingForPage(int pageView) {
        long ranking = 0;
        if (pageView != 0 && adapter.getItemCount() != 0) {
            if (pageView == -1) {
                ranking = adapter.getItem(0).getRanking();
            } else {
                ranking = adapter.getItem(adapter.getItemCount() - 1).getRanking();
            }
        }
        return ranking;
    }

    public void loadContracts(final int page) {
        dataSource.loadContracts(page, getRankingForPage(page), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // The body is parsed only when CommonActions accepts the response code. An empty
                // list on page 1 only changes the refreshing state and leaves the rows untouched.
                if (CommonActions.handleResponseCode(context, response)) {
                    List<ContractItem> contracts = JsonUtils.fromJson(response.getData(), new TypeToken<List<ContractItem>>() {});
                    if (ListUtils.isNotEmpty(contracts)) {
                        mergeContracts(page, contracts);
                    } else if (page == 1) {
                        contractView.setRefreshing(true);
                    }
                }
            }

            @Override
            public void onFinish() {
                contractView.showEmpty();
                contractView.setLoading(true);
                // The no-result or network-error state is chosen only when the adapter is still
                // empty after the request, so existing rows stay visible after a failed page load.
                if (adapter.getItemCount() == 0) {
                    if (success) {
                        contractView.setNoResultVisibility(0);
                    } else {
                        contractView.setNetErrorVisibility(0);
                    }
                }
            }

            @Override
            public void onStart() {
                // Both state views are set with 8 before the request starts, so onFinish begins
                // from a known state.
                contractView.setNetErrorVisibility(8);
                contractView.setNoResultVisibility(8);
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    /**
     * Page 0 replaces the list and page -1 prepends to it, while other pages append. Example: rows
     * [3, 2, 1] with page -1 returning [4, 3] drop row 3 and give [4, 3, 2, 1].
     */
    private void mergeContracts(int page, List<ContractItem> contracts) {
        if (page == 0) {
            adapter.clear();
        }
        if (adapter.getItemCount() == 0) {
            // With nothing shown, no duplicates are possible, so the new list is added as is.
            adapter.addAll(contracts);
            return;
        }

        // Drop items that come back in the new page so they are not shown twice
        for (int index = adapter.getItemCount() - 1; index >= 0; index--) {
            for (ContractItemBase contractItem : contracts) {
                if (adapter.getItem(index).getContractId() == contractItem.getContractId()) {
                    adapter.removeItem(index);
                    break;
                }
            }
        }
        if (page == -1) {
            adapter.insertItems(0, contracts);
        } else {
            adapter.addAll(contracts);
        }

    }

    private void onContractClick(View v, int position) {
        // Repeated taps inside the guard's window are ignored, so the screen is not opened twice.
        if (requestGuard.isFastClick("TeachingServiceAdapter")) {
            return;
        }

        ContractItem item = adapter.getItem(position);
        // Open the contract screen in the mode that matches the flow state
        switch (item.getFlowState()) {
            case 1:
                String modifyNumber = item.getRelatedNeedDeleteContractNumber();
                ElectronicContractActivity.start(context, item.getContractId(), TextUtils.isEmpty(modifyNumber) ? 0 : 2);
                break;
            case 5:
                ElectronicContractActivity.start(context, item.getContractId(), 1);
                break;
            case 3:
                ElectronicContractActivity.start(context, item.getContractId(), 2);
                break;
            case 10:
                ElectronicContractActivity.start(context, item.getContractId(), -1);
                break;
        }
    }
}
