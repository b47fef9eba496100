/*
 * Receives upload start and finish broadcasts, passes the carried result to UploadManager, and
 * shows toasts on finish. The upload type extra decides how EXTRA_UPLOAD_DATA is cast: 1 as a
 * ReviewUploader.Result, 3 as a MultiplePhotoUploader.Result. Other types and actions do nothing.
 */
package com.application.zomato.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.application.zomato.R;
import com.zomato.commons.helpers.Strings;

import java.io.Serializable;

public class UploadBroadcastReciever extends BroadcastReceiver {

    private Context context;
    private int uploadType;

    /**
     * Cuts messages longer than 90 characters to their first 90 plus "...", so a 100-character
     * message becomes 93 characters; shorter ones come back unchanged. UploadService uses it for
     * its review toasts too.
     */
    public static String truncateMessage(String message) {
        if (message.length() > 90) {
            message = message.substring(0, 90) + "...";
        }
        return message;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept for the toasts built in handleUploadFinish.
        this.context = context;
        if (intent != null) {
            // -1 when the extra is missing, which matches no case below.
            uploadType = intent.getIntExtra("EXTRA_UPLOAD_TYPE", -1);
            switch (intent.getAction()) {
                case "com.application.zomato.ACTION_UPLOAD_START":
                    handleUploadStart(intent);
                    break;

                case "com.application.zomato.ACTION_UPLOAD_FINISH":
                    handleUploadFinish(intent);
                    break;
            }
        }
    }

    private void handleUploadStart(Intent intent) {
        Serializable serializable = intent.getSerializableExtra("EXTRA_UPLOAD_DATA");
        switch (uploadType) {
            case 1:
                ReviewUploader.Result reviewResult = (ReviewUploader.Result) serializable;
                UploadManager.uploadReview(reviewResult.uploadObject);
                break;

            case 3:
                MultiplePhotoUploader.Result photosResult = (MultiplePhotoUploader.Result) serializable;
                UploadManager.uploadPhotos(photosResult.uploadObjectWrapper);
                break;
        }

    }

    private void handleUploadFinish(Intent intent) {
        Serializable serializable = intent.getSerializableExtra("EXTRA_UPLOAD_DATA");
        switch (uploadType) {
            case 1:
                ReviewUploader.Result reviewResult = (ReviewUploader.Result) serializable;
                // Reports the final state first; a toast appears only when a message was set,
                // which ReviewUploader does only on failure.
                UploadManager.onReviewUploadFinished(reviewResult.uploadObject, reviewResult.reviewDetails, reviewResult.status);
                if (!Strings.isBlank(reviewResult.getMessage())) {
                    Toast.makeText(context, truncateMessage(reviewResult.getMessage()), Toast.LENGTH_SHORT).show();
                }
                break;

            case 3:
                boolean showErrorMessage = false;
                MultiplePhotoUploader.Result photosResult = (MultiplePhotoUploader.Result) serializable;
                // Toasts by duplicate count: zero shows nothing, one shows the single-photo
                // message, and two or more show the count, e.g. 3 gives the n-photos message with
                // 3.
                if (photosResult.alreadyExistingPhotos.size() <= 1 || photosResult.alreadyExistingPhotos.isEmpty()) {
                    if (photosResult.alreadyExistingPhotos.size() == 1 && !photosResult.alreadyExistingPhotos.isEmpty()) {
                        Toast.makeText(context, context.getString(R.string.photo_already_exists), Toast.LENGTH_LONG).show();
                        showErrorMessage = true;
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.n_photos_already_exist,
                            photosResult.alreadyExistingPhotos.size()), Toast.LENGTH_LONG).show();
                    showErrorMessage = true;
                }
                // Both calls can run: uploaded photos are reported as a success, and leftover
                // upload objects or a duplicate toast also report a failure.
                if (photosResult.uploadedPhotos != null && !photosResult.uploadedPhotos.isEmpty()) {
                    UploadManager.onPhotosUploadFinished(photosResult.uploadObjectWrapper, photosResult.uploadedPhotos, true);
                }
                if (!photosResult.uploadObjectWrapper.getUploadObjects().isEmpty() || showErrorMessage) {
                    UploadManager.onPhotosUploadFinished(photosResult.uploadObjectWrapper, null, false);
                }
                break;
        }
    }
}
