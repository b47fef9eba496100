/*
 * Gson model for the object that wraps the voucher list under the "data" key; getData returns null
 * when the key is absent.
 */
package com.library.zomato.ordering.newpromos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromoListData {
    @SerializedName("data")
    @Expose
    private List<PromoData> data = null;

    public List<PromoData> getData() {
        return data;
    }
}
