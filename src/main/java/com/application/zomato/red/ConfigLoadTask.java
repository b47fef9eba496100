/*
 * Loads a configuration off the main thread and reports the outcome to a ConfigCallback. Each
 * constructor starts the task at once on the shared thread pool, so creating an instance is enough
 * to begin loading. onPreExecute tells the callback loading has begun, and loadConfig fetches and
 * parses in the background. deliverResult then passes the parsed config, or signals failure, back
 * on the UI thread. detach clears the callback so a late result is dropped rather than delivered.
 */
package com.application.zomato.red;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.application.zomato.app.RequestWrapper;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.red.data.RedConfig;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;

public class ConfigLoadTask extends AsyncTask<Bundle, Void, Boolean> {
    private RedConfig config;
    private Context context;

    private ConfigCallback callback;

    @Override
    protected Boolean doInBackground(Bundle... params) {
        return loadConfig(params);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        deliverResult(success);
    }

    public ConfigLoadTask(Context context) {
        this.context = context;
        // The context must implement ConfigCallback; otherwise this cast throws ClassCastException
        // before the task starts.
        callback = (ConfigCallback) context;
        this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public ConfigLoadTask(ConfigCallback callback) {
        this.callback = callback;
        this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void detach() {
        callback = null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onLoading();
    }

    protected Boolean loadConfig(Bundle... params) {
        // The request is for the city currently held by ZomatoApp, with language parameters
        // appended, and a null parse result is treated as failure.
        config = (RedConfig) RequestWrapper.fetchAndParse(
                NetworkClient.getBaseUrl() + "red/red_config.json?city_id=" + Integer.toString(ZomatoApp.getInstance().currentCityId) + NetworkUtils.buildLanguageParams(), "red_configuration", -1);
        if (config == null) {
            return false;
        }

        return true;
    }

    protected void deliverResult(Boolean success) {
        super.onPostExecute(success);

        // After detach the callback is null, so the result is discarded silently.
        if (callback != null) {
            if (success) {
                callback.onConfigLoaded(config);
            } else {
                // There is no separate error method; a failed load is reported through
                // onSecondaryClick.
                callback.onSecondaryClick();
            }
        }
    }

    public interface ConfigCallback {
        void onLoading();

        void onConfigLoaded(RedConfig config);

        void onSecondaryClick();
    }
}
