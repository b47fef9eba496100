/*
 * Gson model for a loyalty block: current, maximum and total counts, a discount amount, an
 * availability int and display texts. The getters and setters only store and return values. Three
 * fields are declared after the accessors, but neither Java nor Gson depends on field order, so
 * they map like the rest.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Loyalty implements  Serializable{
	
	@Expose
	@SerializedName(value = "loyalty_count")
	private int loyaltyCount;
	
	@Expose
	@SerializedName(value = "loyalty_discount")
	private double loyaltyDiscount;
	
	@Expose
	@SerializedName(value = "max_loyalty_count")
	private int maxLoyaltyCount;
	
	@Expose
	@SerializedName(value = "loyalty_discount_available")
	private int loyaltyDiscountAvailable;
	
	@Expose
	@SerializedName(value = "loyalty_heading")
	private String loyaltyHeader;
	
	@Expose
	@SerializedName(value = "loyalty_text")
	private String loyaltyText;

    public int getLoyaltyCount() {
        return loyaltyCount;
    }

    public void setLoyaltyCount(int loyaltyCount) {
        this.loyaltyCount = loyaltyCount;
    }

    public double getLoyaltyDiscount() {
        return loyaltyDiscount;
    }

    public void setLoyaltyDiscount(double loyaltyDiscount) {
        this.loyaltyDiscount = loyaltyDiscount;
    }

    public int getMaxLoyaltyCount() {
        return maxLoyaltyCount;
    }

    public void setMaxLoyaltyCount(int maxLoyaltyCount) {
        this.maxLoyaltyCount = maxLoyaltyCount;
    }

    public int getLoyaltyDiscountAvailable() {
        return loyaltyDiscountAvailable;
    }

    public void setLoyaltyDiscountAvailable(int loyaltyDiscountAvailable) {
        this.loyaltyDiscountAvailable = loyaltyDiscountAvailable;
    }

    public String getLoyaltyHeader() {
        return loyaltyHeader;
    }

    public void setLoyaltyHeader(String loyaltyHeader) {
        this.loyaltyHeader = loyaltyHeader;
    }

    public String getLoyaltyText() {
        return loyaltyText;
    }

    public void setLoyaltyText(String loyaltyText) {
        this.loyaltyText = loyaltyText;
    }

    public int getTotalLoyaltyCount() {
        return totalLoyaltyCount;
    }

    public void setTotalLoyaltyCount(int totalLoyaltyCount) {
        this.totalLoyaltyCount = totalLoyaltyCount;
    }

    public String getLoyaltyDiscountText() {
        return loyaltyDiscountText;
    }

    public void setLoyaltyDiscountText(String loyaltyDiscountText) {
        this.loyaltyDiscountText = loyaltyDiscountText;
    }

    public String getLoyalty_subtext() {
        return loyalty_subtext;
    }

    public void setLoyalty_subtext(String loyalty_subtext) {
        this.loyalty_subtext = loyalty_subtext;
    }

    @Expose
	@SerializedName(value = "total_loyalty_count")
	private int totalLoyaltyCount;
	
	@Expose
	@SerializedName(value = "loyalty_discount_text")
	private String loyaltyDiscountText;
	

	
	@Expose
	@SerializedName(value = "loyalty_subtext")
	private String loyalty_subtext;
	



}
