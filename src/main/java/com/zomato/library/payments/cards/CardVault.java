/*
 * Serializable model for one vault_type value; @Expose keeps the field mapped by Gson instances
 * that skip unannotated fields.
 */
package com.zomato.library.payments.cards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardVault implements Serializable {

    @Expose
    @SerializedName("vault_type")
    String vaultType;

    public String getVaultType () {
        return vaultType;
    }

    public void setVaultType (String vaultType) {
        this.vaultType = vaultType;
    }
}
