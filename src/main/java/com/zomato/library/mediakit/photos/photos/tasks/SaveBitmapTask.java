/*
 * Writes camera image bytes to a new file in the given directory in the background and reports the
 * file's path to a CameraActivity.PathCallback. Landscape or square images are decoded, rotated by
 * the orientation of camera 0 and re-encoded as JPEG before writing; portrait images are written
 * as the original bytes. The callback gets null when anything fails.
 */
package com.zomato.library.mediakit.photos.photos.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.AsyncTask;

import com.zomato.library.mediakit.photos.photos.MediaUtils;
import com.zomato.library.mediakit.photos.photos.view.CameraActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveBitmapTask extends AsyncTask<Void, Integer, String> {

    private byte[] data;
    private File directory;
    private CameraActivity.PathCallback callback;

    public SaveBitmapTask(byte[] data, File directory, CameraActivity.PathCallback callback) {
        this.data = data;
        this.directory = directory;
        this.callback = callback;
    }

    protected String saveBitmapToFile(Void... voids) {

        String filename = MediaUtils.generateCameraFileName();
        FileOutputStream fos = null;

        try {
            File file = new File(directory, filename);
            fos = new FileOutputStream(file);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Full-resolution decode, with no subsampling.
            options.inSampleSize = 1;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // Width greater than or equal to height counts as landscape, so square images are
            // rotated too.
            if (bitmap.getWidth() >= bitmap.getHeight()) {
                // all bitmaps in portrait mode
                Matrix matrix = new Matrix();
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(0, info);
                int cameraOrientation = info.orientation;
                // Adding 360 before the modulo keeps the angle within 0 to 359 even for a negative
                // value; an orientation of 90 stays 90.
                int rotation = (cameraOrientation + 360) % 360;
                matrix.preRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 100 is the maximum; the re-encoded JPEG replaces data, so the rotated
                // bytes are what get written.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                data = stream.toByteArray();
            }
            fos.write(data);
            fos.close();
            return file.getPath();
        } catch (Exception e) {
            // Any exception, such as a failed decode or write, closes the stream if it was opened
            // and falls through to return null.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ioe) {
                    // Nothing to do here
                }
            }
        }
        return null;
    }

    protected void onFileSaved(String path) {
        callback.onFileSaved(path);
    }

    @Override
    protected String doInBackground(Void... params) {
        return saveBitmapToFile(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onFileSaved(result);
    }
}
