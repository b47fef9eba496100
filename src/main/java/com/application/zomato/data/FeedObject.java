/*
 * Holds one participant of a news feed entry as Gson maps it: a type string plus optional payload
 * fields, each filled only when its JSON key is present and otherwise null. Container wraps a
 * FeedObject under an actor, object or subject key, which matches how NewsFeed's subjects, actors
 * and objects lists are laid out in JSON. NewsFeed unwraps those containers, compares getType with
 * "restaurant" or "user", and then reads the matching getter. Apart from the lower-case aliases,
 * each accessor reads or replaces a single field with no other logic.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZEvent;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.restaurantModals.ZPromo;
import com.zomato.zdatakit.restaurantModals.ZSpecialMenu;
import com.zomato.zdatakit.userModals.ExpertSubzone;
import com.zomato.zdatakit.userModals.UserCompact;
import com.zomato.zdatakit.userModals.UserRating;

import java.io.Serializable;

public class FeedObject implements Serializable {
    
    /**
     * JSON wrapper around a single FeedObject. NewsFeed's setters fill one of its three slots and
     * its getters read that same slot, so a wrapper filled under a different key reads back as
     * null.
     */
    static public class Container implements Serializable {
        
        @Expose
        @SerializedName("actor")
        FeedObject actor;

        @Expose
        @SerializedName("object")
        FeedObject object;

        @Expose
        @SerializedName("subject")
        FeedObject subject;
        
        public FeedObject getActor() {
            return actor;
        }

        public void setActor(FeedObject actor) {
            this.actor = actor;
        }

        public FeedObject getObject() {
            return object;
        }

        public void setObject(FeedObject object) {
            this.object = object;
        }

        public FeedObject getSubject() {
            return subject;
        }

        public void setSubject(FeedObject subject) {
            this.subject = subject;
        }

    }

    @Expose
    @SerializedName("event")
    ZEvent merchantEvent;
    
    @Expose
    @SerializedName("promo")
    ZPromo merchantPromo;
    
    @Expose
    @SerializedName("menu")
    ZSpecialMenu merchantSpecialMenu;
    
    @Expose
    @SerializedName("subzone")
    ExpertSubzone expertSubzone;
    
    @Expose
    @SerializedName("rate")
    UserRating rating;
    
    @Expose
    @SerializedName("photo")
    ZPhotoDetails photo;
    
    /**
     * Restaurant payload, read by both getRestaurant and the widening alias getrestaurant.
     */
    @Expose
    @SerializedName("restaurant")
    Restaurant restaurant;
    
    @Expose
    @SerializedName("review")
    Review review;
    
    @Expose
    @SerializedName("user")
    User user;
    
    @Expose
    @SerializedName("user_collection")
    UserCollection userCollection;
    
    /**
     * Tells which payload field holds the data. NewsFeed matches it against "restaurant" and
     * "user" to decide whether to call getRestaurant or getUser.
     */
    @Expose
    @SerializedName("type")
    String type;
    
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public User getUser () {
        return user;
    }
    
    public void setUser (User feedUser) {
        user = feedUser;
    }
    
    public ZPromo getMerchantPromo() {
        return merchantPromo;
    }

    public void setMerchantPromo(ZPromo merchantPromo) {
        this.merchantPromo = merchantPromo;
    }

    public ZEvent getMerchantEvent() {
        return merchantEvent;
    }

    public void setMerchantEvent(ZEvent merchantEvent) {
        this.merchantEvent = merchantEvent;
    }

    public ZSpecialMenu getMerchantSpecialMenu() {
        return merchantSpecialMenu;
    }

    public void setMerchantSpecialMenu(ZSpecialMenu merchantSpecialMenu) {
        this.merchantSpecialMenu = merchantSpecialMenu;
    }

    public ExpertSubzone getExpertSubzone() {
        return expertSubzone;
    }

    public void setExpertSubzone(ExpertSubzone expertSubzone) {
        this.expertSubzone = expertSubzone;
    }

    public UserRating getRating () {
        return rating;
    }
    
    public Restaurant getRestaurant () {
        return restaurant;
    }
    
    public void setRestaurant (Restaurant x) {
        restaurant = x;
    }
    
    public Review getReview () {
        return review;
    }
    
    public void setReview (Review x) {
        review = x;
    }
    
    public ZPhotoDetails getPhoto() {
        return photo;
    }

    public void setPhoto(ZPhotoDetails photo) {
        this.photo = photo;
    }
    
    /**
     * Lower-case alias that returns the same review field as getReview.
     */
    public Review getreview() {
        return review;
    }
    
    /**
     * Returns the same user field typed as UserCompact, which compiles only because User is a
     * subtype of UserCompact. NewsFeed.getUser widens its result in the same way.
     */
    public UserCompact getuser() {
        return user;
    }

    /**
     * Same field as getRestaurant, widened to RestaurantCompact for callers that work only with
     * the compact type.
     */
    public RestaurantCompact getrestaurant() {
        return restaurant;
    }
    
    public UserCollection getUserCollection() {
        return userCollection;
    }

    public void setUserCollection(UserCollection userCollection) {
        this.userCollection = userCollection;
    }
    
}
