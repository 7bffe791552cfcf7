/*
 * Describes one gift in a check-in reward list: its day, name, type, value, receive state and the
 * id of the user's gift record. All six fields are plain values with matching getters and setters
 * and no logic between them.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 活动日补签有礼的签到礼品信息
 */
public class UserVoteGift {

    /**
     * 已签到的天数（第几天）
     */
    private int Day;

    /**
     * 礼品的名称
     */
    private String GiftName;

    /**
     * 签到的状态
     */
    private byte ReciveState;

    /**
     * 礼品
     * 的类型
     */
    private byte Type;

    /**
     * 签到的自增Id
     */
    private int UserGiftId;

    /**
     * 赠送
     * 的点赞数/当前赠送云币数
     */
    private int Value;

    /**
     * 已签到的天数（第几天）
     */
    public int getDay() {
        return Day;
    }

    public void setDay(int day) {
        Day = day;
    }

    /**
     * 礼品的名称
     */
    public String getGiftName() {
        return GiftName;
    }

    public void setGiftName(String giftName) {
        GiftName = giftName;
    }

    /**
     * 签到的状态
     */
    public byte getReciveState() {
        // State and type are bytes, so their codes must fit in -128..127. This class defines no
        // meaning for those codes.
        return ReciveState;
    }

    public void setReciveState(byte reciveState) {
        ReciveState = reciveState;
    }

    /**
     * 礼品
     * 的类型
     */
    public byte getType() {
        return Type;
    }

    public void setType(byte type) {
        Type = type;
    }

    /**
     * 签到的自增Id
     */
    public int getUserGiftId() {
        return UserGiftId;
    }

    public void setUserGiftId(int userGiftId) {
        UserGiftId = userGiftId;
    }

    /**
     * 赠送
     * 的点赞数/当前赠送云币数
     */
    public int getValue() {
        // The unit of Value depends on the kind of gift, as the field comment says, and the class
        // applies no conversion.
        return Value;
    }

    public void setValue(int value) {
        Value = value;
    }
}
