/*
 * Holds the title, optional icon-font string and apply-popup object for one promo row. Both
 * constructors tag the item with the same type value 37. Only getters exist, so the values are
 * fixed once the item is built.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import com.library.zomato.ordering.data.PromoCodeDetails;
import com.zomato.ui.android.sexyadapter.AdapterItem;

public class PromoDisabledRVData extends AdapterItem {

    private String title;
    private String leftIconfont;
    private PromoCodeDetails.ApplyPopupObject applyPopupObject;

    /**
     * Leaves the icon font and the popup object null, so anyone reading them from a title-only
     * item must handle null.
     */
    public PromoDisabledRVData(String title) {
        this.type = 37;
        this.title = title;
    }

    public PromoDisabledRVData(String title, String leftIconfont, PromoCodeDetails.ApplyPopupObject applyPopupObject) {
        this.type = 37;
        this.title = title;
        this.leftIconfont = leftIconfont;
        this.applyPopupObject = applyPopupObject;
    }

    public String getTitle() {
        return title;
    }

    public String getLeftIconfont() {
        return leftIconfont;
    }

    public PromoCodeDetails.ApplyPopupObject getApplyPopupObject() {
        return applyPopupObject;
    }
}
