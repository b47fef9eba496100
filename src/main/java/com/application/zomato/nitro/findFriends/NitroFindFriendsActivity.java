/*
 * Hosts the find-friends list. On creation it inflates the layout, registers with UploadManager
 * for record updates, reads intent extras, then builds the adapter and a SuggestedUsersLoader for
 * the current city. Loaded users replace the overlay. Failed or empty loads set the overlay's
 * no-connection type: 1 when the network is up, 0 when it is down, and 2 when the list is empty.
 * Follow taps call UploadManager.followUser, and the record updates that come back refresh the
 * matching user's row. The listener is removed in onDestroy.
 */
package com.application.zomato.nitro.findFriends;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.activities.SearchUser;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.data.User;
import com.application.zomato.upload.UploadManager;
import com.application.zomato.user.profile.views.UserProfileActivity;
import com.zomato.android.book.utils.BookPreferences;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.baseClasses.ZToolBarActivityWithAeroBar;
import com.zomato.zdatakit.listeners.DataChangeListener;

public class NitroFindFriendsActivity extends ZToolBarActivityWithAeroBar implements DataChangeListener {

    private String source;
    private View rootView;
    private RecyclerView recyclerView;
    private FindFriendsAdapter adapter;
    private SuggestedUsersLoader friendsLoader;
    private boolean fromNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        rootView = inflater.inflate(R.layout.new_find_friends, null);
        UploadManager.addListener(this);
        setContentView(rootView);

        showFinish();
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view);
        setupList();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the parent teardown so no record update reaches a destroyed activity.
        UploadManager.removeListener(this);
        super.onDestroy();
    }

    /**
     * Each of the two extras is read only when present. Otherwise its field keeps its default.
     */
    private void showFinish() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("fromShowNotification")) {
                fromNotification = extras.getBoolean("fromShowNotification");
            }
            if (extras.get("source") != null) {
                source = extras.getString("source");
            }
        }
    }

    /**
     * The adapter and its fixed rows exist before the loader starts, so loader callbacks always
     * find the overlay.
     */
    private void setupList() {
        setToolbarTitle2("");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new FindFriendsAdapter(new FindFriendsAdapter.FriendsAdapterListener() {
            @Override
            public void onFollowToggled(int position) {
                onFollowToggle(position);
            }

            @Override
            public void onUserClicked(int position) {
                // position is a user index into the loader's list. The adapter wraps that same
                // list in the same order, so the two indexes line up.
                if (friendsLoader != null && !ListUtils.isEmpty(friendsLoader.getUsers2())
                        && position < friendsLoader.getUsers2().size()) {
                    int uid = friendsLoader.getUsers2().get(position).getId();
                    // A profile is opened only for positive user ids.
                    if (uid > 0) {
                        Intent intent = new Intent(NitroFindFriendsActivity.this, UserProfileActivity.class);
                        intent.putExtra("source", "find_friends");
                        intent.putExtra("USERID", uid);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onSearchClicked() {
                Intent intent = new Intent(NitroFindFriendsActivity.this, SearchUser.class);
                startActivity(intent);
            }

            @Override
            public void onRetryClicked() {
                if (friendsLoader != null) {
                    friendsLoader.load();
                }
            }
        });
        recyclerView.setAdapter(adapter);

        ((FindFriendsAdapter)recyclerView.getAdapter()).loadItems();

        friendsLoader = new SuggestedUsersLoader(ZomatoApp.getInstance().currentCityId, new SuggestedUsersLoader.SuggestedUsersListener() {
            @Override
            public void onUsersLoaded() {
                if (friendsLoader != null) {
                    adapter.setUsers(friendsLoader.getUsers2());
                }
            }

            @Override
            public void onLoadFailed() {
                // The overlay shows type 1 when the device is connected and 0 when it is not.
                int type = NetworkUtils.isNetworkConnected(NitroFindFriendsActivity.this) ? 1 : 0;
                adapter.showNoConnection(type);
            }

            @Override
            public void onUsersEmpty() {
                int type = 2;
                adapter.showNoConnection(type);
            }
        });
        friendsLoader.load();
    }

    private void onFollowToggle(int position) {

        // Ignores out-of-range positions and an empty or missing user list.
        if (friendsLoader != null && !ListUtils.isEmpty(friendsLoader.getUsers2())
                && position < friendsLoader.getUsers2().size()) {
            User toUser = friendsLoader.getUsers2().get(position);
            if (toUser != null) {
                // Following oneself is skipped by comparing against the stored uid, which defaults
                // to 0.
                if (toUser.getId() == BookPreferences.getInt("uid", 0))
                    return;
                if (!toUser.getFollowedByBrowser()) {
                    // Sends 1 to follow a user not yet followed and 0 to unfollow one already
                    // followed.
                    UploadManager.followUser(toUser.getId(), toUser.getFollowedByBrowser() ? 0 : 1);
                } else {
                    UploadManager.followUser(toUser.getId(), toUser.getFollowedByBrowser() ? 0 : 1);
                }
            }
        }
    }

    @Override
    public void onRecordUpdated(int type, int tag, int subTag, Object data, int totalCount, boolean doRefresh, String message) {
        try {
            if (adapter != null && adapter.items.size() > 0) {
                // Only record types 300 and 301 with doRefresh set update the list.
                if (type == 300 || type == 301) {
                    if (data instanceof User && doRefresh) {
                        User updatedUser = (User) data;
                        if (updatedUser != null && friendsLoader != null) {
                            // indexOf compares with equals, so an updated copy of a listed user is
                            // found at its old index.
                            int idx = friendsLoader.getUsers2().indexOf(updatedUser);
                            if (idx >= 0) {
                                adapter.updateFollowState(updatedUser.getFollowedByBrowser() , idx, updatedUser.getFollowersCount(),
                                        updatedUser.getReviewsCount(), updatedUser.getBlogsCount());
                                // Replacing the entry at the same index keeps loader order matched
                                // to adapter order.
                                friendsLoader.getUsers2().remove(updatedUser);
                                friendsLoader.getUsers2().add(idx, updatedUser);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while updating is logged instead of thrown.
            ZCrashLogger.logException(e);
        }
    }

    @Override
    public void onRecordRemoved(int type, int tag, String reqId, Object data) {

    }
}
