/*
 * Builds one request per pay-screen action and hands it, with the caller's callback, to the
 * inherited dataSource and view. Every request except the balance read is stamped with the
 * session's check code and user id at call time, so callers supply only the product, coupon or
 * amount. The buy calls differ only in request type and product field. Courses, albums and VIP
 * products carry a user coupon id, while resources carry the amount to pay instead.
 */
package app.model;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;
import callback.ResponseCallback;
import net.evmedor.retrofit.bean.req.BuyCourseReq;
import net.evmedor.retrofit.bean.req.BuyTopicResourceReq;
import net.evmedor.retrofit.bean.req.BuyVIPProductReq;
import net.evmedor.retrofit.bean.req.BuyVideoAlbumReq;
import net.evmedor.retrofit.bean.req.GetCouponListOfOrdinaryUsersReq;

/**
 * The pay screen's requests: the user's coupons for a kind of product, buying a course, an album,
 * a VIP product or a resource with the user's coins, and the user's latest balance.
 */
public class SearchResultAdapter extends BaseRetrofitPresenter {

    /**
     * The lifecycle transformer is handed to the base presenter, which supplies the dataSource and
     * view fields that each request below uses.
     */
    public SearchResultAdapter(Context context, LifecycleTransformer view) {
        super(context, view);
    }

    public void getCoupons(String productType, ResponseCallback callback) {
        GetCouponListOfOrdinaryUsersReq req = new GetCouponListOfOrdinaryUsersReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        // The product type is sent as the coupon type filter, so only coupons of that kind come
        // back.
        req.setCouponTypeIds(productType);
        // Asks for at most 100 coupons in a single call. No ranking or pull direction is set, so
        // there is no later page to fetch from here.
        req.setCount(100);
        dataSource.getCouponListOfOrdinaryUsers(req, callback, view);
    }

    public void buyCourse(int entryId, int userCouponId, ResponseCallback callback) {
        BuyCourseReq req = new BuyCourseReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setEntryId(entryId);
        // The coupon id is sent exactly as the caller passes it. The same holds for buyAlbum and
        // buyVip.
        req.setUserCouponId(userCouponId);
        dataSource.buyCourse(req, callback, view);
    }

    public void buyAlbum(int albumsId, int userCouponId, ResponseCallback callback) {
        BuyVideoAlbumReq req = new BuyVideoAlbumReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setAlbumsId(albumsId);
        req.setUserCouponId(userCouponId);
        dataSource.buyVideoAlbum(req, callback, view);
    }

    public void buyVip(int vipTypeId, int userCouponId, ResponseCallback callback) {
        BuyVIPProductReq req = new BuyVIPProductReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setVipTypeId(vipTypeId);
        req.setUserCouponId(userCouponId);
        dataSource.buyVipProduct(req, callback, view);
    }

    public void buyResource(int productId, int payMoney, ResponseCallback callback) {
        BuyTopicResourceReq req = new BuyTopicResourceReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setProductId(productId);
        // Resources are paid with an amount rather than a coupon. payMoney is an int, so the
        // caller must already have computed it in whole units.
        req.setPayMoney(payMoney);
        dataSource.buyTopicResource(req, callback, view);
    }

    public void getLatestUserData(ResponseCallback callback) {
        // Unlike the other calls, the balance read passes the check code and user id as plain
        // arguments rather than in a request object.
        dataSource.getLatestUserData(UserSession.getInstance().getCheckCode(), UserSession.getInstance().getUserId(), callback, view);
    }
}
