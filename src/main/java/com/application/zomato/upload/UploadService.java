/*
 * Runs review and photo uploads in an IntentService, which handles each intent on its worker
 * thread, one at a time. onHandleIntent reads EXTRA_UPLOAD_TYPE (1 review, 3 photos) and the
 * serialized upload object, then runs the matching uploader synchronously. During the upload the
 * service stays in the foreground under a notification whose id is the upload id. Listener
 * callbacks arrive on the worker thread, so each UploadManager, observer and toast update is
 * posted to the main looper through a Handler.
 */
package com.application.zomato.upload;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.application.zomato.app.AppHelper;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.data.UploadObjectWrapper;
import com.application.zomato.tracking2.AnalyticsTracker;
import com.application.zomato.tracking2.ReviewTracker;
import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.ordering.restaurant.data.UploadObject;
import com.zomato.commons.helpers.Strings;
import com.zomato.ui.android.snippets.network.observable.NetworkObservable;
import com.zomato.ui.android.snippets.network.observable.ObservableSourceType;

public class UploadService extends IntentService {

    private UploadNotification notificationHelper;
    /**
     * Set for each intent and passed to the notification helper; since intents are handled one at
     * a time, it matches the current upload.
     */
    private int uploadType;

    public UploadService() {
        super("Uploader Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppHelper.logString("Test", "onhandle called");
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing extra reads as 0, which matches neither case, so the intent is
                // dropped.
                uploadType = bundle.getInt("EXTRA_UPLOAD_TYPE");
                switch (uploadType) {
                    case 3:
                        startPhotoUpload(bundle);
                        break;

                    case 1:
                        startReviewUpload(bundle);
                        break;

                }
            }
        }
    }

    private void startPhotoUpload(Bundle bundle) {

        final UploadObjectWrapper uploadObjectWrapper = (UploadObjectWrapper) bundle.getSerializable("EXTRA_UPLOAD_OBJECT");
        notificationHelper = new UploadNotification(this, uploadType, uploadObjectWrapper);
        // Retry intents tag the wrapper with the "retry" trigger before the uploader sees it.
        if (bundle.getBoolean("EXTRA_UPLOAD_RETRY")) {
            uploadObjectWrapper.setJumboTrigger("retry");
            JumboTracker.logEventWithRouter("retry_photo_upload", "photo_upload_page", "notification_bar", "", "button_tap");
        }
        MultiplePhotoUploader uploader = new MultiplePhotoUploader(uploadObjectWrapper, this);
        uploader.setListener(new MultiplePhotoUploader.Listener() {
            @Override
            public void onUploadStart(MultiplePhotoUploader.Result uploadStartResult) {
                // Posts the start to the main thread, then enters the foreground; both run inside
                // uploadPhotos on the worker thread.
                postPhotoStart(uploadStartResult);
                Notification notification = notificationHelper.buildNotification();
                startForeground(uploadObjectWrapper.getUploadId(), notification);
            }

            @Override
            public void onUploadFinished(MultiplePhotoUploader.Result uploadFinishResult) {
                // The result is posted to the main thread before the foreground notification is
                // removed.
                postPhotoResult(uploadFinishResult);
                stopForeground(true);
                notificationHelper.cancelNotification();
            }
        });
        uploader.uploadPhotos();
    }

    void postPhotoResult(final MultiplePhotoUploader.Result result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handlePhotoResult(result);
            }
        });
    }

    void handlePhotoResult(final MultiplePhotoUploader.Result result) {
        // An empty list of remaining upload objects means every photo went up, so the uploaded
        // photos are reported as a success; otherwise the wrapper is reported as failed, with no
        // photos.
        if (result.uploadObjectWrapper.getUploadObjects().isEmpty()) {
            UploadManager.onPhotosUploadFinished(result.uploadObjectWrapper, result.uploadedPhotos, true);
            ZomatoApp.getInstance().sendChatMessage(3);
        } else {
            UploadManager.onPhotosUploadFinished(result.uploadObjectWrapper, null, false);
        }
    }

    void postPhotoStart(final MultiplePhotoUploader.Result result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UploadManager.uploadPhotos(result.uploadObjectWrapper);
            }
        });
    }

    private void startReviewUpload(Bundle bundle) {
        final UploadObject uploadObject = (UploadObject) bundle.getSerializable("EXTRA_UPLOAD_OBJECT");
        notificationHelper = new UploadNotification(this, uploadType, uploadObject);
        if (bundle.getBoolean("EXTRA_UPLOAD_RETRY")) {
            ReviewTracker.trackReviewRetryClicked(this, uploadObject, "notification_bar");
        }

        ReviewUploader reviewUploader = new ReviewUploader(uploadObject, this, ZomatoApp.getInstance());

        reviewUploader.setListener(new ReviewUploader.Listener() {
            // Set in onStart and subtracted in onFinish to give the submit duration in
            // milliseconds.
            private long startTime;

            @Override
            public void onStart(ReviewUploader.Result startResult) {
                startTime = System.currentTimeMillis();
                Notification notification = notificationHelper.buildNotification();
                // Uses uploadId as the notification id, so separate uploads get separate
                // notifications.
                startForeground(uploadObject.uploadId, notification);
                // This posts the start state, letting UploadManager and observers show the review
                // as in progress.
                postReviewUpdate(startResult);
            }

            @Override
            public void onFinish(ReviewUploader.Result finishResult) {
                stopForeground(true);
                // The notification gets the final upload object before it is cancelled or turned
                // into a failure notice.
                notificationHelper.setUploadObject(finishResult.uploadObject);
                if (finishResult.status) {
                    notificationHelper.cancelNotification();
                    if (finishResult != null && finishResult.reviewDetails != null && finishResult.reviewDetails.getRestaurant() != null) {
                        // finishResult.uploadObject is the same object passed in here, so both
                        // checks read one list: a non-empty list tracks the with-photo events, a
                        // null list the no-photo events, and an empty list tracks neither.
                        if (uploadObject.selectedPhotos != null) {
                            if (finishResult.uploadObject.selectedPhotos.size() > 0) {
                                AnalyticsTracker.trackReviewSuccessWithPhoto(String.valueOf(finishResult.reviewDetails.getRestaurant().getId()));
                                if (finishResult.uploadObject.isHardPromptOne) {
                                    AnalyticsTracker.trackO2RatingH1WithPhoto(String.valueOf(finishResult.reviewDetails.getRestaurant().getId()));
                                }
                                if (finishResult.uploadObject.isHardPromptTwo) {
                                    AnalyticsTracker.trackO2RatingH2WithPhoto(String.valueOf(finishResult.reviewDetails.getRestaurant().getId()));
                                }
                            }
                        } else {
                            AnalyticsTracker.trackReviewSuccessNoPhoto(String.valueOf(finishResult.reviewDetails.getRestaurant().getId()));
                            if (finishResult.uploadObject.isHardPromptOne) {
                                AnalyticsTracker.trackO2RatingH1NoPhoto(String.valueOf(finishResult.reviewDetails.getRestaurant().getId()));
                            }
                            if (finishResult.uploadObject.isHardPromptTwo) {
                                AnalyticsTracker.trackO2RatingH2NoPhoto(String.valueOf(finishResult.reviewDetails.getRestaurant().getId()));
                            }
                        }
                    }
                } else {
                    notificationHelper.showFailure();
                }
                // Posted before the submit tracking, so the UploadManager update is queued on the
                // main thread first.
                postReviewResult(finishResult);
                if (finishResult.status) {
                    ReviewTracker.trackReviewSubmitSuccess(UploadService.this, System.currentTimeMillis() - startTime, uploadObject);
                } else {
                    ReviewTracker.trackReviewSubmitFailed(UploadService.this, uploadObject);
                }
            }
        });
        reviewUploader.upload();
    }

    void postReviewResult(final ReviewUploader.Result result) {
        new Handler(Looper.getMainLooper()).post(() -> handleReviewResult(result));
    }

    /**
     * Static, so the posted lambda captures only the result and no service; toasts use the
     * application context for the same reason.
     */
    private static void handleReviewResult(final ReviewUploader.Result result) {
        UploadManager.onReviewUploadFinished(result.uploadObject, result.reviewDetails, result.status);
        if (!Strings.isBlank(result.getMessage())) {
            Toast.makeText(ZomatoApp.getInstance().getApplicationContext(), UploadBroadcastReciever.truncateMessage(result.getMessage()), Toast.LENGTH_SHORT).show();
        }
        if (result.status) {
            // Success publishes the saved Review to WRITE_REVIEW observers; failure sends only a
            // failure notice.
            NetworkObservable.getInstance().notifySuccess(result.reviewDetails, ObservableSourceType.WRITE_REVIEW);
            ZomatoApp.getInstance().sendChatMessage(2);
        } else {
            NetworkObservable.getInstance().notifyFailure(ObservableSourceType.WRITE_REVIEW);
        }
    }


    void postReviewUpdate(final ReviewUploader.Result result) {
        new Handler(Looper.getMainLooper()).post(() -> handleReviewFinished(result));
    }

    /**
     * Reached from onStart, not onFinish: registers the upload with UploadManager and sends
     * WRITE_REVIEW observers an update.
     */
    private static void handleReviewFinished(final ReviewUploader.Result result) {
        UploadManager.uploadReview(result.uploadObject);
        NetworkObservable.getInstance().notifyUpdate(ObservableSourceType.WRITE_REVIEW);
    }
}
