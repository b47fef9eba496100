/*
 * Gson model holding one id; a Long that stays null when the key is absent.
 */
package com.zomato.ui.android.snippets.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdData {
    @Expose
    @SerializedName(value = "id")
    private Long id;

    public Long getId() {
        return id;
    }
}
