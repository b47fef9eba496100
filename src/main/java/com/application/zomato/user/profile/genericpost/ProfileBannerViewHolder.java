/*
 * Builds a full-width list row around a NitroOverlay bound to FeedNitroOverlayData. The factory
 * method creates the overlay and, when the list listener also handles retries, hooks up the
 * overlay's click handling before the holder wraps it.
 */
package com.application.zomato.user.profile.genericpost;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.user.profile.model.FeedNitroOverlayData;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.viewholder.ItemListener;
import com.zomato.ui.android.overlay.NitroOverlay;

public class ProfileBannerViewHolder extends BindingViewHolder<FeedNitroOverlayData, NitroOverlay<FeedNitroOverlayData>> {

  public ProfileBannerViewHolder(NitroOverlay<FeedNitroOverlayData> nitroOverlay) {
    // The overlay is passed as both the item view and the view model.
    super(nitroOverlay, nitroOverlay);
    // Sets RecyclerView layout params here so the banner fills the row's width and sizes its
    // height to its content.
    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    itemView.setLayoutParams(layoutParams);
  }

  public static ProfileBannerViewHolder create(ViewGroup parent, ItemListener listener) {

    NitroOverlay nitroOverlay = new NitroOverlay<>(parent.getContext(), 2);
    // Only a listener that also implements RetryListener gets overlay clicks, and any other
    // listener leaves them unset.
    if(listener instanceof NitroOverlay.RetryListener)
      nitroOverlay.setOverlayClickInterface((NitroOverlay.RetryListener)listener);
    return new ProfileBannerViewHolder(nitroOverlay);
  }
}
