/*
 * Downloads a gzip-compressed bundle with Retrofit, inflates it into the app's private files
 * directory, and optionally checks it against an MD5 checksum before giving the listener its path.
 * The constructor derives the target path from the bundle name. A successful response streams into
 * writeBundle, which writes the file, rereads it for hashing, and deletes it on a mismatch or an
 * I/O error.
 */
package com.library.zomato.chat.bundle;

import android.content.Context;

import com.library.zomato.chat.ChatApi;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.zip.GZIPInputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class BundleDownloader {

  private Context context;
  private String bundlePath;
  private String bundleUrl;
  private String checksum;
  private BundleListener listener;

  public BundleDownloader(Context context, String bundleUrl,
      String bundleName, String checksum, BundleListener listener) {
    this.context = context;
    this.bundleUrl = bundleUrl;
    if (bundleName != null) {
      // Dots are stripped from the name, so "chat.v2" becomes
      // "<filesDir>/chatv2_android.jsbundle"; with a null name the path stays null and download()
      // does nothing.
      this.bundlePath = context.getFilesDir()
          + File.separator + bundleName.replace(".", "") + "_android.jsbundle";
    }
    this.checksum = checksum;
    this.listener = listener;
  }

  public interface BundleListener {
    public void onBundleReady(String bundlePath);
    public void onBundleFailed(String error);
  }

  private static String computeMd5(FileInputStream fin) {

    StringBuilder sb = new StringBuilder();
    try {
      byte[] buffer = new byte[1024];

      MessageDigest complete = MessageDigest.getInstance("MD5");
      int numRead = 0;
      while (numRead != -1) {
        numRead = fin.read(buffer);
        if (numRead > 0) complete.update(buffer, 0, numRead);
      }

      fin.close();

      byte[] digest = complete.digest();

      for (int i = 0; i < digest.length; ++i) {
        // Adding 0x100 before dropping the first character keeps the leading zero: byte 0x0A gives
        // 266, then "10a", then "0a".
        sb.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));
      }

    } catch (Throwable e) {
      e.printStackTrace();
    }

    return sb.toString().toUpperCase();
  }

  public void download() {
    // Returns without calling the listener, so callers get no failure callback in this case.
    if (bundleUrl == null || bundlePath == null) return;
    RetrofitServiceFactory.createDownloadService(ChatApi.class).fetchChatUrl(bundleUrl).enqueue
        (new ApiCallback<ResponseBody>() {
          @Override
          public void onResponseImpl(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (response.isSuccessful() && response.body() != null) {
              writeBundle(response.body().byteStream());
            } else {
              listener.onBundleFailed("server contact failed");
            }
          }

          @Override
          public void onFailureImpl(Call<ResponseBody> call, Throwable t) {
            listener.onBundleFailed(t.getMessage());
          }
        });
  }

  private void writeBundle(InputStream inputStream) {
    File file = new File(bundlePath);
    try (GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
         FileOutputStream output = context.openFileOutput(file.getName(), Context.MODE_PRIVATE)) {
      byte[] buffer = new byte[4*1024];
      int read;

      while ((read = gzipInputStream.read(buffer)) != -1) {
        output.write(buffer, 0, read);
      }

      output.flush();

      if (checksum != null) {
        // The hash covers the decompressed bytes, not the downloaded gzip body. computeMd5 closes
        // the stream it is given.
        String computedMd5 = computeMd5(context.openFileInput(file.getName()));
        if (checksum.equalsIgnoreCase(computedMd5)) {
          if (listener != null) listener.onBundleReady(file.getAbsolutePath());
        } else {
          if (listener != null) listener.onBundleFailed("CheckSum not correct");
          if (file.exists()) file.delete();
        }
      } else {
        if (listener != null) listener.onBundleReady(file.getAbsolutePath());
      }
    } catch (IOException e) {
      // A body that is not valid gzip also ends up here, because GZIPInputStream reports it as an
      // IOException.
      if (listener != null) listener.onBundleFailed(e.getMessage());
      if (file.exists()) file.delete();
    }
  }
}
