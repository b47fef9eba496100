/*
 * Models one restaurant collection as read from JSON through Gson annotations, with its counts,
 * owner, images, bookmark flag and a list of items. The items, and the collection itself when
 * nested elsewhere, arrive inside Container objects whose single field holds the real model, and
 * the getters unwrap those layers into plain lists. Most fields are plain stored values with a
 * getter and setter. Identity for equals and hashCode rests only on mUserCollectionId.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Cloneable so clone can use Object.clone, which copies fields shallowly: a clone
 * shares collectionItems, mUser and restaurant with the original.
 */
public class UserCollection implements Serializable, Cloneable{

    @Expose
    @SerializedName(value = "user_collection_id")
    int mUserCollectionId;

    @Expose
    @SerializedName(value = "name")
    String mCollectionName;

    @Expose
    @SerializedName(value = "description")
    String mCollectionDescription;

    /**
     * The only String field given no default by an initializer or constructor, so getShareUrl
     * returns null until a value is set.
     */
    @Expose
    @SerializedName(value = "share_url")
    String shareUrl;

    @Expose
    @SerializedName(value = "tags")
    String mCollectionTags;

    @Expose
    @SerializedName(value = "num_restaurants")
    int mNumberOfRestaurant;

    @Expose
    @SerializedName(value = "num_bookmarks")
    int mNumberOfRestBookmarked;

    @Expose
    @SerializedName(value = "collection_type")
    String mCollectionType;

    /**
     * The three sponsor image fields get their defaults from these initializers, not from the
     * constructors, so they start at "" and 0 in both cases.
     */
    @Expose
    @SerializedName(value = "sponsor_image_url")
    String sponsoredImageUrl = "";

    @Expose
    @SerializedName(value = "sponsor_image_height")
    int sponsoredImageHeight = 0;

    @Expose
    @SerializedName(value = "sponsor_image_width")
    int sponsoredImageWidth = 0;

    /**
     * Holds items still in their JSON wrapper; getCollectionItems unwraps them and also copes with
     * this field being null.
     */
    @Expose
    @SerializedName(value = "collection_items")
    ArrayList<ZCollectionItem.Container> collectionItems = new ArrayList<>();

    public static final String TYPE_EDITOR = "editor";

    @Expose
    @SerializedName(value = "user")
    UserCompact mUser;

    @Expose
    @SerializedName(value = "image_url")
    String imageUrl;

    @Expose
    @SerializedName(value = "restaurant")
    RestaurantCompact restaurant;

    /**
     * Kept as an int as sent in the JSON; isBookmarked treats any non-zero value as true, and
     * setBookmarked writes back only 1 or 0.
     */
    @Expose
    @SerializedName(value = "is_bookmarked")
    int isBookmarked;

    /**
     * Has no JSON annotations, unlike the fields around it; in this class it changes only through
     * setWishListRunning.
     */
    boolean mWishListRunning;

    @Expose
    @SerializedName(value = "type")
    String mCollectionTypeForEvents;

    @Expose
    @SerializedName(value = "url")
    String mWebViewUrl;

    @Expose
    @SerializedName(value = "tile_size")
    String mTileSize;

    /**
     * Gives each String field except shareUrl an empty value and creates empty user and restaurant
     * objects, so those getters return "" or an empty object instead of null until real data is
     * filled in.
     */
    public UserCollection()
    {
        mUserCollectionId = 0;
        mCollectionName = "";
        mCollectionDescription = "";
        mCollectionTags = "";
        mNumberOfRestaurant = 0;
        mNumberOfRestBookmarked = 0;
        mCollectionType = "";
        mUser = new UserCompact();
        imageUrl = "";
        restaurant = new RestaurantCompact();
        isBookmarked = 0;
        mWishListRunning = false;
        mCollectionTypeForEvents = "";
        mWebViewUrl = "";
        mTileSize = "";
    }

    /**
     * Same defaults as the no-argument constructor but with the given id, so the result already
     * equals any other UserCollection carrying that id.
     */
    public UserCollection(int collectionId)
    {
        mUserCollectionId = collectionId;
        mCollectionName = "";
        mCollectionDescription = "";
        mCollectionTags = "";
        mNumberOfRestaurant = 0;
        mNumberOfRestBookmarked = 0;
        mCollectionType = "";
        mUser = new UserCompact();
        imageUrl = "";
        restaurant = new RestaurantCompact();
        isBookmarked = 0;
        mWishListRunning = false;
        mCollectionTypeForEvents = "";
        mWebViewUrl = "";
        mTileSize = "";
    }

    /**
     * JSON wrapper that nests a collection under "user_collection"; the constructor puts in an
     * empty UserCollection so a fresh Container's getCollection returns an object rather than
     * null.
     */
    public static class Container implements Serializable
    {
        @Expose
        @SerializedName(value = "user_collection")
        UserCollection userCollection;

        public Container(){userCollection = new UserCollection();}
        public UserCollection getCollection(){return userCollection;}
        public void setRestCollection(UserCollection collection_){userCollection = collection_;}
    }

    public int getUserCollectionId()
    {
        return mUserCollectionId;
    }
    public void setUserCollectionId(int id)
    {
        mUserCollectionId = id;
    }

    public String getCollectionName()
    {
        return mCollectionName;
    }
    public void setCollectionName(String name)
    {
        mCollectionName = name;
    }

    /**
     * Builds a new list on every call by taking the inner item out of each stored container, in
     * order. The items are shared, but adding to or removing from the returned list leaves
     * collectionItems unchanged. A null collectionItems gives an empty list.
     */
    public ArrayList<ZCollectionItem> getCollectionItems()
    {
        ArrayList<ZCollectionItem> zCollectionItems = new ArrayList<>();

        if(collectionItems!=null)
        {
            for (ZCollectionItem.Container container : collectionItems)
            {
                zCollectionItems.add(container.getCollection());
            }
        }
        return zCollectionItems;
    }

    public String getCollectionDescription()
    {
        return mCollectionDescription;
    }
    public void setCollectionDescription(String desc)
    {
        mCollectionDescription = desc;
    }

    public void setCollectionTag(String tag)
    {
        mCollectionTags = tag;
    }
    public String getCollectionTags()
    {
        return mCollectionTags;
    }

    public int getNumberOfRestaurants()
    {
        return mNumberOfRestaurant;
    }
    public void setNumberOfRestaurants(int numRest)
    {
        mNumberOfRestaurant = numRest;
    }

    public int getNumberOfBookMarkedRest()
    {
        return mNumberOfRestBookmarked;
    }
    public void setNumberOfBookMarkedRest(int numBookmarked)
    {
        mNumberOfRestBookmarked = numBookmarked;
    }

    public String getCollectionType()
    {
        return mCollectionType;
    }
    public void setCollectionType(String type)
    {
        mCollectionType = type;
    }

    public UserCompact getUser()
    {
        return mUser;
    }
    public void setUser(UserCompact user)
    {
        mUser = user;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public RestaurantCompact getRestaurant()
    {
        return restaurant;
    }

    public void setRestaurant(RestaurantCompact restaurant)
    {
        this.restaurant = restaurant;
    }

    /**
     * Returns the shallow copy made by Object.clone; because the class implements Cloneable that
     * call does not throw here, and the catch branch would log the exception and return a plain
     * Object.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            ZCrashLogger.logException(e);
            return new Object();
        }
    }

    /**
     * Example: a stored value of 2 reads as true, 0 as false.
     */
    public boolean isBookmarked()
    {
        return isBookmarked != 0;
    }

    public void setBookmarked(boolean isBookmarked)
    {
        this.isBookmarked = isBookmarked ? 1 : 0;
    }

    public boolean isWishListRunning()
    {
        return mWishListRunning;
    }

    public void setWishListRunning(boolean wishListRunning)
    {
        mWishListRunning = wishListRunning;
    }

    public String getCollectionTypeForEvents()
    {
        return mCollectionTypeForEvents;
    }

    public void setCollectionTypeForEvents(String collectionTypeForEvents)
    {
        mCollectionTypeForEvents = collectionTypeForEvents;
    }

    public String getWebViewUrl()
    {
        return mWebViewUrl;
    }

    public void setWebViewUrl(String webViewUrl)
    {
        mWebViewUrl = webViewUrl;
    }

    public String getTileSize()
    {
        return mTileSize;
    }

    public void setTileSize(String tileSize)
    {
        mTileSize = tileSize;
    }
    public String getSponsoredImageUrl() {
        return sponsoredImageUrl;
    }

    public void setSponsoredImageUrl(String sponsoredImageUrl) {
        this.sponsoredImageUrl = sponsoredImageUrl;
    }

    public int getSponsoredImageWidth() {
        return sponsoredImageWidth;
    }

    public void setSponsoredImageWidth(int sponsoredImageWidth) {
        this.sponsoredImageWidth = sponsoredImageWidth;
    }

    public int getSponsoredImageHeight() {
        return sponsoredImageHeight;
    }

    public void setSponsoredImageHeight(int sponsoredImageHeight) {
        this.sponsoredImageHeight = sponsoredImageHeight;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Compares only mUserCollectionId, and isAssignableFrom also accepts subclasses, so a subclass
     * instance with the same id is equal. Example: two objects made by new UserCollection() both
     * have id 0 and compare equal even if their names differ later.
     */
    @Override
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        }
        if(!UserCollection.class.isAssignableFrom(obj.getClass()))
        {
            return false;
        }
        UserCollection collection = (UserCollection)obj;
        return this.mUserCollectionId == collection.mUserCollectionId;
    }

    @Override
    public int hashCode()
    {
        return mUserCollectionId;
    }
}
