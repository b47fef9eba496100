/*
 * Gson model of one reason a user can pick when rating a booking, filled from the server's JSON.
 * The selection flag has no Expose or SerializedName annotation, starts false and changes only
 * through setSelection.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookRatingReasons implements Serializable {

     @Expose
     @SerializedName("reason_id")
     private Integer reason_id;

     @Expose
     @SerializedName("rating")
     private Integer rating;

     @Expose
     @SerializedName("no_show")
     private Integer noShow;

     @Expose
     @SerializedName("description")
     private String description;

     private boolean isSelected = false;

     public Integer getReasonID() {
        return reason_id;
     }

     public Integer getRating() {
          return rating;
     }

     /**
      * Only 1 counts as true; a missing (null) or any other number gives false, and the null check
      * comes first so nothing is unboxed from null.
      */
     public boolean getNoShow() {
          return noShow != null && noShow == 1;
     }

     public String getDescription() {
          return description;
     }

     public boolean getSelection() {
          return isSelected;
     }

     public void setSelection(boolean isSelected) {
          this.isSelected = isSelected;
     }
}
