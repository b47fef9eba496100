/*
 * Gson fills every field from the section's JSON. The texts, action button and timer can only be
 * read after parsing, while the bottom sheet data, user and country also have setters, so they can
 * be replaced after the response is parsed and the getters then return the replaced values.
 */
package com.application.zomato.red.data;

import com.application.zomato.data.User;
import com.application.zomato.nitro.home.data.countdown.CountdownTimerData;
import com.application.zomato.red.planpage.model.data.Sections;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.android.helpers.Country;

/**
 * A membership on hold: its texts, the action that resumes it, an optional countdown, and the
 * sign-up sheet's texts with the user's details and country to prefill it.
 */
public class SuspendedPlanSection extends Sections {

  @SerializedName("heading")
  @Expose
  private String heading;

  @SerializedName("subheading")
  @Expose
  private String subheading;

  @SerializedName("title")
  @Expose
  private String title;

  @SerializedName("subtitle")
  @Expose
  private String subtitle;

  @SerializedName("action_button")
  @Expose
  private ActionButton actionButton;

  /**
   * Null when timer_config is absent, which is how a section without a countdown arrives.
   */
  @SerializedName("timer_config")
  @Expose
  private CountdownTimerData timerConfig;

  @SerializedName("bottom_sheet_data")
  @Expose
  private PlanSectionBottomSheetData planSectionBottomSheetData;

  /**
   * Comes from the user key of this section's JSON unless setUser replaces it; null when neither
   * supplies one.
   */
  @SerializedName("user")
  @Expose
  private User user;

  @SerializedName("country")
  @Expose
  private Country country;

  public String getHeading() {
    return heading;
  }

  public String getSubheading() {
    return subheading;
  }

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public ActionButton getActionButton() {
    return actionButton;
  }

  public CountdownTimerData getTimerConfig() {
    return timerConfig;
  }

  public PlanSectionBottomSheetData getPlanSectionBottomSheetData() {
    return planSectionBottomSheetData;
  }

  public User getUser() {
    return user;
  }

  public Country getCountry() {
    return country;
  }

  /**
   * Replaces the parsed sheet data outright, null included; nothing merges the old and new values.
   */
  public void setPlanSectionBottomSheetData(PlanSectionBottomSheetData planSectionBottomSheetData) {
    this.planSectionBottomSheetData = planSectionBottomSheetData;
  }

  public void setUser(User user) {
    this.user = user;
  }

  public void setCountry(Country country) {
    this.country = country;
  }
}
