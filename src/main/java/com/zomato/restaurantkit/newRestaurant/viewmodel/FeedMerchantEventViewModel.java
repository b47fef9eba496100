/*
 * Binds one merchant event post to a feed card. setEvent stores the data and notifies bindings,
 * and every getter reads that single event, falling back to an empty string, null or View.GONE
 * while the event or its zEvent is missing. The one Listener passed in has several roles: it is
 * the base item and share callback, the header snippet click listener returned by getSubtitleData,
 * the receiver of onPostSelected when the image, read-more text or card is tapped, and the target
 * of updateItem from the second share listener.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import android.view.View;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.R;
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantEventData;
import com.zomato.restaurantkit.newRestaurant.models.ShareableRestaurantData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.ExtendedRestaurantViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.FeedHeaderViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.MerchantPostListener;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.UniversalRvDataListener;
import com.zomato.ui.android.interfaces.ViewState;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public class FeedMerchantEventViewModel extends BaseFeedViewModel<FeedMerchantEventData> implements FeedHeaderViewModel,
        ExtendedRestaurantViewModel, ViewState {
    private FeedMerchantEventData event;
    private Listener listener;

    @Override
    public FeedMerchantEventData getItem() {
        return getEvent();
    }

    @Override
    public void setItem(FeedMerchantEventData item) {
        setEvent((FeedMerchantEventData)item);
    }

    /**
     * Merges every callback this card fires, so a single object can go to both the constructor and
     * the base class.
     */
    public interface Listener extends UniversalRvDataListener, MerchantPostListener,
            BaseFeedViewModel.Callback, FeedHeaderSnippet.SnippetClickListener {
    }

    public FeedMerchantEventViewModel(Listener listener) {
        // The base constructor builds its item and share listeners from this listener, which is
        // also kept here for the event-specific actions.
        super(listener);
        this.listener = listener;
    }

    public FeedMerchantEventData getEvent() {
        return event;
    }

    public void setEvent(FeedMerchantEventData event) {
        this.event = event;
        notifyChange();
    }

    @Override
    public FeedHeaderSnippet.SnippetData getTitleData() {
        return event == null ? null : event.feedHeaderSnippetData;
    }

    @Override
    public String getSubtitle() {
        if (event != null && event.zEvent != null) {
            return event.zEvent.getTitle();
        }

        return "";
    }

    @Override
    public String getName() {
        if (event != null && event.zEvent != null) {
            return event.zEvent.getFriendlyTiming();
        }

        return "";
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    @Override
    public String getAddress() {
        // Constant label that does not depend on the event data.
        return "EVENT";
    }

    @Override
    public FeedHeaderSnippet.SnippetClickListener getSubtitleData() {
        return listener;
    }

    public String getDescription() {
        if (event != null && event.zEvent != null) {
            return event.zEvent.getDescription();
        }
        return "";
    }

    public String getImageUrl() {
        // Uses only the first photo, and only when the list is non-empty and that entry is
        // non-null. Otherwise it returns an empty string.
        if (event != null && event.zEvent != null && !ListUtils.isEmpty(event.zEvent.getEventPhotos()) &&
                event.zEvent.getEventPhotos().get(0) != null) {
            return event.zEvent.getEventPhotos().get(0).getUrl();
        }
        return "";
    }

    @Override
    public int getBadgeCount() {
        if (event == null) {
            // Returns a View visibility constant, not a count. The base getItemPosition reads it
            // and adds side padding when the share button is GONE.
            return View.GONE;
        }
        boolean showShareButton = event.showShareButton();
        return showShareButton ? View.VISIBLE : View.GONE;
    }

    /**
     * Separate from the base share listener: this one asks the listener to update item 0 with the
     * event instead of calling onShareClick.
     */
    private View.OnClickListener shareClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null && event != null) {
                listener.updateItem(0, event);
            }
        }
    };
    /**
     * Shared by the image and the read-more text, so both open the event through onEventClicked.
     */
    private View.OnClickListener eventClickListener = (View v) -> {
        onEventClick(v);
    };

    private void onEventClick(View v) {
        onEventClicked();
    }

    public View.OnClickListener getImageClickListener() {
        return eventClickListener;
    }

    public View.OnClickListener getShareClickListenerView() {
        return shareClickListener2;
    }

    public String getReadMoreText() {
        // Only truncated text gets the read-more label.
        if (event != null && event.isTruncateText()) {
            return ResourceUtils.getString(R.string.read_more_all_small);
        }

        return "";
    }

    public View.OnClickListener getReadMoreClickListener() {
        return eventClickListener;
    }

    public void onTapped() {
        onEventClicked();
    }

    public void onEventClicked() {
        if (listener != null && event != null) {
            listener.onPostSelected(event.zEvent);
        }
    }

    @Override
    public int getMinSize() {
        if (event == null) {
            // Visibility constant for the bottom separator, GONE when no event is set.
            return View.GONE;
        }

        return event.isShowBottomSeparator() ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getMaxSize() {
        if (event == null) {
            // Separator type taken straight from the data, or 0 when no event is set.
            return 0;
        }

        return event.getBottomSeperatorType();
    }

    @Override
    public boolean isVisible() {
        return true;
    }
}
