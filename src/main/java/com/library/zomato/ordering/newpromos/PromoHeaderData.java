/*
 * Row data for a voucher group's header in the promo list, holding title, subtitle and whether the
 * group is valid, and marked with view type 1.
 */
package com.library.zomato.ordering.newpromos;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class PromoHeaderData extends AdapterItem {

	private String title;
	private String subtitle;
	private boolean isEnabled;

	public PromoHeaderData(String title, String subtitle, boolean isEnabled) {
		this.title = title;
		this.subtitle = subtitle;
		this.isEnabled = isEnabled;
		// header view type
		this.type = 1;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public boolean isEnabled() {
		return isEnabled;
	}
}
