/*
 * Extends the shared compact user model with two booking fields that Gson reads: whether the phone
 * number is verified, and the phone's ISO country code, which is stored in countryCode.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;

public class User extends UserCompact implements Serializable {

    @SerializedName("is_phone_verified")
    @Expose
    private boolean isPhoneVerified;

    /**
     * This field is filled from the phone_iso_code key, whatever its name suggests.
     */
    @SerializedName("phone_iso_code")
    @Expose
    private String countryCode;

    public boolean isPhoneVerified() {
        return isPhoneVerified;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        isPhoneVerified = phoneVerified;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
