/*
 * Describes one consumption record: business type, change time as a string, money type, pay type
 * and an amount, all stored as given and read and written through plain accessors.
 */
package net.evmedor.retrofit.bean.res;

public class ConsumRecord {

    private int BizType;
    private String ChangeTime;
    private int MoneyType;  //学币的类型
    private int PayType;    //支付类型
    /**
     * Held as a float, so fractional amounts are kept, but decimal values such as 0.1 are only
     * approximated.
     */
    private float StudyMoney;   //对用学币的类型

    public int getBizType() {
        return BizType;
    }

    public void setBizType(int bizType) {
        this.BizType = bizType;
    }

    public String getChangeTime() {
        return ChangeTime;
    }

    public void setChangeTime(String changeTime) {
        this.ChangeTime = changeTime;
    }

    public int getMoneyType() {
        return MoneyType;
    }

    public void setMoneyType(int moneyType) {
        this.MoneyType = moneyType;
    }

    public int getPayType() {
        return PayType;
    }

    public void setPayType(int payType) {
        this.PayType = payType;
    }

    public float getStudyMoney() {
        return StudyMoney;
    }

    public void setStudyMoney(float studyMoney) {
        this.StudyMoney = studyMoney;
    }
}
