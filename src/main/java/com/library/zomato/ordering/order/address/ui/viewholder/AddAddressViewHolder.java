/*
 * Holds the add-an-address row and forwards taps on its button to the address action listener's
 * onAddClicked; the tapped view itself is not passed on.
 */
package com.library.zomato.ordering.order.address.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.order.address.ui.AddressAdapter;

public class AddAddressViewHolder extends RecyclerView.ViewHolder {

    public AddAddressViewHolder(View itemView, AddressAdapter.AddressActionListener addressActionListener) {
        super(itemView);

        // The layout must contain this id, or findViewById returns null and setting the click
        // listener throws.
        View addAddressButton = itemView.findViewById(R.id.zav_add_an_address);
        addAddressButton.setOnClickListener(view -> onAddClicked(addressActionListener, view));
    }

    private static void onAddClicked(AddressAdapter.AddressActionListener addressActionListener, View view) {
        addressActionListener.onAddClicked();
    }
}
