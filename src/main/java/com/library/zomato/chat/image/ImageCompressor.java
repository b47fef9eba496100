package com.library.zomato.chat.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Decodes an image downsampled to about 1280 px on its longer side, re-encodes it as JPEG at
 * quality 80 and returns it as Base64.
 */
class ImageCompressor {

  interface CompressionCallback {
    void onCompressed(String imagePath, String imageMime, String imageData);
  }

  private CompressionCallback listener;

  ImageCompressor(CompressionCallback listener) {
    this.listener = listener;
  }

  /**
   * For a 4000x3000 source with a request of 1280x960, both ratios round to 3. 12,000,000 / 9 is
   * about 1.33M pixels, under the 2,457,600 cap, so the result is 3.
   */
  private static int calculateSampleSize(
          BitmapFactory.Options options, int reqWidth, int reqHeight) {

    int inSampleSize = 1;

    final int height = options.outHeight;
    final int width = options.outWidth;

    // Calculate ratios of height and width to requested height and width
    if (height > reqHeight || width > reqWidth) {

      // Use the smaller of the two ratios.
      final int heightRatio = Math.round((float) height / (float) reqHeight);
      final int widthRatio = Math.round((float) width / (float) reqWidth);

      // Taking the smaller ratio keeps at least one decoded side at or above its requested length.
      inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
    }

    // This offers some additional logic in case the image has a strange
    // aspect ratio. For example, a panorama may have a much larger
    // width than height. In these cases the total pixels might still
    // end up being too large to fit into memory. So we should get
    // more of a sample size until we match the required number of pixels.
    float totalPixels = width * height;

    // Anything more than 2x the requested pixels we'll sample more.
    float totalReqPixelsCap = reqWidth * reqHeight * 2;

    while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
      inSampleSize++;
    }

    return inSampleSize;
  }
  /**
   * Reads only the bounds, then fits the longer side to 1280 with the aspect ratio kept. For
   * example, 4000x3000 becomes 1280x960.
   */
  private static BitmapFactory.Options loadScaledOptions(String imagePath) {

    BitmapFactory.Options options;

    int scaleWidth, scaleHeight;

    options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(imagePath, options);

    scaleHeight = options.outHeight;
    scaleWidth = options.outWidth;

    float aspectRatio = (float) scaleWidth / (float) scaleHeight;

    // Images within 1280 on both sides keep their size, which yields a sample size of 1.
    if (scaleHeight > 1280 || scaleWidth > 1280) {
      if (aspectRatio < 1.0f) {
        scaleWidth = (int) (1280.0f / (float) scaleHeight * (float) scaleWidth);
        scaleHeight = 1280;

      } else if (aspectRatio > 1.0f) {
        scaleHeight = (int) (1280.0f / (float) scaleWidth * (float) scaleHeight);
        scaleWidth = 1280;

      } else {
        scaleHeight = 1280;
        scaleWidth = 1280;
      }
    }

    // Must be cleared, or the second decodeFile would return no bitmap.
    options.inJustDecodeBounds = false;
    options.inSampleSize = calculateSampleSize(options, scaleWidth, scaleHeight);
    options.inPurgeable = true;

    return options;
  }

  public void compress(String imagePath) {
    CompressTask compressTask = new CompressTask(this.listener);
    // Uses the thread pool, so several compressions run in parallel instead of queueing on the
    // serial default executor.
    compressTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { imagePath });
  }

  private static class CompressTask extends AsyncTask<String, Void, Void> {

    String imagePath;
    String mimeType;
    String base64Data;

    /**
     * Held weakly so a pending task does not keep the callback alive. If it has been collected,
     * the result is dropped.
     */
    private WeakReference<CompressionCallback> resultRef;

    CompressTask(CompressionCallback compressionCallback) {
      resultRef = new WeakReference<CompressionCallback>(compressionCallback);
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      mimeType = null;
      base64Data = null;
    }

    @Override
    protected Void doInBackground(String... strings) {

      Bitmap bitmapImage;
      BitmapFactory.Options bitmapOptions;

      // Any failure, including an undecodable file giving a null bitmap, leaves mimeType and
      // base64Data null. The caller treats that as failure.
      try {
        imagePath = strings[0];

        bitmapOptions = loadScaledOptions(imagePath);
        bitmapImage = BitmapFactory.decodeFile(imagePath, bitmapOptions);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmapImage.compress(Bitmap.CompressFormat.JPEG, 80, baos);

        mimeType = bitmapOptions.outMimeType;
        base64Data = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

        // The source file is deleted only after a successful encode.
        deleteFile(imagePath);

      } catch (Exception e) {
        e.printStackTrace();
      }

      return null;
    }

    private void deleteFile(String imagePath) {

      File file = new File(imagePath);
      if (file.exists()) {
        file.delete();
      }

    }

    @Override
    protected void onPostExecute(Void imageData) {

      super.onPostExecute(imageData);

      if (this.resultRef.get() != null) {
        this.resultRef.get().onCompressed(this.imagePath, this.mimeType, this.base64Data);
      }
    }

  }
}
