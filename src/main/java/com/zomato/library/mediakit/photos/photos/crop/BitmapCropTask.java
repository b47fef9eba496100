/*
 * Crops the bitmap shown in a CropImageView off the main thread and reports through a
 * BitmapCropCallback. onPreExecute signals the start on the UI thread. doInBackground decodes only
 * the crop rectangle from a stream made from the displayed bitmap, first mapping the rectangle
 * back through any rotation. onPostExecute reports any stored error and then the CropResult. The
 * view is held weakly so a pending crop does not keep it alive, and if it is gone, null is handed
 * to onCropComplete.
 */
package com.zomato.library.mediakit.photos.photos.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class BitmapCropTask extends AsyncTask<Void, Void, CropResult> {
  private WeakReference<CropImageView> viewReference;
  private BitmapCropCallback callback;
  /**
   * Written on the worker thread in cropBitmap and read in onPostExecute, which AsyncTask runs
   * only after doInBackground has returned.
   */
  private String cropError;

  public BitmapCropTask(CropImageView imageView, BitmapCropCallback callback) {
    viewReference = new WeakReference<>(imageView);
    this.callback = callback;
  }

  @Override protected void onPreExecute() {
    super.onPreExecute();
    if (callback != null) {
      callback.onCropStart();
    }
  }

  @Override protected CropResult doInBackground(Void... params) {
    return cropBitmap();
  }

  private CropResult cropBitmap() {
    CropImageView view = viewReference.get();
    if (view == null) {
      return null;
    }
    // The drawable must be a BitmapDrawable; any other drawable type fails this cast.
    Bitmap source = ((BitmapDrawable) view.getDrawable()).getBitmap();
    Rect rect = view.getCropRect();
    int w = rect.width();
    int h = rect.height();
    Bitmap result = null;
    int samplingSize = view.getSampleSize();
    int degreesRotated = view.getOrientation();

    ByteArrayInputStream imageInputStream = null;
    try {
      imageInputStream = CropUtils.toInputStream(source);
      BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(imageInputStream, false);
      int imageWidth = decoder.getWidth();
      int imageHeight = decoder.getHeight();
      if (degreesRotated != 0) {
        Matrix matrix = new Matrix();
        // Rotating by the negative angle maps the crop rectangle from displayed coordinates back
        // onto the unrotated image: at 90 degrees a rect (10,20,110,70) becomes (20,-110,70,-10).
        matrix.setRotate(-degreesRotated);
        RectF r = new RectF();
        matrix.mapRect(r, new RectF(rect));
        // Rotating about the origin can push the rect into negative coordinates, so it is shifted
        // by the image size on that axis; with an image height of 500 the example above becomes
        // (20,390,70,490).
        float dx = (r.left < 0 ? imageWidth : 0);
        float dy = (r.top < 0 ? imageHeight : 0);
        r.offset(dx, dy);
        rect = new Rect(
            (int) r.left,
            (int) r.top,
            (int) r.right,
            (int) r.bottom);
        // At 90 or 270 degrees the target size swaps, so w=100, h=50 becomes w=50, h=100, matching
        // the mapped region.
        if (degreesRotated % 180 != 0) {
          int t = w;
          w = h;
          h = t;
        }
      }
      // An illegal argument while decoding or scaling is reported as a rectangle outside the image
      try {
        result = decoder.decodeRegion(rect, new BitmapFactory.Options());
        if (result != null) {
          // The region is scaled down to w by h only when it is larger on either side; otherwise
          // it is kept as decoded.
          if (rect.width() > w || rect.height() > h) {
            Matrix matrix = new Matrix();
            matrix.postScale((float) w / rect.width(), (float) h / rect.height());
            result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, true);
          }
        }
      } catch (IllegalArgumentException e) {
        throw new IllegalArgumentException(
            "Rectangle " + rect + " is outside of the image ("
                + imageWidth + "," + imageHeight + "," + degreesRotated + ")", e);
      }
    } catch (IOException e) {
      Log.e("Error cropping image: " + e.getMessage(), e.toString());
      // Errors are recorded here and reported in onPostExecute, yet a CropResult is still returned
      // below, with a null bitmap if decoding did not finish, so onCropComplete runs after onCropError.
      cropError = e.toString();
    } catch (OutOfMemoryError e) {
      Log.e("OOM cropping image: " + e.getMessage(), e.toString());
      cropError = e.toString();
    } finally {
      // Runs on success and on each caught error, so the stream is closed after both.
      CropUtils.closeStream(imageInputStream);
    }
    // The rect passed on is the one used for decoding, after any rotation mapping.
    return new CropResult(result, rect, samplingSize, degreesRotated);
  }

  @Override protected void onPostExecute(CropResult result) {
    if (cropError != null) {
      callback.onCropError(cropError);
    }
    deliverResult(result);
  }

  protected void deliverResult(CropResult result) {
    callback.onCropComplete(result);
  }
}
