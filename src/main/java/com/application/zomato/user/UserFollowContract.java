/*
 * Defines the three roles of the follow-list screen: FollowView draws the list and its overlays,
 * FollowDataSource holds paging state, items and follow requests, and FollowController sits
 * between them. The fragment builds a data source, passes it with itself to a controller, and
 * calls start. The data source reports follow outcomes back through onFollowUpdated, whose last
 * flag the base data source sets for followers lists.
 */
package com.application.zomato.user;

import java.util.List;

public interface UserFollowContract {
    interface FollowView {
        void addFollower(UserItem follower);

        void showFollowers(List<UserItem> followers);

        void setLoading(boolean loading);

        void showEmptyState(boolean show, boolean followers);

        void showLoadMore();

        void showNetworkError(boolean show);

        void removeFollowerAt(int userId);

        void updateFollower(UserItem user);

        void showFetchError();

        void openFollowerProfile(int userId);

        boolean hasNetwork();

        void onFollowerSelected(int position);

        void clearFollowers();

        void resetScrollListener();
    }

    /**
     * The base data source keeps currentPage and the follow requests here, and leaves hasMore,
     * clearItems and removeFollowerAt to its subclasses.
     */
    interface FollowDataSource {
        void setController(FollowController controller);
        void followUser(int userId);
        void unfollowUser(int userId);
        int getUserId();
        int getCurrentPage();
        void incrementPage();
        void decrementPage();
        void removeFollowerAt(int userId);
        List<UserItem> getUserItems();
        void release();
        boolean isFollowersList();
        boolean hasMore();
        void clearItems();
    }

    interface FollowController {
        void start();

        void unfollow(int position);

        void onFollowToggled(int targetId, boolean isFollow, int followingId);

        void onFollowUpdated(int requestCode, int reqId, UserItem user, boolean success, boolean isOwnProfile);

        void refresh();

        void loadFirstPage();

        void cancelLoad();

        void onScrolledToEnd();

        void loadNextPage();

        void destroy();
    }
}
