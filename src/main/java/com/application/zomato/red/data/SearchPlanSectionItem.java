package com.application.zomato.red.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One plan of a search section row: image, heading, subheading and a button (text and deeplink),
 * with the identifier its taps are tracked under.
 */
public class SearchPlanSectionItem implements Serializable {

  @SerializedName("image")
  @Expose
  private String image;

  @SerializedName("heading")
  @Expose
  private String heading;

  @SerializedName("subheading")
  @Expose
  private String subheading;

  @SerializedName("cta_text")
  @Expose
  private String ctaText;

  /**
   * The button's target. The tracking identifier tells each plan's taps apart.
   */
  @SerializedName("cta_deeplink")
  @Expose
  private String ctaDeeplink;

  @SerializedName("tracking_identifier")
  @Expose
  private String trackingIdentifier;

  public String getImage() {
    return image;
  }

  public String getHeading() {
    return heading;
  }

  public String getSubheading() {
    return subheading;
  }

  public String getCtaText() {
    return ctaText;
  }

  /**
   * This is the only setter, so the button text can be replaced after parsing. The deeplink and
   * the tracking identifier stay as the server sent them.
   */
  public void setCtaText(String ctaText) {
    this.ctaText = ctaText;
  }

  public String getCtaDeeplink() {
    return ctaDeeplink;
  }

  public String getTrackingIdentifier() {
    return trackingIdentifier;
  }
}
