/*
 * Drives one dashed promo button for either promo data class. bindPromo takes text and color
 * strings from PaymentOfferPromoData and parses the colors. bindPromoOffer uses the int colors of
 * PromoOfferData and gives both texts the context's accent color. Each bind installs a new click
 * listener that reports the bound title text to the PromoClickListener given at construction.
 */
package com.library.zomato.ordering.nitro.home.bankoffers;

import com.library.zomato.ordering.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.buttons.ZDashedButton;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.ui.lib.utils.ViewUtilsKt;

public class PromoViewHolder extends RecyclerView.ViewHolder {

    ZDashedButton promoButton;
    PromoClickListener clickListener;
    public PromoViewHolder(View rootView, PromoClickListener clickListener) {
        super(rootView);
        this.promoButton = rootView.findViewById(R.id.promocode_text);

        this.clickListener = clickListener;
    }

    public void bindPromo(PaymentOfferPromoData data) {
        promoButton.setTitleText(data.getTitle().getText());
        promoButton.setSubtitleText(data.getSubtitle().getText());
        // Colors are applied on every bind, so a reused holder never keeps the colors of the item
        // it showed before.
        promoButton.applyColors(TextSpanUtils.parseColorOrZero(data.getButtonColor()), TextSpanUtils.parseColorOrZero(data.getDashColor()));
        promoButton.setTitleColor(TextSpanUtils.parseColorOrZero(data.getTitle().getColor()));
        promoButton.setSubTitleColor(TextSpanUtils.parseColorOrZero(data.getSubtitle().getColor()));
        // The lambda captures this bind's data, so a click reports the title of the item last
        // bound to this holder.
        promoButton.setButtonListener(view -> onPromoButtonClicked(data, view));
    }

    private void onPromoButtonClicked(PaymentOfferPromoData data, View view) {
        // The title text is what the listener receives as the promo code, so the title has to hold
        // the code itself.
        this.clickListener.onPromoClicked(data.getTitle().getText());
    }

    public void bindPromoOffer(PromoOfferData data) {
        promoButton.setTitleText(data.getTitle());
        promoButton.setSubtitleText(data.getSubtitle());
        promoButton.applyColors(data.getButtonColor(), data.getDashColor());
        // Both title and subtitle take the accent color of the item view's context, not a color
        // from the data.
        promoButton.setTitleColor(ViewUtilsKt.getAccentColor(itemView.getContext()));
        promoButton.setSubTitleColor(ViewUtilsKt.getAccentColor(itemView.getContext()));
        promoButton.setButtonListener(view -> onPromoOfferClicked(data, view));
    }

    private void onPromoOfferClicked(PromoOfferData data, View view){
        this.clickListener.onPromoClicked(data.getTitle());
    }

    public interface PromoClickListener {
        void onPromoClicked(String promocode);
    }
}
