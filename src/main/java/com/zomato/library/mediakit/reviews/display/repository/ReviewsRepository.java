package com.zomato.library.mediakit.reviews.display.repository;

import android.util.SparseArray;

import com.zomato.commons.common.RepositoryNeverInitializedException;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.mediakit.MediaKitCallback;
import com.zomato.library.mediakit.reviews.display.network.ReviewServiceImpl;
import com.zomato.ui.android.mvvm.models.ReviewRvData;
import com.zomato.ui.android.mvvm.models.RvModel;
import com.zomato.ui.android.snippets.network.data.ReviewSection;
import com.zomato.ui.android.snippets.network.data.ReviewSectionsList;
import com.zomato.ui.android.snippets.network.data.ReviewsApiResponse;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A restaurant's reviews, one repository a restaurant: the review sections by name (each with the
 * reviews loaded so far, the last page loaded and the section's total), and single reviews opened
 * from them, by id. More pages come from the reviews API; listeners hear when a page arrived or
 * failed.
 */
public class ReviewsRepository {

    private static final int PAGE_SIZE = 10;

    private static final SparseArray<ReviewsRepository> repositories = new SparseArray<>();

    private final int restaurantId;
    private final String source;
    private RestaurantCompact restaurant;
    private final HashMap<String, ArrayList<RvModel>> sectionItems = new HashMap<>();
    private final HashMap<String, ArrayList<RvModel>> latestSectionItems = new HashMap<>();
    private final HashMap<String, Integer> sectionTotals = new HashMap<>();
    private final HashMap<Integer, Review> reviews = new HashMap<>();
    private final HashMap<Integer, String> reviewSources = new HashMap<>();
    private final List<DataListener> listeners = new ArrayList<>();

    private ReviewsRepository(int restaurantId, String source, RestaurantCompact restaurant, ReviewSectionsList sections) {
        this.restaurantId = restaurantId;
        this.source = source;
        this.restaurant = restaurant;
        addSections(sections);
    }

    /**
     * The repository of the restaurant; it must have been made with getOrCreate.
     */
    public static ReviewsRepository get(int restaurantId) throws RepositoryNeverInitializedException {
        ReviewsRepository repository = repositories.get(restaurantId);
        if (repository == null) {
            throw new RepositoryNeverInitializedException();
        }
        return repository;
    }

    /**
     * The repository of the restaurant, made from the first page of its reviews (both may be null)
     * when there is none yet.
     */
    public static ReviewsRepository getOrCreate(int restaurantId, String source, RestaurantCompact restaurant,
                                                ReviewSectionsList sections) {
        ReviewsRepository repository = repositories.get(restaurantId);
        if (repository == null) {
            repository = new ReviewsRepository(restaurantId, source, restaurant, sections);
            repositories.put(restaurantId, repository);
        }
        return repository;
    }

    public RestaurantCompact getRestaurant() {
        return restaurant;
    }

    public void addListener(DataListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DataListener listener) {
        listeners.remove(listener);
    }

    /**
     * All the section's reviews loaded so far; empty for an unknown section.
     */
    public ArrayList<RvModel> getSectionItems(String sectionName) {
        ArrayList<RvModel> items = sectionItems.get(sectionName);
        return items != null ? items : new ArrayList<RvModel>();
    }

    /**
     * The section's reviews that came with the last page.
     */
    public ArrayList<RvModel> getLatestSectionItems(String sectionName) {
        ArrayList<RvModel> items = latestSectionItems.get(sectionName);
        return items != null ? items : new ArrayList<RvModel>();
    }

    public int getSectionTotal(String sectionName) {
        Integer total = sectionTotals.get(sectionName);
        return total != null ? total : 0;
    }

    /**
     * Loads the page of reviews that starts at offset.
     */
    public void loadMore(int offset) {
        ReviewServiceImpl.Companion.getINSTANCE().getReviews(restaurantId, offset, PAGE_SIZE,
                NetworkUtils.buildLanguageParamMap(), new MediaKitCallback<ReviewsApiResponse>() {
                    @Override
                    public void onSuccess(ReviewsApiResponse result) {
                        if (result.getRestaurantCompact() != null) {
                            restaurant = result.getRestaurantCompact();
                        }
                        addSections(result.getReviewSections());
                        for (DataListener listener : new ArrayList<>(listeners)) {
                            listener.onDataLoaded();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        for (DataListener listener : new ArrayList<>(listeners)) {
                            listener.onLoadFailed();
                        }
                    }
                });
    }

    private void addSections(ReviewSectionsList sections) {
        if (sections == null || sections.getReviewSections() == null) {
            return;
        }
        for (ReviewSection section : sections.getReviewSections()) {
            ArrayList<RvModel> page = new ArrayList<>();
            for (Review review : section.getReviews()) {
                page.add(new ReviewRvData(review));
            }
            ArrayList<RvModel> items = sectionItems.get(section.getName());
            if (items == null) {
                items = new ArrayList<>();
                sectionItems.put(section.getName(), items);
            }
            items.addAll(page);
            latestSectionItems.put(section.getName(), page);
            sectionTotals.put(section.getName(), section.getTotalCount());
        }
    }

    /**
     * Marks the review's author as the author of each of its photos.
     */
    public void applyUserToPhotos(Review review) {
        if (review.getPhotoContainers() == null) {
            return;
        }
        for (ZPhotoDetails.Container container : review.getPhotoContainers()) {
            if (container.getPhotoDetails() != null) {
                container.getPhotoDetails().setUser(review.getUser());
            }
        }
    }

    /**
     * Keeps a review opened from a list, with where it was opened from.
     */
    public void addReview(int reviewId, Review review, String source) {
        reviews.put(reviewId, review);
        reviewSources.put(reviewId, source);
    }

    public interface DataListener {
        void onDataLoaded();

        void onLoadFailed();
    }
}
