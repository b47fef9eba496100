package com.application.zomato.red.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One line of the gold cart's bill: its name, type, cost and the cost as shown.
 */
public class RedCartItem implements Serializable {

  @SerializedName("item_name")
  @Expose
  private String itemName;

  @SerializedName("type")
  @Expose
  private String type;

  @SerializedName("display_cost")
  @Expose
  private String displayCost;

  /**
   * This is the number to calculate with. displayCost is the server's own text and is not derived
   * from it here. A missing cost reads as 0.
   */
  @SerializedName("cost")
  @Expose
  private double cost;

  public String getItemName() {
    return itemName;
  }

  public String getType() {
    return type;
  }

  public String getDisplayCost() {
    return displayCost;
  }

  public double getCost() {
    return cost;
  }
}
