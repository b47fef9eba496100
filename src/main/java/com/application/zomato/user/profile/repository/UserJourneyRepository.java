/*
 * Pages a user's profile journey (dineline activity, reviews, photos or blogs) from the user
 * details API into recycler rows. The journey type read from the bundle chooses three things: the
 * "type" parameter in fetchWithParams, the paging parameters in loadMore, and how onAction's
 * callback reads the response. That callback appends items and advances the shared cursor and
 * hasMore, which the next loadMore then reads, so each page depends on the previous response
 * having arrived. toRecyclerItem turns news feed entries, reviews and photos into row types.
 */
package com.application.zomato.user.profile.repository;

import android.os.Bundle;

import com.application.zomato.app.AppHelper;
import com.application.zomato.data.NewsFeed;
import com.application.zomato.data.User;
import com.application.zomato.user.profile.api.UserApi;
import com.application.zomato.user.profile.model.journey.UserJourneyBeenHereRvData;
import com.application.zomato.user.profile.model.journey.UserJourneyBlogItemRvData;
import com.application.zomato.user.profile.model.journey.UserJourneyPhotoItemRvData;
import com.application.zomato.user.profile.model.journey.UserJourneyRatingRvData;
import com.application.zomato.user.profile.model.journey.UserJourneyReviewItemRvData;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.logging.ZLogger;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.zdatakit.callbacks.Identifiable;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class UserJourneyRepository extends NewsFeedRepository {

    protected int browserId;
    protected int userId;
    /**
     * Paging position: a minimum score for DINELINE, otherwise the number of loaded items used as
     * a start offset; "0" before the first page.
     */
    private String cursor = "0";
    /**
     * Set from each successful response for the typed journeys; stays true until a response says
     * there is nothing more.
     */
    boolean hasMore = true;
    private JourneyType journeyType;

    /**
     * Maps the bundle's integer "type" to a journey; get returns null for any value outside 0–4.
     */
    public static enum JourneyType {

        DINELINE(0),
        REVIEWS(1),
        PHOTOS(2),
        BLOGS(3),
        BEENTHERE(4);

        int type;

        JourneyType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public static JourneyType get(int type) {
            switch (type) {
                case 0:
                    return DINELINE;
                case 1:
                    return REVIEWS;
                case 2:
                    return PHOTOS;
                case 3:
                    return BLOGS;
                case 4:
                    return BEENTHERE;
                default:
                    return null;
            }
        }
    }

    /**
     * A missing "type" defaults to DINELINE, and a missing "USERID" falls back to browserId, which
     * makes userId equal browserId, the own-profile case tested in isUpdateHandled.
     */
    public UserJourneyRepository(Bundle bundle) {
        journeyType = JourneyType.get(bundle.getInt(
                "type",
                JourneyType.DINELINE.getType()));

        browserId = AppPreferences.getUid();
        userId = bundle.getInt("USERID", browserId);
    }

    @Override
    protected void onEvent(String event, Map<String, String> params) {

    }

    /**
     * Adds user_id and browser_id to the params, creating the map when null, and enqueues the user
     * details call; the callback fills the list for the current journey type.
     */
    @Override
    protected synchronized void onAction(String action, Map<String, String> params) {
        super.onAction(action, params);
        if (params == null) params = new HashMap<>();
        params.put("user_id", "" + userId);
        params.put("browser_id", "" + browserId);
        RetrofitServiceFactory.create(UserApi.class).getUserDetailsCall(userId, params).enqueue(new ApiCallback<User>() {
            @Override
            public void onResponseImpl(Call<User> call, Response<User> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ZLogger.logInfo("user_page", "url = " + response.raw().request().url());
                    // BEENTHERE has no case here, so its responses add nothing and leave cursor
                    // and hasMore unchanged.
                    switch (journeyType) {
                        case DINELINE:
                            // DINELINE pages by score: the next request sends this minimum score,
                            // and a "more" value of 1 keeps paging on.
                            addFeedItems(response.body().getActivity().getNewsFeed());
                            cursor = response.body().getActivity().getMinScore();
                            hasMore = response.body().getActivity().getMore() == 1;
                            break;
                        case REVIEWS:
                            addFeedItems(response.body().get_reviews());
                            // Offset paging: with 5 items held after this append and a review
                            // count of 12, cursor becomes "5" and hasMore stays true; at 12 of 12
                            // it turns false.
                            cursor = feedItems.size()+"";
                            hasMore = feedItems.size() < response.body().getReviewsCount();
                            break;
                        case PHOTOS:
                            addFeedItems(response.body().getPhotos());
                            cursor = feedItems.size()+"";
                            hasMore = feedItems.size() < response.body().getPhotosCount();
                            break;
                        case BLOGS:
                            addFeedItems(response.body().get_Blogs());
                            cursor = feedItems.size()+"";
                            hasMore = feedItems.size() < response.body().getBlogsCount();
                            break;
                    }
                } else {
                    // An unsuccessful or empty response stops the view, as does a failure below;
                    // both do nothing when no contract is attached.
                    if (contract != null) {
                        ((UserJourneyView) contract).onStop();
                    }
                }
            }

            @Override
            public void onFailureImpl(Call<User> call, Throwable t) {

                if (contract != null) {
                    ((UserJourneyView) contract).onStop();
                }
            }
        });
    }

    /**
     * Tags the request with the list name for the journey, changing the caller's map in place;
     * BEENTHERE adds no type.
     */
    @Override
    public void fetchWithParams(Map<String, String> params) {
        if (params == null) params = new HashMap<>();
        switch (journeyType) {
            case DINELINE:
                params.put("type", "journey");
                break;
            case REVIEWS:
                params.put("type", AppHelper.REVIEWS_KEY);
                break;
            case PHOTOS:
                params.put("type", "photos");
                break;
            case BLOGS:
                params.put("type", AppHelper.BLOG_POSTS_KEY);
                break;
        }
        super.fetchWithParams(params);
    }

    /**
     * Converts one fetched object into a row, or returns null when it has no row type.
     */
    @Override
    protected FeedRecyclerViewData toRecyclerItem(Identifiable object) {
        if (object instanceof NewsFeed) {
            NewsFeed feed = (NewsFeed) object;
            // An unclassified entry or a SUBZONE_EXPERT one yields null; the been-here and rating
            // rows also receive browserId.
            DataType type = classifyFeed(feed);
            if (type == null) return null;
            switch (type) {
                case REVIEW:
                    return new UserJourneyReviewItemRvData(feed);
                case PHOTO:
                    return new UserJourneyPhotoItemRvData(feed);
                case BEEN_HERE:
                    return new UserJourneyBeenHereRvData(feed, browserId);
                case RATING:
                    return new UserJourneyRatingRvData(feed, browserId);
                case SUBZONE_EXPERT:
                    return null;
                case BLOG:
                    return new UserJourneyBlogItemRvData(feed);
                default:
                    break;
            }
        }

        if (object instanceof Review) {
            Review review = (Review) object;
            // Reviews arrive for both the REVIEWS and BLOGS lists, so a review whose type is
            // BLOG_POST becomes a blog row instead of a review row.
            if ("BLOG_POST".equals(review.getReviewType()))
                return new UserJourneyBlogItemRvData(review);
            return new UserJourneyReviewItemRvData(review);
        }

        if (object instanceof ZPhotoDetails) {
            return new UserJourneyPhotoItemRvData((ZPhotoDetails) object);
        }

        return null;
    }

    @Override
    public boolean hasMoreItems() {
        return hasMore;
    }

    /**
     * Builds the next-page parameters from the cursor, then goes through fetchWithParams so the
     * type key is added as well.
     */
    @Override
    public void loadMore() {
        Map<String, String> params = new HashMap<>();
        // BLOGS sends only the start offset for its later pages, with the type from
        // fetchWithParams.
        switch (journeyType) {
            case DINELINE:
                // Dineline asks for entries before the last score received rather than from an
                // offset.
                params.put("before", "1");
                params.put("score", cursor);
                break;
            case REVIEWS:
                // Offset lists request 5 more items, starting from the number already held.
                params.put("count", "5");
                params.put("start", cursor);
                break;
            case PHOTOS:
                params.put("count", "5");
                params.put("start", cursor);
                break;
            case BLOGS:
                params.put("start", cursor);
                break;
            case BEENTHERE:
                params.put("count", "5");
                params.put("start", cursor);
                break;
        }
        fetchWithParams(params);
    }

    public JourneyType getJourneyType() {
        return journeyType;
    }

    public int getUserId() {
        return userId;
    }

    public int getBrowserId() {
        return browserId;
    }

    /**
     * Decides which update events this list reacts to, based on the event code, the action and the
     * object.
     */
    @Override
    protected boolean isUpdateHandled(int event, int action, Object object) {
        switch (event) {
            case 32:
            case 100:
            case 101:
            case 102:
            case 800:
            case 801:
            case 802:
                // Only reviews written by the profile's user are handled
                if (action==1 && object instanceof Review) {
                    Review review = (Review) object;
                    return review.getUser()!=null && review.getUser().getId()==userId;
                }
                return false;
            case 202:
                return true;

            // These codes are handled only when the profile belongs to the browsing user.
            case 401:
            case 700:
            case 701:
                return browserId == userId;
        }

        return false;
    }

    @Override
    public void clearItems() {
        super.clearItems();
        cursor = "0";
    }

}
