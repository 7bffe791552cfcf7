/*
 * Drives a paged, date-filtered list of authorized coupons. setupRecyclerView binds a
 * CouponAuthorizedAdapter, loadCoupons asks AuthorizedCouponRepository for a page, mergeCoupons
 * folds the reply into the adapter, and a tap on an item loads that coupon's detail.
 * setupRecyclerView must run before loadCoupons or refresh, because the ranking, the merge and the
 * empty check all read the adapter. The page argument picks the mode: 0 replaces the list, -1
 * sends the first item's ranking and prepends the reply, and any other value sends the last item's
 * ranking and appends it.
 */
package coupon2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import app.util.ListUtils;

import app.base.FragmentPresenter;

import java.util.List;

import app.util2.DateUtils;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CheckOutCouponDetailInfo;
import net.evmedor.retrofit.bean.res.CouponListOfAuthorized;

import app.coupon2.CouponAuthorizedAdapter;
import app.view.coupon.CheckoutCouponView;
import app.repository.AuthorizedCouponRepository;
import app.common.CommonActions;
import callback.ResponseCallback;
import json.JsonUtils;

public class AuthorizedCouponPresenter extends FragmentPresenter {

    private CouponAuthorizedAdapter adapter;
    private final CheckoutCouponView couponView;
    /**
     * selectedDate and selectedDateText hold the end and start dates the user picked. startDate
     * and endDate hold the range actually sent, copied from the picked dates only by refresh() or
     * filled with defaults on the first load.
     */
    private String selectedDate, selectedDateText;
    private String startDate, endDate;
    private final AuthorizedCouponRepository repository;

    public AuthorizedCouponPresenter(Context context, CheckoutCouponView couponView) {
        super(context, couponView);
        this.couponView = couponView;
        repository = new AuthorizedCouponRepository(this.context, couponView.bindToLifecycle());
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter = new CouponAuthorizedAdapter(context));
        adapter.setOnItemClickListener(this::onCouponClick);
    }

    public void setSelectedDate(String date) {
        this.selectedDate = date;
    }

    public void setSelectedDateText(String time) {
        this.selectedDateText = time;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public String getSelectedDateText() {
        return selectedDateText;
    }

    public void loadCoupons(final int page) {
        // An empty startDate marks the first load, or a refresh made before any start date was
        // picked, since a null selectedDateText leaves startDate null. The end then defaults to
        // today as yyyy-MM-dd, and the start to DateUtils.getPreviousMonthDate of that date, with
        // slashes turned into dashes to match.
        if (TextUtils.isEmpty(startDate)) {
            selectedDate = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
            endDate = selectedDate;
            couponView.showEndDate(selectedDate);
            selectedDateText = DateUtils.getPreviousMonthDate(selectedDate).replace("/", "-");
            startDate = selectedDateText;
            couponView.showStartDate(selectedDateText);
        }
        repository.getAuthorizedCoupons(page, computeRanking(page), startDate, endDate, new ResponseCallback() {
            @Override
            public void onFinish() {
                couponView.showEmpty();
                couponView.setLoading(success);
                couponView.setRefreshEnabled(false);
                // Full-page indicators appear only while the list is empty. A success picks which
                // of the two is shown.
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
                // A response code that CommonActions does not accept stops here and leaves the
                // list untouched.
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }
                List<CouponListOfAuthorized> coupons = JsonUtils.parseList(response.getData(),
                        new TypeToken<List<CouponListOfAuthorized>>() {
                        });
                // Only an empty page 1 reports no more data; an empty reply for any other page
                // changes nothing.
                if (ListUtils.isNotEmpty(coupons))
                    mergeCoupons(page, coupons);
                else if (page == 1) {
                    couponView.setNoMoreData(true);
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    public void refresh() {
        startDate = selectedDateText;
        endDate = selectedDate;
        // Clearing first makes computeRanking return 0, and the next reply goes through the
        // replace branch of mergeCoupons.
        adapter.clear();
        couponView.setNoMoreData(false);
        couponView.setRefreshEnabled(true);
        couponView.startRefresh();
    }

    @Override
    public void onVisible() {
        couponView.startRefresh();
    }

    private long computeRanking(int page) {
        long ranking = 0;
        // Page 0 or an empty adapter sends ranking 0. Otherwise page -1 sends the first item's
        // ranking and every other page the last item's, so with rankings [9, 8, 7] page -1 sends 9
        // and page 2 sends 7.
        if (page == 0 || adapter.getItemCount() == 0)
            return ranking;

        if (page == -1) {
            ranking = adapter.getItem(0).getRanking();
        } else ranking = adapter.getItem(adapter.getItemCount() - 1).getRanking();
        return ranking;
    }

    private void mergeCoupons(int page, List<CouponListOfAuthorized> coupons) {
        // Shown items whose userCouponId comes back again are removed first, so each appears once,
        // at its new place. The loop runs from the end so that removing item i does not shift
        // indices still to visit. Example: shown ids [5, 4, 3], page -1 returns [6, 5]; 5 is
        // removed, giving [4, 3], and the insert gives [6, 5, 4, 3].
        if (page != 0 && adapter.getItemCount() != 0) {
            for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                for (CouponListOfAuthorized response : coupons) {
                    if (adapter.getItem(i).getUserCouponId() == response.getUserCouponId()) {
                        adapter.removeItem(i);
                        break;
                    }
                }
            }
            if (page == -1) {
                adapter.insertItems(0, coupons);
            } else {
                adapter.addAll(coupons);
            }
        } else {
            adapter.clear();
            adapter.addAll(coupons);
        }
    }

    private void onCouponClick(View view, int position) {
        String TAG = "CouponRecordAdapter";
        // Taps that requestGuard reports as fast clicks for this tag are dropped before any
        // request starts.
        if (requestGuard.isFastClick(TAG)) return;
        CouponListOfAuthorized info = adapter.getItem(position);
        loadCouponDetail(info.getUserCouponId());
    }

    private void loadCouponDetail(int userCouponId) {
        repository.getCouponDetail(userCouponId, new ResponseCallback() {

            @Override
            public void onStart() {
                couponView.showLoading();
            }

            @Override
            public void onFinish() {
                couponView.hideLoading();
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    CheckOutCouponDetailInfo info = JsonUtils.parseObject(response.getData(),
                            CheckOutCouponDetailInfo.class);
                    couponView.showCouponDetail(info);
                } else if (CommonActions.isMessageCode(response.getResultCode())) {
                    couponView.showShortToast(response.getData());
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }
}
