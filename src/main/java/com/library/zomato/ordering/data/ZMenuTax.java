package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A tax of the restaurant's menu (service charge, service tax, ...), copied into the cart as an
 * order item.
 */
public class ZMenuTax implements Serializable {

    /**
     * Wrapper for each entry of the menu's "taxes" list, where the tax arrives under "tax".
     */
    public static class Container implements Serializable {
        @SerializedName("tax")
        @Expose
        private ZMenuTax tax;

        public ZMenuTax getTax() {
            return tax;
        }
    }

    @SerializedName("tax_id")
    @Expose
    private String taxId;

    @SerializedName("tax_name")
    @Expose
    private String taxName;

    /**
     * Read this together with isPercentage: a value of 5 means 5 percent when that flag is true,
     * and an amount of 5 when it is false.
     */
    @SerializedName("tax_value")
    @Expose
    private double taxValue;

    @SerializedName("tax_type")
    @Expose
    private String taxType;

    /**
     * A missing key reads as false, and a missing tax_value reads as 0.
     */
    @SerializedName("is_percentage")
    @Expose
    private boolean isPercentage;

    public String getTaxId() {
        return taxId;
    }

    public String getTaxName() {
        return taxName;
    }

    public double getTaxValue() {
        return taxValue;
    }

    public String getTaxType() {
        return taxType;
    }

    public boolean isPercentage() {
        return isPercentage;
    }
}
