/*
 * Sends a flag for one photo to the server on a background thread and shows a toast if the server
 * reports success. doInBackground hands off to flagContent. It posts the content id and type
 * "photo" through PostWrapper to flag_content.json, with the language query parameters appended.
 * It returns true only when the first element of the response array equals "success".
 * onPostExecute passes that Boolean to showResult on the UI thread, which shows the toast only for
 * true.
 */
package com.application.zomato.gallery;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.application.zomato.R;
import com.application.zomato.app.PostWrapper;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class FlagContentTask extends AsyncTask<Void, Void, Boolean> {

    Context context;
    private final String contentType = "photo";

    String contentId;

    public FlagContentTask(Context context, String contentId) {
        this.context = context;
        this.contentId = contentId;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return flagContent(params);
    }

    protected Boolean flagContent(Void... params) {
        try {
            RequestBody formBody = new FormBody.Builder()
                    .add("content_id", contentId)
                    .add("content_type", "photo")
                    .build();

            Object[] result = PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "flag_content.json" + "?" + NetworkUtils.buildLanguageParams(), formBody, "flag content");

            if (result != null) {
                try {
                    // A null or empty response array falls through to false. A null first element
                    // throws here, and the inner catch logs it before false is returned.
                    if (result.length > 0 && result[0].equals("success")) {
                        return true;
                    }
                } catch (Exception e) {
                    ZCrashLogger.logException(e);
                }
            }
        } catch (Exception e) {
            // Any failure while building or sending the request is logged and reported as false,
            // so flagContent never returns null.
            ZCrashLogger.logException(e);
        }

        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }

    protected void showResult(Boolean result) {
        // Unboxes the Boolean, which is safe only because flagContent always returns true or
        // false. On false, nothing is shown.
        if (result) {

            try {

                Toast.makeText(context, ResourceUtils.getString(R.string.flag_content_sucess_text), Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }

        }

        super.onPostExecute(result);
    }

}
