/*
 * Row data for one voucher in the promo list, marked with view type 2. It carries the voucher and
 * its group's validity, both fixed at construction, plus the payment context and list position
 * that PromoActivity sets after creating it; the string fields start empty, not null.
 */
package com.library.zomato.ordering.newpromos;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class PromoVHData extends AdapterItem {

	private String      paymentMethodID = "";
	private String      paymentMethodType = "";
	private String      mode = "";
	private int         resID;
	private boolean     isTracked;
	/**
	 * Index among all vouchers on the page, counted across groups.
	 */
	private int         position;
	private final Voucher     voucher;
	private final boolean     isValid;

	public PromoVHData(Voucher voucher, boolean isValid) {
		this.voucher = voucher;
		this.isValid = isValid;
		// voucher view type
		this.type = 2;
	}

	public Voucher getVoucher() {
		return voucher;
	}

	public boolean isValid() {
		return isValid;
	}

	public String getPaymentMethodID() {
		return paymentMethodID;
	}

	public void setPaymentMethodID(String paymentMethodID) {
		this.paymentMethodID = paymentMethodID;
	}

	public String getPaymentMethodType() {
		return paymentMethodType;
	}

	public void setPaymentMethodType(String paymentMethodType) {
		this.paymentMethodType = paymentMethodType;
	}

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

	public int getResID() {
		return resID;
	}

	public void setResID(int resID) {
		this.resID = resID;
	}

	public boolean isTracked() {
		return isTracked;
	}

	public void setTracked(boolean tracked) {
		isTracked = tracked;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * True only for the exact text pickup; null or any other mode counts as not pickup.
	 */
	public boolean isPickupFlow() {
		return "pickup".equals(mode);
	}
}
