/*
 * Carries one integer, CurrentMoney, with a plain getter and setter.
 */
package net.evmedor.retrofit.bean.res;

public class CurrentMoneyBean {
    private int CurrentMoney;

    public int getCurrentMoney() {
        return CurrentMoney;
    }

    public void setCurrentMoney(int currentMoney) {
        CurrentMoney = currentMoney;
    }
}
