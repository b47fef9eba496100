/*
 * List item holding a credits amount string, tagged with the inherited value 3; the other items
 * here use 4 and 7.
 */
package payments.zomato.paymentkit.wallets.items;

import payments.zomato.ui.android.sexyadapter.SexyItem;

public class CreditsAmountItem extends SexyItem {
  private String amount;

  public CreditsAmountItem(String amount) {
    this.amount = amount;
    this.value = 3;
  }

  public String getAmount() {
    return amount;
  }
}
