/*
 * Gson fills the header and the plan grid from the section's JSON, and the getters return them as
 * parsed.
 */
package com.application.zomato.red.data;

import com.application.zomato.red.planpage.model.data.Sections;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Search section ("search"): a header and rows of up to two plans each.
 */
public class SearchPlanSection extends Sections {

  @SerializedName("image")
  @Expose
  private String image;

  @SerializedName("heading")
  @Expose
  private String heading;

  @SerializedName("subheading")
  @Expose
  private String subheading;

  /**
   * The outer list holds rows and each inner list the plans of one row; null, not empty, when the
   * items key is absent.
   */
  @SerializedName("items")
  @Expose
  private List<List<SearchPlanSectionItem>> items = null;

  public String getImage() {
    return image;
  }

  public String getHeading() {
    return heading;
  }

  public String getSubheading() {
    return subheading;
  }

  public List<List<SearchPlanSectionItem>> getItems() {
    return items;
  }
}
