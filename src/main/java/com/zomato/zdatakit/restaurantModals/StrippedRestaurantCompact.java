/*
 * Builds a reduced, serializable snapshot of a restaurant from a RestaurantCompact. It keeps only
 * the id, name, locality texts, status flags, phone, two support flags, rating, city and
 * thumbnail. The constructor reads the source once, and after that the source is not read again.
 * Only some fields have setters, so localityVerbose, openingSoon and both closed flags change only
 * by building a new instance.
 */
package com.zomato.zdatakit.restaurantModals;

import com.zomato.zdatakit.userModals.UserRating;

import java.io.Serializable;

public class StrippedRestaurantCompact implements Serializable {
    private int resId;
    private String name;
    private String localityVerbose;
    private String locality;
    private boolean openingSoon;
    private boolean tempClosedFlag;
    private boolean permanentlyClosedFlag;
    private String phone;
    private boolean isMedio;
    private boolean isMezzo;
    private UserRating userRating;
    private int cityId;
    private String placeHolderImageUrl;

    /**
     * Calls each getter on the argument once, so the argument must be non-null. The source's later
     * changes to its primitive and String values do not reach this snapshot.
     */
    public StrippedRestaurantCompact(RestaurantCompact restaurantCompact) {
        this.resId = restaurantCompact.getId();
        this.name = restaurantCompact.getName();
        this.localityVerbose = restaurantCompact.getLocalityVerbose();
        this.locality = restaurantCompact.getLocality();
        this.openingSoon = restaurantCompact.isOpeningSoon();
        this.tempClosedFlag = restaurantCompact.isTempClosedFlag();
        this.permanentlyClosedFlag = restaurantCompact.isPermanentlyClosedFlag();
        this.phone = restaurantCompact.getPhone();
        // isMezzo and isMedio are filled from the source's mezzo and medio support flags, in that
        // order.
        this.isMezzo = restaurantCompact.isMezzoSupport();
        this.isMedio = restaurantCompact.isMedioSupport();
        this.userRating = restaurantCompact.getUserRating();
        this.cityId = restaurantCompact.getCityId();
        // The placeholder URL is the source's thumbnail image, so callers get the thumbnail under
        // this name.
        this.placeHolderImageUrl = restaurantCompact.getThumbimage();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalityVerbose() {
        return localityVerbose;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public boolean isOpeningSoon() {
        return openingSoon;
    }

    public boolean isTempClosedFlag() {
        return tempClosedFlag;
    }

    public boolean isPermanentlyClosedFlag() {
        return permanentlyClosedFlag;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isMedio() {
        return isMedio;
    }

    public void setMedio(boolean isMedio) {
        this.isMedio = isMedio;
    }

    public UserRating getUserRating() {
        return userRating;
    }

    public void setUserRating(UserRating userRating) {
        this.userRating = userRating;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public boolean isMezzo() {
        return isMezzo;
    }

    public void setMezzo(boolean isMezzo) {
        this.isMezzo = isMezzo;
    }

    public String getPlaceHolderImageUrl() {
        return placeHolderImageUrl;
    }

    public void setPlaceHolderImageUrl(String placeHolderImageUrl) {
        this.placeHolderImageUrl = placeHolderImageUrl;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
