/*
 * Drives a VIP center list screen by filling one mixed-type adapter. initAdapter places the user
 * card at row 0, and onPrepare then fetches VIP products and appends coupon, welfare, free-course
 * and album rows in a fixed order. Album pages are requested after the ranking of the last album
 * held. Main-thread bus events react to purchases, coupon exchanges and gift card sends, either
 * editing rows in place or reloading the cards. initAdapter must run before onPrepare or any bus
 * event, since those paths use adapter directly, and it passes whatever sku values onNewIntent has
 * set by then.
 */
package app.vip.presenter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.annotation.Subscribe;
import app.common.CommonActions;
import app.session.UserSession;
import app.util.ListUtils;
import app.util.ObjectCache;
import app.vip.VipService;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.view.classroom_video.view.LearnPathActivity;

import coupon.CouponBundle;
import coupon.CourseListData;
import coupon.VipCouponData;

import event.CouponExchangeEvent;

import json.JsonUtils;

import vip.VipAdapter;

import java.util.ArrayList;
import java.util.List;

import contract.VipCenterView;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CouponListOfOrdinaryUsers;
import net.evmedor.retrofit.bean.res.CourseData;
import net.evmedor.retrofit.bean.res.LatestUserData;
import net.evmedor.retrofit.bean.res.PresentCoupon;
import net.evmedor.retrofit.bean.res.VIPProductsInfo;
import net.evmedor.retrofit.bean.res.VideoAlbumsBrief;

import callback.ResponseCallback;

public class VipCenterPresenter extends FragmentPresenter {
    private final VipCenterView vipCenterView;
    private final VipService courseModel;
    /**
     * Holds String markers ("TYPE_CARD_INFO", "learnPathTitle", welfare types), VipCouponData,
     * CouponBundle, CourseListData and VideoAlbumsBrief rows side by side; stays null until
     * initAdapter.
     */
    private VipAdapter adapter;
    /**
     * Mirrors the album rows appended so far; its last ranking is the paging cursor, and it
     * outlives card reloads so albums can be re-appended without a request.
     */
    private final List<VideoAlbumsBrief> albumList;
    private String skuType;
    private int skuId;
    /**
     * Set at construction and only ever flipped to true again in onResumed; nothing here sets it
     * back to false.
     */
    private boolean isLoggedIn; //登录
    private boolean isVip;
    /**
     * Drops free-course requests while one is in flight; cleared when the request finishes.
     */
    private boolean isLoadingCourses;
    /**
     * Last free-course list shown, reused when a course event carries id 0.
     */
    private List<CourseData> courseList;

    public VipCenterPresenter(VipCenterView vipCenterView) {
        super(vipCenterView);
        this.vipCenterView = vipCenterView;
        courseModel = new VipService(context, vipCenterView.bindToLifecycle());

        // Registering lets the @Subscribe methods receive bus events; onDestroyed unregisters.
        AppDataManager.getInstance().register(this);
        isLoggedIn = UserSession.getInstance().getUser() != null;
        if (isLoggedIn) {
            // A VIP state of 0 means not VIP; every other value counts as VIP.
            isVip = UserSession.getInstance().getUser().getCurrentVIPState() != 0;
        }

        albumList = new ArrayList<>();
    }

    //请求用户信息 当前VIP状态
    private void requestUserInfo() {
        if (UserSession.getInstance().getUser() == null)
            return;

        courseModel.getVipBrief(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    LatestUserData latestUserData = JsonUtils.fromJson(response.getData(), LatestUserData.class);
                    if (latestUserData != null) {
                        // The user can log out while the request is in flight, so the session is
                        // checked again before refreshing.
                        if (UserSession.getInstance().getUser() == null) {
                            return;
                        }
                        // Updates the in-memory user first so the cached JSON and the redrawn card
                        // at row 0 both reflect the new VIP data.
                        UserSession.getInstance().getUser().refresh(latestUserData);
                        // 刷新用户信息
                        ObjectCache.putCachedObject(context, "userInfo", JsonUtils.toJson(UserSession.getInstance().getUser()));

                        adapter.notifyItemChanged(0, "refresh");
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        });
    }

    private long getLastRanking() {
        if (ListUtils.isEmpty(albumList)) {
            // With no albums yet, the first page is requested with ranking 0.
            return 0;
        }
        return albumList.get(albumList.size() - 1).getRanking();
    }

    /**
     * Replaces the courses of an existing CourseListData row and redraws it; otherwise inserts a
     * new row just before the "learnPathTitle" marker, or at the end when neither is found.
     * Example: items [card, coupons, learnPathTitle, album] give index 2, so the course row lands
     * at 2 and the title moves to 3.
     */
    private void updateFreeCourses(List<CourseData> data) {
        // VIP放出课程发生变更时进行更新
        boolean bAddNew = true;
        // Cached so a later event with id 0 can redraw without a request.
        courseList = data;
        int index = adapter.getItems().size();
        for (Object item : adapter.getItems()) {
            if (item instanceof CourseListData) {
                ((CourseListData) item).setCourses(data);
                adapter.notifyItemChanged(adapter.getItems().indexOf(item), "refresh");
                bAddNew = false;
                break;
            } else if ("learnPathTitle".equals(item)) {
                index = adapter.getItems().indexOf(item);
                break;
            }
        }

        if (bAddNew) {
            CourseListData listData = new CourseListData();
            listData.setCourses(data);
            adapter.insertItem(index, listData);
        }
    }

    // 认知路径专辑
    private void appendAlbums(List<VideoAlbumsBrief> dataList) {
        // Walks backward over the trailing album rows, stopping at the title marker (so no new
        // title is needed) or at the first non-album row. Any trailing album whose id appears in
        // dataList is removed from both the adapter and albumList, so the incoming copy replaces
        // it instead of duplicating it.
        boolean needTitle = true;
        int itemCount = adapter.getItemCount();
        for (int i = itemCount - 1; i >= 0; i--) {
            if (adapter.getItem(i) instanceof String && adapter.getItem(i).equals("learnPathTitle")) {
                needTitle = false;
                break;
            }
            if (adapter.getItem(i) instanceof VideoAlbumsBrief) {
                VideoAlbumsBrief albumsBrief = (VideoAlbumsBrief) adapter.getItem(i);
                for (VideoAlbumsBrief item : dataList) {
                    // 去掉重复的item
                    if (albumsBrief.getAlbumsId() == item.getAlbumsId()) {
                        // Removing index i while counting down leaves the lower indices that are
                        // still to be visited unchanged.
                        adapter.removeItem(i);
                        if (ListUtils.isNotEmpty(albumList)) {
                            albumList.remove(albumsBrief);
                        }
                        break;
                    }
                }
            } else {
                // 不是VideoAlbumsBrief的item前面不应该有没加载完的VideoAlbumsBrief
                break;
            }
        }
        if (needTitle) {
            adapter.addItem("learnPathTitle");
        }
        adapter.addAll(new ArrayList<>(dataList));
        albumList.addAll(dataList);
    }

    private void onAdapterItemClick(View view, int position) {
        // Taps are throttled under the "VipRootAdapter" key; only album rows react, opening the
        // learn path for that album id.
        if (requestGuard.isFastClick("VipRootAdapter")) {
            return;
        }
        Object object = adapter.getItem(position);
        if (object instanceof VideoAlbumsBrief) {
            VideoAlbumsBrief data = (VideoAlbumsBrief) object;
            LearnPathActivity.start(context, data.getAlbumsId());
        }
    }

    // 购买成功刷新卡片
    private void refreshVipCards() {
        if (adapter != null && adapter.getItemCount() > 0) {
            // 移除购买前的VIP卡片信息
            if (adapter.getItemCount() > 1) {
                // Keeps the user card at row 0 and drops the rows loaded before the purchase;
                // onPrepare then rebuilds them.
                adapter.removeFrom(1);
            }
            // 移除后加入判断会员状态后需要展示的卡片
            adapter.notifyItemChanged(0, "refresh");
        }
        // Runs even when the adapter is empty or null, so the cards are always requested again.
        onPrepare();
    }

    public void initAdapter(RecyclerView recyclerView) {
        adapter = new VipAdapter(context);
        adapter.setSku(skuType, skuId);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((v, pos) -> onAdapterItemClick(v, pos));
        // 用户中心
        adapter.addItem("TYPE_CARD_INFO");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        skuType = intent.getStringExtra("skuType");
        // A missing extra becomes an empty string; a missing skuId becomes 0.
        skuType = skuType == null ? "" : skuType;
        skuId = intent.getIntExtra("skuId", 0);
    }

    // VIP购买成功
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("buy_success_vip"))
    public void buySuccess(Object o) {
        // The dialog code is chosen from the state before isVip is updated: state 2 gives 2,
        // otherwise a user who was already VIP gives 1, and anyone else gives 0. This expects a
        // logged-in user.
        if (UserSession.getInstance().getUser().getCurrentVIPState() == 2) {
            vipCenterView.showErrorDialog(2);
        } else if (isVip) {
            vipCenterView.showErrorDialog(1);
        } else {
            vipCenterView.showErrorDialog(0);
        }
        isVip = true;
        requestUserInfo();
        refreshVipCards();
    }

    // 优惠券兑换成功
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("coupon_exchange_success"))
    public void couponExchangeSuccess(CouponExchangeEvent event) {
        // Only bundles whose total is 1 are searched. The first coupon with a matching id is
        // removed, and the return that follows stops the for-each from going on over the modified
        // list; a bundle left empty loses its row.
        for (Object item : adapter.getItems()) {
            if (item instanceof CouponBundle) {
                CouponBundle couponBundle = (CouponBundle) item;
                if (couponBundle.getTotal() == 1) {
                    // 删除抵用券优惠券
                    for (CouponListOfOrdinaryUsers coupon : couponBundle.getCoupons()) {
                        if (coupon.getUserCouponId() == event.getUserCouponId()) {
                            couponBundle.getCoupons().remove(coupon);
                            if (couponBundle.getCoupons().size() == 0) {
                                adapter.removeItem(item);
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyed() {
        if (adapter != null) {
            // The adapters are released first; an exception from unregister is swallowed so
            // super.onDestroyed still runs.
            adapter.releaseAdapters();
        }
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        super.onDestroyed();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("vip_change_course"))
    public void getVIPFreeCourse(Long courseId) {
        // Id 0 with a cached list redraws from the cache without a request; loadVipCards uses this
        // path on reloads.
        if (ListUtils.isNotEmpty(courseList) && courseId == 0) {
            updateFreeCourses(courseList);
            return;
        }
        if (isLoadingCourses) {
            return;
        }
        isLoadingCourses = true;
        courseModel.getVipFreeCourses(courseId, new ResponseCallback() {

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<CourseData> data = JsonUtils.fromJsonList(response.getData(), new TypeToken<List<CourseData>>() {
                    });

                    // An empty or unparsable response leaves the existing course row untouched.
                    if (ListUtils.isNotEmpty(data)) {
                        updateFreeCourses(data);
                    }
                }
            }

            @Override
            public void onFinish() {
                isLoadingCourses = false;
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onComplete() {
                // Both onComplete and onFinish clear the loading flag.
                this.onFinish();
            }
        });
    }

    @Override
    public void onResumed() {
        if (adapter != null) {
            // Lets the user card pick up session changes on every resume.
            adapter.refreshUser();
        }

        // Only the change from logged out to logged in is handled here; the cards are then rebuilt
        // for the new VIP state.
        if (!isLoggedIn) {
            isLoggedIn = UserSession.getInstance().getUser() != null;
            if (isLoggedIn) {
                isVip = UserSession.getInstance().getUser().getCurrentVIPState() != 0;
                refreshVipCards();
            }
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("vip_send_gift_card_success"))
    public void sendGiftCardSuccess(Integer userCouponId) {
        for (Object item : adapter.getItems()) {
            if (item instanceof CouponBundle) {
                CouponBundle couponBundle = (CouponBundle) item;
                // Same removal as in couponExchangeSuccess, but only for bundles whose total is 2.
                if (couponBundle.getTotal() == 2) {
                    // 赠送礼品卡的优惠券
                    for (CouponListOfOrdinaryUsers coupon : couponBundle.getCoupons()) {
                        if (coupon.getUserCouponId() == userCouponId) {
                            couponBundle.getCoupons().remove(coupon);
                            if (couponBundle.getCoupons().size() == 0) {
                                adapter.removeItem(item);
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    // 加载顶部刷新
    private void loadVipCards() {
        // Appends rows in this order: the product/coupon row unless a logged-in user has state 2,
        // then cash coupons, lifelong welfare unless state 1, welfare, then card and group
        // coupons. Present coupons are routed into the three bundles by distribute way 32, 64 or
        // 128; other ways are ignored, and a later group with the same way overwrites an earlier
        // one. Free courses and albums are loaded after any accepted response, even when the
        // parsed info is null.
        courseModel.getVipProducts(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    VIPProductsInfo vipProductsInfo = JsonUtils.fromJson(response.getData(), VIPProductsInfo.class);
                    if (vipProductsInfo != null) {
                        if (!isLoggedIn || UserSession.getInstance().getUser().getCurrentVIPState() != 2) {
                            VipCouponData vipCouponData = new VipCouponData();
                            vipCouponData.setVipProducts(vipProductsInfo.getProducts());
                            vipCouponData.setCouponList(vipProductsInfo.getVIPUserCoupons());
                            adapter.addItem(vipCouponData);
                        }

                        CouponBundle cashCoupon = new CouponBundle(0);
                        CouponBundle cardCoupon = new CouponBundle(1);
                        CouponBundle groupCoupon = new CouponBundle(2);
                        if (ListUtils.isNotEmpty(vipProductsInfo.getPresentCoupons())) {
                            for (PresentCoupon presentCoupon : vipProductsInfo.getPresentCoupons()) {
                                switch (presentCoupon.getDistributeWay()) {
                                    case 32:
                                        cashCoupon.setCoupons(presentCoupon.getCoupons());
                                        break;
                                    case 64:
                                        cardCoupon.setCoupons(presentCoupon.getCoupons());
                                        break;
                                    case 128:
                                        groupCoupon.setCoupons(presentCoupon.getCoupons());
                                        break;
                                }
                            }
                        }
                        if (ListUtils.isNotEmpty(cashCoupon.getCoupons())) {
                            adapter.addItem(cashCoupon);
                        }

                        if (!isLoggedIn || UserSession.getInstance().getUser().getCurrentVIPState() != 1) {
                            adapter.addItem("TYPE_LIFELONG_WELFARE");
                        }

                        // 会员福利
                        adapter.addItem("TYPE_WELFARE");

                        if (ListUtils.isNotEmpty(cardCoupon.getCoupons())) {
                            adapter.addItem(cardCoupon);
                        }
                        if (ListUtils.isNotEmpty(groupCoupon.getCoupons())) {
                            adapter.addItem(groupCoupon);
                        }
                    }
                    getVIPFreeCourse(0L);
                    if (ListUtils.isNotEmpty(albumList)) {
                        List<VideoAlbumsBrief> cachedAlbums = new ArrayList<>(albumList);
                        // Cleared first because appendAlbums adds the same albums back into
                        // albumList; otherwise each of them would be held twice.
                        albumList.clear();
                        appendAlbums(cachedAlbums);
                    } else {
                        loadAlbums();
                    }
                }
            }

            @Override
            public void onFinish() {
                if (!success) {
                    // A request that did not succeed leaves the network error view visible;
                    // loading is hidden either way.
                    vipCenterView.showNetErrorVisibility(View.VISIBLE);
                }
                vipCenterView.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }

            @Override
            public void onStart() {
                vipCenterView.showLoading();
            }
        });
    }

    // 加载vip专辑
    public void loadAlbums() {
        // Requests the page after the last held ranking. An empty page turns refreshing off, and
        // onLoadMore is signalled whether or not the request succeeded.
        courseModel.getRecommendAlbums(getLastRanking(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<VideoAlbumsBrief> data = JsonUtils.fromJsonList(response.getData(), new TypeToken<List<VideoAlbumsBrief>>() {
                    });
                    if (ListUtils.isNotEmpty(data)) {
                        appendAlbums(data);
                    } else {
                        vipCenterView.setRefreshEnabled(false);
                    }
                }
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onFinish() {
                vipCenterView.hideLoading();
                vipCenterView.onLoadMore();
            }
        });
    }

    @Override
    public void onPrepare() {
        loadVipCards();
    }
}
