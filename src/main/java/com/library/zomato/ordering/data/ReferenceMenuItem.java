/*
 * Holds a single string from the JSON key reference_item and exposes it read-only. No setter
 * exists, so only Gson or same-package code assigns it.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReferenceMenuItem implements Serializable {
    @Expose
    @SerializedName("reference_item")
    String referenceMenuItemId;

    public String getReferenceMenuItemId() {
        return referenceMenuItemId;
    }
}
