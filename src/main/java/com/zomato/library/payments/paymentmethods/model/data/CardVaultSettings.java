/*
 * Gson model for the card vault settings object, holding only its vault_type string.
 */
package com.zomato.library.payments.paymentmethods.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardVaultSettings {

    @Expose
    @SerializedName(value = "vault_type")
    private String vaultType;

    public String getVaultType() {
        return vaultType;
    }
}
