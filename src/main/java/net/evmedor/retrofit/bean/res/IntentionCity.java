/*
 * Pairs a city with its province as two plain strings, each null until set.
 */
package net.evmedor.retrofit.bean.res;

public class IntentionCity {

    private String City;
    private String Province;

    public String getCity() {
        return City;
    }

    public String getProvince() {
        return Province;
    }

    public void setCity(String city) {
        this.City = city;
    }

    public void setProvince(String province) {
        this.Province = province;
    }
}
