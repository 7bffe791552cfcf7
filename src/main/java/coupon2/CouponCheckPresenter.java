/*
 * Drives a date-ranged, paged list of checked coupons and a per-coupon detail lookup for a
 * CheckoutCouponDetailView. loadData defaults the range to the past month on first use. It then
 * passes the load type and a ranking cursor taken from the adapter to CouponCheckRequest, and
 * updateList merges each page into the adapter. The cursor, the merge and the finish handlers all
 * share the adapter, so initRecyclerView must run before loadData, reset or any click. Clicking a
 * row fetches that coupon's detail and hands it to the view.
 */
package coupon2;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.coupon2.CouponCheckAdapter;
import app.base.FragmentPresenter;
import app.common.CommonActions;
import json.JsonUtils;
import callback.ResponseCallback;
import app.request.coupon.CouponCheckRequest;
import app.util.ListUtils;
import app.util2.DateUtils;
import app.view.coupon.CheckoutCouponDetailView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CheckOutCouponDetailInfo;
import net.evmedor.retrofit.bean.res.CouponListOfCheck;

public class CouponCheckPresenter extends FragmentPresenter {

    private final CouponCheckRequest couponRequest;
    /**
     * Query dates sent with each request. They change only in loadData's first-use default and in
     * reset, which copies them from the *Text fields.
     */
    private String endDate;
    private String startDate;
    private CouponCheckAdapter adapter;

    /**
     * Dates as shown or edited in the view. The setters update only these, so a new range takes
     * effect only after reset copies them into the query fields.
     */
    private String endDateText;
    private String startDateText;
    private final CheckoutCouponDetailView couponView;

    public CouponCheckPresenter(CheckoutCouponDetailView view) {
        super(view);
        couponView = view;
        couponRequest = new CouponCheckRequest(context, view.bindToLifecycle());
    }

    /**
     * Applies the edited dates and restarts from an empty list. It also re-enables refresh, which
     * every onFinish turns off, and asks the view to start refreshing.
     */
    public void reset() {
        startDate = startDateText;
        endDate = endDateText;
        adapter.clear();
        couponView.setNoMoreData(false);
        couponView.setRefreshEnabled(true);
        couponView.startRefresh();
    }

    public void initRecyclerView(RecyclerView view) {
        adapter = new CouponCheckAdapter(context);
        view.setAdapter(adapter);
        adapter.setOnItemClickListener((itemView, position) -> onItemClick(itemView, position));
    }

    /**
     * loadType is passed to the request, the cursor and the merge: 0 replaces the list, -1 inserts
     * rows at the top, and any other value appends them at the bottom.
     */
    public void loadData(int loadType) {
        // An empty startDate means no range is set yet, so both ends are defaulted. The end is
        // today formatted as yyyy-MM-dd. The start is what DateUtils.getPreviousMonthDate returns
        // for that end, with slashes turned into dashes so both dates use the same separator.
        if (TextUtils.isEmpty(startDate)) {
            endDateText = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
            endDate = endDateText;
            couponView.showEndDate(endDateText);
            startDateText = DateUtils.getPreviousMonthDate(endDateText).replace("/", "-");
            startDate = startDateText;
            couponView.showStartDate(startDateText);
        }
        // The cursor is computed now, from the rows shown when the request is made.
        couponRequest.loadCoupons(loadType, getRankingCursor(loadType), startDate, endDate, new ResponseCallback() {
            @Override
            public void onStart() {
                // Hides both placeholders before the request so a stale empty or error view does
                // not stay visible.
                couponView.setNoResultVisibility(View.GONE);
                couponView.setNetErrorVisibility(View.GONE);
            }


            @Override
            public void onSuccess(Response response) {
                // Only a response accepted by handleResponseCode is parsed; other codes leave the
                // adapter unchanged.
                if (CommonActions.handleResponseCode(context, response)) {
                    List<CouponListOfCheck> lists = JsonUtils.parseList(response.getData(), new TypeToken<List<CouponListOfCheck>>() {
                    });
                    if (ListUtils.isNotEmpty(lists)) {
                        updateList(loadType, lists);
                    } else {
                        // An empty page on load type 1 calls setNoMoreData(true). Other types
                        // leave the list untouched.
                        if (loadType == 1) {
                            couponView.setNoMoreData(true);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                couponView.showEmpty();
                couponView.setLoading(success);
                // Pull-to-refresh is turned off after every request, successful or not, until
                // reset turns it back on.
                couponView.setRefreshEnabled(false);
                // When the list is empty, a failed request decides between showing the footer and showing
                // the empty view.
                if (adapter.getItemCount() == 0) {
                    if (!success) {
                        couponView.setNetErrorVisibility(View.VISIBLE);
                    } else {
                        couponView.setNoResultVisibility(View.VISIBLE);
                    }
                }
            }


            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    /**
     * Picks the ranking the server pages from: 0 for a first load or an empty list, the first
     * row's ranking for type -1, and the last row's otherwise. With rows ranked 50, 40, 30, type 1
     * sends 30 and type -1 sends 50.
     */
    private long getRankingCursor(int loadType) {
        if (loadType == 0 || adapter.getItemCount() == 0) {
            return 0;
        }
        if (loadType != -1) {
            return adapter.getItem(adapter.getItemCount() - 1).getRanking();
        } else {
            return adapter.getItem(0).getRanking();
        }
    }

    private void onItemClick(View view, int position) {
        // Drops the click when requestGuard.isFastClick returns true for this key, so a quick
        // repeat tap does not start a second detail request.
        if (requestGuard.isFastClick("CouponRecordAdapter")) {
            return;
        }

        CouponListOfCheck info = adapter.getItem(position);
        loadDetail(info.getUserCouponId());
    }


    /**
     * 获取用户优惠券详情
     */
    private void loadDetail(int userCoupon) {
        // showLoading in onStart is paired with hideLoading in onFinish, which runs whether or not
        // the detail arrives.
        couponRequest.loadCouponDetail(userCoupon, new ResponseCallback() {
            @Override
            public void onStart() {
                couponView.showLoading();
            }


            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    CheckOutCouponDetailInfo info = JsonUtils.parseObject(response.getData(), CheckOutCouponDetailInfo.class);
                    couponView.showDetailInfo(info);
                } else if (CommonActions.isMessageCode(response.getResultCode())) {
                    couponView.showShortToast(response.getData());
                }
            }

            @Override
            public void onFinish() {
                couponView.hideLoading();
            }


            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }


    /**
     * Replaces the list on type 0 or when it is empty. Otherwise it removes existing rows whose
     * userCouponId appears in the new page, then appends the page or, for -1, inserts it at the
     * top.
     */
    private void updateList(int loadType, List<CouponListOfCheck> lists) {
        if (loadType == 0
                || adapter.getItemCount() == 0) {
            adapter.clear();
            adapter.addAll(lists);
        } else {
            // filter duplicate item in position [0-size()-1]
            for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                // Walking downward keeps the indices still to be visited valid after removeItem.
                // Rows with ids 7, 8, 9 and a page with 9, 10 end as 7, 8, 9, 10 under type 1 and
                // as 9, 10, 7, 8 under type -1.
                for (CouponListOfCheck info : lists) {
                    if (adapter.getItem(i).getUserCouponId() == info.getUserCouponId()) {
                        adapter.removeItem(i);
                        break;
                    }
                }
            }

            if (loadType != -1) {
                adapter.addAll(lists);
            } else {
                adapter.insertItems(0, lists);
            }
        }
    }


    /**
     * Changes only the shown end date; the query uses it after reset.
     */
    public void setEndDateText(String text) {
        endDateText = text;
    }

    /**
     * Changes only the shown start date; the query uses it after reset.
     */
    public void setStartDateText(String text) {
        startDateText = text;
    }

    public String getEndDateText() {
        return endDateText;
    }

    public String getStartDateText() {
        return startDateText;
    }

}
