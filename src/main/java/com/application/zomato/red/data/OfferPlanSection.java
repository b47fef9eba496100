/*
 * Binds an offer section with a heading, subheading, image and a list of OfferPlanSectionItem
 * under items; the list is null, not empty, when absent.
 */
package com.application.zomato.red.data;

import com.application.zomato.red.planpage.model.data.Sections;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferPlanSection extends Sections {

  @SerializedName("heading")
  @Expose
  private String heading;

  /**
   * The subheading has a getter but no setter, so code can read it but cannot set it through this
   * class.
   */
  @SerializedName("subheading")
  @Expose
  private String subheading;

  @SerializedName("image")
  @Expose
  private String image;

  @SerializedName("items")
  @Expose
  private List<OfferPlanSectionItem> items = null;

  public List<OfferPlanSectionItem> getItems() {
    return items;
  }

  public void setItems(List<OfferPlanSectionItem> items) {
    this.items = items;
  }

  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public String getHeading() {
    return heading;
  }

  public void setHeading(String heading) {
    this.heading = heading;
  }

  public String getSubheading() {
    return subheading;
  }
}
