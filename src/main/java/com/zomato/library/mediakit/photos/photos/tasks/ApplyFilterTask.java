/*
 * Runs a filter on a bitmap in the background, rotates the result and hands it to a callback on
 * the main thread. The constructor takes a copy of the bitmap, doInBackground filters and rotates
 * that copy, and onPostExecute passes the outcome to the callback.
 */
package com.zomato.library.mediakit.photos.photos.tasks;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.zomato.library.mediakit.photos.photos.callbacks.BitmapCallback;
import com.zomato.photofilters.imageprocessors.Filter;

public class ApplyFilterTask extends AsyncTask<Filter, Integer, Bitmap> {

    private BitmapCallback listener;
    private int rotation;
    private Bitmap bitmap;

    public ApplyFilterTask(Bitmap bitmap, int rotation, BitmapCallback catcher) {
        this.rotation = rotation;
        // Mutable copy, so the filter works on this task's own bitmap and not the caller's.
        this.bitmap = bitmap.copy(bitmap.getConfig(), true);
        listener = catcher;
    }

    protected Bitmap applyFilter(Filter... params) {
        Bitmap bm = null;
        // A null filter or a null filter result yields null for the callback.
        if (params[0] != null) {
            bm = params[0].processFilter(bitmap);
            if (bm != null) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
            }
        }
        return bm;
    }

    @Override
    protected Bitmap doInBackground(Filter... params) {
        return applyFilter(params);
    }

    protected void deliverResult(Bitmap bm) {
        if (listener != null) {
            listener.onBitmap(bm);
        }
    }

    @Override
    protected void onPostExecute(Bitmap bm) {
        deliverResult(bm);
    }
}
