/*
 * Binds one IconTextItem into a recycler row, showing or hiding each text view depending on
 * whether its field is empty. The constructor looks up the child views once and keeps two
 * listeners: the primary one goes on the whole row and on the right button, and the secondary one
 * goes on the footer button. bind sets the visibility of each view it handles on every call, so a
 * recycled row does not keep state from a previous item. setIconAndColor can override the left
 * icon after bind.
 */
package com.zomato.ui.android.nitro.iconitem;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class IconItemViewHolder extends RecyclerView.ViewHolder {
    public View view;
    private NitroTextView titleView;
    private IconFont iconView;
    private NitroTextView subtitleView;
    private NitroTextView descriptionView;
    private ZTextButton rightButton;
    private View addressContainer;
    private NitroTextView errorView;
    private ZTextButton footerButton;
    private View.OnClickListener clickListener;
    private View.OnClickListener secondaryClickListener;

    public IconItemViewHolder(View itemView, View.OnClickListener clickListener, View.OnClickListener secondaryClickListener) {
        super(itemView);

        this.view = itemView;
        titleView = (NitroTextView) view.findViewById(R.id.text_view_title);
        iconView = (IconFont) view.findViewById(R.id.icon_font_left);
        subtitleView = (NitroTextView) view.findViewById(R.id.text_view_text);
        descriptionView = (NitroTextView) view.findViewById(R.id.description_text);
        rightButton = (ZTextButton) view.findViewById(R.id.text_button_right_action);
        addressContainer = view.findViewById(R.id.container_address);
        errorView = (NitroTextView) view.findViewById(R.id.error_text);
        footerButton = (ZTextButton) view.findViewById(R.id.button);

        this.clickListener = clickListener;
        this.secondaryClickListener = secondaryClickListener;

        // With no primary listener, no click listener is set on the row here, and bind also hides
        // the right button.
        if (clickListener != null) {
            this.view.setOnClickListener(clickListener);
        }
    }

    public void bind(IconTextItem addressItem) {

        if (TextUtils.isEmpty(addressItem.getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(addressItem.getTitle());
        }

        if (TextUtils.isEmpty(addressItem.getSubtitle())) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(addressItem.getSubtitle());
        }

        if (TextUtils.isEmpty(addressItem.getDescription())) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(addressItem.getDescription());
        }

        // A checked item shows a green filled tick; an unchecked one hides the icon entirely,
        // which also undoes any earlier setIconAndColor call.
        if (addressItem.isChecked()) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setText(ResourceUtils.getString(R.string.iconfont_tick_in_circle_fill_thick));
            iconView.setTextColor(ResourceUtils.getColor(R.color.z_color_green));
        } else {
            iconView.setVisibility(View.GONE);
        }

        // The right button shares the row's listener, so a tap on either one reaches the same
        // handler.
        if (clickListener != null) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(clickListener);
        } else {
            rightButton.setVisibility(View.GONE);
        }

        // The item's footer text is shown in the error view.
        if (TextUtils.isEmpty(addressItem.getFooter())) {
            errorView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(addressItem.getFooter());
        }

        // The footer button needs both a label and a secondary listener; if either is missing, the
        // button is hidden.
        if (TextUtils.isEmpty(addressItem.getActionLabel()) || secondaryClickListener == null) {
            footerButton.setVisibility(View.GONE);
        } else {
            footerButton.setVisibility(View.VISIBLE);
            footerButton.setText(addressItem.getActionLabel());
            footerButton.setOnClickListener(secondaryClickListener);
        }
    }

    /**
     * Takes resource IDs, not resolved values: iconId is a string resource for the glyph and
     * colorId is a color resource. The next bind hides the icon again if the item is unchecked.
     */
    public void setIconAndColor(int iconId, int colorId) {
        iconView.setVisibility(View.VISIBLE);
        iconView.setText(ResourceUtils.getString(iconId));
        iconView.setTextColor(ResourceUtils.getColor(colorId));
    }
}
