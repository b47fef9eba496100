/*
 * Bottom sheet that shows one bank Offer, taken from the arguments, as a vertical list. The list
 * holds a header, a separator and each term, then a separator and a promo button when both button
 * texts are present. The view is inflated with an AppTheme context. Once the activity is created,
 * the list is set up and a height cap is posted to run after layout. Tapping the promo records an
 * analytics event and copies the code to the clipboard.
 */
package com.library.zomato.ordering.nitro.home.bankoffers;

import com.library.zomato.ordering.R;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.library.zomato.ordering.data.bankoffers.Offer;
import com.library.zomato.ordering.utils.OrderAnalytics;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.zdatakit.accessibility.LoginHelper;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.utils.ViewUtils;

import java.util.ArrayList;

public class PaymentOffersBottomSheet extends BottomSheetDialogFragment {

    public View rootView;
    private View closeButton;
    protected RecyclerView offersRecycler;
    private Offer offer;

    /**
     * Reads the "offer" entry only; the bundle is also passed on to the superclass so it is kept
     * across recreation.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // A missing key leaves offer null, and buildItems and copyPromoCode then dereference it,
        // so an offer argument is required before onActivityCreated.
        this.offer = args != null ? (Offer) args.getSerializable("offer") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wraps the host activity in AppTheme so the inflated views resolve their theme attributes
        // from it.
        Context context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        LayoutInflater contextThemeInflater = inflater.cloneInContext(context);
        final View view = contextThemeInflater.inflate(R.layout.bank_offers_bottom_sheet, container, false);
        closeButton = view.findViewById(R.id.close);
        offersRecycler = view.findViewById(R.id.recycler_view);
        rootView = view;
        return view;
    }

    private int computeMaxHeight() {
        // Example: a 2000 px tall screen gives a cap of 1200 px.
        return (int) (ViewUtils.getScreenHeight() * 0.6f);
    }

    protected void scheduleHeightAdjust() {
        if (rootView != null) {
            // Posted rather than run at once, so it runs after layout, when getHeight returns the
            // measured height; before onCreateView nothing is scheduled.
            rootView.post(this::adjustHeight);
        }
    }

    // Caps the sheet at 60% of the screen height
    private void adjustHeight() {
        // The peek height is always set to the cap, and the layout height takes the smaller of the
        // two: on a 2000 px screen a 1500 px sheet drops to 1200 px, while an 800 px one stays 800
        // px.
        final int actualHeight = rootView.getHeight();
        setPeekHeight(computeMaxHeight());
        rootView.getLayoutParams().height = actualHeight > computeMaxHeight() ? computeMaxHeight() : actualHeight;
    }

    private void setPeekHeight(int peekHeight) {
        // The behavior is looked up on the sheet view's parent; BottomSheetBehavior.from throws if
        // that parent carries no bottom sheet behavior.
        final BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from((View)
                rootView.getParent());
        if (sheetBehavior != null) {
            sheetBehavior.setPeekHeight(peekHeight);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout manager, adapter and posted height check all depend on the views that
        // onCreateView found.
        this.offersRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        setupAdapter();
        scheduleHeightAdjust();
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    protected void setupAdapter() {
        // Promo taps reach copyPromoCode, so every copy also logs analytics.
        PaymentOffersAdapter adapter = new PaymentOffersAdapter(this::copyPromoCode);
        adapter.setItems(buildItems());
        this.offersRecycler.setAdapter(adapter);
    }

    private void copyPromoCode(String promoCode) {
        // Logs the offer id and title together with the copied code, then copies it with a toast
        // string.
        OrderAnalytics.trackBankOfferCodeCopied(offer.getOfferId(), offer.getTitle(), promoCode);
        LoginHelper.copyToClipboard(getActivity(), promoCode, ResourceUtils.getString(R.string.payment_toast_copy_promocode));
    }

    private ArrayList<AdapterItem> buildItems() {
        ArrayList<AdapterItem> items = new ArrayList<>();
        // The header and the first separator are always present; terms follow in their given
        // order, and a null terms list adds none.
        items.add(new PaymentOfferHeaderData(offer.getTitle(), offer.getSubTitle(), offer.getImage()));
        // AdapterItem(4) is a separator row for PaymentOffersAdapter's view type 4.
        items.add(new AdapterItem(4));
        if (offer.getTerms() != null) {
            for (String term : offer.getTerms()) {
                items.add(new PaymentOfferTermData(term));
            }
        }
        // The promo row, with a separator before it, is added only when both button text objects
        // exist and both texts are non-empty; otherwise the list ends with the terms.
        if (offer.getButtonTitle() != null && offer.getButtonSubTitle() != null &&
                !TextUtils.isEmpty(offer.getButtonTitle().getText()) && !TextUtils.isEmpty(offer.getButtonSubTitle().getText())) {
            items.add(new AdapterItem(4));
            items.add(new PaymentOfferPromoData(offer.getButtonTitle(), offer.getButtonSubTitle(),
                    offer.getButtonBgColor(), offer.getButtonBorderColor()));
        }
        return items;
    }


}
