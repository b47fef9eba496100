/*
 * List item holding a title and subtitle string, tagged with the inherited value 7.
 */
package payments.zomato.paymentkit.wallets.items;

import payments.zomato.ui.android.sexyadapter.SexyItem;

public class HeaderItem2 extends SexyItem {
  private String title;
  private String subtitle;

  public HeaderItem2(String title, String subtitle) {
    this.title = title;
    this.subtitle = subtitle;
    this.value = 7;
  }
}
