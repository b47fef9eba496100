/*
 * Bottom sheet that shows the details of one voucher, reusing the payment offers sheet and its
 * adapter. newInstance stores the voucher in the arguments bundle, the overridden setArguments
 * reads it back into a field, and setupAdapter turns it into rows, where tapping the code copies
 * it.
 */
package com.library.zomato.ordering.newpromos;

import com.library.zomato.ordering.R;
import android.os.Bundle;
import android.text.TextUtils;

import com.library.zomato.ordering.nitro.home.bankoffers.PaymentOfferHeaderData;
import com.library.zomato.ordering.nitro.home.bankoffers.PaymentOfferTermData;
import com.library.zomato.ordering.nitro.home.bankoffers.PaymentOffersAdapter;
import com.library.zomato.ordering.nitro.home.bankoffers.PaymentOffersBottomSheet;
import com.library.zomato.ordering.nitro.home.bankoffers.PromoOfferData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.zdatakit.accessibility.LoginHelper;
import com.zomato.ui.lib.utils.ViewUtilsKt;

import java.util.ArrayList;

public class PromoBottomSheet extends PaymentOffersBottomSheet {

	private Voucher     voucher;

	public static PromoBottomSheet newInstance(Voucher voucher) {
		PromoBottomSheet sheet = new PromoBottomSheet();
		Bundle bundle = new Bundle();
		bundle.putSerializable("voucher", voucher);

		sheet.setArguments(bundle);
		return sheet;
	}

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // Reading the voucher here sets the field as soon as arguments are attached, before
        // setupAdapter builds rows from it.
        voucher = (Voucher) bundle.getSerializable("voucher");
    }

    private void copyPromoCode(String promocode) {
        // Copies the code to the clipboard and shows the copy toast.
        LoginHelper.copyToClipboard(getActivity(),promocode,
            ResourceUtils.getString(R.string.payment_toast_copy_promocode));
    }

	@Override protected void setupAdapter() {
		// The adapter passes the tapped code to copyPromoCode.
		PaymentOffersAdapter offersAdapter = new PaymentOffersAdapter(promocode -> copyPromoCode(promocode));
		offersAdapter.setItems(buildRows());
		offersRecycler.setAdapter(offersAdapter);
	}

	/**
	 * Builds the rows: header, separator, terms, then a separator and
	 * the code row when a code exists.
	 */
	private ArrayList<AdapterItem> buildRows() {
		// Example: a voucher with two terms and a code gives six rows, header, separator, two
		// terms, separator and code; without a code it stops after the terms at four rows, and
		// null terms add no term rows.
		ArrayList<AdapterItem> list = new ArrayList<>();
		list.add(new PaymentOfferHeaderData(voucher.getTitle(), voucher.getSubTitle(), voucher.getImage()));
		// separator row
		list.add(new AdapterItem(4));
		if (voucher.getTerms() != null) {
			for (String term : voucher.getTerms()) {
				list.add(new PaymentOfferTermData(term));
			}
		}
		if (!TextUtils.isEmpty(voucher.getVoucherCode())) {
			list.add(new AdapterItem(4));
			list.add(new PromoOfferData(voucher.getVoucherCode(),
				ResourceUtils.getString(R.string.order_tap_to_copy),
				ResourceUtils.getColor(R.color.color_white),
				ViewUtilsKt.getAccentColor(getContext())));
		}
		return list;
	}
}
