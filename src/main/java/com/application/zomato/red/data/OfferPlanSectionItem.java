package com.application.zomato.red.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of an offer, tutorial or story section: image, heading and subheading.
 */
public class OfferPlanSectionItem implements Serializable {

  /**
   * Each of the three strings is null when the server omits its key.
   */
  @SerializedName("image")
  @Expose
  private String image;

  @SerializedName("heading")
  @Expose
  private String heading;

  @SerializedName("subheading")
  @Expose
  private String subheading;

  public String getImage() {
    return image;
  }

  public String getHeading() {
    return heading;
  }

  public String getSubheading() {
    return subheading;
  }
}
