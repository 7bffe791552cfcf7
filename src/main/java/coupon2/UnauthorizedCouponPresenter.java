/*
 * Drives a paged list of unauthorized coupons. setupRecyclerView creates the
 * UnauthorizedCouponAdapter, loadCoupons sends the page and a ranking taken from the adapter to
 * UnauthorizedCouponRepository, and mergeCoupons folds the reply in. Page 0 replaces the list,
 * page -1 prepends the reply and scrolls to the top, and any other page appends it. The adapter
 * must exist before loadCoupons is called, since the ranking, the merge and the empty check all
 * read it.
 */
package coupon2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import app.util.ListUtils;

import app.base.FragmentPresenter;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CouponListOfUnauthorized;

import callback.ResponseCallback;

import app.coupon2.UnauthorizedCouponAdapter;
import app.view.coupon.CouponListView;
import app.repository.UnauthorizedCouponRepository;
import app.common.CommonActions;
import json.JsonUtils;

public class UnauthorizedCouponPresenter extends FragmentPresenter {

    private UnauthorizedCouponAdapter adapter;
    private final CouponListView couponView;
    private final UnauthorizedCouponRepository repository;

    public UnauthorizedCouponPresenter(Context context, CouponListView couponView) {
        super(context, couponView);
        this.couponView = couponView;
        repository = new UnauthorizedCouponRepository(this.context, couponView.bindToLifecycle());
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter = new UnauthorizedCouponAdapter(context, couponView));
    }

    public void loadCoupons(final int page) {
        repository.getUnauthorizedCoupons(page, computeRanking(page), new ResponseCallback() {

            @Override
            public void onFinish() {
                couponView.showEmpty();
                couponView.setLoading(success);
                // Full-page indicators appear only while the list is empty. A success picks which
                // one.
                if (adapter.getItemCount() == 0) {
                    if (success) couponView.setNoResultVisibility(View.VISIBLE);
                    else couponView.setNetErrorVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStart() {
                couponView.setNetErrorVisibility(View.GONE);
                couponView.setNoResultVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Response response) {
                // Refused response codes end here and leave the list unchanged.
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }
                List<CouponListOfUnauthorized> coupons = JsonUtils.parseList(response.getData(),
                        new TypeToken<List<CouponListOfUnauthorized>>() {
                        });
                // An empty reply shows no-more-data only for page 1; other pages ignore it.
                if (ListUtils.isNotEmpty(coupons))
                    mergeCoupons(page, coupons);
                else if (page == 1) {
                    couponView.showNoMoreData();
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
        // Ranking is 0 for page 0 or an empty list, the first item's for page -1 and the last
        // item's otherwise; with rankings [9, 8, 7], page -1 sends 9 and page 3 sends 7.
        if (page == 0 || adapter.getItemCount() == 0)
            return ranking;

        if (page == -1) {
            ranking = adapter.getItem(0).getRanking();
        } else ranking = adapter.getItem(adapter.getItemCount() - 1).getRanking();
        return ranking;
    }

    private void mergeCoupons(int page, List<CouponListOfUnauthorized> coupons) {
        // Listed coupons whose couponId comes back again are removed first, from the end so that
        // indices stay valid, and the reply is then added at the top or the bottom. Example:
        // listed [7, 6], page 2 returns [6, 5]; 6 is removed and the list becomes [7, 6, 5].
        if (page != 0 && adapter.getItemCount() != 0) {
            for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                for (CouponListOfUnauthorized response : coupons) {
                    if (adapter.getItem(i).getCouponId() == response.getCouponId()) {
                        adapter.removeItem(i);
                        break;
                    }
                }
            }
            if (page == -1) {
                adapter.insertItems(0, coupons);
                couponView.scrollToPosition(0);
            } else {
                adapter.addAll(coupons);
            }
        } else {
            adapter.clear();
            adapter.addAll(coupons);
        }
    }
}
