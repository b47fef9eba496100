/*
 * Gson fills these fields from a purchase response by their serialized names, and each one is read
 * through a getter with no setter, so an order stays as parsed. The order arrives inside Container
 * under the response key, so callers parse Container and then call getPurchaseOrder. Because the
 * class is Serializable, its thank-you page and bank transfer details must be serialisable as well
 * for the order to be written out.
 */
package com.application.zomato.red.data;

import com.application.zomato.red.thankyoupage.GoldThankYouModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.library.payments.paymentmethods.model.data.BankTransferDetails;

import java.io.Serializable;

/**
 * The server's answer to a gold or events purchase. Only the status decides the outcome: "success"
 * (with its transaction and subscription ids), "pending" (the payment goes on at the checkout URL
 * or by bank transfer) or "failed". code 0 is the activation flow's success.
 */
public class PurchaseOrder implements Serializable {

  @SerializedName("status")
  @Expose
  private String status;

  /**
   * A primitive int, so when the response leaves out code the getter returns 0.
   */
  @SerializedName("code")
  @Expose
  private int code;

  @SerializedName("message")
  @Expose
  private String message;

  @SerializedName("flow_type")
  @Expose
  private String flowType;

  @SerializedName("track_id")
  @Expose
  private String trackID;

  @SerializedName("checkout_url")
  @Expose
  private String checkoutURL;

  @SerializedName("response_url")
  @Expose
  private String responseURL;

  @SerializedName("landing_page")
  @Expose
  private String landingPage;

  @SerializedName("transaction_id")
  @Expose
  private String transactionID;

  @SerializedName("subscription_id")
  @Expose
  private String subscriptionId;

  /**
   * Null when the response has no thank_you_page; the same holds for every object and String field
   * here.
   */
  @SerializedName("thank_you_page")
  @Expose
  private GoldThankYouModel thankYouPage;

  @SerializedName("bank_transfer_details")
  @Expose
  private BankTransferDetails bankTransferDetails;

  public String getStatus() {
    return status;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  public String getFlowType() {
    return flowType;
  }

  public String getTrackID() {
    return trackID;
  }

  public String getCheckoutURL() {
    return checkoutURL;
  }

  public String getResponseURL() {
    return responseURL;
  }

  public String getLandingPage() {
    return landingPage;
  }

  public String getTransactionID() {
    return transactionID;
  }

  public String getSubscriptionId() {
    return subscriptionId;
  }

  public GoldThankYouModel getThankYouPage() {
    return thankYouPage;
  }

  public BankTransferDetails getBankTransferDetails() {
    return bankTransferDetails;
  }

  /**
   * Outer object of the response body; its only field holds the order under the response key.
   */
  public static class Container implements Serializable {

    @SerializedName("response")
    @Expose
    private PurchaseOrder purchaseOrder;

    public PurchaseOrder getPurchaseOrder() {
      return purchaseOrder;
    }
  }
}
