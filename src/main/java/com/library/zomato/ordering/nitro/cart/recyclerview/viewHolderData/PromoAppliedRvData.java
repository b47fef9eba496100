/*
 * Holds the texts for the applied-promo row: title, subtitle, right-hand title, button title and
 * an icon-font glyph. The class has no setters, so the values are fixed for the object's life.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class PromoAppliedRvData extends AdapterItem {
    private String buttonTitle;
    private String leftIconfont;
    private String rightTitle;
    private String subtitle;
    private String title;

    /**
     * Five positional Strings in the order title, subtitle, rightTitle, buttonTitle, leftIconfont.
     * The view type is 36, distinct from the apply-promo row's 38.
     */
    public PromoAppliedRvData(String title, String subtitle, String rightTitle, String buttonTitle, String leftIconfont) {
        this.title = title;
        this.subtitle = subtitle;
        this.rightTitle = rightTitle;
        this.buttonTitle = buttonTitle;
        this.leftIconfont = leftIconfont;
        this.type = 36;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getRightTitle() {
        return this.rightTitle;
    }

    public String getButtonTitle() {
        return this.buttonTitle;
    }

    public String getLeftIconfont() {
        return this.leftIconfont;
    }
}
