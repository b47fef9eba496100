/*
 * Wraps one title string for a list row; the constructor also sets the inherited value field to 1.
 */
package payments.zomato.paymentkit.wallets.items;

import payments.zomato.ui.android.sexyadapter.SexyItem;

/** A list's title row. */
public class TitleItem extends SexyItem {
  private String title;

  public TitleItem(String title) {
    this.title = title;
    this.value = 1;
  }

  public String getTitle() {
    return title;
  }
}
