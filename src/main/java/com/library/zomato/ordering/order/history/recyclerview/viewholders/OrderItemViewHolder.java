/*
 * Fills one order history row from an OrderItemCardData, choosing from the item's order type which
 * key and value rows, status text, rating, spinner and action button show, and what the button
 * does. Type 1 offers a repeat-order button, type 2 a live status with a ripple and a view-summary
 * button, and type 3 a checkout label with no click action. View references are found once in
 * bindViews and reused on every bind. Button taps go to the ItemActionListener that the adapter
 * sets after each bind. A repeat tap also marks the item so its next bind shows the footer
 * spinner.
 */
package com.library.zomato.ordering.order.history.recyclerview.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.customViews.ripplePulse.RippleBackground;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.android.rating.InterstitialRatingBlock;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.atom.ZIconSupportTextView;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.zimageloader.ZImageLoader;

import java.util.Locale;

public class OrderItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Repeat taps are ignored while this is null, but view-summary taps call it without a check.
     */
    private ItemActionListener actionListener;
    private ZProgressView progressBar;
    private ZTextView restaurantName;
    private ZTextView restaurantAddress;
    private ZTextView deliveredRatedText;
    private ZTextView key0Label;
    private ZTextView key1Label;
    private ZTextView key2Label;
    private ZTextView key3Label;
    private ZTextView value0Text;
    private ZTextView value1Text;
    private ZTextView value2Text;
    private ZTextView value3Text;
    private InterstitialRatingBlock ratingBlock;
    private ImageView thumbImage;
    private LinearLayout value0Layout;
    private RippleBackground rippleBackground;
    private View dotView;


    /**
     * A one-element array passed with repeatButtonLabel to setIconText when the type 1 button is
     * drawn; it is read once, when the holder is created.
     */
    private String[] repeatIconFont = {ResourceUtils.getString(R.string.icon_font_repeat)};
    /**
     * The two-argument constructor sets this, but every bindData overwrites it with the bound
     * item's type.
     */
    private int orderType;

    public ZIconSupportTextView actionButton;


    public OrderItemViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    public OrderItemViewHolder(View itemView, int orderType) {
        super(itemView);
        bindViews(itemView);
        this.orderType = orderType;
    }

    /**
     * Each lookup runs once per holder, and later binds reuse the references. The casts assume the
     * inflated layout's ids match these view classes.
     */
    private void bindViews(View view) {
        restaurantName = (ZTextView) view.findViewById(R.id.restaurant_name);
        restaurantAddress = (ZTextView) view.findViewById(R.id.restaurant_address);
        thumbImage = (ImageView) view.findViewById(R.id.restaurant_thumb_image);
        deliveredRatedText = (ZTextView) view.findViewById(R.id.delivered_and_rated_text);
        ratingBlock = (InterstitialRatingBlock) view.findViewById(R.id.rating_tag);
        actionButton = (ZIconSupportTextView) view.findViewById(R.id.text_button);
        rippleBackground = (RippleBackground) view.findViewById(R.id.ripple_background);
        dotView = view.findViewById(R.id.dot);

        key0Label = (ZTextView) view.findViewById(R.id.key_0);
        key1Label = (ZTextView) view.findViewById(R.id.key_1);
        key2Label = (ZTextView) view.findViewById(R.id.key_2);
        key3Label = (ZTextView) view.findViewById(R.id.key_3);

        value0Layout = (LinearLayout) view.findViewById(R.id.value_0_layout);
        value0Text = (ZTextView) view.findViewById(R.id.value_0);
        value1Text = (ZTextView) view.findViewById(R.id.value_1);
        value2Text = (ZTextView) view.findViewById(R.id.value_2);
        value3Text = (ZTextView) view.findViewById(R.id.value_3);
        progressBar = (ZProgressView) view.findViewById(R.id.ordering_item_bottom_progress_bar);
    }

    /**
     * Types 1 and 2 make visible again the views that they show and another type hid; type 3
     * does not, so a holder recycled for it can keep hidden labels from an earlier type.
     */
    public void bindData(final OrderItemCardData data) {

        // Name, address and image are set for every item, including order types the switch does
        // not handle.
        restaurantName.setText(data.getRestaurantName());
        restaurantAddress.setText(data.getAddress());
        ZImageLoader.load(thumbImage, null, data.getImageUrl());

        orderType = data.getOrderType();

        switch (orderType) {
            case 1:
                key0Label.setVisibility(View.GONE);
                value0Layout.setVisibility(View.GONE);

                key1Label.setVisibility(View.VISIBLE);
                value1Text.setVisibility(View.VISIBLE);
                key2Label.setVisibility(View.VISIBLE);
                value2Text.setVisibility(View.VISIBLE);
                key3Label.setVisibility(View.VISIBLE);
                value3Text.setVisibility(View.VISIBLE);
                key1Label.setText(ResourceUtils.getString(R.string.items_label).toUpperCase(Locale.getDefault()));
                key2Label.setText(ResourceUtils.getString(R.string.ordered_on).toUpperCase(Locale.getDefault()));
                key3Label.setText(ResourceUtils.getString(R.string.total).toUpperCase(Locale.getDefault()));

                value1Text.setText(data.getItems());
                value2Text.setText(data.getOrderedOnDetails());
                value3Text.setText(data.getTotalCostText());
                // The button is red and clickable only when the item allows reorder and the
                // restaurant is delivering now. Otherwise it turns grey and its listener is
                // removed, so a recycled holder keeps no earlier item's action.
                if(data.isShowReorderButton() && data.isRestaurantDeliveringNow()) {
                    actionButton.setTextColor(ResourceUtils.getColor(R.color.sushi_red_500));
                    actionButton.setOnClickListener(v -> onRepeatClicked(data, v));


                } else {
                    actionButton.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_600));
                    actionButton.setOnClickListener(null);
                }
                actionButton.setIconText(repeatButtonLabel(), repeatIconFont, null, null);
                // The spinner check just below overrides this, so only one of the spinner and the
                // button is shown, chosen by showFooterProgress.
                actionButton.setVisibility(View.VISIBLE);

                if (data.showFooterProgress) {
                    progressBar.setVisibility(View.VISIBLE);
                    actionButton.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                }
                // Null or empty status text hides the line. The literal comparison ignores case,
                // so "payment incomplete" in any casing is drawn red and any other text grey.
                if (!TextUtils.isEmpty(data.getOrderStatusText())) {
                    deliveredRatedText.setVisibility(View.VISIBLE);
                    deliveredRatedText.setText(data.getOrderStatusText());

                    if (data.getOrderStatusText().equalsIgnoreCase("Payment Incomplete")) {
                        deliveredRatedText.setTextColor(ResourceUtils.getColor(R.color.sushi_red_500));
                    } else {
                        deliveredRatedText.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_600));
                    }

                } else {
                    deliveredRatedText.setVisibility(View.GONE);
                }

                // Only a positive rating shows the rating block; zero or a negative value hides
                // it.
                if (data.getOrderRating() > 0) {
                    ratingBlock.setVisibility(View.VISIBLE);
                    ratingBlock.setRating(data.getOrderRating());
                    deliveredRatedText.setText(data.getOrderStatusText());
                } else {
                    ratingBlock.setVisibility(View.GONE);
                }
                break;

            case 2:
                key0Label.setVisibility(View.VISIBLE);
                key0Label.setText(ResourceUtils.getString(R.string.order_status_2));

                value0Layout.setVisibility(View.VISIBLE);

                rippleBackground.startRippleAnimation();

                // The dot becomes an oval with a white fill and a blue border padding_tiny wide,
                // sized from the big restaurant image height.
                int fillColorRes = ResourceUtils.getColor(R.color.color_white);
                float sizePx = ResourceUtils.getDimension(R.dimen.zimageview_restaurant_big_height);
                int borderSize = ResourceUtils.getDimensionPixelOffset(R.dimen.padding_tiny);
                int strokeColorRes = ResourceUtils.getColor(R.color.z_color_blue);

                dotView.setBackground(ViewUtils.createOvalDrawable(
                        fillColorRes,
                        sizePx,
                        borderSize,
                        strokeColorRes
                ));

                value0Text.setText(data.getOrderStatusText());

                // An empty delivery time hides both the label and the value, so the card shows
                // only the status row.
                if(TextUtils.isEmpty(data.getDeliveryTimeText())){
                    key1Label.setVisibility(View.GONE);
                    value1Text.setVisibility(View.GONE);

                } else {
                    key1Label.setVisibility(View.VISIBLE);
                    value1Text.setVisibility(View.VISIBLE);
                    key1Label.setText(ResourceUtils.getString(R.string.delivery_time));
                    value1Text.setText(data.getDeliveryTimeText());
                }

                // Rows 2 and 3, the status line and the rating are hidden, so a holder recycled
                // from a type 1 item does not keep showing them.
                key2Label.setVisibility(View.GONE);
                value2Text.setVisibility(View.GONE);
                key3Label.setVisibility(View.GONE);
                value3Text.setVisibility(View.GONE);
                deliveredRatedText.setVisibility(View.GONE);
                ratingBlock.setVisibility(View.GONE);

                actionButton.setVisibility(View.VISIBLE);
                actionButton.setTextColor(ResourceUtils.getColor(R.color.sushi_red_500));
                actionButton.setText(ResourceUtils.getString(R.string.ordersdk_view_order_summary));
                progressBar.setVisibility(View.GONE);

                // Set anew on every type 2 bind, so a tap reports this item's tabId.
                actionButton.setOnClickListener(v -> {
                    onViewSummaryClicked(data, v);
                });


                break;

            case 3:

                key0Label.setVisibility(View.GONE);
                value0Layout.setVisibility(View.GONE);

                // Unlike type 1, these labels are not uppercased, and rows 1 and 2 are not made
                // visible here.
                key1Label.setText(ResourceUtils.getString(R.string.items_label));
                value1Text.setText(data.getItems());

                key2Label.setText(ResourceUtils.getString(R.string.total));
                value2Text.setText(data.getTotalCostText());

                key3Label.setVisibility(View.GONE);
                value3Text.setVisibility(View.GONE);
                deliveredRatedText.setVisibility(View.GONE);
                ratingBlock.setVisibility(View.GONE);

                // The click listener from any earlier bind is cleared here.
                actionButton.setOnClickListener(null);
                actionButton.setText(ResourceUtils.getString(R.string.checkout));
                actionButton.setTextColor(ResourceUtils.getColor(R.color.sushi_red_500));
                // The button's visibility is not set here, so it stays as an earlier bind left it.
                // For example, it stays hidden after a type 1 bind that showed the spinner.
                progressBar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The listener runs first and the flag is set after it. The rebind the adapter requests runs
     * on a later layout pass, so it still sees showFooterProgress as true. getAdapterPosition
     * returns RecyclerView.NO_POSITION when the row is no longer in the adapter.
     */
    private void onRepeatClicked(OrderItemCardData data, View view) {
        if(actionListener != null) {
            actionListener.onRepeat(data.getTabId(), getAdapterPosition());
            data.showFooterProgress = true;
        }
    }

    /**
     * Needs setActionListener to have run first; the adapter calls it on every bind, right after
     * bindData.
     */
    private void onViewSummaryClicked(OrderItemCardData data, View view) {
        OrderItemViewHolder.this.actionListener.onViewSummary(data.getTabId(), getAdapterPosition());
    }

    /**
     * The label is the repeat_order string prefixed with a dollar sign and a space.
     */
    private String repeatButtonLabel() {
        return "$ " + ResourceUtils.getString(R.string.repeat_order);
    }

    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Both callbacks get the item's tabId and the holder's adapter position at tap time.
     */
    public interface ItemActionListener {

        void onRepeat(String tabId, int position);

        void onViewSummary(String tabId, int position);
    }

}
