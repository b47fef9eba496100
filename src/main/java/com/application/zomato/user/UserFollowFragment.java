/*
 * Shows a user's follow list in a RecyclerView and acts as the FollowView for a controller. Views
 * are built in onCreateView, but the data source and the FollowListPresenter2 controller are
 * created only in onActivityCreated, from the fragment arguments, after which start drives
 * loading. Adapter events and scroll-to-end go to the controller. The controller calls back to
 * fill the adapter and to switch the overlay between progress, network error and empty state.
 * Empty-state buttons and item selection are forwarded to the FollowActionListener given to
 * newInstance.
 */
package com.application.zomato.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.red.screens.progress.ProgressNoContentView;
import com.application.zomato.user.profile.views.UserProfileActivity;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.baseClasses.BaseFragment;
import com.zomato.ui.android.helpers.EndlessScrollListener;
import com.zomato.ui.android.utils.EmptyStateImages;
import com.zomato.zdatakit.callbacks.ClickListener;

import java.util.List;

public class UserFollowFragment extends BaseFragment implements UserFollowContract.FollowView {
    public static final String TAG = UserFollowFragment.class.getSimpleName();

    private RecyclerView recyclerView;
    private UserListAdapter adapter;
    private int followType;
    private ProgressNoContentView overlayViewHolder;
    private EndlessScrollListener scrollListener;
    private FollowActionListener listener;
    private UserFollowContract.FollowController presenter;

    public static UserFollowFragment newInstance(Bundle bundle, FollowActionListener listener) {
        UserFollowFragment fragment = new UserFollowFragment();
        fragment.setArguments(bundle);
        // The listener is held only in this field, not in the arguments; every use checks it for
        // null.
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_follow, container, false);
        overlayViewHolder = new ProgressNoContentView(view.findViewById(R.id.overlay_viewholder));
        overlayViewHolder.setRefreshListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is null until onActivityCreated and after onDestroy, so a retry
                // tap then does nothing; without a connection the tap also does nothing.
                if (presenter != null && NetworkUtils.isNetworkConnected(getContext())) {
                    presenter.loadNextPage();
                }
            }
        });
        setupViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UserFollowContract.FollowDataSource dataSource = createDataSource();
        presenter = new FollowListPresenter2(this, dataSource);
        presenter.start();
    }

    private UserFollowContract.FollowDataSource createDataSource() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Also sets followType, which showEmptyState reads; null arguments leave it at 0 and
            // choose FollowListLoader.
            followType = bundle.getInt("type");
            // Types 4 and 5 use FollowListPresenter as the data source, and every other type uses
            // FollowListLoader, both built from the same arguments.
            if (followType == 4 || followType == 5) {
                return new FollowListPresenter(getArguments());
            }
        }
        return new FollowListLoader(getArguments());
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        listener = null;
        presenter = null;
        super.onDestroy();
    }

    private void setupViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // 9 is passed to EndlessScrollListener as its visible threshold for triggering onLoadMore.
        scrollListener = createScrollListener(layoutManager, 9);
        recyclerView.addOnScrollListener(scrollListener);
    }

    private UserListAdapter createAdapter() {
        return new UserListAdapter(new UserListAdapter.AdapterListener() {
            @Override
            public void onUserClick(int position) {
                presenter.unfollow(position);
            }

            @Override
            public void onFollowChanged(int position, int userId, boolean isFollow) {
                presenter.onFollowToggled(userId, isFollow, position);
            }
        });
    }

    private EndlessScrollListener createScrollListener(LinearLayoutManager layoutManager, final int visibleThreshold) {
        return new EndlessScrollListener(layoutManager, visibleThreshold) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // When offline, no request is made and showFetchError runs instead.
                if (NetworkUtils.isNetworkConnected(getContext())) {
                    presenter.refresh();
                } else {
                    showFetchError();
                }
            }
        };
    }

    @Override
    public void showLoadMore() {
        adapter.setLoading(true);
    }

    @Override
    public void showFetchError() {
        adapter.setLoading(false);
        // Resetting lets EndlessScrollListener fire onLoadMore again after a failed fetch.
        resetScrollListener();
    }

    @Override
    public boolean hasNetwork() {
        return NetworkUtils.isNetworkConnected(getContext());
    }

    @Override
    public void setLoading(boolean loading) {
        // Progress uses the same overlay root as the error and empty states, so showing one
        // toggles the shared root.
        overlayViewHolder.setRootVisible(loading);
        overlayViewHolder.setProgressVisible(loading);
    }

    @Override
    public void showNetworkError(boolean show) {
        overlayViewHolder.setRootVisible(show);
        // No-content type 1 is used for the network error. showEmptyState sets -1 and resets the
        // view, so the two states replace each other's content.
        overlayViewHolder.noContentView.setNoContentViewType(1);
        overlayViewHolder.setNoContentVisible(show);
    }

    @Override
    public void showEmptyState(boolean show, boolean followers) {
        overlayViewHolder.setRootVisible(show);
        overlayViewHolder.setNoContentVisible(show);
        overlayViewHolder.noContentView.setNoContentViewType(-1);
        overlayViewHolder.noContentView.reset();
        // Type 5 gets a likes message with no button. Other types pick followers or following text
        // and add a button only while shown, hiding it otherwise; for example, an empty followers
        // list offers the add-follower link.
        if (followType == 5) {
            overlayViewHolder.noContentView.setImageDrawable(EmptyStateImages.noFavoriteOrderIconRes);
            overlayViewHolder.noContentView.setMessage(ResourceUtils.getString3(R.string.no_like_for_this_post_yet));
        } else {
            overlayViewHolder.noContentView.setImageDrawable(EmptyStateImages.noFollowerFollowingIconRes);
            overlayViewHolder.noContentView.setMessage(ResourceUtils.getString3(followers ? R.string.no_followers : R.string.no_following));
            if (show) {
                overlayViewHolder.noContentView.setCustomButton(ResourceUtils.getString3(followers ? R.string.add_follower_now_link : R.string.find_foodies_to_follow), createEmptyStateListener(followers));
            } else {
                overlayViewHolder.noContentView.hideCustomButton();
            }
        }
    }

    private ClickListener createEmptyStateListener(final boolean followers) {
        return new ClickListener() {
            @Override
            public void onClick(View v) {
                // The flag captured at creation picks the action, so the button fires the follower
                // or find-foodies callback that matches the message it was set with.
                if (followers) {
                    if (listener != null) {
                        listener.onAddFollowerClicked();
                    }
                } else {
                    if (listener != null) {
                        listener.onFindFoodiesClicked();
                    }
                }
            }
        };
    }

    @Override
    public void clearFollowers() {
        adapter.clear();
    }

    @Override
    public void showFollowers(List<UserItem> users) {
        // Clears the loading row before appending the page, so the spinner does not stay under the
        // new items.
        adapter.setLoading(false);
        adapter.addItems(users);
    }

    @Override
    public void addFollower(UserItem item) {
        // Clears any overlay before inserting, since a list that was empty or showed an error now
        // has an item; the list then scrolls to the top.
        resetState();
        adapter.addUser(item);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void removeFollowerAt(int position) {
        adapter.removeUser(position);
    }

    @Override
    public void updateFollower(UserItem user) {
        adapter.updateUser(user);
    }

    /**
     * Hides the network error, empty state and progress; showEmptyState(false, false) also hides
     * the custom button for lists other than type 5.
     */
    private void resetState() {
        showNetworkError(false);
        showEmptyState(false, false);
        setLoading(false);
    }

    @Override
    public void resetScrollListener() {
        scrollListener.resetLoading();
    }

    @Override
    public void openFollowerProfile(int id) {
        // The profile screen receives the id under USERID, the same key the data source reads,
        // with followers_page as the source.
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra("USERID", id);
        intent.putExtra("source", "followers_page");
        startActivity(intent);
    }

    /**
     * Null-checked like the empty-state actions; it does nothing if the fragment has no
     * listener.
     */
    @Override
    public void onFollowerSelected(int position) {
        if (listener != null) {
            listener.onFollowerClicked(position);
        }
    }

    public interface FollowActionListener {
        void onAddFollowerClicked();

        void onFollowerClicked(int userId);

        void onFindFoodiesClicked();
    }
}
