/*
 * Builds and updates the system notifications for an upload run by UploadService. uploadType
 * selects the data source: 1 is a single review upload read from an UploadObject, 3 is a batch of
 * photos read from an UploadObjectWrapper, and each branch dereferences only its own object, so
 * the constructor used must match the type unless setUploadObject supplies the object later.
 * buildNotification returns the in-progress notification; cancelNotification either removes it or,
 * for a batch with uploads still listed, posts a failure notification whose retry action restarts
 * UploadService with the same payload. Any other type value gets a bare notification with no
 * title, and cancel and failure do nothing.
 */
package com.application.zomato.upload;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.application.zomato.R;
import com.application.zomato.data.UploadObjectWrapper;
import com.library.zomato.ordering.restaurant.data.UploadObject;

public class UploadNotification {

    private NotificationManager notificationManager;

    private UploadObject uploadObject;

    private UploadObjectWrapper uploadWrapper;

    private Context context;

    /**
     * Only 1 and 3 are handled by the switches below.
     */
    private int uploadType;

    UploadNotification(Context context, int uploadType, UploadObject uploadObject) {
        this.context = context;
        this.uploadType = uploadType;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.uploadObject = uploadObject;
    }

    UploadNotification(Context context, int uploadType, UploadObjectWrapper uploadWrapper) {
        this.context = context;
        this.uploadType = uploadType;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.uploadWrapper = uploadWrapper;
    }

    void setUploadObject(UploadObject uploadObject) {
        this.uploadObject = uploadObject;
    }

    /**
     * Every variant shows an indeterminate progress bar on the media_upload channel at priority 1,
     * which is NotificationCompat.PRIORITY_HIGH.
     */
    Notification buildNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "media_upload")
                .setProgress(0, 0, true)
                .setSmallIcon(R.drawable.notification_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setPriority(1);

        switch (uploadType) {
            // Single review upload
            case 1:
                builder.setContentTitle(context.getString(R.string.uploading_review))
                        .setContentText(uploadObject.resName)
                        .setTicker(context.getString(R.string.uploading_review_for, uploadObject.resName));
                break;
            // Batch of photo uploads
            case 3:
                // Title wording follows the number of upload objects, but the count shown is the
                // total photos to upload; for example, two objects holding five photos produce the
                // multiple-photos title with 5.
                if (uploadWrapper.getUploadObjects().size() > 1) {
                    builder.setContentTitle(context.getString(R.string.uploading_multiple_photos, uploadWrapper.getTotalPhotosToUpload()));
                    // Without a restaurant name no content text is set, so only the title shows.
                    if (uploadWrapper.getRestaurantName() != null && !uploadWrapper.getRestaurantName().isEmpty()) {
                        builder.setContentText(context.getString(R.string.uploading_photos_for, uploadWrapper.getTotalPhotosToUpload(), uploadWrapper.getRestaurantName()));
                    }
                } else {
                    builder.setContentTitle(context.getString(R.string.uploading_photo));
                    if (uploadWrapper.getRestaurantName() != null && !uploadWrapper.getRestaurantName().isEmpty()) {
                        builder.setContentText(context.getString(R.string.uploading_photo_for, uploadWrapper.getRestaurantName()));
                    }
                }
                break;
        }
        return builder.build();
    }

    void cancelNotification() {
        switch (uploadType) {
            case 1:
                notificationManager.cancel(uploadObject.uploadId);
                break;
            case 3:
                // An empty list means every upload in the batch finished, so only then is the
                // notification removed under the wrapper's upload id.
                if (uploadWrapper.getUploadObjects().size() == 0)
                    notificationManager.cancel(uploadWrapper.getUploadId());
                else {
                    // Some uploads are left over, so they failed.
                    showFailure();
                }

                break;
        }

    }

    /**
     * Does nothing for upload types other than 1 and 3.
     */
    void showFailure() {
        switch (uploadType) {
            case 1:
                showObjectFailure();
                break;
            case 3:
                showWrapperFailure();
                break;
        }
    }

    private void showWrapperFailure() {
        // Priority 2 is NotificationCompat.PRIORITY_MAX, and the empty vibration pattern is passed
        // as given.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "media_upload")
                .setPriority(2)
                .setVibrate(new long[0])
                .setSmallIcon(R.drawable.notification_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        Intent intent = new Intent(context, UploadService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_UPLOAD_OBJECT", uploadWrapper);
        bundle.putInt("EXTRA_UPLOAD_TYPE", uploadType);
        // The retry flag travels with the same wrapper and type, so UploadService receives the
        // exact batch that is left.
        bundle.putBoolean("EXTRA_UPLOAD_RETRY", true);
        intent.putExtras(bundle);
        // The upload id is the request code, so each failed upload keeps its own PendingIntent
        // and FLAG_UPDATE_CURRENT only refreshes the extras of that same upload.
        PendingIntent pendingIntent = PendingIntent.getService(context, uploadWrapper.getUploadId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(android.R.drawable.ic_menu_revert, context.getString(R.string.retry), pendingIntent);

        // The title depends on how many upload objects remain: one gives photo_upload_failed, more
        // gives failed_to_upload_photos with the count, e.g. 4 remaining shows 4; with none left
        // no title is set.
        if (uploadWrapper.getRestaurantName() != null && !uploadWrapper.getRestaurantName().isEmpty()) {
            if (uploadWrapper.getUploadObjects().size() == 1) {
                builder.setContentTitle(context.getString(R.string.photo_upload_failed));
            } else if (uploadWrapper.getUploadObjects().size() > 1) {
                builder.setContentTitle(context.getString(R.string.failed_to_upload_photos, uploadWrapper.getUploadObjects().size()));
            }
        } else {
            if (uploadWrapper.getUploadObjects().size() == 1) {
                builder.setContentTitle(context.getString(R.string.photo_upload_failed));
            } else if (uploadWrapper.getUploadObjects().size() > 1) {
                builder.setContentTitle(context.getString(R.string.failed_to_upload_photos, uploadWrapper.getUploadObjects().size()));
            }
        }
        // Posting under the same id that cancelNotification uses replaces any notification already
        // shown for this upload.
        notificationManager.notify(uploadWrapper.getUploadId(), builder.build());
    }

    /**
     * Failure view for a single review: retry intent, title and restaurant name are all taken from
     * uploadObject, and it is posted under that object's upload id.
     */
    private void showObjectFailure() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "media_upload")
                .setPriority(2)
                .setVibrate(new long[0])
                .setSmallIcon(R.drawable.notification_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        Intent intent = new Intent(context, UploadService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_UPLOAD_OBJECT", uploadObject);
        bundle.putInt("EXTRA_UPLOAD_TYPE", uploadType);
        bundle.putBoolean("EXTRA_UPLOAD_RETRY", true);
        intent.putExtras(bundle);
        PendingIntent pendingIntent = PendingIntent.getService(context, uploadObject.uploadId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(android.R.drawable.ic_menu_revert, context.getString(R.string.retry), pendingIntent);
        builder.setContentTitle(context.getString(R.string.review_upload_failed));
        builder.setContentText(uploadObject.resName);
        notificationManager.notify(uploadObject.uploadId, builder.build());
    }
}
