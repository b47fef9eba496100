/*
 * Callbacks a payment web view reports to: URL handling, page start and finish, and errors.
 */
package payments.zomato.paymentkit.webview;

public interface PaymentWebviewCallback {

  boolean handleUrl(String url);

  void onPageStarted(String url);

  void onReceivedError();

  void onLoadFailed();

  void onPageFinished();
}
