/*
 * Describes a preferred payment option as Gson maps it: display strings and their colors, the
 * method's id, type and category, and a DefaultPaymentObject. The strings have no defaults and
 * stay null when their keys are absent. Only description, subtitle, their colors and status have
 * setters; the other fields are read-only after deserialization.
 */
package com.zomato.library.payments.paymentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserPreferredPayment implements Serializable {


    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    @Expose
    @SerializedName("subtitle_color")
    private String subtitleColor;

    @Expose
    @SerializedName("description_color")
    private String descriptionColor;

    @Expose
    @SerializedName("display_text")
    private String displayText;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Integer id that reads as 0 when the key is missing.
     */
    @Expose
    @SerializedName("payment_method_id")
    private int paymentMethodId;

    @Expose
    @SerializedName("payment_method_type")
    private String paymentMethodType;

    @Expose
    @SerializedName("payment_category")
    private String paymentCategory;

    @Expose
    @SerializedName("default_payment_object")
    private DefaultPaymentObject defaultPaymentObject;

    /**
     * Defaults to 1, so a payload without "status" reads as 1 rather than 0.
     */
    @Expose
    @SerializedName("status")
    private int status = 1;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public void setSubtitleColor(String subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public void setDescriptionColor(String descriptionColor) {
        this.descriptionColor = descriptionColor;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getImageUrl () {
        return imageUrl;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    public String getPaymentCategory() {
        return paymentCategory;
    }

    public DefaultPaymentObject getDefaultPaymentObject() {
        return defaultPaymentObject;
    }

    public int getPaymentMethodId() {
        return paymentMethodId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
