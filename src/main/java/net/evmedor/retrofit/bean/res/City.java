/*
 * Names a city by id and name together with its province's name and id. The province is held as
 * plain values rather than a reference to another object, so changes to a province elsewhere do
 * not show here.
 */
package net.evmedor.retrofit.bean.res;

public class City {

    private int CityId;
    private String CityName;

    private String Province;
    private int ProvinceId;

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public int getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(int provinceId) {
        ProvinceId = provinceId;
    }
}
