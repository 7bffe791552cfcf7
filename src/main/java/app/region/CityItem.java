/*
 * Copies a city record's name, id and area list into a picker entry whose display text is the city
 * name.
 */
package app.region;

import disposable.PickerItem;

import net.evmedor.retrofit.bean.res.CGWCity;

public class CityItem extends CGWCity implements PickerItem {

    public CityItem(CGWCity data) {
        super();
        this.City = data.getCity();
        this.CityId = data.getCityId();
        this.Areas = data.getAreas();
    }

    @Override
    public String text() {
        return City;
    }

}
