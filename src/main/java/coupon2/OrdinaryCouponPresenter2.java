/*
 * Loads a paged list of ordinary users' coupons into a CouponListAdapter in VIP mode, starting
 * with a full load when the fragment is prepared. Each page is requested with a ranking cursor
 * taken from the adapter and merged by updateList. A no-more row follows any short page, and any
 * empty append. The cursor, the merge and the finish handlers all use the adapter, so
 * initRecyclerView must run before onPrepare or loadList. onDestroyed unregisters the adapter from
 * its bus before the base teardown.
 */
package coupon2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.coupon2.CouponListAdapter;
import app.base.FragmentPresenter;
import app.common.CommonActions;
import json.JsonUtils;
import callback.ResponseCallback;
import app.request.coupon.OrdinaryCouponRequest;
import app.util.ListUtils;
import app.view.coupon.CouponCommentView;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CouponListOfOrdinaryUsers;
import net.evmedor.retrofit.bean.res.GetCouponListOfOrdinaryUsersRes;

public class OrdinaryCouponPresenter2 extends FragmentPresenter {

    private final CouponCommentView couponView;
    private final OrdinaryCouponRequest couponRequest;
    private CouponListAdapter adapter;

    public OrdinaryCouponPresenter2(CouponCommentView view) {
        super(view);
        couponView = view;
        couponRequest = new OrdinaryCouponRequest(context, view.bindToLifecycle());
    }

    public void initRecyclerView(RecyclerView view) {
        // The adapter gets the view as well as the context.
        adapter = new CouponListAdapter(context, couponView);
        adapter.setVipMode(true);
        view.setAdapter(adapter);
    }


    @Override
    public void onDestroyed() {
        if (adapter != null) {
            adapter.unregisterBus();
        }
        super.onDestroyed();
    }

    @Override
    public void onPrepare() {
        // Type 0 sends cursor 0 and replaces whatever the adapter holds.
        loadList(0);
    }

    public void loadList(int loadType) {
        // The cursor is read before the request starts, from the rows currently shown.
        couponRequest.loadCoupons(getRankingCursor(loadType), loadType, new ResponseCallback() {
            @Override
            public void onStart() {
                couponView.setNoResultVisibility(View.GONE);
            }


            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // The body is a wrapper object. A null wrapper or an empty inner list is
                    // treated as an empty page.
                    GetCouponListOfOrdinaryUsersRes res = JsonUtils.parseObject(response.getData(), GetCouponListOfOrdinaryUsersRes.class);
                    if (res != null && ListUtils.isNotEmpty(res.getList())) {
                        updateList(loadType, res.getList());
                        // With fewer than 10 items, disableOverScrollBounce is called and a
                        // functionType 1 item is added after updateList. It therefore sits at the
                        // end, even after a prepend.
                        if (res.getList().size() < 10) {
                            couponView.disableOverScrollBounce();
                            CouponListOfOrdinaryUsers temp = new CouponListOfOrdinaryUsers();
                            temp.setFunctionType(CouponListOfOrdinaryUsers.FUNCTION_TYPE_NO_MORE);
                            adapter.addItem(temp);
                        }
                    } else {
                        // An empty append (type 1) also ends the list with the no-more row. Empty
                        // results for types 0 and -1 add nothing.
                        if (loadType == 1) {
                            couponView.disableOverScrollBounce();
                            CouponListOfOrdinaryUsers temp = new CouponListOfOrdinaryUsers();
                            temp.setFunctionType(CouponListOfOrdinaryUsers.FUNCTION_TYPE_NO_MORE);
                            adapter.addItem(temp);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                couponView.showEmpty();
                couponView.setLoading(success);
                // The empty-state check counts every adapter item, including any no-more row added
                // in onSuccess.
                if (adapter.getItemCount() == 0) {
                    // When there are no items, success picks between the empty view and the
                    // footer.
                    if (success) {
                        couponView.setNoResultVisibility(View.VISIBLE);
                    } else {
                        couponView.setNetErrorVisibility(View.VISIBLE);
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
     * Gives 0 for type 0 or an empty adapter, the top row's ranking for -1, and the bottom row's
     * otherwise. With rows ranked 9, 6, 3, type 1 sends 3 and type -1 sends 9.
     */
    private long getRankingCursor(int loadType) {
        if (loadType == 0
                || adapter.getItemCount() == 0) {
            return 0;
        }
        if (loadType != -1) {
            return adapter.getItem(adapter.getItemCount() - 1).getRanking();
        } else {
            return adapter.getItem(0).getRanking();
        }
    }

    /**
     * Replaces on type 0 or an empty adapter. Otherwise it drops rows sharing a userCouponId with
     * the new page, then appends the page or, for -1, inserts it at the top and scrolls there.
     */
    private void updateList(int loadType, List<CouponListOfOrdinaryUsers> lists) {
        if (loadType == 0
                || adapter.getItemCount() == 0) {
            adapter.clear();
            adapter.addAll(lists);
        } else {
            // filter duplicate item in position [0-size()-1]
            for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                // Reverse order keeps unvisited indices stable across removals. Rows 4, 5, 6 and a
                // page 6, 7 become 4, 5, 6, 7 on append.
                for (CouponListOfOrdinaryUsers applicant : lists) {
                    if (adapter.getItem(i).getUserCouponId() == applicant.getUserCouponId()) {
                        adapter.removeItem(i);
                        break;
                    }
                }
            }

            if (loadType != -1) {
                adapter.addAll(lists);
            } else {
                adapter.insertItems(0, lists);
                // Scrolling to position 0 brings the inserted rows into view.
                couponView.scrollToPosition(0);
            }
        }
    }


}
