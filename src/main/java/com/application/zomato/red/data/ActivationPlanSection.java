/*
 * Binds one plan-page section of type Sections from JSON: an image, a heading, a subheading, a CTA
 * icon and a placeholder, each a String that stays null when its key is absent.
 */
package com.application.zomato.red.data;

import com.application.zomato.red.planpage.model.data.Sections;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivationPlanSection extends Sections {

  @SerializedName("image")
  @Expose
  String image;

  @SerializedName("heading")
  @Expose
  String heading;

  /**
   * Unlike the other fields this one is private and has a getter but no setter, so code can read
   * it but cannot set it through this class.
   */
  @SerializedName("subheading")
  @Expose
  private String subheading;

  @SerializedName("cta_icon")
  @Expose
  String ctaIcon;

  @SerializedName("placeholder")
  @Expose
  String placeHolder;

  public String getCtaIcon() {
    return ctaIcon;
  }

  public void setCtaIcon(String ctaIcon) {
    this.ctaIcon = ctaIcon;
  }

  public String getPlaceHolder() {
    return placeHolder;
  }

  public void setPlaceHolder(String placeHolder) {
    this.placeHolder = placeHolder;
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
