/*
 * Obtains a chat access token from the network and stores it in ChatPrefs, and downloads an OTA
 * chat bundle, recording its version and path in ChatPrefs once it is ready. Failed bundle
 * downloads are retried after a delay. A static counter shared by every call limits how many
 * retries run in a row.
 */
package com.library.zomato.chat;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.library.zomato.chat.bundle.BundleDownloader;
import com.library.zomato.chat.model.ChatResponse;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;

import retrofit2.Call;
import retrofit2.Response;

public class ChatInitializer {

  /**
   * Counts retries since the last successful bundle. Because it is static, overlapping downloads
   * share it. It is reset to 0 in onBundleReady.
   */
  private static int retryCount = 0;

  public static void logError(Throwable e) {
    ZCrashLogger.logException(e);
  }

  public static void fetchToken(final ChatInitCallback callback) {
    // Does nothing when a token is already stored, so the callback is never invoked in that case.
    if (TextUtils.isEmpty(ChatPrefs.getAccessToken())) {
      RetrofitServiceFactory.createService(ChatApi.class).getChatToken().enqueue(new ApiCallback<ChatResponse>() {
        @Override
        public void onResponseImpl(Call<ChatResponse> call, Response<ChatResponse> response) {
          // A token counts only if the HTTP call succeeded and the body, the inner response and
          // the token are all present and non-empty. Otherwise the HTTP message is routed into the
          // failure path.
          if (response.isSuccessful()
              && response.body() != null
              && response.body().getResponse() != null
              && !TextUtils.isEmpty(response.body().getResponse().getToken())) {
            // The token is saved before notifying, so the callback and later fetchToken calls
            // already see it.
            ChatPrefs.setAccessToken(response.body().getResponse().getToken());
            callback.onSuccess(response.body().getResponse().getToken());
          } else {
            onFailureImpl(call, new Throwable(response.message()));
          }
        }

        @Override
        public void onFailureImpl(Call<ChatResponse> call, Throwable t) {
          callback.onFailure(t.getMessage());
        }
      });
    }
  }

  public static void ensureToken() {
    // The callbacks are empty, so the only lasting effect is the ChatPrefs write inside
    // fetchToken.
    if (!ChatPrefs.isLoggedIn()) {
      ChatInitializer.fetchToken(new ChatInitCallback() {
        @Override
        public void onSuccess(String token) {

        }

        @Override
        public void onFailure(String errorMessage) {

        }
      });
    }
  }

  public static void startChatWithRetry(final Context context,
      final String bundleName, final String checksum, final String bundleUrl) {

    // No download starts without a bundle name, since the name is stored as the chat version on
    // success.
    if (bundleName == null) return;
    BundleDownloader downloader = new BundleDownloader(context, bundleUrl, bundleName, checksum,
        new BundleDownloader.BundleListener() {

          @Override
          public void onBundleReady(String bundlePath) {
            ChatPrefs.setOtaChatVersion(bundleName);
            ChatPrefs.setOtaBundlePath(bundlePath);
            ChatPrefs.setUpdateRequired(false);

            retryCount = 0;
          }

          @Override
          public void onBundleFailed(String error) {
            // new Handler() binds to the calling thread's Looper, so this listener must run on a
            // Looper thread. Example: with retryCount at 3, a failure waits 5000 ms, restarts the
            // download and raises the count to 4. The next failure schedules a run that then does
            // nothing.
            new android.os.Handler().postDelayed(
                new Runnable() {
                  public void run() {
                    if (retryCount < 4) {
                      startChatWithRetry(context, bundleName, checksum, bundleUrl);
                      retryCount++;
                    }
                  }
                }, 5000);
          }
        });

    downloader.download();
  }
}
