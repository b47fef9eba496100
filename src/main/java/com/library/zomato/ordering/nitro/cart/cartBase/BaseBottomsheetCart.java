/*
 * Bottom-sheet fragment that shows a cart list and a proceed button, hands user actions to the
 * presenter from getPresenter(), and takes the presenter's view callbacks. Those callbacks update
 * the adapter, the proceed button, a loading or error overlay, or a payment-failure panel, or they
 * start payment activities for a result. The overlay_viewholder and gateway_failure views are
 * shared state: showErrorState, setLoading and setFailureVisible each toggle them, and
 * setProceedVisible reads the failure panel before it shows the button. setupDialog must run
 * before any callback, because it creates every view field.
 */
package com.library.zomato.ordering.nitro.cart.cartBase;

import com.library.zomato.ordering.R;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.menucart.rv.data.PaymentFailureData;
import com.library.zomato.ordering.menucart.rv.viewholders.PaymentFailureViewHolder;
import com.library.zomato.ordering.nitro.payment.PaymentPresenter;
import com.library.zomato.ordering.nitro.payment.PaymentView;
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity;
import com.zomato.commons.helpers.KeyboardPadder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.common.PaymentsFragmentContainerActivity;
import com.zomato.library.payments.paymentmethods.model.data.Subtype;
import com.zomato.library.payments.paymentmethods.model.data.ZUpi;
import com.zomato.library.payments.paymentmethods.view.SelectAllPaymentActivity;
import com.zomato.library.payments.paymentmethods.view.SelectSavedPaymentMethodsActivity;
import com.zomato.library.payments.promos.VoucherPopUp;
import com.zomato.library.payments.upicollect.DTO.Model.PollingData;
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect;
import com.zomato.library.payments.verification.data.BankVerificationIM;
import com.zomato.library.payments.verification.data.InitModel;
import com.zomato.library.payments.verification.view.BankTransferVerificationActivity;
import com.zomato.library.payments.verification.view.UPIVerificationActivity;
import com.zomato.library.payments.wallets.ZWallet;
import com.zomato.library.payments.webview.PaymentWebviewActivity;
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.emptyStates.EmptyStateController;
import com.zomato.ui.android.mvvm.adapter.AdapterCallback;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.accessibility.LoginHelper;
import com.zomato.zdatakit.response.PackageUri;

public abstract class BaseBottomsheetCart<T extends BaseCartPaymentPresenter, S extends CartAdapter> extends BaseBottomSheetProviderFragment implements PaymentView, PaymentCartView, CartView {

    protected EmptyStateController emptyState;
    protected RecyclerView cartRecycler;
    protected ZUKButton proceedButton;
    protected PaymentFailureViewHolder failureHolder;

    public View contentView;

    /**
     * Order matters: initViews creates contentView, proceedButton and cartRecycler, and bindClicks
     * and setupRecycler dereference those fields.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        initViews();
        bindClicks();
        setupRecycler();

        dialog.setContentView(contentView);
        // The arguments reach the presenter only after the views and adapter exist, so any
        // callback it fires while handling them finds them ready.
        getPresenter().handleExtras(getArguments());
    }

    /**
     * setupRecycler and each payment-selection callback call this separately, so they reach the
     * attached adapter only if it returns the same instance every time.
     */
    protected abstract S getAdapter();

    private void bindClicks() {
        proceedButton.setOnClickListener(v -> {
            onProceedClicked(v);
        });
    }

    /**
     * Clicks that arrive while no presenter is available are dropped.
     */
    private void onProceedClicked(View v) {
        if (getPresenter() != null) {
            getPresenter().onPrimaryActionClicked(v);
        }
    }

    private void setupRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        cartRecycler.setLayoutManager(manager);
        cartRecycler.setAdapter(getAdapter());
    }

    /**
     * The layout is inflated with no parent, and setupDialog later sets it as the dialog's
     * content.
     */
    private void initViews() {
        contentView = View.inflate(getContext(), R.layout.tips_cart_parent, null);
        cartRecycler = contentView.findViewById(R.id.tips_cart);
        // The list keeps at least a third of the screen height (see getSheetHeight), even when it
        // holds few rows.
        cartRecycler.setMinimumHeight(getSheetHeight());
        View close_button = contentView.findViewById(R.id.close_button);
        proceedButton = contentView.findViewById(R.id.proceed_button);
        emptyState = new EmptyStateController(contentView.findViewById(R.id.overlay_viewholder));
        // This call needs contentView to be assigned, since it looks up the gateway_failure view
        // inside it.
        setupFailureView();
        close_button.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void setupFailureView() {
        View failureView = contentView.findViewById(R.id.gateway_failure);
        failureHolder = new PaymentFailureViewHolder(failureView, new PaymentFailureViewHolder.PaymentFailureInteraction() {
            @Override
            public void onRetryClicked() {
                if (getPresenter() != null) {
                    getPresenter().onPayClicked();
                }
            }

            @Override
            public void onChangeClicked() {
                if (getPresenter() != null) {
                    getPresenter().openSavedPayments();
                }

                // The panel is hidden 300 ms after saved payments are opened; hiding it through
                // setFailureVisible(false) also shows the recycler and proceed button again.
                new Handler().postDelayed(this::hideFailure, 300);
            }

            private void hideFailure() {
                setFailureVisible(false);
            }
        });
    }

    /**
     * For a 2000-pixel screen height, 0.33 × 2000 = 660 pixels.
     */
    private int getSheetHeight() {
        return (int) (0.33f * ViewUtils.getScreenHeight());
    }

    public abstract T getPresenter();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getPresenter() != null) {
            getPresenter().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCardSelected(ZCard card, boolean isContextCard, boolean showPaymentSheetOnSelection) {
        getAdapter().setCardPayment(card, isContextCard, showPaymentSheetOnSelection);
    }

    @Override
    public void onBankSelected(ZBank bank, boolean isContextBank, boolean showPaymentSheetOnSelection) {
        getAdapter().setNetBankingPayment(bank, isContextBank, showPaymentSheetOnSelection);
    }

    @Override
    public void onOtherBankSelected(ZBank bank, boolean isContextBank, boolean showPaymentSheetOnSelection) {
        getAdapter().setBankTransferPayment(bank, isContextBank, showPaymentSheetOnSelection);
    }

    @Override
    public void onWalletSelected(ZWallet wallet, boolean isContextWallet, boolean showPaymentSheetOnSelection) {
        getAdapter().setWalletPayment(wallet, isContextWallet, showPaymentSheetOnSelection);
    }

    @Override
    public void onSubtypeSelected(Subtype cashInfo, boolean showCash, boolean refreshNow) {
        getAdapter().setSubtypePayment(cashInfo, showCash, refreshNow);
    }

    @Override
    public void onUpiSelected(ZUpi upiendtypeVpa, boolean isContextUpi, boolean dismissAllPayments) {
        getAdapter().setUpiPayment(upiendtypeVpa, isContextUpi, dismissAllPayments);
    }

    @Override
    public void showSavedPaymentMethods(Bundle extras) {
        openSavedPayments(extras);
    }

    @Override
    public void setProgressVisible(boolean show) {
        proceedButton.setLoading(show);
    }

    /**
     * While the error overlay is shown, the proceed button is hidden. When the overlay is cleared,
     * setProceedVisible still keeps the button hidden if the failure panel is visible.
     */
    public void showErrorState(boolean show) {
        if (show) {
            contentView.findViewById(R.id.overlay_viewholder).setVisibility(View.VISIBLE);
            // The no-content type is 1 when the network is connected and 0 otherwise.
            int errorTye = NetworkUtils.isNetworkConnected(getActivity()) ? 1 : 0;
            emptyState.noContentView.setNoContentViewType(errorTye);
            emptyState.showNoContent(true);
            // Each time the error state is shown, this replaces the overlay's refresh listener, so
            // a retry re-initializes the presenter.
            emptyState.setRefreshListener(this::onOverlayClicked);
        } else {
            emptyState.showNoContent(false);
            contentView.findViewById(R.id.overlay_viewholder).setVisibility(View.GONE);
        }

        setProceedVisible(!show);
    }

    private void onOverlayClicked(View view) {
        getPresenter().initialize();
    }

    @Override
    public void openAllPaymentMethods(Bundle extras) {
        Intent intent = new Intent(getActivity(), SelectAllPaymentActivity.class);
        intent.putExtras(extras);
        getActivity().startActivityForResult(intent, 1709);
    }

    @Override
    public void openCardVerification(Bundle extras) {
        Intent intent = new Intent(getActivity(), PaymentsFragmentContainerActivity.class);
        // The flag is added to the caller's bundle itself before it is copied into the intent, and
        // request code 132 is used.
        extras.putBoolean("CardCVVFragment", true);
        intent.putExtras(extras);
        getActivity().startActivityForResult(intent, 132);
    }

    @Override
    public void showToast(String message) {
        // Messages that arrive after the fragment has lost its activity are dropped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showAlertDialog(String title, String message, String negativeButton, String postiveButton, CustomDialog.DialogListener listener, boolean setCancelable) {
        // The dialog shows the message with an OK button that dismisses it. Cancelability is
        // applied to the dialog that show() returns.
        new CustomDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveText(ResourceUtils.getString(R.string.ok))
                .setListener(new CustomDialog.DialogListener() {
                    @Override
                    public void onPositive(CustomDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(CustomDialog dialog) {
                    }
                })
                .show()
                .setCancelable(setCancelable);
    }

    @Override
    public void showCancelableAlertDialog(String title, String body, String buttonPositiveText, String buttonNegativeText, CustomDialog.DialogListener dialogListener) {
        // Passes true for cancelable.
        showAlertDialog(title, body, buttonPositiveText, buttonNegativeText, dialogListener, true);
    }

    @Override
    public void openWalletRecharge(Bundle extras) {
        // Opens the same container activity as card verification but without the CardCVVFragment
        // flag, using request code 133.
        Intent intent = new Intent(getActivity(), PaymentsFragmentContainerActivity.class);
        intent.putExtras(extras);
        getActivity().startActivityForResult(intent, 133);
    }

    @Override
    public void setLoading(boolean show) {
        contentView.findViewById(R.id.overlay_viewholder).setVisibility(show ? View.VISIBLE : View.GONE);
        emptyState.view.setVisibility(show ? View.VISIBLE : View.GONE);
        emptyState.showProgress(show);
        setProceedVisible(!show);
    }

    public void updatePromoCode(String message) {
        getAdapter().setPromoCode(message);
    }

    @Override
    public void openPaymentWebview(Bundle extras) {
        Intent intent = new Intent(getActivity(), PaymentWebviewActivity.class);
        intent.putExtras(extras);
        getActivity().startActivityForResult(intent, 910);
    }

    @Override
    public void showPaymentFailure(String message, String noticeText, String noticeColor, String join_link) {
        if (failureHolder != null) {
            failureHolder.bind(new PaymentFailureData(message, noticeText, noticeColor, join_link));
            failureHolder.setVisible(true);
        }
    }

    /**
     * The panel and the cart are mutually exclusive: showing the panel hides both the list and the
     * proceed button, and hiding it restores them.
     */
    public void setFailureVisible(boolean show) {
        if (failureHolder != null) {
            failureHolder.setVisible(show);
        }
        cartRecycler.setVisibility(show ? View.GONE : View.VISIBLE);
        proceedButton.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * After asking the adapter to refresh, this shows the loading state on the proceed button
     * until setProgressVisible(false) is called.
     */
    public void refreshCart() {
        getAdapter().refreshCart();
        setProgressVisible(true);
    }

    @Override
    public void openPersonalDetails(Bundle extras) {
        Intent intent = new Intent(getActivity(), PersonalDetailsActivity.class);
        intent.putExtras(extras);
        getActivity().startActivityForResult(intent, 300);
    }

    @Override
    public void openUpiApp(PackageUri packageUri) {
        LoginHelper.handle(getActivity(), packageUri);
    }

    // The proceed button stays hidden while the payment failure view is shown.
    public void setProceedVisible(boolean enabled) {
        // The failure panel is looked up on every call, so a call such as setProceedVisible(true)
        // still leaves the button GONE while the panel is visible.
        if (contentView.findViewById(R.id.gateway_failure).getVisibility() == View.VISIBLE ) {
            proceedButton.setVisibility(View.GONE);
        } else {
            proceedButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shares request code 1709 with openAllPaymentMethods.
     */
    private void openSavedPayments(Bundle extras) {
        Intent intent = new Intent(getActivity(), SelectSavedPaymentMethodsActivity.class);
        intent.putExtras(extras);
        getActivity().startActivityForResult(intent, 1709);
    }

    public void onPaymentMethodsClicked() {
        if (getPresenter() != null) {
            getPresenter().openPaymentOptions();
        }
    }

    @Override
    public void refreshTotal() {
        if (getPresenter() != null) {
            getPresenter().onPayClicked();
        }
    }

    @Override
    public void setCheckoutEnabled(boolean isEnabled) {
        // The flag is inverted for the presenter: disabling checkout turns its loading on, and
        // enabling checkout turns it off.
        if (getPresenter() != null) {
            getPresenter().toggleLoading(!isEnabled);
        }
    }

    public void onCodeEntered(String message) {
        KeyboardPadder.hideKeyboard(getActivity());
    }

    @Override
    public void hideLoader() {
        if (getPresenter() != null) {
            getPresenter().toggleLoading(false);
        }
    }

    @Override
    public void showEmptyCart() {
        if (getPresenter() != null) {
            showErrorState(true);
        }
    }

    @Override
    public void startVerification(InitModel orderModel, int amount) {
        if (getActivity() != null) {
            UPIVerificationActivity.launch(getActivity(), orderModel, amount);
        }
    }

    @Override
    public void startVerification(BankVerificationIM details, int amount) {
        if (getActivity() != null) {
            BankTransferVerificationActivity.launch(getActivity(), details, amount);
        }
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        proceedButton.setEnabled(enabled);
    }

    @Override
    public void showErrorMessage(String message) {
        showToast(message);
    }

    @Override
    public void showCart() {

    }

    @Override
    public void showSummary() {

    }

    public void enableProceed() {
        proceedButton.setEnabled(true);
    }

    public void disableProceed() {
        proceedButton.setEnabled(false);
    }

    /**
     * The first text becomes the button's primary text, and the second becomes its sub-text.
     */
    public void setPrimaryAction(String text, String text2) {
        proceedButton.setButtonPrimaryText(text);
        proceedButton.setButtonSubText(text2);
    }

    @Override
    public AdapterCallback getCartAdapter() {
        return null;
    }

    public void showAmount(double amount) {

    }

    @Override
    public void addOrderItem(OrderItem item) {

    }

    @Override
    public void updateOrderItemQuantity(OrderItem item, int quantity) {

    }

    @Override
    public void showVoucherPopUp(VoucherPopUp voucherPopup) {

    }

    @Override
    public void onUpiCollectSelected(ZUPICollect zupiCollect, boolean isContext, boolean refreshNow) {

    }

    @Override
    public void openUpiPolling(InitModel model, PollingData pollingData) {

    }

    @Override
    public void setCreditsEnabled(boolean enabled) {

    }

    @Override
    public void setSectionVisible(boolean items, int id) {

    }

    @Override
    public void hidePromoSection() {

    }

    @Override
    public void showCreditsSection() {

    }

    @Override
    public void clearPromo() {

    }

    @Override
    public void hideCart() {

    }

    @Override
    public void updateTotals() {

    }

    @Override
    public void showOffers() {

    }
}
