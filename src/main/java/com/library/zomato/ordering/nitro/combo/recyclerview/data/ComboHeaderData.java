/*
 * Serializable header row for the combo page: a title, a sub title and two image URLs, set once in
 * the constructor and only read afterwards, with the inherited type set to 1.
 */
package com.library.zomato.ordering.nitro.combo.recyclerview.data;

import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.io.Serializable;

public class ComboHeaderData extends AdapterItem implements Serializable {

    private String title;
    private String backImageURL;
    private String iconImageURL;
    private String subTitle;

    /**
     * Arguments come in the order back image, icon image, title, sub title, which differs from the
     * field order, so callers passing strings by position must match it.
     */
    public ComboHeaderData(String backImageURL, String iconImageURL, String title, String subTitle) {
        this.backImageURL = backImageURL;
        this.iconImageURL = iconImageURL;
        this.title = title;
        this.subTitle = subTitle;
        type = 1;
    }

    public String getBackImageURL() {
        return backImageURL;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIconImageURL() {
        return iconImageURL;
    }
}
