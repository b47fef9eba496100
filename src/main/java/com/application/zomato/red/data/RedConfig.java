/*
 * Gson reads the config from the object under response in RedConfigContainer, and
 * getIsUserRedEnabled and getRedShowcase then hand it out unchanged.
 */
package com.application.zomato.red.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.Showcase;

import java.io.Serializable;

/**
 * The city's gold (red) configuration: whether the user has it enabled and the showcase to offer.
 */
public class RedConfig implements Serializable {

  /**
   * Starts as false, so a response without is_user_red_enabled reads as not enabled rather than
   * null.
   */
  @SerializedName("is_user_red_enabled")
  @Expose
  private Boolean isUserRedEnabled = false;

  /**
   * Null when the response sends no showcase.
   */
  @SerializedName("showcase")
  @Expose
  private Showcase redShowcase;

  public Boolean getIsUserRedEnabled() {
    return isUserRedEnabled;
  }

  public Showcase getRedShowcase() {
    return redShowcase;
  }

  public static class RedConfigContainer implements Serializable {

    @SerializedName("response")
    @Expose
    private RedConfig response;

    public RedConfig getResponse() {
      return response;
    }
  }
}
