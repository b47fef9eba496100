/*
 * Holds the display state for one restaurant row and turns it into values a data-binding layout
 * reads: text, visibility flags, paddings, a background drawable and click listeners. bindData
 * copies the restaurant fields from a RestaurantSnippetData in one pass and then calls
 * notifyChange so every bound view refreshes together; setItem and bindRvData route recycler-view
 * items into that same path. An integer snippet type, 4 unless the data sets another, selects text
 * styles, image size, line count, padding and text colour. A few setters notify a single bound
 * property so a bookmark toggle or logo change redraws without a full rebind.
 */
package com.zomato.ui.android.nitro.snippets.restaurant.data;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.animation.BounceAnimationListener;
import com.zomato.ui.android.animation.BounceAnimator;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.ui.android.recyclerViews.universalRV.models.RestaurantSnippetRvData;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.zdatakit.userModals.UserRating;

public class RestaurantSnippetViewModel extends ItemViewModel {

    /**
     * Callback that receives the bookmark state after a tap has already flipped it.
     */
    public interface OnBookmarkChangeListener {
        void onBookmarkToggled(boolean isSelected);
    }

    /**
     * Bookmark selection; when no custom right icon is set it chooses between the filled and
     * outline default glyphs.
     */
    private boolean iconSelected;
    /**
     * Icon-font text that, when non-empty, replaces the default bookmark glyph.
     */
    private String rightIcon;
    private boolean showWishlistIcon = false;
    private OnBookmarkChangeListener bookmarkListener;
    private View.OnClickListener primaryClickListener;
    private View.OnClickListener secondaryClickListener;
    private View.OnClickListener overflowClickListener;

    private String restaurantName;
    private String restaurantAddress;
    private String restaurantReviews;
    private UserRating rating;
    private String restaurantPhotos;
    private String restaurantCuisines;
    private String restaurantAvgTime;
    private String copyStringOne;
    private String copyStringTwo;
    private String obpImageUrl;
    /**
     * Starts empty rather than null; with the placeholder flag on, an empty URL still leaves the
     * logo view visible.
     */
    private String logoUrl = "";
    private String loyaltyImgUrl;
    /**
     * Shared by getTopPadding and getBottomPadding; bindData replaces this default with the value
     * from the data.
     */
    private int topBottomMargin  = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_12);
    /**
     * Only read through getBottomMargin; bindData does not change it.
     */
    private int bottomMargin  = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_12);
    private int ratingTopMargin = 0;
    private String offerTagText;
    private String phone;
    private String statusText;
    private int statusColor;
    private String exclusiveText;
    private boolean showPlaceholderImage = true;
    private boolean addBackground = true;
    private boolean showPaddingTop = true;
    private boolean showPaddingBottom = true;
    private String linkButtonText = "";

    /**
     * Style key read by the static apply methods and the type-based getters; the values used are 1
     * to 6.
     */
    private int snippetType = 4;

    @Override
    public void setItem(Object data) {
        // The cast throws ClassCastException for any item that is not a RestaurantSnippetRvData.
        bindRvData((RestaurantSnippetRvData) data );
    }

    /**
     * Maps the snippet type to a ZTextView text type, for example type 5 gives 23. Type 4 also
     * forces black text, and any unknown type leaves the view untouched.
     */
    public static void applyTitleStyle(ZTextView textView, int type) {
        switch (type) {
            case 1:
                textView.setTextViewType(27);
                break;
            case 2:
                textView.setTextViewType(24);
                break;
            case 3:
            case 5:
                textView.setTextViewType(23);
                break;
            case 4:
                textView.setTextViewType(23);
                textView.setTextColor(ResourceUtils.getColor(R.color.sushi_black));
                break;
            case 6:
                textView.setTextViewType(25);
                break;
            default:
                break;
        }
    }

    /**
     * Types 1 and 6 also turn the text grey and replace the view's whole padding with a top inset
     * of the minusonedp dimension, so any existing side or bottom padding is reset to 0.
     */
    public static void applySubtitleStyle(ZTextView textView, int type) {
        switch (type) {
            case 1:
            case 6:
                textView.setTextViewType(14);
                textView.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_500));
                textView.setPadding(0, ResourceUtils.getDimensionPixelOffset(R.dimen.minusonedp), 0, 0);
                break;
            case 2:
                textView.setTextViewType(13);
                break;
            case 3:
            case 5:
                textView.setTextViewType(13);
                break;
            case 4:
                textView.setTextViewType(12);
                break;
            default:
                break;
        }
    }

    /**
     * Only types 4 and 5 resize the image, to a square with their own corner radius; other types
     * keep the current size. The view must already have layout params, since they are read and
     * changed in place.
     */
    public static void applyImageSize(RoundedImageView imageView, int type) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        switch (type) {
            case 5:
                layoutParams.height = ResourceUtils.getDimensionPixelOffset(R.dimen.search_restaurant_image_size);
                layoutParams.width = ResourceUtils.getDimensionPixelOffset(R.dimen.search_restaurant_image_size);
                imageView.setLayoutParams(layoutParams);
                imageView.setCornerRadius(ResourceUtils.getDimensionPixelOffset(R.dimen.corner_radius_small));
                break;
            case 4:
                layoutParams.height = ResourceUtils.getDimensionPixelOffset(R.dimen.order_item_rest_square_image_side);
                layoutParams.width = ResourceUtils.getDimensionPixelOffset(R.dimen.order_item_rest_square_image_side);
                imageView.setLayoutParams(layoutParams);
                imageView.setCornerRadius(ResourceUtils.getDimensionPixelOffset(R.dimen.corner_radius));
                break;
        }
    }

    /**
     * A null argument returns early and keeps the previous state. Most setters here do not notify,
     * so the notifyChange at the end is what pushes the new values to the bound views.
     */
    public void bindData(final RestaurantSnippetData data) {
        if (data == null) return;

        setRestaurantName(data.getRestaurantName());
        setRestaurantAddress(data.getRestaurantAddress());
        setRestaurantReviews(data.getRestaurantReviews());
        setRating(data.getRestaurantRating());
        setRestaurantPhotos(data.getRestaurantPhotos());
        setRestaurantCuisines(data.getRestaurantCuisines());
        setRestaurantAvgTime(data.getRestaurantAvgTime());
        setCopyStringOne(data.getCopyStringOne());
        setCopyStringTwo(data.getCopyStringTwo());
        // These three fields have no setters and are assigned directly.
        obpImageUrl = data.getRestaurantObpImageUrl();
        setLogoUrl(data.getRestaurantLogoUrl());
        offerTagText = data.getRestaurantOfferTagText();
        setRightIcon(data.getRestaurantRightIcon());
        setShowWishlistIcon(data.isShowWishlistIcon());
        setIconSelected(data.isIconSelected());
        setAddBackground(data.isAddBackground());
        setSnippetType(data.getRestaurantSnippetType());
        setPhone(data.getRestaurantPhone());
        setStatusText(data.getRestaurantStatusText());
        setStatusColor(data.getStatusColor());
        setShowPlaceholderImage(data.isShowPlaceholderImage());
        setShowPaddingBottom(data.isShowPaddingBottom());
        setShowPaddingTop(data.isShowPaddingTop());
        setTopBottomMargin(data.getTopBottomMargin());
        setRatingTopMargin(data.getRatingTopMargin());
        setLoyaltyImgUrl(data.getLoyaltyImgUrl());
        setExclusiveText(data.getExclusiveText());
        linkButtonText = data.getLinkButtonText();
        // Without this call, views bound to non-notifying properties such as name, address or
        // padding would keep showing the previous row's values.
        notifyChange();
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(final String name) {
        restaurantName = name;
    }

    public String getRestaurantAddress() {
        return restaurantAddress;
    }

    public void setRestaurantAddress(final String address) {
        restaurantAddress = address;
    }

    public String getRestaurantReviews() {
        return restaurantReviews;
    }

    public void setRestaurantReviews(final String reviews) {
        restaurantReviews = reviews;
    }

    public UserRating getRating() {
        return rating;
    }

    public void setRating(final UserRating rating) {
        this.rating = rating;
    }

    public String getRestaurantCuisines() {
        return restaurantCuisines;
    }

    public void setRestaurantCuisines(final String cuisines) {
        restaurantCuisines = cuisines;
    }

    public void setRestaurantAvgTime(String restaurantAvgTime) {
        this.restaurantAvgTime = restaurantAvgTime;
    }

    public void setCopyStringOne(String copyStringOne) {
        this.copyStringOne = copyStringOne;
    }

    public void setCopyStringTwo(String copyStringTwo) {
        this.copyStringTwo = copyStringTwo;
    }

    public String getRestaurantPhotos() {
        return restaurantPhotos;
    }

    public void setRestaurantPhotos(final String photos) {
        restaurantPhotos = photos;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one hides the view.
     */
    public int getRestaurantAddressVisibility() {
        return TextUtils.isEmpty(restaurantAddress) ? View.GONE : View.VISIBLE;
    }

    public int getRestaurantCuisinesVisibility() {
        return TextUtils.isEmpty(restaurantCuisines) ? View.GONE : View.VISIBLE;
    }

    public int getRestaurantReviewsVisibility() {
        return TextUtils.isEmpty(restaurantReviews) ? View.GONE : View.VISIBLE;
    }

    public int getRestaurantPhotosVisibility() {
        return TextUtils.isEmpty(restaurantPhotos) ? View.GONE : View.VISIBLE;
    }

    public int getExclusiveTextVisibility() {
        return TextUtils.isEmpty(exclusiveText) ? View.GONE : View.VISIBLE;
    }

    /**
     * Type 4 gets no gap; every other type gets the nitro_between_padding dimension, returned as a
     * float.
     */
    public float getBetweenPadding() {
        if (snippetType != 4) {
            return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_between_padding);
        }
        return 0.0f;
    }

    /**
     * Hidden only when both photos and reviews are empty; either one alone keeps the shared row
     * visible.
     */
    public int getReviewsAndPhotosVisibility() {
        return TextUtils.isEmpty(restaurantPhotos) &&
                TextUtils.isEmpty(restaurantReviews) ? View.GONE : View.VISIBLE;
    }

    /**
     * Returns a new listener on each call, and a no-op when no bookmark callback is set. On tap it
     * flips the selection first, which redraws the glyph, then bounces the tapped view and reports
     * the new state. Example: an unselected bookmark becomes selected and the callback receives
     * true.
     */
    public View.OnClickListener getBookmarkClickListener() {
        if(bookmarkListener != null) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIconSelected(!isIconSelected());
                    BounceAnimator.getInstance((BounceAnimationListener) null).scaleWithEasing(v, 100L, 0.7f, 0.2f, 0.1f);
                    bookmarkListener.onBookmarkToggled(isIconSelected());
                }
            };

        }
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        };
    }

    public void setBookmarkListener(OnBookmarkChangeListener bookmarkListener) {
        this.bookmarkListener = bookmarkListener;
        // Makes the layout fetch a fresh listener; without this a view bound earlier would keep
        // the no-op version.
        notifyPropertyChanged(BR.bookmarkClickListener);
    }

    /**
     * The null check happens when the getter runs. setPrimaryClickListener sends no notification,
     * so a listener set after binding reaches the view only at the next notifyChange, such as the
     * one in bindData.
     */
    public View.OnClickListener getPrimaryClickListener() {
        if (primaryClickListener != null) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    primaryClickListener.onClick(v);
                }
            };
        }
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }
    /**
     * Same pattern as the primary listener: a no-op until a listener is present when the binding
     * reads this property.
     */
    public View.OnClickListener getSecondaryClickListener() {
        if (secondaryClickListener != null) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    secondaryClickListener.onClick(v);
                }
            };
        }
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }

    public void setPrimaryClickListener(View.OnClickListener primaryClickListener) {
        this.primaryClickListener = primaryClickListener;
    }

    public int getSnippetType() {
        return snippetType;
    }

    public void setSnippetType(int snippetType) {
        this.snippetType = snippetType;
    }

    public void setSecondaryClickListener(View.OnClickListener secondaryClickListener) {
        this.secondaryClickListener = secondaryClickListener;
    }

    /**
     * A non-empty custom icon always wins; otherwise the glyph follows iconSelected, filled when
     * selected and outline when not.
     */
    public String getRightIconOrDefault() {
        return TextUtils.isEmpty(rightIcon)
                ? ResourceUtils.getString(isIconSelected()
                ? R.string.iconfont_navbar_bookmark_filled_thick : R.string.iconfont_navbar_bookmark_thick)
                : rightIcon;
    }

    public void setRightIcon(String rightIcon) {
        this.rightIcon = rightIcon;
    }

    public int getWishlistIconVisibility() {
        return isShowWishlistIcon() ? View.VISIBLE : View.GONE;
    }

    /**
     * A null rating hides the rating view.
     */
    public int getRatingVisibility() {
        return getRating() == null ? View.GONE : View.VISIBLE;
    }

    public boolean isShowWishlistIcon() {
        return showWishlistIcon;
    }

    public void setShowWishlistIcon(boolean showWishlistIcon) {
        this.showWishlistIcon = showWishlistIcon;
    }

    public boolean isIconSelected() {
        return iconSelected;
    }

    public void setIconSelected(boolean iconSelected) {
        this.iconSelected = iconSelected;
        // Notifies rightIconOrDefault so the default bookmark glyph redraws after a toggle.
        notifyPropertyChanged(BR.rightIconOrDefault);
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * Notifies the imageUrl binding property, not one named after logoUrl, so views bound to
     * imageUrl reload.
     */
    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
        notifyPropertyChanged(BR.imageUrl);
    }

    public void setAddBackground(boolean addBackground) {
        this.addBackground = addBackground;
    }

    public void setShowPaddingTop(boolean showPaddingTop) {
        this.showPaddingTop = showPaddingTop;
    }

    public void setShowPaddingBottom(boolean showPaddingBottom) {
        this.showPaddingBottom = showPaddingBottom;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public int getStatusTextVisibility() {
        return TextUtils.isEmpty(statusText) ? View.GONE : View.VISIBLE;
    }

    public int getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(int statusColor) {
        this.statusColor = statusColor;
    }

    public boolean isShowPlaceholderImage() {
        return showPlaceholderImage;
    }

    public void setShowPlaceholderImage(boolean showPlaceholderImage) {
        this.showPlaceholderImage = showPlaceholderImage;
        // Notifies at once because getLogoVisibility depends on this flag as well as the URL.
        notifyPropertyChanged(BR.showPlaceholderImage);
    }

    public void setTopBottomMargin(int topBottomMargin) {
        this.topBottomMargin = topBottomMargin;
    }

    public int getRatingTopMargin() {
        return ratingTopMargin;
    }

    public void setRatingTopMargin(int ratingTopMargin) {
        this.ratingTopMargin = ratingTopMargin;
    }

    public void bindRvData(final RestaurantSnippetRvData data) {
        bindData(data);
    }

    /**
     * Hidden only when the URL is empty and the placeholder is off. An empty URL with the
     * placeholder on stays visible and shows getPlaceholderImageResId.
     */
    public int getLogoVisibility() {
        return TextUtils.isEmpty(getLogoUrl()) && !isShowPlaceholderImage() ?
                View.GONE : View.VISIBLE;
    }

    public int getPlaceholderImageResId() {
        return R.drawable.icon_ads_place_holder;
    }

    /**
     * Uses the shared topBottomMargin, or 0 when top padding is turned off.
     */
    public int getTopPadding() {
        if (showPaddingTop) {
            return topBottomMargin;
        } else {
            return 0;
        }
    }

    /**
     * Uses the same topBottomMargin value as the top padding, not bottomMargin.
     */
    public int getBottomPadding() {
        if (showPaddingBottom) {
            return topBottomMargin;
        } else {
            return 0;
        }
    }

    /**
     * Type 5 gets the between-padding dimension; types 1 and 6 get the nitro_tab_indicator_height
     * dimension; all other types get 0.
     */
    public int getTypeBasedPadding() {
        if (getSnippetType() == 5) {
            return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_between_padding);
        }

        if (getSnippetType() == 1 ||
            getSnippetType() == 6) {
            return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_tab_indicator_height);
        }

        return 0;
    }

    /**
     * Returning null leaves the row with no ripple background.
     */
    public Drawable getBackgroundDrawable() {
        if (addBackground) {
            return ResourceUtils.getDrawable(R.drawable.universal_ripple_effect);
        } else {
            return null;
        }
    }

    public String getLoyaltyImgUrl() {
        return loyaltyImgUrl;
    }

    public void setLoyaltyImgUrl(String loyaltyImgUrl) {
        this.loyaltyImgUrl = loyaltyImgUrl;
    }

    public int getLoyaltyImgVisibility() {
        return TextUtils.isEmpty(loyaltyImgUrl) ? View.GONE : View.VISIBLE;
    }

    /**
     * Types 1 and 6 allow two lines of text; every other type allows one.
     */
    public int getMaxLines() {
        return (getSnippetType() == 1 ||
                getSnippetType() == 6) ? 2 : 1;
    }

    /**
     * Type 6 uses grey 500 and all other types use grey 800.
     */
    public int getTextColorForType() {
        return ResourceUtils.getColor(
                (getSnippetType() == 6) ?
                        R.color.sushi_grey_500 : R.color.sushi_grey_800);
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public String getExclusiveText() {
        return exclusiveText;
    }

    public void setExclusiveText(String exclusiveText) {
        this.exclusiveText = exclusiveText;
    }

    /**
     * Does nothing when no overflow listener is set.
     */
    public void triggerOverflowClick(View view) {
        if (overflowClickListener != null) {
            overflowClickListener.onClick(view);
        }
    }

    public int getLinkButtonTextVisibility() {
        return TextUtils.isEmpty(linkButtonText) ? View.GONE : View.VISIBLE;
    }

    public String getLinkButtonText() {
        return linkButtonText;
    }

    /**
     * This getter and getRatingTextStyle return the same value, ZRatingView.resolveRatingColor
     * applied to the current rating, which may be null.
     */
    public int getRatingStyle() {
        return ZRatingView.resolveRatingColor(rating);
    }
    public int getRatingTextStyle() {
        return ZRatingView.resolveRatingColor(rating);
    }
}
