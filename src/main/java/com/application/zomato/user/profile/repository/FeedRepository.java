/*
 * Fetches a paged news feed over Retrofit and turns each NewsFeed entry into a recycler row: the
 * signed-in user's own feed, or a city feed around a stored location. The constructor reads the
 * user id, city id and coordinates once, and onAction picks the endpoint from feedType. A
 * successful response stores hasMore and minScore, and loadMore sends minScore back to ask for the
 * next page. It also extends the base update path so that follow codes 300 and 301 become data
 * type 5: feed items are matched by their first actor's user id, and that user's follow flag and
 * follower count are changed.
 */
package com.application.zomato.user.profile.repository;

import com.application.zomato.app.AppHelper;
import com.application.zomato.data.FeedObject;
import com.application.zomato.data.NewsFeed;
import com.application.zomato.data.NewsFeedCollection;
import com.application.zomato.data.User;
import com.application.zomato.user.profile.api.NewsFeedApi;
import com.application.zomato.user.profile.model.FeedBlogItemRvData;
import com.application.zomato.user.profile.model.FeedPhotoItemRvData;
import com.application.zomato.user.profile.model.FeedRatingItemRvData;
import com.application.zomato.user.profile.model.FeedReviewItemRvData;
import com.application.zomato.user.profile.model.FeedSubzoneExpertItemRvData;
import com.library.zomato.ordering.location.LocationKit;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.zdatakit.callbacks.Identifiable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class FeedRepository extends NewsFeedRepository {

    /**
     * Read once in the constructor; sent with MY feed requests and passed to rating rows.
     */
    private int userId;
    private int cityId;
    private String latitude;
    private String longitude;
    /**
     * Overwritten by every successful response, so it always reflects the last page received.
     */
    private boolean hasMore;
    /**
     * Null until the first response arrives, so a loadMore before that puts a null score into the
     * params.
     */
    private String minScore;
    /**
     * When null, onAction builds no call and only stops the contract.
     */
    FeedType feedType;

    public enum FeedType{
        LOCAL(0),
        MY(1);

        int type;

        FeedType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Maps 0 and 1 back to their constants; any other number gives null.
         */
        public static FeedType get(int type) {
            switch (type) {
                case 0:
                    return LOCAL;
                case 1:
                    return MY;
                default:
                    return null;
            }
        }
    }

    public FeedRepository(FeedType feedType) {
        this.feedType = feedType;
        userId = AppPreferences.getUid();
        cityId = AppPreferences.getCityId();
        // The coordinates are turned into strings once, so later location changes do not reach
        // this instance.
        latitude = String.valueOf(LocationKit.Companion.getEntityLat());
        longitude = String.valueOf(LocationKit.Companion.getEntityLng());
    }

    @Override
    protected FeedRecyclerViewData toRecyclerItem(Identifiable item) {
        // Only NewsFeed items become rows; types with no case below (BEEN_HERE, MERCHANT_PROMO,
        // MERCHANT_EVENT, SPECIAL_MENU) fall through to null, which toViewData skips.
        if(item instanceof NewsFeed) {
            NewsFeed newsFeed = (NewsFeed) item;
            DataType dataType = classifyFeed(newsFeed);
            if(dataType == null) {
                return null;
            }

            switch (dataType) {
                case REVIEW :
                    return new FeedReviewItemRvData(newsFeed);

                case PHOTO : return new FeedPhotoItemRvData(newsFeed);

                case RATING : return new FeedRatingItemRvData(newsFeed, userId);

                case SUBZONE_EXPERT : return new FeedSubzoneExpertItemRvData(newsFeed);

                case BLOG : return new FeedBlogItemRvData(newsFeed);

            }
        }

        return null;
    }

    @Override
    public boolean hasMoreItems() {
        return hasMore;
    }

    @Override
    public void loadMore() {
        Map<String, String> params = new HashMap<>();
        // The minimum score of the previous response goes back with before=1 to request the
        // following page.
        params.put("before", "1");
        params.put("score", minScore);
        fetchWithParams(params);
    }


    @Override
    protected void onAction(String action, Map<String, String> queryMap) {
        // The base call merges the language params into queryMap and sends onResume2 before the
        // request is built.
        super.onAction(action, queryMap);
        final NewsFeedApi defaultApi = RetrofitServiceFactory.create(NewsFeedApi.class);
        Call<NewsFeedCollection> responseCall =null;

        if (feedType != null) switch (feedType) {
            case MY:
                responseCall = defaultApi.getNewsFeed(userId, cityId,queryMap);
                break;
            case LOCAL:
                responseCall = defaultApi.getCityNewsFeed(cityId, latitude, longitude, queryMap);
                break;
        }

        // A call is missing only when feedType is null.
        if(responseCall == null) {
            if(contract != null)
                contract.onStop();
            return;
        }

        responseCall.enqueue(new ApiCallback<NewsFeedCollection>() {
            @Override
            public void onResponseImpl(Call<NewsFeedCollection> call, Response<NewsFeedCollection> response) {
                if(!response.isSuccessful() || response.body() == null) {
                    if (contract != null)
                        contract.onStop();
                    return;
                }
                // A "more" value of exactly 1 keeps paging open; any other value ends it.
                hasMore = response.body().getMore() == 1;
                minScore = response.body().getMinScore();
                // Appends to feedItems and publishes rows; a null list is treated as empty.
                addFeedItems(response.body().getNewsFeed());
            }

            @Override
            public void onFailureImpl(Call<NewsFeedCollection> call, Throwable t) {
                if(contract != null)
                    contract.onStop();
            }
        });
    }

    @Override
    protected DataType classifyFeed(NewsFeed feed) {
        // Merchant actions are checked before the base rules, and toRecyclerItem has no case for
        // these three types, so such entries produce no row.
        if(feed != null && feed.getAction() != null) {
            if(feed.getAction().equals(AppHelper.MERCHANT_PROMO_TYPE)) {
                return DataType.MERCHANT_PROMO;
            }
            if(feed.getAction().equals(AppHelper.MERCHANT_EVENT_TYPE)) {
                return DataType.MERCHANT_EVENT;
            }
            if(feed.getAction().equals(AppHelper.MERCHANT_SPECIAL_MENU_TYPE)) {
                return DataType.SPECIAL_MENU;
            }
        }

        return super.classifyFeed(feed);
    }

    @Override
    protected int mapRequestType(int from) {
        // follow / unfollow requests touch the feed's users
        switch (from) {
            // Follow codes 300 and 301 join type 5, like the base codes 400, 401, 700 and 701;
            // every other code is left to the base mapping.
            case 300 :
            case 301: return 5;
        }

        return super.mapRequestType(from);
    }

    @Override
    protected List<FeedItemRef> findMatchingItems(int dataType, String key) {
        // Returns null when there are no items or no key, which makes dispatchUpdate stop.
        if(ListUtils.isEmpty(feedItems))
            return null;

        if(key == null)
            return null;

        // The base matching has no branch for type 5, so for that type only the loop below adds
        // refs.
        List<FeedItemRef> matchingItems = super.findMatchingItems(dataType, key);
        if(matchingItems == null)
            matchingItems = new ArrayList<>();
        for (int i = 0; i < feedItems.size(); i++) {
            Identifiable feedItem = feedItems.get(i);
            if(feedItem instanceof NewsFeed) {
                NewsFeed feed = (NewsFeed) feedItem;
                // Example: key "42" matches every feed whose first actor's user id is 42; the ref
                // targets the NewsFeed itself so applyUpdate can reach that actor.
                if (dataType == 5) {
                    User actor = ListUtils.isEmpty(feed.getActors()) ?
                            null :
                            feed.getActors().get(0).getUser();
                    if (actor != null && String.valueOf(actor.getId()).equals(key)) {
                        matchingItems.add(new FeedItemRef(null, feed, i));
                    }
                }
            }
        }

        return matchingItems;
    }

    @Override
    protected void applyUpdate(FeedItemRef ref, Object newObject, int reqCode, boolean isEditFlow) {
        // The base switch has no case for 300 or 301, so these refs are changed only here.
        super.applyUpdate(ref, newObject, reqCode, isEditFlow);
        if(ref == null)
            return;

        if(reqCode == 300 ||
                reqCode == 301) {
            if (!(ref.target instanceof NewsFeed))
                return;
            NewsFeed feed = (NewsFeed) ref.target;
            ArrayList<FeedObject> actors = feed.getActors();
            if (ListUtils.isEmpty(actors))
                return;
            FeedObject actor = actors.get(0);
            User user = actor.getUser();
            if (user == null)
                return;

            // On success, 300 marks the user as followed and 301 as not followed, and the count
            // moves to match, e.g. 10 followers with 300 become 11. On failure, the flag is set
            // opposite to the request, so a failed 300 leaves the user unfollowed.
            if(isEditFlow) {
                user.setFollowedByBrowser(reqCode == 300);
                int followerCount = user.getFollowersCount();
                followerCount = user.getFollowedByBrowser() ?
                        followerCount + 1 :
                        followerCount - 1;
                user.setFollowersCount(followerCount);
            }
            else {
                user.setFollowedByBrowser(reqCode != 300);
            }
        }

    }

    @Override
    protected boolean isUpdateHandled(int reqCode, int dataType, Object updateData) {
        // Always false, so dispatchUpdate never clears and reloads the list and always matches
        // items one by one.
        return false;
    }
}
