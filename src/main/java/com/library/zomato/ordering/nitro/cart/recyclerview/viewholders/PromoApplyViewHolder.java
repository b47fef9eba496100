/*
 * Renders the apply-promo row. bind makes the whole row clickable, forwarding taps to
 * PromoApplyListener.onPromoApplyClicked, and sets the title. It shows the left icon font glyph,
 * decoded with ViewUtils.decodeHexEntity, only when the data provides one.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.ApplyPromoRVData;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class PromoApplyViewHolder extends RecyclerView.ViewHolder {
  View itemView;
  private ZTextView title;
  private ZIconFontTextView leftIcon;
  private PromoApplyListener listener;

  public PromoApplyViewHolder(View itemView, PromoApplyListener listener) {
    super(itemView);
    this.itemView = itemView;
    title = itemView.findViewById(R.id.title);
    leftIcon = itemView.findViewById(R.id.left_iconfont);
    this.listener = listener;
  }

  public void bind(ApplyPromoRVData data) {
    // The click listener is set on every bind. The listener from the constructor must be non-null,
    // since onApplyClicked calls it directly.
    itemView.setOnClickListener(this::onApplyClicked);
    title.setText(data.getTitle());

    if (!TextUtils.isEmpty(data.getLeftIconfont())) {
      leftIcon.setVisibility(View.VISIBLE);
      leftIcon.setText(ViewUtils.decodeHexEntity(data.getLeftIconfont()));
    } else {
      leftIcon.setVisibility(View.GONE);
    }
  }

  private void onApplyClicked(View view) {
    listener.onPromoApplyClicked();
  }

  /**
   * Single callback for a tap anywhere on the row.
   */
  public interface PromoApplyListener {
    void onPromoApplyClicked();
  }
}
