/*
 * Links one City to its list of Area entries. The field City shares its type's name, and Java
 * resolves each use by context.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class CityRelationArea {

    private List<Area> Areas;
    private City City;

    public List<Area> getAreas() {
        return Areas;
    }

    public void setAreas(List<Area> areas) {
        Areas = areas;
    }

    public City getCity() {
        return City;
    }

    public void setCity(City city) {
        City = city;
    }
}
