/*
 * Holds the fields shared by coupon list entries: coupon id, type code, name, value, image path,
 * precondition and ranking, plus constants for type codes and units. It is Serializable, so
 * subclasses such as CouponAdvertisement and CouponListOfAuthorized are serializable too; every
 * field those two subclasses add is a primitive or a String. Only the image getter changes its
 * value, resolving it through ApiClient.resolveImageUrl.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

import apiconfig.ApiClient;

public class CouponListBase implements Serializable{

    /**
     * The coupon type codes are small integers, 1 to 7 and 15, all below 16. The unit and use
     * constants below are single powers of two, from 1<<16 up to 1<<26, so none of their bits
     * overlap a type code or each other.
     */
    public static final int TYPE_VIP_EXPERIENCE = 1;            // 会员体验券
    public static final int TYPE_CLASSROOM_VIDEO_DISCOUNT = 3;  // 视频类课包折扣券
    public static final int TYPE_OFF_LINE_CLASSROOM_DISCOUNT = 4;// 线下课堂折扣券
    public static final int TYPE_ON_LINE_CLASSROOM_DISCOUNT = 5; // 线上课堂折扣券
    public static final int TYPE_OPEN_VIP_DISCOUNT = 6;         // 开通VIP折扣券
    public static final int TYPE_COIN_EXCHANGE = 2;             // 学币兑换券
    public static final int TYPE_UNIT_DAY = 65536;              // 以天为单位
    public static final int TYPE_UNIT_COIN = 131072;            // 虚拟货币单位
    public static final int TYPE_UNIT_RMB = 262144;             // 人民币单位
    /**
     * Carries the same trailing note as TYPE_FOREVER_VIP, but the two differ: 7 sits among the
     * type codes, while 524288 is one of the unit bits.
     */
    public static final int TYPE_UNIT_FOREVER = 524288;         // 永久vip
    public static final int TYPE_FOREVER_VIP = 7;               // 永久vip
    public static final int TYPE_CHECK = 15;                    // 课堂排课兑换券
    public static final int TYPE_USE_QR = 16777216;                 //扫码类型
    public static final int TYPE_USE_IMM = 33554432;                //即时类型
    public static final int TYPE_USE_PAY = 67108864;                // 支付类型


    private int CouponId;
    private int Type;            // 优惠券类型
    private String CouponName;
    private int Value;//优惠券面值或折扣率,即优惠券实际面值金额/券人民币卖出价钱, 例如 20(表示20折,有效数字2-10之间) 10(优惠券面值10人民币)
    private String ImageUrl;
    private int PreconditionValue; //使用条件 0则无使用限制，不为0则为使用的先决条件，大于等于条件才可用例如满30元可用，配置PreconditionValue30
    private long Ranking;//class、SQL优惠券排序用字段


    public int getCouponId() {
        return CouponId;
    }

    public String getCouponName() {
        return CouponName;
    }


    public String getImageUrl() {
        return ApiClient.resolveImageUrl(ImageUrl);
    }

    public int getPreconditionValue() {
        return PreconditionValue;
    }

    public long getRanking() {
        return Ranking;
    }

    public int getType() {
        return Type;
    }

    public int getValue() {
        return Value;
    }

    public void setCouponId(int CouponId) {
        this.CouponId = CouponId;
    }

    public void setCouponName(String CouponName) {
        this.CouponName = CouponName;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setPreconditionValue(int PreconditionValue) {
        this.PreconditionValue = PreconditionValue;
    }

    public void setRanking(long Ranking) {
        this.Ranking = Ranking;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public void setValue(int Value) {
        this.Value = Value;
    }
}
