/*
 * A fragment whose WebView loads a checkout URL from its arguments and watches navigation for a
 * response URL. In onActivityCreated it reads the arguments and configures the WebView, which
 * stays hidden behind a progress view until a page finishes. PaymentWebviewClient forwards page
 * start, finish and error events to a weakly held PaymentWebviewCallback. It also lets that
 * callback claim any URL beginning with responseUrl, so the WebView does not load it. With the
 * zoomed-out flag set, the fragment turns on a wide viewport and clears all cookies before the
 * first load.
 */
package payments.zomato.paymentkit.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import payments.zomato.paymentkit.R;

public class PaymentWebview extends Fragment {

  Activity activity;
  View rootView;
  LayoutInflater inflater;
  int displayWidth;
  String checkoutUrl = "";
  String responseUrl = "";
  private WebView webView;
  String trackId = "";

  /**
   * Held weakly, and every use checks both the reference and its referent; once the host is gone,
   * events are dropped without notice.
   */
  WeakReference<PaymentWebviewCallback> listener;
  private boolean zoomedOutView = false;

  /**
   * Kept across calls: once the callback returns true, later URLs matching responseUrl are also
   * consumed, even if the callback has since been collected.
   */
  boolean urlHandled = false;
  String title = "";

  public void setListener(WeakReference<PaymentWebviewCallback> listener) {
    this.listener = listener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.renamedzpayments_webview, container, false);
    this.inflater = inflater;
    return v;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    activity = getActivity();
    rootView = getView();
    displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

    webView = (WebView) rootView.findViewById(R.id.renamedwebView);
    webView.setVerticalScrollBarEnabled(false);
    webView.setHorizontalScrollBarEnabled(false);
    webView.setWebViewClient(new PaymentWebviewClient());
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);
    // Stays hidden until onPageFinished and is hidden again on an error, so a failed page is never
    // shown.
    webView.setVisibility(View.GONE);
    rootView.findViewById(R.id.renamedprogress).setVisibility(View.VISIBLE);
    Bundle bundle = getArguments();
    if (bundle != null) {
      checkoutUrl = bundle.getString("checkout_url", "");
      responseUrl = bundle.getString("response_url", "");
      trackId = bundle.getString("track_id", "");
      zoomedOutView = bundle.getBoolean("activate_zoomed_out_view", false);

      if (bundle.containsKey("title")) {
        title = bundle.getString("title", "");
      }
      if (zoomedOutView) {
        webView.getSettings().setUseWideViewPort(true);
        // From API 22, cookies are cleared through CookieManager and then flushed; older releases
        // wrap the removal in a CookieSyncManager start, stop and sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
          CookieManager.getInstance().removeAllCookies(null);
          CookieManager.getInstance().flush();
        } else {
          CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(activity);
          cookieSyncMngr.startSync();
          CookieManager cookieManager = CookieManager.getInstance();
          cookieManager.removeAllCookie();
          cookieManager.removeSessionCookie();
          cookieSyncMngr.stopSync();
          cookieSyncMngr.sync();
        }
      }
    }
    // The load runs even without arguments, using the field's default.
    webView.loadUrl(checkoutUrl);
  }


  public class PaymentWebviewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // A prefix match, so a response URL with its query string added still matches.
      if (url.startsWith(responseUrl)) {
        if (listener != null && listener.get() != null) {
          urlHandled = listener.get().handleUrl(url);
        }

        if (urlHandled) {
          return true;
        }
      }
      // False lets the WebView go on and load the URL itself.
      return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      if (listener != null && listener.get() != null) {
        listener.get().onPageStarted(url);
      }
      // Runs on every navigation, redirects included, so the progress view reappears while the
      // WebView keeps its current visibility.
      rootView.findViewById(R.id.renamedprogress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);

      if (listener != null && listener.get() != null) {
        listener.get().onPageFinished();
      }
      rootView.findViewById(R.id.renamedwebView).setVisibility(View.VISIBLE);
      rootView.findViewById(R.id.renamedprogress).setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      if (listener != null && listener.get() != null) {
        listener.get().onReceivedError();
      }
      rootView.findViewById(R.id.renamedwebView).setVisibility(View.GONE);
      rootView.findViewById(R.id.renamedprogress).setVisibility(View.GONE);
      // The callback gets onReceivedError first and then onLoadFailed through notifyError.
      notifyError();
      super.onReceivedError(view, errorCode, description, failingUrl);
    }
  }

  private void notifyError() {
    if (listener != null && listener.get() != null) {
      listener.get().onLoadFailed();
    }
  }
}
