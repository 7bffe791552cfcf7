/*
 * Wraps a single Fee value kept as a string, not as a number.
 */
package net.evmedor.retrofit.bean.res;

public class Fee {
    private String Fee;

    public String getFee() {
        return Fee;
    }

    public void setFee(String fee) {
        Fee = fee;
    }
}
