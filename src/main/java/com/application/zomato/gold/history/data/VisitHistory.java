/*
 * Gson-mapped, Serializable entry for one visit in the response's list. It holds the nested
 * restaurant record, a separate restaurant id, a subscription id, an active flag, a redirect URL,
 * and the savings, visit date and visit time as server-supplied strings. Unlike the response's
 * integer visit flag, is_active maps straight to a Java boolean.
 */
package com.application.zomato.gold.history.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VisitHistory implements Serializable {
    /**
     * A missing key leaves this false, the boolean default.
     */
    @Expose
    @SerializedName(value = "is_active")
    private boolean isActive;

    @Expose
    @SerializedName(value = "redirect_url")
    private String redirectUrl;

    /**
     * Kept apart from the nested restaurant's own id; nothing here keeps the two equal, so setting
     * one does not change the other.
     */
    @Expose
    @SerializedName(value = "res_id")
    private int resId;

    @Expose
    @SerializedName(value = "restaurant")
    private GoldHistoryRestaurant goldHistoryRestaurant;

    /**
     * Savings, date and time stay the raw strings the server sends; this class neither parses nor
     * formats them, so any display format comes from the server.
     */
    @Expose
    @SerializedName(value = "savings")
    private String savings;

    /**
     * A primitive int, so a missing key reads as 0.
     */
    @Expose
    @SerializedName(value = "subscription_id")
    private int subscriptionId;

    @Expose
    @SerializedName(value = "visited_on_date")
    private String visitedOnDate;

    @Expose
    @SerializedName(value = "visited_on_time")
    private String visitedOnTime;

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public GoldHistoryRestaurant getGoldHistoryRestaurant() {
        return goldHistoryRestaurant;
    }

    public void setGoldHistoryRestaurant(GoldHistoryRestaurant goldHistoryRestaurant) {
        this.goldHistoryRestaurant = goldHistoryRestaurant;
    }

    public String getSavings() {
        return savings;
    }

    public void setSavings(String savings) {
        this.savings = savings;
    }

    public int getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getVisitedOnDate() {
        return visitedOnDate;
    }

    public void setVisitedOnDate(String visitedOnDate) {
        this.visitedOnDate = visitedOnDate;
    }

    public String getVisitedOnTime() {
        return visitedOnTime;
    }

    public void setVisitedOnTime(String visitedOnTime) {
        this.visitedOnTime = visitedOnTime;
    }

}
