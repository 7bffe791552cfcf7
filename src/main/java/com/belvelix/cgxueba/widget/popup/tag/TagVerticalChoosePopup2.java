/*
 * Declares a BasePopup subclass whose only member, a protected constructor, passes null to the
 * base constructor.
 */
package com.belvelix.cgxueba.widget.popup.tag;

import app.popup.BasePopup;

public class TagVerticalChoosePopup2
        extends BasePopup {

    /*
     * ======================== Lifecycle & Initialization ========================
     */

    protected TagVerticalChoosePopup2() {
        super(null);
    }
}
