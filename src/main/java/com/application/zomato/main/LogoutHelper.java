/*
 * Logs the user out by shutting down session-bound services, starting an asynchronous server
 * logout with the stored access token, and then wiping locally stored account data. logout reads
 * the token before the settings are cleared, hands it to LogoutTask on the thread-pool executor
 * and carries on at once, so local state is cleared whether or not the server call later succeeds.
 * LogoutTask does the network work in doInBackground and reports a boolean through LogoutCallback
 * from onPostExecute. Local cleanup is split into separate try blocks, so an exception in one
 * group is logged and does not stop the next group.
 */
package com.application.zomato.main;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.application.zomato.R;
import com.application.zomato.app.PostWrapper;
import com.application.zomato.app.RequestWrapper;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.foodatwork.utils.FoodAtWorkManager;
import com.application.zomato.main.showcase.ShowcaseLiveData;
import com.application.zomato.reviewdraft.LocationCache;
import com.application.zomato.shortcuts.StartupHelper;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.user.usermanager.UserManager;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.library.zomato.chat.ChatManager;
import com.library.zomato.ordering.actions.RequestCache;
import com.zomato.commons.common.CleverTapHelper;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.lifecycle.ActivityLifecycleTracker;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.paymentskit.utils.PaymentTokenManager;
import com.zomato.loginkit.auth.FacebookSessionUtils;
import com.zomato.notifications.GcmTokenRefresher;
import com.zomato.ui.android.aerobar.AeroBarManager;

import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;

import okhttp3.FormBody;

public class LogoutHelper {

    /**
     * Result array convention: element 0 is a status string, where "failed" marks failure, and
     * element 1 holds a message. A null array also counts as failure.
     */
    private static class LogoutTask extends AsyncTask<String, Void, Object[]> {
        LogoutCallback callback;

        LogoutTask(LogoutCallback callback) {
            this.callback = callback;
        }

        /**
         * Returns null if anything before the logout POST throws, for example while waiting for
         * the Firebase instance id. Returns the default failure pair if only the POST itself
         * throws.
         */
        protected Object[] requestLogout(String... params) {
            try {
                Task<InstanceIdResult> task = FirebaseInstanceId.getInstance().getInstanceId();
                // Tasks.await blocks the calling thread, which works here because this method is
                // called from doInBackground.
                String fcmId = Tasks.await(task).getToken();
                CleverTapHelper.INSTANCE.pushFcmRegistrationId(fcmId, false);
                // Replaces the cached friends-only user search result with an empty list, so a
                // later lookup reads an empty list instead of the logged-out user's friends.
                RequestWrapper.saveToCache(NetworkClient.getBaseUrl() + "usersearch.json?q=&friends_only=1" + NetworkUtils.buildLanguageParams(), new ArrayList(), "TAG_USERS", 3600);
                String token = params[0];
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("access_token",token);
                builder.add("client_id", NetworkClient.getClientId());
                // Starts as the failure pair, so if sendRequest throws, the caller still gets a
                // result that deliverResult reports as false.
                Object[] paramStr = new Object[2];
                paramStr[0] = "failed";
                paramStr[1] = ResourceUtils.getString(R.string.could_not_logout);
                try {
                    paramStr = PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "logout.json", builder.build(), "logout");
                } catch (Exception ex) {
                    ZCrashLogger.logException(ex);
                }
                return paramStr;

            } catch (Exception ex) {
                ZCrashLogger.logException(ex);
            }
            return null;

        }

        @Override
        protected Object[] doInBackground(String... objects) {
            return requestLogout(objects);
        }

        @Override
        protected void onPostExecute(Object[] o) {
            deliverResult(o);
        }

        protected void deliverResult(Object[] callback1){

            if(callback != null){
                // Success means a non-null result whose first element is anything other than
                // "failed". For example, the default pair from requestLogout yields false.
                callback.onLogoutResult(callback1 != null && !callback1[0].equals("failed"));
            }
        }


    }


    public static void logout(Activity activity, LogoutCallback callback) {
        ActivityLifecycleTracker.INSTANCE.setObserver(null);

        activity.sendBroadcast(new Intent("com.application.zomato.ordering.LOGOUT_INTENT"));
        Branch.getInstance(ZomatoApp.getInstance()).logout();
        FacebookSessionUtils.logOut();
        ChatManager.getInstance().release();
        // The token must be read here, before the settings block below blanks access_token;
        // otherwise the request would carry an empty token.
        String access_token = AppSettings.getString("access_token", "");

        try {
            // If the executor rejects the task, onPostExecute never runs, so no onLogoutResult
            // call reaches the callback.
            LogoutTask task = new LogoutTask(callback);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, access_token);
        } catch(RejectedExecutionException e) {
            // The executor is saturated; the server-side logout request is skipped.
        }

        try {
            // Local session data is cleared without waiting for the server response. Some keys are
            // first overwritten and then removed, so they end up absent.
            AppSettings.setInt("uid", 0);
            ShowcaseLiveData.clearStoredState();
            AppSettings.setString("thumbUrl", "");
            AppSettings.setString("access_token", "");
            AppSettings.setString("email", "");
            AppSettings.setString("access_uuid", "");
            NetworkClient.setAccessUuid("");
            AppSettings.remove("access_uuid");
            AppSettings.setBoolean("twitter_connected", false);
            AppSettings.setString("vanity_url", "");
            AppSettings.setLong("last_speeddial_call", 0);
            AppSettings.remove("vanity_url");
            AppSettings.remove("username");
            AppSettings.remove("zCreditBalance");
            AppSettings.remove("zCreditBalanceAmount");
            AppSettings.setBoolean("facebook_post_permission", false);
            AppSettings.setBoolean("post_to_facebook_flag", false);
            AppSettings.setBoolean("facebook_connect_flag", false);
            AppSettings.setBoolean("twitter_status", false);
            AppSettings.setBoolean("CURRENTLY_CHECKED_IN", false);
            AppSettings.remove("CURRENTLY_CHECKED_IN");
            AppSettings.remove("LAST_CHECKIN_TIMESTAMP");
            AppSettings.setBoolean("onlineOrderingEnabled", false);
            AppSettings.remove("onlineOrderingEnabled");
            AppSettings.setBoolean("mezzo_exist", false);
            AppSettings.remove("mezzo_exist");
            AppSettings.remove("user_updated_entity_time");
            AppSettings.remove("user_updated_city_time");
            AppSettings.remove("CHECKIN_TIMESTAMP");
            AppSettings.remove("CHECKIN_RESNAME");
            AppSettings.remove("CHECKIN_RESID");
            AppSettings.remove("CHECKIN_RESIMAGE");
            AppSettings.remove("delivery_alias");
            AppSettings.remove("isFoodAtWorkLinkedKey");
            RequestCache.isEnabled();
            ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
            RequestWrapper.isCacheReady();
            LocationCache.clearAsync();

            clearBookingDetails();
            GcmTokenRefresher.INSTANCE.enqueueAddDeviceWork(activity);
            AeroBarManager.getInstance().clear();
            StartupHelper.INSTANCE.refreshShortcuts();
        } catch (Exception ex) {
        	ZCrashLogger.logException(ex);
        }

        try {
            // Kept in its own try block, so clearing the in-memory user, the payment token and the
            // FoodAtWork state still runs when the settings cleanup above throws.
            UserManager.INSTANCE.clearUser();
            PaymentTokenManager.INSTANCE.setToken("");
            FoodAtWorkManager.INSTANCE.release();
        }catch (Exception ex){
			ZCrashLogger.logException(ex);
        }

    }

    /**
     * Blanks the stored booking name, phone and email, and resets the phone-verified flag to false
     * along with them.
     */
    private static void clearBookingDetails() {
        AppSettings.setString("book_user_name", "");
        AppSettings.setString("book_user_phone", "");
        AppSettings.setBoolean("book_user_phone_verified", false);
        AppSettings.setString("book_user_email", "");
    }
}
