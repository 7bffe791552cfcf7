/*
 * Wraps one integer count, DynamicNum, with a getter and setter.
 */
package net.evmedor.retrofit.bean.res;

public class DynamicNum {
    private int DynamicNum;

    public int getDynamicNum() {
        return DynamicNum;
    }

    public void setDynamicNum(int dynamicNum) {
        DynamicNum = dynamicNum;
    }
}
