/*
 * Holds the profile fields that the edit-profile screen loads from its intent extras and builds
 * back from its form, as plain mutable fields behind getters and setters with no checks, so any
 * field may be null, empty or 0.
 */
package com.application.zomato.user;

/**
 * The profile as edited on the edit-profile screen: the fields it shows and saves, with the isd id
 * and code of the phone number.
 */
public class UserEntry {
    /**
     * Text fields start as null; buildEditorModel on the edit screen fills the form's fields with
     * "" in place of null.
     */
    private String name, vanityUrl, bio, phone, city, thumbImage, coverPhoto, isdCode;
    /**
     * Both start at 0; the isd id and code have getters only, so they keep their defaults on
     * entries built through this class.
     */
    private int cityId, isdId;
    /**
     * False unless set, which is also what readProfile gives when the intent lacks the thumb
     * extra.
     */
    private boolean thumbExists;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVanityUrl() {
        return vanityUrl;
    }

    public void setVanityUrl(String vanityUrl) {
        this.vanityUrl = vanityUrl;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getIsdId() {
        return isdId;
    }

    public String getIsdCode() {
        return isdCode;
    }

    public boolean isThumbExists() {
        return thumbExists;
    }

    public void setThumbExists(boolean thumbExists) {
        this.thumbExists = thumbExists;
    }
}
