/*
 * Listens for data-change events and turns those that concern the open restaurant page into calls
 * on a RestaurantPagePresenter, either reloading the page or patching follow, like, rating and
 * bookmark state in place. register must be called to attach it to UploadManager, since the
 * constructor does not. Both handlers first drop every event while the presenter is null, finished
 * or has no restaurant. A ResultCallback, when given, receives the event tag after a successful
 * bookmark update that carries a RestaurantCompact.
 */
package com.application.zomato.newRestaurant.callbacks;

import com.application.zomato.data.User;
import com.application.zomato.newRestaurant.feed.RestaurantPagePresenter;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.upload.UploadManager;
import com.zomato.android.book.models.AddBookingResponse;
import com.zomato.android.book.models.CancelBookingResponse;
import com.zomato.restaurantkit.newRestaurant.data.UnlockedPageData;
import com.zomato.zdatakit.listeners.DataChangeListener;
import com.zomato.zdatakit.restaurantModals.Rate;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

public class RestaurantEventHandler implements DataChangeListener {
    private RestaurantPagePresenter restaurantView;
    private ResultCallback listener;

    public RestaurantEventHandler(ResultCallback listener, RestaurantPagePresenter view) {
        this.restaurantView = view;
        this.listener = listener;
    }

    @Override
    public void onRecordRemoved(int eventType, int ownerid, String tag, Object object) {
        if (restaurantView == null || restaurantView.isFinished() || restaurantView.getRestaurant() == null) return;
        // Event 300 passes following as true and 301 passes it as false, with -2147483647 as the
        // count argument.
        if (eventType == 300 || eventType == 301) {
            boolean following = eventType == 300;
            restaurantView.onEventIgnored(ownerid, following, -2147483647);
        } else if (eventType == 600 || eventType == 601) {
            boolean favoured = eventType == 600;
            // The new count is derived from the count the page already holds: with 10 held, event
            // 600 passes 11 and event 601 passes 9.
            int bookmarkCount = restaurantView.getMetaDataHolder().getBookmarkCount();
            if (favoured) {
                bookmarkCount += 1;
            } else {
                bookmarkCount -= 1;
            }
            restaurantView.onItemUpdated(ownerid, bookmarkCount, favoured);
        }
    }

    @Override
    public void onRecordUpdated(int eventType, int uid, int id, Object object, int operation, boolean success, String tag) {
        if (restaurantView == null || restaurantView.isFinished() || restaurantView.getRestaurant() == null) return;
        // Events raised for any uid other than the stored one are dropped before any case is
        // examined.
        if (uid != AppSettings.getStoredUid()) return;
        boolean follow;
        switch (eventType) {
            case 9999:
                if (!success) return;
                // Only an UnlockedPageData whose restaurant matches the open page triggers a
                // reload. Failed events, other payload types and a null restaurant are ignored.
                if (object instanceof UnlockedPageData) {
                    RestaurantCompact restaurant = ((UnlockedPageData) object).getRestaurantCompact();
                    if (restaurant == null) return;
                    if (restaurant.getId() == restaurantView.getRestaurantId()) {
                        restaurantView.loadData();
                    }
                    return;
                }
                return;
            case 9001:
            case 9002:
                // Booking events reload only when the booking's restaurant id equals the open one.
                // A missing payload or missing booking details ends the event.
                if (!(object instanceof AddBookingResponse)) return;
                if (((AddBookingResponse) object).getBookingDetails() == null) return;
                if (((AddBookingResponse) object).getBookingDetails().getResId() == restaurantView.getRestaurantId()) {
                    restaurantView.loadData();
                }
                return;
            case 9003:
                // Even when success is false, event 9003 still reaches the reload in the 9008
                // branch.
                if (success) {
                    restaurantView.loadData();
                }
                // falls through: the page is reloaded again below
            case 9008:
                restaurantView.loadData();
                return;
            case 9004:
                if (!(object instanceof CancelBookingResponse)) return;
                if (((CancelBookingResponse) object).getBookingDetails() == null) return;
                if (((CancelBookingResponse) object).getBookingDetails().getResId() == restaurantView.getRestaurantId()) {
                    restaurantView.loadData();
                }
                return;
            // photo likes
            case 203:
            case 204:
                if (success) {
                    // For a ZPhotoDetails payload, the tag is replaced by the photo's id and its
                    // like count is used. Otherwise the incoming tag and -2147483647 are passed
                    // on.
                    boolean liked = eventType == 203;
                    int likesCount = -2147483647;
                    if (object instanceof ZPhotoDetails) {
                        tag = ((ZPhotoDetails) object).getId();
                        likesCount = ((ZPhotoDetails) object).getLikesCount();
                    }
                    restaurantView.onEventIgnoredById(tag, liked, likesCount);
                }
                return;
            // review likes
            case 103:
            case 104:
                if (success) {
                    // Reviews are matched by the id argument rather than a tag, and only the like
                    // count is taken from a Review payload.
                    boolean liked = eventType == 103;
                    int likesCount = -2147483647;
                    if (object instanceof Review) {
                        likesCount = ((Review) object).getLikesCount();
                    }

                    restaurantView.onEventIgnoredAlt(id, liked, likesCount);
                }
                return;

            case 300:
            case 301:
                // on failure the opposite state is restored
                follow = (eventType == 300) == success;
                int followersCount = -2147483647;
                // Worked through: 300 with success gives true, 300 failing gives false, 301 with
                // success gives false and 301 failing gives true. A User payload then replaces
                // that value, the follower count and the id with its own.
                boolean following = follow;
                if (object instanceof User) {
                    following = ((User) object).getFollowedByBrowser();
                    followersCount = ((User) object).getFollowersCount();
                    id = ((User) object).getId();
                }
                restaurantView.onEventIgnored(id, following, followersCount);
                return;

            case 400:
            case 401:
                if (!success) {
                    // A failed rating event calls onDetach instead of applying a rating. A
                    // successful one applies only a Rate payload.
                    restaurantView.onDetach();
                } else {
                    if (!(object instanceof Rate)) return;
                    restaurantView.onRatingChanged((Rate) object);
                }
                return;
            case 100:
            case 101:
            case 102:
                // Events 100 to 102 reload the page only for a Review whose restaurant id matches
                // the open one.
                if (!(object instanceof Review)) return;
                RestaurantCompact restaurant = ((Review) object).getRestaurant();
                if (restaurant == null) return;
                if (restaurant.getId() == restaurantView.getRestaurantId()) {
                    restaurantView.loadData();
                }
                return;

            case 600:
            case 601:
                // on failure the opposite state is restored
                follow = (eventType == 600) == success;

                // A RestaurantCompact payload supplies the new bookmark count, and on success its
                // tag goes to the listener. Any other payload keeps the count the page already
                // holds. On failure the reversed flag is passed, so a failing 600 passes false.
                if (object instanceof RestaurantCompact) {
                    restaurantView.onItemUpdated(id, ((RestaurantCompact) object).getBookmarkCount(), follow);

                    if (success && listener != null)
                        listener.onResult(tag);

                } else
                    restaurantView.onItemUpdated(id, restaurantView.getMetaDataHolder().getBookmarkCount(), follow);
                break;
        }
    }

    public void register() {
        // Events reach this handler only after this call.
        UploadManager.addListener(this);
    }

    /**
     * Optional; it is skipped when null and only hears about successful bookmark events whose
     * payload was a RestaurantCompact.
     */
    public interface ResultCallback {
        void onResult(String message);
    }
}
