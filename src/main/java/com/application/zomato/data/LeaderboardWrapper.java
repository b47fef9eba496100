/*
 * Gson model for the leaderboard section: the current user's info, the points they still need, and
 * the list of top users. That list arrives as User.Container wrappers and is unwrapped only when
 * requested.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 * This data wrapper also handles cases when the leaderboard section is disabled
 */
public class LeaderboardWrapper implements Serializable {

    /**
     * Starts at 1, so a response that omits this key still shows the board. Any other value, such
     * as 0, makes shouldShowLeaderboard return false.
     */
    @Expose
    @SerializedName("show_leader_board")
    private int showLeaderboard = 1;

    @Expose
    @SerializedName("user")
    User clientInfo;

    @Expose
    @SerializedName("leaderboard")
    ArrayList<User.Container> topUsersContainer = new ArrayList<User.Container>();

    @Expose
    @SerializedName("points_required")
    int pointsRequired;

    /**
     * Builds a new list on each call by unwrapping each container in order. A null container list
     * yields an empty list.
     */
    public ArrayList<User> getLeaderboardUsers(){
        ArrayList<User> userList = new ArrayList<User>();

        if(topUsersContainer != null) {
            for (User.Container usr : topUsersContainer) {
                userList.add(usr.getUser());
            }
        }
        return  userList;
    }

    public User getClientInfo() {
        return clientInfo;
    }

    public int getPointsRequired(){
        return pointsRequired;
    }

    public boolean shouldShowLeaderboard() {
        return showLeaderboard == 1;
    }
}
