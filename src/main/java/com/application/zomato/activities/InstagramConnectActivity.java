/*
 * Runs an Instagram sign-in in a WebView, links the resulting account on the app's server and
 * returns the account details to the calling screen. The WebViewClient watches for the redirect to
 * the success page and takes the token from that URL. FetchUserTask then reads the user's id,
 * username and picture from the Instagram API, and on success PostAccountTask sends them with the
 * token to the server. Only a "success" reply saves the token and finishes with RESULT_OK and the
 * extras collected in resultIntent. Every failure path ends in showFinish. The tasks rely on
 * accessToken and resultIntent being set by the redirect handler before startUserFetch runs.
 */
package com.application.zomato.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.app.PostWrapper;
import com.application.zomato.startup.AppSettings;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import twitter4j.JSONObject;

public class InstagramConnectActivity extends BaseAppCompactActivity {
    /**
     * Set by the redirect handler and read by both background tasks and by the final save.
     */
    String accessToken;
    /**
     * Created on redirect with the token extra. FetchUserTask adds the user extras to it before it
     * is returned.
     */
    Intent resultIntent;
    private WebView webView;

    public class InstagramWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String logTag = "Instagram";
            // Returning false lets the WebView load any other URL itself. Returning true below
            // stops it from loading the success page.
            if (!url.startsWith("https://www.service.example/instagram_success.php")) {
                return false;
            }
            AppHelper.logString(logTag, "redirect received");
            // The token is the text between the first and second '='. For example, a URL ending
            // "#access_token=abc123" gives "abc123".
            String[] split = url.split("=");
            // A URL with no '=', or with an empty or blank part after it, ends the screen with an
            // error.
            if (split.length <= 1 || split[1] == null || split[1].trim().length() <= 0) {
                InstagramConnectActivity.this.showFinish();
            } else {
                InstagramConnectActivity.this.accessToken = split[1];
                InstagramConnectActivity.this.resultIntent = new Intent();
                InstagramConnectActivity.this.resultIntent.putExtra("INSTAGRAM_ACCESS_TOKEN", InstagramConnectActivity.this.accessToken);
                InstagramConnectActivity.this.startUserFetch();
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The page is shown only once loading finishes.
            InstagramConnectActivity.this.findViewById(R.id.webView1).setVisibility(View.VISIBLE);
            InstagramConnectActivity.this.findViewById(R.id.progress).setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A load error hides the page and the spinner and ends the screen with an error.
            InstagramConnectActivity.this.findViewById(R.id.webView1).setVisibility(View.GONE);
            InstagramConnectActivity.this.findViewById(R.id.progress).setVisibility(View.GONE);
            InstagramConnectActivity.this.showFinish();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    private class FetchUserTask extends AsyncTask<Void, Void, Boolean> {
        String username;
        String userId;
        String profilePicture;

        @Override
        protected void onPreExecute() {
            // While the user fetch runs, the page is hidden and the spinner shown.
            InstagramConnectActivity.this.findViewById(R.id.webView1).setVisibility(View.GONE);
            InstagramConnectActivity.this.findViewById(R.id.progress).setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                String url = "https://api.instagram.com/v1/users/self/?access_token=" + InstagramConnectActivity.this.accessToken;
                AppHelper.logString("url", "https://api.instagram.com/v1/users/self/");
                Response response = NetworkClient.executeBase(new Request.Builder().url(url).build());
                InputStream stream = NetworkUtils.openDecodedStream(response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
                StringBuilder builder = new StringBuilder();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    builder.append(line);
                }
                JSONObject object = new JSONObject(builder.toString());
                // metaCode stays 0 when the body has no meta object or no meta.code.
                int metaCode = !object.isNull("meta") && !object.getJSONObject("meta").isNull("code")
                        ? object.getJSONObject("meta").getInt("code") : 0;
                int code = response.code();
                // The response passes if the HTTP status is 200 or 304, or if the body's meta.code
                // is 200. For example, HTTP 400 with meta.code 200 still passes.
                if (code == 200 || code == 304 || metaCode == 200) {
                    if (!object.isNull("data")) {
                        JSONObject data = object.getJSONObject("data");
                        if (!data.isNull("username") && data.getString("username") != null) {
                            this.username = data.getString("username");
                        }
                        if (!data.isNull("profile_picture") && data.getString("profile_picture") != null) {
                            this.profilePicture = data.getString("profile_picture");
                        }
                        if (!data.isNull("id") && data.getString("id") != null) {
                            this.userId = data.getString("id");
                        }
                    }
                    // All three fields must have been found, and missing any one of them returns
                    // false.
                    if (this.username != null && this.userId != null && this.profilePicture != null) {
                        return true;
                    }
                }
            } catch (Exception ex) {
                // Network, stream or JSON errors are logged here and turn into a false result.
                ZCrashLogger.logException(ex);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            String userImageKey = "userImage";
            String userIdKey = "userId";
            String usernameKey = "username";
            if (isSuccess.booleanValue()) {
                InstagramConnectActivity.this.resultIntent.putExtra(userIdKey, this.userId);
                InstagramConnectActivity.this.resultIntent.putExtra(usernameKey, this.username);
                InstagramConnectActivity.this.resultIntent.putExtra(userImageKey, this.profilePicture);
                // The array order is id, username, picture, and postAccount reads it by those
                // indexes.
                new PostAccountTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{this.userId, this.username, this.profilePicture});
                return;
            }
            InstagramConnectActivity.this.showFinish();
        }
    }

    private class PostAccountTask extends AsyncTask<String, Void, Object[]> {
        @Override
        protected Object[] doInBackground(String... inputParams) {
            // Runs on a pool thread; handleServerResponse then runs on the main thread with the
            // result.
            return postAccount(inputParams);
        }

        @Override
        protected void onPostExecute(Object[] res) {
            handleServerResponse(res);
        }

        protected Object[] postAccount(String... inputParams) {
            try {
                FormBody.Builder builder = new FormBody.Builder();
                // Indexes 0, 1 and 2 must match the order FetchUserTask passes.
                builder.add("instagram_user_id", inputParams[0]);
                builder.add("instagram_username", inputParams[1]);
                builder.add("instagram_profile_picture", inputParams[2]);
                builder.add("instagram_access_token", InstagramConnectActivity.this.accessToken);
                builder.add("client_id", NetworkClient.getClientId());
                // An empty string is sent when no app access token is saved.
                builder.add("access_token", AppSettings.getString("access_token", ""));
                return PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "instagramconnect.json?" + NetworkUtils.buildLanguageParams(),
                        builder.build(), "social preference");
            } catch (Exception ex) {
                // Any error while building or sending the request yields null, which
                // handleServerResponse treats as a failure.
                ZCrashLogger.logException(ex);
                return null;
            }
        }

        protected void handleServerResponse(Object[] res) {
            String logTag = "Instagram";
            // A null response ends the screen with an error.
            if (res != null) {
                try {
                    boolean succeeded = false;
                    // Only a first element equal to "success" counts. A null first element throws,
                    // and the catch below ends with an error.
                    if (res.length > 0 && res[0].equals("success")) {
                        succeeded = true;
                    }
                    if (succeeded) {
                        AppHelper.logString(logTag, "details updated on server");
                        // The token is saved only after the server confirms, then the screen
                        // returns RESULT_OK with the collected extras.
                        AppSettings.setString("INSTAGRAM_ACCESS_TOKEN", InstagramConnectActivity.this.accessToken);
                        InstagramConnectActivity.this.setResult(RESULT_OK, InstagramConnectActivity.this.resultIntent);
                        InstagramConnectActivity.this.finish();
                    } else {
                        InstagramConnectActivity.this.showFinish();
                    }
                } catch (Exception ex) {
                    ZCrashLogger.logException(ex);
                    InstagramConnectActivity.this.showFinish();
                }
            } else {
                InstagramConnectActivity.this.showFinish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        this.webView = (WebView) findViewById(R.id.webView1);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setWebViewClient(new InstagramWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        findViewById(R.id.webView1).setVisibility(View.GONE);
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
        // With response_type=token, the token arrives in the redirect URL that
        // shouldOverrideUrlLoading reads.
        this.webView.loadUrl("https://instagram.com/oauth/authorize/?client_id=YOUR_INSTAGRAM_CLIENT_ID&redirect_uri=https://www.service.example/instagram_success.php&response_type=token");
    }

    private void showFinish() {
        // Shows an error toast, reports RESULT_CANCELED and closes the screen. Every failure path
        // ends here.
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.err_occurred), Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }

    private void startUserFetch() {
        // executeOnExecutor with the thread pool runs the task without queuing it behind other
        // serially executed AsyncTasks.
        new FetchUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the superclass. Leaving by back press sets no result, so the caller
        // receives the default RESULT_CANCELED.
        super.onBackPressed();
    }
}
