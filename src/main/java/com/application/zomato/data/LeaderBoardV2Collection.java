/*
 * Groups three LeaderBoardV2 boards, one each for reviews, photos and blogs, each mapped from its
 * own JSON key. A board is null when its key is absent, so callers must check each one before use.
 * The getters and setters simply read and replace the fields.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LeaderBoardV2Collection implements Serializable {

    @Expose
    @SerializedName("reviews")
    LeaderBoardV2 reviewsLeaderBoard;

    @Expose
    @SerializedName("photos")
    LeaderBoardV2 photosLeaderBoard;

    @Expose
    @SerializedName("blogs")
    LeaderBoardV2 blogsLeaderBoard;

    public LeaderBoardV2 getReviewsLeaderBoard() {
        return reviewsLeaderBoard;
    }

    public void setReviewsLeaderBoard(LeaderBoardV2 reviewsLeaderBoard) {
        this.reviewsLeaderBoard = reviewsLeaderBoard;
    }

    public LeaderBoardV2 getPhotosLeaderBoard() {
        return photosLeaderBoard;
    }

    public void setPhotosLeaderBoard(LeaderBoardV2 photosLeaderBoard) {
        this.photosLeaderBoard = photosLeaderBoard;
    }

    public LeaderBoardV2 getBlogsLeaderBoard() {
        return blogsLeaderBoard;
    }

    public void setBlogsLeaderBoard(LeaderBoardV2 blogsLeaderBoard) {
        this.blogsLeaderBoard = blogsLeaderBoard;
    }
}
