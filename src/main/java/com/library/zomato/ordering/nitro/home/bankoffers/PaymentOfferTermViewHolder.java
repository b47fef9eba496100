/*
 * Shows one term line of an offer: the constructor finds the text view, and bind sets it to the
 * term data's title.
 */
package com.library.zomato.ordering.nitro.home.bankoffers;

import com.library.zomato.ordering.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


public class PaymentOfferTermViewHolder extends RecyclerView.ViewHolder {
    TextView termView;
    public PaymentOfferTermViewHolder(View rootView) {
        super(rootView);
        this.termView = rootView.findViewById(R.id.text);
    }

    public void bind(PaymentOfferTermData data){
        termView.setText(data.getTitle());
    }
}
