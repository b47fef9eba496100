/*
 * List item carrying one transaction's date, description, amount, type, text color and separator
 * flag, tagged with the inherited value 4. TransactionViewHolder reads every field through these
 * getters when it binds a row.
 */
package payments.zomato.paymentkit.wallets.items;

import payments.zomato.ui.android.sexyadapter.SexyItem;

public class TransactionItem extends SexyItem {
  private String date;
  private String description;
  private String amount;
  private String type;
  private int color;
  private boolean showSeparator;


  /**
   * The date must be epoch seconds as decimal text, because the view holder parses it with
   * Long.parseLong and multiplies it by 1000.
   */
  public TransactionItem(String date, String description, String amount, String type, int color,
                         boolean showSeparator) {
    this.date = date;
    this.description = description;
    this.amount = amount;
    this.showSeparator = showSeparator;
    this.type = type;
    this.color = color;
    this.value = 4;
  }

  public String getAmount() {
    return amount;
  }

  public String getDescription() {
    return description;
  }

  public String getDate() {
    return date;
  }

  public boolean isShowSeparator() {
    return showSeparator;
  }

  public String getType() {
    return type;
  }

  public int getColor() {
    return color;
  }
}
