/*
 * Binds a banner section's item list from the JSON key items; the list stays null, not empty, when
 * the key is missing, so check it before iterating.
 */
package com.application.zomato.red.data;

import com.application.zomato.red.planpage.model.data.Sections;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerSection extends Sections {
  @SerializedName("items")
  @Expose
  private List<BannerSectionItem> items = null;


  public List<BannerSectionItem> getItems() {
    return items;
  }

  public void setItems(List<BannerSectionItem> items) {
    this.items = items;
  }
}
