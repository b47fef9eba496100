/*
 * Holds a party size chosen from a checkbox group and reports itself as a preference item of type
 * 1.
 */
package com.zomato.android.book.checkavailability.diningpref.preference;

import com.zomato.ui.android.nitro.checkboxgroup.CheckboxGroupData;

public class PartySizePreference extends CheckboxGroupData implements PreferenceItem {

    private int partySize;

    public int getPartySize() {
        return partySize;
    }

    public void setPartySize(int partySize) {
        this.partySize = partySize;
    }

    @Override
    public int getType() {
        // Always returns the constant 1, whatever party size is stored.
        return 1;
    }
}
