/*
 * Backs a recycler list of one restaurant's reviews for one section key. The constructor fills the
 * adapter from the restaurant's repository, a scroll listener asks the repository for further
 * pages, and a repository callback appends each page or clears the loading state. Row events from
 * the adapter go through a single ReviewAdapter.ReviewHost to the global host, the fragment
 * callback or a ReviewDetails activity. The loadingMore flag is shared by the scroll listener and
 * the repository callback, and onStart/onDestroy bracket the period in which NetworkObservable
 * updates reach the adapter.
 */
package com.zomato.library.mediakit.reviews.display.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.common.RepositoryNeverInitializedException;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.host.HostHolder;
import com.zomato.library.mediakit.host.ReviewHost;
import com.zomato.library.mediakit.photos.photodetails.PhotoDetailsModel;
import com.zomato.library.mediakit.reviews.display.adapter.ReviewAdapter;
import com.zomato.library.mediakit.reviews.display.view.ReviewDetails;
import com.zomato.library.mediakit.reviews.display.view.ReviewListFragment;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.models.RvModel;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RecyclerViewModel;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel.SavedState;
import com.zomato.ui.android.observables.response.CountResponse;
import com.zomato.ui.android.observables.response.IndexedSelectionResponse;
import com.zomato.ui.android.observables.response.SourcedSelectionResponse;
import com.zomato.ui.android.snippets.network.observable.NetworkObservable;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ReviewListViewModel extends RecyclerViewModel implements Observer {

    private final Activity activity;

    /**
     * Repository for restaurantId, fetched lazily by getRepository. The constructor's loadReviews
     * call sets it, so later methods that read the field directly (openAddReview,
     * openPhotoDetails, onLoaded) see the instance set there.
     */
    private com.zomato.library.mediakit.reviews.display.marker.ReviewListViewModel repository;
    /**
     * Set only in onScrolled, just before loadMore. onLoaded appends the latest page only while
     * this is true.
     */
    private boolean loadingMore;
    /**
     * Section key given to the constructor. It is used for every repository section lookup and is
     * also passed to onTagSelected.
     */
    private String pageKey = "";
    private int selectedPosition = -1;
    private View.OnClickListener clickListener;

    private String title = "";
    private String subtitle = "";
    private boolean footerVisible = false;
    private boolean progressVisible = false;
    private int restaurantId;

    /**
     * Created in the constructor before loadReviews runs, because setReviews writes into it.
     */
    ReviewAdapter reviewAdapter;
    /**
     * Cached by createReviewHost so the adapter and any later caller share one host instance.
     */
    private ReviewAdapter.ReviewHost interactionListener;
    /**
     * Kept so that onDestroy removes the same instance that getRepository registered.
     */
    private com.zomato.library.mediakit.reviews.display.marker.ReviewListViewModel.DataListener repositoryCallback;

    @Override
    public RecyclerView.Adapter createAdapter() {
        return getReviewAdapter();
    }

    /**
     * Steps run in order: title and pageKey first, then the adapter, then loadReviews, which needs
     * both the adapter and pageKey. A null sectionId throws at toLowerCase.
     */
    public ReviewListViewModel(int restaurantId, Activity activity, com.zomato.ui.android.mvvm.viewmodel.BaseViewModel.SavedState savedState, String sectionId, String title, ReviewListFragment.Callback listener) {
        super(savedState);
        this.activity = activity;
        this.restaurantId = restaurantId;
        this.pageKey = sectionId;
        setTitle(title);

        // The add-review subtitle appears only when the lower-cased section id contains the
        // order_my_reviews string. The footer additionally requires that the host reports no saved
        // draft.
        if (sectionId.toLowerCase().contains(ResourceUtils.getString(R.string.order_my_reviews))) {
            setSubtitle(ResourceUtils.getString(R.string.order_add_your_review));
            ReviewHost host = HostHolder.getHost();
            if (!host.isDraftSaved()) {
                setFooterVisible(true);
            }
        }

        // Bound through data binding, so the footer opens the add-review path with the clicked
        // view.
        setClickListener(v -> openAddReview(activity, v));

        reviewAdapter = new ReviewAdapter(createReviewHost(listener), sectionId);
        loadReviews(sectionId);
    }

    /**
     * Logged-in users go straight to the edit screen for the repository's restaurant, with no
     * existing review passed. Everyone else is sent into the review flow tagged with the
     * ReviewListPage source.
     */
    private void openAddReview(Activity activity, View v) {
        if (TextSpanUtils.isLoggedIn()) {
            HostHolder.getHost().openEditReview(activity, repository.getRestaurant().getId(), null);
        } else {
            HostHolder.getHost().openReviewFlow(activity, false, "ReviewListPage");
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Builds the host once. Later calls return the cached instance even when given a different
     * listener.
     */
    private ReviewAdapter.ReviewHost createReviewHost(final ReviewListFragment.Callback listener) {
        if (interactionListener != null) {
            return interactionListener;
        }
        return interactionListener = new ReviewAdapter.ReviewHost() {

            @Override
            public void onFollowClick(int userId) {
                Bundle bundle = new Bundle();
                bundle.putInt("USERID", userId);
                HostHolder.getHost().openEditor(activity, bundle);
            }

            @Override
            public void onReviewClick(Review review, String action) {
                // Opens details in view mode first, then reports the review to the review limit,
                // but only when both the host and its limit exist.
                openReviewDetails(review, action, false);
                ReviewHost host = HostHolder.getHost();
                if (host != null && host.getReviewLimit() != null) {
                    host.getReviewLimit().onRatingSelected(restaurantId, review.getReviewId());
                }
            }

            @Override
            public void onReviewLike(int position, Review review) {
                // First gives the photos the review's user if they differ. With a saved draft, the
                // photo-details model is initialised and the fragment receives null; otherwise the
                // fragment receives a photo-viewer bundle.
                addReviewPhotos(review);
                Bundle bundle = null;
                ReviewHost host = HostHolder.getHost();
                if (host.isDraftSaved()) {
                    openPhotoDetails(position, review);
                } else {
                    bundle = buildPhotoBundle(position, review);
                }
                listener.onBundleLoaded(bundle);

            }

            @Override
            public void onReviewReply(Review review, String action) {
                openReviewDetails(review, action, true);
            }

            @Override
            public void onTagClick(String section) {
                HostHolder.getHost().openScreenByName(activity, section);
            }

            @Override
            public void onReviewView(int length) {
                ReviewHost host = HostHolder.getHost();
                if (host != null && host.getReviewLimit() != null) {
                    // Reports the length passed in by the adapter together with this list's
                    // section key.
                    host.getReviewLimit().onTagSelected(restaurantId, length, pageKey);
                }
            }

            @Override
            public void onReviewDelete(Review review) {
                listener.onReviewSelected(review);
            }

            @Override
            public void onReviewReceived(Review review) {
                // Does nothing when either the fragment listener or the review is null.
                if (listener != null && review != null) {
                    listener.onTextSelected(review.getExternalUrl());
                }
            }

            @Override
            public void onPhotoAction(int reviewId, boolean isCheck) {
                ReviewHost host = HostHolder.getHost();
                if (host == null || host.getReviewLimit() == null)
                    return;
                // Sends the toggle state with the fixed "listing" source. It returns early when no
                // host or limit is available.
                host.getReviewLimit().onTagToggled(restaurantId, reviewId, "listing", isCheck);
            }

            @Override
            public void onPhotoClicked(int reviewId) {
                ReviewHost host = HostHolder.getHost();
                if (host == null || host.getReviewLimit() == null)
                    return;
                host.getReviewLimit().onQuestionAnswered(restaurantId, reviewId, "listing");
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause2() {
        super.onPause2();
    }

    public boolean isProgressVisible() {
        return progressVisible;
    }

    public void setProgressVisible(boolean progressVisible) {
        this.progressVisible = progressVisible;
        notifyPropertyChanged(BR.progressVisible);
    }

    /**
     * The users are compared by reference, not by equals. Only when the first photo's user object
     * differs from the review's user does the repository apply the user to the photos. An empty or
     * null photo list skips this.
     */
    private void addReviewPhotos(Review review) {
        if (review != null && !ListUtils.isEmpty(review.getPhotoContainers())
                && review.getPhotoContainers().get(0).getPhotoDetails().getUser() != review.getUser()) {
            getRepository().applyUserToPhotos(review);
        }
    }

    /**
     * Collects photo ids in container order. For example, a review with three photos tapped at
     * position 1 yields three ids, position 1 and total_photo_count 3. nav_user_id is always 0.
     */
    private Bundle buildPhotoBundle(int position, Review review) {
        List<String> photoIds = new ArrayList<>();

        for (ZPhotoDetails.Container photo : review.getPhotoContainers()) {
            photoIds.add(photo.getPhotoDetails().getId());
        }

        Bundle bundle = new Bundle();
        bundle.putString("source", "user_reviews");
        // The cast holds because photoIds was created as an ArrayList, which is the Serializable
        // type the bundle stores.
        bundle.putSerializable("photo_id_array", (ArrayList<String>) photoIds);
        bundle.putInt("position", position);
        bundle.putInt("total_photo_count", review.getPhotoContainers().size());
        bundle.putString("navigate", "user_page");
        bundle.putInt("nav_user_id", 0);
        return bundle;
    }

    /**
     * Only initialises the PhotoDetailsModel singleton with the restaurant's details and the
     * review's photos starting at position. No screen is started here.
     */
    private void openPhotoDetails(int position, Review review) {
        RestaurantCompact res = repository.getRestaurant();
        PhotoDetailsModel.getInstance().init(res.getId(), "order_reviews_page",
                res.getName(), review.getPhotoContainers(), position,
                review.getPhotoContainers().size(), "", res.getThumbimage(), res.getLocalityVerbose());
    }

    /**
     * Stores the review in the repository of the review's own restaurant so ReviewDetails can find
     * it by id. If that repository was never initialised, the stack trace is printed and the
     * activity still opens.
     */
    private void openReviewDetails(Review review, String source, boolean isCommentAction) {
        try {
            com.zomato.library.mediakit.reviews.display.marker.ReviewListViewModel.get(review.getRestaurant().getId()).addReview(review.getReviewId(), review, source);
        } catch (RepositoryNeverInitializedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(activity, ReviewDetails.class);
        intent.putExtra("add comment", isCommentAction);
        intent.putExtra("source", "review_activity");
        // True when the review's author id equals the stored uid of the signed-in user.
        intent.putExtra("current_user", review.getUser().getId() == AppPreferences.getUid());
        intent.putExtra("review_id", review.getReviewId());
        intent.putExtra("res_id", review.getRestaurant().getId());
        activity.startActivity(intent);

    }

    /**
     * A null or empty list leaves the adapter untouched and turns on the progress indicator
     * instead.
     */
    private void setReviews(ArrayList<RvModel> reviews) {
        if (!ListUtils.isEmpty(reviews)) {
            reviewAdapter.replaceItems(reviews);
            reviewAdapter.notifyDataSetChanged();
        } else {
            setProgressVisible(true);
        }
    }


    /**
     * Going through getRepository also registers the repository callback. Nothing happens if no
     * repository is returned.
     */
    private void loadReviews(String sectionId) {
        if (getRepository() != null) {
            ArrayList<RvModel> reviews = getRepository().getSectionItems(sectionId);
            setReviews(reviews);
        }
    }

    public ItemAdapter getReviewAdapter() {

        return reviewAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * Each call returns a new listener. All listeners share the loadingMore flag, so at most one
     * page request is in flight across them.
     */
    public RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = llm.getItemCount();
                int lastVisibleItemPos = llm.findLastVisibleItemPosition();

                // While a page request is in flight, further scroll events must not start another
                // one; the flag is cleared in onLoaded and onFailed.
                if (loadingMore) {
                    return;
                }
                // Request the next page once the end of the list is within reach
                final int leftItems = 3;
                // Example: 20 items in the adapter with position 17 the last visible one gives 20
                // <= 17 + 3. A request then fires only if the repository holds fewer items for
                // pageKey than its section total, and the current item count is passed to
                // loadMore.
                if (totalItemCount <= (lastVisibleItemPos + leftItems)
                        && getRepository().getSectionItems(pageKey).size() < getRepository().getSectionTotal(pageKey)) {
                    if (reviewAdapter != null) {
                        // onLoaded and onFailed hide the loader with the same argument.
                        reviewAdapter.showLoader(2);
                    }
                    loadingMore = true;
                    getRepository().loadMore(getRepository().getSectionItems(pageKey).size());
                }
            }
        };
    }

    /**
     * On the first successful lookup, the repository is cached and the callback is attached. If it
     * was never initialised, getOrCreate with an empty string and nulls supplies one and the
     * exception is logged. The callback is attached only in the first branch.
     */
    private com.zomato.library.mediakit.reviews.display.marker.ReviewListViewModel getRepository() {
        try {
            if (repository == null) {
                repository = com.zomato.library.mediakit.reviews.display.marker.ReviewListViewModel.get(restaurantId);
                repository.addListener(createRepositoryCallback());
            }
        } catch (RepositoryNeverInitializedException e) {
            repository = com.zomato.library.mediakit.reviews.display.marker.ReviewListViewModel.getOrCreate(restaurantId, "", null, null);
            ZCrashLogger.logException(e);
        }
        return repository;
    }

    /**
     * Created once, so the listener removed in onDestroy is identical to the one added.
     */
    private com.zomato.library.mediakit.reviews.display.marker.ReviewListViewModel.DataListener createRepositoryCallback() {
        if (repositoryCallback == null)
            repositoryCallback = new com.zomato.library.mediakit.reviews.display.marker.ReviewListViewModel.DataListener() {
                @Override
                public void onLoaded() {
                    // Loads that the scroll listener did not start leave the list unchanged. A
                    // paged load appends only the latest section items.
                    if (loadingMore) {
                        loadingMore = false;
                        reviewAdapter.hideLoader(2);
                        addReviews(repository.getLatestSectionItems(pageKey));
                    }
                }

                @Override
                public void onFailed() {
                    // On failure loadingMore is cleared, so scrolling can request the page again.
                    loadingMore = false;
                    reviewAdapter.hideLoader(2);
                }
            };

        return repositoryCallback;
    }

    /**
     * Appends to the existing rows, unlike setReviews, which replaces them.
     */
    private void addReviews(ArrayList<RvModel> reviews) {
        reviewAdapter.addReviews(reviews);
    }

    @Override
    public void onStart() {
        // Registration happens before super.onStart, so updates posted during the base start are
        // already received.
        registerObserver();
        super.onStart();
    }

    private void registerObserver() {
        NetworkObservable.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        // The repository is null only if getRepository never ran. In that case no listener was
        // added.
        if (repository != null)
            repository.removeListener(repositoryCallback);
        unregisterObserver();
        super.onDestroy();
    }

    private void unregisterObserver() {
        NetworkObservable.getInstance().deleteObserver(this);
    }

    /**
     * The title doubles as the empty-state text. A null or empty title falls back to the
     * no_user_reviews string.
     */
    public String getEmptyText() {
        return !TextUtils.isEmpty(title) ? title : ResourceUtils.getString(R.string.no_user_reviews);
    }

    /**
     * Unlike the subtitle, footer and click-listener setters, this does not notify bindings.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(BR.subtitle);
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
        notifyPropertyChanged(BR.footerVisible);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        notifyPropertyChanged(BR.clickListener);
    }

    /**
     * Only NetworkObservable events with a non-null argument are handled. The response type picks
     * the adapter update: a sourced selection updates a follow, an indexed selection updates a
     * like, and a count refreshes reviews. Other types are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof NetworkObservable) {
            if (arg == null)
                return;
            if (arg instanceof SourcedSelectionResponse) {
                SourcedSelectionResponse response = (SourcedSelectionResponse) arg;
                reviewAdapter.updateUserFollow(response.getPosition(), response.isSelected(), response.getCount(), response.getSourceType());
            } else if (arg instanceof IndexedSelectionResponse) {
                IndexedSelectionResponse response = (IndexedSelectionResponse) arg;
                reviewAdapter.updateReviewLike(response.getPosition(), response.isSelected(), response.getCount(), response.getSourceType());
            } else if (arg instanceof CountResponse) {
                CountResponse response = (CountResponse) arg;
                reviewAdapter.refreshReview(response.getCount());
            }
        }
    }
}
