/*
 * Decodes an image file in the background at a size set by the mode, rotates it by its EXIF
 * rotation and reports it through an ImageLoadListener. Mode 1 decodes at screen width and reports
 * the bitmap with its rotation and a display size; mode 2 decodes at a fifth of the screen width
 * and reports only the rotated bitmap. The rotation and original dimensions are stored in fields
 * during the background step and read again in onPostExecute.
 */
package com.zomato.library.mediakit.photos.photos.tasks;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;

import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.library.mediakit.photos.crop.CropUtil;
import com.zomato.library.mediakit.photos.photos.MediaUtils;
import com.zomato.library.mediakit.photos.photos.callbacks.ImageLoadListener;

import java.io.File;

public class LoadBitmapTask extends AsyncTask<String, Integer, Bitmap> {

    // 1: load at screen width, 2: load at thumbnail width for cropping
    private int mode;

    private Context context;
    private ImageLoadListener listener;
    private int screenWidth;
    private int thumbnailWidth;

    private int imageWidth;
    private int imageHeight;

    private int rotation;

    public LoadBitmapTask(Context context, int mode, ImageLoadListener listener) {
        this.mode = mode;
        this.context = context;
        this.listener = listener;
        this.screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Thumbnail width is a fifth of the screen width: 1080 pixels gives 216.
        this.thumbnailWidth = screenWidth / 5;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Bitmap decodeBitmap(String... path) {
        String filePath = path[0];
        Uri inUri = Uri.fromFile(new File(filePath));
        rotation = MediaUtils.getExifRotation(filePath);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Bounds-only decode: no pixels are loaded, but outWidth and outHeight give the file's
        // full dimensions for the size calculation in deliverBitmap.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path[0], opts);
        imageHeight = opts.outHeight;
        imageWidth = opts.outWidth;

        int maxSideLength = 0;
        if (mode == 1) maxSideLength = screenWidth;
        else if (mode == 2) maxSideLength = thumbnailWidth;

        Bitmap bm = CropUtil.decodeSampledBitmap(inUri, context, maxSideLength, new Rect(), false);
        if (bm != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            try {
                // If rotation runs out of memory, the error is logged and the unrotated bitmap is
                // returned.
                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
            } catch (OutOfMemoryError e) {
                ZCrashLogger.logException(e);
            }
        }
        return bm;
    }

    @Override
    protected Bitmap doInBackground(String... path) {
        return decodeBitmap(path);
    }

    protected void deliverBitmap(Bitmap bm) {

        if (listener == null) return;

        switch (mode) {

            case 1:
                // Stays -1 when decoding failed.
                int orientedSize = -1;
                if (bm != null) {
                    // Scales the loaded size to a 400-pixel reference: a 4000x3000 file loaded as
                    // 1080x810 gives 108 on both axes, which the 1/6 floor on a 1080-pixel screen
                    // raises to 180.
                    int widthSpec = (int) (400f / imageWidth * bm.getWidth());
                    int heightSpec = (int) (400f / imageHeight * bm.getHeight());
                    orientedSize = Math.max(widthSpec, heightSpec);

                    if (orientedSize < ((int) (screenWidth / 6f))) {
                        // we cannot have the size of the oriented image less
                        // than 1/6 of the width of the screen
                        orientedSize = ((int) (screenWidth / 6f));
                    }
                }
                listener.onBitmapLoaded(bm, rotation, orientedSize);
                break;

            case 2:
                listener.onBitmapRotated(bm);
                break;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bm) {
        deliverBitmap(bm);
    }
}
