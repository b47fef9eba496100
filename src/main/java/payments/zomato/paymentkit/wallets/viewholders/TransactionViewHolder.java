/*
 * Fills one transaction row from a TransactionItem. The four views are looked up once in the
 * constructor. bind then shows the formatted date, the amount colored by transaction type, the
 * description, and the separator if the item asks for one. Empty texts are hidden through
 * setTextOrHide rather than left blank.
 */
package payments.zomato.paymentkit.wallets.viewholders;

import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import payments.zomato.baseui.atoms.textviews.PaymentsTextView;
import payments.zomato.paymentkit.R;
import payments.zomato.paymentkit.wallets.items.TransactionItem;
import payments.zomato.ui.android.separatorNew.RenamedNitroZSeparator;

public class TransactionViewHolder extends RecyclerView.ViewHolder {

  private PaymentsTextView dateView;
  private PaymentsTextView descriptionView;
  private PaymentsTextView amountView;
  private RenamedNitroZSeparator separator;

  public TransactionViewHolder(View itemView) {
    super(itemView);
    dateView = (PaymentsTextView) itemView.findViewById(R.id.renameddate_textview);
    descriptionView = (PaymentsTextView) itemView.findViewById(R.id.renameddescription);
    amountView = (PaymentsTextView) itemView.findViewById(R.id.renamedamount);
    separator = (RenamedNitroZSeparator) itemView.findViewById(R.id.renamedwallet_history_separator);
  }


  public void bind(TransactionItem item) {
    Resources r = dateView.getContext().getResources();
    setTextOrHide(dateView, formatDate(item.getDate(), r));
    // -2147483647 marks an item without its own color, so the default color is used
    if (item.getType().equalsIgnoreCase("Purchase")) {
      // The type "Purchase", in any letter case, falls back to primary red. Every other type,
      // including unknown ones, falls back to green in the else branch. -Integer.MAX_VALUE is the
      // same number as the literal -2147483647 below.
      amountView.setTextColor(item.getColor() == -Integer.MAX_VALUE ? dateView.getContext().getResources().getColor(R.color.renamedz_color_primary_red) : item.getColor());
      setTextOrHide(amountView, item.getAmount());
    } else {
      amountView.setTextColor(item.getColor() == -2147483647 ? dateView.getContext().getResources().getColor(R.color.renamedz_color_green) : item.getColor());
      setTextOrHide(amountView, item.getAmount());
    }
    setTextOrHide(descriptionView, item.getDescription());
    separator.setVisibility(item.isShowSeparator() ? View.VISIBLE : View.GONE);
  }

  private String formatDate(String dateSeconds, Resources res) {
    Calendar calendar = Calendar.getInstance(Locale.getDefault());
    // The string is epoch seconds, so 1700000000 becomes 1700000000000 ms. Null or non-numeric
    // text makes Long.parseLong throw NumberFormatException.
    calendar.setTimeInMillis(Long.parseLong(dateSeconds) * 1000);
    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
    // A timestamp on the device's current day shows the renamedpayment_today string resource
    // instead of the "MMM dd, yyyy" format.
    if (DateUtils.isToday(calendar.getTimeInMillis())) {
      return res.getString(R.string.renamedpayment_today);
    }
    return sdf.format(calendar.getTime());
  }

  /**
   * Visibility is set in both branches because holders are recycled, and a view hidden for one
   * item must reappear for the next.
   */
  private void setTextOrHide(TextView textView, String text) {
    if (TextUtils.isEmpty(text)) {
      textView.setVisibility(View.GONE);
    } else {
      textView.setText(text);
      textView.setVisibility(View.VISIBLE);
    }
  }
}
