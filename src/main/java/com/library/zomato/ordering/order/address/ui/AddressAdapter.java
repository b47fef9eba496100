/*
 * Binds a RecyclerView list of address-screen rows, choosing one of three holder kinds by the
 * integer view type reported for each item: a saved-address row, a page header, or an add-address
 * row. createItemViewHolder inflates the layout for each type and gives the saved-address and
 * add-address holders the listener passed to the constructor, so their clicks reach that
 * AddressActionListener. onBindViewHolder uses the same type codes to cast holder and item before
 * binding, so both switches must keep the same numbering.
 */
package com.library.zomato.ordering.order.address.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.order.address.ui.items.UserAddressItem;
import com.library.zomato.ordering.order.address.ui.viewholder.AddAddressViewHolder;
import com.library.zomato.ordering.order.address.ui.viewholder.SavedAddressViewHolder;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentPageHeaderItem;
import com.zomato.library.payments.paymentmethods.recyclerview.items2.PaymentPageHeaderViewData;
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.PageHeaderItemHolder;
import com.zomato.ui.android.binding.PageHeaderUikitBinding;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.sexyadapter.SexyAdapter;

public class AddressAdapter extends SexyAdapter {

    /**
     * Shared by every saved-address and add-address holder this adapter creates; it is not
     * replaced after construction.
     */
    private AddressActionListener listener;

    AddressAdapter(final AddressActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type comes from the base adapter for the item at this position and matches the value
        // createItemViewHolder received for this holder.
        final int viewType = getItemViewType(position);

        // 0: saved address, 1: header, 2: add address footer
        switch (viewType) {
            case 0: {
                bindAddressViewHolder(holder, items.get(position));
                break;
            }
            case 1: {
                bindHeaderViewHolder(holder, items.get(position));
                break;
            }
            case 2 : {
                bindFooterViewHolder(holder, items.get(position));
                break;
            }
        }

    }

    private void bindAddressViewHolder(RecyclerView.ViewHolder recyclerViewHolder, final AdapterItem sexyAdapterItem) {
        // Both casts rely on type 0 always pairing a SavedAddressViewHolder with a
        // UserAddressItem; any other pairing throws ClassCastException here.
        final SavedAddressViewHolder holder = (SavedAddressViewHolder) recyclerViewHolder;
        final UserAddressItem item = (UserAddressItem) sexyAdapterItem;
        holder.bind(item);
    }

    private void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, AdapterItem adapterItem) {
        final PageHeaderItemHolder headerItem = (PageHeaderItemHolder) viewHolder;
        final PaymentPageHeaderItem mHeaderItem = (PaymentPageHeaderItem) adapterItem;
        // The header holder binds a view-data wrapper built from the item, not the item itself.
        PaymentPageHeaderViewData viewData = new PaymentPageHeaderViewData(mHeaderItem);
        headerItem.bindHeaderItem(viewData);
    }

    private void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder, AdapterItem adapterItem) {

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int valueType) {
        RecyclerView.ViewHolder viewHolder;

        // Unknown type codes fall through to default and return a null holder.
        switch (valueType) {
            case 0:
                viewHolder = createAddressViewHolder(parent);
                break;
            case 1:
                viewHolder = createHeaderViewHolder(parent);
                break;
            case 2:{
                viewHolder = createFooterViewHolder(parent);
                break;
            }
            default:
                viewHolder = null;
                break;
        }

        return viewHolder;
    }

    private RecyclerView.ViewHolder createAddressViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new SavedAddressViewHolder(inflater.inflate(R.layout.ordering_user_addresses_recylerview_row, parent, false), listener);
    }

    private RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // The header row is inflated through a generated binding rather than a layout id.
        PageHeaderUikitBinding binding = PageHeaderUikitBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PageHeaderItemHolder(binding);
    }

    private RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new AddAddressViewHolder(inflater.inflate(R.layout.ordering_user_addresses_recyclerview_footer, parent, false), listener);
    }

    /**
     * onMoreClicked passes the tapped view so the host can anchor a popup to it, plus the row's
     * item; onAddClicked carries no data.
     */
    public interface AddressActionListener {
        void onMoreClicked(View anchor, UserAddressItem item);
        void onAddClicked();
    }
}
