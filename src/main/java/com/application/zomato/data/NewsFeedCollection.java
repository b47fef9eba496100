/*
 * Gson model of one page of the news feed: the entries, suggested friends, ad placement settings,
 * social connection flags, and paging values (min and max score, more, removeOld). Entries and
 * suggested friends arrive as container wrappers. The getters unwrap them into new lists, with the
 * feed getter also dropping repeated group ids, and the setters rebuild the wrappers in place.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsFeedCollection implements Serializable {

    /**
     * isShowAdMob treats any non-zero value as enabled. The interval and offset below are passed
     * through unchecked and default to 0 when absent.
     */
    @Expose
    @SerializedName("show_ad_mob")
    int showAdMob = 0;

    @Expose
    @SerializedName("ad_mob_interval")
    int adMobInterval = 0;

    @Expose
    @SerializedName("ad_mob_offset")
    int adMobOffset = 0;

    /**
     * Stored separately from the list: setSuggestedFriends does not update it, so it can differ
     * from the list's size.
     */
    @Expose
    @SerializedName("suggested_friends_count")
    int suggestedFriendsCount;

    @Expose
    @SerializedName("newsfeed")
    ArrayList<NewsFeed.Container> newsFeedsContainer = new ArrayList<NewsFeed.Container>();

    @Expose
    @SerializedName("suggested_friends")
    ArrayList<User.Container> suggestedFriendContainers = new ArrayList<User.Container>();

    @Expose
    @SerializedName("connected_with_facebook")
    boolean fbConnect;

    /**
     * Both scores are kept as the strings received; nothing here parses or compares them.
     */
    @Expose
    @SerializedName("min_score")
    String minScore;

    @Expose
    @SerializedName("max_score")
    String maxScore;

    @Expose
    @SerializedName("connected_with_twitter")
    boolean twitterConnect;

    @Expose
    @SerializedName("remove_old")
    int removeOld;

    @Expose
    @SerializedName("more")
    int more;

    public boolean isShowAdMob() {
        return showAdMob != 0;
    }

    public int getAdMobInterval() {
        return adMobInterval;
    }

    public int getAdMobOffset() {
        return adMobOffset;
    }

    public int getSuggestedFriendsCount() {
        return suggestedFriendsCount;
    }

    public void setSuggestedFriendsCount(int count) {
        this.suggestedFriendsCount = count;
    }

    /**
     * Builds a new list on each call by unwrapping each container in order. A null or empty
     * container list gives an empty list.
     */
    public ArrayList<User> getSuggestedFriends(){

        ArrayList<User> userList = new ArrayList<User>();

        if(suggestedFriendContainers != null) {
            for (User.Container usr : suggestedFriendContainers) {
                userList.add(usr.getUser());
            }
        }
        return  userList;
    }

    public void setSuggestedFriends(ArrayList<User> userList) {

        // Clears the old wrappers first, then puts each user in a new container.
        // getSuggestedFriends then returns the same users in the same order, and null input leaves
        // the list empty.
        suggestedFriendContainers.clear();
        if (userList != null && suggestedFriendContainers != null) {
            for (User user : userList) {
                User.Container userContainer = new User.Container();
                userContainer.setUser(user);
                suggestedFriendContainers.add(userContainer);
            }
        }
    }

    public ArrayList<NewsFeed> getNewsFeed() {

        // Keeps the first entry for each group id and skips later ones, checking each entry
        // against every entry already kept. For example, group ids a, b, a, c give a result of a,
        // b, c.
        ArrayList<NewsFeed> newsFeedList = new ArrayList<>();
        if(newsFeedsContainer != null){
            for (NewsFeed.Container container : newsFeedsContainer) {
                boolean contains = false;
                for (NewsFeed newsFeed : newsFeedList) {
                    if (newsFeed.getGroupId().equals(container.getNewsFeed().getGroupId())) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    newsFeedList.add(container.getNewsFeed());
                }
            }
        }

        return newsFeedList;
    }

    public void setNewsFeed(ArrayList<NewsFeed> newsFeedArrayList){
        // Clears the wrappers and rewraps each feed in order without checking for duplicates.
        // Repeated group ids are removed only when the list is read back through getNewsFeed.
        newsFeedsContainer.clear();

        if (newsFeedArrayList != null) {
            for (NewsFeed feedObject : newsFeedArrayList) {
                NewsFeed.Container container = new NewsFeed.Container();
                container.setNewsfeed(feedObject);
                newsFeedsContainer.add(container);
            }
        }
    }

    public boolean isFbConnect() {
        return fbConnect;
    }

    public void setFbConnect(boolean fbConnect) {
        this.fbConnect = fbConnect;
    }

    public boolean isTwitterConnect() {
        return twitterConnect;
    }

    public void setTwitterConnect(boolean twitterConnect) {
        this.twitterConnect = twitterConnect;
    }

    /**
     * @return the more
     */
    public int getMore() {
        return more;
    }
    /**
     * @param more the more to set
     */
    public void setMore(int more) {
        this.more = more;
    }
    /**
     * @return the minScore
     */
    public String getMinScore() {
        return minScore;
    }
    /**
     * @param minScore the minScore to set
     */
    public void setMinScore(String minScore) {
        this.minScore = minScore;
    }
    /**
     * @return the maxScore
     */
    public String getMaxScore() {
        return maxScore;
    }
    /**
     * @param maxScore the maxScore to set
     */
    public void setMaxScore(String maxScore) {
        this.maxScore = maxScore;
    }
    /**
     * @return the removeOld
     */
    public int getRemoveOld() {
        return removeOld;
    }
    /**
     * @param removeOld the removeOld to set
     */
    public void setRemoveOld(int removeOld) {
        this.removeOld = removeOld;
    }
}
