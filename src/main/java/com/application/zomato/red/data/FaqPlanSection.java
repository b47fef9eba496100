/*
 * Adds an FAQ item list under the JSON key items to BaseFaqPlanSection; the list is null rather
 * than empty when the key is absent.
 */
package com.application.zomato.red.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaqPlanSection extends BaseFaqPlanSection {

  @SerializedName("items")
  @Expose
  private List<FaqPlanSectionItem> items = null;

  public List<FaqPlanSectionItem> getItems() {
    return items;
  }

  public void setItems(List<FaqPlanSectionItem> items) {
    this.items = items;
  }
}
