/*
 * Uploads every photo held in an UploadObjectWrapper one after another through PhotoUploader and
 * records the outcome. uploadPhotos walks the wrapper's list and gives each item its own
 * PhotoUploader with a callback. Those callbacks run inside PhotoUploader.upload, so they can
 * remove the current item from the same iterator and add the returned photo to the shared Result.
 * Items that succeed or already exist leave the list, and failed ones stay. Afterwards the wrapper
 * is either deleted from UploadRepository or saved with the remaining count, and the listener sees
 * start and finish with the same Result.
 */
package com.application.zomato.upload;

import android.content.Context;

import com.application.zomato.app.AppHelper;
import com.application.zomato.data.UploadObjectWrapper;
import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.ordering.restaurant.data.UploadObject;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class MultiplePhotoUploader {

    private Listener listener;
    private Context context;

    /**
     * Shared with every callback: it carries the wrapper whose list shrinks as photos are done,
     * plus the collected photos handed to the listener.
     */
    private Result result;

    MultiplePhotoUploader(UploadObjectWrapper o, Context context) {
        this.context = context;
        result = new MultiplePhotoUploader.Result();
        result.uploadObjectWrapper = o;
    }

    MultiplePhotoUploader setListener(Listener listener) {
        this.listener = listener;
        return this;
    }


    void uploadPhotos() {

        if (listener != null) {
            listener.onUploadStart(result);
        }

        // A single iterator is kept so the callbacks below can call iterator.remove() on the
        // element just returned by next(); this works because upload() reports its outcome before
        // it returns.
        Iterator<UploadObject> iterator = result.uploadObjectWrapper.getUploadObjects().iterator();

        while (iterator.hasNext()) {

            UploadObject uploadObject = iterator.next();

            PhotoUploader photoUploader = new PhotoUploader(uploadObject, context);
            photoUploader.setListener(new PhotoUploader.UploadListener() {
                @Override
                public void onUploadStarted(PhotoUploader.Result result) {

                    trackEvent("photo_upload_started",
                            MultiplePhotoUploader.this.result.uploadObjectWrapper.getJumboTrigger(), "");
                }

                @Override
                public void onUploadError(PhotoUploader.Result result) {
                    // An error leaves the item in the wrapper's list, so it is counted and saved
                    // again after the loop.
                    AppHelper.logString("Upload", "onUploadError");

                    trackEvent("photo_upload_failed",
                            MultiplePhotoUploader.this.result.uploadObjectWrapper.getJumboTrigger(),
                            result.statusCode + "");
                }

                @Override
                public void onPhotoExists(PhotoUploader.Result result) {
                    // A photo the server already has counts as done, so it is dropped from the
                    // pending list just like a success.
                    iterator.remove();
                    MultiplePhotoUploader.this.result.alreadyExistingPhotos.add(result.photo);


                    trackEvent("photo_already_exists",
                            MultiplePhotoUploader.this.result.uploadObjectWrapper.getJumboTrigger(),
                            result.statusCode + "");
                }

                @Override
                public void onUploadSuccess(PhotoUploader.Result result) {
                    iterator.remove();
                    MultiplePhotoUploader.this.result.uploadedPhotos.add(result.photo);

                    trackEvent("photo_upload_success",
                            MultiplePhotoUploader.this.result.uploadObjectWrapper.getJumboTrigger(),
                            result.statusCode + "");

                    // The compressed copy under the app's file storage is no longer needed; the
                    // delete result is only logged, and any exception is logged instead of
                    // stopping the remaining uploads.
                    try {
                        AppHelper.logString("deleted", context.getFileStreamPath(AppHelper.sanitizeFileName(result.uploadObject.imagePath)).delete() + " result.uploadObject.imagePath");
                    } catch (Exception e) {
                        ZCrashLogger.logException(e);
                    }
                }
            });
            photoUploader.upload();
        }

        // Example: three items where two succeed and one fails leave one item, so the total
        // becomes 1 and the bundle is saved; if all three succeed or already exist, the record is
        // deleted by upload id.
        if (result.uploadObjectWrapper.getUploadObjects().isEmpty()) {
            result.uploadObjectWrapper.setTotalPhotosToUpload(0);
            UploadRepository.deleteRecord(result.uploadObjectWrapper.getUploadId());
        } else {
            result.uploadObjectWrapper.setTotalPhotosToUpload(result.uploadObjectWrapper.getUploadObjects().size());
            UploadRepository.saveUploadBundle(result.uploadObjectWrapper);
        }

        if (listener != null) {
            listener.onUploadFinished(result);
        }
    }

    /**
     * Sends the event with the fixed page "photo_upload_page" and "passive"; callers pass the
     * wrapper's jumbo trigger and the status code as text, or an empty value at start.
     */
    private void trackEvent( String category, String pageName, String value) {
        JumboTracker.logEventWithRouter(category, "photo_upload_page", pageName,
                value,
                "passive");
    }

    /**
     * Called once before the first photo and once after the repository update; both calls get the
     * same Result instance.
     */
    interface Listener extends Serializable {
        void onUploadStart(Result result);

        void onUploadFinished(Result result);
    }

    static class Result implements Serializable {
        ArrayList<ZPhotoDetails> uploadedPhotos = new ArrayList<>();
        UploadObjectWrapper uploadObjectWrapper = new UploadObjectWrapper();
        ArrayList<ZPhotoDetails> alreadyExistingPhotos = new ArrayList<>();
    }
}
