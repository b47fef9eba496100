/*
 * Shows suggested items as a horizontal list nested inside a cart row. The item view itself is the
 * inner RecyclerView. Each bind builds a fresh SuggestedItemsAdapter and LinearLayoutManager for
 * it and passes along the click listener given at construction.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.CartSuggestionRvData;
import com.zomato.ui.android.helpers.LinearLayoutManager;

public class CartSuggestionViewHolder extends RecyclerView.ViewHolder {
  private RecyclerView recyclerView;
  View.OnClickListener clickListener;

  public CartSuggestionViewHolder(View itemView, View.OnClickListener clickListener) {
    super(itemView);
    // The cast requires the row's root view to be a RecyclerView.
    this.recyclerView = (RecyclerView) itemView;
    this.clickListener = clickListener;
  }

  public void bind(CartSuggestionRvData suggestionRvData) {
    SuggestedItemsAdapter suggestedItemsAdapter = new SuggestedItemsAdapter(
        suggestionRvData.getSuggestedItems());
    if (clickListener != null) {
      suggestedItemsAdapter.setOnItemClickListener(clickListener);
    }
    LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false);
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setAdapter(suggestedItemsAdapter);
  }
}
