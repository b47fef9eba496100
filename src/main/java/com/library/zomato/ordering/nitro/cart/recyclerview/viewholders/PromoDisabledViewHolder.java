/*
 * Renders a promo row that cannot be applied, from either PromoDisabledRVData or
 * CartPromoNotApplicableData, through two bind overloads with the same logic. Whether an
 * apply-popup object is present decides the mode. Without it, the row shows only the title, hides
 * both icons and clears its click listener. With it, both icons appear and a tap passes that popup
 * object to PromoDisabledListener.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.data.PromoCodeDetails;
import com.library.zomato.ordering.menucart.rv.data.cart.CartPromoNotApplicableData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PromoDisabledRVData;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class PromoDisabledViewHolder extends RecyclerView.ViewHolder {
    private ZTextView title;
    private ZIconFontTextView leftIcon;
    private ZIconFontTextView rightIcon;
    private PromoDisabledListener listener;
    View itemView;

    public PromoDisabledViewHolder(View itemView, PromoDisabledListener listener) {
        super(itemView);
        this.itemView = itemView;
        title = itemView.findViewById(R.id.title);
        leftIcon = itemView.findViewById(R.id.left_iconfont);
        rightIcon = itemView.findViewById(R.id.right_iconfont);
        this.listener = listener;
    }

    public void bind(PromoDisabledRVData data) {
        // Clearing the click listener matters because a recycled row may still hold a lambda that
        // captured another item's data.
        if (data.getApplyPopupObject() == null) {
            title.setText(data.getTitle());
            leftIcon.setVisibility(View.GONE);
            rightIcon.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
        } else {
            title.setText(data.getTitle());
            leftIcon.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.VISIBLE);
            // Only the left icon's glyph is set from data; the right icon keeps its existing text.
            leftIcon.setText(ViewUtils.decodeHexEntity(data.getLeftIconfont()));
            // The lambda captures this bind's data, so the tap reports the popup of the item
            // currently shown.
            itemView.setOnClickListener((view) -> onPromoClicked(data, view));
        }
    }

    private void onPromoClicked(PromoDisabledRVData data, View view) {
        // listener must be non-null, since it is called without a check.
        listener.onDisabledPromoClicked(data.getApplyPopupObject());
    }

    /**
     * Same rules as the PromoDisabledRVData overload, applied to the menu-cart data type.
     */
    public void bind(CartPromoNotApplicableData data) {
        if (data.getApplyPopupObject() == null) {
            title.setText(data.getTitle());
            leftIcon.setVisibility(View.GONE);
            rightIcon.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
        } else {
            title.setText(data.getTitle());
            leftIcon.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.VISIBLE);
            leftIcon.setText(ViewUtils.decodeHexEntity(data.getLeftIconfont()));
            itemView.setOnClickListener((view) -> onNotApplicablePromoClicked(data, view));
        }
    }

    private void onNotApplicablePromoClicked(CartPromoNotApplicableData data, View view) {
        listener.onDisabledPromoClicked(data.getApplyPopupObject());
    }

    public interface PromoDisabledListener {
        void onDisabledPromoClicked(PromoCodeDetails.ApplyPopupObject popupObject);
    }

}
