/*
 * Gson fills the header and the list of steps from the section's JSON, and the getters return them
 * as parsed, with no setters.
 */
package com.application.zomato.red.data;

import com.application.zomato.red.planpage.model.data.Sections;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Story section ("story"): a header and its steps, each an image with heading and subheading.
 */
public class StorySection extends Sections {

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
   * Null rather than empty when the items key is absent, so callers must check before iterating;
   * steps keep the order of the JSON array.
   */
  @SerializedName("items")
  @Expose
  private List<OfferPlanSectionItem> items = null;

  public String getImage() {
    return image;
  }

  public String getHeading() {
    return heading;
  }

  public String getSubHeading() {
    return subHeading;
  }

  public List<OfferPlanSectionItem> getItems() {
    return items;
  }
}
