/*
 * Decodes an image file, rotates it, optionally crops it and filters it in the background, then
 * hands the bitmap to a PreviewListener. The crop rectangle is given in preview coordinates and is
 * scaled to the rotated full-size bitmap using the preview rectangle's size. onPreExecute signals
 * the start, and onPostExecute delivers the result, which is null when decoding fails or memory
 * runs out.
 */
package com.zomato.library.mediakit.photos.photos.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.AsyncTask;

import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.library.mediakit.photos.crop.CropUtil;
import com.zomato.library.mediakit.photos.photos.MediaUtils;
import com.zomato.library.mediakit.photos.photos.callbacks.PreviewListener;
import com.zomato.photofilters.imageprocessors.Filter;

public class ImageCropTask extends AsyncTask<Filter, Integer, Bitmap> {

    // FIELDS
    private final PreviewListener listener;
    private final String path;
    // area to crop, in preview coordinates
    private Rect cropRect;
    // screen size where cropping occurred
    private Rect previewRect;
    private int rotation;

    public ImageCropTask(String path, Rect cropRect, Rect previewRect, int rotation, PreviewListener listener) {
        this.rotation = rotation;
        this.cropRect = cropRect;
        this.previewRect = previewRect;
        this.path = path;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) listener.onStart();
    }

    protected Bitmap decodeAndCrop(Filter... params) {
        try {
            Bitmap bm = BitmapFactory.decodeFile(path);
            if (bm != null) {
                // we finalize and apply the rotation right here
                int exifRotation = MediaUtils.getExifRotation(path);
                // Total rotation combines the file's EXIF rotation with the extra rotation passed
                // in, so cropping works on the rotated image.
                int finalRotation = exifRotation + rotation;

                Matrix matrix = new Matrix();
                matrix.postRotate(finalRotation);
                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);

                if (cropRect != null) {
                    // actually crop the bitmap
                    int bitmapWidth = bm.getWidth();
                    int bitmapHeight = bm.getHeight();
                    // Scale maps preview pixels to bitmap pixels: a 2000x1500 bitmap with a
                    // 1000x750 preview gives 2.0 on both axes, so a crop rect at (100, 50) sized
                    // 400x300 becomes (200, 100) sized 800x600.
                    float scaleFactorWidth = (float) bitmapWidth / previewRect.width();
                    float scaleFactorHeight = (float) bitmapHeight / previewRect.height();

                    int xLeft = (int) (scaleFactorWidth * cropRect.left);
                    int yTop = (int) (scaleFactorHeight * cropRect.top);
                    int width = (int) (scaleFactorWidth * cropRect.width());
                    int height = (int) (scaleFactorHeight * cropRect.height());

                    bm = Bitmap.createBitmap(bm, xLeft, yTop, width, height, null, true);
                }

                // Resizing happens after the crop, so the filter runs on the resized bitmap.
                bm = CropUtil.resizeBitmap(bm);
                // With no filter the result is the cropped bitmap.
                if (params[0] != null && bm != null) {
                    return params[0].processFilter(bm);
                }
                return bm;

            }
        } catch (OutOfMemoryError e) {
            // An out-of-memory error is logged and the task yields null instead of crashing.
            ZCrashLogger.logException(e);
        }

        return null;
    }

    @Override
    protected Bitmap doInBackground(Filter... params) {
        return decodeAndCrop(params);
    }

    protected void deliverCroppedBitmap(Bitmap result) {
        if (listener != null) listener.onPreviewReady(result);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        deliverCroppedBitmap(result);
    }
}
