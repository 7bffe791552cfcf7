/*
 * Holds the fields shared by VIP products: price, name, type id and duration in months, each a
 * plain value with a getter and setter. VIPProduct builds on it with discount and coupon data.
 */
package net.evmedor.retrofit.bean.res;

/**
 * VIP产品基本信息
 */
public class VIPProductBase {

    /**
     * 价格
     */
    private float RMBPrice;

    /**
     * 价格
     */
    public float getRMBPrice() {
        // The price is a float, so decimal prices such as 9.9 are held only approximately. Compare
        // them with a tolerance rather than ==.
        return RMBPrice;
    }

    /**
     * 价格
     */
    public void setRMBPrice(float value) {
        RMBPrice = value;
    }

    //=====================================================================================

    /**
     * 名称
     */
    private String VIPName;

    /**
     * 名称
     */
    public String getVIPName() {
        return VIPName;
    }

    /**
     * 名称
     */
    public void setVIPName(String value) {
        VIPName = value;
    }

    //=====================================================================================

    /**
     * VIP编号
     */
    private int VIPTypeId;

    /**
     * VIP编号
     */
    public int getVIPTypeId() {
        return VIPTypeId;
    }

    /**
     * VIP编号
     */
    public void setVIPTypeId(int value) {
        VIPTypeId = value;
    }

    //=====================================================================================

    /**
     * 持续个月
     */
    private int ValueMonth;

    /**
     * 持续个月
     */
    public int getValueMonth() {
        // A count of months as an int; the class does not turn it into a date or period.
        return ValueMonth;
    }

    /**
     * 持续个月
     */
    public void setValueMonth(int value) {
        ValueMonth = value;
    }
}
