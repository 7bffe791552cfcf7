/*
 * Records one payment: its creation time, its amount and the date the money was received. The
 * dates are kept as Strings and the amount as a float.
 */
package net.evmedor.retrofit.bean.res;

public class PaymentInfo {
    private String CreateTime;
    /**
     * Money is a float and has no rounding or currency handling.
     */
    private float Money;
    private String ReciveMoneyDate;
//<editor-fold desc="getters">

    public String getCreateTime() {
        return CreateTime;
    }

    public float getMoney() {
        return Money;
    }

    public String getReciveMoneyDate() {
        return ReciveMoneyDate;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setMoney(float money) {
        Money = money;
    }

    public void setReciveMoneyDate(String reciveMoneyDate) {
        ReciveMoneyDate = reciveMoneyDate;
    }
    
//</editor-fold>
}
