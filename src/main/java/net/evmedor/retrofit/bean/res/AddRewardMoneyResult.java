/*
 * Wraps a single integer CurrentMoney value, read and written through one plain getter and setter.
 */
package net.evmedor.retrofit.bean.res;

public class AddRewardMoneyResult {
    private int CurrentMoney;

    public int getCurrentMoney() {
        return CurrentMoney;
    }

    public void setCurrentMoney(int currentMoney) {
        CurrentMoney = currentMoney;
    }
}
