package net.evmedor.retrofit.bean.res;

public class Total {
    private int Total;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }
}
