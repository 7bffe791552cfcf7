/*
 * Holds a city's name and id with the list of CGWArea entries beneath it, forming the middle level
 * between CGWProvince and CGWArea.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class CGWCity {

    protected List<CGWArea> Areas;
    protected String City;
    protected int CityId;

    public List<CGWArea> getAreas() {
        return Areas;
    }

    public void setAreas(List<CGWArea> areas) {
        Areas = areas;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }
}
