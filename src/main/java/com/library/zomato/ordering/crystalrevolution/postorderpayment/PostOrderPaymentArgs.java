/*
 * Carries one payment's launch values to the presenter: amount, tab id and display text fixed at
 * construction, restaurant id and status set afterwards, and the latest server reply. Extending
 * PaymentMethodOption lets the same object also carry the picked payment method, which the
 * presenter reads for tracking.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment;

import com.library.zomato.ordering.nitro.payment.PaymentMethodOption;

public class PostOrderPaymentArgs extends PaymentMethodOption {

  private final double amount;
  private final String tabId;
  private final String displayAmount;
  /**
   * Set by the presenter on each reply and cleared to null on a missing body, a missing status or
   * a network failure.
   */
  private PostOrderPaymentResponse response;
  private String additionalParams;
  private int resId;
  private String status;

  public PostOrderPaymentArgs(final double amount, final String tabId, final String displayAmount,
      String additionalParams) {
    this.amount = amount;
    this.tabId = tabId;
    this.displayAmount = displayAmount;
    this.additionalParams = additionalParams;
  }

  public double getAmount() {
    return amount;
  }

  public String getTabId() {
    return tabId;
  }

  public String getDisplayAmount() {
    return displayAmount;
  }

  public PostOrderPaymentResponse getResponse() {
    return response;
  }

  public void setResponse(final PostOrderPaymentResponse response) {
    this.response = response;
  }

  public String getAdditionalParams() {
    return additionalParams;
  }

  public int getResId() {
    return resId;
  }

  public void setResId(int resId) {
    this.resId = resId;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

}
