/*
 * Holds a saved offers response: a wrapped list of offers and a total count. Its Container exposes
 * the response object found under the response key.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.ZPromo;

import java.io.Serializable;
import java.util.ArrayList;

public class SavedOffersResponse implements Serializable {

    @SerializedName(value = "offers")
    @Expose
    ArrayList<ZPromo.Container> offersContainer;

    /**
     * Read as sent in the JSON and never computed from the offers list, so it is independent of
     * how many offers are loaded.
     */
    @SerializedName(value = "total_saved_offers")
    @Expose
    int totalSavedOffers;

    public SavedOffersResponse() {

    }

    /**
     * Returns null when no offers list was parsed, but an empty list when the JSON held an empty
     * array, so callers can tell these cases apart.
     */
    public ArrayList<ZPromo> getOffers(){
        if(offersContainer!=null){
            ArrayList<ZPromo> offers = new ArrayList<>();
            for (ZPromo.Container container: offersContainer)
                offers.add(container.getPromo());
            return offers;
        }
        else return null;
    }

    public int getTotalSavedOffers(){
        return totalSavedOffers;
    }

    public static class Container implements Serializable {
        @SerializedName(value = "response")
        @Expose
        SavedOffersResponse savedOffersResponse;

        public SavedOffersResponse getSavedOffersResponse() {
            return savedOffersResponse;
        }

    }
}
