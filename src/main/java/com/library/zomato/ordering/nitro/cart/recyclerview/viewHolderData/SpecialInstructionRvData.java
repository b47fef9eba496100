package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import com.zomato.ui.android.sexyadapter.AdapterItem;

/**
 * Cart row of the special instructions link: the title shown while no instruction is written, and
 * the instruction text once there is one.
 */
public class SpecialInstructionRvData extends AdapterItem {

    private String title;
    /**
     * Stored as given, with no trimming and no null check; a blank string is kept as it is.
     */
    private String specialIntruction;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpecialIntruction() {
        return specialIntruction;
    }

    public void setSpecialIntruction(String specialIntruction) {
        this.specialIntruction = specialIntruction;
    }
}
