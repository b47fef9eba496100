/*
 * Binds a refund list item to its row view and passes refund button clicks to a listener. bind
 * fills three text views through bindText, which hides any view whose text is null or empty. The
 * button is shown only when a button title is present.
 */
package com.library.zomato.ordering.crystal.refund;

import com.library.zomato.ordering.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.crystal.data.CrystalRefundData;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class RefundViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    TextView subtitleView;
    TextView refundSubtitleView;
    ZTextButton refundButton;

    private RefundClickListener listener;

    public RefundViewHolder(View itemView,RefundClickListener listener) {
        super(itemView);

        // The views are cast to NitroTextView, so the row layout must use that type for these ids.
        titleView = (NitroTextView) itemView.findViewById(R.id.refund_title);
        subtitleView = (NitroTextView) itemView.findViewById(R.id.refund_subtitle);
        refundSubtitleView = (NitroTextView) itemView.findViewById(R.id.refund_on_card_subtitle);
        refundButton = itemView.findViewById(R.id.refund_on_card_button);
        this.listener = listener;
    }

    public void bind(CrystalRefundData data) {
        // A null item leaves the row showing whatever it was last bound to.
        if (data == null) {
            return;
        }

        bindText(titleView, data.getTitleText());
        bindText(subtitleView, data.getSubtitleText());
        bindText(refundSubtitleView, data.getRefundSubtitle());

        if (!TextUtils.isEmpty(data.getRefundButtonTitle())) {
            refundButton.setButtonText(data.getRefundButtonTitle());
            // The lambda captures this item, so a recycled row reports the item it was most
            // recently bound to.
            refundButton.setOnClickListener(v -> onRefundClicked(data,v));
            refundButton.setVisibility(View.VISIBLE);
        } else {
            refundButton.setVisibility(View.GONE);
        }
    }

    private void onRefundClicked(CrystalRefundData data, View v) {
        // With no listener the click does nothing.
        if (listener != null) {
            listener.onCrystalRefundClicked(data);
        }
    }

    private void bindText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }


    public interface RefundClickListener {
        void onCrystalRefundClicked(CrystalRefundData data);
    }
}
