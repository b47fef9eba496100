/*
 * Hosts PaymentWebview and serves as its callback, turning the payment page's final redirect into
 * an activity result. The intent extras are passed unchanged as the fragment's arguments, and a
 * WalletData tracker records the checkout URL, response URL, track id and every URL that starts
 * loading. handleUrl reads status, message and desc from the response URL. A status of success
 * finishes with result 999; any other status parameter finishes with 997 and returns the message
 * and desc as extras. Back press first asks for confirmation, and only a confirmed cancel finishes
 * with 998.
 */
package payments.zomato.paymentkit.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import payments.zomato.paymentkit.R;
import payments.zomato.paymentkit.base.BaseActivity;
import payments.zomato.paymentkit.walletinfo.model.WalletData;
import payments.zomato.paymentkit.tracking.PaymentEvents;
import payments.zomato.ui.android.dialog.ZCustomDialog;
import payments.zomato.ui.android.utils.ViewUtils2;

public class PaymentWebviewActivity extends BaseActivity implements PaymentWebviewCallback {

  Activity activity;

  String checkoutUrl = "";
  String responseUrl = "";
  String trackId = "";
  String orderId = "";
  String amount = "";
  String source = "";
  WalletData tracker = new WalletData();
  /**
   * Set only when the response URL carries a non-blank status; handleUrl returns it, so the
   * fragment consumes the URL only in that case.
   */
  boolean statusReceived = false;
  /**
   * Set by the dialog's positive button and never cleared, so later back presses skip the dialog.
   */
  private boolean cancelConfirmed;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.renamedactivity_fragment_container_layout);
    activity = this;
    Bundle bundle = this.getIntent().getExtras();
    tracker = new WalletData();
    if (bundle != null) {
      checkoutUrl = bundle.getString("checkout_url", "");
      responseUrl = bundle.getString("response_url", "");
      trackId = bundle.getString("track_id", "");
      orderId = bundle.getString("order_id", "");
      amount = bundle.getString("amount", "");
      source = bundle.getString("source", "");
      tracker.setTitle(checkoutUrl);
      tracker.setSubtitle(responseUrl);
      tracker.setId(trackId);

      // Adding the fragment only on a fresh start keeps a recreated activity from stacking a
      // second copy on the one the fragment manager restores.
      if (savedInstanceState == null) {
        PaymentWebview fragment = new PaymentWebview();
        // A weak reference, so the fragment does not keep the activity alive.
        fragment.setListener(new WeakReference<PaymentWebviewCallback>(PaymentWebviewActivity.this));
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.renamedfragment, fragment, "PaymentWebview").commit();
      }
    }
  }

  @Override
  public boolean handleUrl(String url) {
    Uri uri = Uri.parse(url);
    String status = "";
    String message = "";
    String desc = "";
    boolean error = false;
    // For example, status=success sets statusReceived and finishes with 999. A status of failed
    // finishes with 997. A blank status still finishes with 997 but returns false. With no status
    // parameter nothing finishes and the method returns false.
    if (uri.getQueryParameter("status") != null && uri.getQueryParameter("status").trim().length() > 0) {
      status = uri.getQueryParameter("status");
      statusReceived = true;
      error = true;
    } else if (uri.getQueryParameter("status") != null) {
      status = "";
      error = true;
    }

    if (uri.getQueryParameter("message") != null) {
      message = uri.getQueryParameter("message");
    }

    if (uri.getQueryParameter("desc") != null) {
      desc = URLDecoder.decode(uri.getQueryParameter("desc"));
    }
    onReceivedError();
    // Case-insensitive, so SUCCESS and Success also finish with 999.
    if (status != null && status.equalsIgnoreCase("success")) {
      finishWithSuccess();
    } else if (error) {
      // failure status
      try {
        Intent i = new Intent();
        i.putExtra("message", message);
        i.putExtra("desc", desc);
        setResult(997, i);
        finish();
      } catch (Exception e) {

      }
    }
    // True tells the fragment's client to stop the WebView from loading this URL.
    return statusReceived;
  }

  @Override
  public void onPageStarted(String url) {
    PaymentEvents.trackPaymentWebViewLoaded(amount);
    // Every page start, redirects included, adds its URL to the tracker.
    tracker.addItem(url);
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {

  }

  @Override
  public void saveState(Bundle savedInstanceState) {

  }

  @Override
  public void onLoadFailed() {
    try {
      PaymentEvents.trackEventWithAmount("SDKPaymentMethodWebViewLoadFailure", amount);
      Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.renamederr_occurred), Toast.LENGTH_SHORT).show();
      // Runs after the failure event and the toast; any Throwable from these steps is swallowed.
      getSupportFragmentManager().popBackStack();
    } catch (Throwable throwable) {

    }
  }

  @Override
  public void onPageFinished() {
    PaymentEvents.trackEventWithAmount("SDKPaymentMethodWebViewLoadSuccess", amount);
  }

  public void finishWithCancel() {
    setResult(998);
    finish();
  }

  public void finishWithSuccess() {
    setResult(999);
    finish();
  }

  @Override
  public void onReceivedError() {

  }

  @Override
  public void onBackPressed() {
    PaymentEvents.trackEventWithAmount("SDKPaymentMethodWebViewBackTapped", amount);
    // The first press only opens the dialog. Its positive button sets cancelConfirmed and calls
    // onBackPressed again, which then takes the cancel branch.
    if (!cancelConfirmed) {
      confirmCancel();
    } else {
      // Cancel Transaction
      finishWithCancel();
      // finishWithCancel has already set result 998, so the default back handling does not replace
      // that result.
      super.onBackPressed();
    }
  }

  /**
   * Shows a confirmation dialog asking whether to cancel the transaction.
   */
  private void confirmCancel() {
    WeakReference<ZCustomDialog.ButtonClickListener> listenerRef = new WeakReference<ZCustomDialog.ButtonClickListener>(
        new ZCustomDialog.ButtonClickListener() {
          @Override
          public void onPositiveClick(ZCustomDialog dialog) {
            cancelConfirmed = true;
            // The cancel hook runs only when a non-blank track id came with the intent.
            if (trackId != null && trackId.trim().length() > 0) {
              cancelTransaction();
              onReceivedError();
            }
            dialog.dismiss();
            onBackPressed();
          }

          @Override
          public void onNegativeClick(ZCustomDialog dialog) {
            dialog.dismiss();
          }
        });
    if (listenerRef.get() != null) {
      String message = getResources().getString(R.string.renamedpayment_cancel_transaction);
      String yes = getResources().getString(R.string.renamedyes);
      String no = getResources().getString(R.string.renamedno);
      ZCustomDialog dialog = new ZCustomDialog.Builder(activity)
          .setMessage(message)
          .setPositiveText(yes)
          .setNegativeText(no)
          .setListener(listenerRef.get()).create();
      // Cannot be dismissed by tapping outside, so the user must choose yes or no.
      dialog.setCancelable(false);
    }
  }

  public void cancelTransaction() {

  }

  @Override
  protected void onPause() {
    // Hides the soft keyboard whenever the activity is paused.
    ViewUtils2.hideKeyboard(activity);
    super.onPause();
  }

}
