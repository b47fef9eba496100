/*
 * Binds a pickup-details card from PickupDetailsRVData: a title, a body, an optional pickup time,
 * an optional distance, an optional direction button, and optional background and text colours.
 * Each optional row is shown only when its text is non-empty and hidden otherwise, so a reused
 * holder does not carry over a previous row's value. The listener from the constructor goes only
 * to the direction button; the rest of the card gets no click handler here.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PickupDetailsRVData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.ui.android.utils.ViewUtils;

public class PickupDetailsViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public NitroTextView titleText, bodyText, pickupTimeText, distanceText, errorText;

    public View timeContainer, distanceContainer, directionContainer;

    public ZTextButton directionButton;

    View.OnClickListener listener;
    View backgroundFrame;

    IconFont distanceIcon, timeIcon;
    NitroZSeparator separator;

    /**
     * The direction button receives the listener even when it is null, which leaves the button
     * without a handler.
     */
    public PickupDetailsViewHolder(View itemView, View.OnClickListener listener) {
        super(itemView);
        this.rootView = itemView;
        titleText = itemView.findViewById(R.id.title);
        bodyText = rootView.findViewById(R.id.body);
        pickupTimeText = rootView.findViewById(R.id.pickup_time);
        distanceText = rootView.findViewById(R.id.pickup_distance);
        directionButton = rootView.findViewById(R.id.text_button_right_action);
        errorText = rootView.findViewById(R.id.error_text);
        distanceContainer = rootView.findViewById(R.id.pickup_distance_container);
        timeContainer = rootView.findViewById(R.id.pickup_time_container);
        directionContainer = rootView.findViewById(R.id.get_direction_container);
        backgroundFrame = rootView.findViewById(R.id.background_frame);
        distanceIcon = rootView.findViewById(R.id.pickup_distance_icon_font);
        timeIcon = rootView.findViewById(R.id.pickup_time_icon_font);
        separator = rootView.findViewById(R.id.separator);
        this.listener = listener;
        directionButton.setOnClickListener(listener);
    }

    public void bind(PickupDetailsRVData data) {
        titleText.setText(data.getTitle());

        bodyText.setText(data.getBodyText());

        if (TextUtils.isEmpty(data.getPickupTime())) {
            timeContainer.setVisibility(View.GONE);
        } else {
            timeContainer.setVisibility(View.VISIBLE);
            pickupTimeText.setText(data.getPickupTime());
        }

        if (TextUtils.isEmpty(data.getDistanceText())) {
            distanceContainer.setVisibility(View.GONE);
        } else {
            distanceContainer.setVisibility(View.VISIBLE);
            distanceText.setText(data.getDistanceText());
        }

        // The button is made visible inside its container but is never hidden on its own. Hiding
        // directionContainer is what removes it when there is no direction text.
        if (TextUtils.isEmpty(data.getPickupDirectionText())) {
            directionContainer.setVisibility(View.GONE);
        } else {
            directionContainer.setVisibility(View.VISIBLE);
            directionButton.setVisibility(View.VISIBLE);
            directionButton.setText(data.getPickupDirectionText());
        }

        // Replaces the background with a rounded drawable built from the parsed colour and the
        // nitro_vertical_padding_6 pixel offset. With no colour string, the frame keeps its
        // current background.
        if(!TextUtils.isEmpty(data.getBackgroundColor())) {
            backgroundFrame.setBackground(ViewUtils.createRoundedDrawable(TextSpanUtils.parseColorOrZero(data.getBackgroundColor()), ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_6)));
        }

        // One non-empty title colour recolours the title, both icons and the separator, each
        // through parseColorOrDefault with z_text_color as the default. The separator uses
        // getSeparatorColor(), but it is only recoloured inside this title-colour check, so a
        // separator colour given without a title colour is not applied.
        if(!TextUtils.isEmpty(data.getTitleColor())) {
            titleText.setTextColor(TextSpanUtils.parseColorOrDefault(data.getTitleColor(), ResourceUtils.getColor(R.color.z_text_color)));
            distanceIcon.setTextColor(TextSpanUtils.parseColorOrDefault(data.getTitleColor(), ResourceUtils.getColor(R.color.z_text_color)));
            timeIcon.setTextColor(TextSpanUtils.parseColorOrDefault(data.getTitleColor(), ResourceUtils.getColor(R.color.z_text_color)));
            separator.setSeparatorColor(TextSpanUtils.parseColorOrDefault(data.getSeparatorColor(), ResourceUtils.getColor(R.color.z_text_color)));
        }
    }
}
