/*
 * Carries the title, subtitle, button title and icon-font string for a promo error row, with type
 * 39. All four are set once in the constructor and read through getters. Since there are no
 * setters, a different error needs a new instance.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class PromoErrorData extends AdapterItem {

    private String title;
    private String subtitle;
    private String buttonTitle;
    private String leftIconfont;

    public PromoErrorData(String title, String subtitle, String buttonTitle, String leftIconfont) {
        this.title = title;
        this.subtitle = subtitle;
        this.buttonTitle = buttonTitle;
        this.leftIconfont = leftIconfont;
        this.type = 39;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getLeftIconfont() {
        return leftIconfont;
    }
}
