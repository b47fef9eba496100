/*
 * Holds the text for a bottom sheet with a heading, a subheading, two input field hints and a CTA
 * label, all parsed by Gson, each with a getter and setter.
 */
package com.application.zomato.red.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization of instances needs nothing more.
 */
public class PlanSectionBottomSheetData implements Serializable {

  @SerializedName("heading")
  @Expose
  private String heading;

  @SerializedName("subheading")
  @Expose
  private String subheading;

  /**
   * The JSON keys heading_input_1 and heading_input_2 feed the first and second input hints; the
   * number in each key fixes which field is which.
   */
  @SerializedName("heading_input_1")
  @Expose
  private String firstInputHint;


  @SerializedName("heading_input_2")
  @Expose
  private String secondInputHint;


  @SerializedName("cta_text")
  @Expose
  private String ctaText;

  public String getHeading() {
    return heading;
  }

  public void setHeading(String heading) {
    this.heading = heading;
  }

  public String getSubheading() {
    return subheading;
  }

  public void setSubheading(String subheading) {
    this.subheading = subheading;
  }

  public String getFirstInputHint() {
    return firstInputHint;
  }

  public void setFirstInputHint(String firstInputHint) {
    this.firstInputHint = firstInputHint;
  }

  public String getSecondInputHint() {
    return secondInputHint;
  }

  public void setSecondInputHint(String secondInputHint) {
    this.secondInputHint = secondInputHint;
  }

  public String getCtaText() {
    return ctaText;
  }

  public void setCtaText(String ctaText) {
    this.ctaText = ctaText;
  }
}
