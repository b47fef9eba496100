package com.application.zomato.red.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The plan in the gold cart: its id, its price, and the amount to be paid for it, all as the server
 * sends them (text), since they go back into the cart and payment requests unchanged.
 */
public class RedPlan implements Serializable {

  @SerializedName("plan_id")
  @Expose
  private String planId;

  @SerializedName("price")
  @Expose
  private String price;

  /**
   * Kept as text like price. A caller needing a number must parse it and handle a missing or
   * non-numeric value.
   */
  @SerializedName("earned_amount")
  @Expose
  private String earnedAmount;

  public String getPlanId() {
    return planId;
  }

  public String getPrice() {
    return price;
  }

  public String getEarnedAmount() {
    return earnedAmount;
  }
}
