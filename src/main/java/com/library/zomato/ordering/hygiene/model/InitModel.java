/*
 * Serializable start-up settings for the hygiene screen: the restaurant id to request and whether
 * to show a page header, which is off unless set.
 */
package com.library.zomato.ordering.hygiene.model;

import java.io.Serializable;

public class InitModel implements Serializable {

    private int resId;
    private boolean showPageHeader = false;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isShowPageHeader() {
        return showPageHeader;
    }

    public void setShowPageHeader(boolean showPageHeader) {
        this.showPageHeader = showPageHeader;
    }
}
