/*
 * Fills one wallet history list row from a transaction item: a date, a description and a colored
 * amount, plus a separator that shows only for highlighted items. The constructor looks up the
 * row's views once, and bind is called for each item shown in the row. Each text view is hidden
 * when its text is null or empty, so a reused row never keeps text from an earlier item.
 */
package com.zomato.library.payments.wallets.holders;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.R;
import com.zomato.library.payments.wallets.models.TransactionItem;
import com.zomato.ui.android.separatorNew.NitroZSeparator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TransactionViewHolder extends RecyclerView.ViewHolder {

    private NitroZSeparator separatorView;
    private TextView dateView, descriptionView, amountView;

    public TransactionViewHolder(View itemView) {
        super(itemView);
        dateView = itemView.findViewById(R.id.date_textview);
        descriptionView = itemView.findViewById(R.id.description);
        amountView = itemView.findViewById(R.id.amount);
        separatorView = itemView.findViewById(R.id.wallet_history_separator);
    }

    public void bind(TransactionItem transactionItem) {
        // The added-on value must be a whole number of seconds in string form, because formatDate
        // parses it with Long.parseLong.
        setTextOrHide(dateView, formatDate(transactionItem.getAddedOn()));

        // -2147483647 marks "no custom color", so the default color is used
        if(transactionItem.getTransactionType().equalsIgnoreCase("Purchase")) {
            // Purchases fall back to red; every other transaction type falls back to green.
            amountView.setTextColor(transactionItem.getDisplayAmountColor() == -2147483647 ? ResourceUtils.getColor(R.color.z_color_primary_red) : transactionItem.getDisplayAmountColor());
            setTextOrHide(amountView, transactionItem.getDisplayAmount());
        } else {
            amountView.setTextColor(transactionItem.getDisplayAmountColor() == -2147483647 ? ResourceUtils.getColor(R.color.z_color_green) : transactionItem.getDisplayAmountColor());
            setTextOrHide(amountView, transactionItem.getDisplayAmount());
        }

        setTextOrHide(descriptionView, transactionItem.getDisplayText());
        separatorView.setVisibility(transactionItem.isHighlighted() ? View.VISIBLE : View.GONE);
    }

    private String formatDate(String dateString) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // The stored value is in seconds, so it is scaled to milliseconds: "1500" becomes 1500000.
        cal.setTimeInMillis(Long.parseLong(dateString) * 1000);
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());

        // When the instant falls on the device's current day, the localized "today" string
        // replaces the formatted date.
        if (DateUtils.isToday(cal.getTimeInMillis())) {
            return ResourceUtils.getString(R.string.payment_today);
        } else {
            return format.format(cal.getTime());
        }
    }

    /**
     * Setting the visibility in both branches matters because rows are reused, so a view hidden
     * for one item is shown again for the next.
     */
    private void setTextOrHide(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }
}
