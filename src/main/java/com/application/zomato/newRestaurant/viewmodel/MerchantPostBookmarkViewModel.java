/*
 * Backs the bookmark prompt row. It holds the row's data item and an optional listener, and
 * exposes label, title, subtitle, colour and background getters that switch on the item's
 * bookmarked flag. On click it flips that flag for logged-in users, notifies the listener and asks
 * the layout to rebind.
 */
package com.application.zomato.newRestaurant.viewmodel;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.newRestaurant.adapters.MerchantPostAdapter;
import com.application.zomato.tracking.BounceAnimator;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.BookmarkIcons;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class MerchantPostBookmarkViewModel extends ItemViewModel<Object> implements BookmarkIcons {
    /**
     * Set through setItem or setBookmarkItem; only getBookmarkLabel copes with it being null, so
     * the other flag-based getters need it set first.
     */
    MerchantPostAdapter.MerchantPostBookmarkItemData bookmarkItem;
    BookmarkListener listener;

    @Override
    public void setItem(Object item) {
        // The adapter must pass a MerchantPostBookmarkItemData here; any other type fails the
        // cast.
        setBookmarkItem((MerchantPostAdapter.MerchantPostBookmarkItemData) item);
    }

    public interface BookmarkListener {
        void onBookmarkChanged(boolean isCurrentlyBookmarked);
    }

    public MerchantPostBookmarkViewModel(BookmarkListener listener) {
        this.listener = listener;
    }

    public void setBookmarkItem(MerchantPostAdapter.MerchantPostBookmarkItemData bookmarkItem) {
        this.bookmarkItem = bookmarkItem;
        notifyChange();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBookmarkClick(v);
        }
    };

    public String getDefaultLabel() {
        return "";
    }

    /**
     * Logged-out users get no bounce and no flip, yet the listener is still called. The listener
     * receives the opposite of the flag after the step: logged in with isBookmarked false, the
     * flag becomes true and the listener gets false; logged out with false, it gets true.
     */
    void onBookmarkClick(View v) {
        if (AppHelper.isLoggedIn()) {
            new BounceAnimator(null).playBounceWithFlag(v, false);
            bookmarkItem.isBookmarked = !bookmarkItem.isBookmarked;
        }
        if (listener != null) {
            listener.onBookmarkChanged(!bookmarkItem.isBookmarked);
        }
        notifyChange();
    }

    public String getBookmarkLabel() {
        if (bookmarkItem == null) {
            return bookmarkIcon;
        }
        return bookmarkItem.isBookmarked ? filledBookmarkIcon : bookmarkIcon;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getTitle() {
        return ResourceUtils.getString(bookmarkItem.isBookmarked ? R.string.merchant_post_bookmark_title_after_bookmark : R.string.merchant_post_bookmark_title);
    }

    public String getSubtitle() {
        return ResourceUtils.getString(bookmarkItem.isBookmarked ? R.string.merchant_pst_bookmark_subtitle_after_bookmark : R.string.merchant_pst_bookmark_subtitle);
    }

    public int getTextColor() {
        return ResourceUtils.getColor(bookmarkItem.isBookmarked ? R.color.color_white : R.color.new_z_pink_separator);
    }

    public Drawable getButtonBackground() {
        return ResourceUtils.getDrawable(bookmarkItem.isBookmarked ? R.drawable.nitro_round_button_z_pink_separator : R.drawable.nitro_round_button);
    }
}
