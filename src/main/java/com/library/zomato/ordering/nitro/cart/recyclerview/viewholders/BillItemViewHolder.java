/*
 * Renders one bill line, such as a subtotal, tax, discount, loyalty or total row, from a
 * BillItemData into a reused row with a title, a value, a struck-through old value and a link
 * button. The constructor binds the views and sets starting styles. bind then resets visibility
 * and calls setupForType, which switches on the item's type string to choose text style, colors
 * and padding, and adds a click handler for tax and penalty rows. Because rows are recycled, every
 * bind must reset any view state a previous item may have changed. Clicks reach the optional
 * ClickListener, which may be null.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import com.library.zomato.ordering.R;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.BillItemData;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.utils.OrderAnalytics;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttons.ZLinkButton;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.utils.TextSpanUtils;

public class BillItemViewHolder extends RecyclerView.ViewHolder {

    private NitroTextView titleView;
    private NitroTextView valueView;
    private NitroTextView oldValueView;
    private ZLinkButton linkButton;
    private ClickListener listener;
    /**
     * Callbacks for the two tappable row kinds: the taxes-and-charges link calls onCartClick and
     * the cancellation-penalty link calls onPenaltyClick.
     */
    public interface ClickListener {
        void onCartClick();
        void onPenaltyClick();
    }

    /**
     * Builds a holder with no listener. Link taps on its rows still run, but the null checks skip
     * the listener callbacks.
     */
    public BillItemViewHolder(View view) {
        this(view, null);
    }
    /**
     * Sets starting style 6, blue text and padding of side, between, side and zero. setupForType
     * overwrites most of these on each bind, so they matter mainly before the first bind.
     */
    public BillItemViewHolder(View view, ClickListener listener) {
        super(view);
        bindViews(view);
        titleView.setNitroTextViewType(6);
        valueView.setNitroTextViewType(6);
        titleView.setTextColor(
                ResourceUtils.getColor2(R.color.z_color_blue)
        );
        valueView.setTextColor(
                ResourceUtils.getColor2(R.color.z_color_blue)
        );
        view.setPadding(getSidePadding(),getBetweenPadding(),getSidePadding(),0);
        this.listener = listener;
    }

    /**
     * The row layout must contain all four ids. A missing one leaves its field null, and the first
     * use of that field throws NullPointerException.
     */
    private void bindViews(View view) {
        titleView = (NitroTextView) view.findViewById(R.id.tv_title);
        valueView = (NitroTextView) view.findViewById(R.id.tv_value);
        oldValueView = (NitroTextView) view.findViewById(R.id.tv_old_value);
        linkButton = (ZLinkButton) view.findViewById(R.id.bt_title);
    }

    /**
     * Puts the item name into both the title and the link button, then hides the link and shows
     * the title and value before setupForType. The reset is needed because a recycled holder may
     * still carry the visibility a previous tax or info row set. The subtotal discount branch
     * later replaces the value text set here.
     */
    public void bind(final BillItemData data) {
        titleView.setText(data.getBillItemName());
        valueView.setText(data.getBillItemValue());
        linkButton.setLinkText(data.getBillItemName());
        linkButton.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        valueView.setVisibility(View.VISIBLE);
        setupForType(data);
    }

    /**
     * Switches on the item's type string, so a null type throws NullPointerException. Every branch
     * sets the old-value view's visibility, because a recycled row may have shown it for a
     * discounted subtotal.
     */
    private void setupForType(final BillItemData data) {
        switch (data.getBillItemType()){
            // Subtotal rows use style 5 and fall back to the main text color when the item gives
            // no color.
            case "subtotal":
            case "subtotal2":
                titleView.setNitroTextViewType(5);
                valueView.setNitroTextViewType(5);
                titleView.setTextColor(
                        getTextColor(data.getItemNameColor(),
                                ResourceUtils.getColor2(R.color.z_text_color)
                        )
                );
                valueView.setTextColor(
                        getTextColor(
                                data.getDisplayCostColor(),
                                ResourceUtils.getColor2(R.color.z_text_color)
                        )
                );
                applyPadding(data,itemView);
                if (!TextUtils.isEmpty(data.getBillDiscountItemValue())) {
                    // Show the original value struck through next to the discounted one
                    oldValueView.setVisibility(View.VISIBLE);
                    // Example: a value of 400 and a discount value of 360 put 400, struck through,
                    // in the old-value view and 360 in the value view.
                    oldValueView.setText(data.getBillItemValue());
                    oldValueView.setTextColor(
                            getTextColor(
                                    data.getDisplayCostColor(),
                                    ResourceUtils.getColor2(
                                            R.color.z_text_color
                                    )
                            )
                    );
                    // ORs the strike flag into the existing paint flags, so the view keeps any
                    // other flags it had. The flag stays set on the view after the else branch
                    // hides it.
                    oldValueView.setPaintFlags(
                            oldValueView.getPaintFlags() |
                                    Paint.STRIKE_THRU_TEXT_FLAG
                    );
                    valueView.setText(data.getBillDiscountItemValue());
                } else {
                    oldValueView.setVisibility(View.GONE);
                    valueView.setText(data.getBillItemValue());
                }
                break;
            case "savings":
                titleView.setNitroTextViewType(5);
                valueView.setNitroTextViewType(5);
                oldValueView.setVisibility(View.GONE);
                titleView.setTextColor(
                        getTextColor(
                                data.getItemNameColor(),
                                ResourceUtils.getColor2(R.color.z_color_blue)
                        )
                );
                valueView.setTextColor(
                        getTextColor(data.getDisplayCostColor(),
                                ResourceUtils.getColor2(R.color.z_color_blue)
                        )
                );
                // With a separator shown, the row gets between padding on top and none below,
                // ignoring its first or last position. Otherwise position-based padding applies.
                if (data.isSeparatorShown()) {
                    itemView.setPadding(getSidePadding(), getBetweenPadding(), getSidePadding(), 0);
                } else {
                    applyPadding(data,itemView);
                }
                break;
            case "taxes_and_charges":
                // Hides the title and shows the link button in its place, so the label can be
                // tapped. The link already holds the item name from bind.
                titleView.setVisibility(View.GONE);
                linkButton.setVisibility(View.VISIBLE);
                valueView.setNitroTextViewType(23);
                oldValueView.setVisibility(View.GONE);
                valueView.setTextColor(
                        getTextColor(
                                data.getDisplayCostColor(),
                                ResourceUtils.getColor2(R.color.z_color_grey)
                        )
                );
                applyPadding(data,itemView);
                // Logs the taxes-and-charges impression only for cart items, and only once per
                // data object. The flag is stored on the data, so rebinding the same item after
                // scrolling does not log again, but a new data object would.
                if (data.isCart() && !data.isImpressionTracked()) {
                    // The restaurant id and display cost come from the shared MenuSingleton, not
                    // from the bound item.
                    final int id = MenuSingleton.getInstance().getResId();
                    final String displayCost = MenuSingleton.getInstance().getDisplayCost();
                    OrderAnalytics.trackTaxesAndChargesViewed(id, displayCost);
                    data.setImpressionTracked(true);
                }
                // Sets a new click handler on every bind so it captures the current item,
                // replacing the one left by the row's previous item.
                linkButton.setOnClickListener(v -> onTaxClick(data, v));
                break;
            case "voucher_discount":
                titleView.setNitroTextViewType(4);
                valueView.setNitroTextViewType(4);
                oldValueView.setVisibility(View.GONE);
                titleView.setTextColor(
                        getTextColor(
                                data.getItemNameColor(),
                                ResourceUtils.getColor2(R.color.z_color_blue)
                        )
                );
                valueView.setTextColor(
                        getTextColor(data.getDisplayCostColor(),
                                ResourceUtils.getColor2(R.color.z_color_blue)
                        )
                );
                if (data.isSeparatorShown()) {
                    itemView.setPadding(getSidePadding(), getBetweenPadding(), getSidePadding(), 0);
                } else {
                    applyPadding(data,itemView);
                }
                break;
            case "loyalty_burn":
                titleView.setNitroTextViewType(17);
                oldValueView.setVisibility(View.GONE);
                valueView.setNitroTextViewType(17);
                titleView.setTextColor(getTextColor(data.getItemNameColor(),
                        ResourceUtils.getColor2(R.color.loyalty_points_color)));
                valueView.setTextColor(getTextColor(data.getDisplayCostColor(),
                        ResourceUtils.getColor2(R.color.loyalty_points_color)));
                if (data.isSeparatorShown()) {
                    itemView.setPadding(getSidePadding(), getBetweenPadding(), getSidePadding(), 0);
                } else {
                    applyPadding(data,itemView);
                }
                break;
            case "loyalty_earn":
                titleView.setNitroTextViewType(32);
                oldValueView.setVisibility(View.GONE);
                valueView.setNitroTextViewType(32);
                titleView.setTextColor(getTextColor(data.getItemNameColor(),
                        ResourceUtils.getColor2(R.color.loyalty_points_color)));
                valueView.setTextColor(getTextColor(data.getDisplayCostColor(),
                        ResourceUtils.getColor2(R.color.loyalty_points_color)));
                if (data.isSeparatorShown()) {
                    itemView.setPadding(getSidePadding(), getBetweenPadding(), getSidePadding(), 0);
                } else {
                    applyPadding(data,itemView);
                }
                break;

            // Info text rows show only the title. When a separator is shown, the top padding is
            // the smaller vertical padding rather than the between padding.
            case "cart_info_text":
                titleView.setNitroTextViewType(24);
                oldValueView.setVisibility(View.GONE);
                valueView.setVisibility(View.GONE);
                titleView.setTextColor(
                        getTextColor(
                                data.getItemNameColor(),
                                ResourceUtils.getColor2(R.color.z_color_grey)
                        )
                );
                if (data.isSeparatorShown()) {
                    itemView.setPadding(getSidePadding(), ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_vertical_padding_4), getSidePadding(), 0);
                } else {
                    applyPadding(data,itemView);
                }
                break;

            case "cancellation_penalty":
                // Shows the link in place of the title, as the tax row does, but records no
                // analytics and does not pass the item to its click handler.
                titleView.setVisibility(View.GONE);
                linkButton.setVisibility(View.VISIBLE);
                valueView.setNitroTextViewType(23);
                oldValueView.setVisibility(View.GONE);
                valueView.setTextColor(
                        getTextColor(
                                data.getDisplayCostColor(),
                                ResourceUtils.getColor2(R.color.z_color_grey)
                        )
                );
                applyPadding(data,itemView);
                linkButton.setOnClickListener(v -> onPenaltyClick(v));
                break;
            // The three total type strings share one style and the main text color.
            case "total":
            case "total_cost":
            case "total_user":
                titleView.setNitroTextViewType(33);
                valueView.setNitroTextViewType(33);
                oldValueView.setVisibility(View.GONE);
                titleView.setTextColor(
                        getTextColor(data.getItemNameColor(),
                                ResourceUtils.getColor2(R.color.z_text_color)
                        )
                );
                valueView.setTextColor(
                        getTextColor(
                                data.getDisplayCostColor(),
                                ResourceUtils.getColor2(R.color.z_text_color)
                        )
                );
                applyPadding(data,itemView);
                break;
            case "grand_total":
                // Grand total is the only branch that uses style 2.
                titleView.setNitroTextViewType(2);
                valueView.setNitroTextViewType(2);
                oldValueView.setVisibility(View.GONE);
                titleView.setTextColor(
                        getTextColor(
                                data.getItemNameColor(),
                                ResourceUtils.getColor2(R.color.z_text_color)
                        )
                );
                valueView.setTextColor(
                        getTextColor(
                                data.getDisplayCostColor(),
                                ResourceUtils.getColor2(R.color.z_text_color)
                        )
                );
                applyPadding(data,itemView);
                break;
            case "salt_discount":
                // Unlike the savings and voucher rows, salt discount rows ignore the separator
                // flag and always use position-based padding.
                titleView.setNitroTextViewType(14);
                valueView.setNitroTextViewType(14);
                oldValueView.setVisibility(View.GONE);
                titleView.setTextColor(
                        getTextColor( data.getItemNameColor(),
                                ResourceUtils.getColor2(R.color.z_color_blue)
                        )
                );
                valueView.setTextColor(
                        getTextColor(data.getDisplayCostColor(),
                                ResourceUtils.getColor2(
                                R.color.z_color_blue
                        )
                )
                );
                applyPadding(data,itemView);
                break;
            case "restaurant_total":
                titleView.setNitroTextViewType(32);
                valueView.setNitroTextViewType(32);
                oldValueView.setVisibility(View.GONE);
                titleView.setTextColor(
                        getTextColor(
                                data.getItemNameColor(),
                                ResourceUtils.getColor2(R.color.z_text_color)
                        )
                );
                valueView.setTextColor(
                        getTextColor(
                                data.getDisplayCostColor(),
                                ResourceUtils.getColor2(R.color.z_text_color)
                        )
                );
                if (data.isSeparatorShown()) {
                    itemView.setPadding(getSidePadding(), getBetweenPadding(), getSidePadding(), 0);
                } else {
                    applyPadding(data,itemView);
                }
                break;
            // Fallback for any type not listed above: style 17, grey text and position-based
            // padding.
            default:
                titleView.setNitroTextViewType(17);
                valueView.setNitroTextViewType(17);
                oldValueView.setVisibility(View.GONE);
                titleView.setTextColor(
                        getTextColor(
                                data.getItemNameColor(),
                                ResourceUtils.getColor2(R.color.z_color_grey)
                        )
                );
                valueView.setTextColor(
                        getTextColor(
                                data.getDisplayCostColor(),
                                ResourceUtils.getColor2(R.color.z_color_grey))
                );
                applyPadding(data,itemView);
                break;
        }
    }

    /**
     * Logs the popup event only for cart items, using MenuSingleton's values, then notifies the
     * listener if one was given. The log happens even when there is no listener.
     */
    private void onTaxClick(BillItemData data, View v) {
        if(data.isCart()) {
            final int id = MenuSingleton.getInstance().getResId();
            final String displayCost = MenuSingleton.getInstance().getDisplayCost();
            OrderAnalytics.trackTaxesAndChargesPopUpShownO2(id, displayCost);
        }
        if(listener != null) {
            listener.onCartClick();
        }
    }

    private void onPenaltyClick(View v) {
        if (listener != null) {
            listener.onPenaltyClick();
        }
    }

    /**
     * A null or empty color string falls back to the given default. Any other string is passed to
     * TextSpanUtils.parseColorOrZero, and the default is not used.
     */
    private int getTextColor(String data, int defaultColor) {
        return TextUtils.isEmpty(data) ? defaultColor : TextSpanUtils.parseColorOrZero(data);
    }

    /**
     * Pads by position: the first row gets side padding on top, the last row gets it on the
     * bottom, and other rows get between padding on both. If side resolves to 16 px and between to
     * 8 px, the first row is 16,16,16,8, the last 16,8,16,16 and a middle row 16,8,16,8. A row
     * flagged both first and last takes the first branch.
     */
    void applyPadding(BillItemData data, View view) {
        if (data.isFirst()) {
            itemView.setPadding(getSidePadding(), getSidePadding(), getSidePadding(), getBetweenPadding());
        } else if(data.isLast()) {
            itemView.setPadding(getSidePadding(), getBetweenPadding(), getSidePadding(), getSidePadding());
        } else {
            itemView.setPadding(getSidePadding(), getBetweenPadding(), getSidePadding(), getBetweenPadding());
        }
    }

    /**
     * Both paddings are looked up from resources on each call rather than cached.
     */
    private int getBetweenPadding() {
        return ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_between_padding);
    }

    private int getSidePadding() {
        return ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding);
    }
}
