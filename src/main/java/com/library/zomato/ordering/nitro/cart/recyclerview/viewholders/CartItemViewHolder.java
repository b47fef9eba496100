/*
 * Binds one cart line item into a recycled row and wires its quantity stepper. The constructor
 * looks up every child view once. bind then sets the name, description, prices, bottom text,
 * special-saving text, stepper state and tag image from a CartPageOrderItemData, and most fields
 * set their visibility on both branches so a previous item's state is overwritten. Stepper taps
 * update the stepper count locally first and then report the change through the
 * CartItemActionListener. CartOrderItemViewHolder calls this bind before applying its own
 * overrides.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.CartPageOrderItemData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.utils.fonts.FontWrapper;
import com.zomato.ui.lib.molecules.ZStepper;
import com.zomato.zimageloader.ZImageLoader;

public class CartItemViewHolder extends RecyclerView.ViewHolder {
    protected NitroTextView itemName;
    protected NitroTextView itemDesc;
    protected NitroTextView unitPrice;
    protected NitroTextView totalPrice;
    protected ImageView itemTagImage;
    protected ZStepper stepper;
    protected NitroTextView subDesc;
    protected NitroTextView oldPrice;
    protected Context context;
    protected NitroTextView bottomText;
    protected NitroTextView specialPrice;
    /**
     * Holds the listener passed to the latest bind; the stepper callbacks use the same value
     * through the bind parameter.
     */
    protected CartItemActionListener listener;

    public CartItemViewHolder(final View itemView) {
        super(itemView);
        itemName = (NitroTextView) itemView.findViewById(R.id.item_name);
        itemDesc = (NitroTextView) itemView.findViewById(R.id.tv_cart_item_desc);
        unitPrice = (NitroTextView) itemView.findViewById(R.id.tv_item_unit_price);
        totalPrice = (NitroTextView) itemView.findViewById(R.id.tv_item_total_price);
        itemTagImage = (ImageView) itemView.findViewById(R.id.item_image_tag);
        stepper = (ZStepper) itemView.findViewById(R.id.stepper_menu_item);
        subDesc = (NitroTextView) itemView.findViewById(R.id.tv_cart_item_sub_desc);
        oldPrice = (NitroTextView) itemView.findViewById(R.id.tv_old_item_price);
        context = itemView.getContext();
        bottomText = itemView.findViewById(R.id.treats_bottom_font_text_view);
        specialPrice = itemView.findViewById(R.id.special_item_discounted_price);
    }

    public void bind(CartPageOrderItemData data, CartItemActionListener listener) {
        // A null item returns before touching any view, so the row keeps whatever the previous
        // bind set.
        if (data == null) {
            return;
        }
        this.listener = listener;

        itemName.setText(data.getTitle());

        // Plan items get the treats text color, and others are reset with setTextColorType(0),
        // because a recycled view would otherwise keep a plan's color.
        if (data.isPlan()) {
            itemName.setTextColor(ResourceUtils.getColor(R.color.color_treats_text));
        } else {
            itemName.setTextColorType(0);
        }

        // The regular font is reapplied on every bind because the same view is reused across
        // items.
        itemDesc.setTypeface(FontWrapper.getTypefaceWithContext(context, FontWrapper.Fonts.Regular));

        //Conditional rendering of Item description
        if ((TextUtils.isEmpty(data.getItemCustomizations()) && TextUtils.isEmpty(data.getDescription())) || data.isPlan()) {
            // The description is hidden for plans, or when both customizations and description are
            // empty. Otherwise customizations win over the description: customizations "Extra
            // cheese" with description "Thin crust" shows "Extra cheese".
            itemDesc.setVisibility(View.GONE);
        } else {
            itemDesc.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getItemCustomizations())) {
                itemDesc.setText(data.getItemCustomizations());
            } else {
                itemDesc.setText(data.getDescription());
            }
        }

        //unit price
        if (!TextUtils.isEmpty(data.getDiscountPrice()) && data.isDiscountApplicable()) {
            // A discount shows only when a discount price exists and isDiscountApplicable is true.
            // The regular unit price then moves to oldPrice, struck through in red, and unitPrice
            // shows the discounted price.
            oldPrice.setVisibility(View.VISIBLE);
            oldPrice.setText(data.getUnitPrice());
            oldPrice.setTextColor(ResourceUtils.getColor(R.color.sushi_red_500));
            oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            unitPrice.setText(data.getDiscountPrice());
        } else {
            // Without a discount, plans prefer priceDisplayText when it is non-empty; every other
            // case shows the plain unit price.
            if (data.isPlan() && !TextUtils.isEmpty(data.getPriceDisplayText())) {
                unitPrice.setText(data.getPriceDisplayText());
            } else {
                unitPrice.setText(data.getUnitPrice());
            }
            oldPrice.setVisibility(View.GONE);
        }

        //total price
        totalPrice.setText(data.getTotalItemCost());

        if (TextUtils.isEmpty(data.getItemBottomText())) {
            bottomText.setVisibility(View.GONE);
        } else {
            bottomText.setVisibility(View.VISIBLE);
            bottomText.setText(data.getItemBottomText());

            // Color.parseColor throws IllegalArgumentException on an unrecognised color string.
            // When the color is empty, the view keeps its previous text color.
            if (!TextUtils.isEmpty(data.getItemBottomTextColor())) {
                bottomText.setTextColor(Color.parseColor(data.getItemBottomTextColor()));
            }
        }

        if (TextUtils.isEmpty(data.getSpecialItemSavingPriceString())) {
            specialPrice.setVisibility(View.GONE);
        } else {
            specialPrice.setVisibility(View.VISIBLE);
            specialPrice.setText(data.getSpecialItemSavingPriceString());
            // The special-saving text reuses the bottom-text color from the same data.
            if (!TextUtils.isEmpty(data.getItemBottomTextColor())) {
                specialPrice.setTextColor(Color.parseColor(data.getItemBottomTextColor()));
            }
        }

        stepper.setVisibility(View.VISIBLE);
        int stepperLimit;
        int isAddRemoveAllowed;
        // Plans get stepperLimit 2 with isAddRemoveAllowed 0. Treats free dishes get limit 2 with
        // add/remove allowed, and other items get limit 1 with add/remove allowed. These values
        // are passed unchanged to every updateState call below.
        if (data.isPlan()) {
            stepperLimit = 2;
            isAddRemoveAllowed = 0;
        } else {
            if (data.isTreatsFreeDish()) {
                stepperLimit = 2;
            } else {
                stepperLimit = 1;
            }
            isAddRemoveAllowed = 1;
        }

        stepper.updateState(data.getQuantity(), stepperLimit, isAddRemoveAllowed);

        // A new stepper listener is set on every bind, so the callbacks capture this bind's data
        // and limits.
        stepper.setStepperInterface(new ZStepper.StepperListener() {
            @Override
            public void onAdd() {
                if (listener != null) {
                    // When the cart is locked and the order quantity already equals maxQuantity,
                    // the stepper is reset to the data's quantity and a message with that maximum
                    // is shown instead. For example, quantity 3 with a max of 3 in a locked cart
                    // blocks the add. Otherwise the count is raised by one before onItemAdded
                    // reports it with the current adapter position.
                    if(MenuSingleton.getInstance().isCartLocked() && (data.getOrderData().getQuantity() == data.getOrderData().getMaxQuantity())) {
                        stepper.updateState(data.getQuantity(),stepperLimit,isAddRemoveAllowed);
                        listener.showMessage(ResourceUtils.getString(R.string.oops),String.format(ResourceUtils.getString(R.string.max_cart_limit), data.getOrderData().getMaxQuantity()));
                    } else {
                        stepper.updateState(stepper.getCount() + 1, stepperLimit, isAddRemoveAllowed);
                        listener.onItemAdded(data.getOrderData(), getAdapterPosition());
                    }
                }
            }

            @Override
            public void onRemove() {
                if (listener != null) {
                    // Removal has no limit check here: the count drops by one, then onItemRemoved
                    // gets the order item and the adapter position.
                    stepper.updateState(stepper.getCount() - 1, stepperLimit, isAddRemoveAllowed);
                    listener.onItemRemoved(data.getOrderData(),getAdapterPosition());
                }
            }

            @Override
            public void onMaxReached() {

            }
        });

        // A missing tag URL makes the image INVISIBLE rather than GONE, so it still takes up its
        // space in the layout.
        if (!TextUtils.isEmpty(data.getTagImageUrl())) {
            ZImageLoader.load(itemTagImage, null, data.getTagImageUrl());
            itemTagImage.setVisibility(View.VISIBLE);
        } else {
            itemTagImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Callbacks from the row. Add and remove receive the item's OrderItem and adapter position.
     * showMessage receives a title and body, and is used here for the locked-cart limit message.
     */
    public interface CartItemActionListener {
        void onItemAdded(OrderItem orderData, int position);
        void onItemRemoved(OrderItem orderData, int position);
        void showMessage(String title, String message);
    }

}
