/*
 * Pairs an area name with its numeric id. The fields are protected, so subclasses and classes in
 * this package can reach them directly.
 */
package net.evmedor.retrofit.bean.res;

public class CGWArea {

    protected String Area;
    protected int AreaId;

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public int getAreaId() {
        return AreaId;
    }

    public void setAreaId(int areaId) {
        AreaId = areaId;
    }
}
