/*
 * Shows the header row of a payment offer. The constructor looks up the image, title and subtitle
 * views once, and bind copies a PaymentOfferHeaderData into them each time the row is reused.
 */
package com.library.zomato.ordering.nitro.home.bankoffers;

import com.library.zomato.ordering.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.zimageloader.ZImageLoader;

public class PaymentOfferHeaderViewHolder extends RecyclerView.ViewHolder {

    View rootView;
    TextView titleView;
    TextView subtitleView;
    ImageView imageView;

    public PaymentOfferHeaderViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        this.imageView = rootView.findViewById(R.id.image);
        this.titleView = rootView.findViewById(R.id.title);
        this.subtitleView = rootView.findViewById(R.id.subtitle);
    }

    public void bind(PaymentOfferHeaderData data) {
        // Every view is set again on each bind, so a recycled row keeps nothing from the item it
        // showed before.
        ZImageLoader.load(imageView, null, data.getImage());
        this.titleView.setText(data.getTitle());
        this.subtitleView.setText(data.getSubtitle());
    }
}
