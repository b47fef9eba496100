/*
 * Binds a cart menu item row in one of two modes chosen for each item: an order-summary mode with
 * a fixed quantity label, or an editable mode with a stepper whose add and remove taps go to a
 * MenuItemActionListener along with the item's OrderItem. bind always fills the shared details
 * first, namely the title, description, prices with a struck-through unit price when discounted,
 * the tag icon and the bottom key and value texts. It then hides the control of the other mode, so
 * a recycled holder that switches modes shows only the quantity label or only the stepper.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.MenuItemRvData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.lib.molecules.ZStepper;
import com.zomato.zimageloader.ZImageLoader;

public class MenuItemViewHolder extends RecyclerView.ViewHolder{

    private View rootView;
    private TextView titleView;
    private TextView descriptionView;
    private TextView costView;
    private ZStepper stepper;
    private TextView costWithoutDiscountView;
    private TextView totalCostView;
    private View separatorView;
    private MenuItemActionListener actionListener;
    private ImageView vegNonVegIcon;
    private NitroTextView quantityView;
    private TextView bottomKeyView, bottomValueView;

    public MenuItemViewHolder(View itemView) {
        // Passes a null listener, while the stepper callbacks set in bindStepper call the listener
        // directly.
        this(itemView, null);
    }

    public MenuItemViewHolder(View itemView, MenuItemActionListener listener) {
        super(itemView);

        actionListener = listener;
        rootView = itemView;

        titleView = itemView.findViewById(R.id.tv_menu_item_title);
        descriptionView = itemView.findViewById(R.id.tv_menu_item_description);
        costView = itemView.findViewById(R.id.tv_menu_item_cost);
        costWithoutDiscountView = itemView.findViewById(R.id.tv_menu_item_cost_without_discount);
        totalCostView = itemView.findViewById(R.id.tv_menu_item_total_cost);
        stepper = itemView.findViewById(R.id.stepper_menu_item);
        separatorView = itemView.findViewById(R.id.menu_item_separator);
        vegNonVegIcon = itemView.findViewById(R.id.veg_non_veg_icon);
        quantityView = itemView.findViewById(R.id.order_summary_item_quantity);
        bottomKeyView = (NitroTextView)itemView.findViewById(R.id.tv_menu_item_bottom_key);
        bottomValueView = (NitroTextView)itemView.findViewById(R.id.tv_menu_item_bottom_value);
    }

    public void bind(final MenuItemRvData data) {

        bindItemDetails(data);

        if (data.isOrderSummaryItem()) {
            bindOrderSummary(data);
        } else {
            bindStepper(data);
        }
    }

    private void bindOrderSummary(MenuItemRvData data) {
        stepper.setVisibility(View.GONE);
        // A zero or negative quantity hides the label; a quantity of 2 shows "2".
        if (data.getQuantity() > 0) {
            quantityView.setVisibility(View.VISIBLE);
            quantityView.setText(String.valueOf(data.getQuantity()));
        } else {
            quantityView.setVisibility(View.GONE);
        }
    }

    private void bindItemDetails(MenuItemRvData data) {
        titleView.setText(data.getTitle());
        titleView.setTextColor(data.getTitleColor());

        if (data.isHideSeparator()) {
            separatorView.setVisibility(View.GONE);
        } else {
            separatorView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(data.getDescription())) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(data.getDescription());
        }

        // The discounted price is the main cost text; the undiscounted unit price appears only in
        // the struck-through view below.
        costView.setText(data.getDiscountPrice());

        totalCostView.setText(data.getItemTotalCost());

        // The struck-through price needs both the discount flag and a non-empty unit price; if
        // either is missing, the view is hidden.
        if (data.isDiscountApplied() && !TextUtils.isEmpty(data.getUnitPrice())) {
            costWithoutDiscountView.setVisibility(View.VISIBLE);
            costWithoutDiscountView.setText(data.getUnitPrice());
            costWithoutDiscountView.setPaintFlags(costWithoutDiscountView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            costWithoutDiscountView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getTagImageUrl())) {
            ZImageLoader.load(vegNonVegIcon, null, data.getTagImageUrl());
            vegNonVegIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            vegNonVegIcon.setVisibility(View.INVISIBLE);
        }

        // The color string must be one Color.parseColor accepts, such as #RRGGBB, or it throws
        // IllegalArgumentException; an empty color leaves both views with their current color.
        if (!TextUtils.isEmpty(data.getBottomTextColor())) {
            bottomValueView.setTextColor(Color.parseColor(data.getBottomTextColor()));
            bottomKeyView.setTextColor(Color.parseColor(data.getBottomTextColor()));
        }

        if (!TextUtils.isEmpty(data.getItemBottomText())) {
            bottomKeyView.setText(data.getItemBottomText());
            bottomKeyView.setVisibility(View.VISIBLE);
        } else {
            bottomKeyView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getItemDiscountValue())) {
            bottomValueView.setText(data.getItemDiscountValue());
            bottomValueView.setVisibility(View.VISIBLE);
        } else {
            bottomValueView.setVisibility(View.GONE);
        }
    }

    private void bindStepper(final MenuItemRvData data) {
        quantityView.setVisibility(View.GONE);
        stepper.setVisibility(View.VISIBLE);
        // The padding on root_menu_item is set only in stepper mode.
        int sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
        rootView.findViewById(R.id.root_menu_item).setPadding(sidePadding, sidePadding, sidePadding, 0);

        // plan items: state 2, flag 0; other items: flag 1, and state 1 unless the dish is a free treat
        int state = 2;
        int nonPlanItem = 0;
        if (!data.isPlan()) {
            nonPlanItem = 1;
            if (!data.isTreatsFreeDish()) {
                state = 1;
            }
        }

        // Quantity, state and flag go to the stepper together; for example, a non-plan item that
        // is not a free treat, with quantity 1, calls updateState(1, 1, 1).
        stepper.updateState(data.getQuantity(), state, nonPlanItem);

        // A new listener is set on each bind, so the callbacks capture this bind's data rather
        // than the item the recycled holder showed before.
        stepper.setStepperInterface(new ZStepper.StepperListener() {
            @Override
            public void onAdd() {
                actionListener.onAdd(data.getOrderItem());
            }

            @Override
            public void onRemove() {
                actionListener.onRemove(data.getOrderItem());
            }

            @Override
            public void onMaxReached() {
            }
        });
    }

    /**
     * Receives the stepper's add and remove taps together with the row's OrderItem.
     */
    public interface MenuItemActionListener {
        void onAdd(OrderItem item);

        void onRemove(OrderItem item);
    }
}
