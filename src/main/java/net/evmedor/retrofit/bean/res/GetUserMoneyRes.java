/*
 * A user's balance: StudyMoney as an integer, RMB as a float and an integer MoneyRate. The class
 * does no conversion between them.
 */
package net.evmedor.retrofit.bean.res;

public class GetUserMoneyRes {
    private int StudyMoney;
    private float RMB;
    private int MoneyRate;

    public int getMoneyRate() {
        return MoneyRate;
    }

    public float getRMB() {
        return RMB;
    }

    public int getStudyMoney() {
        return StudyMoney;
    }

    public void setMoneyRate(int moneyRate) {
        MoneyRate = moneyRate;
    }

    /**
     * this. is needed because the parameter has the same name as the field.
     */
    public void setRMB(float RMB) {
        this.RMB = RMB;
    }

    public void setStudyMoney(int studyMoney) {
        StudyMoney = studyMoney;
    }
}
