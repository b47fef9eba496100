/*
 * Keeps one shared review-list model per restaurant id in a static map. It loads paged review
 * sections and single reviews through the review service and turns them into recycler rows for the
 * screens. Paged sections come from onAction, which reads the offset from the arguments bundle,
 * and are held in insertion-ordered maps keyed by section name. Single reviews come from
 * loadReviewPage or addReview and are held in a map keyed by the int the caller passes. Comments
 * and management replies are applied to local Review objects before their request is sent, and
 * results go to the comment, management and data listeners. Like, follow, selection and
 * finished-review events from the network observable either patch cached reviews or trigger a full
 * refresh, and finish drops the instance from the map once its last observer is removed.
 */
package com.zomato.library.mediakit.reviews.display.marker;

import android.os.Bundle;
import android.text.TextUtils;

import com.zomato.commons.common.RepositoryNeverInitializedException;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.mediakit.MediaKitCallback;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.host.HostHolder;
import com.zomato.library.mediakit.reviews.display.model.ReviewCounterItem;
import com.zomato.library.mediakit.reviews.display.model.ReviewHeaderItem;
import com.zomato.library.mediakit.reviews.display.model.ReviewMediaItem;
import com.zomato.library.mediakit.reviews.display.model.ReviewNoteItem;
import com.zomato.library.mediakit.reviews.display.network.ReviewApiClient;
import com.zomato.library.mediakit.reviews.display.network.ReviewService;
import com.zomato.ui.android.mvvm.base.BasePresenter;
import com.zomato.ui.android.mvvm.models.ReviewRvData;
import com.zomato.ui.android.mvvm.models.RvModel;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.observables.response.IndexedSelectionResponse;
import com.zomato.ui.android.observables.response.ReviewResponse;
import com.zomato.ui.android.observables.response.SelectionResponse;
import com.zomato.ui.android.observables.response.SourcedSelectionResponse;
import com.zomato.ui.android.snippets.network.data.CommentData;
import com.zomato.ui.android.snippets.network.data.ManagementCommentResponse;
import com.zomato.ui.android.snippets.network.data.ResponseData;
import com.zomato.ui.android.snippets.network.data.ReviewCommentResponse;
import com.zomato.ui.android.snippets.network.data.ReviewSection;
import com.zomato.ui.android.snippets.network.data.ReviewsApiResponse;
import com.zomato.ui.android.snippets.network.observable.NetworkObservable;
import com.zomato.ui.android.snippets.network.observable.ObservableSourceType;
import com.zomato.zdatakit.accessibility.LoginHelper;
import com.zomato.zdatakit.restaurantModals.ManagementComment;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZComment;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.userModals.BaseResponse;
import com.zomato.zdatakit.userModals.UserCompact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

/**
 * Acts as the presenter for the review list and as an Observer of network events. Instances are
 * meant to be obtained through the static factories, so that screens for the same restaurant share
 * cached sections and reviews.
 */
public class ReviewListViewModel extends BasePresenter<BasePresenter.ViewContract> implements Observer {
    /**
     * Only written, by the constructors and setFilterText, and normalised so it is never null.
     */
    private String filterText;
    /**
     * ReviewMarker observers counted by finish; the shared instance is discarded only when this
     * list is empty.
     */
    private ArrayList<ReviewMarker> observers;

    /**
     * Receives the outcome of a load-more request only; first loads and refreshes report through
     * the contract or the RefreshListener instead.
     */
    public interface DataListener {
        void onLoaded();

        void onFailed();
    }

    /**
     * Called once when a refresh reply has been merged, after the sections were cleared and
     * rebuilt.
     */
    public interface RefreshListener {
        void onRefreshRequired();
    }

    /**
     * The contract type that loadMore casts to, so any presenter that pages must be given a
     * PagingView.
     */
    public interface PagingView extends BasePresenter.ViewContract {
        void onPageReset();
    }

    /**
     * Shared instances keyed by restaurant id. The key can change later through moveInstance when
     * a response reports a different restaurant id.
     */
    private static HashMap<Integer, ReviewListViewModel> instances;
    /**
     * Every review loaded so far for each section, pages appended in order. Because it is a
     * LinkedHashMap, key order is the order sections first arrived, and getSectionName depends on
     * that order for position lookups.
     */
    private Map<String, ArrayList<Review>> sectionReviews;
    private int restaurantId;
    /**
     * Only the most recently received page for each section. The comment helpers search the list
     * under selectedSection here to keep the page copy of a review in step.
     */
    private Map<String, ArrayList<Review>> latestSectionReviews;
    /**
     * Server-reported total count per section, replaced on every response rather than summed.
     */
    private HashMap<String, Integer> sectionTotals;
    /**
     * Per-section empty-state text. It is not cleared by clearSections, so an older message stays
     * until a response supplies a non-empty one.
     */
    private HashMap<String, String> emptyStateMessages;
    private ArrayList<DataListener> dataListeners;
    /**
     * Individually opened reviews. The key is whatever the caller passes: loadReviewPage uses the
     * review id, while the comment methods call it a position, so callers must use the same key
     * for one review.
     */
    private HashMap<Integer, Review> reviews;
    /**
     * Section name set by addReview or selectSection. It picks which latestSectionReviews list the
     * comment id, text and removal helpers search.
     */
    private String selectedSection;
    private Map<String, String> sectionCategoryIds;
    private ReviewService reviewService;
    /**
     * Read by onAction: when true and the reply is not a load-more reply, sections are cleared
     * before merging.
     */
    private boolean hasNextPage;
    private int currentUserId;
    private ManagementListener managementListener;
    private CommentListener commentListener;
    /**
     * Number of comment items last built by getCommentItemsAt, increased by each page from
     * fetchComments.
     */
    private int commentCount;
    /**
     * Number of management reply items last built, increased by each page from
     * fetchManagementReplies; buildMoreRepliesHeader subtracts it from the review's total.
     */
    private int managementCount;
    private int postedCommentCount;
    /**
     * Last page built by setCommentItems or setManagementItems. The two share this field, so it
     * holds whichever fetch completed last.
     */
    private ArrayList<RvModel> loadedItems;
    private String userThumbUrl;
    private String userName;
    ReviewScreen reviewScreen;
    private RestaurantCompact restaurant = null;
    /**
     * Set by the observable handlers before refreshAll, so the next onAction reply clears sections
     * and calls refreshListener; reset inside that reply.
     */
    private boolean refreshRequested;
    private RefreshListener refreshListener;
    /**
     * True from loadMore until its reply or failure. It stops new sections from being added and
     * routes the result to the data listeners.
     */
    private boolean isLoadingMore;
    /**
     * Chooses between the reply-mode and list-mode paths in postComment, deleteComment and
     * editComment.
     */
    private boolean replyMode;
    private boolean flagged;

    /**
     * Reports optimistic comment changes made by postComment, deleteComment, editComment and
     * fetchComments. It is called without null checks, so it must be set before those methods run.
     */
    public interface CommentListener {
        void onCommentAdded(ReviewMediaItem reviewMediaItem);

        void onCommentsAdded(ArrayList<RvModel> items);

        void onCommentFailed(ReviewMediaItem reviewMediaItem);

        void onCommentIdUpdated(ReviewMediaItem reviewMediaItem, long commentId);

        void onCommentsChanged();
    }

    /**
     * Reports management reply changes from postManagementReply and fetchManagementReplies. It is
     * called without null checks, so set it first.
     */
    public interface ManagementListener {
        void onManagementAdded(ReviewMediaItem reviewMediaItem);

        void onItemAdded(RvModel rvModel);

        void onItemAdded(ReviewHeaderItem reviewHeaderItem);

        void onManagementChanged();

        void onManagementIdUpdated(ReviewMediaItem reviewMediaItem, long commentId);
    }

    /**
     * Single-review screen contract that is told when the restaurant id of the loaded data differs
     * from the cached one.
     */
    public interface ReviewScreen extends BasePresenter.ViewContract {
        void onRestaurantIdChanged(int restaurantId);
    }

    static {
        // Created when the class initialises, so the static factories can be used without any
        // setup call.
        instances = new HashMap(1);
    }

    /**
     * On first use, the instance is built with the bundle and then restaurantId is forced to the
     * passed id, overriding any id read from the bundle's restaurant. On later calls the cached
     * instance keeps its data but takes the new bundle and paging view. The restaurant object is
     * not re-read in that case. Example: getOrCreate(42, ...) twice returns the same object, and
     * the second bundle's offset is what onAction will use next.
     */
    public static ReviewListViewModel getOrCreate(int restaurantId, String tag, PagingView pagingView, Bundle arguments) {
        if (!instances.containsKey(Integer.valueOf(restaurantId))) {
            instances.put(Integer.valueOf(restaurantId), new ReviewListViewModel(restaurantId, tag, pagingView, arguments));
            instances.get(Integer.valueOf(restaurantId)).restaurantId = restaurantId;
        } else {
            instances.get(Integer.valueOf(restaurantId)).setArguments(arguments);
            instances.get(Integer.valueOf(restaurantId)).setPagingView(pagingView);
            instances.get(Integer.valueOf(restaurantId)).restaurantId = restaurantId;
        }
        return instances.get(Integer.valueOf(restaurantId));
    }

    /**
     * Only creates when missing. An existing instance keeps its old reviewScreen, and attachView
     * is how a new screen is connected to it.
     */
    public static ReviewListViewModel getOrCreateWithView(int restaurantId, ReviewScreen reviewScreen) {
        if (!instances.containsKey(Integer.valueOf(restaurantId))) {
            instances.put(Integer.valueOf(restaurantId), new ReviewListViewModel(restaurantId, reviewScreen));
        }
        return instances.get(Integer.valueOf(restaurantId));
    }

    /**
     * Moves the cached instance to a new key when a response reveals a different restaurant id.
     * Any instance already under newId is overwritten. If oldId is not cached, nothing moves.
     */
    private static void moveInstance(int oldId, int newId) {
        if (oldId != newId && instances.containsKey(Integer.valueOf(oldId))) {
            ReviewListViewModel temp = instances.get(Integer.valueOf(oldId));
            if (temp != null) {
                instances.put(Integer.valueOf(newId), temp);
                instances.remove(Integer.valueOf(oldId));
            }
        }
    }

    /**
     * Throws RepositoryNeverInitializedException when no instance was created for the id; it never
     * creates one.
     */
    public static ReviewListViewModel get(int id) throws RepositoryNeverInitializedException {
        if (instances.containsKey(Integer.valueOf(id))) {
            return instances.get(Integer.valueOf(id));
        }
        throw new RepositoryNeverInitializedException();
    }

    /**
     * Constructor used by getOrCreateWithView. It does not pass a tag, contract or bundle to the
     * base class, so the screen is reached through reviewScreen rather than contract.
     */
    public ReviewListViewModel(int restaurantId, ReviewScreen reviewScreen) {
        this.sectionReviews = new LinkedHashMap(1);
        this.latestSectionReviews = new LinkedHashMap(1);
        this.sectionTotals = new LinkedHashMap(1);
        this.emptyStateMessages = new HashMap(1);
        this.reviews = new HashMap(1);
        this.sectionCategoryIds = new LinkedHashMap(1);
        this.hasNextPage = false;
        this.replyMode = false;
        this.flagged = false;
        this.refreshRequested = false;
        this.observers = new ArrayList();
        this.filterText = "";
        this.reviewScreen = reviewScreen;
    }

    public ReviewListViewModel(int restaurantId, String tag, PagingView pagingView) {
        super(tag, pagingView);
        this.sectionReviews = new LinkedHashMap(1);
        this.latestSectionReviews = new LinkedHashMap(1);
        this.sectionTotals = new LinkedHashMap(1);
        this.emptyStateMessages = new HashMap(1);
        this.reviews = new HashMap(1);
        this.sectionCategoryIds = new LinkedHashMap(1);
        this.hasNextPage = false;
        this.replyMode = false;
        this.flagged = false;
        this.refreshRequested = false;
        this.observers = new ArrayList();
        this.filterText = "";
    }

    /**
     * Constructor used by getOrCreate. It runs after the base class stores the bundle, which is
     * why readRestaurantFromArguments can read this.arguments here.
     */
    public ReviewListViewModel(int restaurantId, String tag, PagingView pagingView, Bundle arguments) {
        super(tag, pagingView, arguments);
        this.sectionReviews = new LinkedHashMap(1);
        this.latestSectionReviews = new LinkedHashMap(1);
        this.sectionTotals = new LinkedHashMap(1);
        this.emptyStateMessages = new HashMap(1);
        this.reviews = new HashMap(1);
        this.sectionCategoryIds = new LinkedHashMap(1);
        this.hasNextPage = false;
        this.replyMode = false;
        this.flagged = false;
        this.refreshRequested = false;
        this.observers = new ArrayList();
        this.filterText = "";
        readRestaurantFromArguments();
    }

    public ReviewListViewModel(int restaurantId, String tag, Map<String, String> data) {
        super(tag, data);
        this.sectionReviews = new LinkedHashMap(1);
        this.latestSectionReviews = new LinkedHashMap(1);
        this.sectionTotals = new LinkedHashMap(1);
        this.emptyStateMessages = new HashMap(1);
        this.reviews = new HashMap(1);
        this.sectionCategoryIds = new LinkedHashMap(1);
        this.hasNextPage = false;
        this.replyMode = false;
        this.flagged = false;
        this.refreshRequested = false;
        this.observers = new ArrayList();
        this.filterText = "";
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public RestaurantCompact getRestaurant() {
        return this.restaurant;
    }

    public int getCurrentUserId() {
        return this.currentUserId;
    }

    /**
     * Fetched lazily from the host's network client and cached, so the host must be set before the
     * first request.
     */
    private ReviewService getReviewService() {
        if (this.reviewService == null) {
            this.reviewService = HostHolder.getHost().getNetworkClient();
        }
        return this.reviewService;
    }

    /**
     * Reads the Serializable stored under "restaurant". When it is present, restaurantId follows
     * that restaurant's id; otherwise both fields keep their previous values.
     */
    private void readRestaurantFromArguments() {
        if (this.arguments != null && this.arguments.containsKey("restaurant")) {
            this.restaurant = (RestaurantCompact) this.arguments.getSerializable("restaurant");
            if (this.restaurant != null) {
                this.restaurantId = this.restaurant.getId();
            }
        }
    }

    /**
     * Stored as the base contract. loadMore later casts it back to PagingView, and the onAction
     * callbacks call onStart2 and onStop on it.
     */
    public void setPagingView(PagingView pagingView) {
        this.contract = pagingView;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    /**
     * Shows the screen's loading state, then requests one review by id. For id 0 the screen is
     * told to stop at once, yet the request is still sent. A non-null review is stored or merged
     * under the review id through onReviewLoaded. A null review or a failure stops the screen.
     */
    public void loadReviewPage(int reviewId) {
        if (this.reviewScreen != null) {
            this.reviewScreen.onResume2();
        }
        if (reviewId == 0 && this.reviewScreen != null) {
            this.reviewScreen.onStop();
        }
        getReviewService().getReview(reviewId, NetworkUtils.buildLanguageParamMap(), new MediaKitCallback<Review>() {
            @Override
            public void onSuccess(Review review) {
                if (review != null) {
                    ReviewListViewModel.this.onReviewLoaded(Integer.valueOf(reviewId), review);
                } else if (ReviewListViewModel.this.reviewScreen != null) {
                    ReviewListViewModel.this.reviewScreen.onStop();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (ReviewListViewModel.this.reviewScreen != null) {
                    ReviewListViewModel.this.reviewScreen.onStop();
                }
            }
        });
    }

    /**
     * Runs a reload from offset 0. The cached instance's contract (looked up by the current
     * restaurantId) is moved to its loading state, and removing "offset" makes onAction fall back
     * to 0. onEvent is empty in this class, so that call has no effect.
     */
    public void refreshAll() {
        ReviewListViewModel reviewListViewModel = instances.get(Integer.valueOf(this.restaurantId));
        if (!(reviewListViewModel == null || reviewListViewModel.contract == null)) {
            reviewListViewModel.contract.onResume2();
        }
        onEvent(this.tag, new HashMap(1));
        if (this.arguments != null) {
            this.arguments.remove("offset");
        }
        onAction(this.tag, new HashMap(1));
    }

    /**
     * Example: restaurantId is 0 and a response reports restaurant 42. The field becomes 42, the
     * screen receives onRestaurantIdChanged(42), and the cached instance moves from key 0 to key
     * 42. A null restaurant or an unchanged id does nothing.
     */
    private void updateRestaurantId(RestaurantCompact restaurantCompact) {
        if (restaurantCompact != null) {
            int fromId = this.restaurantId;
            int toId = restaurantCompact.getId();
            if (fromId != toId) {
                this.restaurantId = toId;
                if (this.reviewScreen != null) {
                    this.reviewScreen.onRestaurantIdChanged(toId);
                }
                moveInstance(fromId, this.restaurantId);
            }
        }
    }

    @Override
    protected void onAction(String actionType, Map<String, String> data) {
        // Offset of the page to fetch. A missing bundle or key means the first page; loadMore
        // writes this key and refreshAll removes it.
        int i = 0;
        if (this.arguments != null) {
            i = this.arguments.containsKey("offset") ? this.arguments.getInt("offset") : 0;
        }
        // Requests pages of 10. Example: loadMore(20) stores offset 20, so this call asks for
        // reviews 20 to 29 of the restaurant.
        getReviewService().getReviews(this.restaurantId, i, 10, NetworkUtils.buildLanguageParamMap(), new MediaKitCallback<ReviewsApiResponse>() {
            @Override
            public void onSuccess(ReviewsApiResponse reviewsApiResponse) {
                // The first known restaurant, from the bundle or an earlier reply, is kept. Later
                // replies only fill it when it is still null.
                if (ReviewListViewModel.this.restaurant == null) {
                    ReviewListViewModel.this.restaurant = reviewsApiResponse.getRestaurantCompact();
                }
                ReviewListViewModel.this.updateRestaurantId(ReviewListViewModel.this.restaurant);
                // Sections are cleared before merging on refresh or when hasNextPage is set, except
                // for a load-more reply, so addSections then treats every section as new. The flags
                // are tested in a fixed order: a load-more reply notifies data listeners, then a
                // refresh reply calls refreshListener, else the cached instance's contract is
                // started.
                if (!ReviewListViewModel.this.isLoadingMore && (ReviewListViewModel.this.refreshRequested || ReviewListViewModel.this.hasNextPage())) {
                    ReviewListViewModel.this.clearSections();
                }
                ReviewListViewModel.this.addSections(reviewsApiResponse);
                if (ReviewListViewModel.this.isLoadingMore) {
                    ReviewListViewModel.this.notifyDataLoaded();
                    ReviewListViewModel.this.isLoadingMore = false;
                } else if (ReviewListViewModel.this.refreshRequested) {
                    // refreshListener must be set whenever a refresh can be requested, since it is
                    // called without a null check. refreshRequested is reset here, so later plain
                    // loads start the contract instead.
                    ReviewListViewModel.this.refreshRequested = false;
                    ReviewListViewModel.this.refreshListener.onRefreshRequired();
                } else if (ReviewListViewModel.instances.containsKey(Integer.valueOf(ReviewListViewModel.this.restaurantId)) && ReviewListViewModel.instances.get(Integer.valueOf(ReviewListViewModel.this.restaurantId)).contract != null) {
                    ReviewListViewModel.instances.get(Integer.valueOf(ReviewListViewModel.this.restaurantId)).contract.onStart2();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Only a load-more failure is reported to data listeners, and the flag is cleared
                // so a new loadMore can start. The cached contract is stopped in every failure
                // case.
                if (ReviewListViewModel.this.isLoadingMore) {
                    ReviewListViewModel.this.isLoadingMore = false;
                    ReviewListViewModel.this.notifyDataFailed();
                }
                if (ReviewListViewModel.instances.containsKey(Integer.valueOf(ReviewListViewModel.this.restaurantId)) && ReviewListViewModel.instances.get(Integer.valueOf(ReviewListViewModel.this.restaurantId)).contract != null) {
                    ReviewListViewModel.instances.get(Integer.valueOf(ReviewListViewModel.this.restaurantId)).contract.onStop();
                }
            }
        });
    }

    /**
     * Drops every section list, the latest pages, the totals and the category ids. Empty-state
     * messages are kept.
     */
    private void clearSections() {
        this.sectionReviews.clear();
        this.latestSectionReviews.clear();
        this.sectionTotals.clear();
        this.sectionCategoryIds.clear();
    }

    /**
     * Skips null entries. With no listeners, or after finish set the list to null, the
     * notification is lost.
     */
    private void notifyDataLoaded() {
        if (!ListUtils.isEmpty(this.dataListeners)) {
            for (DataListener dataListener : this.dataListeners) {
                if (dataListener != null) {
                    dataListener.onLoaded();
                }
            }
        }
    }

    private void notifyDataFailed() {
        if (!ListUtils.isEmpty(this.dataListeners)) {
            for (DataListener dataListener : this.dataListeners) {
                if (dataListener != null) {
                    dataListener.onFailed();
                }
            }
        }
    }

    /**
     * Merges one response section by section. Known sections get their new reviews appended. New
     * sections are stored only on a first load or refresh, so a load-more reply cannot introduce a
     * section; its category id and total are still recorded. Example: "All" holds 10 reviews and a
     * load-more reply brings 10 more with total 57, so "All" now holds 20, its latest page holds
     * 10 and its total is 57.
     */
    private void addSections(ReviewsApiResponse data) {
        for (ReviewSection section : data.getReviewSections().getReviewSections()) {
            this.sectionCategoryIds.put(section.getName(), section.getCategoryId());
            if (this.sectionReviews.containsKey(section.getName())) {
                appendSection(section);
            } else if (!this.isLoadingMore) {
                putSection(section);
            }
            // Removing before put moves the key to the end of the LinkedHashMap, so the order of
            // sectionTotals follows the latest update, not first arrival.
            if (this.sectionTotals.containsKey(section.getName())) {
                this.sectionTotals.remove(section.getName());
            }
            this.sectionTotals.put(section.getName(), Integer.valueOf(section.getTotalCount()));
            // An empty message in the reply keeps the previous one instead of clearing it.
            if (!TextUtils.isEmpty(section.getEmptyStateMessage())) {
                if (this.emptyStateMessages.containsKey(section.getName())) {
                    this.emptyStateMessages.remove(section.getName());
                }
                this.emptyStateMessages.put(section.getName(), section.getEmptyStateMessage());
            }
        }
    }

    /**
     * Both maps receive the reviews of the new section, so its full list and latest page start
     * with the same content.
     */
    private void putSection(ReviewSection section) {
        this.sectionReviews.put(section.getName(), section.getReviews());
        this.latestSectionReviews.put(section.getName(), section.getReviews());
    }

    /**
     * Requires the section to be present in sectionReviews already, which addSections checks. The
     * full list grows by the new reviews, and the latest page is replaced by only those new
     * reviews.
     */
    private void appendSection(ReviewSection section) {
        ArrayList sectionReviews = this.sectionReviews.get(section.getName());
        sectionReviews.addAll(section.getReviews());
        this.sectionReviews.put(section.getName(), sectionReviews);
        this.latestSectionReviews.put(section.getName(), section.getReviews());
    }

    /**
     * Returns rows for every loaded review of a section, without a header. An unknown label gives
     * an empty list rather than null.
     */
    public ArrayList<RvModel> getSectionItems(String sectionLabel) {
        ArrayList<RvModel> list = new ArrayList(1);
        if (this.sectionReviews.containsKey(sectionLabel)) {
            return toRvModels(this.sectionReviews.get(sectionLabel), sectionLabel, false);
        }
        return list;
    }

    /**
     * Wraps each review in a ReviewRvData in list order. The counter header is added only when
     * requested and the list is non-empty; both public callers pass false. The list itself must
     * not be null.
     */
    private ArrayList<RvModel> toRvModels(ArrayList<Review> reviewList, String sectionLabel, boolean withHeader) {
        ArrayList<RvModel> list = new ArrayList(1);
        if (withHeader && !ListUtils.isEmpty(reviewList)) {
            list.add(getSectionHeader(sectionLabel));
        }
        Iterator it = reviewList.iterator();
        while (it.hasNext()) {
            list.add(new ReviewRvData((Review) it.next()));
        }
        return list;
    }

    /**
     * The count comes from the server total, not from the number of loaded reviews. An unknown
     * label leaves the new item's count unset.
     */
    public ReviewCounterItem getSectionHeader(String label) {
        ReviewCounterItem reviewCounterHeader = new ReviewCounterItem();
        if (this.sectionTotals.containsKey(label)) {
            reviewCounterHeader.setCount(this.sectionTotals.get(label).intValue());
        }
        return reviewCounterHeader;
    }

    /**
     * Returns rows only for the page received last, which lets a caller append just the new rows
     * after a load more.
     */
    public ArrayList<RvModel> getLatestSectionItems(String sectionLabel) {
        ArrayList<RvModel> list = new ArrayList(1);
        if (this.latestSectionReviews.containsKey(sectionLabel)) {
            return toRvModels(this.latestSectionReviews.get(sectionLabel), sectionLabel, false);
        }
        return list;
    }

    /**
     * Returns the server total, or 0 for a section never received.
     */
    public int getSectionTotal(String sectionLabel) {
        if (this.sectionTotals.containsKey(sectionLabel)) {
            return this.sectionTotals.get(sectionLabel).intValue();
        }
        return 0;
    }

    /**
     * Assumes the contract is a PagingView and arguments are non-null; the offset is kept in the
     * arguments so a later onAction resends the same page unless it is overwritten or refreshAll
     * removes it.
     */
    public void loadMore(int offset) {
        // Must be set before onAction, because the reply reads it to skip clearing and to notify
        // data listeners instead of the contract.
        this.isLoadingMore = true;
        ((PagingView) this.contract).onPageReset();
        this.arguments.putInt("offset", offset);
        onAction(this.tag, new HashMap(1));
    }

    /**
     * Positions follow the order in which sections first arrived. Example: sections "All" then
     * "Photos" give position 1 → "Photos". A position outside 0 to count-1 throws
     * ArrayIndexOutOfBoundsException, and "" is returned only when no section is loaded.
     */
    public String getSectionName(int position) {
        if (this.sectionReviews == null || this.sectionReviews.keySet().isEmpty()) {
            return "";
        }
        String[] strArr = new String[this.sectionReviews.keySet().size()];
        this.sectionReviews.keySet().toArray(strArr);
        return strArr[position];
    }

    /**
     * Returns "" when no message exists for any section. It returns null when messages exist but
     * none for this section's name.
     */
    public String getEmptyStateMessage(int position) {
        String sectionName = getSectionName(position);
        if (this.emptyStateMessages == null || this.emptyStateMessages.keySet().isEmpty()) {
            return "";
        }
        return this.emptyStateMessages.get(sectionName);
    }

    public int getSectionCount() {
        return this.sectionReviews.size();
    }

    /**
     * Looks up by the same key that putReview or onReviewLoaded used. The result is null when the
     * helper reports the map empty or the key is absent.
     */
    public Review getReview(int index) {
        return !LoginHelper.isEmpty(this.reviews) ? this.reviews.get(Integer.valueOf(index)) : null;
    }

    /**
     * Attaches the screen to the cached instance for the id, which need not be this object. An
     * unknown id does nothing.
     */
    public void attachView(int id, ReviewScreen screen) {
        ReviewListViewModel managedInstance = instances.get(Integer.valueOf(id));
        if (managedInstance != null) {
            managedInstance.reviewScreen = screen;
        }
    }

    /**
     * Ignored until the restaurant is known, so a review is never stored without one. The section
     * tag becomes selectedSection, so later comment edits also update this review's copy in that
     * section's latest page.
     */
    public void addReview(int reviewId, Review review, String sectionTag) {
        if (this.restaurant == null) {
            return;
        }
        review.setRestaurant(this.restaurant);
        this.selectedSection = sectionTag;
        putReview(reviewId, review);
    }

    /**
     * Stores or replaces the review under the key and then gives its photos the review author.
     */
    public void putReview(int position, Review review) {
        this.reviews.put(Integer.valueOf(position), review);
        applyUserToPhotosAt(position);
    }

    private void applyUserToPhotosAt(int position) {
        applyUserToPhotos(this.reviews.get(Integer.valueOf(position)));
    }

    /**
     * Sets the review's author on the details of every photo container. The review must have a
     * non-null container list.
     */
    public void applyUserToPhotos(Review review) {
        UserCompact userCompact = review.getUser();
        for (ZPhotoDetails.Container container : review.getPhotoContainers()) {
            container.getPhotoDetails().setUser(userCompact);
        }
    }

    @Override
    public void update(Observable o, Object reactiveResponse) {
        if ((o instanceof NetworkObservable) && reactiveResponse != null) {
            if (reactiveResponse instanceof IndexedSelectionResponse) {
                IndexedSelectionResponse indexedSelectionResponse = (IndexedSelectionResponse) reactiveResponse;
                if (indexedSelectionResponse.getSourceType() != ObservableSourceType.FAILURE) {
                    updateLikeState(indexedSelectionResponse.getPosition(), indexedSelectionResponse.isSelected(), indexedSelectionResponse.getCount());
                }
            } else if (reactiveResponse instanceof SourcedSelectionResponse) {
                SourcedSelectionResponse sourcedSelectionResponse = (SourcedSelectionResponse) reactiveResponse;
                if (sourcedSelectionResponse.getSourceType() != ObservableSourceType.FAILURE) {
                    updateFollowState(sourcedSelectionResponse.getPosition(), sourcedSelectionResponse.isSelected(), sourcedSelectionResponse.getCount());
                }
            } else if (reactiveResponse instanceof SelectionResponse) {
                if (((SelectionResponse) reactiveResponse).getSourceType() != ObservableSourceType.FAILURE) {
                    onSelectionChanged();
                }
            } else if ((reactiveResponse instanceof ReviewResponse)) {
                ReviewResponse reviewResponse = (ReviewResponse) reactiveResponse;
                if (reviewResponse.getSourceType() != ObservableSourceType.FAILURE && reviewResponse.getType() == ReviewResponse.Type.FINISHED) {
                    onReviewFinished();
                }
            }
        }
    }

    /**
     * The flag is set before refreshAll so that the resulting onAction reply clears sections and
     * ends with refreshListener.
     */
    private void onReviewFinished() {
        this.refreshRequested = true;
        refreshAll();
    }

    private void onSelectionChanged() {
        this.refreshRequested = true;
        refreshAll();
    }

    /**
     * Finds the first review with the id across all sections, in section order, updates it and
     * returns. The reviews map is updated only when no section holds that id. Example: review 7
     * present in "All" and in the map gets only its section copy updated, unless both entries are
     * the same object.
     */
    public void updateLikeState(int reviewId, boolean isSelected, int likeCount) {
        if (this.sectionReviews != null) {
            for (ArrayList<Review> list : this.sectionReviews.values()) {
                if (!ListUtils.isEmpty(list)) {
                    Iterator<Review> it = list.iterator();
                    while (it.hasNext()) {
                        Review review = (Review) it.next();
                        if (review.getReviewId() == reviewId) {
                            review.setLikedByBrowser(isSelected);
                            review.setLikesCount(likeCount);
                            return;
                        }
                    }
                }
            }
        }
        if (!LoginHelper.isEmpty(this.reviews) && this.reviews.containsKey(Integer.valueOf(reviewId))) {
            if (this.reviews.get(Integer.valueOf(reviewId)).getReviewId() == reviewId) {
                this.reviews.get(Integer.valueOf(reviewId)).setLikedByBrowser(isSelected);
                this.reviews.get(Integer.valueOf(reviewId)).setLikesCount(likeCount);
            }
        }
    }

    /**
     * Collects section reviews first and mapped reviews after, then updates only the first review
     * whose author matches. Other reviews by the same user keep their old follow state.
     */
    public void updateFollowState(int userId, boolean isFollowed, int count) {
        List<Review> list = new ArrayList();
        if (this.sectionReviews != null) {
            for (ArrayList<Review> reviews : this.sectionReviews.values()) {
                if (reviews != null) {
                    list.addAll(reviews);
                }
            }
        }
        if (this.reviews != null) {
            list.addAll(this.reviews.values());
        }
        for (Review review : list) {
            if (review.getUser() != null && review.getUser().getId() == userId) {
                review.getUser().setFollowedByBrowser(isFollowed);
                review.getUser().setFollowersCount(count);
                return;
            }
        }
    }

    @Override
    public void finish() {
        if (getObserverCount() == 0) {
            this.reviewScreen = null;
            if (this.dataListeners != null) {
                this.dataListeners.clear();
            }
            this.dataListeners = null;
            if (instances.containsKey(Integer.valueOf(this.restaurantId))) {
                instances.remove(Integer.valueOf(this.restaurantId));
            }
        }
    }

    /**
     * Returns null when the review has no comments; the key must exist. Each item is pinned, and
     * its position holds the commenter's user id. commentCount is reset to the number of items
     * built, so later fetchComments pages are counted from here.
     */
    public ArrayList<RvModel> getCommentItemsAt(int position) {
        if (ListUtils.isEmpty(this.reviews.get(Integer.valueOf(position)).getComments())) {
            return null;
        }
        ArrayList<RvModel> list = new ArrayList(1);
        Iterator it = this.reviews.get(Integer.valueOf(position)).getComments().iterator();
        while (it.hasNext()) {
            ZComment comment = (ZComment) it.next();
            ReviewMediaItem reviewMediaItem = new ReviewMediaItem(comment.getUser().get_name(), comment.getUser().get_thumb_image(), comment.getText(), comment.getFriendlyTimestamp(), comment.getId(), isCurrentUser(comment.getUser().getId()));
            if (comment.getCommentTagMap() != null) {
                reviewMediaItem.setTagNames(comment.getCommentTagMap());
            }
            reviewMediaItem.setPinned(true);
            reviewMediaItem.setPosition(comment.getUser().getId());
            list.add(reviewMediaItem);
        }
        this.commentCount = list.size();
        return list;
    }

    /**
     * Compares against the uid stored in app preferences.
     */
    public boolean isCurrentUser(int userId) {
        return AppPreferences.getUid() == userId;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    /**
     * Returns null unless the review has at least two replies. The reply list returned by the
     * review is reversed before use. Rows by the current user are highlighted, and the oldest
     * reply is removed. A "more replies" header is put first when replies remain unshown, and a
     * note is appended when the review's author is the current user. Example: 3 replies with a
     * total of 5 give managementCount 3 and a header for 5 − 3 − 1 = 1 reply.
     */
    public ArrayList<RvModel> getManagementItems(int position) {
        Review review = this.reviews.get(Integer.valueOf(position));
        if (!hasMultipleManagementComments(review)) {
            return null;
        }
        this.currentUserId = AppPreferences.getUid();
        ArrayList<RvModel> items = new ArrayList(1);
        List<ManagementComment> replies = review.getManagementComments();
        Collections.reverse(replies);
        for (ManagementComment reply : replies) {
            ReviewMediaItem mediaItem = new ReviewMediaItem(reply.getName(), reply.getUserCompact().get_thumb_image(), reply.getReply(), reply.getFriendlyTime(), reply.getId(), isCurrentUser(reply.getUserCompact().getId()));
            mediaItem.setLiked(false);
            mediaItem.setPinned(false);
            if (reply.getUserCompact().getId() == this.currentUserId) {
                mediaItem.setHighlighted(true);
            }
            items.add(mediaItem);
        }
        // Set before the oldest reply is removed, so it counts that reply too;
        // buildMoreRepliesHeader relies on this count.
        this.managementCount = items.size();
        removeOldestManagementComment(items, review);
        ReviewHeaderItem moreRepliesHeader = buildMoreRepliesHeader(position);
        if (moreRepliesHeader != null) {
            items.add(0, moreRepliesHeader);
        }
        if (this.reviews.get(Integer.valueOf(position)).getUser().getId() == this.currentUserId) {
            items.add(items.size(), new ReviewNoteItem(ResourceUtils.getString3(R.string.management_reply)));
        }
        return items;
    }

    /**
     * Matches rows whose stored id equals the oldest reply's id and removes each match through the
     * iterator, which is what lets removal happen during the loop. An oldest reply with id 0, a
     * null reply or an empty list leaves the rows unchanged.
     */
    private void removeOldestManagementComment(ArrayList<RvModel> items, Review review) {
        if (review != null) {
            ManagementComment reply = review.getOldestManagementComment();
            if (reply != null && reply.getId() != 0 && !ListUtils.isEmpty(items)) {
                Iterator<RvModel> it = items.iterator();
                while (it.hasNext()) {
                    RvModel item = (RvModel) it.next();
                    if (item instanceof ReviewMediaItem) {
                        if (reply.getId() == ((ReviewMediaItem) item).getReviewId().longValue()) {
                            it.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * True only for a non-null list with more than one reply; a single reply returns false.
     */
    public boolean hasMultipleManagementComments(Review review) {
        return review.getManagementComments() != null && review.getManagementComments().size() > 1;
    }

    /**
     * Remaining replies equal the review total minus managementCount minus one. Example: total 7
     * and managementCount 3 give 3, so the header uses the plural string with 3, while total 4
     * gives 0 and the result is null.
     */
    private ReviewHeaderItem buildMoreRepliesHeader(int position) {
        int remainingReplies = this.reviews.get(Integer.valueOf(position)).getManagementCommentCount() - getManagementCount();
        remainingReplies--;
        if (remainingReplies <= 0) {
            return null;
        }
        String repliesCount;
        if (remainingReplies == 1) {
            repliesCount = ResourceUtils.getString3(R.string.order_view_one_reply);
        } else {
            repliesCount = ResourceUtils.getFormattedString(R.string.order_view_more_replies, remainingReplies);
        }
        return new ReviewHeaderItem("", repliesCount);
    }

    public int getManagementCount() {
        return this.managementCount;
    }

    /**
     * Requests one page of comments for the review under the key. The page replaces loadedItems
     * and is added to commentCount. A null response or a failure changes nothing and is not
     * reported.
     */
    public void fetchComments(int reviewPosition, int page) {
        getReviewService().getReviewComments(this.reviews.get(Integer.valueOf(reviewPosition)).getReviewId(), page, NetworkUtils.buildLanguageParamMap(), new MediaKitCallback<ReviewCommentResponse>() {
            @Override
            public void onSuccess(ReviewCommentResponse reviewCommentResponse) {
                if (reviewCommentResponse != null) {
                    ReviewListViewModel.this.commentCount = ReviewListViewModel.this.commentCount + reviewCommentResponse.getComments().size();
                    ReviewListViewModel.this.setCommentItems(reviewCommentResponse.getComments());
                    ReviewListViewModel.this.commentListener.onCommentsChanged();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Holds the last fetched page, whether it was comments or management replies.
     */
    public ArrayList<RvModel> getCommentItems() {
        return this.loadedItems;
    }

    /**
     * Reverses the received list before building rows and replaces loadedItems with the result.
     * Unlike getManagementItems, the row id comes from getUid and no row is highlighted.
     */
    private void setManagementItems(ArrayList<ManagementComment> replies) {
        this.currentUserId = AppPreferences.getUid();
        ArrayList<RvModel> items = new ArrayList(1);
        Collections.reverse(replies);
        Iterator it = replies.iterator();
        while (it.hasNext()) {
            ManagementComment reply = (ManagementComment) it.next();
            ReviewMediaItem mediaItem = new ReviewMediaItem(reply.getName(), reply.getUserCompact().get_thumb_image(), reply.getReply(), reply.getFriendlyTime(), reply.getUid(), isCurrentUser(reply.getUserCompact().getId()));
            mediaItem.setLiked(false);
            mediaItem.setPinned(false);
            mediaItem.setHighlighted(false);
            items.add(mediaItem);
        }
        this.loadedItems = items;
    }

    /**
     * Same field as getCommentItems.
     */
    public ArrayList<RvModel> getCommentItemList() {
        return this.loadedItems;
    }

    /**
     * Builds pinned rows for one fetched page. Tags are set only for a non-empty tag map, and
     * loadedItems is replaced.
     */
    private void setCommentItems(ArrayList<ZComment> comments) {
        ArrayList<RvModel> items = new ArrayList(1);
        Iterator it = comments.iterator();
        while (it.hasNext()) {
            ZComment comment = (ZComment) it.next();
            ReviewMediaItem mediaItem = new ReviewMediaItem(comment.getUser().get_name(), comment.getUser().get_thumb_image(), comment.getText(), comment.getFriendlyTimestamp(), comment.getId(), isCurrentUser(comment.getUser().getId()));
            if (!(comment.getCommentTagMap() == null || comment.getCommentTagMap().isEmpty())) {
                mediaItem.setTagNames(comment.getCommentTagMap());
            }
            mediaItem.setPinned(true);
            items.add(mediaItem);
        }
        this.loadedItems = items;
    }

    /**
     * The key must exist in the reviews map.
     */
    public int getManagementCountOf(int reviewIndex) {
        return this.reviews.get(Integer.valueOf(reviewIndex)).getManagementCommentCount();
    }

    /**
     * The manager id is taken from the first stored reply, so the review must already hold at
     * least one. On success the count grows by the page size, the page replaces loadedItems
     * without its oldest reply, and the listener gets a change and then a header rebuilt from the
     * new count, which can be null. A failure is not reported.
     */
    public void fetchManagementReplies(final int pos, int page) {
        int managerId = this.reviews.get(Integer.valueOf(pos)).getManagementComments().get(0).getUserCompact().getId();
        getReviewService().getManagementComments(this.reviews.get(Integer.valueOf(pos)).getReviewId(), page, managerId, NetworkUtils.buildLanguageParamMap(), new MediaKitCallback<ManagementCommentResponse>() {
            @Override
            public void onSuccess(ManagementCommentResponse managementCommentResponse) {
                if (managementCommentResponse != null) {
                    Review review = ReviewListViewModel.this.reviews.get(Integer.valueOf(pos));
                    ReviewListViewModel.this.managementCount = ReviewListViewModel.this.managementCount + managementCommentResponse.getManagementComments().size();
                    ReviewListViewModel.this.setManagementItems(managementCommentResponse.getManagementComments());
                    ReviewListViewModel.this.removeOldestManagementComment(ReviewListViewModel.this.loadedItems, review);
                    ReviewListViewModel.this.managementListener.onManagementChanged();
                    ReviewListViewModel.this.managementListener.onItemAdded(ReviewListViewModel.this.buildMoreRepliesHeader(pos));
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Updates the local copy and the listener before the request, so the comment appears at once.
     * The review must exist under reviewPosition. Count and tracking updates happen only on a
     * non-null response, and a failure leaves the local comment in place and reports through
     * onCommentFailed.
     */
    public void postComment(int reviewPosition, String comment) {
        // Local placeholder id until the server returns the real comment id
        int id = new Random(100).nextInt();
        // Profile values are read on every post, because appendComment and addCommentToReview
        // build the local ZComment from these fields.
        this.userThumbUrl = AppPreferences.getString("thumbUrl", "");
        this.userName = AppPreferences.getString("username", "");
        this.currentUserId = AppPreferences.getUid();
        final ReviewMediaItem reviewMediaItem = new ReviewMediaItem(this.userName, this.userThumbUrl, comment, "just now", id, true);
        reviewMediaItem.setPinned(true);
        reviewMediaItem.setPosition(AppPreferences.getUid());
        ArrayList<RvModel> list = new ArrayList(1);
        list.add(reviewMediaItem);
        // Reply mode updates only the review returned by getReview. List mode also updates the
        // copy in the selected section's latest page.
        if (isReplyMode()) {
            Review review = getReview(reviewPosition);
            appendComment(reviewPosition, comment, id, review);
        } else {
            Review tempReview = this.reviews.get(Integer.valueOf(reviewPosition));
            addCommentToReview(tempReview, reviewPosition, comment, id);
        }
        this.commentListener.onCommentsAdded(list);
        ReviewApiClient.fetchReviewDetail(this.reviews.get(Integer.valueOf(reviewPosition)).getReviewId(), comment, new MediaKitCallback<ResponseData>() {
            @Override
            public void onSuccess(ResponseData responseData) {
                if (responseData != null) {
                    CommentData commentDetail = responseData.getResponse();
                    if (!(commentDetail == null || commentDetail.getComment() == null || commentDetail.getComment().getId() == null)) {
                        ReviewListViewModel.this.commentListener.onCommentIdUpdated(reviewMediaItem, commentDetail.getComment().getId().longValue());
                        if (ReviewListViewModel.this.replyMode) {
                            ReviewListViewModel.this.replaceCommentId(ReviewListViewModel.this.getReview(reviewPosition), id, commentDetail.getComment().getId().longValue());
                        } else {
                            ReviewListViewModel.this.updateCommentId(reviewPosition, ReviewListViewModel.this.getReview(reviewPosition), id, commentDetail.getComment().getId().longValue());
                        }
                    }
                    // Runs for every non-null response, even one without a comment id, so the
                    // counts and the comment-changed broadcast do not depend on the id swap above.
                    ReviewListViewModel.this.postedCommentCount = ReviewListViewModel.this.postedCommentCount + 1;
                    ReviewListViewModel.this.getReview(reviewPosition).setAllCommentsCount(ReviewListViewModel.this.getReview(reviewPosition).getAllCommentsCount() + 1);
                    NetworkObservable.getInstance().notifyCommentChanged(ReviewListViewModel.this.getReview(reviewPosition).getReviewId(), true);
                    if (!(HostHolder.getHost() == null || HostHolder.getHost().getTracker() == null)) {
                        HostHolder.getHost().getTracker().trackComment(ReviewListViewModel.this.restaurantId, reviewPosition, comment);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                ReviewListViewModel.this.commentListener.onCommentFailed(reviewMediaItem);
            }
        });
    }

    /**
     * The reply is shown at once: it is added to the front of the review's management list, the
     * review's count is raised, and the highlighted row goes to the listener. On success the
     * listener receives the local id from before the request. On failure the same row is passed to
     * onManagementAdded.
     */
    public void postManagementReply(int reviewPosition, String comment) {
        // Local placeholder id until the server returns the real reply id
        int id = new Random(100).nextInt();
        this.userThumbUrl = AppPreferences.getString("thumbUrl", "");
        this.userName = AppPreferences.getString("username", "");
        this.currentUserId = AppPreferences.getUid();
        final ReviewMediaItem reviewMediaItem = new ReviewMediaItem(this.userName, this.userThumbUrl, comment, "just now", id, true);
        reviewMediaItem.setLiked(false);
        reviewMediaItem.setPinned(false);
        reviewMediaItem.setHighlighted(true);
        if (isReplyMode()) {
            addManagementReply(comment, getReview(reviewPosition));
        } else {
            addManagementReply(comment, this.reviews.get(Integer.valueOf(reviewPosition)));
        }
        this.managementListener.onItemAdded((RvModel) reviewMediaItem);
        ReviewApiClient.fetchManagementComment(this.reviews.get(Integer.valueOf(reviewPosition)).getReviewId(), comment, new MediaKitCallback<ManagementComment.Container>() {
            @Override
            public void onSuccess(ManagementComment.Container managementCommentResponse) {
                if (managementCommentResponse != null) {
                    ReviewListViewModel.this.managementListener.onManagementIdUpdated(reviewMediaItem, id);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                ReviewListViewModel.this.managementListener.onManagementAdded(reviewMediaItem);
            }
        });
    }

    /**
     * Sends the comment's id, stored in the item's review id field, through
     * ReviewApiClient.reportReview. Local removal happens only after a response that reports
     * success. A null or unsuccessful response, or a failure, goes to onCommentFailed. The removal
     * is then reported through onCommentAdded and broadcast with false.
     */
    public void deleteComment(final int reviewPosition, final ReviewMediaItem reviewMediaItem) {
        ReviewApiClient.reportReview(this.reviews.get(Integer.valueOf(reviewPosition)).getReviewId(), String.valueOf(reviewMediaItem.getReviewId()), new MediaKitCallback<BaseResponse.Container>() {
            @Override
            public void onSuccess(BaseResponse.Container baseResponse) {
                if (baseResponse == null || !baseResponse.getResp().isSuccess()) {
                    ReviewListViewModel.this.commentListener.onCommentFailed(reviewMediaItem);
                    return;
                }
                if (ReviewListViewModel.this.isReplyMode()) {
                    ReviewListViewModel.this.removeComment(ReviewListViewModel.this.getReview(reviewPosition), reviewMediaItem.getReviewId().longValue());
                } else {
                    Review tempReview = ReviewListViewModel.this.getReview(reviewPosition);
                    ReviewListViewModel.this.removeCommentEverywhere(tempReview, reviewMediaItem.getReviewId().longValue());
                }
                ReviewListViewModel.this.commentListener.onCommentAdded(reviewMediaItem);
                NetworkObservable.getInstance().notifyCommentChanged(ReviewListViewModel.this.getReview(reviewPosition).getReviewId(), false);
            }

            @Override
            public void onFailure(Throwable throwable) {
                ReviewListViewModel.this.commentListener.onCommentFailed(reviewMediaItem);
            }
        });
    }

    /**
     * Nothing is sent and nothing is reported when the item is null or the text is empty. The
     * local text changes only after a non-null response, in the review copy chosen by reply mode.
     */
    public void editComment(final int reviewPosition, final ReviewMediaItem reviewMediaItem, final String commentText) {
        if (reviewMediaItem != null && !TextUtils.isEmpty(commentText)) {
            getReviewService().editReviewComment(NetworkClient.getClientId(), String.valueOf(this.reviews.get(Integer.valueOf(reviewPosition)).getReviewId()), String.valueOf(reviewMediaItem.getReviewId()), commentText, NetworkUtils.buildLanguageParamMap(), new MediaKitCallback<ResponseData>() {
                @Override
                public void onFailure(Throwable throwable) {
                    ReviewListViewModel.this.commentListener.onCommentFailed(reviewMediaItem);
                }

                @Override
                public void onSuccess(ResponseData responseData) {
                    if (responseData != null) {
                        if (ReviewListViewModel.this.isReplyMode()) {
                            ReviewListViewModel.this.setCommentText(ReviewListViewModel.this.getReview(reviewPosition), reviewMediaItem.getReviewId().longValue(), commentText);
                        } else {
                            Review tempReview = ReviewListViewModel.this.getReview(reviewPosition);
                            ReviewListViewModel.this.updateCommentTextEverywhere(tempReview, reviewMediaItem.getReviewId().longValue(), commentText);
                        }
                    } else {
                        ReviewListViewModel.this.commentListener.onCommentFailed(reviewMediaItem);
                    }
                }
            });
        }
    }

    /**
     * The key must exist in the reviews map.
     */
    public int getCommentsCountOf(int position) {
        return this.reviews.get(Integer.valueOf(position)).getCommentsCount();
    }

    /**
     * The count on the mapped review rises here and its comment is added below; appendComment
     * updates only a latest-page copy that is a different object from the mapped review.
     */
    private void addCommentToReview(Review tempReview, int reviewPosition, String comment, int commentID) {
        // Raises the count on the mapped review. The loop below only touches a different object
        // found in the latest page, which then gets its own comment and count through
        // appendComment.
        tempReview.setCommentsCount(tempReview.getCommentsCount() + 1);
        ArrayList<Review> latestRestaurantReviews = this.latestSectionReviews.get(this.selectedSection);
        if (!ListUtils.isEmpty(latestRestaurantReviews)) {
            for (Review latestRestaurantReview : latestRestaurantReviews) {
                if (latestRestaurantReview.getReviewId() == tempReview.getReviewId() && latestRestaurantReview != tempReview) {
                    appendComment(reviewPosition, comment, commentID, latestRestaurantReview);
                    break;
                }
            }
        }
        // Read from the map again, so the new comment goes onto the stored review even if the
        // passed one differs.
        tempReview = this.reviews.get(Integer.valueOf(reviewPosition));
        tempReview.getComments().add(new ZComment(this.currentUserId, this.userName, this.userThumbUrl, comment, commentID));
        this.reviews.put(Integer.valueOf(reviewPosition), tempReview);
    }

    /**
     * Appends a comment built from the profile fields last set by postComment and raises the count
     * by one. The review's comment list must be an ArrayList.
     */
    private void appendComment(int reviewPosition, String comment, int commentID, Review review) {
        ArrayList<ZComment> comments = (ArrayList) review.getComments();
        comments.add(new ZComment(this.currentUserId, this.userName, this.userThumbUrl, comment, commentID));
        review.setComments(comments);
        review.setCommentsCount(review.getCommentsCount() + 1);
    }

    /**
     * The new reply is placed at index 0 and carries the review author's user data. The review's
     * total rises by one so the header arithmetic stays consistent.
     */
    private void addManagementReply(String comment, Review tempReview) {
        ArrayList<ManagementComment> managementComments = (ArrayList) tempReview.getManagementComments();
        ManagementComment reply = new ManagementComment(this.userName, comment, this.currentUserId);
        reply.setUserCompact(tempReview.getUser());
        managementComments.add(0, reply);
        tempReview.setManagementComments(managementComments);
        tempReview.setManagementCommentCount(tempReview.getManagementCommentCount() + 1);
    }

    /**
     * Swaps a placeholder id for the server id in two places: the first matching review in the
     * selected section's latest page (or the passed review when that page is empty), then every
     * matching comment of the mapped review. Example: placeholder 1234 becomes server id 98765 in
     * both copies.
     */
    private void updateCommentId(int reviewPosition, Review review, int oldId, long newId) {
        ArrayList<Review> reviewList = this.latestSectionReviews.get(this.selectedSection);
        if (ListUtils.isEmpty(reviewList)) {
            replaceCommentId(review, oldId, newId);
        } else {
            Iterator it = reviewList.iterator();
            while (it.hasNext()) {
                Review temp = (Review) it.next();
                if (temp.getReviewId() == review.getReviewId()) {
                    replaceCommentId(temp, oldId, newId);
                    break;
                }
            }
        }
        Review reviewObj = this.reviews.get(Integer.valueOf(reviewPosition));
        List<ZComment> comments = reviewObj.getComments();
        for (ZComment comment : comments) {
            if (comment.getId() == oldId) {
                int index = comments.indexOf(comment);
                comment.setId((int) newId);
                comments.set(index, comment);
            }
        }
        reviewObj.setComments(comments);
        this.reviews.put(Integer.valueOf(reviewPosition), reviewObj);
    }

    /**
     * Returns the first index whose id matches, or -1 for a null or empty list or no match.
     */
    private int indexOfComment(ArrayList<ZComment> comments, long oldId) {
        if (!ListUtils.isEmpty(comments)) {
            for (int i = 0; i < comments.size(); i++) {
                if (comments.get(i).getId() == oldId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Changes the first comment with the old id. When no comment matches, the review is left
     * unchanged.
     */
    private void replaceCommentId(Review review, int oldId, long newId) {
        ArrayList<ZComment> comments = (ArrayList) review.getComments();
        int index = indexOfComment(comments, oldId);
        if (index != -1) {
            ZComment comment = comments.get(index);
            comment.setId((int) newId);
            comments.set(index, comment);
            review.setComments(comments);
        }
    }

    /**
     * The third parameter is the new text. When the selected section has a latest page, only the
     * first matching copy there is changed and the passed review is not, and no match there means
     * no change. The passed review is edited only when that page is empty.
     */
    private void updateCommentTextEverywhere(Review review, long oldId, String newId) {
        ArrayList<Review> latestRestaurantReviews = this.latestSectionReviews.get(this.selectedSection);
        if (!ListUtils.isEmpty(latestRestaurantReviews)) {
            Iterator it = latestRestaurantReviews.iterator();
            while (it.hasNext()) {
                Review latestRestaurantReview = (Review) it.next();
                if (latestRestaurantReview.getReviewId() == review.getReviewId()) {
                    setCommentText(latestRestaurantReview, oldId, newId);
                    return;
                }
            }
            return;
        }
        setCommentText(review, oldId, newId);
    }

    /**
     * Edits the first comment with the id and writes the list back. An unknown id changes nothing.
     */
    private void setCommentText(Review review, long oldId, String newId) {
        ArrayList<ZComment> comments = (ArrayList) review.getComments();
        int index = indexOfComment(comments, oldId);
        if (index != -1) {
            ZComment comment = comments.get(index);
            comment.setText(newId);
            comments.set(index, comment);
            review.setComments(comments);
        }
    }

    /**
     * The second argument is a comment id. Every matching copy in the latest
     * page is updated, and the review passed in is updated only when no page exists.
     */
    private void removeCommentEverywhere(Review tempReview, long commentId) {
        ArrayList<Review> latestRestaurantReviews = this.latestSectionReviews.get(this.selectedSection);
        if (ListUtils.isEmpty(latestRestaurantReviews)) {
            removeComment(tempReview, commentId);
            return;
        }
        // Unlike the text update, this does not stop at the first match, so each copy of the
        // review in the page loses the comment.
        for (Review latestRestaurantReview : latestRestaurantReviews) {
            if (latestRestaurantReview.getReviewId() == tempReview.getReviewId()) {
                removeComment(latestRestaurantReview, commentId);
            }
        }
    }

    /**
     * Removes only the first comment with the id. Both comment counts drop by one only when
     * something was removed, so an unknown id leaves them unchanged.
     */
    private void removeComment(Review tempReview, long commentId) {
        ArrayList<ZComment> comments = (ArrayList) tempReview.getComments();
        int remove = -1;
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getId() == commentId) {
                remove = i;
                break;
            }
        }
        if (remove != -1) {
            comments.remove(remove);
            tempReview.setComments(comments);
            tempReview.setCommentsCount(tempReview.getCommentsCount() - 1);
            tempReview.setAllCommentsCount(tempReview.getAllCommentsCount() - 1);
        }
    }

    /**
     * Creates the list on first use. The same listener can be added twice and is then notified
     * twice.
     */
    public void addListener(DataListener listener) {
        if (this.dataListeners == null) {
            this.dataListeners = new ArrayList(1);
        }
        this.dataListeners.add(listener);
    }

    public void setManagementListener(ManagementListener listener) {
        this.managementListener = listener;
    }

    public void setCommentListener(CommentListener listener) {
        this.commentListener = listener;
    }

    /**
     * Removes one occurrence; does nothing when the list is null or empty.
     */
    public void removeListener(DataListener listener) {
        if (!ListUtils.isEmpty(this.dataListeners)) {
            this.dataListeners.remove(listener);
        }
    }

    /**
     * Based on server totals of every section, not on loaded reviews. It is false when no section
     * has arrived yet.
     */
    public boolean hasAnyComments() {
        for (Integer count : this.sectionTotals.values()) {
            if (count.intValue() > 0) {
                return true;
            }
        }
        return false;
    }

    public boolean isReplyMode() {
        return this.replyMode;
    }

    public void setReplyMode(boolean replyMode) {
        this.replyMode = replyMode;
    }

    public boolean hasNextPage() {
        return this.hasNextPage;
    }

    public void setHasNextPage(boolean hasNext) {
        this.hasNextPage = hasNext;
    }

    /**
     * A null marker throws NullPointerException, and a marker already present is not added again,
     * so each marker counts once.
     */
    public synchronized void addObserver(ReviewMarker reviewMarker) {
        if (reviewMarker == null) {
            throw new NullPointerException();
        } else if (!this.observers.contains(reviewMarker)) {
            this.observers.add(reviewMarker);
        }
    }

    /**
     * Every removal runs finish, so removing the last marker discards the shared instance.
     */
    public synchronized void removeObserver(ReviewMarker observer) {
        this.observers.remove(observer);
        finish();
    }

    public int getObserverCount() {
        return this.observers.size();
    }

    private String getRestaurantName() {
        if (this.restaurant == null || TextUtils.isEmpty(this.restaurant.getName())) {
            return "";
        }
        return this.restaurant.getName();
    }

    private String getRestaurantLocality() {
        if (this.restaurant == null || TextUtils.isEmpty(this.restaurant.getLocalityVerbose())) {
            return "";
        }
        return this.restaurant.getLocalityVerbose();
    }

    /**
     * Title and subtitle come from the bundle keys "title" and "subtitle" when they are non-empty,
     * otherwise from the restaurant name and locality, and "" when neither is known.
     */
    public PageHeaderViewModel getPageHeader() {
        return new PageHeaderViewModel(new PageHeaderItem(getTitle(), getSubtitle()));
    }

    private String getTitle() {
        if (this.arguments == null || TextUtils.isEmpty(this.arguments.getString("title", ""))) {
            return getRestaurantName();
        }
        return this.arguments.getString("title");
    }

    private String getSubtitle() {
        if (this.arguments == null || TextUtils.isEmpty(this.arguments.getString("subtitle", ""))) {
            return getRestaurantLocality();
        }
        return this.arguments.getString("subtitle");
    }

    /**
     * Same position rules as getSectionName, including the exception for an out-of-range position.
     */
    public void selectSection(int position) {
        this.selectedSection = getSectionName(position);
    }

    public void setFilterText(String filterText) {
        this.filterText = TextUtils.isEmpty(filterText) ? "" : filterText;
    }

    /**
     * A first load stores the review under the key. Later loads copy only comment and reply fields
     * into the stored object, so rows already holding it see the new data. The restaurant id is
     * then synced, which may rekey the cached instance, and the screen leaves its loading state.
     */
    public void onReviewLoaded(Integer reviewPosition, Review review) {
        Review planReview = this.reviews.get(reviewPosition);
        if (planReview == null) {
            this.reviews.put(reviewPosition, review);
        } else {
            mergeReview(planReview, review);
        }
        updateRestaurantId(review.getRestaurant());
        if (this.reviewScreen != null) {
            this.reviewScreen.onStart2();
        }
    }

    /**
     * Copies comments, counts, replies and the oldest reply. Other fields of the stored review,
     * such as likes, are kept.
     */
    private void mergeReview(Review planReview, Review review) {
        if (planReview != null && review != null) {
            planReview.setComments(review.getComments());
            planReview.setCommentsCount(review.getCommentsCount());
            planReview.setAllCommentsCount(review.getAllCommentsCount());
            planReview.setManagementCommentCount(review.getManagementCommentCount());
            planReview.setManagementComments(review.getManagementComments());
            planReview.setOldestManagementComment(review.getOldestManagementComment());
        }
    }

    @Override
    protected void onEvent(String eventType, Map<String, String> data) {
    }
}
