/*
 * Gson-mapped description of one payment method as sent by the server: type, status, message,
 * category, image URL and display text, plus two flags. The flags arrive as integers and are read
 * as booleans, and their setters write back exactly 1 or 0. The linked wallet has no JSON binding,
 * and a nested container reads a single method from the "valid" key.
 */
package com.zomato.library.payments.paymentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.library.payments.wallets.ZWallet;

import java.io.Serializable;

public class PaymentMethod implements Serializable {

	@Expose
	@SerializedName("type")
	String type = "";

	@Expose
	@SerializedName("status")
	int status = 0;

	@Expose
	@SerializedName("message")
	String message = "";

	/**
	 * Only exactly 1 means visible, so 0, 2 and -1 all read as hidden. The 0 default makes a
	 * missing key mean hidden.
	 */
	@Expose
	@SerializedName("visible")
	int isVisible = 0;

	/**
	 * Defaults to 1, so a response without this key reports recharge as available.
	 */
	@Expose
	@SerializedName("recharge_available")
	int rechargeAvailable = 1;

	@Expose
	@SerializedName("payment_category")
	String paymentCategory = "";

	@Expose
	@SerializedName("img_url")
	String walletImage = "";

	@Expose
	@SerializedName("display_text")
	String displayText = "";

	ZWallet linkedWallet = new ZWallet();

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isVisible() {
		return isVisible == 1;
	}

	public void setIsVisible(boolean isVisible) {
		if(isVisible) {
			this.isVisible = 1;
		} else {
			this.isVisible = 0;
		}
	}

	public String getDisplayText() {
		return displayText;
	}

	public void setDisplayText(String displayText) {
		this.displayText = displayText;
	}

	public boolean isRechargeAvailable() {
		return rechargeAvailable == 1;
	}

	public void setRechargeAvailable(boolean available) {
		if(available){
			this.rechargeAvailable = 1;
		} else {
			this.rechargeAvailable = 0;
		}

	}

	public String getPaymentCategory() {
		return paymentCategory;
	}

	public void setPaymentCategory(String paymentCategory) {
		this.paymentCategory = paymentCategory;
	}

	public ZWallet getLinkedWallet() {
		return linkedWallet;
	}

	public void setLinkedWallet(ZWallet linkedWallet) {
		this.linkedWallet = linkedWallet;
	}

	public String getWalletImage() {
		return walletImage;
	}

	public void setWalletImage(String imageUrl) {
		this.walletImage = imageUrl;
	}

	/**
	 * Wrapper for a response whose method object sits under the "valid" key. The field stays null
	 * when that key is absent.
	 */
	public static class ValidPaymentMethodContainer implements Serializable {
		@Expose
		@SerializedName("valid")
		PaymentMethod validPaymentMethod;

		public PaymentMethod getValidPaymentMethod() {
			return validPaymentMethod;
		}

		public void setValidPaymentMethod(PaymentMethod validPaymentMethod) {
			this.validPaymentMethod = validPaymentMethod;
		}
	}
}
