/*
 * Loads one user's followers, followed users or mutual followers from the user API and passes each
 * batch to a controller. The inherited type, set at construction, picks which list: the
 * constructor seeds currentPage with the matching count from the Bundle, and removeFollowerAt
 * routes to the matching load method. Each load enqueues a request. On a non-null body it
 * overwrites currentPage with the server's total, stores the returned list in followList and adds
 * its size to loadedCount before calling controller.loadFirstPage. hasMore compares the two
 * counters, and clearItems asks for the next batch with loadedCount as the page argument.
 */
package com.application.zomato.user;

import android.os.Bundle;

import com.application.zomato.data.User;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.user.api.UserApi;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Response;

public class FollowListLoader extends BaseFollowDataSource {

    /**
     * Query keys sent as the third getUserDetails argument, one for each list kind.
     */
    private final String followsKey = "follows";
    private final String followedByKey = "followedBy";
    private final String mutualFollowersKey = "mutual-followers";
    /**
     * Running total of users received since the last removeFollowerAt(0). Together with
     * currentPage it decides hasMore, and clearItems passes it as the next page argument.
     */
    private int loadedCount = 0;

    private UserApi userApi;

    public FollowListLoader(Bundle b) {
        super(b);

        // A null Bundle leaves currentPage as the superclass set it. Type 1 reads the followers
        // count, 2 the following count and 3 the mutual count; any other type leaves it unchanged.
        if (b != null) {
            if (type == 1)
                currentPage = b.getInt("followers_count", 0);
            else if (type == 2)
                currentPage = b.getInt("following_count", 0);
            else if (type == 3)
                currentPage = b.getInt("mutual_followers_count", 0);
        }

        userApi = RetrofitServiceFactory.createService(UserApi.class);
    }

    public void loadFollowing(final int pageNo) {

        // The call is kept in pageCall, replacing any earlier reference. The constant 10 and the
        // language map go with every request.
        pageCall = userApi.getUserDetails(userId, AppSettings.getStoredUid(), followsKey, pageNo, 10, NetworkUtils.buildLanguageParamMap());
        pageCall.enqueue(new ApiCallback<User>() {
            @Override
            public void onResponseImpl(Call<User> call, Response<User> response) {

                // The callback can arrive after the controller is gone, so a null controller drops
                // the result.
                if (controller != null) {

                    if (response.body() != null) {
                        User user = response.body();
                        // The server total replaces the Bundle count. A total of 0 makes the
                        // controller show its end state instead of a page.
                        currentPage = user.getFollowingCount();
                        if (user.getFollowingCount() == 0) {
                            controller.onScrolledToEnd();
                        } else {
                            followList = user.get_following();

                            // Example: with a total of 25, if batches of 10, 10 and 5 arrive,
                            // loadedCount goes to 10, 20 and then 25, at which point hasMore turns
                            // false.
                            loadedCount += followList.size();

                            controller.loadFirstPage();
                        }


                    } else {
                        // A response with no body, like a failure below, only asks the controller
                        // to cancel, and both counters stay unchanged.
                        controller.cancelLoad();
                    }
                }

            }

            @Override
            public void onFailureImpl(Call<User> call, Throwable t) {
                if (controller != null) {
                    controller.cancelLoad();
                }
            }
        });
    }

    private void loadFollowers(final int pageNo) {
        pageCall = userApi.getUserDetails(userId, AppSettings.getStoredUid(), followedByKey, pageNo, 10, NetworkUtils.buildLanguageParamMap());
        pageCall.enqueue(new ApiCallback<User>() {
            @Override
            public void onResponseImpl(Call<User> call, Response<User> response) {
                if (controller != null) {

                    if (response.body() != null) {
                        User user = response.body();

                        // Same flow as loadFollowing, with the followedBy key and the follower
                        // total.
                        currentPage = user.getFollowersCount();
                        if (user.getFollowersCount() == 0) {
                            controller.onScrolledToEnd();
                        } else {
                            followList = user.get_followers();

                            loadedCount += followList.size();

                            controller.loadFirstPage();
                        }

                    } else {
                        controller.cancelLoad();
                    }
                }
            }

            @Override
            public void onFailureImpl(Call<User> call, Throwable t) {
                if (controller != null) {
                    controller.cancelLoad();
                }
            }
        });
    }

    private void loadMutualFollowers(final int pageNo) {
        pageCall = userApi.getUserDetails(userId, AppSettings.getStoredUid(), mutualFollowersKey, pageNo, 10, NetworkUtils.buildLanguageParamMap());
        pageCall.enqueue(new ApiCallback<User>() {
            @Override
            public void onResponseImpl(Call<User> call, Response<User> response) {

                if (controller != null) {

                    if (response.body() != null) {
                        User user = response.body();
                        // This branch tests the just-stored currentPage, which holds the same
                        // value as the mutual total.
                        currentPage = user.getMutualFollowersCount();
                        if (currentPage == 0) {
                            controller.onScrolledToEnd();
                        } else {
                            followList = user.getMutualfollowers();

                            loadedCount += followList.size();

                            controller.loadFirstPage();
                        }

                    } else {
                        controller.cancelLoad();
                    }
                }
            }

            @Override
            public void onFailureImpl(Call<User> call, Throwable t) {
                if (controller != null) {
                    controller.cancelLoad();
                }
            }
        });
    }

    @Override
    public void removeFollowerAt(int pageNo) {
        // Page 0 starts a fresh list, so the running count restarts; any other page value keeps
        // adding to it. A type outside 1 to 3 sends no request.
        if (pageNo == 0)
            loadedCount = 0;
        if (type == 1)
            loadFollowers(pageNo);
        else if (type == 2)
            loadFollowing(pageNo);
        else if (type == 3)
            loadMutualFollowers(pageNo);
    }

    @Override
    public void clearItems() {
        // Uses the number already loaded as the page argument, for example 10 after a first batch
        // of 10.
        removeFollowerAt(loadedCount);
    }

    @Override
    public boolean hasMore() {
        // Example: loadedCount 20 and currentPage 25 give true; 25 and 25 give false.
        return this.loadedCount < currentPage;
    }


}
