/*
 * Wraps the fixed-height blank view that ComboAdapter creates for its bottom-space row, and binds
 * no data.
 */
package com.library.zomato.ordering.nitro.combo.recyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ComboBottomSpaceViewHolder extends RecyclerView.ViewHolder {
  public ComboBottomSpaceViewHolder(View itemView) {
    super(itemView);
  }
}
