/*
 * Unwraps a single ZTab from the JSON key response. The constructor supplies an empty ZTab, so
 * getZtab is non-null when the key is missing.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TabResponse implements Serializable {

    @Expose
    @SerializedName("response")
    private ZTab ztab;

    public TabResponse() {
        this.ztab = new ZTab();
    }

    public ZTab getZtab() {
        return ztab;
    }

    public void setZtab(ZTab ztab) {
        this.ztab = ztab;
    }
}
