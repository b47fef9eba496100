/*
 * Runs a membership checkout screen. It lays out a list, a proceed button, an overlay for progress
 * and empty states, and a payment-failure panel. User actions go to the object from getPresenter,
 * and payment-method choices go to the object from getPaymentPresenter; subclasses supply both,
 * plus the context. The presenter drives the screen back through the view methods here, which
 * toggle the overlay, the button and the failure panel. Payment selection, card checks, wallet
 * top-up, web payment, personal details and verification screens are started for a result, and
 * each result goes back to the presenter with its request code.
 */
package com.library.zomato.ordering.nitro.cart.cartBase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.data.MakeOnlineOrderResponse;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.PromoCodeDetails;
import com.library.zomato.ordering.menucart.rv.data.PaymentFailureData;
import com.library.zomato.ordering.menucart.rv.viewholders.PaymentFailureViewHolder;
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity;
import com.zomato.commons.helpers.Attachable;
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
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.emptyStates.EmptyStateController;
import com.zomato.zdatakit.accessibility.LoginHelper;
import com.zomato.zdatakit.response.PackageUri;

/**
 * T receives cart and checkout actions, and S receives each payment-method selection; the subclass
 * returns both through the abstract getters below.
 */
public abstract class BaseMembershipCartActivity<T extends MembershipCartPresenter, S extends CartAdapter> extends ZToolBarActivity
        implements com.library.zomato.ordering.nitro.payment.PaymentView,
        com.library.zomato.ordering.nitro.cart.view.CartView {

    /**
     * These views are assigned in onCreate and stay null before it runs, so view callbacks must
     * not arrive earlier.
     */
    protected RecyclerView recyclerView;
    protected ZUKButton proceedButton;
    protected EmptyStateController overlayEmptyState;
    /**
     * Built in showFinish around the gateway_failure view; showPaymentFailure and
     * showGatewayFailure skip it while it is null.
     */
    protected PaymentFailureViewHolder gatewayFailureView;

    /**
     * Used for the error toast, the network check in dismiss, opening a UPI app and hiding the
     * keyboard.
     */
    protected abstract Activity getActivityContext();

    protected abstract T getPresenter();

    protected abstract S getPaymentPresenter();

    /**
     * Runs after every proceed click, after the presenter has handled it; it does nothing unless a
     * subclass overrides it.
     */
    protected void onCartRefresh() {}

    /**
     * Does nothing while no presenter exists, so keyboard events before the presenter is ready are
     * dropped.
     */
    private void setLoadingVisible(boolean loadingVisible) {
        if (getPresenter() != null) {
            getPresenter().toggleLoading(loadingVisible);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered on every start: attach turns the presenter's loading on and detach turns it
        // off.
        setKeyboardVisibilityListener(new Attachable() {
            @Override
            public void attach() {
                setLoadingVisible(true);
            }

            @Override
            public void detach() {
                setLoadingVisible(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find no views.
        setContentView(R.layout.activity_base_membership_cart);

        setToolbarTitleWithIndent("", false, 0);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        proceedButton = (ZUKButton) findViewById(R.id.proceed_button);
        overlayEmptyState = new EmptyStateController(findViewById(R.id.overlay_viewholder));

        // Both run before handleExtras, so the button listener and the failure panel already exist
        // if handling the extras calls back into this screen.
        setupProceedButton();
        showFinish();

        // Extras are forwarded only when present; with none, the presenter gets no setup call
        // here.
        if (getIntent().getExtras() != null) {
            getPresenter().handleExtras(getIntent().getExtras());
        }
    }

    private void showFinish() {
        View view = findViewById(R.id.gateway_failure);
        // Retry re-initializes the presenter; change opens saved payments and then hides this
        // panel.
        gatewayFailureView = new PaymentFailureViewHolder(view, new PaymentFailureViewHolder.PaymentFailureInteraction() {
            @Override
            public void onRetryClicked() {
                if (getPresenter() != null) {
                    getPresenter().initialize();
                }
            }

            @Override
            public void onChangeClicked() {
                if (getPresenter() != null) {
                    getPresenter().openSavedPayments();
                }

                // Hides the panel 300 ms later through a Handler on the click thread's looper.
                // showGatewayFailure(false) also brings the list and the button back.
                new Handler().postDelayed(this::hideGatewayFailure, 300);
            }

            private void hideGatewayFailure() {
                showGatewayFailure(false);
            }
        });
    }

    private void setupProceedButton() {
        proceedButton.setOnClickListener(this::onProceedClicked);
    }

    private void onProceedClicked(View view) {

        // The presenter sees the click first; onCartRefresh still runs when there is no presenter.
        if (getPresenter() != null) {
            getPresenter().onPrimaryActionClicked(view);
        }

        onCartRefresh();
    }

    @Override
    public void dismiss() {
        // Picks the toast text by connectivity: with a network it is the generic try-again string,
        // offline it is the no-internet string.
        String message = NetworkUtils.isNetworkConnected(getActivityContext()) ?
                ResourceUtils.getString(com.zomato.ui.android.R.string.error_try_again)
                : ResourceUtils.getString(com.zomato.ui.android.R.string.emptycases_no_internet);

        Toast.makeText(getActivityContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCardSelected(ZCard zCard, boolean isChecked, boolean isEnable) {
        // Each selection callback below passes its item and both flags unchanged to the matching
        // payment-presenter setter. An other-bank choice maps to bank transfer, not net banking.
        getPaymentPresenter().setCardPayment(zCard, isChecked, isEnable);
    }

    @Override
    public void onBankSelected(ZBank zBank, boolean isChecked, boolean isEnable) {
        getPaymentPresenter().setNetBankingPayment(zBank, isChecked, isEnable);
    }

    @Override
    public void onOtherBankSelected(ZBank zBank, boolean isChecked, boolean isEnable) {
        getPaymentPresenter().setBankTransferPayment(zBank, isChecked, isEnable);
    }

    @Override
    public void onWalletSelected(ZWallet zWallet, boolean isChecked, boolean isEnable) {
        getPaymentPresenter().setWalletPayment(zWallet, isChecked, isEnable);
    }

    @Override
    public void onSubtypeSelected(Subtype subtype, boolean isChecked, boolean isEnable) {
        getPaymentPresenter().setSubtypePayment(subtype, isChecked, isEnable);
    }

    @Override
    public void onUpiCollectSelected(ZUPICollect zUpiCollect, boolean isChecked, boolean isEnable) {

    }

    @Override
    public void onUpiSelected(ZUpi zUpi, boolean isChecked, boolean isEnable) {
        getPaymentPresenter().setUpiPayment(zUpi, isChecked, isEnable);
    }

    @Override
    public void showSavedPaymentMethods(Bundle intentParams) {
        openSavedPaymentMethods(intentParams);
    }

    /**
     * Shares request code 1709 with openAllPaymentMethods, so the presenter receives the same code
     * for results from either screen.
     */
    void openSavedPaymentMethods(Bundle bundle) {
        Intent intent = new Intent(this, SelectSavedPaymentMethodsActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1709);
    }

    @Override
    public void setLoading(boolean isLoading) {
        proceedButton.setLoading(isLoading);
    }

    @Override
    public void showNoContentOverlay(boolean shown) {
        if (shown) {
            findViewById(R.id.overlay_viewholder).setVisibility(View.VISIBLE);
            // The no-content view type is 1 when connected and 0 when offline.
            int noContentViewType = NetworkUtils.isNetworkConnected(this) ? 1 : 0;
            overlayEmptyState.noContentView.setNoContentViewType(noContentViewType);
            overlayEmptyState.showNoContent(true);
            // Retry from the overlay re-initializes the presenter, the same as retry on the
            // failure panel.
            overlayEmptyState.setRefreshListener(this::onOverlayRetry);
        } else {
            overlayEmptyState.showNoContent(false);
            findViewById(R.id.overlay_viewholder).setVisibility(View.GONE);
        }
        // The button is the inverse of the overlay, but setProceedButtonVisible still keeps it
        // hidden while the failure panel shows.
        setProceedButtonVisible(!shown);
    }

    private void onOverlayRetry(View view) {
        getPresenter().initialize();
    }

    @Override
    public void openAllPaymentMethods(Bundle intentParams) {
        Intent intent = new Intent(this, SelectAllPaymentActivity.class);
        intent.putExtras(intentParams);
        startActivityForResult(intent, 1709);
    }

    @Override
    public void openCardVerification(Bundle intentParams) {
        Intent intent = new Intent(this, PaymentsFragmentContainerActivity.class);
        // Writes the flag into the caller's own bundle before copying it, so the caller's
        // intentParams also carries it afterwards.
        intentParams.putBoolean("CardCVVFragment", true);
        intent.putExtras(intentParams);
        startActivityForResult(intent, 132);
    }

    @Override
    public void showMessage(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAlertDialog(String title, String body, String buttonPositiveText,
                  String buttonNegativeText, CustomDialog.DialogListener callback,  boolean cancelable) {
        new CustomDialog.Builder(this)
                .setTitle(title)
                .setMessage(body)
                .setPositiveText(!TextUtils.isEmpty(buttonPositiveText) ? buttonPositiveText : ResourceUtils.getString(R.string.ok))
                .setNegativeText(buttonNegativeText)
                .setListener(new CustomDialog.DialogListener() {
                    @Override
                    public void onPositive(CustomDialog dialog) {
                        // With a callback, both buttons defer to it and it must dismiss the dialog
                        // itself; without one, each button just dismisses.
                        if (callback != null) {
                            callback.onPositive(dialog);
                        } else {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNegative(CustomDialog dialog) {
                        if (callback != null) {
                            callback.onNegative(dialog);
                        } else {
                            dialog.dismiss();
                        }
                    }
                })
                .show()
                .setCancelable(cancelable);
    }

    @Override
    public void showCancelableAlertDialog(String title, String body, String buttonPositiveText,
                  String buttonNegativeText, CustomDialog.DialogListener callback) {
        // The same dialog with cancelable fixed to true.
        showAlertDialog(title, body, buttonPositiveText, buttonNegativeText, callback, true);
    }

    @Override
    public void openWalletRecharge(Bundle intentParams) {
        // Uses the same container as card verification but without the CardCVVFragment flag and
        // with request code 133.
        Intent intent = new Intent(this, PaymentsFragmentContainerActivity.class);
        intent.putExtras(intentParams);
        startActivityForResult(intent, 133);
    }

    @Override
    public void setProgressVisible(boolean shown) {
        View viewHolder = findViewById(R.id.overlay_viewholder);
        viewHolder.setVisibility(shown ? View.VISIBLE : View.GONE);
        // The holder and the empty-state view both have to be toggled for the progress indicator
        // to appear or disappear.
        overlayEmptyState.view.setVisibility(shown ? View.VISIBLE : View.GONE);
        overlayEmptyState.showProgress(shown);

        if (getZToolbar() != null) {
            // The toolbar's left icon is hidden while progress shows and comes back when it ends.
            getZToolbar().getLeftIcon().setVisibility(shown ? View.GONE : View.VISIBLE);
        }

        setProceedButtonVisible(!shown);
    }

    @Override
    public void setMerchantId(String merchantId) {
        getPaymentPresenter().setMerchantId(merchantId);
    }

    @Override
    public void openPaymentWebview(Bundle bundle) {
        Intent intent = new Intent(this, PaymentWebviewActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 910);
    }

    @Override
    public void showPaymentFailure(String title, String subtitle, String retryAction, String changeAction) {
        // Binds the four texts and shows the panel. Unlike showGatewayFailure, it leaves the list
        // and the button visibility unchanged.
        if (gatewayFailureView != null) {
            gatewayFailureView.bind(new PaymentFailureData(title, subtitle, retryAction, changeAction));
            gatewayFailureView.setVisible(true);
        }
    }

    @Override
    public void onOrderResponse(MakeOnlineOrderResponse makeOnlineOrderResponse) {
        getPresenter().handleOrderResponse(makeOnlineOrderResponse);
    }

    @Override
    public void showGatewayFailure(boolean shown) {
        if (gatewayFailureView != null) {
            gatewayFailureView.setVisible(shown);
        }

        // The list and button are hidden while the panel shows. Hiding the panel makes them
        // visible again whatever the overlay state is.
        recyclerView.setVisibility(shown ? View.GONE : View.VISIBLE);
        proceedButton.setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    @Override
    public void proceedToPayment() {
        // The pay request goes to the presenter first; the button then shows loading until
        // setLoading(false) or hideLoading.
        getPresenter().onPayClicked();
        setLoading(true);
    }

    @Override
    public void openPersonalDetails(Bundle extras) {
        Intent intent = new Intent(this, PersonalDetailsActivity.class);
        intent.putExtras(extras);
        startActivityForResult(intent, 300);
    }

    @Override
    public void openUpiApp(PackageUri packageUri) {
        LoginHelper.open(getActivityContext(), packageUri);
    }

    @Override
    public void startVerification(InitModel initModel, int requestCode) {
        // Two overloads: a UPI init model launches UPI verification, and a bank model launches
        // bank-transfer verification. The caller's request code comes back through
        // onActivityResult.
        UPIVerificationActivity.launch(this, initModel, requestCode);
    }

    @Override
    public void openUpiPolling(InitModel initModel, PollingData pollingData) {

    }

    @Override
    public void startVerification(BankVerificationIM bank, int requestCode) {
        BankTransferVerificationActivity.launch(this, bank, requestCode);
    }

    @Override
    public void setProceedButtonVisible(boolean shown) {
       // Reads the failure panel's actual visibility, so while the panel shows, the button stays
       // hidden whatever shown says. For example, showNoContentOverlay(false) asks for true here
       // but still gets GONE if the panel is visible.
       if (findViewById(R.id.gateway_failure).getVisibility() == View.VISIBLE) {
            proceedButton.setVisibility(View.GONE);
       } else {
           proceedButton.setVisibility(shown ? View.VISIBLE : View.GONE);
       }
    }

    @Override
    public void setPrimaryAction(String proceedText, String proceedInfo) {
        // Sets the two lines of button text; proceedInfo becomes the sub text.
        proceedButton.setButtonPrimaryText(proceedText);
        proceedButton.setButtonSubText(proceedInfo);
    }

    @Override
    public void disableProceedButton() {
        proceedButton.setEnabled(false);
    }

    @Override
    public void enableProceedButton() {
        proceedButton.setEnabled(true);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        proceedButton.setEnabled(enabled);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    public void finishScreen() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every child result goes to the presenter with its request code: 1709 for payment
        // selection, 132 for card checks, 133 for wallet top-up, 910 for the web payment, 300 for
        // personal details, plus the codes chosen by startVerification callers. Without a
        // presenter, results are dropped.
        if (getPresenter() != null) {
            getPresenter().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds a cart callback in which most events are empty and have no effect on this screen. The
     * ones that act route back into the presenter or this activity; getCartAdapter returns null.
     */
    protected CartView createCallbacks() {
        return new CartView() {
            @Override
            public com.zomato.ui.android.mvvm.adapter.AdapterCallback getCartAdapter() {
                return null;
            }

            @Override
            public void showApplyPromoPopup(PromoCodeDetails.ApplyPopupObject object) {

            }

            @Override
            public void showVoucherPopUp(VoucherPopUp object) {

            }

            @Override
            public void setSectionVisible(boolean isVisible, int section) {

            }

            @Override
            public void setCreditsAmount(double amount) {

            }

            @Override
            public void addOrderItem(OrderItem itemToAdd) {

            }

            @Override
            public void updateOrderItemQuantity(OrderItem orderItem, int quantityChange) {

            }

            @Override
            public void showAlert(String title, String message) {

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
            public void showCart() {
                if (getPresenter() != null) {
                    // When the cart is shown, the presenter refreshes the primary action, which in
                    // turn can update the button text.
                    getPresenter().refreshPrimaryAction();
                }
            }

            @Override
            public void updateTotals() {

            }

            @Override
            public void scrollToTop() {

            }

            @Override
            public void refreshTotal() {
                if (getPresenter() != null) {
                    // A total refresh reloads everything through initialize, not just the totals.
                    getPresenter().initialize();
                }
            }

            @Override
            public void setCheckoutEnabled(boolean enabled) {
                // The button changes only when a presenter exists, although setButtonEnabled
                // itself does not use it.
                if (getPresenter() != null) {
                    setButtonEnabled(enabled);
                }
            }

            @Override
            public void showServiceFee() {

            }

            @Override
            public void showCoupons() {

            }

            @Override
            public void showOffers() {

            }

            @Override
            public void showSummary() {

            }

            @Override
            public void showTipSection() {

            }

            @Override
            public void showToast(String message) {
                // Hides the keyboard first; the message is then shown by the presenter, not by a
                // toast here.
                KeyboardPadder.hideKeyboard(getActivityContext());
                if (getPresenter() != null) {
                    getPresenter().showMessage(message);
                }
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
                    // An empty cart reuses the no-content overlay, which also hides the proceed
                    // button.
                    showNoContentOverlay(true);
                }
            }

            @Override
            public void setCreditsEnabled(boolean isVisible) {
                // The visibility flag becomes the presenter's active state directly.
                getPresenter().setActive(isVisible);
            }
        };
    }
}
