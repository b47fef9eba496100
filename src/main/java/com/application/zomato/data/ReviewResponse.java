/*
 * Holds a reviews response: per-tab counts and tab labels, plus a FilteredReviewsContainer with
 * four wrapped review lists. getReviews does not merge these lists. It takes the first non-empty
 * one in the order top, network, everyone, blog, and stores that result in the reviews field
 * before returning it. Counts default to 0 and labels to empty strings, and these defaults remain
 * when Gson finds no matching key, because the initializers run in the no-arg constructor.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.Review;

import java.io.Serializable;
import java.util.ArrayList;

public class ReviewResponse implements Serializable {

    @SerializedName(value="top_reviews_count")
    @Expose
    int popularReviewsCount = 0;

    @SerializedName(value="network_reviews_count")
    @Expose
    int networkReviewsCount = 0;

    @SerializedName(value="total_reviews_count")
    @Expose
    int totalReviewsCount = 0;

    @SerializedName(value="blog_posts_count")
    @Expose
    int blogReviewsCount = 0;

    @SerializedName(value = "popular_tab_text")
    @Expose
    String popularTabText = "";

    @SerializedName(value = "network_tab_text")
    @Expose
    String networkTabText = "";

    @SerializedName(value="everyone_tab_text")
    @Expose
    String totalTabText = "";

    @SerializedName(value="blog_tab_text")
    @Expose
    String  blogsTabText = "";

    private ArrayList<Review> reviews;

    /**
     * Starts as an empty container, so getReviews yields an empty list when the filtered_reviews
     * key is missing.
     */
    @SerializedName(value = "filtered_reviews")
    @Expose
    FilteredReviewsContainer Filteredreviews = new FilteredReviewsContainer();



    /**
     * When the container is null, it stores and returns a new empty list. Otherwise it stores and
     * returns a list freshly built by the container. Either way, the result is never null.
     */
    public ArrayList<Review> getReviews() {
        if(Filteredreviews != null) {
            reviews =  Filteredreviews.getReviews();
        } else {
            reviews =  new ArrayList<Review>();
        }
        return reviews;
    }

    public void setReviews(ArrayList<Review> reviews) {
        this.reviews = reviews;
    }



    public ReviewResponse() {
    }

    public int getPopularReviewsCount() {
        return popularReviewsCount;
    }

    public void setPopularReviewsCount(int popularReviewsCount) {
        this.popularReviewsCount = popularReviewsCount;
    }

    public int getNetworkReviewsCount() {
        return networkReviewsCount;
    }

    public void setNetworkReviewsCount(int networkReviewsCount) {
        this.networkReviewsCount = networkReviewsCount;
    }

    public int getTotalReviewsCount() {
        return totalReviewsCount;
    }

    public void setTotalReviewsCount(int totalReviewsCount) {
        this.totalReviewsCount = totalReviewsCount;
    }

    public String getPopularTabText() {
        return popularTabText;
    }

    public void setPopularTabText(String popularTabText) {
        this.popularTabText = popularTabText;
    }

    public String getNetworkTabText() {
        return networkTabText;
    }

    public void setNetworkTabText(String networkTabText) {
        this.networkTabText = networkTabText;
    }

    public String getTotalTabText() {
        return totalTabText;
    }

    public void setTotalTabText(String totalTabText) {
        this.totalTabText = totalTabText;
    }

    public int getBlogReviewsCount() {
        return blogReviewsCount;
    }

    public void setBlogReviewsCount(int blogReviewsCount) {
        this.blogReviewsCount = blogReviewsCount;
    }

    public String getBlogsTabText() {
        return blogsTabText;
    }

    public void setBlogsTabText(String blogsTabText) {
        this.blogsTabText = blogsTabText;
    }


    public static class FilteredReviewsContainer implements Serializable {

        @SerializedName(value = "top_reviews")
        @Expose
        ArrayList<Review.Container> topReviews = new ArrayList<>();

        @SerializedName(value = "network_reviews")
        @Expose
        ArrayList<Review.Container> networkReviews = new ArrayList<>();

        @SerializedName(value = "everyone_reviews")
        @Expose
        ArrayList<Review.Container> everyoneReviews = new ArrayList<>();

        @SerializedName(value = "blog_posts")
        @Expose
        ArrayList<Review.Container> blogPosts = new ArrayList<>();

        public FilteredReviewsContainer() {

        }

        /**
         * Picks exactly one source list. For example, if top is empty, network holds 3 and
         * everyone holds 10, the result is the 3 network reviews. If all four lists are null or
         * empty, the result is an empty list.
         */
        public ArrayList<Review> getReviews() {
            ArrayList<Review> reviews = new ArrayList<>();

            if (topReviews != null && topReviews.size() > 0) {
                for (Review.Container container : topReviews)
                    reviews.add(container.getReview());
            } else if (networkReviews != null && networkReviews.size() > 0) {
                for (Review.Container container : networkReviews)
                    reviews.add(container.getReview());
            } else if (everyoneReviews != null && everyoneReviews.size() > 0) {
                for (Review.Container container : everyoneReviews)
                    reviews.add(container.getReview());
            } else if (blogPosts != null && blogPosts.size() > 0) {
                for (Review.Container container : blogPosts)
                    reviews.add(container.getReview());
            }

            return reviews;
        }

    }

}
