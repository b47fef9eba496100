/*
 * Carries an order's tracking status, a message and the delivery person's position, name and
 * phone, read from JSON by Gson. A nested container unwraps the response key. The constructor sets
 * defaults that lean toward failure, so a reply missing keys reads as not successful, not
 * trackable and at coordinates 0.0, 0.0. Status is kept as a string but is read and set as a
 * boolean.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderTrackingResponse implements Serializable {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Carries no Gson annotations. The key is_order_trackable fills the String field below
     * instead, and nothing here turns that string into this boolean, so it changes only through
     * setOrderTrackable.
     */
    private boolean isOrderTrackable;

    @Expose
    @SerializedName("is_order_trackable")
    String isOrderTrackableString;

    /**
     * These defaults hold when Gson builds the object through this no-argument constructor and the
     * JSON omits a key. isOrderTrackableString is not set here and starts null.
     */
    public OrderTrackingResponse() {
        status = "failed";
        message = "";
        isOrderTrackable = false;
        deliveryBoyLatitude = 0.0;
        deliveryBoyLongitude = 0.0;
        deliveryBoyName = "";
        deliveryBoyPhone = "";
    }

    @Expose
    @SerializedName("delivery_boy_latitude")
    private double deliveryBoyLatitude;

    @Expose
    @SerializedName("delivery_boy_longitude")
    private double deliveryBoyLongitude;

    @Expose
    @SerializedName("delivery_boy_name")
    private String deliveryBoyName;

    @Expose
    @SerializedName("delivery_boy_phone")
    private String deliveryBoyPhone;

    /**
     * Compares after lowercasing, so "success", "Success" and "SUCCESS" all return true. "failed"
     * or any other text returns false.
     */
    public boolean isStatus() {
        return status.toLowerCase().equals("success");
    }

    /**
     * Writes only the two strings "success" and "failed", which isStatus maps back to true and
     * false.
     */
    public void setStatus(boolean success) {
        if(success)
            this.status = "success";
        else
            this.status = "failed";
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isOrderTrackable() {
        return isOrderTrackable;
    }

    public void setOrderTrackable(boolean orderTrackable) {
        isOrderTrackable = orderTrackable;
    }

    public String getIsOrderTrackableString() {
        return isOrderTrackableString;
    }

    public void setIsOrderTrackableString(String isOrderTrackableString) {
        this.isOrderTrackableString = isOrderTrackableString;
    }

    public double getDeliveryBoyLatitude() {
        return deliveryBoyLatitude;
    }

    public void setDeliveryBoyLatitude(double deliveryBoyLatitude) {
        this.deliveryBoyLatitude = deliveryBoyLatitude;
    }

    public double getDeliveryBoyLongitude() {
        return deliveryBoyLongitude;
    }

    public void setDeliveryBoyLongitude(double deliveryBoyLongitude) {
        this.deliveryBoyLongitude = deliveryBoyLongitude;
    }

    public String getDeliveryBoyName() {
        return deliveryBoyName;
    }

    public void setDeliveryBoyName(String deliveryBoyName) {
        this.deliveryBoyName = deliveryBoyName;
    }

    public String getDeliveryBoyPhone() {
        return deliveryBoyPhone;
    }

    public void setDeliveryBoyPhone(String deliveryBoyPhone) {
        this.deliveryBoyPhone = deliveryBoyPhone;
    }

    /**
     * Unwraps the JSON key response. Its constructor gives a default failed response when the key
     * is absent.
     */
    public static class OrderTrackingResponseContainer implements Serializable {
        @Expose
        @SerializedName("response")
        OrderTrackingResponse response;

        public OrderTrackingResponseContainer() {
            response = new OrderTrackingResponse();
        }

        public OrderTrackingResponse getResponse() {
            return response;
        }

        public void setResponse(OrderTrackingResponse response) {
            this.response = response;
        }
    }
}
