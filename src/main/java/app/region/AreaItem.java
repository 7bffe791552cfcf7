/*
 * Copies an area record's id and name into a picker entry whose display text is that name.
 */
package app.region;

import disposable.PickerItem;

import net.evmedor.retrofit.bean.res.CGWArea;

public class AreaItem extends CGWArea implements PickerItem {

    public AreaItem(CGWArea data) {
        super();
        this.AreaId = data.getAreaId();
        this.Area = data.getArea();
    }

    @Override
    public String text() {
        return Area;
    }

}
