/*
 * Screen that collects an online payment for an already priced order: start packs the amount, tab,
 * display text, extra params, restaurant id and status into extras, and onCreate turns them into
 * PostOrderPaymentArgs for a PostOrderPaymentPresenter. The presenter drives the screen through
 * the view callbacks, which show a progress or error overlay, a gateway failure panel or a success
 * panel. Payment sub-screens open for result with fixed request codes, and onActivityResult either
 * hands their outcome to the presenter or closes the screen. Tapping done on the success panel
 * returns RESULT_OK to the caller.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment;

import com.library.zomato.ordering.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.ordering.crystal.v4.response.NextPageDataSelectPaymentMethod;
import com.library.zomato.ordering.data.MakeOnlineOrderResponse;
import com.library.zomato.ordering.menucart.rv.data.PaymentFailureData;
import com.library.zomato.ordering.menucart.rv.data.PaymentSuccessData;
import com.library.zomato.ordering.menucart.rv.viewholders.PaymentFailureViewHolder;
import com.library.zomato.ordering.menucart.rv.viewholders.PaymentSuccessViewHolder;
import com.library.zomato.ordering.nitro.cart.cartBase.PaymentCartView;
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.ResponseParser;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.common.PaymentsFragmentContainerActivity;
import com.zomato.library.payments.linkpaytm.LinkWalletActivity;
import com.zomato.library.payments.paymentmethods.model.data.Subtype;
import com.zomato.library.payments.paymentmethods.model.data.ZUpi;
import com.zomato.library.payments.paymentmethods.view.SelectAllPaymentActivity;
import com.zomato.library.payments.paymentmethods.view.SelectSavedPaymentMethodsActivity;
import com.zomato.library.payments.upicollect.DTO.Model.PollingData;
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect;
import com.zomato.library.payments.upicollect.View.VPAVerificationActivity;
import com.zomato.library.payments.verification.data.BankVerificationIM;
import com.zomato.library.payments.verification.data.InitModel;
import com.zomato.library.payments.verification.view.BankTransferVerificationActivity;
import com.zomato.library.payments.verification.view.UPIVerificationActivity;
import com.zomato.library.payments.wallets.ZWallet;
import com.zomato.library.payments.webview.PaymentWebviewActivity;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.zdatakit.accessibility.LoginHelper;
import com.zomato.zdatakit.response.PackageUri;

public class PostOrderPaymentActivity extends ZToolBarActivity implements PostOrderPaymentView, PaymentCartView {
  private PostOrderPaymentPresenter presenter;
  private NitroOverlay<NitroOverlayData> overlayView;
  private MakeOnlineOrderResponse.PaymentSuccessData
      paymentSuccessData;
  private PaymentFailureViewHolder gatewayFailureView;
  private PaymentSuccessViewHolder paymentSuccessView;

  public void onBundleReceived(Bundle bundle) {

  }

  /**
   * Parses next-page JSON into the launch values, with empty status and source; any exception
   * thrown while parsing or launching is logged and the screen is not started.
   */
  public static void startFromNextPage(Activity caller, String nextPageData) {
    try {
      NextPageDataSelectPaymentMethod pageDataSelectPaymentMethod =
          ResponseParser.fromJson2(nextPageData, NextPageDataSelectPaymentMethod.class);
      PostOrderPaymentActivity.start(caller, pageDataSelectPaymentMethod.getAmount(),
          pageDataSelectPaymentMethod.getTabId(),
          pageDataSelectPaymentMethod.getDisplayAmount(),
          pageDataSelectPaymentMethod.getAdditionalParams(),
          pageDataSelectPaymentMethod.getResId(),
          "",
          "");
    } catch (Exception e) {
      ZCrashLogger.logException(e);
    }
  }

  public static void start(Activity caller, double amount, String tabId,
      String displayAmount,
      String additionalParams,
      int resId, String status,String source) {
    // The keys written here are the ones onCreate reads back, so a rename must be made in both
    // places.
    Bundle bundle = new Bundle();
    bundle.putDouble("amount", amount);
    bundle.putString("tabid", tabId);
    bundle.putInt("resid",resId);
    bundle.putString("displayAmount", displayAmount);
    bundle.putString("additionalparams", additionalParams);
    bundle.putString("status", status);
    bundle.putString("source",source);
    Intent intent = new Intent(caller, PostOrderPaymentActivity.class);
    intent.putExtras(bundle);
    // The caller gets its result under request code 4444, RESULT_OK once the user taps done on the
    // success panel.
    caller.startActivityForResult(intent, 4444);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.post_order_payments);
    // Extras are assumed present, as start always supplies them; additionalparams, resid and
    // status fall back to an empty string, 0 and an empty string when absent.
    final Bundle bundle = getIntent().getExtras();
    double amount = bundle.getDouble("amount");
    String displayAmount = bundle.getString("displayAmount");
    String tabId = bundle.getString("tabid");
    String additionalParams = bundle.getString("additionalparams", "");
    int resId = bundle.getInt("resid", 0);
    String status = bundle.getString("status", "");
    PostOrderPaymentArgs
        args = new PostOrderPaymentArgs(amount, tabId, displayAmount, additionalParams);
    args.setResId(resId);
    args.setStatus(status);
    presenter = new PostOrderPaymentPresenter(args, this);
    overlayView = findViewById(R.id.overlay_view);
    overlayView.setSizeType(1);
    // An overlay tap, for example on the network error overlay, reruns the presenter's start with
    // the launch extras.
    overlayView.setOverlayClickInterface(overlayData -> onOverlayClick(bundle, overlayData));
    // The failure panel's two buttons map to the presenter's retry and changePaymentMethod.
    gatewayFailureView = new PaymentFailureViewHolder(findViewById(R.id.gateway_failure),
        new PaymentFailureViewHolder.PaymentFailureInteraction() {
          @Override
          public void onRetryClicked() {
            presenter.retry();
          }

          @Override
          public void onChangeClicked() {
            presenter.changePaymentMethod();
          }
        });
    paymentSuccessView = new PaymentSuccessViewHolder(findViewById(R.id.payment_success),
        () -> showFinish());

    // Starts the payment as soon as the screen is built, so the user lands straight in method
    // selection or payment.
    presenter.start(bundle);
    setToolbarTitle("");
    // Logs the tap with the tab as category, restaurant id as action, status as label and amount
    // as value.
    JumboTracker.logEventDefault(EventRequest.builder()
        .setEventName("O2CrystalPayOnlineTapped")
        .setCategory(tabId)
        .setAction(String.valueOf(resId))
        .setLabel(String.valueOf(status))
        .setValue(String.valueOf(amount))
        .build());
  }

  /**
   * The overlay data is ignored; every tap restarts from the same extras.
   */
  private void onOverlayClick(Bundle bundle, NitroOverlayData overlayData) {
    presenter.start(bundle);
  }

  private void showFinish() {
    setResult(RESULT_OK);
    finish();
  }

  /**
   * The dialog, info and warning hooks here are empty, so such presenter requests show nothing on
   * this screen.
   */
  @Override
  public void showCancelableAlertDialog(final String title, final String message, final String positiveText,
      final String negativeText, final CustomDialog.DialogListener dialogListener) {

  }

  public void showDialogWithFlag(final String title, final String message, final String positiveText,
      final String negativeText, final CustomDialog.DialogListener dialogListener, boolean isShortNegative) {

  }

  public void showInfo(String title, String info) {

  }

  public void showWarning(String warning) {

  }
  /**
   * Stored for onOrderResponse; the presenter sends it before handling the order, so it is in
   * place by then.
   */
  @Override
  public void onPaymentSuccessData(MakeOnlineOrderResponse.PaymentSuccessData paymentSuccessData) {
    this.paymentSuccessData = paymentSuccessData;
  }
  /**
   * Ignores the order argument and binds the stored success title and subtitle with a done button;
   * needs onPaymentSuccessData to have received non-null data first.
   */
  @Override
  public void onOrderResponse(MakeOnlineOrderResponse order) {
    paymentSuccessView.setVisible(true);
    paymentSuccessView.bind(new PaymentSuccessData(paymentSuccessData.getTitle(),
        paymentSuccessData.getSubtitle(), ResourceUtils.getString(R.string.done)));
  }

  /**
   * The retry flag is not read; overlay type 1 is set either way, and tapping the overlay restarts
   * through onOverlayClick.
   */
  @Override
  public void showOverlayError(boolean showRetry) {
    overlayView.setOverlayType(1);
  }

  @Override
  public void showPaymentFailure(String title, String message, String tryAgainText, String changePaymentText) {
    if (gatewayFailureView != null) {
      gatewayFailureView.bind(new PaymentFailureData(title, message, tryAgainText, changePaymentText));
      setGatewayFailureVisible(true);
    }
  }

  @Override
  public void setGatewayFailureVisible(boolean isVisible) {
    if (gatewayFailureView != null) {
      gatewayFailureView.setVisible(isVisible);
    }
  }

  /**
   * Overlay type 2 while loading, type 0 otherwise.
   */
  @Override
  public void setProgressVisible(boolean loading) {
    if (loading) {
      overlayView.setOverlayType(2);
    } else {
      overlayView.setOverlayType(0);
    }
  }

  /**
   * Bank-transfer verification; the UPI overload below has the same name but takes an InitModel.
   */
  @Override
  public void startVerification(BankVerificationIM model, int requestCode) {
    BankTransferVerificationActivity.launch(this, model, requestCode);
  }

  @Override
  public void openUpiPolling(InitModel model, PollingData pollingData) {
    // The polling screen answers under request code 912, which onActivityResult forwards to the
    // presenter.
    VPAVerificationActivity.start(this, model, pollingData, 912);
  }

  @Override
  public void showSavedPaymentMethods(Bundle bundle) {
    // Shares request code 1709 with openAllPaymentMethods, so a pick from either goes through the
    // same result handling.
    Intent paymentMethods = new Intent(this, SelectSavedPaymentMethodsActivity.class);
    paymentMethods.putExtras(bundle);
    startActivityForResult(paymentMethods, 1709);
  }

  @Override
  public void openCardVerification(Bundle bundle) {
    Intent intent = new Intent(this, PaymentsFragmentContainerActivity.class);
    // Adds its flags to the caller's bundle itself before copying it into the intent; the result
    // comes back under 132.
    bundle.putBoolean("CardCVVFragment", true);
    bundle.putString("source","post_order_payment_flow");
    intent.putExtras(bundle);
    startActivityForResult(intent, 132);
  }

  @Override
  public void showErrorMessage(String toastMessage) {
    Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void openWalletRecharge(Bundle bundle) {
    Intent webIntent = new Intent(this, PaymentsFragmentContainerActivity.class);
    webIntent.putExtras(bundle);
    startActivityForResult(webIntent, 133);
  }

  @Override
  public void openPaymentWebview(Bundle webArgs) {
    Intent webIntent;
    // The OTP flag picks the wallet-link screen, otherwise the payment webview; both answer under
    // 910, which onActivityResult checks for the 998 result.
    if (webArgs.containsKey("auth_type_otp") && webArgs.getBoolean("auth_type_otp")) {
      webIntent = new Intent(this, LinkWalletActivity.class);
      webIntent.putExtras(webArgs);
    } else {
      webIntent = new Intent(this, PaymentWebviewActivity.class);
      webIntent.putExtras(webArgs);
    }
    startActivityForResult(webIntent, 910);
  }

  @Override
  public void openUpiApp(PackageUri packageUri) {
    LoginHelper.openUri(this, packageUri);
  }

  @Override
  public void startVerification(InitModel initModel, int requestCode) {
    UPIVerificationActivity.launch(this, initModel, requestCode);
  }

  /**
   * The selection callbacks of PaymentCartView are empty, so they do nothing on this screen.
   */
  @Override
  public void onCardSelected(ZCard zCard, boolean hideStore, boolean showStoreToggle) {

  }

  @Override
  public void onSubtypeSelected(Subtype subtype, boolean hideToggle, boolean showStoreToggle) {

  }

  @Override
  public void onBankSelected(final ZBank bank, boolean isNitrovative, boolean showStoreToggle) {

  }

  @Override
  public void onOtherBankSelected(final ZBank bank, boolean isDclBank, boolean showStoreToggle) {

  }

  @Override
  public void onUpiSelected(ZUpi zUpi, boolean hideToggle, boolean showStoreToggle) {

  }

  @Override
  public void onUpiCollectSelected(ZUPICollect zupiCollect, boolean hideToggle, boolean showStoreToggle) {

  }

  @Override
  public void onWalletSelected(final ZWallet wallet, boolean hideToggle, boolean showStoreToggle) {

  }

  public void onCancel() {

  }

  /**
   * Loading and button hooks are empty; progress is shown through setProgressVisible instead.
   */
  @Override
  public void setLoading(boolean isLoading) {

  }

  @Override
  public void setButtonEnabled(boolean enableSubmit) {

  }

  @Override
  public void hideLoading() {

  }

  public void openWallet(final Bundle webArgs) {

  }

  public void dismissDialog() {

  }

  /**
   * The screen has no pay button of its own: the presenter pays as soon as a method is picked.
   */
  @Override
  public void setPrimaryAction(String primaryAction, String addPayment) {

  }

  @Override
  public void finishScreen() {
    finish();
  }

  @Override
  public void openAllPaymentMethods(Bundle bundle) {
    Intent intent = new Intent(this, SelectAllPaymentActivity.class);
    intent.putExtras(bundle);
    // Same 1709 code as the saved list, so a pick from either is tracked and handled alike.
    startActivityForResult(intent, 1709);
  }

  @Override
  public void openPersonalDetails(Bundle extras) {
    Intent intent = new Intent(this, PersonalDetailsActivity.class);
    intent.putExtras(extras);
    // Personal details answer under 300 and are passed on to the presenter whatever the result.
    startActivityForResult(intent, 300);
  }

  /**
   * Forwarded cases, traced through the condition: 1709 with RESULT_OK and extras, 910 with any
   * result but 998, and every other code such as 132 or 912 whatever the result; 1709 with
   * RESULT_OK but no extras finishes too.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled saved-methods pick or an aborted payment page closes the screen
    if ((resultCode == RESULT_OK && data != null && data.getExtras() != null || requestCode != 1709)
        && (requestCode != 910 || resultCode != 998)) {
      presenter.onActivityResult(requestCode, resultCode, data);
    } else {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    // Lets the presenter detach from the view before its reference is dropped.
    if (presenter != null) {
      presenter.onViewDestroyed();
    }
    presenter = null;
    super.onDestroy();
  }

}
