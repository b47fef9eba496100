/*
 * Bottom-sheet cart for paying a rider tip, acting as the TipsView that TipsPresenter drives. The
 * presenter is created lazily by getTipsPresenter and fetches the tip data, and bindData hands
 * that data to a lazily built TipsAdapter and sends the tip-shown analytics event at most once per
 * instance. Tip choices made in the sheet flow back to the presenter through setCreditsAmount and
 * removeTip. After an order response, onOrderResponse asks the presenter for the tip status, which
 * showTipStatus then draws in place of the cart list. Several inherited callbacks have empty
 * bodies.
 */
package com.library.zomato.ordering.crystal.tips;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.crystal.adapter.TipsAdapter;
import com.library.zomato.ordering.crystal.network.data.TipStatusResponse;
import com.library.zomato.ordering.crystalrevolution.analytics.CrystalAnalytics;
import com.library.zomato.ordering.data.MakeOnlineOrderResponse;
import com.library.zomato.ordering.data.PromoCodeDetails;
import com.library.zomato.ordering.nitro.cart.cartBase.BaseBottomsheetCart;
import com.library.zomato.ordering.nitro.cart.cartBase.CartAdapter;
import com.library.zomato.ordering.nitro.payment.PaymentPresenter;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.mvvm.adapter.AdapterCallback;

public class TipsCartBottomSheet extends BaseBottomsheetCart implements TipsView {

    /**
     * Created on the first bindClicks call and attached to cartRecycler there; every later call
     * reuses it.
     */
    private TipsAdapter adapter;
    /**
     * Created lazily in getTipsPresenter, so getPresenter and this sheet's own calls share one
     * instance.
     */
    private TipsPresenter presenter;
    /**
     * Optional and may stay null; onOrderResponse notifies it only when it is set.
     */
    private OrderPlacedListener listener;
    /**
     * Guards trackTipShown, so repeated bindData calls (for example after resetTip runs initialize
     * again) log the event only once.
     */
    public boolean analyticsSent = false;


    /**
     * Callback for hosts that need to react once a tip order response has been received.
     */
    public interface OrderPlacedListener {
        void onOrderPlaced();
    }


    @Override
    protected CartAdapter getAdapter() {
        // Routes the base cart's adapter request to the same lazily created TipsAdapter.
        return bindClicks();
    }


    @Override
    public TipsPresenter getPresenter() {
        // Hands the base class the lazily built presenter, so the result is never null.
        return getTipsPresenter();
    }

    @Override
    public void bindData(TipsData data, Object payment, String bindStatus) {
        // Building the adapter first ensures cartRecycler has its adapter and layout manager
        // before setup fills it.
        bindClicks().setup(data, payment, bindStatus);

        // Needs both order status and tab id to be non-null; handleExtras fills them with empty
        // strings when the bundle keys are missing, so they pass this check.
        if (!analyticsSent && data.getOrderStatus() != null && data.getTabId() != null) {
            // Amounts are sent as Double.toString text; for example, a tip of 20 becomes "20.0".
            CrystalAnalytics.INSTANCE.trackTipShown(data.getResId(), Double.toString(data.getTipAmount()),
                    Double.toString(data.getDefaultTipAmount2()), data.getTabId(), data.getOrderStatus());
            analyticsSent = true;
        }
    }

    @Override
    public void dismissPayment() {
        // The presenter calls this when loading the tips cart fails, and it closes the whole
        // sheet.
        dismiss();
    }

    @Override
    public void showTipStatus(TipStatusResponse status) {

        // Hides the cart list and shows the status panel in its place. The popup may be absent; the
        // status from the response is dereferenced without a null check.
        View paymentStartesContainer = contentView.findViewById(R.id.payment_states_container);
        cartRecycler.setVisibility(View.GONE);
        paymentStartesContainer.setVisibility(View.VISIBLE);

        TextView emojiText =
                (TextView) paymentStartesContainer.findViewById(R.id.emoji_text);

        TextView messageOneText =
                (TextView) paymentStartesContainer.findViewById(R.id.message_one);

        TextView messageTwoText =
                (TextView) paymentStartesContainer.findViewById(R.id.message_two);

        TextView doLaterText =
                (TextView) paymentStartesContainer.findViewById(R.id.doLater);

        ZUKButton anotherPaymentButton =
                (ZUKButton) paymentStartesContainer.findViewById(R.id.another_payment_button);

        // The texts are replaced only when a popup exists; otherwise the layout keeps its previous
        // texts.
        if (status.getPopup() != null) {
            emojiText.setText(status.getPopup().getEmoji());
            messageOneText.setText(status.getPopup().getTitle());
            messageTwoText.setText(status.getPopup().getSubtitle());
        }

        // Only a status of "failed", in any letter case, shows the do-later text and the
        // other-payment button; every other status hides both.
        if (status.getStatus().equalsIgnoreCase("failed")) {
            doLaterText.setVisibility(View.VISIBLE);
            anotherPaymentButton.setVisibility(View.VISIBLE);
        } else {
            doLaterText.setVisibility(View.GONE);
            anotherPaymentButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void hideLoading() {
        // The presenter calls this when the tip total is zero, so proceed is disabled while the
        // select-tip label shows.
        disableProceed();
    }

    @Override
    public void finishScreen() {
        // getPlaceOrderText calls this when a tip above zero is selected, and it enables proceed
        // again.
        enableProceed();
    }

    public void setOrderPlacedListener(OrderPlacedListener listener) {
        this.listener = listener;
    }

    public TipsPresenter getTipsPresenter() {
        // Passing this sheet as the view binds the presenter to it from the moment it is created.
        if (presenter == null) presenter = new TipsPresenter(this);
        return presenter;
    }

    @Override
    public void showCoupons() {
        // do nothing
    }

    @Override
    public void scrollToTop() {
        // do nothing
    }

    @Override
    public void showTipSection() {
        // do nothing
    }

    @Override
    public void showServiceFee() {
        // do nothing
    }

    /**
     * Adapter
     */


    protected TipsAdapter bindClicks() {
        // The null check makes the recycler setup run only once.
        if (adapter == null) {
            adapter = new TipsAdapter();
            // The sheet itself is given to the adapter as its header data.
            adapter.setHeaderData(this);
            cartRecycler.setAdapter(adapter);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            cartRecycler.setLayoutManager(layoutManager);
        }

        return adapter;
    }

    @Override
    public void showAlert(String title, String message) {

    }

    @Override
    public void setCreditsAmount(double creditsAmount) {
        // The credits amount is treated as the new tip: the presenter logs the tap, stores the
        // amount and refreshes the proceed label.
        getTipsPresenter().onTipChanged(creditsAmount);
    }

    public void removeTip() {
        // Sets the tip to zero and fetches the tips cart from the server again.
        getTipsPresenter().resetTip();
    }

    @Override
    public void showOffers() {

    }

    @Override
    public AdapterCallback getCartAdapter() {
        // Returns null, so callers get no adapter callback from this sheet.
        return null;
    }

    @Override
    public void showApplyPromoPopup(PromoCodeDetails.ApplyPopupObject promoCodeData) {

    }

    @Override
    public void onOrderResponse(MakeOnlineOrderResponse cartResponse) {
        // Fetches the tip status; its response replaces the cart with the status panel and hides
        // proceed.
        getTipsPresenter().isCodSelected();

        // The listener fires as soon as the status request is queued, before its response arrives.
        if (listener != null) listener.onOrderPlaced();

    }
}
