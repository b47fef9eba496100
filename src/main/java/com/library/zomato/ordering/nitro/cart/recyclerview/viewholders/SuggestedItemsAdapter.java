/*
 * Shows a list of menu items in a RecyclerView, each row inflated from the suggested_item_view
 * layout and filled with the item's name, description and price. The adapter holds the list and
 * one shared click listener. Each row's add-to-cart button forwards its click to that listener,
 * and because the holder reads the field at click time, a listener set after rows exist still
 * takes effect.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

import java.util.List;

public class SuggestedItemsAdapter extends RecyclerView.Adapter {

    /**
     * May be null, in which case getItemCount reports zero rows so binding never reads it.
     */
    List<ZMenuItem> items;
    /**
     * Read on each click rather than captured, so it can be set or replaced at any time; while
     * null, the button does nothing.
     */
    View.OnClickListener clickListener;

    public SuggestedItemsAdapter(List<ZMenuItem> itemList) {
        items = itemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SuggestedItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View viewGroup = LayoutInflater.from(parent.getContext()).inflate(R.layout.suggested_item_view, parent, false);
        return new SuggestedItemViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds a SuggestedItemViewHolder,
        // whatever the view type.
        bindItem((SuggestedItemViewHolder) holder, position);
    }

    public void bindItem(SuggestedItemViewHolder holder, int position) {
        // A null entry is skipped, so a recycled row keeps showing whatever it last held.
        if (items.get(position) != null) {
            holder.bindData(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    class SuggestedItemViewHolder extends RecyclerView.ViewHolder {


        NitroTextView titleView;
        NitroTextView descriptionView;
        NitroTextView costView;
        ZTextButton addToCartButton;

        View rootView;

        public SuggestedItemViewHolder(View itemView) {
            super(itemView);
            rootView= itemView;
            titleView = (NitroTextView) itemView.findViewById(R.id.title);
            descriptionView = (NitroTextView) itemView.findViewById(R.id.description);
            addToCartButton = (ZTextButton) itemView.findViewById(R.id.add_to_cart);
            costView = (NitroTextView) itemView.findViewById(R.id.cost);
            addToCartButton.setOnClickListener(v -> onAddToCartClicked(v));
        }

        private void onAddToCartClicked(View v) {
            if(clickListener != null)
                clickListener.onClick(v);
        }

        public void bindData(ZMenuItem item) {


            titleView.setText(item.getName());
            descriptionView.setText(item.getDesc());

            // The fallback text is the raw price, so 120.5 becomes "120.5"; with a currency
            // present, the formatted value comes from getTotalPrice instead of getPrice.
            String price = Double.toString(item.getPrice());

            if(item.getCurrency() != null){
                price = OrderUtils.formatPrice(item.getCurrency(),Double.valueOf(item.getTotalPrice()),false);
            }

            costView.setText(price);

        }
    }
}
