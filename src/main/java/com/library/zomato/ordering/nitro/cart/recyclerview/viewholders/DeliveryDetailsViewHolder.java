/*
 * Renders the delivery-address row of the cart and switches its icon, background, message and
 * add-address button among three states. With an address, the row shows a green tick when the
 * restaurant delivers there, or a red cross with a no-delivery message when it does not; with no
 * address, it shows a yellow info icon, the subzone and an optional prompt button. bind drives
 * these states from DeliveryDetailsRvData, while bindAddressDetails and bindAddressCorrectness
 * form a second path that picks tick or cross from isAddressCorrect instead. Click listeners come
 * from the constructor, except the no-delivery button listener, which must be set through
 * setAddButtonListener before bind.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.DeliveryDetailsRvData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.textViews.ZTextView;

public class DeliveryDetailsViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set only through setAddButtonListener; bind attaches it to the add-address button only in
     * the no-delivery case, where it replaces the constructor's listener.
     */
    View.OnClickListener addButtonListener;
    /**
     * Icon-font glyph strings for the tick and cross states, read once for each holder and reused
     * by bind.
     */
    protected String tickIconText = ResourceUtils.getString(R.string.iconfont_tick_in_circle_fill_thick);
    protected String crossIconText = ResourceUtils.getString(R.string.iconfont_cross_in_circle_fill_thick);

    public View container;
    public NitroTextView titleView;
    public IconFont iconView;
    public NitroTextView addressView;
    public ZTextButton actionButton;
    public NitroTextView errorView;
    public ZTextButton addAddressButton;
    /**
     * When true, failing states tint the row background, red for no delivery and yellow for a
     * missing address; when false, bind paints the background white in those states.
     */
    public boolean highlightErrors;
    public View addressContainer;

    View.OnClickListener itemClickListener;
    View.OnClickListener addAddressClickListener;
    View separator;

    /**
     * Listeners are attached here once rather than on each bind, and a null listener is skipped,
     * so that view gets no click listener from this constructor.
     */
    public DeliveryDetailsViewHolder(final View container, View.OnClickListener itemClickListener, final View.OnClickListener addAddressListener, boolean highlightErrors) {
        super(container);
        this.container = container;
        titleView = container.findViewById(R.id.text_view_delivery_title);
        iconView = container.findViewById(R.id.icon_font_left);
        addressView = container.findViewById(R.id.text_view_delivery_area);
        actionButton = container.findViewById(R.id.text_button_right_action);
        errorView = container.findViewById(R.id.error_text);
        addAddressButton = container.findViewById(R.id.add_address_button);
        this.highlightErrors = highlightErrors;
        addressContainer = container.findViewById(R.id.container_address);
        separator = container.findViewById(R.id.separator);
        this.itemClickListener = itemClickListener;
        this.addAddressClickListener = addAddressListener;

        if (itemClickListener != null) {
            this.container.setOnClickListener(itemClickListener);
        }

        if (addAddressListener != null) {
            addAddressButton.setOnClickListener(addAddressListener);
        }
    }

    public void bind(DeliveryDetailsRvData deliveryData) {
        // A non-empty address leads to the tick or cross states; a null or empty one falls through
        // to the info state in the else branch.
        if (!TextUtils.isEmpty(deliveryData.getAddress())) {
            titleView.setText(ResourceUtils.getString(R.string.order_delivery_address_title));
            addressView.setText(deliveryData.getAddress());
            if (deliveryData.doesRestaurantDeliver()) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setText(tickIconText);
                iconView.setTextColor(ResourceUtils.getColor(R.color.z_color_green));
                container.setBackgroundColor(ResourceUtils.getColor(R.color.color_white));

                actionButton.setColor(ResourceUtils.getColor(R.color.z_color_green));
                addAddressButton.setVisibility(View.GONE);
                // The subtext is an optional grey note; hiding the view when the subtext is empty
                // keeps a recycled row from showing an earlier message.
                if (TextUtils.isEmpty(deliveryData.getSubtext())) {
                    errorView.setVisibility(View.GONE);
                } else {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setTextColor(NitroTextView.resolveColorType(ZTextView.greyColor));

                    errorView.setText(deliveryData.getSubtext());
                }
            } else {
                iconView.setVisibility(View.VISIBLE);
                iconView.setText(crossIconText);
                iconView.setTextColor(ResourceUtils.getColor(R.color.z_color_primary_red));
                if (highlightErrors) {
                    container.setBackgroundColor(ResourceUtils.getColor(R.color.z_error_background));
                } else {
                    container.setBackgroundColor(ResourceUtils.getColor(R.color.color_white));
                }

                errorView.setVisibility(View.VISIBLE);
                errorView.setTextColor(ResourceUtils.getColor(R.color.z_color_primary_red));
                errorView.setText(ResourceUtils.getString(R.string.order_no_delivery));
                // When the data asks for a button but gives no text of its own, the label is built
                // by inserting the address into the browse-valid-places format string.
                if (deliveryData.showButton()) {
                    addAddressButton.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(deliveryData.getButtonText())) {
                        addAddressButton.setText(String.format(ResourceUtils.getString(R.string.order_delivery_time_browse_valid_places), deliveryData.getAddress()));
                    } else {
                        addAddressButton.setText(deliveryData.getButtonText());
                    }
                } else {
                    addAddressButton.setVisibility(View.GONE);
                }

                // Runs on every bind in this branch, so the latest listener from
                // setAddButtonListener is used; with none set, the button keeps whatever listener
                // it already had, such as the one from the constructor.
                if (addButtonListener != null) {
                    addAddressButton.setOnClickListener(addButtonListener);
                }
            }
        } else {
            titleView.setText(ResourceUtils.getString(R.string.order_delivery_address_title));
            // Without an address, the subzone stands in as the area text; an empty subzone leaves
            // addressView as it was.
            if (!TextUtils.isEmpty(deliveryData.getSubzone())) {
                addressView.setText(deliveryData.getSubzone());
            }
            iconView.setVisibility(View.VISIBLE);
            iconView.setText(ResourceUtils.getString(R.string.iconfont_fill_info));
            iconView.setTextColor(ResourceUtils.getColor(R.color.z_color_yellow));
            if (highlightErrors) {
                container.setBackgroundColor(ResourceUtils.getColor(R.color.z_yellow_error_background));
            } else {
                container.setBackgroundColor(ResourceUtils.getColor(R.color.color_white));
            }
            if (TextUtils.isEmpty(deliveryData.getSubtext())) {
                errorView.setVisibility(View.GONE);
            } else {
                errorView.setVisibility(View.VISIBLE);
                errorView.setTextColor(NitroTextView.resolveColorType(ZTextView.greyColor));

                errorView.setText(deliveryData.getSubtext());
            }
            if (deliveryData.showButton()) {
                addAddressButton.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(deliveryData.getButtonText())) {
                    // Unlike the no-delivery case, the default label here is a fixed
                    // add-new-address string with nothing inserted into it.
                    addAddressButton.setText(ResourceUtils.getString(R.string.add_new_address));
                } else {
                    addAddressButton.setText(deliveryData.getButtonText());
                }
            } else {
                addAddressButton.setVisibility(View.GONE);
            }

            // Re-attaches the constructor's add-address listener, replacing any listener that an
            // earlier no-delivery bind put on the same recycled button.
            if (addAddressClickListener != null) {
                addAddressButton.setOnClickListener(addAddressClickListener);
            }
        }
    }

    /**
     * Alternate binding that shows the separator and uses the address for the area text, falling
     * back to the subzone, then leaves the icon, message and button to bindAddressCorrectness.
     */
    public void bindAddressDetails(DeliveryDetailsRvData deliveryData) {
        titleView.setText(ResourceUtils.getString(R.string.order_delivery_address_title));
        separator.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(deliveryData.getAddress())) {
            addressView.setText(deliveryData.getAddress());
        } else if (!TextUtils.isEmpty(deliveryData.getSubzone())) {
            addressView.setText(deliveryData.getSubzone());
        }
        bindAddressCorrectness(deliveryData);
    }

    /**
     * Chooses tick or cross from isAddressCorrect rather than doesRestaurantDeliver; callers can
     * invoke it on its own to refresh only the correctness state.
     */
    public void bindAddressCorrectness(DeliveryDetailsRvData deliveryData) {
        if (deliveryData.isAddressCorrect()) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setText(ResourceUtils.getString(R.string.iconfont_tick_in_circle_fill_thick));
            iconView.setTextColor(ResourceUtils.getColor(R.color.z_color_green));
            // Transparent here, where bind uses white for the same tick state.
            container.setBackgroundColor(ResourceUtils.getColor(R.color.color_transparent));

            errorView.setVisibility(View.VISIBLE);
            // The orange color is applied before the subtext check, and the view is hidden again
            // when there is no subtext.
            errorView.setTextColor(ResourceUtils.getColorWithAlpha(R.color.runnr_orange, 1.0f));

            if (!TextUtils.isEmpty(deliveryData.getSubtext())) {
                errorView.setText(deliveryData.getSubtext());
            } else {
                errorView.setVisibility(View.GONE);
            }

            actionButton.setColor(ResourceUtils.getColor(R.color.z_color_green));
            addAddressButton.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setText(ResourceUtils.getString(R.string.iconfont_cross_in_circle_fill_thick));
            iconView.setTextColor(ResourceUtils.getColor(R.color.z_color_primary_red));
            // Only the highlighted case changes the background here; with highlightErrors false,
            // the background keeps its current color.
            if (highlightErrors) {
                container.setBackgroundColor(ResourceUtils.getColor(R.color.z_error_background));
            }

            errorView.setVisibility(View.VISIBLE);
            errorView.setTextColor(ResourceUtils.getColor(R.color.z_color_primary_red));
            errorView.setText(ResourceUtils.getString(R.string.order_no_delivery));

            if (deliveryData.showButton()) {
                addAddressButton.setVisibility(View.VISIBLE);
                // Only a null button text triggers the formatted default; an empty string is set
                // as the label as is, whereas bind treats empty text as missing.
                if (deliveryData.getButtonText() == null) {
                    addAddressButton.setText(String.format(ResourceUtils.getString(R.string.order_delivery_time_browse_valid_places), deliveryData.getAddress()));
                } else {
                    addAddressButton.setText(deliveryData.getButtonText());
                }
            } else {
                addAddressButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only stores the listener; bind is where it reaches the button, so call this first.
     */
    public void setAddButtonListener(View.OnClickListener listener) {
        addButtonListener = listener;
    }
}
