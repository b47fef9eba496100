package com.zomato.library.mediakit.photos.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;

import com.zomato.commons.logging.ZCrashLogger;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes pictures at a bounded size, so that large camera files fit in memory.
 */
public class CropUtil {

    /**
     * The longest side, in pixels, that a cropped picture is kept at.
     */
    private static final int MAX_SIDE_LENGTH = 1280;

    /**
     * Decodes the picture behind the uri, sampled down so that its longest side is close to
     * maxSideLength (no limit when it is 0 or less); with exactSize the result is then scaled so
     * that its longest side is exactly maxSideLength. Null when it can't be read.
     */
    public static Bitmap decodeSampledBitmap(Uri uri, Context context, int maxSideLength, Rect outPadding, boolean exactSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds only: outWidth and outHeight are filled and no pixels are decoded.
        options.inJustDecodeBounds = true;
        if (!decode(uri, context, outPadding, options)) {
            return null;
        }
        int longestSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        if (maxSideLength > 0) {
            // Doubles while the halved side stays at or above the limit. E.g. 4000 px with limit
            // 1280: 4000/2=2000 keeps 2, 4000/4=1000 stops, so 2000 px are decoded.
            while (longestSide / (sampleSize * 2) >= maxSideLength) {
                sampleSize *= 2;
            }
        }
        // Fresh options, as the first ones still have inJustDecodeBounds set and would decode no
        // pixels.
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = sampleSize;
        Bitmap bitmap = decodeBitmap(uri, context, outPadding, decodeOptions);
        // This can enlarge too: a 1000 px picture with limit 1280 is scaled up to 1280.
        if (bitmap != null && exactSize && maxSideLength > 0) {
            bitmap = scaleToLongestSide(bitmap, maxSideLength);
        }
        return bitmap;
    }

    /**
     * Scales the bitmap down so that its longest side is at most MAX_SIDE_LENGTH; smaller
     * bitmaps are returned as they are.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap) {
        if (bitmap == null || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= MAX_SIDE_LENGTH) {
            return bitmap;
        }
        return scaleToLongestSide(bitmap, MAX_SIDE_LENGTH);
    }

    private static Bitmap scaleToLongestSide(Bitmap bitmap, int sideLength) {
        // E.g. 2000x1500 to 1280: ratio 0.64 gives 1280x960. Math.max(1, ...) keeps a thin side
        // from rounding to 0, which createScaledBitmap rejects.
        float ratio = (float) sideLength / Math.max(bitmap.getWidth(), bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int height = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private static boolean decode(Uri uri, Context context, Rect outPadding, BitmapFactory.Options options) {
        // The uri is opened again for each pass, as a stream once read can't be rewound.
        decodeBitmap(uri, context, outPadding, options);
        // A stream that isn't a picture leaves outWidth and outHeight at -1.
        return options.outWidth > 0 && options.outHeight > 0;
    }

    private static Bitmap decodeBitmap(Uri uri, Context context, Rect outPadding, BitmapFactory.Options options) {
        InputStream stream = null;
        try {
            stream = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(stream, outPadding, options);
        } catch (IOException | SecurityException e) {
            ZCrashLogger.logException(e);
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
