/*
 * Serializable model of one bill line. It holds an item name, a numeric cost next to its
 * preformatted display text, a type string, and optional colour strings for the name and the cost.
 * Text fields start empty, both colour fields start null, and cost starts at zero.
 */
package com.zomato.library.payments.paymentdetails;

import java.io.Serializable;

public class BillInfo implements Serializable {

	String itemName = "";

	public String itemNameColor;

	/**
	 * Kept separately from displayCost, and the setters never keep the two in step, so callers
	 * must update both.
	 */
	double cost = 0;

	String displayCost = "";

	private String displayCostColor;

	String type = "";

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public double getCost() {
		return cost;
	}

	public void setCost(double cost) {
		this.cost = cost;
	}

	public String getDisplayCost() {
		return displayCost;
	}

	public void setDisplayCost(String displayCost) {
		this.displayCost = displayCost;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDisplayCostColor() {
		return displayCostColor;
	}

	public void setDisplayCostColor(String displayCostColor) {
		this.displayCostColor = displayCostColor;
	}

	public String getItemNameColor() {
		return itemNameColor;
	}

	public void setItemNameColor(String itemNameColor) {
		this.itemNameColor = itemNameColor;
	}

}
