/*
 * Carries the data for asking a diner whether they were seated: a prompt, a message, a reason
 * popup, the order id, the provider and the restaurant. Gson fills it through the no-argument
 * constructor, while the six-argument constructor lets code build one directly. Setters allow
 * changes afterwards.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserSeated implements Serializable {

    @SerializedName("seated_prompt")
    @Expose
    private SeatedPrompt seatedPrompt;

    @SerializedName("seated_message")
    @Expose
    private String seatedMessage;

    @SerializedName("reason_pop_up")
    @Expose
    private ReasonPopUp reasonPopUp;

    /**
     * The order id is a boxed Integer here, whereas UnratedBookingDetails keeps its order id as a
     * String, and a missing key leaves it null.
     */
    @SerializedName("order_id")
    @Expose
    private Integer orderId;

    @SerializedName("provider")
    @Expose
    private String provider;

    /**
     * This field is read from the res_object key, not from "restaurant".
     */
    @SerializedName("res_object")
    @Expose
    private Restaurant restaurant;

    public UserSeated() {
    }

    /**
     * The arguments come in a different order from the field declarations: order id, provider and
     * restaurant first, then prompt, message and reason popup. Any null argument is stored as
     * given.
     */
    public UserSeated(Integer orderId, String provider, Restaurant restaurant, SeatedPrompt seatedPrompt, String seatedMessage, ReasonPopUp reasonPopUp) {
        this.orderId = orderId;
        this.provider = provider;
        this.restaurant = restaurant;
        this.seatedPrompt = seatedPrompt;
        this.seatedMessage = seatedMessage;
        this.reasonPopUp = reasonPopUp;
    }

    public SeatedPrompt getSeatedPrompt() {
        return seatedPrompt;
    }

    public void setSeatedPrompt(SeatedPrompt seatedPrompt) {
        this.seatedPrompt = seatedPrompt;
    }

    public String getSeatedMessage() {
        return seatedMessage;
    }

    public void setSeatedMessage(String seatedMessage) {
        this.seatedMessage = seatedMessage;
    }

    public ReasonPopUp getReasonPopUp() {
        return reasonPopUp;
    }

    public void setReasonPopUp(ReasonPopUp reasonPopUp) {
        this.reasonPopUp = reasonPopUp;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }
}
