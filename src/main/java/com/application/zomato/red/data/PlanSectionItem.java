package com.application.zomato.red.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One gold plan on the plan page: its id and price (amount to pay, and the buy and show prices as
 * text), the radio row's title, subtitle and icon, the sticky button's texts and the disclaimer
 * shown under it. defaultFlag 1 marks the plan selected first.
 */
public class PlanSectionItem implements Serializable {

  /**
   * A primitive, so it is 0 when the key is missing.
   */
  @SerializedName("plan_id")
  @Expose
  private int planId;

  @SerializedName("title")
  @Expose
  private String title;

  @SerializedName("subtitle")
  @Expose
  private String subtitle;

  @SerializedName("cta_icon")
  @Expose
  private String ctaIcon;

  /**
   * A boxed Double, so it is null when absent, unlike planId and defaultFlag, which fall back to
   * 0.
   */
  @SerializedName("amount")
  @Expose
  private Double amount;

  /**
   * Display text only; amount holds the numeric value to pay.
   */
  @SerializedName("formatted_buy_amount")
  @Expose
  private String formattedBuyAmount;

  @SerializedName("formatted_show_amount")
  @Expose
  private String formattedShowAmount;

  /**
   * 0 when the key is missing, so such a plan is not selected first.
   */
  @SerializedName("default")
  @Expose
  private int defaultFlag;

  @SerializedName("disclaimer")
  @Expose
  private String disclaimer;

  @SerializedName("action_button_title")
  @Expose
  private String actionButtonTitle;

  @SerializedName("action_button_subtitle")
  @Expose
  private String actionButtonSubtitle;

  public int getPlanId() {
    return planId;
  }

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getCtaIcon() {
    return ctaIcon;
  }

  public Double getAmount() {
    return amount;
  }

  public String getFormattedBuyAmount() {
    return formattedBuyAmount;
  }

  public String getFormattedShowAmount() {
    return formattedShowAmount;
  }

  public int getDefaultFlag() {
    return defaultFlag;
  }

  public String getDisclaimer() {
    return disclaimer;
  }

  public String getActionButtonTitle() {
    return actionButtonTitle;
  }

  public String getActionButtonSubtitle() {
    return actionButtonSubtitle;
  }
}
