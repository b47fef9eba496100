/*
 * Holds one action button as Gson maps it from JSON, with a plain getter and setter per field and
 * no logic between them. Every field is a String, so each one is null when its key is missing from
 * the response.
 */
package com.application.zomato.red.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable works here because every field is a String; a field of another type added later
 * must be Serializable too, or writing an instance to an object stream fails.
 */
public class ActionButton implements Serializable {

  @SerializedName("image")
  @Expose
  private String image;

  @SerializedName("title")
  @Expose
  private String title;

  /**
   * The Java name differs from the JSON key cta_icon, so renaming the field is harmless but
   * changing the annotation breaks parsing.
   */
  @SerializedName("cta_icon")
  @Expose
  private String icon;

  @SerializedName("subtitle")
  @Expose
  private String subtitle;

  @SerializedName("deeplink")
  @Expose
  private String deeplink;

  @SerializedName("tracking_data")
  @Expose
  private String trackingData;

  @SerializedName("background_color")
  @Expose
  private String backgroundColor;

  @SerializedName("cta_icon_color")
  @Expose
  private String ctaIconColor;

  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public String getDeeplink() {
    return deeplink;
  }

  public void setDeeplink(String deeplink) {
    this.deeplink = deeplink;
  }

  public String getTrackingData() {
    return trackingData;
  }

  public void setTrackingData(String trackingData) {
    this.trackingData = trackingData;
  }

  public String getBackgroundColor() {
    return backgroundColor;
  }

  public void setBackgroundColor(String backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public String getCtaIconColor() {
    return ctaIconColor;
  }

  public void setCtaIconColor(String ctaIconColor) {
    this.ctaIconColor = ctaIconColor;
  }
}
