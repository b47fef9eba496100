package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.MembershipItemData;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.zimageloader.ZImageLoader;

/**
 * Shows one membership item with an optional image.
 */
public class MembershipItemViewHolder extends RecyclerView.ViewHolder {
    ImageView imageView;
    NitroTextView titleView;
    NitroTextView descriptionView;
    NitroTextView priceView;

    public MembershipItemViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.membership_item_image);
        titleView = itemView.findViewById(R.id.title);
        descriptionView = itemView.findViewById(R.id.description);
        priceView = itemView.findViewById(R.id.price);
    }

    public void bind(MembershipItemData data) {
        // The image is hidden when there is no URL and shown again when a URL is present, so a
        // recycled holder that once hid it will still show a later image.
        if (!TextUtils.isEmpty(data.getImageUrl())) {
            imageView.setVisibility(View.VISIBLE);
            ZImageLoader.load(imageView, null, data.getImageUrl());
        } else {
            imageView.setVisibility(View.GONE);
        }

        titleView.setText(data.getTitle());
        descriptionView.setText(data.getDescription());
        priceView.setText(data.getPrice());
    }
}
