/*
 * Drives a paged list of pushed coupon events shown in a CouponAdvertisementAdapter.
 * setupRecyclerView creates the adapter, loadCoupons asks CouponPushRepository for a page with a
 * ranking taken from the adapter, and mergeCoupons folds the reply in. A tap opens
 * CouponPushDetailActivity for that event. Page 0 replaces the list, -1 prepends the reply and
 * scrolls to the top, and any other page appends it.
 */
package coupon2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.view.coupon.view.CouponPushDetailActivity;

import app.util.ListUtils;

import app.base.FragmentPresenter;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CouponAdvertisement;

import callback.ResponseCallback;

import app.coupon2.CouponAdvertisementAdapter;
import app.view.coupon.CouponActionView;
import app.repository.CouponPushRepository;
import app.common.CommonActions;
import json.JsonUtils;

public class CouponPushPresenter extends FragmentPresenter {

    private CouponAdvertisementAdapter adapter;
    private final CouponActionView actionView;
    private final CouponPushRepository repository;

    public CouponPushPresenter(Context context, CouponActionView actionView) {
        super(context, actionView);
        this.actionView = actionView;
        repository=new CouponPushRepository(context,actionView.bindToLifecycle());
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter = new CouponAdvertisementAdapter(context));
        adapter.setOnItemClickListener(this::onItemClick);
    }

    public void loadCoupons(final int page) {
        repository.getPushRecords(computeRanking(page),page,new ResponseCallback() {

            @Override
            public void onStart() {
                actionView.setNoResultVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                actionView.showEmpty();
                actionView.setLoading(success);
                // The no-result or network-error view appears only when nothing is listed after
                // the request, and the callback's success flag picks which one.
                if (adapter.getItemCount() == 0) {
                    if (success) actionView.setNoResultVisibility(View.VISIBLE);
                    else actionView.setNetErrorVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }
                List<CouponAdvertisement> events = JsonUtils.parseList(response.getData(),
                        new TypeToken<List<CouponAdvertisement>>() {
                        });
                if (ListUtils.isNotEmpty(events))
                    mergeCoupons(page, events);
                else if (page == 1) {
                    actionView.showNoMoreData();
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    private long computeRanking(int page) {
        long ranking = 0;
        // Page 0 or an empty adapter sends ranking 0; page -1 sends the first item's ranking, and
        // other pages send the last item's.
        if (page == 0 || adapter.getItemCount() == 0)
            return ranking;

        if (page == -1) {
            ranking = adapter.getItem(0).getRanking();
        } else ranking = adapter.getItem(adapter.getItemCount() - 1).getRanking();
        return ranking;
    }

    private void mergeCoupons(int page, List<CouponAdvertisement> events) {
        // Page 0 clears first, so it always takes the plain addAll path below, as does any page
        // when the list is empty.
        if (page == 0) {
            adapter.clear();
        }
        if (adapter.getItemCount() == 0) {
            adapter.addAll(events);
        } else {
            // Shown events whose userCouponEventId comes back again are removed, walking backwards
            // so removals don't shift unvisited indices. The reply then goes at the top for page
            // -1 or at the end otherwise. Example: shown [3, 2], page -1 returns [4, 3]; 3 is
            // removed and the list becomes [4, 3, 2].
            for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                for (CouponAdvertisement response : events) {
                    if (adapter.getItem(i).getUserCouponEventId() == response.getUserCouponEventId()) {
                        adapter.removeItem(i);
                        break;
                    }
                }
            }
            if (page == -1) {
                adapter.insertItems(0, events);
                actionView.scrollToPosition(0);
            } else {
                adapter.addAll(events);
            }
        }
    }

    private void onItemClick(View view, int position) {
        String TAG = "CouponPushRecordAdapter";
        if (requestGuard.isFastClick(TAG)) return;
        CouponAdvertisement info = adapter.getItem(position);
        CouponPushDetailActivity.start(context, info.getUserCouponEventId());
    }
}
