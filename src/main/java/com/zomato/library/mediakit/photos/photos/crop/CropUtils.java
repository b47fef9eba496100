package com.zomato.library.mediakit.photos.photos.crop;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers of the crop task.
 */
public class CropUtils {

    /**
     * The bitmap as lossless PNG bytes, for a region decoder to read.
     */
    public static ByteArrayInputStream toInputStream(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG ignores the quality argument. The whole image is held in memory as the stream's
        // buffer and again as its byte copy.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /**
     * A null stream is ignored, and a failing close is swallowed so it never reaches the caller.
     */
    public static void closeStream(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
