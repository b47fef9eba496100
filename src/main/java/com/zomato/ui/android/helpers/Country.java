/*
 * Serializable country model mapped by Gson: each SerializedName key fills the field beneath it,
 * and plain getters and setters expose the values. The flag drawable has no SerializedName, so
 * Gson keys it by its field name. Alongside the drawable, the class keeps a separate flag image
 * URL string.
 */
package com.zomato.ui.android.helpers;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Country implements Serializable {

    /**
     * id (key ID) and mCountryId (key COUNTRY_ID) are separate fields. Only mCountryId has
     * accessors.
     */
    @SerializedName("ID")
    @Expose
    private int id;

    @Expose
    private Drawable mFlagDrawable;

    @SerializedName("COUNTRY_NAME_EN")
    @Expose
    private String mCountryName;

    @SerializedName("COUNTRY_ALPHA2_CODE")
    @Expose
    private String mCountryAlpha2Code;

    @SerializedName("COUNTRY_ALPHA3_CODE")
    @Expose
    private String mCountryAlpha3Code;

    /**
     * Stored as an int, so any leading zero or plus sign in a textual form of the code is not
     * kept.
     */
    @SerializedName("COUNTRY_ISD_CODE")
    @Expose
    private int mCountryIsdCode;

    @SerializedName("COUNTRY_ID")
    @Expose
    private int mCountryId;

    /**
     * URL of the flag image, held separately from the mFlagDrawable field.
     */
    @SerializedName("COUNTRY_FLAG")
    @Expose
    private String countryFlagUrl;

    public int getCountryId() {
        return mCountryId;
    }

    public void setCountryId(int countryId) {
        mCountryId = countryId;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public void setCountryName(String countryName) {
        mCountryName = countryName;
    }

    public String getCountryAlpha2Code() {
        return mCountryAlpha2Code;
    }

    public void setCountryAlpha2Code(String countryAlpha2Code) {
        mCountryAlpha2Code = countryAlpha2Code;
    }

    public String getCountryAlpha3Code() {
        return mCountryAlpha3Code;
    }

    public void setCountryAlpha3Code(String countryAlpha3Code) {
        mCountryAlpha3Code = countryAlpha3Code;
    }

    public int getCountryIsdCode() {
        return mCountryIsdCode;
    }

    public void setCountryIsdCode(int countryIsdCode) {
        mCountryIsdCode = countryIsdCode;
    }

    public Drawable getFlagDrawable() {
        return mFlagDrawable;
    }

    public void setFlagDrawable(Drawable flagDrawable) {
        mFlagDrawable = flagDrawable;
    }

    public String getCountryFlagUrl() {
        return countryFlagUrl;
    }

    public void setCountryFlagUrl(String countryFlagUrl) {
        this.countryFlagUrl = countryFlagUrl;
    }

}
