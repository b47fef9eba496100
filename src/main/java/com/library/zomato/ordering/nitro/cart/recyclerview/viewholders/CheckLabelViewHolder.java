/*
 * Binds a cart row whose root view is a ZCheckLabel: bind hands the row data to setT and attaches
 * the check-change listener supplied at construction.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.CheckLabelRvData;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;

public class CheckLabelViewHolder extends RecyclerView.ViewHolder {
  private ZCheckLabel checkLabel;
  ZCheckLabel.OnCheckChangeListener listener;

  public CheckLabelViewHolder(
      View itemView, ZCheckLabel.OnCheckChangeListener checkChangeListener) {
    super(itemView);
    checkLabel = (ZCheckLabel) itemView;
    this.listener = checkChangeListener;
  }

  public void bind(CheckLabelRvData labelRvData) {
    checkLabel.setT(labelRvData);
    // With a null listener, any listener already on the recycled view is left in place.
    if (listener != null) {
      checkLabel.setOnCheckChangeListener(listener);
    }
  }
}
