/*
 * Supplies follow-list data to a FollowController and relays follow changes back to it. The
 * constructor reads the user id and list type from the bundle and registers with UploadManager, so
 * each instance receives upload notifications until release unregisters it. followUser and
 * unfollowUser send requests through UploadManager, and their outcomes come back through
 * onRecordUpdated. There, a User status becomes a UserItem that is handed to the controller.
 * Subclasses fill followList and pageCall and implement removeFollowerAt, hasMore and clearItems,
 * while getUserItems converts whatever followList holds.
 */
package com.application.zomato.user;

import android.os.Bundle;

import com.application.zomato.data.User;
import com.application.zomato.upload.UploadManager;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.zdatakit.listeners.DataChangeListener;
import com.zomato.zdatakit.userModals.Follow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public abstract class BaseFollowDataSource implements UserFollowContract.FollowDataSource, DataChangeListener {
    protected final int pageSize = 10;
    protected int userId = 0;
    protected int currentPage = 0;
    protected List<Follow> followList;
    protected Call pageCall;
    protected int type;
    protected UserFollowContract.FollowController controller;
    /**
     * Codes passed to UploadManager.followUser: 1 requests a follow and 0 an unfollow.
     */
    private final int followCode = 1;
    private final int unfollowCode = 0;

    /**
     * A null bundle leaves userId and type at 0, and a missing USERID key also gives 0; type 1
     * marks a followers list, as isFollowersList and onRecordUpdated read it.
     */
    public BaseFollowDataSource(Bundle bundle) {
        if (bundle != null) {
            userId = bundle.getInt("USERID", 0);
            type = bundle.getInt("type");
        }
        // Registration happens before any controller is set; notifications arriving before
        // setController are dropped by the null check in onRecordUpdated.
        UploadManager.addListener(this);
    }

    @Override
    public void setController(UserFollowContract.FollowController controller) {
        this.controller = controller;
    }

    @Override
    public void followUser(int userId) {
        UploadManager.followUser(userId, followCode);
    }

    @Override
    public void unfollowUser(int userId) {
        UploadManager.followUser(userId, unfollowCode);
    }

    @Override
    public int getUserId() {
        return userId;
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void incrementPage() {
        currentPage++;
    }

    @Override
    public void decrementPage() {
        currentPage--;
    }

    @Override
    public void onRecordUpdated(final int notifyId, int uploadId, int responseCode, Object status,
                                int requestId, boolean success, String message) {
        // 300 and 301 are the follow and unfollow notifications
        if (controller != null && (notifyId == 300 || notifyId == 301)) {
            if (status instanceof User) {
                // The last argument is true only for a followers list (type 1); a status that is
                // not a User is ignored.
                controller.onFollowUpdated(notifyId, uploadId, toFollowItem((User) status), success, type == 1);
            }
        }
    }

    @Override
    public List<UserItem> getUserItems() {
        // A null or empty followList yields Collections.emptyList, which cannot be modified;
        // otherwise there is one UserItem per Follow, in followList's order.
        if (!ListUtils.isEmpty(followList)) {
            List<UserItem> userList = new ArrayList<>(followList.size());
            int size = followList.size();
            for (int i = 0; i < size; i++) {
                Follow follow = followList.get(i);

                int id = follow.get_id();
                String name = follow.get_name();
                int reviewsCount = follow.get_reviews_count();
                int followerCount = follow.get_follower_count();
                boolean isFollowed = follow.get_isFollowed();
                Follow.ProfileImage image = follow.getProfileImage();

                UserItem item = new UserItem(id, name, reviewsCount, followerCount, isFollowed, image);
                item.setVerified(follow.isVerified());
                item.setCelebrity(follow.isCelebrity());
                userList.add(item);
            }
            return userList;
        }
        return Collections.emptyList();
    }

    @Override
    public void release() {
        // The page request is cancelled only once it has been executed; unregistering and nulling
        // controller keep later notifications from reaching the controller.
        if (pageCall != null && pageCall.isExecuted()) {
            pageCall.cancel();
        }
        UploadManager.removeListener(this);
        controller = null;
    }

    @Override
    public boolean isFollowersList() {
        return type == 1;
    }

    private UserItem toFollowItem(User user) {
        int id = user.getId();
        String name = user.get_name();
        int reviews = user.getReviewsCount();
        int followers = user.getFollowersCount();
        String thumbUrl = user.get_thumb_image();
        Follow.ProfileImage image = new Follow.ProfileImage();
        image.setThumbUrl(thumbUrl);
        // Items built from a follow notification are always marked followed, and their profile
        // image carries only the thumb URL.
        UserItem item = new UserItem(id, name, reviews, followers, true, image);
        item.setVerified(user.isVerifiedUser());
        item.setCelebrity(user.isCelebrity());
        return item;
    }

    @Override
    public void onRecordRemoved(int notifyId, int requestCode, String message, Object status) {

    }
}
