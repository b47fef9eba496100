/*
 * Binds a plan listing section with a heading, subheading, a list of PlanSectionItem and optional
 * popup data. PlanPopupData maps the popup's JSON keys onto DualButtonDialog.DialogData, so the
 * parsed object can go to that dialog as its data directly.
 */
package com.application.zomato.red.data;

import com.application.zomato.red.planpage.model.data.Sections;
import com.application.zomato.red.planpage.view.DualButtonDialog;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlanSection extends Sections {
  @SerializedName("heading")
  @Expose
  private String heading;

  @SerializedName("items")
  @Expose
  private List<PlanSectionItem> items = null;

  /**
   * Stays null when the key is missing, so getPopup can return null.
   */
  @SerializedName("popup")
  @Expose
  private PlanPopupData popup;

  @SerializedName("subheading")
  @Expose
  private String subheading;

  public String getHeading() {
    return heading;
  }

  public void setHeading(String heading) {
    this.heading = heading;
  }

  public List<PlanSectionItem> getItems() {
    return items;
  }

  public void setItems(List<PlanSectionItem> items) {
    this.items = items;
  }

  public PlanPopupData getPopup() {
    return popup;
  }

  public String getSubheading() {
    return subheading;
  }

  /**
   * In every getter below, left maps to negative and right to positive: left_button_text comes
   * back from getNegativeButtonText. Swapping the keys or these returns swaps which text and color
   * count as positive and negative.
   */
  public static class PlanPopupData implements DualButtonDialog.DialogData {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("left_button_text")
    @Expose
    private String leftButtonText;

    @SerializedName("right_button_text")
    @Expose
    private String rightButtonText;

    @SerializedName("left_button_color")
    @Expose
    private String leftButtonColor;

    @SerializedName("right_button_color")
    @Expose
    private String rightButtonColor;


    @Override
    public String getTitle() {
      return title;
    }

    @Override
    public String getSubtitle() {
      return subtitle;
    }

    @Override
    public String getNegativeButtonText() {
      return leftButtonText;
    }

    @Override
    public String getPositiveButtonText() {
      return rightButtonText;
    }

    @Override
    public String getNegativeButtonColor() {
      return leftButtonColor;
    }

    @Override
    public String getPositiveButtonColor() {
      return rightButtonColor;
    }
  }
}
