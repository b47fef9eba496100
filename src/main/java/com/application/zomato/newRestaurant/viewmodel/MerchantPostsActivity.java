/*
 * Screen logic for a restaurant's merchant posts, built as a recycler-overlay view model. The
 * constructor creates a RestaurantPostsPresenter and reloads it; the presenter later calls
 * onPreUnlock, which fills the adapter with a bookmark row, a section header, one row per
 * supported post, and an empty-state overlay when there are no posts. Clicks from the adapter
 * become Callback calls, and wishlist updates from the presenter are written into the bookmark
 * row. Once onDestroy runs, callback is cleared and isDestroyed set, so every handler that would
 * reach the Callback returns early.
 */
package com.application.zomato.newRestaurant.viewmodel;

import android.os.Bundle;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.newRestaurant.adapters.MerchantPostAdapter;
import com.application.zomato.newRestaurant.feed.RestaurantPostsPresenter;
import com.application.zomato.newRestaurant.feed.WishlistView;
import com.application.zomato.user.profile.model.FeedNitroOverlayData;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantEventData;
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantPromoData;
import com.zomato.restaurantkit.newRestaurant.models.FeedSpecialMenuData;
import com.zomato.restaurantkit.newRestaurant.models.GenericPostData;
import com.zomato.restaurantkit.newRestaurant.models.ShareableRestaurantData;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.adapter.RvItem;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;
import com.zomato.ui.android.simpleRvActivity.RecyclerViewOverlayViewModel;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.lib.utils.rv.data.UniversalRvData;
import com.zomato.zdatakit.restaurantModals.GenericPost;
import com.zomato.zdatakit.restaurantModals.MerchantPost;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.ZEvent;
import com.zomato.zdatakit.restaurantModals.ZMerchantPost;
import com.zomato.zdatakit.restaurantModals.ZPromo;
import com.zomato.zdatakit.restaurantModals.ZSpecialMenu;

import java.util.ArrayList;
import java.util.List;

public class MerchantPostsActivity extends RecyclerViewOverlayViewModel<MerchantPostAdapter> implements MerchantPostAdapter.MerchantPostListener, WishlistView {

    public interface Callback {

        void onShare(String shareMessage);

        void onItemAction(int restaurantId, String phoneNumber);

        void onPhotos(String[] images, int currentPos, String title);

        void onMerchantPost(RestaurantCompact restaurant, ZMerchantPost merchantPost);

        void onLoginRequired();

    }

    /**
     * Host actions go out through this field; it is cleared in onDestroy, which is what isActive
     * and onPostSelected check.
     */
    private Callback callback;
    private boolean isDestroyed = false;
    protected RestaurantPostsPresenter presenter;

    public MerchantPostsActivity(Bundle bundle, Callback callback) {
        this.callback = callback;
        // Runs from the constructor, so a subclass override of createPresenter executes before
        // that subclass's own field initialisers have run.
        presenter = createPresenter(this, bundle);
        presenter.reload();
    }

    /**
     * Maps a post to the row type for its runtime class. GenericPost rows read restaurant.getId(),
     * so they require a restaurant; any other class yields null, which createPostItems drops.
     */
    private static RvItem createPostItem(RestaurantCompact restaurant, MerchantPost merchantPost) {
        if (merchantPost instanceof ZEvent) {
            FeedMerchantEventData event = new FeedMerchantEventData(restaurant, null, FeedHeaderSnippet.Type.RESTAURANT_ONLY, (ZEvent) merchantPost);
            event.setBottomSeperatorType(0);
            return event;
        } else if (merchantPost instanceof ZPromo) {
            FeedMerchantPromoData promo = new FeedMerchantPromoData(restaurant, null, FeedHeaderSnippet.Type.RESTAURANT_ONLY, (ZPromo) merchantPost);
            promo.setBottomSeperatorType(0);
            return promo;
        } else if (merchantPost instanceof ZSpecialMenu) {
            FeedSpecialMenuData merchantPostData = new FeedSpecialMenuData(restaurant, null, FeedHeaderSnippet.Type.RESTAURANT_ONLY, (ZSpecialMenu) merchantPost);
            merchantPostData.setBottomSeperatorType(0);
            return merchantPostData;
        } else if (merchantPost instanceof GenericPost) {
            return new GenericPostData((GenericPost) merchantPost, restaurant.getId());
        } else {
            return null;
        }
    }

    private static List<RvItem> createPostItems(RestaurantCompact restaurant, List<ZMerchantPost> merchantPosts) {

        List<RvItem> postItems = new ArrayList<>();

        // A null or empty list returns a new mutable list, since buildItems inserts header rows
        // into it.
        if (ListUtils.isEmpty(merchantPosts)) {
            return postItems;
        }

        for (ZMerchantPost merchantPost : merchantPosts) {
            if (merchantPost == null) {
                continue;
            }
            // Each ZMerchantPost wraps the concrete post; null wrappers and unsupported post types
            // are skipped, so the result can be shorter than the input.
            RvItem postItem = createPostItem(restaurant, merchantPost.getMerchantPost());
            if (postItem == null) {
                continue;
            }
            postItems.add(postItem);
        }

        return postItems;
    }

    protected boolean shouldShowSectionHeader() {
        return true;
    }

    protected boolean shouldShowBookmark() {
        return true;
    }

    protected List<RvItem> buildItems(final List<ZMerchantPost> posts) {
        // The restaurant comes from the presenter and is null if no presenter exists.
        List<RvItem> items = createPostItems(onPostLoaded(), posts);
        boolean isEmpty = ListUtils.isEmpty(posts);

        // Tracks where the next top row goes. With both rows enabled and two posts, the bookmark
        // goes at 0, the offset becomes 1 and the header goes at 1, giving [bookmark, header,
        // post, post]; with the bookmark disabled, the header lands at 0.
        int cumulativeSectionSkipOffset = 0;

        if (shouldShowBookmark()) {
            boolean isBookmarked = presenter.isWishlisted();
            items.add(cumulativeSectionSkipOffset++, new MerchantPostAdapter.MerchantPostBookmarkItemData(isBookmarked));
        }

        if (shouldShowSectionHeader()) {
            items.add(cumulativeSectionSkipOffset, new MerchantPostAdapter.MerchantPostSectionHeaderData());
        }

        // Emptiness is taken from the raw posts, not from the built rows, so posts that were all
        // skipped add no overlay; the overlay is appended after the header rows.
        if (isEmpty) {
            FeedNitroOverlayData empty = new FeedNitroOverlayData();
            empty.setNcvType(2);
            empty.setOverlayType(1);
            items.add(empty);
        }

        return items;
    }

    @Override
    public void onShareClick(ShareableRestaurantData data) {
        // isActive is true while the screen is alive and has a callback; clicks are ignored once
        // it returns false.
        if (!isActive()) {
            return;
        }

        if (data instanceof ShareableRestaurantData) {
            callback.onShare(data.getShareMessage());
        }
    }

    @Override
    public void updateItem(int position, UniversalRvData item) {
        if (!isActive()) {
            return;
        }

        if (callback == null) {
            return;
        }

        // Opens the photo viewer for menus, events and generic posts, passing the adapter position
        // as the start index; other item types, or a menu or event missing its data, do nothing.
        if (item instanceof FeedSpecialMenuData) {
            ZSpecialMenu menu = ((FeedSpecialMenuData) item).zSpecialMenu;
            if (menu == null) {
                return;
            }
            callback.onPhotos(AppHelper.getMenuUrls(menu.getMenuPages()), position, ResourceUtils.getString(R.string.Menu));
        } else if (item instanceof FeedMerchantEventData) {
            ZEvent event = ((FeedMerchantEventData) item).zEvent;
            if (event == null) {
                return;
            }
            callback.onPhotos(AppHelper.getPhotoUrls(event.getEventPhotos()), position, ResourceUtils.getString(R.string.Event));
        } else if (item instanceof GenericPostData) {
            GenericPostData mpPost = (GenericPostData) item;
            callback.onPhotos(AppHelper.getPhotoUrls(mpPost.getGenericPost().getPhotos()), position, mpPost.getGenericPost().getTitle());
        }
    }

    /**
     * False after onDestroy or when no callback was given; the click and wishlist handlers return
     * early on false.
     */
    private boolean isActive() {
        return !isDestroyed && callback != null;
    }

    /**
     * Overridable hook; it receives this screen as the WishlistView the presenter reports to.
     */
    protected RestaurantPostsPresenter createPresenter(WishlistView wishlistView, Bundle bundle) {
        return new RestaurantPostsPresenter(wishlistView, bundle);
    }

    protected MerchantPostAdapter createAdapter2() {
        return new MerchantPostAdapter(this);
    }

    private RestaurantCompact onPostLoaded() {
        if (presenter == null) {
            return null;
        }
        return presenter.getRestaurant();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    /**
     * The posts presenter reports only onPreUnlock (posts loaded) and wishlist changes; its start
     * and resume steps need nothing here.
     */
    @Override
    public void onStart2() {
    }

    @Override
    public void onResume2() {
    }

    @Override
    public void onDestroy() {

        // The presenter is finished before the flag and callback are cleared; after this,
        // presenter calls that reach the Callback-based handlers return early.
        presenter.finish();

        isDestroyed = true;
        this.callback = null;

        super.onDestroy();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRestaurantClicked(RestaurantSnippetData data) {

    }

    @Override
    public void onRestaurantFollowChanged(RestaurantSnippetData data, boolean isChecked) {

    }

    @Override
    public void onUserClicked(UserSnippetData data) {

    }

    @Override
    public void onUserFollowChanged(UserSnippetData data, boolean isChecked) {

    }

    @Override
    public void onItemClick(ShareableRestaurantData data) {
        if (!isActive()) {
            return;
        }

        if (data instanceof ShareableRestaurantData) {
            callback.onItemAction(data.getResId(), data.getPhoneNum());
        }
    }

    @Override
    public void onBookmarkChanged(boolean isChecked) {

        if (!isActive()) {
            return;
        }

        // Logged-out taps ask the host for login instead of changing the wishlist; the bookmark
        // model has already skipped its flip for them.
        if (AppHelper.isLoggedIn()) {
            presenter.toggleWishlist(isChecked);
        } else {
            callback.onLoginRequired();
        }

    }

    @Override
    public void onWishlistChanged(boolean isWishlisted) {

        if (!isActive()) {
            return;
        }

        if (presenter == null) {
            return;
        }

        // Only the first bookmark row is updated and redrawn, via notifyItemChanged at its index;
        // the loop returns right after, and does nothing if no such row exists.
        List rvItems = ((MerchantPostAdapter) getAdapter()).getItems();
        if (ListUtils.isEmpty(rvItems)) {
            return;
        }

        for (int i = 0; i < rvItems.size(); i++) {
            if (rvItems.get(i) instanceof MerchantPostAdapter.MerchantPostBookmarkItemData) {
                ((MerchantPostAdapter.MerchantPostBookmarkItemData) rvItems.get(i)).isBookmarked = isWishlisted;
                ((MerchantPostAdapter) getAdapter()).notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void updateItemAnimated(int position, UniversalRvData item, boolean isChecked) {

    }

    @Override
    public void onPreUnlock() {

        // Called once the presenter has loaded. The adapter is given the presenter's feed items
        // and then the rows buildItems makes from its posts, with the bookmark state from
        // presenter.isWishlisted().
        if (presenter == null) {
            return;
        }

        ((MerchantPostAdapter) getAdapter()).replaceItems(presenter.getFeedItems());
        ((MerchantPostAdapter) getAdapter()).replaceItems(buildItems(presenter.getPosts()));
    }

    protected ItemAdapter provideAdapter() {
        return getAdapter();
    }

    @Override
    public void onPostSelected(MerchantPost item) {
        // No isActive check is needed for the destroyed case, since onDestroy nulls callback; a
        // null post is ignored.
        if (callback == null || item == null) {
            return;
        }
        callback.onMerchantPost(presenter.getRestaurant(), new ZMerchantPost(item));
    }

    /**
     * Returns 0 when there is no presenter or it has no restaurant yet.
     */
    public int getRestaurantId() {
        return presenter != null
                && presenter.getRestaurant() != null
                ? presenter.getRestaurant().getId() : 0;
    }

    protected Callback getCallback() {
        return callback;
    }

}
