package com.application.zomato.red.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a FAQ section: its title, the answer as subtitle, an optional banner image and
 * up to two tags shown when the section is open.
 */
public class FaqPlanSectionItem implements Serializable {

  @SerializedName("title")
  @Expose
  private String title;

  @SerializedName("subtitle")
  @Expose
  private String subtitle;

  @SerializedName("banner_image")
  @Expose
  private String bannerImage;

  /**
   * Null when the server sends no tags.
   */
  @SerializedName("tags")
  @Expose
  private List<String> tags = null;

  /**
   * The question's position in its section, set when the section's rows are built.
   */
  private int index;

  /**
   * 0 until setIndex runs; unlike the other fields, it carries no SerializedName or Expose.
   */
  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getBannerImage() {
    return bannerImage;
  }

  public List<String> getTags() {
    return tags;
  }
}
