/*
 * Binds a heading section: an image, a heading and a subheading, each text with its own color
 * string, all left null when missing from the JSON. No color is parsed here; they stay raw
 * strings.
 */
package com.application.zomato.red.data;

import com.application.zomato.red.planpage.model.data.Sections;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeadingPlanSection extends Sections {

  @SerializedName("image")
  @Expose
  String image;

  @SerializedName("heading")
  @Expose
  String heading;

  @SerializedName("heading_color")
  @Expose
  String headingColor;

  /**
   * The subheading and its color are private with getters only, while the other fields are
   * package-private and have setters.
   */
  @SerializedName("subheading_color")
  @Expose
  private String subheadingColor;

  @SerializedName("subheading")
  @Expose
  private String subheading;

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

  public String getHeadingColor() {
    return headingColor;
  }

  public void setHeadingColor(String headingColor) {
    this.headingColor = headingColor;
  }

  public String getSubheading() {
    return subheading;
  }

  public String getSubheadingColor() {
    return subheadingColor;
  }
}
