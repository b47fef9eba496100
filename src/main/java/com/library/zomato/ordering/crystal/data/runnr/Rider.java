/*
 * Holds a delivery rider's details as read from JSON by Gson, and lets the same object travel in
 * an Android Parcel or through Java serialization. Gson fills the annotated fields by their JSON
 * keys. The protected Parcel constructor and writeToParcel move nine of those fields in one fixed
 * order, and the nested Builder assembles an instance in code from the same nine values. Apart
 * from setRating, fields are set only by Gson, the Parcel constructor or the Builder.
 */
package com.library.zomato.ordering.crystal.data.runnr;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rider implements Parcelable, Serializable {
    /**
     * Kept as the raw long from coordinates_valid; getCoordinatesValid returns whatever number the
     * server sent, unchanged.
     */
    @Expose
    @SerializedName("coordinates_valid")
    private long mCoordinatesValid;
    @Expose
    @SerializedName("image")
    private String mImage;
    /**
     * Defaults to 0, so a response without latitude or longitude yields 0.0 rather than failing.
     * Gson keeps this initializer because it builds the object through the no-arg constructor
     * first.
     */
    @Expose
    @SerializedName("latitude")
    private double mLatitude = 0;
    @Expose
    @SerializedName("longitude")
    private double mLongitude = 0;
    @Expose
    @SerializedName("name")
    private String mName;
    @Expose
    @SerializedName("name_display_text")
    private String mNameDisplayText;
    @Expose
    @SerializedName("phone")
    private String mPhone;
    @Expose
    @SerializedName("phone_display_text")
    private String mPhoneDisplayText;
    @Expose
    @SerializedName("status")
    private String mStatus;
    @Expose
    @SerializedName("description")
    private String mDescription;

    /**
     * Android looks up this static CREATOR when unparceling a Rider. createFromParcel hands the
     * parcel to the protected constructor, and newArray sizes arrays for parcelled lists.
     */
    public static final Parcelable.Creator<Rider> CREATOR = new Parcelable.Creator<Rider>() {
        @Override
        public Rider createFromParcel(Parcel source) {
            return new Rider(source);
        }

        @Override
        public Rider[] newArray(int size) {
            return new Rider[size];
        }
    };

    /**
     * rating and deliveriesDisplayText, like mDescription, are filled by Gson but are never
     * written to or read from a Parcel, so a Rider rebuilt from a parcel has rating 0 and these
     * strings null.
     */
    @Expose
    @SerializedName("rating")
    private int rating;

    @Expose
    @SerializedName("deliveries_display_text")
    private String deliveriesDisplayText;

    /**
     * Used by Gson and by Builder.build; every field stays at its default until one of them fills
     * it.
     */
    public Rider() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: a long, a string, two doubles, then five
     * strings. Reordering either side shifts every later value into the wrong field.
     */
    protected Rider(Parcel in) {
        this.mCoordinatesValid = in.readLong();
        this.mImage = in.readString();
        this.mLatitude = in.readDouble();
        this.mLongitude = in.readDouble();
        this.mName = in.readString();
        this.mNameDisplayText = in.readString();
        this.mPhone = in.readString();
        this.mPhoneDisplayText = in.readString();
        this.mStatus = in.readString();
    }

    public long getCoordinatesValid() {
        return mCoordinatesValid;
    }

    public String getImage() {
        return mImage;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getName() {
        return mName;
    }

    public String getNameDisplayText() {
        return mNameDisplayText;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getPhoneDisplayText() {
        return mPhoneDisplayText;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor; for example, adding rating here needs a
     * matching readInt at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mCoordinatesValid);
        dest.writeString(this.mImage);
        dest.writeDouble(this.mLatitude);
        dest.writeDouble(this.mLongitude);
        dest.writeString(this.mName);
        dest.writeString(this.mNameDisplayText);
        dest.writeString(this.mPhone);
        dest.writeString(this.mPhoneDisplayText);
        dest.writeString(this.mStatus);
    }

    public String getDeliveriesDisplayText() {
        return deliveriesDisplayText;
    }

    /**
     * Prints only the nine parcelled fields; description, rating and deliveriesDisplayText do not
     * appear.
     */
    @Override
    public String toString() {
        return "Rider{" +
                "mCoordinatesValid=" + mCoordinatesValid +
                ", mImage='" + mImage + '\'' +
                ", mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                ", mName='" + mName + '\'' +
                ", mNameDisplayText='" + mNameDisplayText + '\'' +
                ", mPhone='" + mPhone + '\'' +
                ", mPhoneDisplayText='" + mPhoneDisplayText + '\'' +
                ", mStatus='" + mStatus + '\'' +
                '}';
    }

    /**
     * Collects the nine parcelled values and copies them into a new Rider on build. Each with
     * method returns this so calls chain, and any value never set keeps its Java default (0, 0.0
     * or null).
     */
    public static class Builder {
        private long mCoordinatesValid;
        private String mImage;
        private double mLatitude;
        private double mLongitude;
        private String mName;
        private String mNameDisplayText;
        private String mPhone;
        private String mPhoneDisplayText;
        private String mStatus;

        public Builder() {
        }

        public Builder withCoordinatesValid(long coordinatesValid) {
            this.mCoordinatesValid = coordinatesValid;
            return this;
        }

        public Builder withImage(String image) {
            this.mImage = image;
            return this;
        }

        public Builder withLatitude(double latitude) {
            this.mLatitude = latitude;
            return this;
        }

        public Builder withLongitude(double longitude) {
            this.mLongitude = longitude;
            return this;
        }

        public Builder withName(String name) {
            this.mName = name;
            return this;
        }

        public Builder withNameDisplayText(String nameDisplayText) {
            this.mNameDisplayText = nameDisplayText;
            return this;
        }

        public Builder withPhone(String phone) {
            this.mPhone = phone;
            return this;
        }

        public Builder withPhoneDisplayText(String phoneDisplayText) {
            this.mPhoneDisplayText = phoneDisplayText;
            return this;
        }

        public Builder withStatus(String status) {
            this.mStatus = status;
            return this;
        }

        /**
         * Assigns the Rider's private fields directly, which a nested class may do. Each call
         * makes a new Rider, so one Builder can produce several separate instances.
         */
        public Rider build() {
            Rider rider = new Rider();
            rider.mCoordinatesValid = mCoordinatesValid;
            rider.mImage = mImage;
            rider.mLatitude = mLatitude;
            rider.mLongitude = mLongitude;
            rider.mName = mName;
            rider.mNameDisplayText = mNameDisplayText;
            rider.mPhone = mPhone;
            rider.mPhoneDisplayText = mPhoneDisplayText;
            rider.mStatus = mStatus;
            return rider;
        }
    }
}
