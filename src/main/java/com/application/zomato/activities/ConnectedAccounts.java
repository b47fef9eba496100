/*
 * Shows and manages the signed-in user's links to Facebook, Twitter and Instagram. When a uid is
 * stored, onCreate loads the user details on a background task, and onUserLoaded stores the User
 * and sets each section to its connected or connect state; a failed load shows a retry view
 * instead. Connecting goes through the Facebook login helper or through child activities whose
 * results come back in onActivityResult. Disconnecting is confirmed in a dialog, dims the section
 * to half alpha and runs a POST task whose onPostExecute either switches the section to its
 * connect state or restores full alpha and shows a toast. The user field is set only by
 * onUserLoaded, and the task callbacks that change it rely on that load having happened.
 */
package com.application.zomato.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.app.PostWrapper;
import com.application.zomato.app.RequestWrapper;
import com.application.zomato.data.FBConnect;
import com.application.zomato.data.User;
import com.application.zomato.facebook.FacebookCallback;
import com.application.zomato.facebook.FbConnectHandler;
import com.application.zomato.startup.AppSettings;
import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.loginkit.auth.FacebookAuthData;
import com.zomato.loginkit.auth.FacebookLoginCallback;
import com.zomato.loginkit.auth.FacebookLoginHelper;
import com.zomato.loginkit.model.FailureReason;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.holder.PageHeaderViewHolder2;
import com.zomato.ui.android.nitro.section.view.SectionHeaderViews;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zimageloader.ZImageLoader;

import okhttp3.FormBody;

import twitter4j.JSONException;
import twitter4j.JSONObject;

/**
 * Implements three callback interfaces: View clicks (only the Twitter check label is routed here),
 * the Facebook login callback the login helper reports to, and the image loader's listener, which
 * rounds loaded avatars or falls back to the default avatar.
 */
public class ConnectedAccounts extends ZToolBarActivity implements View.OnClickListener, FacebookLoginCallback, ZImageLoader.LoadingListener {
    /**
     * Null until onUserLoaded runs; onFacebookDisconnected and onActivityResult check for null
     * before touching it.
     */
    private User user;
    /**
     * Created by onLoadingStarted2 and dismissed only through hideProgressDialog.
     */
    private ProgressDialog progressDialog;
    private FacebookLoginHelper loginHelper;
    /**
     * Passed by twitterLogin when it starts the Twitter web view and matched in onActivityResult
     * to read the returned account data.
     */
    private final int TWITTER_REQUEST_CODE = 9898;
    /**
     * Matched in onActivityResult, where RESULT_OK switches the Facebook section to its
     * disconnected state.
     */
    private final int FACEBOOK_DISCONNECT_REQUEST_CODE = 9977;

    /**
     * Posts the Facebook disconnect request. The server's code and message are kept in fields,
     * because onPostExecute branches on the code and reads the message from the field rather than
     * from its argument.
     */
    private class FacebookDisconnectTask extends AsyncTask<Void, Void, String> {
        String errorMessage;
        int resultCode;

        /**
         * These defaults mean a missing, short or malformed response is handled as the -1 failure
         * case.
         */
        private FacebookDisconnectTask() {
            this.resultCode = -1;
            this.errorMessage = ResourceUtils.getString(R.string.err_occurred);
        }

        protected String doInBackground(Void... params) {
            try {
                FormBody.Builder postArgs = new FormBody.Builder();
                String baseUrl = NetworkClient.getBaseUrl();
                // The response array is read as index 1 holding the message and index 2 holding
                // the numeric code as a string.
                Object[] response = PostWrapper.sendRequest(baseUrl + "facebookdisconnect.json?" + NetworkUtils.buildLanguageParams(), postArgs.build(), "social preference");
                // Both fields change only when the array has at least three entries and entries 1
                // and 2 are Strings. For example, ["success", "Done", "1"] gives code 1 and
                // message "Done"; a two-entry array leaves the defaults of -1 and the generic
                // error.
                if (!(response == null || response.length <= 2 || !(response[1] instanceof String))) {
                    if (response[2] instanceof String) {
                        // A non-numeric code makes parseInt throw, and the catch below resets both
                        // fields to the failure defaults.
                        this.resultCode = Integer.parseInt((String) response[2]);
                        this.errorMessage = (String) response[1];
                    }
                }
            } catch (Exception ex) {
                ZCrashLogger.logException(ex);
                this.errorMessage = ResourceUtils.getString(R.string.err_occurred);
                this.resultCode = -1;
            }
            // The returned string matches the field, but onPostExecute reads the fields directly.
            return this.errorMessage;
        }

        protected void onPostExecute(String errorMessage) {
            // Codes 1 and 3 both count as disconnected and get the same UI update. Code 2 restores
            // the section and shows the server's message only when it is non-empty. Any other code
            // only restores the section.
            if (this.resultCode == 1) {
                ConnectedAccounts.this.onFacebookDisconnected();
            } else if (this.resultCode == 2) {
                ConnectedAccounts.this.setFacebookSectionAlpha(1.0f);
                if (!TextUtils.isEmpty(this.errorMessage)) {
                    Toast.makeText(ConnectedAccounts.this, this.errorMessage, Toast.LENGTH_SHORT).show();
                }
            } else if (this.resultCode == 3) {
                ConnectedAccounts.this.onFacebookDisconnected();
            } else if (this.resultCode == -1) {
                // For the failure code, the generic message is swapped for the no-internet text
                // when the device is offline at the time the result arrives.
                if (!NetworkUtils.isNetworkConnected(ConnectedAccounts.this)) {
                    this.errorMessage = ResourceUtils.getString(R.string.no_internet_message);
                }
                ConnectedAccounts.this.setFacebookSectionAlpha(1.0f);
                Toast.makeText(ConnectedAccounts.this, this.errorMessage, Toast.LENGTH_SHORT).show();
            } else {
                ConnectedAccounts.this.setFacebookSectionAlpha(1.0f);
            }
        }
    }

    /**
     * Posts the Twitter disconnect request. It returns the raw response array, or null when
     * sending threw, so onPostExecute can tell "no response" apart from "failed response".
     */
    private class TwitterDisconnectTask extends AsyncTask<Void, Void, Object[]> {
        private TwitterDisconnectTask() {
        }

        protected Object[] doInBackground(Void... params) {
            try {
                FormBody.Builder postArgs = new FormBody.Builder();
                return PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "twitterdisconnect.json?" + NetworkUtils.buildLanguageParams(), postArgs.build(), "social preference");
            } catch (Exception ex) {
                ZCrashLogger.logException(ex);
                return null;
            }
        }

        protected void onPostExecute(Object[] twitterDisconnectResult) {
            // errorMessage is an activity field shared with the Instagram disconnect task, so it
            // is cleared before each use.
            ConnectedAccounts.this.errorMessage = "";
            boolean disconnected = false;
            if (twitterDisconnectResult != null) {
                try {
                    // Success requires the first entry to equal "success". A null first entry
                    // throws here and is handled by the catch as an error.
                    disconnected = (twitterDisconnectResult.length > 0 && twitterDisconnectResult[0].equals("success")) ? true : disconnected;
                    // The server's message is read here, but the failure branch below overwrites
                    // it with a connectivity-based text, and nothing shows it on success.
                    ConnectedAccounts.this.errorMessage = (twitterDisconnectResult.length <= 1 || twitterDisconnectResult[1] == null || !(twitterDisconnectResult[1] instanceof String)) ? "" : (String) twitterDisconnectResult[1];
                    if (disconnected) {
                        ConnectedAccounts.this.user.setTwitterName("");
                        ConnectedAccounts.this.user.setTwitterId("");
                        // Clears the stored Twitter identity so the loaded user no longer counts
                        // as connected.
                        ConnectedAccounts.this.user.setTwitterProfileImage("");
                    } else {
                        ConnectedAccounts.this.setTwitterSectionAlpha(1.0f);
                        if (NetworkUtils.isNetworkConnected(ConnectedAccounts.this)) {
                            ConnectedAccounts.this.errorMessage = ResourceUtils.getString(R.string.error_try_again);
                        } else {
                            ConnectedAccounts.this.errorMessage = ResourceUtils.getString(R.string.no_internet_message);
                        }
                        Toast.makeText(ConnectedAccounts.this, ConnectedAccounts.this.errorMessage, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    ConnectedAccounts.this.setTwitterSectionAlpha(1.0f);
                    Toast.makeText(ConnectedAccounts.this, ResourceUtils.getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                    ZCrashLogger.logException(e);
                } finally {
                    // This runs after either the try or the catch. If success was seen and a later
                    // step threw (for example a null user), the catch shows an error toast and
                    // this block still clears both Twitter settings and switches the section to
                    // its connect state.
                    if (disconnected) {
                        AppSettings.setBoolean("twitter_connected", false);
                        AppSettings.setBoolean("twitter_status", false);
                        ConnectedAccounts.this.onTwitterDisconnected();
                    }
                }
            } else {
                // A null result means the request threw in doInBackground.
                ConnectedAccounts.this.setTwitterSectionAlpha(1.0f);
                Toast.makeText(ConnectedAccounts.this, ResourceUtils.getString(R.string.err_occurred), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts the Instagram disconnect request. It follows the same result handling as the Twitter
     * task but clears the Instagram fields and the stored access token.
     */
    private class InstagramDisconnectTask extends AsyncTask<Void, Void, Object[]> {
        private InstagramDisconnectTask() {
        }

        protected Object[] doInBackground(Void... params) {
            try {
                FormBody.Builder postArgs = new FormBody.Builder();
                return PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "instagramdisconnect.json?" + NetworkUtils.buildLanguageParams(), postArgs.build(), "social preference");
            } catch (Exception ex) {
                ZCrashLogger.logException(ex);
                return null;
            }
        }

        protected void onPostExecute(Object[] instagramDisconnectResult) {
            ConnectedAccounts.this.errorMessage = "";
            boolean disconnected = false;
            if (instagramDisconnectResult != null) {
                try {
                    disconnected = (instagramDisconnectResult.length > 0 && instagramDisconnectResult[0].equals("success")) ? true : disconnected;
                    if (disconnected) {
                        ConnectedAccounts.this.user.setInstagramAccessToken("");
                        ConnectedAccounts.this.user.setInstagramConnectFlag(0);
                        ConnectedAccounts.this.user.setInstagramProfileImage("");
                        ConnectedAccounts.this.user.setInstagramUsername("");
                        ConnectedAccounts.this.user.setInstagramId("");
                        // The token is blanked here and again in the finally block, which also
                        // removes the key. That way the setting is cleared even if updating the
                        // user object threw first.
                        AppSettings.setString("INSTAGRAM_ACCESS_TOKEN", "");
                    } else {
                        ConnectedAccounts.this.setInstagramSectionAlpha(1.0f);
                        if (NetworkUtils.isNetworkConnected(ConnectedAccounts.this)) {
                            ConnectedAccounts.this.errorMessage = ResourceUtils.getString(R.string.error_try_again);
                        } else {
                            ConnectedAccounts.this.errorMessage = ResourceUtils.getString(R.string.no_internet_message);
                        }
                        Toast.makeText(ConnectedAccounts.this, ConnectedAccounts.this.errorMessage, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    ConnectedAccounts.this.setInstagramSectionAlpha(1.0f);
                    Toast.makeText(ConnectedAccounts.this, ResourceUtils.getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                    ZCrashLogger.logException(e);
                } finally {
                    if (disconnected) {
                        AppSettings.setString("INSTAGRAM_ACCESS_TOKEN", "");
                        AppSettings.remove("INSTAGRAM_ACCESS_TOKEN");
                        ConnectedAccounts.this.onInstagramDisconnected();
                    }
                }
            } else {
                ConnectedAccounts.this.setInstagramSectionAlpha(1.0f);
                Toast.makeText(ConnectedAccounts.this, ResourceUtils.getString(R.string.err_occurred), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the Twitter sharing preference chosen by onTwitterToggle. The user and the stored
     * setting change only after the server answers with success.
     */
    private class TwitterStatusTask extends AsyncTask<Void, Void, Object[]> {
        private int twitterStatusToSave;

        private TwitterStatusTask() {
        }

        protected Object[] doInBackground(Void... params) {
            // The value is snapshotted when the task starts, so the status saved on success is the
            // one that was sent, even if the field changes before the result arrives.
            this.twitterStatusToSave = ConnectedAccounts.this.twitterStatus;
            FormBody.Builder postArgs = new FormBody.Builder();
            // The status parameter is added only when a Twitter id is known; otherwise the form is
            // posted empty.
            if (!ConnectedAccounts.this.user.getTwitterId().equals("")) {
                postArgs.add("twitter_status", "" + ConnectedAccounts.this.twitterStatus);
            }
            // Used only when sending throws: onPostExecute treats it as a failure and shows its
            // could-not-connect message as a toast.
            Object[] response = new Object[]{"failed", ResourceUtils.getString(R.string.could_not_connect)};
            try {
                return PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "socialpreferences.json?", postArgs.build(), "social preference");
            } catch (Exception ex) {
                ZCrashLogger.logException(ex);
                return response;
            }
        }

        protected void onPostExecute(Object[] saveTwitterResponse) {
            ZCheckLabel twitterCheckLabel = (ZCheckLabel) ConnectedAccounts.this.findViewById(R.id.twitter_check_label);
            boolean checked = true;
            // On failure the field and the check label revert to the user's stored status.
            // Example: stored status 1, the toggle sends 0, and the server fails, so twitterStatus
            // goes back to 1 and the label is checked again.
            if (saveTwitterResponse == null || !saveTwitterResponse[0].equals("success")) {
                ConnectedAccounts.this.twitterStatus = ConnectedAccounts.this.user.getTwitterStatus();
                if (ConnectedAccounts.this.twitterStatus != 1) {
                    checked = false;
                }
                twitterCheckLabel.setChecked(checked);
                // The server message is shown only when it is a non-blank String; either way the
                // method returns before the success updates below.
                if (saveTwitterResponse != null && saveTwitterResponse.length > 1 && saveTwitterResponse[1] != null && (saveTwitterResponse[1] instanceof String) && ((String) saveTwitterResponse[1]).trim().length() > 0) {
                    Toast.makeText(ConnectedAccounts.this, (String) saveTwitterResponse[1], Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            ConnectedAccounts.this.user.setTwitterStatus(this.twitterStatusToSave);
            // Stored as a boolean that is true only for status 1.
            AppSettings.setBoolean("twitter_status", this.twitterStatusToSave == 1);
        }
    }

    /**
     * Fetches the details of the user whose uid is stored in AppSettings. A null result or an id
     * of 0 or less sends the screen to its retry state.
     */
    private class UserDataTask extends AsyncTask<Void, Void, User> {
        private UserDataTask() {
        }

        protected User doInBackground(Void... params) {
            return (User) RequestWrapper.fetchAndParse(NetworkClient.getBaseUrl() + "userdetails.json/" + AppSettings.getInt("uid", 0) + "?type=info" + NetworkUtils.buildLanguageParams(), "UserData", 86400);
        }

        protected void onPostExecute(User userObject) {
            // A connectivity check is part of the acceptance test, so even a parsed user is
            // rejected while the device is offline.
            if (userObject != null && userObject.getId() > 0 && NetworkUtils.isNetworkConnected(ConnectedAccounts.this.getBaseContext())) {
                ConnectedAccounts.this.onUserLoaded(userObject);
            } else {
                ConnectedAccounts.this.findViewById(R.id.content_container).setVisibility(View.GONE);
                ConnectedAccounts.this.findViewById(R.id.progress_container).setVisibility(View.GONE);
                NoContentView mRetry = (NoContentView) ConnectedAccounts.this.findViewById(R.id.connected_accounts_retry_container);
                mRetry.setVisibility(View.VISIBLE);
                // The retry view's type depends on connectivity at the time of the result.
                if (NetworkUtils.isNetworkConnected(ConnectedAccounts.this)) {
                    mRetry.setNoContentViewType(1);
                } else {
                    mRetry.setNoContentViewType(0);
                }
                mRetry.setOnRefreshClickListener(new ClickListener() {
                    public void onClick(View v) {
                        // Retrying reruns the whole load through retryLoadUser, which shows the
                        // progress view again.
                        ConnectedAccounts.this.retryLoadUser();
                    }
                });
            }
        }
    }

    /**
     * Twitter sharing preference sent to the server; 1 is shown as a checked label and any other
     * value as unchecked.
     */
    private int twitterStatus = 1;
    /**
     * Shared by the Twitter and Instagram disconnect tasks, and reset at the start of each
     * onPostExecute.
     */
    private String errorMessage = "";
    /**
     * Stays empty unless the starting intent carries a "trigger_page" extra; it is sent with the
     * load tracking event.
     */
    private String triggerPage = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connected_accounts);
        readTriggerPage();
        // With no stored uid (0), only the layout is set. Nothing is loaded, and the headers,
        // click listeners and login helper are not set up.
        if (AppSettings.getInt("uid", 0) != 0) {
            findViewById(R.id.progress_container).setVisibility(View.VISIBLE);
            // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
            // queuing behind them on the default serial executor.
            new UserDataTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            setToolbarTitle2("");
            setupSectionHeaders();
            setupClickListeners();
            initLoginHelper();
            JumboTracker.logEventWithRouter("Connected Accounts load", this.triggerPage, "", "", "passive");
        }
    }

    /**
     * Fills the page and section headers and the connect-row icons. It also routes the Twitter
     * check label's clicks to this activity's onClick.
     */
    private void setupSectionHeaders() {
        new PageHeaderViewHolder2(findViewById(R.id.page_header)).bind(new PageHeaderItem(ResourceUtils.getString(R.string.app_connected_accounts)));
        new SectionHeaderViews(findViewById(R.id.facebook_section_header)).setTexts(ResourceUtils.getString(R.string.app_facebook_non_caps), "");
        new SectionHeaderViews(findViewById(R.id.twitter_section_header)).setTexts(ResourceUtils.getString(R.string.app_twitter_non_caps), "");
        new SectionHeaderViews(findViewById(R.id.instagram_section_header)).setTexts(ResourceUtils.getString(R.string.instagram), "");
        ((ZListItem) findViewById(R.id.connect_fb)).setImageUrl("drawable://2131231109");
        ((ZListItem) findViewById(R.id.edit_twitter_connect)).setImageUrl("drawable://2131230855");
        ((ZListItem) findViewById(R.id.edit_instagram_connect)).setImageUrl("drawable://2131231160");
        findViewById(R.id.twitter_check_label).setOnClickListener(this);
    }

    private void initLoginHelper() {
        this.loginHelper = new FacebookLoginHelper(this);
    }

    /**
     * Each disconnect control opens a confirmation dialog rather than disconnecting directly.
     */
    private void setupClickListeners() {
        findViewById(R.id.disconnect_fb).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ConnectedAccounts.this.showDisconnectFacebookDialog();
            }
        });
        findViewById(R.id.edit_twitter_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ConnectedAccounts.this.showDisconnectTwitterDialog();
            }
        });
        findViewById(R.id.edit_instagram_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ConnectedAccounts.this.showDisconnectInstagramDialog();
            }
        });
    }

    /**
     * Every step of the check is needed, because getIntent or getExtras can return null.
     */
    private void readTriggerPage() {
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("trigger_page")) {
            this.triggerPage = getIntent().getStringExtra("trigger_page");
        }
    }

    public void goBack(View view) {
        onBackPressed();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the platform id of the toolbar's home/up button. It is handled like
        // a back press, and every other item goes to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    /**
     * Takes a View so it can serve as a click handler; the view itself is ignored.
     */
    public void connectFb(View connectFb) {
        startFacebookLogin();
    }

    public void startFacebookLogin() {
        // Results come back asynchronously through the FacebookLoginCallback methods below
        // (onAuthSuccess, onFailure, onError, showFinish) and through onActivityResult, which
        // forwards unmatched request codes to the helper.
        this.loginHelper.loginWithProfile(this);
    }

    /**
     * Builds the callback given to FbConnectHandler. A "failed" status clears the user's Facebook
     * flag and shows the server message, or, when that message is empty, the generic error through
     * onError(null).
     */
    private FacebookCallback createFacebookCallback() {
        return new FacebookCallback() {
            public void onSuccess(FBConnect fbConnect) {
                ConnectedAccounts.this.hideProgressDialog();
                if (fbConnect.getStatus().equals("failed")) {
                    ConnectedAccounts.this.user.setFacebookConnectFlag("0");
                    if (TextUtils.isEmpty(fbConnect.getMessage())) {
                        onError(null);
                    } else {
                        Toast.makeText(ConnectedAccounts.this, fbConnect.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ConnectedAccounts.this.onFacebookConnected(fbConnect);
                }
            }

            // Starting the request does nothing here. The progress dialog is left for showFinish or
            // the failure callbacks to dismiss.
            public void onStart() {
            }

            public void onError(Throwable e) {
                ConnectedAccounts.this.hideProgressDialog();
                Toast.makeText(ConnectedAccounts.this, ResourceUtils.getString(R.string.err_occurred), Toast.LENGTH_SHORT).show();
            }
        };
    }

    private void onFacebookConnected(FBConnect fbConnect) {
        this.user.setFacebookConnectFlag("1");
        // The flag was just set to "1", so this stores true.
        AppSettings.setBoolean("facebook_connect_flag", this.user.getFacebookConnectFlag() != null && this.user.getFacebookConnectFlag().equals("1"));
        // The name and picture shown come from the loaded user's Facebook fields, not from the
        // fbConnect argument.
        findViewById(R.id.facebook_connected).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.fb_name)).setText(this.user.getFacebookName());
        // Builds the Graph API picture address for the user's Facebook id at 100 by 100 pixels.
        String imageUrl = "https://graph.facebook.com/" + this.user.getFacebookId() + "/picture?width=100&height=100";
        ImageView imageView = (ImageView) findViewById(R.id.fb_image);
        if(!TextUtils.isEmpty(imageUrl)) {

            loadImage(imageView, imageUrl);

        } else {

            imageView.setImageResource(R.drawable.zavatar);

        }
        findViewById(R.id.fb_connected_separator_top).setVisibility(View.VISIBLE);
        findViewById(R.id.fb_connected_separator_bottom).setVisibility(View.VISIBLE);
        // Hides the connect row now that the connected row is visible.
        findViewById(R.id.connect_fb).setVisibility(View.GONE);
    }

    private void showDisconnectFacebookDialog() {
        new CustomDialog.Builder(this).setTitleRes(R.string.disconnect_fb).setMessageRes(R.string.disconnect_message).setPositiveTextRes(R.string.alternate_phone_dialog_yes).setNegativeTextRes(R.string.alternate_phone_dialog_no).setListener(new CustomDialog.DialogListener() {
            public void onPositive(CustomDialog dialog) {
                dialog.dismiss();
                // Half alpha also makes the disconnect control unclickable until the task restores
                // full alpha, which blocks repeat requests while one is running.
                ConnectedAccounts.this.setFacebookSectionAlpha(0.5f);
                new FacebookDisconnectTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }

            public void onNegative(CustomDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    public void onLoadingStarted(View view) {
    }

    /**
     * The type check is needed because the loader reports a plain View; non-image views are left
     * unchanged.
     */
    public void onLoadingFailed(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(com.application.zomato.R.drawable.zavatar);
        }
    }

    public void onLoadingComplete(View view, Bitmap loadedImage) {
        // Crops the bitmap to a round image sized to the view's current width before showing it.
        loadedImage = ViewUtils.getRoundedBitmap(loadedImage, view.getWidth());
        ((ImageView) view).setImageBitmap(loadedImage);
    }

    public void onClick(View v) {
        // Only the Twitter check label is routed here; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.twitter_check_label:
                onTwitterToggle(v);
                return;
            default:
                return;
        }
    }

    private void onTwitterToggle(View v) {
        boolean checked = true;
        ZCheckLabel mCheckLabel = (ZCheckLabel) v;
        // Inverts the label's current state: checked becomes 0 and unchecked becomes 1. The label
        // is updated at once, and TwitterStatusTask reverts it if the server rejects the change.
        this.twitterStatus = mCheckLabel.isChecked2() ? 0 : 1;
        if (this.twitterStatus != 1) {
            checked = false;
        }
        mCheckLabel.setChecked(checked);
        AppHelper.logString("ConnectedAccount", "ToggleButton : isChecked-" + mCheckLabel.isChecked2() + " and mTwitterStatus = " + this.twitterStatus);
        new TwitterStatusTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * The result string is ignored; this callback always shows the email-permission-denied
     * message.
     */
    public void onSuccess(String result) {
        hideProgressDialog();
        Toast.makeText(this, getString(R.string.fb_email_permission_denied), Toast.LENGTH_SHORT).show();
    }

    public void onError(Exception e) {
        hideProgressDialog();
        Toast.makeText(this, ResourceUtils.getString(R.string.err_occurred), Toast.LENGTH_SHORT).show();
    }

    public void onFailure(FailureReason failureMessage) {
        hideProgressDialog();
        Toast.makeText(this, ResourceUtils.getString(R.string.err_occurred), Toast.LENGTH_SHORT).show();
    }

    public void showFinish() {
        hideProgressDialog();
    }

    public void onAuthSuccess(FacebookAuthData authData) {
        // Exchanges the Facebook auth data through FbConnectHandler; its outcome arrives in the
        // callback from createFacebookCallback.
        new FbConnectHandler(createFacebookCallback()).loginWithFacebook(authData);
    }

    public void onLoadingStarted2() {
        // The dialog can be cancelled by the user, and creating a new one replaces the field
        // without dismissing any earlier dialog.
        this.progressDialog = ProgressDialog.show(this, null, ResourceUtils.getString(R.string.verifying_creds), true);
        this.progressDialog.setCancelable(true);
    }

    /**
     * Reached from the disconnect task and from onActivityResult, possibly before any user has
     * loaded, hence the null check below.
     */
    public void onFacebookDisconnected() {
        findViewById(R.id.fb_connected_separator_top).setVisibility(View.GONE);
        findViewById(R.id.fb_connected_separator_bottom).setVisibility(View.GONE);
        findViewById(R.id.facebook_connected).setVisibility(View.GONE);
        setFacebookSectionAlpha(1.0f);
        findViewById(R.id.connect_fb).setVisibility(View.VISIBLE);
        AppSettings.setBoolean("facebook_connect_flag", false);
        if (this.user != null) {
            this.user.setFacebookConnectFlag("0");
        }
    }

    /**
     * Does nothing when no dialog has been created or when it is already hidden.
     */
    private void hideProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Any alpha other than exactly 1.0f disables the section's controls. The exact float
     * comparison works because callers pass only the literals 1.0f and 0.5f.
     */
    private void setTwitterSectionAlpha(float alpha) {
        findViewById(R.id.twitter_check_label).setAlpha(alpha);
        findViewById(R.id.edit_twitter_container).setAlpha(alpha);
        findViewById(R.id.twitter_connect_separator_top).setAlpha(alpha);
        findViewById(R.id.twitter_connect_separator_mid).setAlpha(alpha);
        findViewById(R.id.twitter_connect_separator_bottom).setAlpha(alpha);
        findViewById(R.id.twitter_check_label).setClickable(alpha == 1.0f);
        findViewById(R.id.edit_twitter_close).setClickable(alpha == 1.0f);
    }

    private void setFacebookSectionAlpha(float alpha) {
        findViewById(R.id.facebook_connected).setAlpha(alpha);
        findViewById(R.id.fb_connected_separator_top).setAlpha(alpha);
        findViewById(R.id.fb_connected_separator_bottom).setAlpha(alpha);
        findViewById(R.id.disconnect_fb).setClickable(alpha == 1.0f);
    }

    private void setInstagramSectionAlpha(float alpha) {
        findViewById(R.id.edit_instagram_container).setAlpha(alpha);
        findViewById(R.id.edit_instagram_close).setClickable(alpha == 1.0f);
    }

    /**
     * Hides the connected row, restores alpha so the row is usable if shown again, and brings back
     * the connect row with its prompt text.
     */
    public void onInstagramDisconnected() {
        findViewById(R.id.edit_instagram_container).setVisibility(View.GONE);
        setInstagramSectionAlpha(1.0f);
        findViewById(R.id.edit_instagram_connect).setVisibility(View.VISIBLE);
        ((ZListItem) findViewById(R.id.edit_instagram_connect)).setDescriptionText(ResourceUtils.getString(R.string.instagram_attach_to_reviews));
        ((ZListItem) findViewById(R.id.edit_instagram_connect)).setDescriptionColor(ResourceUtils.getColor(R.color.z_color_blue));
    }

    /**
     * Hides every connected-state view of the Twitter section, including the sharing toggle, and
     * shows the connect row.
     */
    public void onTwitterDisconnected() {
        findViewById(R.id.twitter_check_label).setVisibility(View.GONE);
        findViewById(R.id.edit_twitter_container).setVisibility(View.GONE);
        findViewById(R.id.twitter_connect_separator_top).setVisibility(View.GONE);
        findViewById(R.id.twitter_connect_separator_mid).setVisibility(View.GONE);
        findViewById(R.id.twitter_connect_separator_bottom).setVisibility(View.GONE);
        setTwitterSectionAlpha(1.0f);
        findViewById(R.id.edit_twitter_connect).setVisibility(View.VISIBLE);
    }

    private void showDisconnectTwitterDialog() {
        new CustomDialog.Builder(this).setTitleRes(R.string.disconnect_tw).setMessageRes(R.string.disconnect_message).setPositiveTextRes(R.string.alternate_phone_dialog_yes).setNegativeTextRes(R.string.alternate_phone_dialog_no).setListener(new CustomDialog.DialogListener() {
            public void onPositive(com.zomato.ui.android.dialogs.CustomDialog dialog) {
                dialog.dismiss();
                ConnectedAccounts.this.setTwitterSectionAlpha(0.5f);
                new TwitterDisconnectTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }

            public void onNegative(com.zomato.ui.android.dialogs.CustomDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    private void showDisconnectInstagramDialog() {
        new CustomDialog.Builder(this).setTitleRes(R.string.disconnect_ig).setMessageRes(R.string.disconnect_message).setPositiveTextRes(R.string.alternate_phone_dialog_yes).setNegativeTextRes(R.string.alternate_phone_dialog_no).setListener(new CustomDialog.DialogListener() {
            public void onPositive(com.zomato.ui.android.dialogs.CustomDialog dialog) {
                dialog.dismiss();
                ConnectedAccounts.this.setInstagramSectionAlpha(0.5f);
                new InstagramDisconnectTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }

            public void onNegative(com.zomato.ui.android.dialogs.CustomDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    public void twitterLogin(View v) {
        // Connectivity is checked before the child activity is opened; when offline only a toast
        // is shown.
        if (NetworkUtils.isNetworkConnected(this)) {
            Intent intent = new Intent(this, TwitterWebviewActivity.class);
            startActivityForResult(intent, TWITTER_REQUEST_CODE);
            return;
        }
        Toast.makeText(this, ResourceUtils.getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
    }

    public void instagramLogin(View v) {
        if (NetworkUtils.isNetworkConnected(this)) {
            Intent intent = new Intent(this, InstagramConnectActivity.class);
            // This request code is matched in onActivityResult to read the Instagram account data.
            startActivityForResult(intent, 1301);
            return;
        }
        Toast.makeText(this, ResourceUtils.getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
    }

    /**
     * Resets the screen to its loading state before reloading; UserDataTask then shows either the
     * content or the retry view.
     */
    public void retryLoadUser() {
        findViewById(R.id.progress_container).setVisibility(View.VISIBLE);
        this.findViewById(R.id.content_container).setVisibility(View.GONE);
        this.findViewById(R.id.connected_accounts_retry_container).setVisibility(View.GONE);
        new UserDataTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Each service section is decided on its own. Facebook counts as connected when the flag is
     * "1", Twitter when the Twitter id is non-empty, and Instagram when the flag is 1 and the
     * username is non-blank.
     */
    void onUserLoaded(User userObject) {
        this.user = userObject;
        findViewById(R.id.progress_container).setVisibility(View.GONE);
        this.findViewById(R.id.content_container).setVisibility(View.VISIBLE);
        this.findViewById(R.id.connected_accounts_retry_container).setVisibility(View.GONE);
        if (userObject.getFacebookConnectFlag().equals("1")) {
            String fbImage;
            findViewById(R.id.facebook_connected).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.fb_name)).setText(userObject.getFacebookName());
            ImageView fbImageView = (ImageView) findViewById(R.id.fb_image);
            fbImage = "https://graph.facebook.com/" + userObject.getFacebookId() + "/picture?width=100&height=100";
            if(!TextUtils.isEmpty(fbImage)) {
                loadImage(fbImageView, fbImage);

            } else {

                fbImageView.setImageResource(R.drawable.zavatar);

            }
            findViewById(R.id.fb_connected_separator_top).setVisibility(View.VISIBLE);
            findViewById(R.id.fb_connected_separator_bottom).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.connect_fb).setVisibility(View.VISIBLE);
            findViewById(R.id.fb_connected_separator_top).setVisibility(View.GONE);
            findViewById(R.id.fb_connected_separator_bottom).setVisibility(View.GONE);
        }
        if (!userObject.getTwitterId().equals("")) {
            ImageView twitterImageView = (ImageView) findViewById(R.id.twitter_image);
            // Swaps the size marker in the image address, for example "a_normal.png" becomes
            // "a_bigger.png". Addresses without "_normal." are used unchanged.
            loadImage(twitterImageView, userObject.getTwitterProfileImage().replace("_normal.", "_bigger."));
            findViewById(R.id.edit_twitter_connect).setVisibility(View.GONE);
            findViewById(R.id.edit_twitter_container).setVisibility(View.VISIBLE);
            findViewById(R.id.twitter_connect_separator_top).setVisibility(View.VISIBLE);
            findViewById(R.id.twitter_connect_separator_mid).setVisibility(View.VISIBLE);
            findViewById(R.id.twitter_connect_separator_bottom).setVisibility(View.VISIBLE);
            findViewById(R.id.edit_twitter_second_line).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.edit_twitter_second_line)).setText("@" + userObject.getTwitterHandle());
            findViewById(R.id.twitter_check_label).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.edit_twitter_first_line)).setText(ResourceUtils.getString(R.string.connected_as));
            ((ZCheckLabel) findViewById(R.id.twitter_check_label)).setChecked(userObject.getTwitterStatus() == 1);
            // Keeps the field in step with the stored status so the next toggle inverts from the
            // right value.
            this.twitterStatus = userObject.getTwitterStatus();
        }
        // Any of the three conditions shows the connect row and returns before the connected-state
        // setup below.
        if (userObject.getInstagramConnectFlag() != 1 || userObject.getInstagramUsername() == null || userObject.getInstagramUsername().trim().length() <= 0) {
            findViewById(R.id.edit_instagram_connect).setVisibility(View.VISIBLE);
            findViewById(R.id.edit_instagram_container).setVisibility(View.GONE);
            ((ZListItem) findViewById(R.id.edit_instagram_connect)).setDescriptionText(ResourceUtils.getString(R.string.instagram_attach_to_reviews));
            ((ZListItem) findViewById(R.id.edit_instagram_connect)).setDescriptionColor(ResourceUtils.getColor(R.color.z_color_blue));
            return;
        }
        findViewById(R.id.edit_instagram_connect).setVisibility(View.GONE);
        findViewById(R.id.edit_instagram_container).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.edit_instagram_second_line)).setText(userObject.getInstagramUsername());
        ((TextView) findViewById(R.id.edit_instagram_third_line)).setText(ResourceUtils.getString(R.string.instagram_add_hashtag));
        ImageView mInstagramImage = (ImageView) findViewById(R.id.instagram_image);
        loadImage(mInstagramImage, userObject.getInstagramProfileImage());
    }

    /**
     * A null or empty address shows the default avatar. Otherwise the image loads with a grey
     * placeholder for both loading and error, and this activity's listener methods round it or
     * fall back.
     */
    private void loadImage(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            ZImageLoader.load(imageView, null, url, 5, this, R.drawable.user_img_bg_grey, R.drawable.user_img_bg_grey);
            return;
        }
        imageView.setImageResource(R.drawable.zavatar);
    }

    /**
     * Switches the Twitter section to its connected state after a successful Twitter login. It
     * also sets sharing on (status 1, checked) locally, without sending it to the server.
     */
    private Runnable updateTwitterUiRunnable = new Runnable() {
        public void run() {
            String imageUrl = ConnectedAccounts.this.user.getTwitterProfileImage().replace("_normal.", "_bigger.");
            ImageView twitterImageView = (ImageView) ConnectedAccounts.this.findViewById(R.id.twitter_image);
            ConnectedAccounts.this.loadImage(twitterImageView, imageUrl);
            ConnectedAccounts.this.findViewById(R.id.edit_twitter_connect).setVisibility(View.GONE);
            ConnectedAccounts.this.findViewById(R.id.edit_twitter_container).setVisibility(View.VISIBLE);
            ConnectedAccounts.this.findViewById(R.id.twitter_connect_separator_top).setVisibility(View.VISIBLE);
            ConnectedAccounts.this.findViewById(R.id.twitter_connect_separator_mid).setVisibility(View.VISIBLE);
            ConnectedAccounts.this.findViewById(R.id.twitter_connect_separator_bottom).setVisibility(View.VISIBLE);
            ((TextView) ConnectedAccounts.this.findViewById(R.id.edit_twitter_second_line)).setText("@" + ConnectedAccounts.this.user.getTwitterHandle());
            ConnectedAccounts.this.findViewById(R.id.twitter_check_label).setVisibility(View.VISIBLE);
            ((TextView) ConnectedAccounts.this.findViewById(R.id.edit_twitter_first_line)).setText(ResourceUtils.getString(R.string.connected_as));
            ConnectedAccounts.this.twitterStatus = 1;
            ((ZCheckLabel) ConnectedAccounts.this.findViewById(R.id.twitter_check_label)).setChecked(true);
        }
    };

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code. Codes not handled here go to the Facebook login helper.
        if (requestCode == TWITTER_REQUEST_CODE) {
            // Results are applied only when there is data and a loaded user to update, otherwise
            // they are dropped.
            if (resultCode == Activity.RESULT_OK && data != null && this.user != null) {
                if (data.getStringExtra("name") != null) {
                    this.user.setTwitterName(data.getStringExtra("name"));
                }
                if (data.getStringExtra("twitter_id") != null) {
                    this.user.setTwitterId(data.getStringExtra("twitter_id"));
                }
                if (data.getStringExtra("screen_name") != null) {
                    this.user.setTwitterHandle(data.getStringExtra("screen_name"));
                }
                JSONObject twitterData;
                try {
                    // The profile image is set only when both the twitter_data and
                    // profile_image_url extras are present, and its value comes from the parsed
                    // JSON. A JSONException is logged and the UI update below still runs.
                    if (data.getStringExtra("twitter_data") != null) {
                        twitterData = new JSONObject(data.getStringExtra("twitter_data"));
                        if (data.getStringExtra("profile_image_url") != null) {
                            this.user.setTwitterProfileImage(twitterData.getString("profile_image_url"));
                        }
                    }
                } catch (JSONException e) {
                    ZCrashLogger.logException(e);
                }
                // onActivityResult already runs on the main thread, so runOnUiThread runs the
                // update immediately.
                runOnUiThread(this.updateTwitterUiRunnable);
            }
        } else if (requestCode == FACEBOOK_DISCONNECT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                onFacebookDisconnected();
            }
        } else if (requestCode == 1301) {
            // Requires RESULT_OK and a non-blank INSTAGRAM_ACCESS_TOKEN extra. The token stored on
            // the user below is read from AppSettings, not from this extra.
            if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null && data.getExtras().containsKey("INSTAGRAM_ACCESS_TOKEN") && data.getStringExtra("INSTAGRAM_ACCESS_TOKEN") != null && data.getStringExtra("INSTAGRAM_ACCESS_TOKEN").trim().length() > 0) {
                String username = "";
                if (data.getExtras().containsKey("username")) {
                    username = data.getExtras().getString("username");
                }
                String userId = "";
                if (data.getExtras().containsKey("userId")) {
                    userId = data.getExtras().getString("userId");
                }
                String userImage = "";
                if (data.getExtras().containsKey("userImage")) {
                    userImage = data.getExtras().getString("userImage");
                }
                // The result is applied only when username, id and image are all non-blank and a
                // user has loaded; otherwise it is dropped without any message.
                if (username != null && username.trim().length() > 0 && userId != null && userId.trim().length() > 0 && userImage != null && userImage.trim().length() > 0 && this.user != null) {
                    this.user.setInstagramConnectFlag(1);
                    this.user.setInstagramAccessToken(AppSettings.getString("INSTAGRAM_ACCESS_TOKEN", ""));
                    this.user.setInstagramId(userId);
                    this.user.setInstagramProfileImage(userImage);
                    this.user.setInstagramUsername(username);
                    showInstagramConnected(userId, username, userImage);
                }
            }
        } else {
            try {
                // Forwards every other request code to the Facebook login helper; any exception it
                // throws is logged so the activity keeps running.
                this.loginHelper.onActivityResult(requestCode, resultCode, data);
            } catch (Exception ex) {
                ZCrashLogger.logException(ex);
            }
        }
    }

    private void showInstagramConnected(String instagramId, String instagramUsername, String instagramImage) {
        findViewById(R.id.edit_instagram_connect).setVisibility(View.GONE);
        findViewById(R.id.edit_instagram_container).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.edit_instagram_second_line)).setText(instagramUsername);
        ((TextView) findViewById(R.id.edit_instagram_third_line)).setText(ResourceUtils.getString(R.string.instagram_add_hashtag));
        ImageView mInstagramImage = (ImageView) findViewById(R.id.instagram_image);
        mInstagramImage.setBackgroundResource(R.drawable.user_img_bg_grey);
        // Loads the image from the user's field, which onActivityResult has just set to the same
        // value.
        loadImage(mInstagramImage, this.user.getInstagramProfileImage());
    }
}
