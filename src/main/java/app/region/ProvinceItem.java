/*
 * Copies a province record's name, id and city list into a picker entry whose display text is the
 * province name.
 */
package app.region;

import disposable.PickerItem;

import net.evmedor.retrofit.bean.res.CGWProvince;

public class ProvinceItem extends CGWProvince implements PickerItem {

    public ProvinceItem(CGWProvince data) {
        super();
        this.Province = data.getProvince();
        this.Citys = data.getCitys();
        this.ProvinceId = data.getProvinceId();
    }

    @Override
    public String text() {
        return Province;
    }

}
