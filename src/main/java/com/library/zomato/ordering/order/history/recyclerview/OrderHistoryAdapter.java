/*
 * Shows an order history list in a RecyclerView: it builds holders for five row types (order card,
 * loading footer, full-width spinner, overlay, page header) and binds order cards, overlays and
 * headers from the inherited item list. Row taps and card button actions go back to an
 * OrderActionListener with the row position and its OrderItemCardData. Callers add pages with
 * updateItems, which first drops a trailing loading footer, and clear a tab's per-row spinners
 * with stopTabProgress or stopTabProgressOnError.
 */
package com.library.zomato.ordering.order.history.recyclerview;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.order.history.recyclerview.viewholders.OrderItemViewHolder;
import com.library.zomato.ordering.order.history.recyclerview.viewholders.OverlayViewHolder;
import com.library.zomato.ordering.order.history.recyclerview.data.NoContentViewCardData;
import com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.PageHeaderItemHolder;
import com.zomato.library.payments.wallets.models.SectionHeaderItem;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.sexyadapter.SexyAdapter;

import java.util.ArrayList;

public class OrderHistoryAdapter extends SexyAdapter {

    /**
     * May be null; every call into it is guarded, so a null listener makes taps and card actions
     * do nothing.
     */
    private OrderActionListener listener;
    /**
     * When true, page header rows (type 5) get sidePadding as their top padding.
     */
    private boolean applyHeaderPadding;

    public OrderHistoryAdapter(ArrayList<AdapterItem> items, OrderActionListener listener, boolean applyHeaderPadding) {
        super();
        setItems(items);
        this.listener = listener;
        this.applyHeaderPadding = applyHeaderPadding;
    }

    // View types: 0 order item, 1 loading footer, 3 full-width progress, 4 overlay, 5 page header
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        int paddingPx = (int) ResourceUtils.getDimension(R.dimen.nitro_padding_8);
        int sidePadding = (int) ResourceUtils.getDimension(R.dimen.nitro_side_padding);

        switch (type) {
            case 0:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ordering_item_view, parent, false);
                final OrderItemViewHolder orderItemViewHolder = new OrderItemViewHolder(v);
                // The lambda captures this holder, so onItemClick reads the holder's adapter
                // position at tap time, not the position it was created for.
                v.setOnClickListener(clickedView -> onItemClick(orderItemViewHolder, clickedView));
                return orderItemViewHolder;

            case 1:
                View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_footer, parent, false);
                // onBindViewHolder has no case for types 1 and 3, so these rows are never bound
                // and an empty anonymous holder is enough.
                return new RecyclerView.ViewHolder(footer) {
                };

            case 3:
                // A white container fills the parent, inset by paddingPx as both margin and
                // padding, with the inverse-style spinner centered inside.
                LinearLayout.LayoutParams progressContLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                progressContLayoutParams.setMargins(paddingPx, paddingPx, paddingPx, paddingPx);
                LinearLayout progressCont = new LinearLayout(parent.getContext());
                progressCont.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
                ProgressBar progressBar = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleInverse);
                LinearLayout.LayoutParams progressLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                progressBar.setLayoutParams(progressLayoutParams);
                progressCont.setLayoutParams(progressContLayoutParams);
                progressCont.setBackgroundColor(ResourceUtils.getColor(R.color.color_white));
                progressCont.setGravity(Gravity.CENTER);
                progressCont.addView(progressBar);

                return new RecyclerView.ViewHolder(progressCont) {

                };

            case 4:

                NitroOverlay nitroOverlay = new NitroOverlay(parent.getContext());
                // Full width but only as tall as its content, which arrives later from a
                // NoContentViewCardData item.
                nitroOverlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                return new OverlayViewHolder(nitroOverlay);

            case 5:

                View headerView = inflateView(R.layout.page_header_layout, parent);

                // Only the top padding changes; the other three sides are read back from the
                // inflated view.
                if (applyHeaderPadding) {
                    headerView.setPadding(headerView.getPaddingLeft(), sidePadding,
                            headerView.getPaddingRight(), headerView.getPaddingBottom());
                }

                return new PageHeaderItemHolder(headerView);
        }

        return null;
    }


    private void onItemClick(OrderItemViewHolder holder, View v){

        if(listener != null){
            // The item is looked up by the same adapter position, so it must be an
            // OrderItemCardData.
            listener.onItemClick(holder.getAdapterPosition(), (OrderItemCardData) getItems().get(holder.getAdapterPosition()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                final OrderItemViewHolder orderHolder = (OrderItemViewHolder) holder;
                orderHolder.bindData((OrderItemCardData) items.get(position));
                // A fresh listener is attached on every bind, replacing the one from the holder's
                // previous item.
                orderHolder.setActionListener(new OrderItemViewHolder.ItemActionListener() {
                    @Override
                    public void onRepeat(String tabId, int position) {
                        if (listener != null) {
                            // position is the view holder's argument, shadowing the bind position.
                            // notifyItemChanged only schedules a rebind; by then onRepeatClicked
                            // has set showFooterProgress, so the row shows its spinner instead of
                            // the button.
                            listener.onRepeat(position, (OrderItemCardData) getItems().get(holder.getAdapterPosition()));
                            notifyItemChanged(holder.getAdapterPosition());
                        }
                    }

                    @Override
                    public void onViewSummary(String tabId, int position) {
                        if (listener != null) {
                            listener.onViewSummary(position, (OrderItemCardData) getItems().get(holder.getAdapterPosition()));
                        }
                    }
                });

                break;

            case 4:

                NoContentViewCardData nitroItem = ((NoContentViewCardData) items.get(position));

                // A null entry skips the bind and leaves the overlay showing what it held before.
                if (nitroItem != null) {
                    ((OverlayViewHolder) holder).bind(nitroItem.getNitroOverlayData(), nitroItem.getListener());
                }
                break;

            case 5:

                PageHeaderItemHolder pageHeaderItemHolder = (PageHeaderItemHolder) holder;
                pageHeaderItemHolder.bindWalletHeader((SectionHeaderItem) items.get(position));

                break;
        }
    }

    public void removeLoadingFooter() {
        // Only a footer in the last slot is removed; an empty list or any other last row is left
        // unchanged.
        if(items.size() > 0) {
            if (getItemViewType(items.size() - 1) == 1) {
                removeItemAt(items.size() - 1);
            }
        }
    }

    public void updateItems(ArrayList<AdapterItem> newItems) {
        // No list, or null or empty input, changes nothing, and the footer stays. Otherwise the
        // footer is taken out before the new rows are added, and no new footer is added here.
        if (items == null || newItems == null || newItems.size() == 0) {
            return;
        }
        removeLoadingFooter();
        addItems(newItems);
    }

    public void stopTabProgress(String tabId) {
        hideTabProgress(tabId);
    }

    public void stopTabProgressOnError(String tabId) {
        hideTabProgress(tabId);
    }

    /**
     * Every order card whose tabId is equal to the argument loses its spinner and is rebound, not
     * just the first. Type 1 cards then show their action button again.
     */
    private void hideTabProgress(String tabId) {

        int len = items.size();

        for(int i=0; i<len;i++){
            AdapterItem item = items.get(i);
            if(item instanceof OrderItemCardData) {
                OrderItemCardData orderItem = (OrderItemCardData) item;
                if(orderItem.getTabId().equals(tabId)) {
                    orderItem.showFooterProgress = false;
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Each callback gets the adapter position and order card for a row tap or for the card's
     * repeat or view-summary button.
     */
    public interface OrderActionListener {

        void onItemClick(int pos, OrderItemCardData data);

        void onRepeat(int pos, OrderItemCardData data);

        void onViewSummary(int pos, OrderItemCardData data);
    }
}
