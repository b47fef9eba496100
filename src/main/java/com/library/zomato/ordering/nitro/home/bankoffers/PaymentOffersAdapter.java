/*
 * Creates and binds the rows of the payment offers list from a mixed item list, switching on view
 * type numbers: 1 header, 2 term, 3 promo from PaymentOfferPromoData, 4 separator and 5 promo from
 * PromoOfferData. createItemViewHolder picks the layout and holder class for each number.
 * onBindViewHolder casts the item at the same position to the matching data class. Clicks from
 * both promo types reach the one PromoCopyListener given at construction.
 */
package com.library.zomato.ordering.nitro.home.bankoffers;

import com.library.zomato.ordering.R;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.sexyadapter.SexyAdapter;

public class PaymentOffersAdapter extends SexyAdapter {
    PromoCopyListener listener;

    public PaymentOffersAdapter(PromoCopyListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View view = inflateView(R.layout.item_payment_offer_header, parent);
                return new PaymentOfferHeaderViewHolder(view);
            case 2:
                View footerView = inflateView(R.layout.item_payment_offer_term, parent);
                return new PaymentOfferTermViewHolder(footerView);
            case 3:
                View promoView = inflateView(R.layout.item_payment_offer_promo, parent);
                // Types 3 and 5 share one layout and holder class; they differ only in the bind
                // method used in onBindViewHolder and in the callback, and both callbacks forward
                // the code to the listener.
                return new PromoViewHolder(promoView, this::copyPromoCode);
            case 5:
                View promoOfferView = inflateView(R.layout.item_payment_offer_promo, parent);
                return new PromoViewHolder(promoOfferView, this::notifyPromoCopied);
            case 4:
                View separatorView = inflateView(R.layout.item_separator, parent);
                // The cast assumes the parent gives the separator MarginLayoutParams. Top and
                // bottom margins come from nitro_padding_10, and requestLayout makes the new
                // margins take effect.
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) separatorView.getLayoutParams();
                marginParams.topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_padding_10);
                marginParams.bottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_padding_10);
                separatorView.requestLayout();
                // An anonymous subclass is used because RecyclerView.ViewHolder is abstract. The
                // separator has nothing to bind, so onBindViewHolder has no case for type 4.
                return new RecyclerView.ViewHolder(separatorView) {
                };
        }
        // Reached only for view types other than 1 to 5.
        return null;
    }

    private void copyPromoCode(String promo) {
        this.listener.onPromoCopied(promo);
    }

    private void notifyPromoCopied(String promo) {
        this.listener.onPromoCopied(promo);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is cast by its view type and the item by its position, so if the two disagree
        // a ClassCastException is thrown.
        switch (holder.getItemViewType()) {
            case 1:
                final PaymentOfferHeaderViewHolder paymentOfferHeaderViewHolder = (PaymentOfferHeaderViewHolder) holder;
                PaymentOfferHeaderData data = (PaymentOfferHeaderData) getItems().get(position);
                paymentOfferHeaderViewHolder.bind(data);
                break;
            case 2:
                final PaymentOfferTermViewHolder paymentOfferTermViewHolder = (PaymentOfferTermViewHolder) holder;
                paymentOfferTermViewHolder.bind((PaymentOfferTermData) getItems().get(position));
                break;
            case 3:
                final PromoViewHolder promoViewHolder = (PromoViewHolder) holder;
                promoViewHolder.bindPromo((PaymentOfferPromoData) getItems().get(position));
                break;
            case 5:
                final PromoViewHolder promoOfferViewHolder = (PromoViewHolder) holder;
                promoOfferViewHolder.bindPromoOffer((PromoOfferData) getItems().get(position));
                break;
        }
    }

    /**
     * Receives the title text of a clicked promo button of either type as the promo code.
     */
    public interface PromoCopyListener {
        void onPromoCopied(String promocode);
    }

}
