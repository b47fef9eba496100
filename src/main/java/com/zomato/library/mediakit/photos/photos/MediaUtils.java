package com.zomato.library.mediakit.photos.photos;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zomato.commons.logging.ZCrashLogger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * File helpers for the photos that the camera takes and the gallery hands in.
 */
public class MediaUtils {

    private static final String APP_DIR_NAME = "Zomato";

    /**
     * The file system path behind a content or file uri, or null when it has none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri carries its path; only other uris need the content query.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Providers other than the media store may lack the DATA column; getColumnIndexOrThrow
            // then throws, which the catch turns into null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        } finally {
            // Closed on every path, found or not.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * A new file name for a camera picture, from the time it was taken.
     */
    public static String generateCameraFileName() {
        // Milliseconds let two pictures taken in one second get distinct names; Locale.US keeps
        // the digits ASCII on any device locale.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
    }

    /**
     * The clockwise rotation in degrees that the picture's EXIF data asks for; 0 when it has none.
     */
    public static int getExifRotation(String path) {
        try {
            // Flipped and transposed orientations fall to the default and give 0; only plain
            // rotations count.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file counts as unrotated.
            return 0;
        }
    }

    /**
     * Moves the file into the app's picture folder and returns its new path; null when the file
     * does not exist or can't be moved.
     */
    public static String moveToAppDir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        // The public Pictures folder on shared storage, not app-private storage.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), APP_DIR_NAME);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The file keeps its name in the new folder.
        File target = new File(dir, file.getName());
        // renameTo may fail, for example across file systems; the file then stays where it was and
        // null is returned.
        return file.renameTo(target) ? target.getAbsolutePath() : null;
    }

    /**
     * Tells the media scanner about the file, so that it shows in the gallery.
     */
    public static void scanMediaFile(Context context, String path) {
        // Null for either does nothing.
        if (context == null || path == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scanner is told the file's uri, not a content uri.
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }

    public static void deleteFiles(List<String> paths) {
        // Null does nothing; each delete's result is dropped, so a missing file is passed over.
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            new File(path).delete();
        }
    }
}
