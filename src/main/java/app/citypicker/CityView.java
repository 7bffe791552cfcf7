/*
 * Declares the callbacks a city-picking page receives: the province list with located city and
 * last position, a location picker, dialog dismissal and messages.
 */
package app.citypicker;

import app.base.PageView;

import java.util.List;

import net.evmedor.retrofit.bean.res.ProvinceContainCities;

public interface CityView extends PageView {
    void showProvinces(List<ProvinceContainCities> list, String locatedCity, String lastPosition);

    void showLocationPicker();

    void dismissSexDialog();

    void showMessage(String msg);
}
