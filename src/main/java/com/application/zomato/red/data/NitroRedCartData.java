/*
 * Holds a plan cart response as Gson parses it: cart items, the plan, the user, currency and
 * country data, promo and voucher state, payment method details, VAT options, credit flags and
 * terms acceptance data. Several flags arrive as ints and are read through boolean methods that
 * compare them with 1. Some fields start with non-null defaults that stay in place when their key
 * is absent. NitroRedCartResponse wraps the whole object under the JSON key response.
 */
package com.application.zomato.red.data;

import com.application.zomato.data.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.menucart.gold.data.GoldPurchaseTncData;
import com.zomato.library.payments.paymentdetails.PaymentMethodsCollection;
import com.zomato.library.payments.paymentdetails.PaymentMethodsDetails;
import com.zomato.library.payments.promos.ZVoucher;

import java.io.Serializable;
import java.util.ArrayList;

public class NitroRedCartData implements Serializable {

  /**
   * Int flag read by shouldHidePromo, which is true only for exactly 1: a missing key leaves 0,
   * and a value of 2 also gives false.
   */
  @SerializedName("hide_promo")
  @Expose
  int hidePromo = 0;
  @SerializedName("should_show_promo_field")
  @Expose
  int shouldShowPromoField = 0;

  @SerializedName("message")
  @Expose
  String message = "";

  @SerializedName("code")
  @Expose
  int code = 0;

  /**
   * The voucher, the item list and the payment methods collection start non-null, so a missing key
   * leaves an empty object; an explicit JSON null still replaces them with null.
   */
  @SerializedName("promo")
  @Expose
  ZVoucher voucher = new ZVoucher();

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public ZVoucher getVoucher() {
    return voucher;
  }

  public void setVoucher(ZVoucher voucher) {
    this.voucher = voucher;
  }

  public PaymentMethodsCollection getPaymentMethodsCollection() {
    return paymentMethodsCollection;
  }

  public void setPaymentMethodsCollection(PaymentMethodsCollection paymentMethodsCollection) {
    this.paymentMethodsCollection = paymentMethodsCollection;
  }

  public ArrayList<RedCartItem> getCartItemList() {
    return cartItemList;
  }

  public void setCartItemList(ArrayList<RedCartItem> cartItemList) {
    this.cartItemList = cartItemList;
  }

  public PaymentMethodsDetails getPaymentMethodsDetails() {
    return paymentMethodsDetails;
  }

  public void setPaymentMethodsDetails(PaymentMethodsDetails paymentMethodsDetails) {
    this.paymentMethodsDetails = paymentMethodsDetails;
  }

  /**
   * Gson fills fields by name and annotation, not by declaration order, so declaring these fields
   * after their accessors has no effect.
   */
  @SerializedName("cart_items")
  @Expose
  ArrayList<RedCartItem> cartItemList = new ArrayList<>();

  @SerializedName("plan")
  @Expose
  RedPlan plan;

  @SerializedName("user")
  @Expose
  User user;

  @SerializedName("currency")
  @Expose
  String currency;

  @SerializedName("payment_methods")
  @Expose
  PaymentMethodsCollection paymentMethodsCollection = new PaymentMethodsCollection();

  /**
   * True only when enable_promo_for_payment_methods is exactly 1; the field is declared further
   * down and defaults to 0.
   */
  public boolean isEnablePromoForPaymentMethod() {
    return enablePromoForPaymentMethod == 1;
  }

  public int getCountryId() {
    return countryId;
  }

  @SerializedName("country_id")
  @Expose
  int countryId;

  @SerializedName("country_isd_code")
  @Expose
  String countryISDCode;

  @SerializedName("heading")
  @Expose
  String heading;

  @SerializedName("red_tag_image")
  @Expose
  String redTagImage;

  /**
   * Same rule as the other int flags: show_vat_number must be exactly 1, and the VAT field options
   * come separately from vat_field_options.
   */
  public boolean shouldShowVatNumber() {
    return showVatNumber == 1;
  }

  @SerializedName("show_vat_number")
  @Expose
  int showVatNumber;

  @SerializedName("vat_field_options")
  @Expose
  VatNumberModel vatNumberModel;

  public boolean shouldHidePromo() {
    return hidePromo == 1;
  }

  public boolean shouldShowPromoField() {
    return shouldShowPromoField == 1;
  }

  public VatNumberModel getVatNumberModel() {
    return vatNumberModel;
  }

  public boolean shouldShowZCreditsSection() {
    return shouldShowZCreditsSection;
  }

  public boolean shouldAutoApplyZCredits() {
    return shouldAutoApplyZCredits;
  }

  /**
   * Primitive booleans: a missing key or a JSON null leaves them false, so both accessors return
   * false by default.
   */
  @SerializedName("use_zcredits")
  @Expose
  boolean shouldShowZCreditsSection;

  @SerializedName("auto_apply_zcredits")
  @Expose
  boolean shouldAutoApplyZCredits;

  public String getCountryISDCode() {
    return countryISDCode;
  }

  public void setCountryISDCode(String countryISDCode) {
    this.countryISDCode = countryISDCode;
  }

  public RedPlan getPlan() {
    return plan;
  }

  public User getUser() {
    return user;
  }

  public String getCurrency() {
    return currency;
  }

  public String getHeading() {
    return heading;
  }

  public void setHeading(String heading) {
    this.heading = heading;
  }

  public String getRedTagImage() {
    return redTagImage;
  }

  @SerializedName("payment_promo")
  @Expose
  private String paymentPromo;

  @SerializedName("payment_criteria")
  @Expose
  private String paymentCriteria;

  @SerializedName("online_payment_flag")
  @Expose
  private String onlinePaymentFlag;

  @SerializedName("enable_promo_for_payment_methods")
  @Expose
  private int enablePromoForPaymentMethod;

  @SerializedName("payment_methods_details")
  @Expose
  private PaymentMethodsDetails paymentMethodsDetails;

  @SerializedName("tnc_acceptance")
  @Expose
  private GoldPurchaseTncData tncData;

  @SerializedName("payment_params")
  @Expose
  private String paymentParams;

  public String getPaymentParams() {
    return paymentParams;
  }

  public String getPaymentCriteria() {
    return paymentCriteria;
  }

  public String getOnlinePaymentFlag() {
    return onlinePaymentFlag;
  }

  public String getPaymentPromo() {
    return paymentPromo;
  }

  public GoldPurchaseTncData getTncData() {
    return tncData;
  }

  /**
   * Matches a top-level JSON object whose cart data sits under the key response; getResponse
   * returns null if that key is missing.
   */
  public static class NitroRedCartResponse {
    @SerializedName("response")
    @Expose
    NitroRedCartData response;

    public NitroRedCartData getResponse() {
      return response;
    }
  }
}
