package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A delivery slot offered for a pre-order. Responses list the slots as containers; the app fills
 * the flat list itself.
 */
public class PreOrderSlot implements Serializable {

    /**
     * Wrapper for each entry of a "slots" list, where the slot arrives under "slot".
     */
    public static class Container implements Serializable {
        /**
         * This is null for an entry without a "slot" key, so the flat list would then get a null.
         */
        @SerializedName("slot")
        @Expose
        private PreOrderSlot slot;

        public PreOrderSlot getSlot() {
            return slot;
        }
    }
}
