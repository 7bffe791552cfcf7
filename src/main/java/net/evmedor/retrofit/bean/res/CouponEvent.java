/*
 * Carries a coupon event: its image path, resolved through ApiClient.resolveImageUrl on each read,
 * and the list of UserCouponEvent entries offered in it. The setters store their arguments
 * unchanged, so the raw path stays in the field.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

import apiconfig.ApiClient;

public class CouponEvent {

    /**
     * EventImageUrl :
     * UserCouponEvents : [{"CouponId":2,"CouponName":"会员体验券","CouponNo":"1","EndDay":"2016-04-06","ImageUrl":"/upload/coupon/cy-2.png","PreconditionValue":0,"StartDay":"2016-04-04","UserCouponEventId":50,"UserId":0,"UserName":"","Value":5}]
     */

    private String EventImageUrl;
    /**
     * CouponId : 2
     * CouponName : 会员体验券
     * CouponNo : 1
     * EndDay : 2016-04-06
     * ImageUrl : /upload/coupon/cy-2.png
     * PreconditionValue : 0
     * StartDay : 2016-04-04
     * UserCouponEventId : 50
     * UserId : 0
     * UserName :
     * Value : 5
     */

    private List<UserCouponEvent> UserCouponEvents;

    public String getEventImageUrl() {
        return ApiClient.resolveImageUrl(EventImageUrl);
    }

    /**
     * Returns the stored list itself, not a copy; it is null until assigned, so callers should
     * check before iterating.
     */
    public List<UserCouponEvent> getUserCouponEvents() {
        return UserCouponEvents;
    }

    public void setEventImageUrl(String EventImageUrl) {
        this.EventImageUrl = EventImageUrl;
    }

    public void setUserCouponEvents(List<UserCouponEvent> UserCouponEvents) {
        this.UserCouponEvents = UserCouponEvents;
    }


}
