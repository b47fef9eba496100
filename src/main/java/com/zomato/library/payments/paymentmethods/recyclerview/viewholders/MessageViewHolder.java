/*
 * Shows a label item's text in bold in the message view of its layout.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.payments.R;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentLabelItem;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class MessageViewHolder extends RecyclerView.ViewHolder
{
    View messageView;

    public MessageViewHolder(View view)
    {
        super(view);
        messageView = view;
    }

    /**
     * The view with id message is cast to both TextView and NitroTextView, so it must be a
     * NitroTextView; it is looked up again for each call.
     */
    public void bind(PaymentLabelItem item)
    {
        ((TextView) messageView.findViewById(R.id.message)).setText(item
                .getText());
        ((NitroTextView) messageView.findViewById(R.id.message)).setTextColorType(1);
        ((NitroTextView) messageView.findViewById(R.id.message)).applyBoldFont();
    }

}
