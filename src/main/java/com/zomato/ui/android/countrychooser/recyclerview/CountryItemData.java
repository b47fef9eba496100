/*
 * Holds one country row, with its id, name, flag URL and numeric ISD code, as an adapter item. The
 * presenter builds it from a Country and sets its view type after construction. The activity
 * copies its id and code into the result Intent when it is tapped.
 */
package com.zomato.ui.android.countrychooser.recyclerview;

import java.io.Serializable;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class CountryItemData extends AdapterItem implements Serializable {

    /**
     * countryCode is the ISD dialling code stored as an int, so it keeps no leading zeros and the
     * holder adds the "+" when showing it.
     */
    private String countryName; private int countryCode; private int mCountryId;
    private String countryFlagUrl;

    public CountryItemData(int countryId, String countryName, String countryFlagUrl, int countryCode) {
        this.mCountryId = countryId;
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.countryFlagUrl = countryFlagUrl;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public int getmCountryId() {
        return mCountryId;
    }

    public void setmCountryId(int mCountryId) {
        this.mCountryId = mCountryId;
    }

    public String getCountryFlagUrl() {
        return countryFlagUrl;
    }

    public void setCountryFlagUrl(String countryFlagUrl) {
        this.countryFlagUrl = countryFlagUrl;
    }
}
