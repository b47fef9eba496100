/*
 * Gson-mapped holder for a default payment choice spread over six optional slots. Each slot is
 * bound to the JSON key named by the matching string constant. getDefaultPaymentObject turns
 * whichever slots are filled into a single PaymentMethod by checking them in a fixed order. The
 * PaymentMethod used here comes from the paymentmethods.model.data package, not from this package.
 */
package com.zomato.library.payments.paymentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.paymentmethods.model.data.ZUpi;
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethod;
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect;
import com.zomato.library.payments.wallets.ZWallet;

import java.io.Serializable;

public class DefaultPaymentObject implements Serializable {

	public static final String CARD = "card";
	public static final String BANK = "bank";
	public static final String BANK_TRANSFER = "bank_transfer";
	public static final String LINKED_WALLET = "wallet";
	public static final String UPI = "upi_option";
	public static final String UPI_COLLECT = "upi_collect";

	@SerializedName("card")
	@Expose
	private ZCard card;

	@SerializedName("bank")
	@Expose
	private ZBank bank;

	@SerializedName("wallet")
	@Expose
	private ZWallet wallet;

	@SerializedName("upi_option")
	@Expose
	private ZUpi upiOption;

	@SerializedName("upi_collect")
	@Expose
	private ZUPICollect upiCollect;

	/**
	 * Uses the same ZBank type as bank but is read from its own key, so the two can hold different
	 * banks.
	 */
	@SerializedName("bank_transfer")
	@Expose
	private ZBank bankTransferOption;

	public ZCard getCard() {
		return card;
	}

	public void setCard(ZCard card) {
		this.card = card;
	}

	public ZBank getBank() {
		return bank;
	}

	public void setBank(ZBank bank) {
		this.bank = bank;
	}

	public ZWallet getWallet() {
		return wallet;
	}

	public void setWallet(ZWallet wallet) {
		this.wallet = wallet;
	}

	public ZUpi getUpiOption() {
		return upiOption;
	}

	public void setUpiOption(ZUpi upiOption) {
		this.upiOption = upiOption;
	}

	public ZUPICollect getUpiCollect() {
		return upiCollect;
	}

	public void setUpiCollect(ZUPICollect upiCollect) {
		this.upiCollect = upiCollect;
	}

	/**
	 * Unlike the other five slots, this one has no setter, so code using this class's methods
	 * cannot assign it.
	 */
	public ZBank getBankTransferOption() {
		return bankTransferOption;
	}

	/**
	 * Returns the first non-null slot in the order card, bank, wallet, upi_option, bank_transfer,
	 * upi_collect. For example, if both bank and wallet are filled, bank is returned.
	 * bank_transfer is checked before upi_collect, which differs from the field order. Returns
	 * null when every slot is empty.
	 */
	public PaymentMethod  getDefaultPaymentObject(){
		if (card != null) {
			return card;
		}

		if (bank != null) {
			return bank;
		}
		if (wallet != null) {
			return wallet;
		}
		if (upiOption != null) {
			return upiOption;
		}
		if (bankTransferOption != null) {
			return bankTransferOption;
		}
		if (upiCollect != null) {
			return upiCollect;
		}
		return null;
	}

}
