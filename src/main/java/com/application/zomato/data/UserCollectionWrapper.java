/*
 * Holds one response of collection lists split into five categories, each with its own container
 * list and total count, plus a start offset and an ad flag. Callers name a category by the strings
 * "featured", "bookmarked", "me", "user" or "network"; setUserCollections, getUserCollections and
 * getTotalAvailableCollections each turn that string into a number from 0 to 4 and then pick the
 * matching list or count. Lists store UserCollection.Container wrappers as the JSON shape needs,
 * so setting wraps each collection and getting unwraps them. Adding a category means updating both
 * switches in all three methods.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.logging.ZCrashLogger;

import java.io.Serializable;
import java.util.ArrayList;

public class UserCollectionWrapper implements Serializable, Cloneable {

    /**
     * Offset sent with the response and returned as is by getStartOffset; 0 until a value is
     * supplied.
     */
    @Expose
    @SerializedName(value = "start")
    int startOffset = 0;

    @Expose
    @SerializedName(value = "user_collections_bookmarked_count")
    int totalBookmarkedCount;

    @Expose
    @SerializedName(value = "user_collections_featured_count")
    int totalFeaturedCount;

    @Expose
    @SerializedName(value = "user_collections_me_count")
    int totalMeCount;

    @Expose
    @SerializedName(value = "user_collections_network_count")
    int totalNetworkCount;

    @Expose
    @SerializedName(value = "user_collections_user_count")
    int totalUserCount;

    /**
     * Read through isShowAdMob, where any non-zero value means true; it stays 0, and so false,
     * unless a value is supplied.
     */
    @Expose
    @SerializedName(value = "show_ad_mob")
    int showAdMob = 0;

    public boolean isShowAdMob() {
        return showAdMob != 0;
    }

    /**
     * Each category list starts empty with capacity 0, so reading a category that was never filled
     * gives an empty list.
     */
    @Expose
    @SerializedName(value = "user_collections_featured")
    ArrayList<UserCollection.Container> featuredCollections = new ArrayList<>(0);

    @Expose
    @SerializedName(value = "user_collections_bookmarked")
    ArrayList<UserCollection.Container> bookmarkedCollections = new ArrayList<>(0);

    @Expose
    @SerializedName(value = "user_collections_me")
    ArrayList<UserCollection.Container> myCollections = new ArrayList<>(0);

    @Expose
    @SerializedName(value = "user_collections_network")
    ArrayList<UserCollection.Container> netWorkCollections = new ArrayList<>(0);

    @Expose
    @SerializedName(value = "user_collections_user")
    ArrayList<UserCollection.Container> userCollections = new ArrayList<>(0);

    /**
     * Replaces the contents of the chosen category list in place with new containers, one per
     * collection, in the given order. Example: type "me" maps to state 1, so myCollections is
     * cleared and refilled. An unknown type leaves state at -1 and changes nothing; a null type
     * makes the String switch throw NullPointerException.
     */
    public void setUserCollections(ArrayList<UserCollection> collections, String type)
    {
        int state = -1;
        switch (type)
        {
            case "featured":
                state = 2;
                break;

            case "bookmarked":
                state = 3;
                break;

            case "me":
                state = 1;
                break;

            case "user":
                state = 0;
                break;

            case "network":
                state = 4;
                break;

            default:
                break;
        }

        switch (state)
        {
            case 0:
                convertCollectionToContainer(userCollections, collections);
                break;

            case 1:
                convertCollectionToContainer(myCollections, collections);
                break;

            case 2:
                convertCollectionToContainer(featuredCollections, collections);
                break;

            case 3:
                convertCollectionToContainer(bookmarkedCollections, collections);
                break;

            case 4:
                convertCollectionToContainer(netWorkCollections, collections);
                break;
        }
    }

    /**
     * Clears the passed list itself, so the wrapper field that was passed in sees the new
     * containers without any reassignment. The collections argument must be non-null, since the
     * loop iterates it directly.
     */
    private void convertCollectionToContainer (ArrayList<UserCollection.Container> containers,
                                               ArrayList<UserCollection> collections)
    {
        if(containers == null){
            containers = new ArrayList<>();
        }else{containers.clear();}

        for(UserCollection userCollections : collections)
        {
            UserCollection.Container container = new UserCollection.Container();
            container.setRestCollection(userCollections);
            containers.add(container);
        }
    }

    /**
     * Unwraps the chosen category into a new list of UserCollection objects in stored order;
     * changing that list does not change the wrapper. The type must be one of the five known
     * names: any other leaves containerList null and the loop throws NullPointerException.
     */
    public ArrayList<UserCollection> getUserCollections(String type) {

        ArrayList<UserCollection.Container> containerList = null;
        int state = -1;
        switch (type)
        {
            case "featured":
                state = 2;
                break;

            case "bookmarked":
                state = 3;
                break;

            case "me":
                state = 1;
                break;

            case "user":
                state = 0;
                break;

            case "network":
                state = 4;
                break;

            default:
                break;
        }

        switch (state)
        {
            case 0:
                containerList = userCollections;
                break;

            case 1:
                containerList = myCollections;
                break;

            case 2:
                containerList = featuredCollections;
                break;

            case 3:
                containerList = bookmarkedCollections;
                break;

            case 4:
                containerList = netWorkCollections;
                break;
        }

        ArrayList<UserCollection> collections = new ArrayList<>();

        for (UserCollection.Container containers : containerList)
        {
            collections.add(containers.userCollection);
        }

        return collections;
    }

    /**
     * Outer JSON wrapper that nests the whole wrapper under "user_collections".
     */
    public static class Container implements Serializable
    {
        @Expose
        @SerializedName(value = "user_collections")
        public UserCollectionWrapper userCollectionWrapper;
    }

    /**
     * Shallow copy: the clone shares all five lists with the original, so setUserCollections on
     * either one clears and refills a list the other also sees.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            ZCrashLogger.logException(e);
            return new Object();
        }
    }

    /**
     * Returns the total sent for the category, not the size of the loaded list; for example
     * "network" maps to state 4 and returns totalNetworkCount. An unknown type returns 0.
     */
    public int getTotalAvailableCollections(String type_)
    {
        int state = -1;
        switch (type_)
        {
            case "featured":
                state = 2;
                break;

            case "bookmarked":
                state = 3;
                break;

            case "me":
                state = 1;
                break;

            case "user":
                state = 0;
                break;

            case "network":
                state = 4;
                break;

            default:
                break;
        }

        switch (state)
        {
            case 0:
                return totalUserCount;

            case 1:
                return totalMeCount;

            case 2:
                return totalFeaturedCount;

            case 3:
                return totalBookmarkedCount;

            case 4:
                return totalNetworkCount;
        }
        return 0;
    }

    public int getStartOffset() {
        return startOffset;
    }
}
