/*
 * Text-only customisation header reused on the combo list, reporting item type 6 instead of its
 * parent's type.
 */
package com.library.zomato.ordering.nitro.combo.recyclerview.data;

import com.library.zomato.ordering.order.menucustomization.items.CustomizationHeader;

public class ComboTextHeader extends CustomizationHeader {
    public ComboTextHeader(String headerText) {
        super(headerText);
    }

    @Override
    public int getType() {
        return 6;
    }
}
