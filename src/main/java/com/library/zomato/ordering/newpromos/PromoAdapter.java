/*
 * Builds the rows of a promo list from a list of AdapterItems. createItemViewHolder inflates one
 * layout for each item kind. onBindViewHolder casts the item at each position to its data class
 * and passes it to the matching holder. The listener given to the constructor goes only to voucher
 * card holders, so card taps reach it. Separator rows carry no data and are never bound.
 */
package com.library.zomato.ordering.newpromos;

import com.library.zomato.ordering.R;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.sexyadapter.SexyAdapter;

import java.util.List;

/**
 * Item kinds 1 to 4 pick the header, promo card, padded separator and broad separator layouts;
 * createItemViewHolder and onBindViewHolder must agree on these numbers.
 */
public class PromoAdapter extends SexyAdapter {

    /**
     * Passed to every promo card holder this adapter creates; apply and details taps on a card
     * come back through it.
     */
    private PromoVoucherViewHolder.PromoVoucherListener listener;

    public PromoAdapter(List<AdapterItem> items, PromoVoucherViewHolder.PromoVoucherListener listener) {
        setItems(items);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemKind) {
        switch (itemKind) {

            case 1: // header
                return new PromoHeaderViewHolder(inflateView(R.layout.item_promo_header, parent));

            case 2: // promo card
                return new PromoVoucherViewHolder(inflateView(R.layout.item_promo_new, parent), listener);

            case 3: // separator with side padding
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
                // hold a static layout.
                return new RecyclerView.ViewHolder(inflateView(R.layout.item_separator_side_padding, parent)) {};

            case 4: // broad separator
                return new RecyclerView.ViewHolder(inflateView(R.layout.item_broad_separator, parent)) {};

            default:
                //Intentionally left blank
        }

        // Any kind outside 1 to 4 falls through the switch and yields null here.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AdapterItem item = items.get(position);
        final int itemKind = getItemViewType(position);


        switch (itemKind) {
            case 1:
                // The cast relies on a kind-1 position holding PromoHeaderData; a different item
                // type there throws ClassCastException.
                final PromoHeaderData headerData = (PromoHeaderData) item;
                final PromoHeaderViewHolder headerViewHolder = (PromoHeaderViewHolder) holder;

                headerViewHolder.bind(headerData);
                break;

            case 2:
                PromoVHData data = (PromoVHData) item;
                final PromoVoucherViewHolder promoViewHolder = (PromoVoucherViewHolder) holder;

                promoViewHolder.bind(data);
                break;

            // Both separator kinds are fixed layouts with nothing to fill in.
            case 3:
                break;

            case 4:
                break;

            default:
                    break;
        }
    }
}
