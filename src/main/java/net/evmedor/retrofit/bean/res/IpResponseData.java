package net.evmedor.retrofit.bean.res;

/**
 * Where the account was signed in from, as the push socket tells a device it has logged out.
 */
public class IpResponseData {
    private String Region;
    private String City;

    public String getRegion() {
        return Region;
    }

    public String getCity() {
        return City;
    }
}
