/*
 * Menu item row that adds a description to the base MenuItemViewHolder. After the base binding it
 * hides the old price and the price container. A collapsed description is cut to fit the height
 * beside the item image and ends with a read-more link. Tapping the link shows the full text,
 * marks the data as expanded and reports the change to the listener. bindPrice shows the discount
 * price, with the unit price struck through.
 */
package com.library.zomato.ordering.nitro.menu.customisation;

import com.library.zomato.ordering.R;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.listeners.MenuItemListener;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewholders.MenuItemViewHolder;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.MenuPageMenuItemRvData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class MenuItemDescViewHolder extends MenuItemViewHolder {

    private NitroTextView description;
    public MenuItemDescViewHolder(View itemView, MenuItemListener listener) {
        super(itemView, listener);
        description = itemView.findViewById(R.id.tv_menu_item_desc);
    }

    @Override
    public void bindMenuItem(MenuPageMenuItemRvData data) {
        super.bindMenuItem(data);
        // discount
        oldPriceText.setVisibility(View.GONE);
        // These are hidden after super has bound them, so this row shows no price block.
        priceContainer.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(data.getDescription())) {
            description.setVisibility(View.VISIBLE);

            if(!data.shouldBeExpanded()) {
                // Posting defers the measurement until after layout; before layout, the view
                // bottoms and the description width are not yet known.
                description.post(() -> showTruncatedDescription(data));
            }
            else description.setText(data.getDescription());
        } else {
            description.setVisibility(View.GONE);
        }
    }

    /**
     * The free height is the image bottom minus the lowest of the title, subtext, price and rating
     * views. For example, an image bottom of 300, a lowest bottom of 180 and a 40 px line height
     * give 120 / 40 = 3 lines. Zero or negative space still gives 1 line.
     */
    public void showTruncatedDescription(MenuPageMenuItemRvData data) {
        int itemBottom = itemImage.getBottom();

        int rightViewBottom = priceContainer.getBottom();
        rightViewBottom = Math.max(rightViewBottom, ratingContainer.getBottom());

        int leftViewBottom = subText.getBottom();

        leftViewBottom = Math.max(leftViewBottom, titleText.getBottom());

        int maxBottom = Math.max(leftViewBottom, rightViewBottom);

        int space = itemBottom - maxBottom;

        int maxLinesForTextView = Math.max(1, space / description.getLineHeight());

        // The offset is where the text must be cut so that it, the ellipsis and the read-more
        // label fit in that many lines at the view's width and paint.
        int charOffset = Strings.getCharOffset(data.getDescription(), maxLinesForTextView, ResourceUtils.getString(R.string.small_read_more),  ResourceUtils.getString(R.string.triple_dotted), description.getWidth(), description.getPaint());
        description.setTruncatedClickableText(data.getDescription(), ResourceUtils.getString(R.string.small_read_more), charOffset, ResourceUtils.getString(R.string.triple_dotted), v -> onImageClicked(data, v), NitroTextView.resolveColorType(0));
    }

    /**
     * Marking the data as expanded makes later binds show the full text without truncating it
     * again.
     */
    private void onImageClicked(MenuPageMenuItemRvData data, View view) {
        description.setText(data.getDescription());
        data.setShouldBeExpanded(true);
        listener.onItemUpdated(getAdapterPosition(), data);
    }

    @Override
    public void bindPrice(MenuPageMenuItemRvData data) {
        // With no discount price, only the unit price is shown. Otherwise the unit price moves to
        // the struck-through old price and the discount price takes its place.
        if(TextUtils.isEmpty(data.getDiscountPrice())) {
            priceText.setText(data.getUnitPrice());
            priceText.setVisibility(View.VISIBLE);
            oldPriceText.setVisibility(View.GONE);
        } else {
            oldPriceText.setVisibility(View.VISIBLE);
            oldPriceText.setText(data.getUnitPrice());
            oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceText.setText(data.getDiscountPrice());
        }
    }
}
