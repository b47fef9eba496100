/*
 * Base presenter for feed lists: it holds the loaded items, turns them into recycler view data for
 * a UserJourneyView contract, and keeps them in step with upload results. Every constructor
 * registers the instance with UploadManager as a DataChangeListener; unregister removes it.
 * Subclasses do their network call in onAction after calling super, append results through
 * addFeedItems, and convert items in toRecyclerItem. An upload result goes through mapRequestType
 * to a data type, buildQueryKey to a key, findMatchingItems to refs and applyUpdate to change the
 * matched model in place. The changed item is then re-sent as a single row. The static like
 * helpers use codes 103/104, 203/204 and 150/151, which mapRequestType recognises when their
 * results come back.
 */
package com.application.zomato.user.profile.repository;

import android.os.Bundle;

import com.application.zomato.app.AppHelper;
import com.application.zomato.data.FeedObject;
import com.application.zomato.data.NewsFeed;
import com.application.zomato.data.Restaurant;
import com.application.zomato.upload.UploadManager;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.logging.ZLogger;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.ui.android.mvvm.base.BasePresenter;
import com.zomato.zdatakit.callbacks.Identifiable;
import com.zomato.zdatakit.listeners.DataChangeListener;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.userModals.ExpertSubzone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class NewsFeedRepository extends BasePresenter<UserJourneyView> implements DataChangeListener {

    /**
     * Compared with the first object's review type to tell a blog post apart from a plain review.
     */
    protected final String blogType = "BLOG_POST";

    public NewsFeedRepository() {
        register();
    }

    public NewsFeedRepository(Bundle bundle) {
        super(bundle);
        register();
    }

    public NewsFeedRepository(String action) {
        super(action);
        register();
    }

    public NewsFeedRepository(String action, Bundle bundle) {
        super(action, bundle);
        register();
    }

    public NewsFeedRepository(String action, UserJourneyView contract) {
        super(action, contract);
        register();
    }

    public NewsFeedRepository(String action, UserJourneyView contract, Bundle bundle) {
        super(action, contract, bundle);
        register();
    }

    public NewsFeedRepository(String action, Map<String, String> queryMap) {
        super(action, queryMap);
        register();
    }

    /**
     * Called by every constructor; the instance stays registered for upload callbacks until
     * unregister is called.
     */
    protected void register() {
        UploadManager.addListener(this);
    }

    public void unregister() {
        UploadManager.removeListener(this);
    }

    /**
     * A copy-on-write list lets update callbacks read by index while loads append; getFeedItems
     * hands out this live list, not a copy.
     */
    protected CopyOnWriteArrayList<Identifiable> feedItems = new CopyOnWriteArrayList<>();

    public List<Identifiable> getFeedItems() {
        return feedItems;
    }

    @Override
    protected void onEvent(String actionType, Map<String, String> queryMap) {
    }

    @Override
    protected void onAction(String action, Map<String, String> queryMap) {
        // With no map and logging off, the contract is stopped and the request goes no further.
        if (queryMap == null) {
            if (ZLogger.enabled) {
                new RuntimeException("query map should not be null");
            } else {
                if (contract != null)
                    contract.onStop();
                return;
            }
        }

        // The language params are written into the caller's map, so every request a subclass then
        // builds carries them.
        queryMap.putAll(NetworkUtils.buildLanguageParamMap());

        if (contract != null) {
            // Sent before a subclass enqueues its call.
            contract.onResume2();
        }
    }

    /**
     * Synchronized so batches from separate responses are appended one at a time; a null batch
     * still sends onStart2 and publishes an empty list.
     */
    protected synchronized void addFeedItems(List<? extends Identifiable> items) {
        if (items == null)
            items = new ArrayList<>();
        ZLogger.logInfo("test_user_page", "new repodata  size = " + items.size());
        // Items are stored before conversion, so the indexes findMatchingItems records are
        // positions in feedItems, not in the rows sent to the view.
        feedItems.addAll(items);
        if (contract != null) {
            contract.onStart2();
        }
        publishItems(items);
    }

    /**
     * With no contract nothing is published, but the items stay stored.
     */
    protected final void publishItems(List<? extends Identifiable> items) {
        if (items == null || contract == null)
            return;
        ((UserJourneyView) contract).addItems(toViewData(items));
    }

    /**
     * Null items and items toRecyclerItem rejects are dropped, so the row list can be shorter than
     * the input and its positions need not match feedItems.
     */
    private List<FeedRecyclerViewData> toViewData(List<? extends Identifiable> items) {
        List<FeedRecyclerViewData> viewData = new ArrayList<>();
        if (ListUtils.isEmpty(items))
            return viewData;

        for (Identifiable item : items) {
            if (item == null)
                continue;

            FeedRecyclerViewData itemData = toRecyclerItem(item);
            if (itemData == null) {
                ZLogger.logInfo("zfeed", "rv item null");
                continue;
            }

            viewData.add(itemData);
        }

        return viewData;
    }


    /**
     * Every fetch goes through onAction with an empty action string.
     */
    protected void fetchWithParams(Map<String, String> params) {
        onAction("", params);
    }

    /**
     * Starting point to provide the data from inside code
     */
    public void loadInitial() {
        ZLogger.logInfo("zfeed", "provide data");
        // The first page sends no paging params; onAction adds only the language params.
        HashMap<String, String> queryMap = new HashMap<>();
        fetchWithParams(queryMap);

    }

    protected DataType classifyFeed(NewsFeed newsFeed) {
        if (newsFeed == null || newsFeed.getAction() == null)
            return null;

        // Review and tagged actions are one type; a BLOG_POST review type on the first object
        // turns them into BLOG.
        if (newsFeed.getAction().equals(AppHelper.REVIEW_TYPE) ||
                newsFeed.getAction().equals(AppHelper.USER_TAGGED_TYPE)) {
            if (!ListUtils.isEmpty(newsFeed.getObjects()) &&
                    blogType.equals(newsFeed.getObjects().get(0).getReview().getReviewType())) {

                return DataType.BLOG;
            }
            return DataType.REVIEW;
        }

        if (newsFeed.getAction().equals(AppHelper.PHOTO_ADDED_TYPE) ||
                newsFeed.getAction().equals(AppHelper.USER_TAGGED_PHOTO_TYPE))
            return DataType.PHOTO;

        if (newsFeed.getAction().equals(AppHelper.VISITED_TYPE))
            return DataType.BEEN_HERE;

        // Ratings are recognised by the literal action "RATE".
        if (newsFeed.getAction().equals("RATE"))
            return DataType.RATING;

        ZLogger.logInfo("TESTTEST", newsFeed.getAction());
        if (newsFeed.getAction().equals(AppHelper.SUBZONE_EXPERT_TYPE))
            return DataType.SUBZONE_EXPERT;

        // Actions that match no rule give null, and such items produce no row.
        return null;
    }


    public static void updateReviewLike(Review review, String requestId, boolean like) {
        // Like sends 103 and unlike 104; both come back through onRecordUpdated as data type 1.
        int requestCode = like ? 103 : 104;

        UploadManager.likeReview(review.getReviewId(), requestCode, requestId);
    }

    public static void updatePhotoLike(ZPhotoDetails photo, String requestId, boolean like) {
        // 203 and 204 come back as data type 2 and are keyed by the callback's query key.
        int requestCode = like ? 203 : 204;

        UploadManager.likePhoto(photo.getId(), requestCode, requestId);
    }

    public static void updateSubzoneLike(ExpertSubzone subzone, boolean like) {
        // 150 and 151 come back as data type 3.
        int requestCode = like ? 150 : 151;

        UploadManager.likeExpertStory(subzone.getUniqueId(), requestCode);
    }

    /**
     * Sends a follow-user request with status 1 for follow and 0 for unfollow.
     */
    public static void followUser(int id, boolean follow) {
        int status = follow ? 1 : 0;

        UploadManager.followUser(id, status);
    }

    /**
     * Marks a restaurant as favourite with status 1 or 0.
     */
    public static void favoriteRestaurant(int id, boolean follow) {
        int status = follow ? 1 : 0;

        UploadManager.favoriteRestaurant(id, status);
    }

    @Override
    public final void onRecordUpdated(int requestCode, int previousRequestCode, int statusCode, Object updateData, int resultCode, boolean status, String queryKey) {
        ZLogger.logInfo("zfeedupfinish", "req=" + requestCode + " status = true");
        dispatchUpdate(updateData, requestCode, statusCode, queryKey, status);
    }

    private final void dispatchUpdate(Object updateData, int requestCode, int statusCode, String queryKey, boolean status) {
        // Type 0 means the code is not handled here.
        int dataType = mapRequestType(requestCode);
        if (dataType == 0)
            return;

        // A subclass can ask for a full reload instead: the list is cleared, onResume2 is sent and
        // the first page is fetched again, only while a contract is attached.
        if (status && isUpdateHandled(requestCode, dataType, updateData)) {
            if (contract != null) {
                clearItems();
                contract.onResume2();
                loadInitial();
            }

            return;
        }

        // Photo and subzone codes use the callback's query key; other codes use the status code.
        String key = buildQueryKey(requestCode, statusCode, queryKey);
        List<FeedItemRef> matchingItems = findMatchingItems(dataType, key);
        if (matchingItems == null)
            return;

        for (FeedItemRef ref : matchingItems) {
            applyUpdate(ref, updateData, requestCode, status);

            // Each ref re-converts the whole item at its feedIndex, so a feed with two matching
            // photos sends two addItem calls; toRecyclerItem may return null here.
            if (contract instanceof UserJourneyView) {
                ((UserJourneyView) contract).addItem(toRecyclerItem(getFeedItems().get(ref.feedIndex)));
            }
        }

    }

    @Override
    public void onRecordRemoved(int nextRequestCode, int previousRequestCode, String queryKey, Object queryData) {
        // donothing
    }


    /**
     * Points at one matched model: target is the object applyUpdate changes, parent the object
     * holding it (or null), feedIndex its position in feedItems, and photoIndex the position in a
     * photo or object list, or -1.
     */
    protected class FeedItemRef {
        Object parent;
        Object target;
        int feedIndex;
        int photoIndex = -1;

        public FeedItemRef(Object parent, Object target, int feedIndex) {
            this(parent, target, feedIndex, -1);
        }

        public FeedItemRef(Object parent, Object target, int feedIndex, int photoIndex) {
            this.parent = parent;
            this.target = target;
            this.feedIndex = feedIndex;
            this.photoIndex = photoIndex;
        }
    }

    /**
     * Returning true for a successful update makes dispatchUpdate reload the whole list instead of
     * patching items.
     */
    protected abstract boolean isUpdateHandled(int reqCode, int dataType, Object updateData);


    /**
     * dataType: 1 review, 2 photo, 3 expert subzone, 4 restaurant
     */
    protected List<FeedItemRef> findMatchingItems(int dataType, String key) {
        // Returns null for an empty list, which makes dispatchUpdate stop.
        if(ListUtils.isEmpty(feedItems))
            return null;

        // The mode comes from the first item alone; the cast further down depends on every item
        // being a NewsFeed when the first one is.
        int feedType = 0;
        int singleItemType = 0;

        Identifiable sample = feedItems.get(0);
        if(sample instanceof NewsFeed)
            feedType = 1;
        else {
            // Non-feed lists match only reviews for type 1 or photos for type 2; otherwise the
            // loop adds nothing and an empty list is returned.
            if(dataType == 1 && sample instanceof Review)
                singleItemType = 1;

            else if(dataType == 2 && sample instanceof ZPhotoDetails)
                singleItemType = 1;
        }

        List<FeedItemRef> matchingItems = new ArrayList<>();
        for (int i = 0; i < feedItems.size(); i++) {
            Identifiable feedItem = feedItems.get(i);
            if (feedItem == null)
                continue;

            if (feedType == 1) {
                NewsFeed feed = (NewsFeed) feedItem;

                boolean isReviewItem = classifyFeed(feed) == DataType.REVIEW;
                // A subzone check is needed only when the item is not a review, which also decides
                // the photo search order below.
                boolean isSubzone = !isReviewItem && classifyFeed(feed) == DataType.SUBZONE_EXPERT;

                FeedObject subject = ListUtils.isEmpty(feed.getObjects()) ?
                        null :
                        feed.getObjects().get(0);

                if (dataType == 1) {
                    // Type 1 compares the key with the first object's review id and targets that
                    // review.
                    if (subject != null && subject.getReview() != null && key.equals(subject.getReview().getId()))
                        matchingItems.add(new FeedItemRef(subject, subject.getReview(), i));
                } else if (dataType == 2) {
                    // review images
                    if (isReviewItem) {
                        Review review = subject == null ? null : subject.getReview();
                        if (review != null && review.getPhotos() != null) {
                            for (int j = 0; j < review.getPhotos().size(); j++) {
                                ZPhotoDetails photo = review.getPhotos().get(j);
                                if (photo != null && key.equals(photo.getId())) {
                                    // Photo refs keep the review or subzone as target and store
                                    // the photo's position, e.g. key "77" as the third photo gives
                                    // photoIndex 2.
                                    matchingItems.add(new FeedItemRef(subject, review, i, j));
                                }
                            }
                        }
                    }
                    // expert subzone
                    else if (isSubzone) {
                        ExpertSubzone subzone = subject == null ? null : subject.getExpertSubzone();
                        if (subzone != null && subzone.getPhotos() != null) {
                            for (int j = 0; j < subzone.getPhotos().size(); j++) {
                                ZPhotoDetails photo = subzone.getPhotos().get(j);
                                if (photo != null && key.equals(photo.getId())) {
                                    matchingItems.add(new FeedItemRef(subject, subzone, i, j));
                                }
                            }
                        }
                    }
                    // single photo entry
                    else if (subject != null && subject.getPhoto() != null && key.equals(subject.getPhoto().getId()))
                        matchingItems.add(new FeedItemRef(subject, subject.getPhoto(), i));
                } else if (dataType == 3) {
                    if (subject != null && subject.getExpertSubzone() != null && key.equals(subject.getExpertSubzone().getUniqueId())) {
                        matchingItems.add(new FeedItemRef(null, feed, i));
                        // The break stops at the first matching subzone feed, so type 3 yields at
                        // most one ref.
                        break;
                    }
                } else if (dataType == 4) {
                    // Type 4 checks both the first actor's and the first subject's restaurant, so
                    // a feed with the same restaurant in both yields two refs.
                    Restaurant actor = ListUtils.isEmpty(feed.getActors()) ?
                            null :
                            feed.getActors().get(0).getRestaurant();
                    if (actor != null && String.valueOf(actor.getId()).equals(key)) {
                        matchingItems.add(new FeedItemRef(feed.getActors().get(0),
                                actor,
                                i));
                    }

                    Restaurant subjectEntity = ListUtils.isEmpty(feed.getSubjects()) ?
                            null :
                            feed.getSubjects().get(0).getRestaurant();
                    if (subjectEntity != null && String.valueOf(subjectEntity.getId()).equals(key)) {
                        matchingItems.add(new FeedItemRef(feed.getSubjects().get(0),
                                subjectEntity,
                                i));
                    }
                }
            } else if(singleItemType == 1) {
                // Single-item mode first matches the item's own id; otherwise, for type 2, it
                // searches a review's photos.
                if(feedItem.getId() != null && feedItem.getId().equals(key)) {
                    matchingItems.add(new FeedItemRef(null, feedItem, i));
                }

                else if(feedItem instanceof Review && dataType == 2) {
                    Review review = (Review) feedItem;
                    // review images
                        if (review != null && review.getPhotos() != null) {
                            for (int j = 0; j < review.getPhotos().size(); j++) {
                                ZPhotoDetails photo = review.getPhotos().get(j);
                                if (photo != null && key.equals(photo.getId())) {
                                    matchingItems.add(new FeedItemRef(null, review, i, j));
                                }
                            }
                        }
                }
            }

        }

        return matchingItems;
    }

    /**
     * Subzone and photo like codes return the query key as is; every other code returns the status
     * code as text, e.g. 103 with status 555 gives "555".
     */
    protected String buildQueryKey(int reqType, int statusCode, String queryKey) {
        switch (reqType) {
            case 150:
            case 151:
            case 203:
            case 204: return queryKey;

            case 101:
            case 102:
            case 103:
            case 104:
            case 802: return "" + statusCode;

            default : return String.valueOf(statusCode);
        }
    }

    protected void applyUpdate(FeedItemRef ref, Object updateData, int reqCode, boolean isEditFlow) {
        if (ref == null)
            return;

        switch (reqCode) {
            case 103:
            case 104: {
                // On success, like state and count are copied from the returned Review; on failure
                // the flag is reverted, so a failed 103 leaves the review unliked.
                if (isEditFlow) {
                    if (!(updateData instanceof Review))
                        return;
                    Review updateReview = (Review) updateData;
                    if (!(ref.target instanceof Review))
                        return;
                    Review review = (Review) ref.target;
                    review.setLikedByBrowser(updateReview.isLikedByBrowser());
                    review.setLikesCount(updateReview.getLikesCount());
                } else {
                    if (!(ref.target instanceof Review))
                        return;
                    Review review = (Review) ref.target;
                    review.setLikedByBrowser(reqCode != 103);
                }
                break;
            }

            case 203:
            case 204: {
                ZPhotoDetails photo = null;
                if (isEditFlow) {
                    if (!(updateData instanceof ZPhotoDetails))
                        return;
                    ZPhotoDetails updatePhoto = (ZPhotoDetails) updateData;
                    if (ref.target instanceof ZPhotoDetails) {
                        photo = (ZPhotoDetails) ref.target;
                    } else if (ref.target instanceof Review) {
                        Review review = (Review) ref.target;
                        List<ZPhotoDetails> photos = review.getPhotos();
                        // Guards photoIndex against the review's current photo list before reading
                        // it.
                        if (photos == null || photos.size() <= ref.photoIndex)
                            return;
                        photo = photos.get(ref.photoIndex);
                    } else if(ref.target instanceof ExpertSubzone) {
                        ExpertSubzone subzone = (ExpertSubzone) ref.target;
                        List<ZPhotoDetails> photos = subzone.getPhotos();
                        if (photos == null || photos.size() <= ref.photoIndex)
                            return;
                        photo = photos.get(ref.photoIndex);
                    }

                    if (photo == null)
                        return;
                    photo.setLikedByUser(updatePhoto.isLikedByUser());
                    photo.setLikesCount(updatePhoto.getLikesCount());
                } else {
                    if (ref.target instanceof ZPhotoDetails) {
                        photo = (ZPhotoDetails) ref.target;
                    } else if (ref.target instanceof Review) {
                        // On failure, review photos are read from the photo containers rather than
                        // from getPhotos.
                        List<ZPhotoDetails.Container> containers = ((Review) ref.target).getPhotoContainers();
                        if(containers == null || containers.size() <= ref.photoIndex)
                            return;
                        photo = containers.get(ref.photoIndex).getPhotoDetails();
                    } else if(ref.target instanceof ExpertSubzone) {
                        ExpertSubzone subzone = (ExpertSubzone) ref.target;
                        List<ZPhotoDetails> photos = subzone.getPhotos();
                        if (photos == null || photos.size() <= ref.photoIndex)
                            return;
                        photo = photos.get(ref.photoIndex);
                    }

                    if (photo == null)
                        return;
                    // Reverts a failed request: a failed 203 leaves the photo unliked and a failed
                    // 204 leaves it liked.
                    photo.setLikedByUser(reqCode == 203 ? false : true);
                }
                break;
            }

            case 150:
            case 151: {

                // ExpertSubzone refs with target NewsFeed come only from type-3 matches, whose
                // photoIndex stays -1; they refer to the first object, which is the one matched.
                if (!(ref.target instanceof NewsFeed))
                    return;
                NewsFeed feed = (NewsFeed) ref.target;
                ArrayList<FeedObject> objects = feed.getObjects();
                // Type-3 refs carry photoIndex -1, which maps to object 0, the object that was
                // matched.
                int objectIndex = ref.photoIndex < 0 ? 0 : ref.photoIndex;
                if (objects == null || objects.size() <= objectIndex)
                    return;

                if (isEditFlow) {
                    if (!(updateData instanceof ExpertSubzone))
                        return;
                    ExpertSubzone updatedSubzone = (ExpertSubzone) updateData;
                    // On success the whole ExpertSubzone is replaced by the returned one rather
                    // than having single fields updated.
                    objects.get(objectIndex).setExpertSubzone(updatedSubzone);
                } else {
                    FeedObject object = objects.get(objectIndex);
                    if(object != null && object.getExpertSubzone() != null)
                        object.getExpertSubzone().setLikedByBrowser(reqCode != 150);
                }

                // Writes the same list back to the feed after its element was changed.
                feed.setObjects(objects);
                break;
            }

            case 600:
            case 601 : {
                if (!(ref.target instanceof Restaurant))
                    return;
                Restaurant restaurant = (Restaurant) ref.target;
                if (isEditFlow) {
                    // 600 sets the wishlist flag on success and clears it on failure; 601 does the
                    // opposite.
                    restaurant.setWishlistFlag(reqCode == 600 ? true : false);
                } else {
                    restaurant.setWishlistFlag(reqCode == 600 ? false : true);
                }
                break;
            }

        }
    }

    /**
     * Maps a request code to the kind of feed item it touches:
     * 1 review, 2 photo, 3 expert subzone, 4 restaurant, 5 followed user; 0 ignores the update.
     */
    protected int mapRequestType(int requestType) {
        // Subclasses may add codes, e.g. FeedRepository maps 300 and 301 to 5.
        switch (requestType) {
            case 32:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 800:
            case 801:
            case 802: return 1;

            case 202:
            case 203:
            case 204: return 2;

            case 150 :
            case 151 : return 3;

            case 600:
            case 601 : return 4;

            case 400:
            case 401:
            case 700:
            case 701 : return 5;

            default : return 0;
        }
    }

    /**
     * Empties the live item list only; rows already sent to the contract are not removed here.
     */
    public void clearItems() {
        getFeedItems().clear();
    }

    /**
     * May return null to skip an item.
     */
    protected abstract FeedRecyclerViewData toRecyclerItem(Identifiable item);
    public abstract boolean hasMoreItems();
    public abstract void loadMore();

    /**
     * FeedRepository builds rows for REVIEW, PHOTO, RATING, SUBZONE_EXPERT and BLOG only.
     */
    public enum DataType {
        REVIEW,
        PHOTO,
        RATING,
        BEEN_HERE,
        SUBZONE_EXPERT,
        BLOG,
        MERCHANT_PROMO,
        SPECIAL_MENU,
        MERCHANT_EVENT
    }

}
