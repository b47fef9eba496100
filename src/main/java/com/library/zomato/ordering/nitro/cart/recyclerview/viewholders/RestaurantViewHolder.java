/*
 * Binds a restaurant cell with a title, a subtitle and an image from RestaurantCellData, hiding
 * each view whose value is empty.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.RestaurantCellData;
import com.zomato.zimageloader.ZImageLoader;

public class RestaurantViewHolder extends RecyclerView.ViewHolder {

    View rootView;
    ImageView imageView;
    TextView titleText, subtitleText;

    /**
     * Looks up the three child views once, and rootView keeps the whole item view.
     */
    public RestaurantViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        titleText = itemView.findViewById(R.id.title);
        subtitleText = itemView.findViewById(R.id.subtitle);
        imageView = itemView.findViewById(R.id.image);
    }

    public void bind(RestaurantCellData data) {
        // Views are hidden when their value is empty and shown again when a value is present,
        // so a recycled holder always reflects the data it is bound with.
        if (!TextUtils.isEmpty(data.getTitle())) { titleText.setText(data.getTitle()); titleText.setVisibility(View.VISIBLE); }
        else titleText.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(data.getSubtitle())) { subtitleText.setText(data.getSubtitle()); subtitleText.setVisibility(View.VISIBLE); }
        else subtitleText.setVisibility(View.GONE);

        // The image is hidden when its URL is empty. Otherwise ZImageLoader receives the URL plus
        // an extra argument of 5, which the three-argument loads elsewhere do not pass.
        if (!TextUtils.isEmpty(data.getImage())) {
            imageView.setVisibility(View.VISIBLE);
            ZImageLoader.load(imageView, null, data.getImage(), 5);
        } else imageView.setVisibility(View.GONE);
    }
}
