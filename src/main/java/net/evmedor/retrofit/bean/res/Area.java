/*
 * Holds one area's id and name, linked to its city only through the integer CityId.
 */
package net.evmedor.retrofit.bean.res;

public class Area  {
    /**
     * AreaId : 0
     * Name : string
     * CityId : 0
     */

    private int AreaId;
    private String Name;
    /**
     * Zero until set, so an unset CityId cannot be told apart from a real id of 0.
     */
    private int CityId;

    public int getAreaId() {
        return AreaId;
    }

    public int getCityId() {
        return CityId;
    }

    public String getName() {
        return Name;
    }

    public void setAreaId(int areaId) {
        AreaId = areaId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public void setName(String name) {
        Name = name;
    }
}
