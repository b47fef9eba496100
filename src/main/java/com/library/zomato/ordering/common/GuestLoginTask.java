/*
 * Runs a guest login request off the main thread and reports the outcome through three abstract
 * callbacks that a subclass supplies. startGuestLogin queues the task. onPreExecute calls
 * onLoginStart on the main thread. doInBackground fetches and parses the response into the status
 * and uuid fields. onPostExecute then hands over to handleResult, which reads those fields back.
 * The two fields are the only link between the background step and the main-thread steps.
 */
package com.library.zomato.ordering.common;

import android.os.AsyncTask;

import com.library.zomato.ordering.actions.RequestCache;
import com.library.zomato.ordering.actions.ResponseParser;
import com.library.zomato.ordering.data.GsonGenericAccessUuidResponse;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.util.NetworkUtils;

import java.io.InputStream;

public abstract class GuestLoginTask extends AsyncTask<Void, Void, Void> {

    private String status = "";
    private String uuid = "";

    public void startGuestLogin() {
        // Uses the thread pool executor so this request can run in parallel with other AsyncTasks
        // instead of waiting in the default serial queue.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onLoginStart();
    }
    
    @Override
    protected Void doInBackground(Void... params) {
        final String url = "https://api.orders.example/v2/guest_login.json?" + NetworkUtils.buildLanguageParams();
        
        OrderUtils.logValue("url", url);
        
        InputStream stream = null;
        
        // Any failure while fetching or parsing is logged and swallowed. status and uuid then keep
        // their empty defaults, so handleResult reports a failure.
        try {
            stream = RequestCache.fetchStream(url);
            
            GsonGenericAccessUuidResponse response = ResponseParser.parseAccessUuidResponse(stream);
            
            status = response.getStatus();
            uuid = response.getUuid();
            
            try {
                stream.close();
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        handleResult(result);
    }

    protected void handleResult(Void result) {
        super.onPostExecute(result);
        
        try {
            // Success needs the exact status "success" and a uuid that is not blank after
            // trimming. A uuid of "  " therefore counts as a failure.
            if ("success".equals(status)
                    && (uuid != null)
                    && (uuid.trim().length() > 0)) {
    
                //login success
                OrderUtils.setSessionToken(uuid);
    
                onLoginSuccess(uuid);
            } else {
                onLoginFailure();
            }
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }

    protected abstract void onLoginStart();
    protected abstract void onLoginSuccess(String accessToken);
    protected abstract void onLoginFailure();
}
