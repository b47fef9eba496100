/*
 * Gson fills the header fields and the tile list from the section's JSON; the getters hand them
 * out as parsed, with no setters.
 */
package com.application.zomato.red.data;

import com.application.zomato.red.planpage.model.data.Sections;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Restaurants section ("restaurants"): a header and the restaurants shown as tiles.
 */
public class RestaurantsPlanSection extends Sections {

  @SerializedName("image")
  @Expose
  private String image;

  @SerializedName("heading")
  @Expose
  private String heading;

  @SerializedName("subheading")
  @Expose
  private String subHeading;

  /**
   * Starts empty, so getTilesData gives an empty list instead of null when the restaurants key is
   * absent; the getter returns this same list, so changes to it change the section.
   */
  @SerializedName("restaurants")
  @Expose
  private ArrayList<DeeplinkRestaurantCompact> tilesData = new ArrayList<>();

  public String getImage() {
    return image;
  }

  public String getHeading() {
    return heading;
  }

  public String getSubHeading() {
    return subHeading;
  }

  public ArrayList<DeeplinkRestaurantCompact> getTilesData() {
    return tilesData;
  }
}
