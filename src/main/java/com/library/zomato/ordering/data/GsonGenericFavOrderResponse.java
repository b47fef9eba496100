/*
 * Holds the favourite flag returned for an order, as an int rather than a boolean, plus the shared
 * base response fields. The nested container unwraps it from the "response" key.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GsonGenericFavOrderResponse extends GsonGenericResponseObject implements Serializable{
	
	@Expose
	@SerializedName(value = "is_favorite")
	int isFavourite	= 0;

    public int getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(int isFavourite) {
        this.isFavourite = isFavourite;
    }

    public static class GsonGenericFavOrderResponseContainer implements Serializable{

		@Expose
		@SerializedName(value = "response")
		GsonGenericFavOrderResponse favOrderResponse	= new GsonGenericFavOrderResponse();

        public GsonGenericFavOrderResponse getFavOrderResponse() {
            return favOrderResponse;
        }

        public void setFavOrderResponse(GsonGenericFavOrderResponse favOrderResponse) {
            this.favOrderResponse = favOrderResponse;
        }
    }
}
