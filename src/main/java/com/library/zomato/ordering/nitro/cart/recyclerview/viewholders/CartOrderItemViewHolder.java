/*
 * Extends the cart item row for order items that carry a top tag, a maximum-quantity note and a
 * delivery sub text. bind runs the parent bind first and then overrides several of its results.
 * Unit and old prices are both shown, with the old price struck through. The description comes
 * from the order data's sub text in text type 6, and subDesc shows the order description. Both
 * data and its getOrderData() must be non-null here.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.nitro.combo.api.data.MealsTag;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.CartPageOrderItemData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.tags.Tag;
import com.zomato.ui.android.utils.TextSpanUtils;

public class CartOrderItemViewHolder extends CartItemViewHolder {

    private NitroTextView maxText;
    private NitroTextView deliveryTime;
    private Tag discountTag;
    private IconFont deliveryDotSeparator;


    public CartOrderItemViewHolder(View itemView) {
        super(itemView);
        discountTag = itemView.findViewById(R.id.discount_tag);
        maxText = itemView.findViewById(R.id.max_text);
        deliveryTime = itemView.findViewById(R.id.delivery_time);
        deliveryDotSeparator = itemView.findViewById(R.id.delivery_dot_separator);
        deliveryTime = itemView.findViewById(R.id.delivery_time);
    }

    @Override
    public void bind(CartPageOrderItemData data, CartItemActionListener listener) {
        super.bind(data, listener);

        //set unit price
        unitPrice.setVisibility(View.VISIBLE);
        // Unlike the parent, both prices are shown without checking isDiscountApplicable,
        // replacing whatever the parent chose.
        unitPrice.setText(data.getDiscountPrice());

        //set old price
        oldPrice.setVisibility(View.VISIBLE);
        oldPrice.setText(data.getUnitPrice());
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        itemDesc.setVisibility(View.VISIBLE);
        itemDesc.setNitroTextViewType(6);
        itemDesc.setText(data.getOrderData().getSubText());

        // The dot separator is shown and hidden together with the delivery text, so it never
        // appears on its own.
        if (!TextUtils.isEmpty(data.getCartSubText())) {
            deliveryTime.setText(data.getCartSubText());
            deliveryTime.setVisibility(View.VISIBLE);
            deliveryDotSeparator.setVisibility(View.VISIBLE);
        } else {
            deliveryTime.setVisibility(View.GONE);
            deliveryDotSeparator.setVisibility(View.GONE);
        }

        subDesc.setVisibility(View.VISIBLE);
        subDesc.setText(data.getOrderData().getDesc());

        // With a null tag the tag view is hidden.
        applyTag(data.getOrderData().getTopTag(), discountTag);

        maxText.setVisibility(View.VISIBLE);
        // maximum_cart is a format string filled with the item's maxQuantity; a max of 5 yields
        // that string with 5 substituted.
        maxText.setText(String.format(ResourceUtils.getString(R.string.maximum_cart),data.getOrderData().getMaxQuantity()));
    }

    /**
     * Colors are parsed with TextSpanUtils.parseColorOrZero, not Color.parseColor as in the parent
     * class.
     */
    private void applyTag(MealsTag data, Tag tag) {
        if (data != null) {
            tag.setVisibility(View.VISIBLE);
            tag.setTagText(data.getText());
            tag.setTagTextColor(TextSpanUtils.parseColorOrZero(data.getTextColor()));
            tag.setTagColor(TextSpanUtils.parseColorOrZero(data.getTextBgColor()));
        } else {
            tag.setVisibility(View.GONE);
        }
    }
}
