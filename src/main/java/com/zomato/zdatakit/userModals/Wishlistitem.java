/*
 * Represents a saved restaurant entry, built by Gson from JSON, by copying from a
 * RestaurantCompact, or from a Parcel. Location, rating and per-user flags live in three nested
 * objects, RestaurantLocation, UserRating and Wishlistuser, and most accessors delegate to them,
 * converting stored text to numbers on read and numbers to text on write. Both public constructors
 * create those nested objects first so the delegating accessors have targets. Equality is by
 * restaurant id alone, and Container strips HTML from the name as it hands an item out.
 */
package com.zomato.zdatakit.userModals;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.RestaurantLocation;

import java.io.Serializable;

public class Wishlistitem implements Parcelable, Serializable {

    @Expose
    @SerializedName(value = "location")
    RestaurantLocation location;

    @Expose
    @SerializedName(value = "id")
    int id;

    @Expose
    @SerializedName(value = "name")
    String name;

    @Expose
    @SerializedName(value = "mobile_phone")
    String phone;

    @Expose
    @SerializedName(value = "cuisines")
    String cuisines;

    @Expose
    @SerializedName(value = "url")
    String url;

    @Expose
    @SerializedName(value = "thumb")
    String thumb;

    @Expose
    @SerializedName(value = "user_rating")
    UserRating userRating;

    @Expose
    @SerializedName(value = "user")
    Wishlistuser wishlistuser;

    boolean wishlistRunning = false;

    public int getCityId() {
        return location.getCityId();
    }

    public void setCityId(int cityId) {
        this.location.setCityId(cityId);
    }

    /**
     * Latitude is stored as text on the location; null or empty text gives 0, "28.55" gives 28.55,
     * and non-numeric text throws NumberFormatException.
     */
    public double getLatitude() {
        if (!TextUtils.isEmpty(location.getLatitude()))
            return Double.valueOf(location.getLatitude());
        return 0;
    }

    /**
     * Written back as text via String.valueOf, so 28.55 becomes "28.55"; longitude below follows
     * the same pattern.
     */
    public void setLatitude(double latitude) {
        this.location.setLatitude(String.valueOf(latitude));
    }

    public double getLongitude() {
        if (!TextUtils.isEmpty(location.getLongitude()))
            return Double.parseDouble(location.getLongitude());
        return 0;
    }

    public void setLongitude(double longitude) {
        this.location.setLongitude(String.valueOf(longitude));
    }

    /**
     * aggregateRating is text: null or empty gives 0, "3.9" gives 3.9, and text such as "NEW"
     * throws NumberFormatException because no fallback is applied here.
     */
    public double getRating() {
        if (userRating.aggregateRating == null || userRating.aggregateRating.isEmpty())
            return 0;
        return Double.parseDouble(userRating.aggregateRating);
    }

    public String getRatingColor() {
        return userRating.ratingColor;
    }

    public void setRatingColor(String ratingColor) {
        userRating.ratingColor = ratingColor;
    }

    public String getRatingText() {
        return userRating.ratingText;
    }

    public void setRatingText(String ratingText) {
        this.userRating.ratingText = ratingText;
    }

    /**
     * votes is text: null or empty gives 0, "120" gives 120, and text that is not a plain integer,
     * such as "1.2k", throws NumberFormatException.
     */
    public int getVotes() {
        if (userRating.votes == null || userRating.votes.isEmpty())
            return 0;
        return Integer.parseInt(userRating.votes);
    }

    public void setVotes(int votes) {
        this.userRating.votes = String.valueOf(votes);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int get_id() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String get_cuisines() {
        return cuisines;
    }

    public String get_url() {
        return url;
    }

    public String getLocality() {
        return location.getLocality();
    }

    public String getLocalityVerbose() {
        return location.getLocalityVerbose();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public boolean equals(Object o) {
        // Two items are equal when their ids match, even if names, ratings or flags differ.
        if ((o instanceof Wishlistitem) && (((Wishlistitem) o).get_id() == this.id)) {
            return true;
        }
        return false;
    }

    public boolean isFav() {
        return this.wishlistuser.isUserWishlist();
    }

    public void setFav(boolean fav) {
        this.wishlistuser.setUserFavorite(fav);
    }

    public boolean isBeenthere() {
        return this.wishlistuser.isUserBeenThere();
    }

    public void setBeenthere(boolean beenthere) {
        this.wishlistuser.setUserBeenThere(beenthere);
    }

    public boolean isWishList() {
        return wishlistuser.isUserWishlist();
    }

    public void setWishList(boolean wishList) {
        this.wishlistuser.setUserWishlist(wishList);
    }

    public boolean isSpeedDial() {
        return wishlistuser.isUserSpeedDial();
    }

    public void setSpeedDial(boolean speedDial) {
        this.wishlistuser.setUserSpeedDial(speedDial);
    }

    public static class Container implements Serializable {
        @Expose
        @SerializedName(value = "restaurant")
        Wishlistitem wishlistitem;

        /**
         * Rewrites the contained item's name with HTML stripped before returning it, so each call
         * changes the stored item itself.
         */
        public Wishlistitem getWishlistitem() {
            wishlistitem.name = Strings.stripHtml(wishlistitem.getName());
            return wishlistitem;
        }

        public void setWishlistitem(Wishlistitem wishlistitem) {
            this.wishlistitem = wishlistitem;
        }
    }

    public boolean getWishlistRunning() {
        return wishlistRunning;
    }

    public void setWishlistRunning(boolean wishlistRunning) {
        this.wishlistRunning = wishlistRunning;
    }

    public RestaurantLocation getLocation() {
        return location;
    }

    public Wishlistuser getWishlistuser() {
        return wishlistuser;
    }

    public UserRating getUserRating() {
        return userRating;
    }

    /**
     * Seeds the nested objects and empty strings so accessors that delegate to location,
     * userRating or wishlistuser have objects to reach; thumb stays null.
     */
    public Wishlistitem() {
        location = new RestaurantLocation();
        userRating = new UserRating();
        wishlistuser = new Wishlistuser();
        name = "";
        cuisines = "";
        url = "";
        id = 0;
        phone = "";
    }

    /**
     * Copies display fields from the restaurant; the freshly created location is then replaced by
     * the restaurant's location, and the editor's overall rating is stored as text in
     * aggregateRating.
     */
    public Wishlistitem(RestaurantCompact restaurantCompact) {
        location = new RestaurantLocation();
        userRating = new UserRating();
        wishlistuser = new Wishlistuser();
        name = restaurantCompact.getName();
        cuisines = restaurantCompact.getCuisines();
        location = restaurantCompact.getLocation();
        userRating.ratingColor = restaurantCompact.getRatingColor();
        userRating.ratingText = restaurantCompact.getRatingText();
        thumb = restaurantCompact.getThumbimage();
        id = restaurantCompact.getId();
        userRating.aggregateRating = String.valueOf(restaurantCompact.getRatingEditorOverall());
        phone = restaurantCompact.getPhone();
        // Only the wishlist flag is carried over; favourite, been-there and speed-dial keep
        // Wishlistuser's "false" defaults.
        wishlistuser.setUserWishlist(restaurantCompact.isUserWishlist());
    }

    /**
     * Reads in the exact order writeToParcel writes: id, name, phone, cuisines, url, thumb, then
     * wishlistRunning as a byte where any non-zero value means true.
     */
    protected Wishlistitem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        phone = in.readString();
        cuisines = in.readString();
        url = in.readString();
        thumb = in.readString();
        wishlistRunning = in.readByte() != 0;
    }

    /**
     * Only these seven values go into the parcel; changing their order or count needs the same
     * change in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(cuisines);
        dest.writeString(url);
        dest.writeString(thumb);
        dest.writeByte((byte) (wishlistRunning ? 1 : 0));
    }

    /**
     * Lets Android rebuild items from a Parcel through the protected constructor and allocate
     * typed arrays of them.
     */
    public static final Parcelable.Creator<Wishlistitem> CREATOR = new Parcelable.Creator<Wishlistitem>() {
        @Override
        public Wishlistitem createFromParcel(Parcel source) {
            return new Wishlistitem(source);
        }

        @Override
        public Wishlistitem[] newArray(int size) {
            return new Wishlistitem[size];
        }
    };
}
