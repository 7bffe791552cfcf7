/*
 * Picker entry whose text is a label set through a chainable setter; the text stays null until the
 * label is set.
 */
package app.region;

import disposable.PickerItem;

public class SimpleLabelItem implements PickerItem {
    private String label;


    @Override
    public String text() {
        return label;
    }

    public SimpleLabelItem setLabel(String label) {
        this.label = label;
        return this;
    }
}
