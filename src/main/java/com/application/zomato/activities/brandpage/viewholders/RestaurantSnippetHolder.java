/*
 * Renders one restaurant of a brand as a list row and wires its actions. bind reads the Restaurant
 * from a BrandRestaurantRow and fills in the name, locality, address, open status, timings,
 * distance, a map thumbnail and an order button, changing visibility for missing parts. Tapping
 * the row opens the restaurant screen and then tells the listener. Tapping the map launches
 * directions. Tapping the order button opens the ordering menu through OrderSDK and logs an
 * analytics event.
 */
package com.application.zomato.activities.brandpage.viewholders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.activities.brandpage.interfaces.listener.BrandRestaurantListener;
import com.application.zomato.activities.brandpage.data.row.BrandRestaurantRow;
import com.application.zomato.app.AppHelper;
import com.application.zomato.data.Restaurant;
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity;
import com.application.zomato.restaurant.RestaurantNavigator;
import com.application.zomato.tracking2.AnalyticsTracker;
import com.library.zomato.ordering.common.OrderSDK;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.helpers.DebouncedClickListener;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.zimageloader.ZImageLoader;

public class RestaurantSnippetHolder extends RecyclerView.ViewHolder {
    private TextView addressText, secondaryAddressText, openCloseText, openingHoursText, nameText, distanceText;
    private RoundedImageView mapImage;
    private LinearLayout mapContainer;
    private ZButton orderButton;
    private Context context;
    private View rootView;
    private String[] forwardArrowIcon = new String[]{ResourceUtils.getString(R.string.iconfont_forward_arrow_round)};
    private BrandRestaurantListener listener;
    private String sourceName;

    /**
     * The context is kept for starting activities and the ordering menu; brandName is stored as
     * sourceName.
     */
    public RestaurantSnippetHolder(Context context, View itemView, BrandRestaurantListener listener, String brandName) {
        super(itemView);
        this.rootView = itemView;
        addressText = itemView.findViewById(R.id.brand_address);
        nameText = itemView.findViewById(R.id.restaurant_name);
        secondaryAddressText = itemView.findViewById(R.id.brand_address_secondary);
        openCloseText = itemView.findViewById(R.id.open_close_string);
        openingHoursText = itemView.findViewById(R.id.opening_hours_string);
        mapContainer = itemView.findViewById(R.id.map_container);
        mapImage = itemView.findViewById(R.id.address_map_image);
        distanceText = itemView.findViewById(R.id.friendly_distance);
        orderButton = itemView.findViewById(R.id.order_button);
        this.context = context;
        this.listener = listener;
        sourceName = brandName;
    }

    /**
     * The restaurant is passed to TabbedRestaurantActivity as a Bundle under the Init extra. The
     * Bundle holds the id, a stripped-down serializable copy and flags that mark the brand page as
     * the source. The context must be able to start activities.
     */
    private void openRestaurant(Restaurant restaurant, int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt("res_id", restaurant.getId());
        bundle.putSerializable("Restaurant", restaurant.createStrippedDownRestaurantObject());
        bundle.putBoolean("is_ad", false);
        bundle.putBoolean("from_search", false);
        bundle.putBoolean("from_brand_page", true);
        bundle.putBoolean("HideOrderForRed", restaurant.isHideOrderForRed());
        bundle.putString("trigger_identifier", "brand_page");
        bundle.putString("event_type", "button_tap");
        Intent tabbedIntent = new Intent(context, TabbedRestaurantActivity.class);
        tabbedIntent.putExtra("Init", bundle);
        context.startActivity(tabbedIntent);
    }

    public void bind(int position, BrandRestaurantRow row) {
        Restaurant restaurant = row.getRestaurant();
        // The click handler captures this bind's restaurant and position. It is replaced on every
        // bind, so a recycled holder opens the row it currently shows.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen is launched before the listener is told; a null listener only skips
                // the callback.
                openRestaurant(restaurant, position);
                if (listener != null) {
                    listener.onRestaurantClicked(restaurant, position);
                }
            }
        });
        nameText.setText(restaurant.getName());
        addressText.setText(restaurant.getLocalityVerbose());
        secondaryAddressText.setText(restaurant.getAddress());
        // The colour comes from a named colour token in the timing data; getTimingUI must be
        // non-null for every bound restaurant, since it is dereferenced here.
        openCloseText.setTextColor(ResourceUtils.getNamedColor(restaurant.getTimingUI().getOpenTitleColorText()));
        openCloseText.setText(restaurant.getTimingUI().getOpenTitle());
        String openingHours = restaurant.getTimingUI().getTimingDescription();
        // The timing description and its separator are always shown or hidden together.
        if (!TextUtils.isEmpty(openingHours)) {
            openingHoursText.setText(openingHours);
            openingHoursText.setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.timing_separator).setVisibility(View.VISIBLE);
        }
        else {
            openingHoursText.setVisibility(View.GONE);
            itemView.findViewById(R.id.timing_separator).setVisibility(View.GONE);
        }

        // Distance shows when the row asks for it or a friendly distance exists; INVISIBLE keeps
        // its space. Example: shouldShowDistance true with an empty distance shows an empty text
        // view.
        if (row.getShouldShowDistance() || !TextUtils.isEmpty(restaurant.getDistance_friendly())) {
            distanceText.setText(restaurant.getDistance_friendly());
            distanceText.setVisibility(View.VISIBLE);
        }
        else
            distanceText.setVisibility(View.INVISIBLE);

        // This step runs after the distance step and can override it. With no location or map URL,
        // both the map and the distance become INVISIBLE, even if distance was just shown.
        if (restaurant.getLocation() != null && !TextUtils.isEmpty(restaurant.getLocation().getMapImageUrlWithoutSize())){
            int h = ResourceUtils.getDimensionPixelSize(R.dimen.order_item_rest_image_height);
            // The size-less map URL gets a square size, with width and height both set to the
            // restaurant image height in pixels.
            final String mapURL = TextSpanUtils.appendImageSize(restaurant.getLocation().getMapImageUrlWithoutSize(), h, h);
            ZImageLoader.load(mapImage, null, mapURL);
            mapContainer.setVisibility(View.VISIBLE);
            mapContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMapDirections(restaurant);
                }
            });
        } else {
            mapContainer.setVisibility(View.INVISIBLE);
            distanceText.setVisibility(View.INVISIBLE);
        }

        // The bottom separator is shown only for rows marked expanded.
        if (row.isExpanded()) {
            itemView.findViewById(R.id.bottom_separator).setVisibility(View.VISIBLE);
        }
        else
            itemView.findViewById(R.id.bottom_separator).setVisibility(View.GONE);
        if (canOrder(row.getRestaurant())) {
            boolean isOpen = row.getRestaurant().isDeliveringNow();
            orderButton.setText(getOrderButtonText(isOpen));
            // An open restaurant gets the order-now text and a triangle suffix icon. A closed one
            // gets the closed-for-ordering text and an empty icon string, which clears any icon
            // left on a recycled holder.
            if (isOpen) {
                orderButton.setSuffixIcon(orderButton, ResourceUtils.getString(R.string.icon_font_right_triangle));
            }
            else
                orderButton.setSuffixIcon(orderButton, "");

            orderButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // The menu is opened first, then the tap is logged with the restaurant id.
                    orderOnline(row.getRestaurant());
                    AnalyticsTracker.trackBrandPageOrderNowClick(row.getRestaurant().getId());
                }
            });
            orderButton.setVisibility(View.VISIBLE);
        }
        else
            orderButton.setVisibility(View.GONE);
    }

    /**
     * The menu is opened by getResId, with vendor and subzone ids and a fixed source label in the
     * extras.
     */
    private void orderOnline(Restaurant restaurant) {
        Bundle extras = new Bundle();
        extras.putString("Source", "SearchResultSnippet");
        extras.putInt("res_id", restaurant.getResId());
        extras.putInt("vendor_id", restaurant.getVendorId());
        extras.putInt("subzone_id", restaurant.getSubzoneId());
        OrderSDK.openMenu(restaurant.getResId(), context, extras, null, "Consumer_Brands");
    }

    private boolean canOrder (Restaurant restaurant) {
        // The restaurant must be non-null, allow the order action and have online delivery, and
        // online ordering must be enabled app-wide. If any check fails, the button is hidden.
        return restaurant != null && (restaurant.shouldShowOrder() && restaurant.isHasOnlineDelivery()) && AppHelper.isOnlineOrderingEnabled();
    }

    private String getOrderButtonText(boolean isOpen) {
        if (isOpen) return ResourceUtils.getString(R.string.order_now_value);
        else return ResourceUtils.getString(R.string.closed_for_ordering);
    }

    private void openMapDirections(Restaurant restaurant) {
        if (restaurant != null) {
            new RestaurantNavigator(context, restaurant).launchMapActivity();
        } else {
            new RestaurantNavigator(context, restaurant).launchMapActivity();
        }
    }
}
