/*
 * Holds one collection card for a horizontally scrolling list. It carries the card's display
 * fields and first/last flags, which are set through ItemPositionListener, and works out the
 * card's pixel size from its card type and the total item count. As an impression tracker it
 * reports true from shouldTrack while isTracked is false.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.R;
import com.zomato.restaurantkit.newRestaurant.RestaurantSectionCurator;
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData;
import com.zomato.ui.android.mvvm.data.position.ItemPositionListener;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker;
import com.zomato.ui.lib.utils.rv.data.UniversalRvData;

public class CollectionData extends HorizontalRvListItemData implements ItemPositionListener, UniversalRvData, ImpressionTracker {
    private int position;
    /**
     * Defaults to WIDE, which takes the default or single-card sizing in getCardWidth.
     */
    private CardType cardType = CardType.WIDE;

    public CollectionData(int itemType) {
        super(itemType);
    }
    private String title;
    private String description;
    private int id;
    private int placesCount;
    private String backgroundImageUrl;
    private boolean lastDataItem = false;
    private boolean firstDataItem = false;
    private boolean isTracked = false;
    private String deeplink;
    private String baseString;
    /**
     * Only getCardWidth reads this: a value of 1 makes a wide card stretch across the screen. It
     * defaults to 0.
     */
    private int totalItems;
    public enum CardType {
        WIDE(),
        TALL()
    }
    /**
     * TALL is checked first, so a single tall card still takes 45% of the screen. For a screen
     * 1080 px wide with 16 px side padding, a tall card is 486 - 16 = 470 px. A lone wide card is
     * 1080 - 2 × 16 = 1048 px, and any other wide card takes the shared default width.
     */
    public int getCardWidth() {
        if (cardType == CardType.TALL) {
            int sideMargin = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding);
            // The cast truncates toward zero after scaling, then one side margin is subtracted.
            return (int) (ViewUtils.getScreenWidth() * .45f) - sideMargin;
        } else if (totalItems == 1) {
            int sideMargin = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding);
            return ViewUtils.getScreenWidth() - sideMargin * 2;
        } else {
            return RestaurantSectionCurator.Companion.getDefaultCardWidth();
        }

    }

    public int getCardHeight() {
        // A tall card is 1.5 times its width, so a 470 px width gives 705 px. Wide cards always
        // take the default height, even when a single card widens.
        return cardType == CardType.TALL ? (int) (getCardWidth() * 1.5) : RestaurantSectionCurator.Companion.getDefaultCardHeight();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlacesCount() {
        return placesCount;
    }


    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public String toString() {
        // Joins the fields with no separators, and null strings appear as "null".
        return title + description + placesCount + id + backgroundImageUrl;
    }

    public boolean isLastDataItem() {
        return lastDataItem;
    }

    /**
     * Part of ItemPositionListener, through which the list marks this card as its last data item.
     */
    @Override
    public void setLastItemData(boolean lastDataItem) {
        this.lastDataItem = lastDataItem;
    }

    public boolean isFirstDataItem() {
        return firstDataItem;
    }

    /**
     * Part of ItemPositionListener, through which the list marks this card as its first data item.
     */
    @Override
    public void setFirstItemData(boolean firstDataItem) {
        this.firstDataItem = firstDataItem;
    }

    @Override
    public void trackImpression(int position) {
    }

    @Override
    public boolean shouldTrack() {
        // Reports true as long as isTracked is false.
        return !isTracked;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public CardType getCardType() {
        return cardType;
    }

    public String getBaseString() {
        return baseString;
    }
}
