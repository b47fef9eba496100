/*
 * Renders one restaurant card of the home list and routes taps on it. bindData accepts only
 * RestaurantHomeVHData, logs an ad impression for boosted entries, then hands off to
 * bindRestaurant. bindRestaurant fills each text from the data, hiding views whose text is empty,
 * and lays out the image, tags and paddings depending on whether the restaurant is delivering. The
 * click handler installed during binding builds a chain entry when chain outlets exist and passes
 * everything to the FoodCounterWithMenuItems listener given at construction. Views are rebound
 * across restaurants, so settings such as visibility, alpha and image margins are written on both
 * sides of their conditions.
 */
package com.library.zomato.ordering.nitro.home.recyclerview.brand.restaurant;

import com.library.zomato.ordering.R;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.restaurant.ImageProperties;
import com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.restaurant.RestaurantHomeVHData;
import com.library.zomato.ordering.utils.OrderAnalytics;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.android.markdown.MarkdownFormatter;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.sexyadapter.SexyViewHolder;
import com.zomato.ui.android.tags.RestaurantTag;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.ui.lib.utils.ViewUtilsKt;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;
import java.util.Map;

public class RestaurantHomeViewHolder extends SexyViewHolder {

    /**
     * Discount values of the last delivering restaurant bound; only the delivering branch of
     * bindRestaurant writes them.
     */
    public String discount;
    public String discountString;
    /**
     * Copied from the data on every bind; bindRestaurant itself does not act on it.
     */
    public boolean shouldShowShimmer;
    /**
     * Left shift that makes room for the tags: the exclusive-tag width scaled by 31/474 and
     * truncated to int, minus the image border; for a 474 px width and a 4 px border it is 31 - 4
     * = 27 px.
     */
    private int exclusiveTagMargin = (int) ((ResourceUtils.getDimensionPixelSize(R.dimen.zomato_exclusive_width) / 474.0f) * 31.0f) -
            ResourceUtils.getDimensionPixelSize(R.dimen.restaurant_image_border);

    /**
     * Horizontal card padding when no shift applies; the shifted layout subtracts
     * exclusiveTagMargin from its left side.
     */
    private int sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
    protected ImageView zomatoExclusiveTag;
    protected ImageView restaurantImage;
    protected ImageView piggyImage;
    private LinearLayout belowImageContainer;
    protected NitroTextView titleText, openTimingsText, deliveryClosingText, cuisineText;
    protected NitroTextView costPerPersonText;
    protected NitroTextView deliveryTimeText;
    protected NitroTextView cftText;
    protected ZRatingView ratingView;
    protected NitroTextView paymentText;
    protected NitroTextView lifetimeOrdersText;
    protected NitroTextView deliveredByZomatoText;
    protected NitroTextView highlightedDishesText;
    protected NitroTextView deliveryEstimationText;
    protected NitroTextView treatsText;
    protected NitroTextView adText;
    private final NitroTextView loyaltyText;
    protected View dashedSeparator;
    public RestaurantTag discountTag;
    public View shineView;

    protected View piggyTopRowContainer;
    protected TextView piggyTopRowText;
    protected ImageView piggyTopRowImage;

    private LinearLayout deliveredByZomatoContainer;
    private final View topSeparator;
    protected View mainLayout;
    private final View backgroundLayout;
    private final View innerLayout;
    /**
     * May be null, in which case taps on the card do nothing at all, not even ad click tracking.
     */
    private final FoodCounterWithMenuItems actionListener;

    /**
     * Every child view is found once here, so binding only sets values; backgroundLayout and
     * mainLayout are both looked up by main_layout.
     */
    public RestaurantHomeViewHolder(View itemView, FoodCounterWithMenuItems actionListener) {
        super(itemView);
        mainLayout = itemView.findViewById(R.id.main_layout);
        openTimingsText = itemView.findViewById(R.id.tv_opening_timings);
        deliveryClosingText = itemView.findViewById(R.id.tv_delivery_close);
        titleText = itemView.findViewById(R.id.tv_title);
        discountTag = itemView.findViewById(R.id.tag_discount);
        shineView = itemView.findViewById(R.id.shine);
        zomatoExclusiveTag = itemView.findViewById(R.id.tag_zomato_exclusive);
        restaurantImage = itemView.findViewById(R.id.iv_restaurant_home);
        cuisineText = itemView.findViewById(R.id.tv_cuisine);
        costPerPersonText = itemView.findViewById(R.id.tv_cost_per_person);
        deliveryTimeText = itemView.findViewById(R.id.tv_delivery_time);
        cftText = itemView.findViewById(R.id.tv_cft);
        ratingView = itemView.findViewById(R.id.rating_view);
        belowImageContainer = itemView.findViewById(R.id.ll_container_below_restaurant_image);
        highlightedDishesText = itemView.findViewById(R.id.tv_highlighted_dishes);
        deliveryEstimationText = itemView.findViewById(R.id.tv_delivery_estimation_info);
        treatsText = itemView.findViewById(R.id.tv_treats_text);
        loyaltyText = itemView.findViewById(R.id.tv_loyalty_text);
        paymentText = itemView.findViewById(R.id.tv_payment_info);
        lifetimeOrdersText = itemView.findViewById(R.id.tv_lifetime_orders);
        deliveredByZomatoContainer = itemView.findViewById(R.id.delivered_by_zomato_container);
        deliveredByZomatoText = itemView.findViewById(R.id.tv_delivered_by_zomato);
        dashedSeparator = itemView.findViewById(R.id.separator_dashed);
        topSeparator = itemView.findViewById(R.id.top_seperator);
        backgroundLayout = itemView.findViewById(R.id.main_layout);
        innerLayout = itemView.findViewById(R.id.inner_layout);
        adText = itemView.findViewById(R.id.ad);
        piggyImage = itemView.findViewById(R.id.piggy_image);
        piggyTopRowContainer = itemView.findViewById(R.id.piggy_top_row_container);
        piggyTopRowText = itemView.findViewById(R.id.piggy_top_row_text);
        piggyTopRowImage = itemView.findViewById(R.id.piggy_top_row_image);



        this.actionListener = actionListener;
    }

    /**
     * Items of any other type are ignored, leaving the views as last bound. A boosted ad logs an
     * impression on every bind, so rebinding the same item logs it again.
     */
    public void bindData(AdapterItem data) {
        if (!(data instanceof RestaurantHomeVHData)) return;
        RestaurantHomeVHData RestaurantHomeVHData = (RestaurantHomeVHData) data;
        if (RestaurantHomeVHData.isBoostedAd()) {
            trackAdImpression(RestaurantHomeVHData.getAdsMetaData());
        }
        bindRestaurant(RestaurantHomeVHData);
    }





    /**
     * Fills the card in a fixed order: texts, then image and tag layout, then click handling, the
     * ad label and the piggy rows. Later steps read visibilities and paddings set by earlier ones,
     * so reordering changes the result.
     */
    private void bindRestaurant(RestaurantHomeVHData restaurant) {
        shouldShowShimmer = restaurant.isShouldShowShimmer();
        titleText.setText(restaurant.getTitle());
        // The title is set first, and the search title span is applied over it only when one is
        // present.
        if (!TextUtils.isEmpty(restaurant.getSearchTitle())) {
            titleText.setSpan(restaurant.getSearchTitle());
        }
        String cuisines = restaurant.getCuisines();
        setTextOrHide(cuisineText,cuisines);
        String costPerPerson = restaurant.getCostPerPerson();
        setTextOrHide(costPerPersonText,costPerPerson);
        String deliveryTime = restaurant.getDeliveyTime();
        setTextOrHide(deliveryTimeText,deliveryTime);
        String cft = restaurant.getCft();
        setTextOrHide(cftText,cft);
        ratingView.setRating(restaurant.getRating());
        String openTimings = restaurant.getOpenTimings();
        setTextOrHide(openTimingsText,openTimings);
        // No top padding when the opening-timings row is shown, otherwise nitro_side_padding; the
        // piggy top row below can still override this value.
        setInnerTopPadding(!TextUtils.isEmpty(openTimings));
        String deliveryClosingInfo = restaurant.getDeliveryClosingInfo();
        setTextOrHide(deliveryClosingText,deliveryClosingInfo);
        String deliveryEstimationInfo = restaurant.getDeliveryEstimationInfo();
        setTextOrHide(deliveryEstimationText,deliveryEstimationInfo);
        String treats = restaurant.getTreatsText();
        setTextOrHide(treatsText,treats);
        String loyalty = restaurant.getLoyaltyText();
        setTextOrHide(loyaltyText,loyalty);
        String payment = restaurant.getPaymentText();
        setTextOrHide(paymentText,payment);
        String lifetimeOrders = restaurant.getLifetimeOrders();
        setTextOrHide(lifetimeOrdersText,lifetimeOrders);
        String deliveredByZomato = restaurant.getDeliveredByZomato();
        // The whole container is hidden, not just the text, so the entire delivered-by row
        // disappears.
        if (TextUtils.isEmpty(deliveredByZomato)) {
            deliveredByZomatoContainer.setVisibility(View.GONE);
        } else {
            deliveredByZomatoContainer.setVisibility(View.VISIBLE);
            deliveredByZomatoText.setText(deliveredByZomato);
        }
        String highlightedDishes = restaurant.getHighlightedDishes();
        if (TextUtils.isEmpty(highlightedDishes)) {
            highlightedDishesText.setVisibility(View.GONE);
        } else {
            highlightedDishesText.setVisibility(View.VISIBLE);
            // The serves string, " - " and the dishes are joined and then parsed as HTML, so any
            // markup in the dish text is rendered rather than shown literally.
            highlightedDishesText.setText(Html.fromHtml(ResourceUtils.getString(R.string.serves) + " - " + highlightedDishes));
        }
        // The dashed separator shows when any one of these seven texts is present; cuisine, cost,
        // delivery time, cft, loyalty and opening timings do not affect it.
        if (TextUtils.isEmpty(lifetimeOrders) && TextUtils.isEmpty(deliveredByZomato) && TextUtils.isEmpty(payment) && TextUtils.isEmpty(treats) && TextUtils.isEmpty(deliveryEstimationInfo) && TextUtils.isEmpty(highlightedDishes) && TextUtils.isEmpty(deliveryClosingInfo)) {
            dashedSeparator.setVisibility(View.GONE);
        } else {
            dashedSeparator.setVisibility(View.VISIBLE);
        }
        // Delivering restaurants get the image, the tags and full alpha. Others are dimmed to half
        // alpha, except the opening timings, and have the image and both tags hidden.
        if (restaurant.isRestaurantDelivering()) {
            restaurantImage.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(restaurant.getBrandLogo())) {
                // The brand logo, when present, replaces the restaurant image.
                ZImageLoader.load(restaurantImage, null, restaurant.getBrandLogo());
            }
            else{
                ZImageLoader.load(restaurantImage, null, restaurant.getImageUrl());
            }
            // The title becomes the image's transition name; onCardClicked passes this same image
            // view on inside ImageProperties.
            ViewCompat.setTransitionName(restaurantImage, restaurant.getTitle());
            discount = restaurant.getDiscount();
            discountString = restaurant.getDiscountString();
            setTextOrHide(discountTag,discount);
            if (restaurant.isZomatoExclusive()) {
                zomatoExclusiveTag.setVisibility(View.VISIBLE);
                ZImageLoader.load(zomatoExclusiveTag, null, "drawable://" + R.drawable.restaurant_tag_zomato_exclusive);
            } else {
                zomatoExclusiveTag.setVisibility(View.GONE);
            }
            // Shift the image horizontally
            if (zomatoExclusiveTag.getVisibility() != View.VISIBLE && discountTag.getVisibility() != View.VISIBLE) {
                // Reads the visibilities just set above. With neither tag shown, the image and the
                // container below it get a zero left margin and the card gets the full
                // sidePadding. The casts require a FrameLayout parent for the image and a
                // LinearLayout parent for the container.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) restaurantImage.getLayoutParams();
                params.setMargins(0, params.topMargin, params.rightMargin, params.bottomMargin);
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) belowImageContainer.getLayoutParams();
                params2.setMargins(0, params2.topMargin, params2.rightMargin, params2.bottomMargin);
                mainLayout.setPadding(sidePadding, mainLayout.getPaddingTop(), sidePadding, mainLayout.getPaddingBottom());
            } else {
                // With a tag shown, both views move right by exclusiveTagMargin while the card's
                // left padding drops by the same amount, keeping their left edge at sidePadding.
                // For example, 16 px padding and a 27 px margin give padding -11 and an edge still
                // at 16.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) restaurantImage.getLayoutParams();
                params.setMargins(exclusiveTagMargin, params.topMargin, params.rightMargin, params.bottomMargin);
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) belowImageContainer.getLayoutParams();
                params2.setMargins(exclusiveTagMargin, params2.topMargin, params2.rightMargin, params2.bottomMargin);
                mainLayout.setPadding(sidePadding - exclusiveTagMargin, mainLayout.getPaddingTop(), sidePadding, mainLayout.getPaddingBottom());
            }
            // Restores full alpha that an earlier bind of a non-delivering restaurant may have
            // lowered on these same views.
            ViewUtilsKt.setChildrenAlpha((ViewGroup) mainLayout, 1.0f);
        } else {
            // openTimingsText is excluded, so it keeps its alpha on the dimmed card.
            ViewUtilsKt.setChildrenAlphaExcept((ViewGroup) mainLayout, 0.5f, openTimingsText);
            restaurantImage.setVisibility(View.GONE);
            discountTag.setVisibility(View.GONE);
            zomatoExclusiveTag.setVisibility(View.GONE);
            // Only the container's left margin is reset; the image is hidden here, so its margin
            // is left unchanged.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) belowImageContainer.getLayoutParams();
            params.setMargins(0, params.topMargin, params.rightMargin, params.bottomMargin);
            mainLayout.setPadding(sidePadding, mainLayout.getPaddingTop(), sidePadding, mainLayout.getPaddingBottom());
        }
        // The lambda captures this restaurant, and each bind replaces it, so a tap always acts on
        // the latest bound data.
        mainLayout.setOnClickListener(view -> onCardClicked(restaurant,view));
        adText.setVisibility(restaurant.isBoostedAd() ? View.VISIBLE : View.GONE);

        if(TextUtils.isEmpty(restaurant.getPiggyImage())) {
            piggyImage.setVisibility(View.GONE);
        } else {
            piggyImage.setVisibility(View.VISIBLE);
            ZImageLoader.load(piggyImage,null,restaurant.getPiggyImage());
        }

        if(TextUtils.isEmpty(restaurant.getPiggyTopRowText())) {
            piggyTopRowContainer.setVisibility(View.GONE);
        } else {

            // The top-row image margins are zeroed when neither tag is shown; when a tag is shown,
            // they are not set here and keep their previous value.
            if (zomatoExclusiveTag.getVisibility() == View.GONE && discountTag.getVisibility() == View.GONE) {
                ((ViewGroup.MarginLayoutParams) piggyTopRowImage.getLayoutParams()).setMargins(0, 0, 0, 0);
                piggyTopRowImage.requestLayout();
            }

            // Overrides the inner top padding that setInnerTopPadding chose earlier in this bind.
            innerLayout.setPadding(innerLayout.getPaddingStart(), ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_6), innerLayout.getPaddingEnd(), innerLayout.getPaddingBottom());
            piggyTopRowContainer.setVisibility(View.VISIBLE);
            piggyTopRowText.setText(MarkdownFormatter.format(restaurant.getPiggyTopRowText()));

            // Without a color string, the text keeps its current color.
            if(!TextUtils.isEmpty(restaurant.getPiggyTopRowTextColor())) {
                piggyTopRowText.setTextColor(TextSpanUtils.parseColorOrZero(restaurant.getPiggyTopRowTextColor()));
            }

            ZImageLoader.load(piggyTopRowImage,null,restaurant.getPiggyTopRowImage());
        }

    }

    /**
     * Logs an ad click for boosted entries, then opens the restaurant and reports the click, both
     * at the current adapter position.
     */
    private void onCardClicked(RestaurantHomeVHData restaurant,View view) {
        if (actionListener != null) {
            if (restaurant.isBoostedAd()) {
                trackAdClick(restaurant.getAdsMetaData());
            }
            // Top-level entry for a restaurant chain, only built when it has outlets
            RestaurantHomeVHData chainEntryItem = null;
            ArrayList<RestaurantHomeVHData> chainOutlets = restaurant.getChainOutlets();
            if (!ListUtils.isEmpty(chainOutlets)) {
                // Only the title, image URL, cuisines and outlets are copied; every other field of
                // the entry stays as the no-argument constructor leaves it.
                chainEntryItem = new RestaurantHomeVHData();
                chainEntryItem.setTitle(restaurant.getTitle());
                chainEntryItem.setImageUrl(restaurant.getImageUrl());
                chainEntryItem.setCuisines(restaurant.getCuisines());
                chainEntryItem.setOutlets(restaurant.getOutlets());
            }
            // The query falls back to the search title only when the query parameter is null, not
            // when it is empty. The source is always an empty string, and ImageProperties carries
            // the image URL even when the card shows the brand logo.
            actionListener.openRestaurant(
                    getAdapterPosition(),
                    restaurant.getResId(),
                    ((restaurant.getQueryParam() == null) ? restaurant.getSearchTitle() : restaurant.getQueryParam()),
                    restaurant.getPreAddress(),
                    restaurant.getVendorID(),
                    chainOutlets,
                    chainEntryItem,
                    restaurant.getTrackingData(),
                    restaurant.getSearchTitle(),
                    new ImageProperties(restaurant.getImageUrl(),restaurantImage),
                    restaurant.isPickUp(),
                    "");
            actionListener.onRestaurantClicked(getAdapterPosition(), restaurant);
        }
    }

    /**
     * Non-empty text makes the view visible and sets its text; null or empty text hides it with
     * GONE. Views that are neither TextView nor ZTextButton only have their visibility changed.
     */
    protected void setTextOrHide(View view, String text) {
        if(!TextUtils.isEmpty(text)) {
            view.setVisibility(View.VISIBLE);
            if(view instanceof TextView) {
                ((TextView)view).setText(text);
            }
            else if(view instanceof ZTextButton) {
                ((ZTextButton)view).setText(text);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void trackAdImpression(Map<String, String> metaData) {
        // The metadata map goes to OrderAnalytics as received; the click tracker below does the
        // same.
        OrderAnalytics.trackJadImpression(metaData);
    }

    private void trackAdClick(Map<String, String> metaData) {
        OrderAnalytics.trackJadClick(metaData);
    }

    public void setTopSeparatorVisible(boolean visible) {
        // Driven from outside binding; bindRestaurant never touches the top separator.
        topSeparator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void copyInnerBackground() {
        // Gives the view found by main_layout the inner layout's current background drawable.
        backgroundLayout.setBackground(innerLayout.getBackground());
    }

    private void setInnerTopPadding(boolean propagateTopPadding) {
        // True removes the inner top padding and false sets it to nitro_side_padding; start, end
        // and bottom padding are kept.
        if (propagateTopPadding) {
            innerLayout.setPadding(innerLayout.getPaddingStart(), 0, innerLayout.getPaddingEnd(), innerLayout.getPaddingBottom());
        } else {
            innerLayout.setPadding(innerLayout.getPaddingStart(), ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding), innerLayout.getPaddingEnd(), innerLayout.getPaddingBottom());
        }
    }


    /**
     * Taps on a restaurant card: open the restaurant (with what the card knows of it, its chain's
     * outlets and the image to animate from), then report the click at that position.
     */
    public interface FoodCounterWithMenuItems {
        void openRestaurant(int position, int resId, String queryParam, int preAddress, int vendorId,
                            ArrayList<RestaurantHomeVHData> chainOutlets, RestaurantHomeVHData chainEntryItem,
                            com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.restaurant.TrackingData trackingData,
                            String searchTitle, ImageProperties imageProperties, boolean isPickUp, String source);

        /**
         * Called right after openRestaurant, with the same adapter position and the bound data.
         */
        void onRestaurantClicked(int position, RestaurantHomeVHData restaurant);
    }
}
