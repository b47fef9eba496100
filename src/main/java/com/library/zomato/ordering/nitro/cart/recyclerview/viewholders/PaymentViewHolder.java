/*
 * Binds one cart row describing the payment method, choosing one of three layouts from
 * PaymentItemRvData: an add-payment prompt, a selected method with an optional subtitle and
 * description, or a restaurant that takes only cash on delivery. Each branch sets the visibility
 * of every optional view it touches. A RecyclerView reuses holders, so a view left visible from an
 * earlier row would otherwise show stale content. The click listener passed in is attached to the
 * whole row, removed in the cash-only branch and attached again by the other two branches.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.nitro.cart.cartBase.CartAdapter;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PaymentItemRvData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.zimageloader.ZImageLoader;

public class PaymentViewHolder extends RecyclerView.ViewHolder {
    private NitroTextView titleText;
    private ImageView iconImage;
    private ZTextButton actionButton;
    private NitroTextView areaText;
    public NitroTextView errorText;
    public NitroTextView descriptionText;
    public NitroTextView subDescriptionText;
    public View rootView;

    RelativeLayout imageContainer;
    View.OnClickListener listener;

    /**
     * Looks up every child view once. The listener may be null, and in that case the row starts
     * with no click handler of its own.
     */
    public PaymentViewHolder(View itemView, View.OnClickListener listener) {
        super(itemView);
        rootView = itemView;
        titleText = (NitroTextView) itemView.findViewById(R.id.text_view_delivery_title);
        iconImage = (ImageView) itemView.findViewById(R.id.image);
        actionButton = (ZTextButton) itemView.findViewById(R.id.text_button_right_action);
        areaText = (NitroTextView) itemView.findViewById(R.id.text_view_delivery_area);
        errorText = (NitroTextView) itemView.findViewById(R.id.error_text);
        descriptionText = (NitroTextView) itemView.findViewById(R.id.description_text);
        subDescriptionText = (NitroTextView) itemView.findViewById(R.id.sub_description_text);
        imageContainer = itemView.findViewById(R.id.image_container);
        this.listener = listener;

        if (listener != null) {
            rootView.setOnClickListener(listener);
        }
    }

    /**
     * Exactly one branch runs. isAddPayment is checked first, so data flagged as both add-payment
     * and cash-only renders as the add-payment prompt. The title always comes from the
     * payments_payment_methods string and the area line from getTitle().
     */
    public void bind(PaymentItemRvData d) {
        if (d.isAddPayment()) {
            titleText.setText(ResourceUtils.getString(R.string.payments_payment_methods));
            areaText.setText(d.getTitle());
            areaText.setTextColorType(4);
            if (!TextUtils.isEmpty(d.getUrl())) {
                iconImage.setVisibility(View.VISIBLE);
                ZImageLoader.load(iconImage, null, d.getUrl());
            } else iconImage.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);
            subDescriptionText.setVisibility(View.GONE);

            // Replaces the image container's layout params with wrap-content params pinned to the
            // parent's top. The other two branches do not touch the container's params.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imageContainer.setLayoutParams(layoutParams);
            // add payment click flow
            if (listener != null) {
                // Re-attached on each bind because the cash-only branch clears the row listener on
                // this same holder.
                rootView.setOnClickListener(listener);
            }
        } else if (!d.isCodOnly()) {
            titleText.setText(ResourceUtils.getString(R.string.payments_payment_methods));
            areaText.setText(d.getTitle());
            if (!TextUtils.isEmpty(d.getUrl())) {
                iconImage.setVisibility(View.VISIBLE);
                ZImageLoader.load(iconImage, null, d.getUrl());
            } else {
                iconImage.setVisibility(View.GONE);
            }
            errorText.setVisibility(View.GONE);
            // Only this branch shows the right-side action button.
            actionButton.setVisibility(View.VISIBLE);

            // The subtitle feeds descriptionText and the description feeds subDescriptionText.
            // Each view is hidden when its string is null or empty.
            if (TextUtils.isEmpty(d.getSubtitle())) descriptionText.setVisibility(View.GONE);
            else {
                descriptionText.setVisibility(View.VISIBLE);
                descriptionText.setText(d.getSubtitle());
            }
            if (TextUtils.isEmpty(d.getDescription())) subDescriptionText.setVisibility(View.GONE);
            else {
                subDescriptionText.setVisibility(View.VISIBLE);
                subDescriptionText.setText(d.getDescription());
            }
            if (!TextUtils.isEmpty(d.getSubtitleColor())) {
                // A parsed value of 0 is treated as no colour and replaced with
                // CartAdapter.GREY_COLOR. So a colour string that parses to fully transparent
                // black, #00000000, also ends up grey.
                int color = TextSpanUtils.parseColorOrZero(d.getSubtitleColor());
                descriptionText.setTextColor(color == 0 ? TextSpanUtils.parseColorOrZero(CartAdapter.GREY_COLOR)
                        : color);
            }
            if (!TextUtils.isEmpty(d.getDescriptionColor())) {
                // Applies the same zero-means-grey rule as the subtitle colour, this time to the
                // description line.
                int color = TextSpanUtils.parseColorOrZero(d.getDescriptionColor());
                subDescriptionText.setTextColor(color == 0 ? TextSpanUtils.parseColorOrZero(CartAdapter.GREY_COLOR)
                        : color);
            }
            if (listener != null) {
                rootView.setOnClickListener(listener);
            }
        } else {
            // cod only
            titleText.setText(ResourceUtils.getString(R.string.payments_payment_methods));
            areaText.setText(d.getTitle());
            if (!TextUtils.isEmpty(d.getUrl())) {
                iconImage.setVisibility(View.VISIBLE);
                ZImageLoader.load(iconImage, null, d.getUrl());
            } else {
                iconImage.setVisibility(View.GONE);
            }
            errorText.setVisibility(View.GONE);
            // In the cod-only branch descriptionText is hidden, so it cannot show content
            // from an earlier binding of this holder.
            descriptionText.setVisibility(View.GONE);
            // The description line is reused for a fixed notice that online payment is not
            // allowed. It is drawn with colour type 3 instead of any colour from the data.
            subDescriptionText.setVisibility(View.VISIBLE);
            subDescriptionText.setTextColorType(3);
            subDescriptionText.setText(R.string.payment_restaurant_online_payment_not_allowed);
            actionButton.setVisibility(View.GONE);
            // Clearing the listener makes the cash-only row inert. The other branches restore it
            // on the next bind of this holder.
            rootView.setOnClickListener(null);
        }
    }
}
