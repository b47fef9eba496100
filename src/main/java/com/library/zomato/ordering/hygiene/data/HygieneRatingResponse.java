package com.library.zomato.ordering.hygiene.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The hygiene rating call's answer: the restaurant's hygiene payload under "hygiene_data".
 */
public class HygieneRatingResponse implements Serializable {

    @SerializedName("hygiene_data") @Expose private HygieneRatingData hygieneData;

    /**
     * Null when the reply lacks "hygiene_data"; check it before reading any field inside.
     */
    public HygieneRatingData getHygieneData() {
        return hygieneData;
    }
}
