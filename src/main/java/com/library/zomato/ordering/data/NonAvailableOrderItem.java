package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An item of the cart that the restaurant can no longer serve, as the cart calculation lists it
 * under "items_not_available"; matched against the cart's items by id.
 */
public class NonAvailableOrderItem implements Serializable {

    /**
     * Wrapper for each entry of the list, where the item arrives under the "item" key.
     */
    public static class Container implements Serializable {
        /**
         * This is null for an entry without an "item" key.
         */
        @SerializedName("item")
        @Expose
        public NonAvailableOrderItem item;
    }

    /**
     * This is the id compared with the cart's items, and it is null if the server omits it.
     */
    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
