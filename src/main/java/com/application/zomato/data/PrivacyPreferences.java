/*
 * Holds one privacy flag, whether the profile is hidden from search engines, parsed from the JSON
 * key "se_hidden" and able to travel through Android parcels or Java serialization.
 */
package com.application.zomato.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrivacyPreferences implements Parcelable, Serializable {

    @Expose
    @SerializedName("se_hidden")
    private int searchEngineHidden;

    public PrivacyPreferences() {
        searchEngineHidden = 0;
    }

    /**
     * Copy constructor; o must not be null.
     */
    public PrivacyPreferences(PrivacyPreferences o) {
        this.searchEngineHidden = o.searchEngineHidden;
    }

    public static final Creator<PrivacyPreferences> CREATOR = new Creator<PrivacyPreferences>() {
        @Override
        public PrivacyPreferences createFromParcel(Parcel in) {
            return new PrivacyPreferences(in);
        }

        @Override
        public PrivacyPreferences[] newArray(int size) {
            return new PrivacyPreferences[size];
        }
    };

    /**
     * Reads the single int that writeToParcel writes, so the two methods must keep the same order
     * and type.
     */
    protected PrivacyPreferences(Parcel in) {
        searchEngineHidden = in.readInt();
    }

    /**
     * Only the value 1 counts as hidden; 0, 2 or any other stored int reads as false.
     */
    public boolean isSearchEngineHidden() {
        return searchEngineHidden == 1;
    }

    public void setSearchEngineHidden(int searchEngineHidden) {
        this.searchEngineHidden = searchEngineHidden;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the raw int, so stored values 2 and 0 are unequal even though both report not
        // hidden.
        return obj instanceof PrivacyPreferences
                && (this.searchEngineHidden == ((PrivacyPreferences) obj).searchEngineHidden);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(searchEngineHidden);
    }
}
