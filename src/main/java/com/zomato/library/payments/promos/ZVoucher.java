/*
 * Describes one voucher or promo code: its discount, expiry, name, code, display texts and
 * validity, mapped from JSON by Gson using the serialized names. The valid and selected_for_tab
 * keys arrive as integers and are exposed as booleans, with only the value 1 counting as true. A
 * nested VoucherPopUp under disable_promo_field carries pop-up content. lineCode and message have
 * no JSON annotations and are read and written only through their accessors.
 */
package com.zomato.library.payments.promos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZVoucher implements Serializable {
    @Expose
    @SerializedName("bottom_text")
    String bottomText;
    @Expose
    @SerializedName("bottom_text_color")
    String bottomTextColor;
    /**
     * There is no setter and no default, so this stays null unless deserialization supplies the
     * disable_promo_field object.
     */
    @Expose
    @SerializedName("disable_promo_field")
    VoucherPopUp disablePromoField;
    @Expose
    @SerializedName("discount_percentage")
    float discountPercentage;
    /**
     * Reached through getDiscountAmount and setDiscountAmount; the JSON key is discount_amount.
     */
    @Expose
    @SerializedName("discount_amount")
    double disountAmount;
    @Expose
    @SerializedName("hint")
    String hint;
    @Expose
    @SerializedName("id")
    int id;
    /**
     * Stored as the raw integer from JSON; isValid() turns it into a boolean and setValid writes
     * back 1 or 0.
     */
    @Expose
    @SerializedName("valid")
    int isValid;
    /**
     * These two fields have no JSON annotations and are set only through setLineCode and
     * setMessage.
     */
    private int lineCode;
    private String message;
    @Expose
    @SerializedName("selected_for_tab")
    int selectedForTab;
    /**
     * These seven string fields start as empty strings, so a voucher built without them returns ""
     * from their getters instead of null.
     */
    @Expose
    @SerializedName("expiry_type")
    String expiryType = "";
    @Expose
    @SerializedName("expiry_date")
    String expiryDate = "";
    @Expose
    @SerializedName("expiry_count")
    String expiryCount = "";
    @Expose
    @SerializedName("discount_type")
    String discountType = "";
    @Expose
    @SerializedName("name")
    String name = "";
    @Expose
    @SerializedName("description")
    String description = "";
    @Expose
    @SerializedName("code")
    String code = "";
    /**
     * Like bottomText, bottomTextColor and hint, this has no default and no setter, so it is null
     * unless deserialization fills it.
     */
    @Expose
    @SerializedName("voucher_display_text")
    String voucherDisplayText;

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getLineCode() {
        return this.lineCode;
    }

    public void setLineCode(int lineCode) {
        this.lineCode = lineCode;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getExpiryType() {
        return this.expiryType;
    }

    public void setExpiryType(String expiryType) {
        this.expiryType = expiryType;
    }

    public String getExpiryDate() {
        return this.expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getExpiryCount() {
        return this.expiryCount;
    }

    public void setExpiryCount(String expiryCount) {
        this.expiryCount = expiryCount;
    }

    public String getDiscountType() {
        return this.discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public float getDiscountPercentage() {
        return this.discountPercentage;
    }

    public void setDiscountPercentage(float discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Only exactly 1 counts as valid; for example 0, 2 or -1 all return false.
     */
    public boolean isValid() {
        return this.isValid == 1;
    }

    /**
     * Writes 1 or 0, so a value set here reads back unchanged through isValid().
     */
    public void setValid(boolean valid) {
        if (valid) {
            this.isValid = 1;
        } else {
            this.isValid = 0;
        }
    }

    /**
     * Same rule as isValid: true only when the stored integer is exactly 1.
     */
    public boolean isSelectedForTab() {
        return this.selectedForTab == 1;
    }

    /**
     * Writes 1 or 0, keeping the field within the two values isSelectedForTab distinguishes.
     */
    public void setSelectedForTab(boolean selected) {
        if (selected) {
            this.selectedForTab = 1;
        } else {
            this.selectedForTab = 0;
        }
    }

    public double getDiscountAmount() {
        return this.disountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.disountAmount = discountAmount;
    }

    public String getVoucherDisplayText() {
        return this.voucherDisplayText;
    }

    public String getBottomText() {
        return this.bottomText;
    }

    public String getBottomTextColor() {
        return this.bottomTextColor;
    }

    public String getHint() {
        return this.hint;
    }

    public VoucherPopUp getDisablePromoField() {
        return this.disablePromoField;
    }
}
