/*
 * Presenter that links a follow-list view to its data source. It registers itself as the source's
 * controller and starts or reloads loads. It reacts to the source's callbacks by filling, emptying
 * or resetting the view. It also applies follow events to the shown list and passes follow toggles
 * back to the source. destroy releases the source and drops both references, so it has to be the
 * last call.
 */
package com.application.zomato.user;

import com.zomato.commons.helpers.ListUtils;

import java.util.List;

public class FollowListPresenter2 implements UserFollowContract.FollowController {

    private UserFollowContract.FollowView view;
    private UserFollowContract.FollowDataSource model;

    public FollowListPresenter2(UserFollowContract.FollowView view, UserFollowContract.FollowDataSource model) {
        this.view = view;
        this.model = model;
        // The data source reports results through this controller, so registration must happen
        // before start triggers any load.
        this.model.setController(this);
    }

    @Override
    public void start() {
        // Without network no request is made. With network, the loading state is shown and the
        // first batch is requested with page 0.
        if (view.hasNetwork()) {
            view.setLoading(true);
            model.removeFollowerAt(0);
        } else {
            view.showNetworkError(true);
        }
    }

    @Override
    public void refresh() {
        // clearItems asks the source for the next batch. Once everything counted is loaded, the
        // view shows a fetch error instead.
        if (model.hasMore()) {
            model.clearItems();
            view.showLoadMore();
        } else {
            view.showFetchError();
        }
    }

    @Override
    public void onFollowUpdated(int eventType, int source, UserItem user, boolean needShow, boolean error) {
        // Event 300: when the event's source is the list owner, needShow adds the user and raises
        // the count, and otherwise removes the user and lowers the count. Events from other
        // sources or with errors only refresh the row.
        if (eventType == 300) {
            if (!error) {
                if (source == model.getUserId()) {
                    if (needShow) {
                        view.addFollower(user);
                        model.incrementPage();
                        view.onFollowerSelected(model.getCurrentPage());
                    } else {
                        view.removeFollowerAt(user.getUserId());
                        model.decrementPage();
                        view.onFollowerSelected(model.getCurrentPage());
                        // When the count reaches 0, the view switches to the empty state for this
                        // list kind.
                        if (model.getCurrentPage() == 0)
                            view.showEmptyState(true, model.isFollowersList());
                    }
                } else {
                    view.updateFollower(user);
                }
            } else {
                view.updateFollower(user);
            }
        } else if (eventType == 301) {
            // Event 301 clears the following flag before any branch, so even an error refresh
            // shows the user as not followed. Its needShow branches are the reverse of those for
            // 300. Other event types are ignored.
            user.setFollowing(false);
            if (error) {
                view.updateFollower(user);
            } else {
                if (source == model.getUserId()) {
                    if (needShow) {
                        view.removeFollowerAt(user.getUserId());
                        model.decrementPage();
                        view.onFollowerSelected(model.getCurrentPage());
                        if (model.getCurrentPage() == 0)
                            view.showEmptyState(true, model.isFollowersList());
                    } else {
                        view.addFollower(user);
                        model.incrementPage();
                        view.onFollowerSelected(model.getCurrentPage());
                    }
                } else {
                    view.updateFollower(user);
                }
            }
        }

    }

    @Override
    public void loadFirstPage() {

        List<UserItem> followList = model.getUserItems();

        // An empty batch with a count of 0 is shown as a network error. An empty batch with a
        // nonzero count changes nothing.
        if (!ListUtils.isEmpty(followList)) {
            view.showFollowers(followList);
            view.setLoading(false);
        } else if (model.getCurrentPage() == 0) {
            view.showNetworkError(true);
        }
    }

    @Override
    public void cancelLoad() {
        view.resetScrollListener();
    }

    @Override
    public void onScrolledToEnd() {
        view.showEmptyState(true, model.isFollowersList());
    }

    @Override
    public void unfollow(int id) {
        view.openFollowerProfile(id);
    }

    @Override
    public void onFollowToggled(int userId, boolean isDisabled, int position) {
        // isDisabled picks the direction: true unfollows and false follows.
        if (isDisabled) {
            model.unfollowUser(userId);
        } else {
            model.followUser(userId);
        }
    }

    @Override
    public void loadNextPage() {
        view.showNetworkError(false);
        view.setLoading(true);
        // The list is cleared and rebuilt from page 0, which in FollowListLoader also restarts its
        // loaded count.
        view.clearFollowers();

        model.removeFollowerAt(0);
    }

    @Override
    public void destroy() {
        // After this, view and model are null, so any further presenter call would throw.
        model.release();
        this.model = null;
        this.view = null;
    }


}
