/*
 * Shows a CreditsAmountItem's amount in one text view, which is looked up once in the constructor
 * and reused on every bind.
 */
package payments.zomato.paymentkit.wallets.viewholders;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import payments.zomato.baseui.atoms.textviews.PaymentsTextView;
import payments.zomato.paymentkit.R;
import payments.zomato.paymentkit.wallets.items.CreditsAmountItem;

public class CreditsAmountViewHolder extends RecyclerView.ViewHolder {
  private PaymentsTextView amountView;

  public CreditsAmountViewHolder(View itemView) {
    super(itemView);
    amountView = (PaymentsTextView) itemView.findViewById(R.id.renamedcredits_amount);
  }

  /**
   * A null or empty amount collapses the view with GONE. Otherwise the view is made visible again,
   * which is needed because a recycled holder may still be hidden from an earlier item.
   */
  public void bind(CreditsAmountItem item) {
    if (TextUtils.isEmpty(item.getAmount())) {
      amountView.setVisibility(View.GONE);
    } else {
      amountView.setText(item.getAmount());
      amountView.setVisibility(View.VISIBLE);
    }
  }
}
