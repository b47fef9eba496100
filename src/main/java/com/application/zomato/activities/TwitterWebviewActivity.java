/*
 * Shows the server's Twitter sign-in page in a WebView and turns the end of that flow into an
 * activity result. onCreate loads the connect URL with the stored access token, the client id and
 * the language parameters, and keeps the WebView hidden behind a progress view until a page
 * finishes. TwitterWebViewClient watches every navigation: a URL that starts with SUCCESS_URL goes
 * to deliverAccount and is not loaded, and a load error goes to showFinish. deliverAccount ends
 * with RESULT_OK and showFinish with RESULT_CANCELED, and both call finish.
 */
package com.application.zomato.activities;

import android.content.Intent;
import android.os.Bundle;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.application.zomato.R;
import com.application.zomato.startup.AppSettings;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity;

import twitter4j.JSONObject;

/**
 * Connects the user's Twitter account through the server's web sign-in page. The server ends the
 * flow on its twitter_success page, whose "data" parameter is the connected account as JSON; the
 * account goes back to ConnectedAccounts as the result extras name, twitter_id, screen_name,
 * profile_image_url and twitter_data. The page and its parameter are guesses after the Instagram
 * flow (InstagramConnectActivity).
 */
public class TwitterWebviewActivity extends BaseAppCompactActivity {

    /**
     * Matched as a prefix, so the success page is caught whatever query string follows it,
     * including its data parameter.
     */
    private static final String SUCCESS_URL = "https://www.service.example/twitter_success.php";

    public class TwitterWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every other URL itself, so the whole sign-in
            // runs inside it.
            if (!url.startsWith(SUCCESS_URL)) {
                return false;
            }
            // Returning true keeps the WebView from loading the success page, and deliverAccount
            // finishes the activity whether parsing works or not.
            deliverAccount(Uri.parse(url).getQueryParameter("data"));
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // This runs for every finished page, so once the first page ends the WebView stays
            // visible and the progress view stays hidden.
            findViewById(R.id.webView1).setVisibility(View.VISIBLE);
            findViewById(R.id.progress).setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            findViewById(R.id.webView1).setVisibility(View.GONE);
            findViewById(R.id.progress).setVisibility(View.GONE);
            // An error on any load ends the flow as cancelled, with the same toast a parse failure
            // gets.
            showFinish();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        WebView webView = (WebView) findViewById(R.id.webView1);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new TwitterWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Hidden until onPageFinished shows it, so only the progress view is seen during the first
        // load.
        findViewById(R.id.webView1).setVisibility(View.GONE);
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
        webView.loadUrl(NetworkClient.getBaseUrl() + "twitterconnect.json?access_token=" + AppSettings.getString("access_token", "")
                + "&client_id=" + NetworkClient.getClientId() + NetworkUtils.buildLanguageParams());
    }

    private void deliverAccount(String data) {
        try {
            JSONObject twitterData = new JSONObject(data);
            Intent result = new Intent();
            result.putExtra("name", twitterData.optString("name", null));
            result.putExtra("twitter_id", twitterData.optString("id", null));
            result.putExtra("screen_name", twitterData.optString("screen_name", null));
            result.putExtra("profile_image_url", twitterData.optString("profile_image_url", null));
            // The raw JSON goes back too, so the caller can read fields beyond the four copied
            // above. Because optString is given a null fallback, a missing key becomes a null
            // extra.
            result.putExtra("twitter_data", data);
            setResult(RESULT_OK, result);
            finish();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            // Any exception while parsing or building the result becomes a cancelled result
            // instead of a crash.
            showFinish();
        }
    }

    private void showFinish() {
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.err_occurred), Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
