/*
 * Runs user actions in the background and reports each outcome to registered DataChangeListener
 * objects. Covered actions include ratings, likes, comments, favorites, photo edits, profile
 * changes, notification reads and review drafts. Most public methods first send an early event
 * through notifyListeners, then run an AsyncTask on AsyncTask.THREAD_POOL_EXECUTOR; its
 * onPostExecute calls notifyListenersWithFlag with the same kind of event code and a success flag.
 * Review and photo uploads go to UploadService through intents. The upload start and finish
 * methods record in-flight upload ids in static lists and drive the aero bar entries. Events
 * posted to DataChangeObservable are relayed to the same listeners, and setContext must have run
 * before any task reads context for strings or toasts.
 */
package com.application.zomato.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Debug;
import android.widget.Toast;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.app.PostWrapper;
import com.application.zomato.app.RequestWrapper;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.data.FeedObject;
import com.application.zomato.data.NewsFeed;
import com.application.zomato.data.NewsFeedCollection;
import com.application.zomato.data.Restaurant;
import com.application.zomato.data.UploadObjectWrapper;
import com.application.zomato.data.User;
import com.application.zomato.newRestaurant.editorialReview.model.api.EditorialReviewApi;
import com.application.zomato.newRestaurant.editorialReview.model.presenter.EditorialReviewPresenter.EditorialReviewView;
import com.application.zomato.red.api.RedApi;
import com.application.zomato.red.data.UnlockedPageWrapper;
import com.application.zomato.reviewdraft.ReviewDraftManager;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.tracking2.AnalyticsTracker;
import com.application.zomato.user.cover.model.data.CoverPhoto;
import com.library.zomato.ordering.restaurant.data.UploadObject;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.mediakit.MediaKitCallback;
import com.zomato.library.mediakit.host.HostHolder;
import com.zomato.library.mediakit.model.Draft;
import com.zomato.library.mediakit.reviews.display.network.ReviewApiClient;
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity;
import com.zomato.restaurantkit.newRestaurant.data.ProfilePic;
import com.zomato.restaurantkit.newRestaurant.data.UnlockedPageData;
import com.zomato.ui.android.aerobar.AeroBarClickListener;
import com.zomato.ui.android.aerobar.AeroBarData;
import com.zomato.ui.android.aerobar.AeroBarManager;
import com.zomato.ui.android.aerobar.AeroBarUtils;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.snippets.network.observable.DataChangeObservable;
import com.zomato.ui.android.snippets.network.observable.NetworkObservable;
import com.zomato.ui.android.snippets.network.observable.ObservableSourceType;
import com.zomato.zdatakit.accessibility.LoginHelper;
import com.zomato.zdatakit.listeners.DataChangeListener;
import com.zomato.zdatakit.restaurantModals.Rate;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZComment;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.userModals.UserCompact;
import com.zomato.zdatakit.userModals.UserFollowResponse;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.RejectedExecutionException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds only static state and static methods, so every caller in the process shares one listener
 * list and one set of in-flight upload ids.
 */
public class UploadManager {

    /**
     * Ids of review uploads in progress. uploadReview adds to it and onReviewUploadFinished
     * removes from it. isReviewUploading reads it so that a review cannot be deleted while its
     * upload still runs.
     */
    private static List<Integer> reviewUploadIds = new ArrayList<>();
    /**
     * Photo counterpart of reviewUploadIds, filled by uploadPhotos and emptied by
     * onPhotosUploadFinished; confirmPhotoDelete checks it before offering to delete.
     */
    private static List<Integer> photoUploadIds = new ArrayList<>();
    /**
     * Listeners are wrapped in WeakReference so a registered screen can be collected without
     * unregistering. The copy-on-write list lets the notify loops iterate while other code adds or
     * removes entries. Cleared references are only purged on addListener and removeListener.
     */
    private static CopyOnWriteArrayList<WeakReference<DataChangeListener>> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set only when setContext receives the application object; addListener uses it to trim the
     * marker icon cache and skips trimming while it is null.
     */
    private static ZomatoApp app;
    /**
     * Context the tasks use for string resources, connectivity checks and toasts; it is whatever
     * setContext last stored, and tasks read it without a null check.
     */
    public static Context context;

    /**
     * Relays events posted to the global DataChangeObservable into this class's listener list, so
     * a listener registered here also hears those changes: updates go to notifyListenersWithFlag,
     * removals to notifyListeners.
     */
    private static Observer uploadObserver = new DataChangeObservable.DataChangeObserver() {
        @Override
        public void onRecordUpdated(int savedEvent, int parentId, int childId, Object newObject, int position, boolean success, String extra) {
            notifyListenersWithFlag(savedEvent, parentId, childId, newObject, position, success, extra);
        }

        @Override
        public void onRecordRemoved(int savedEvent, int parentId, String extra, Object newObject) {
            notifyListeners(savedEvent, parentId, extra, newObject);
        }
    };


    static {

        // Runs in the static initializer, so the observer is registered once, the first time the
        // class is used.
        DataChangeObservable.getInstance().addObserver(uploadObserver);
    }

    /**
     * Walks from the end so that removing index i does not shift entries still to be visited. The
     * return value tells whether anything was removed, but both callers ignore it.
     */
    private static boolean purgeClearedListeners() {
        boolean needPurge = false;
        for (int i = listeners.size() - 1; i >= 0; i--) {
            WeakReference<DataChangeListener> listener = listeners.get(i);
            if (listener.get() == null) {
                listeners.remove(i);
                needPurge = true;
            }
        }
        return needPurge;
    }

    public static void addListener(DataChangeListener listener) {
        // Dropping cleared references before adding keeps the list from growing with dead entries
        // when screens register repeatedly.
        purgeClearedListeners();
        listeners.add(new WeakReference<>(listener));

        // After registering, compares native heap in use with the VM's maximum heap. For example,
        // 150 MB native against a 200 MB maximum gives 0.75, which is above 0.7, so the marker
        // icon cache is trimmed when the application object is known.
        Runtime rt = Runtime.getRuntime();
        long usedHeapSize = Debug.getNativeHeapAllocatedSize();
        double percentageOfMaxHeap = (double) usedHeapSize / (double)rt.maxMemory();

        if(percentageOfMaxHeap > 0.7){
            if(app!=null && app.markerIconCache!=null){
                app.markerIconCache.trimCache();
            }
        }
    }

    public static void removeListener(DataChangeListener listener) {
        // The purge drops cleared references first, so the equals comparison below runs only on
        // entries that still had a referent when the purge ran. Every entry whose referent equals
        // the given listener is removed, including duplicates.
        purgeClearedListeners();

        // Iterate from the end so removals do not shift the remaining indices
        int len = listeners.size();
        for (int i = len - 1; i >= 0; i--) {
            WeakReference<DataChangeListener> currListener = listeners.get(i);
            if (currListener.get().equals(listener)) {
                listeners.remove(i);
            }
        }
    }

    /**
     * Accepts any context, but app is assigned only when the context is the application class;
     * passing an Activity stores it in context and leaves app as it was, possibly null.
     */
    public static void setContext(Context context) {
        UploadManager.context = context;
        if (context instanceof ZomatoApp) {
            app = (ZomatoApp) context;
        }
    }

    /**
     * Linear search of the in-flight review id list; an id stays here from uploadReview until
     * onReviewUploadFinished.
     */
    public static boolean isReviewUploading(int uploadId) {
        return reviewUploadIds.contains(uploadId);
    }

    /**
     * Marks a review upload as started: it records the id, sends the upload's requestCode as an
     * early event keyed by the stored uid, and shows an uploading entry in the aero bar keyed by
     * the upload id as text.
     */
    protected static void uploadReview(UploadObject uploadObject) {
        reviewUploadIds.add(uploadObject.uploadId);
        notifyListeners(uploadObject.requestCode, AppSettings.getInt("uid", 0), "", uploadObject);
        AeroBarUtils.showUploadingReview(String.valueOf(uploadObject.uploadId), uploadObject.resName, getImagePath2(uploadObject));
    }

    /**
     * Null-safe image path for the aero bar: a null upload object gives "" instead of throwing.
     */
    private static String getImagePath2(UploadObject uploadObject) {
        return uploadObject != null ? uploadObject.imagePath : "";
    }

    /**
     * On success, first marks the restaurant in the cached recently viewed list as reviewed, then
     * removes the stored draft through SaveDraftTask action 1523. The in-flight id is cleared on
     * every outcome, so retry and delete become possible. newReview is cast to Review to read its
     * id for the aero bar result entry.
     */
    protected static void onReviewUploadFinished(UploadObject uploadObject, Object newReview, Boolean success) {
        if (success) {
            RecentlyViewedTask recentlyViewedTask = new RecentlyViewedTask();
            // The parameters {resId, 1} make RecentlyViewedTask set hasReview to true. They are
            // passed as an Integer[] because that task casts its parameter array to Integer[].
            recentlyViewedTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{uploadObject.resId, 1});

            // The stored uid as text goes in the draft task's text argument, which action 1523
            // passes to ReviewDraftManager.deleteDraft together with resId.
            String ids = String.valueOf(AppSettings.getStoredUid());
            // delete the saved review draft for this restaurant
            saveDraft(uploadObject.resId, null, 1523, ids);
        }
        // The cast to Integer selects List.remove(Object). Without it, remove(int) would treat the
        // upload id as an index, for example removing slot 42 instead of the value 42.
        if (reviewUploadIds.contains(uploadObject.uploadId)) {
            reviewUploadIds.remove((Integer) uploadObject.uploadId);
        }

        // Success or failure goes out under the upload's requestCode, with resId as childId and
        // uploadId as position, so listeners can match it to the early event from uploadReview.
        notifyListenersWithFlag(uploadObject.requestCode, AppSettings.getInt("uid", 0), uploadObject.resId,
                newReview, uploadObject.uploadId, success, "");
        AeroBarUtils.showReviewResult(success, String.valueOf(uploadObject.uploadId), uploadObject.resName,
                ((Review) newReview).getId(), getImagePath2(uploadObject), buildReviewAeroBarCallback(uploadObject));
    }

    /**
     * The item tap reopens the write-review screen with the stored draft's rating and review id,
     * but only when the current activity is alive and a draft exists for the restaurant. The left
     * action retries the upload and the right action asks before deleting it.
     */
    public static AeroBarClickListener buildReviewAeroBarCallback(final UploadObject uploadObject) {

        return new AeroBarClickListener() {
            @Override
            public void onItemClicked(AeroBarData data) {
                Activity activity = AeroBarManager.getInstance().getCurrentActivity();
                Draft draft = HostHolder.getHost().getDraft(uploadObject.resId);
                if (activity != null && !LoginHelper.isActivityDestroyed(activity) && draft != null) {
                    WriteReviewActivity.launchWithIds(activity, uploadObject.resId, draft.getRating(), draft.getRevId(),
                            "bottom_aero_bar");
                }
            }

            @Override
            public void onLeftActionClicked(AeroBarData data) {
                retryReviewUpload(uploadObject);
            }

            @Override
            public void onRightActionClicked(AeroBarData data) {
                confirmReviewDelete(uploadObject, data);
            }
        };
    }

    /**
     * Resets the static context to the application context before restarting, so later tasks and
     * toasts do not hold the activity that showed the aero bar.
     */
    static void retryReviewUpload(final UploadObject uploadObject) {
        UploadManager.setContext(ZomatoApp.getInstance().getApplicationContext());
        UploadManager.startReviewUploadService(uploadObject, ZomatoApp.getInstance().getApplicationContext());
    }

    /**
     * Ignores the delete while the same upload id is still in flight, and when no live activity
     * can host the dialog. Confirming deletes the stored upload record and then removes its aero
     * bar entry; cancelling only closes the dialog.
     */
    static void confirmReviewDelete(final UploadObject uploadObject, final AeroBarData data) {
        if (UploadManager.isReviewUploading(uploadObject.uploadId)) {
            return;
        }

        Activity activity = AeroBarManager.getInstance().getCurrentActivity();
        if (activity == null || LoginHelper.isActivityDestroyed(activity)) {
            return;
        }

        new CustomDialog.Builder(activity)
                .setMessageRes(R.string.review_delete_ask)
                .setPositiveTextRes(R.string.ok)
                .setNegativeTextRes(R.string.cancel)
                .setListener(new CustomDialog.DialogListener() {
                    @Override
                    public void onPositive(CustomDialog dialog) {
                        UploadRepository.deleteRecord(uploadObject.uploadId);
                        dialog.dismiss();
                        AeroBarManager.getInstance().removeItem(data);
                    }

                    @Override
                    public void onNegative(CustomDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Review uploads are sent to UploadService with type 1, while photo uploads use type 3 under
     * the same extra keys. The upload object travels as a Serializable extra.
     */
    public static void startReviewUploadService(UploadObject uploadObject, Context context) {
        Intent intent = new Intent(context, UploadService.class);
        Bundle b = new Bundle();
        b.putSerializable("EXTRA_UPLOAD_OBJECT", uploadObject);
        b.putInt("EXTRA_UPLOAD_TYPE", 1);
        intent.putExtras(b);
        context.startService(intent);
    }

    /**
     * Announces the like or unlike at once with the review id as parentId; LikeReviewTask later
     * reports the server result under the same action code.
     */
    public static void likeReview(int review, int action, String extra) {
        notifyListeners(action, review, "", null);
        new LikeReviewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                review,
                action,
                extra);
    }


    public static boolean isPhotoUploading(int uploadId) {
        return photoUploadIds.contains(uploadId);
    }

    /**
     * Code 200 is used both when a photo batch starts and when it finishes. The aero bar thumbnail
     * comes from the first upload object's local path turned into a file URI, and no entry is
     * shown when the wrapper holds no upload objects.
     */
    protected static void uploadPhotos(UploadObjectWrapper uploadObject) {
        photoUploadIds.add(uploadObject.getUploadId());
        notifyListeners(200, AppSettings.getInt("uid", 0), "", uploadObject);
        if (!ListUtils.isEmpty(uploadObject.getUploadObjects())) {
            UploadObject singleObject = uploadObject.getUploadObjects().get(0);

            AeroBarUtils.showPhotoUploading(String.valueOf(uploadObject.getUploadId()), uploadObject.getRestaurantName(), UploadManager.toFileUri(singleObject.getImagePath()), uploadObject.getTotalPhotosToUpload());
        }
    }

    public static String toFileUri(String imagePath) {
        String uriString = Uri.fromFile(new File(imagePath)).toString();
        uriString = Uri.decode(uriString);
        return uriString;
    }

    /**
     * Clears the in-flight photo id, then reports code 200 with the restaurant id as childId, the
     * returned photo details and the upload id as position. After that it shows the result entry
     * in the aero bar.
     */
    protected static void onPhotosUploadFinished(UploadObjectWrapper uploadObjectWrapper, ArrayList<ZPhotoDetails> photoListDetails, Boolean success) {
        if (photoUploadIds.contains(uploadObjectWrapper.getUploadId())) {
            photoUploadIds.remove((Integer) uploadObjectWrapper.getUploadId());
        }
        notifyListenersWithFlag(200, AppSettings.getInt("uid", 0), uploadObjectWrapper.getRestaurantId(),
                photoListDetails, uploadObjectWrapper.getUploadId(), success, "");
        // extractPhotoIds returns an empty list when the details are null, so a failed upload
        // still passes a non-null id list to the aero bar.
        ArrayList<String> photoIdsList = extractPhotoIds(photoListDetails);

        if (uploadObjectWrapper == null) {
            return;
        }
        // The thumbnail is the server thumb of the first returned photo when the upload succeeded
        // with results. Otherwise it is the local file URI of the first upload object, or
        // toFileUri("") when there are no objects.
        AeroBarUtils.showPhotoResult(success, uploadObjectWrapper.getRestaurantName(), String.valueOf(uploadObjectWrapper.getUploadId()),
                photoIdsList, buildPhotoAeroBarCallback(uploadObjectWrapper),
                success && !ListUtils.isEmpty(photoListDetails)
                        ? photoListDetails.get(0).getThumbUrl() : toFileUri(ListUtils.isEmpty(uploadObjectWrapper.getUploadObjects()) ? "" : uploadObjectWrapper.getUploadObjects().get(0).getImagePath()), uploadObjectWrapper.getTotalPhotosToUpload());
    }

    /**
     * Tapping the entry does nothing; the left action retries the whole batch and the right action
     * asks before deleting it.
     */
    public static AeroBarClickListener buildPhotoAeroBarCallback(final UploadObjectWrapper uploadObjectWrapper) {

        return new AeroBarClickListener() {
            @Override
            public void onItemClicked(AeroBarData data) {
            }

            @Override
            public void onLeftActionClicked(AeroBarData data) {
                retryPhotoUpload(uploadObjectWrapper);
            }

            @Override
            public void onRightActionClicked(AeroBarData data) {
                confirmPhotoDelete(uploadObjectWrapper, data);
            }
        };
    }

    /**
     * Refuses the delete while the batch is still uploading. Confirming deletes the stored record
     * by upload id and removes the aero bar entry.
     */
    static void confirmPhotoDelete(final UploadObjectWrapper uploadObjectWrapper, final AeroBarData data) {
        if (UploadManager.isPhotoUploading(uploadObjectWrapper.getUploadId())) {
            return;
        }

        final Activity activity = AeroBarManager.getInstance().getCurrentActivity();

        new CustomDialog.Builder(activity)
                .setMessageRes(R.string.photo_delete_ask)
                .setPositiveTextRes(R.string.ok)
                .setNegativeTextRes(R.string.cancel)
                .setListener(new CustomDialog.DialogListener() {
                    @Override
                    public void onPositive(CustomDialog dialog) {
                        UploadRepository.deleteRecord(uploadObjectWrapper.getUploadId());
                        dialog.dismiss();
                        AeroBarManager.getInstance().removeItem(data);
                    }

                    @Override
                    public void onNegative(CustomDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Stamps the retry time in seconds and sets the trigger to "retry" on the same wrapper the
     * aero bar callback captured, so every retry from that entry reuses and changes one object.
     */
    static void retryPhotoUpload(final UploadObjectWrapper uploadObjectWrapper) {
        UploadManager.setContext(ZomatoApp.getInstance().getApplicationContext());

        uploadObjectWrapper.setTimestamp(System.currentTimeMillis() / 1000);
        uploadObjectWrapper.setJumboTrigger("retry");
        UploadManager.startPhotoUploadService(uploadObjectWrapper, ZomatoApp.getInstance());
    }

    /**
     * Sends code 9008 with the uid from AppPreferences, success true and a null extra, and makes
     * no network call.
     */
    public static void broadcastUpdate(Object object) {
        notifyListenersWithFlag(9008, AppPreferences.getUid(), 0, object, 0, true, null);
    }

    /**
     * Collects ids in the order of the details list; a null list gives an empty list, not null.
     */
    private static ArrayList<String> extractPhotoIds(ArrayList<ZPhotoDetails> photoDetailList) {
        ArrayList<String> photoIdList = new ArrayList<>();
        if (photoDetailList != null) {
            for (ZPhotoDetails details : photoDetailList) {
                photoIdList.add(details.getId());
            }
        }
        return photoIdList;
    }

    /**
     * Same intent layout as startReviewUploadService but with upload type 3, which the service
     * uses to tell a photo batch from a review.
     */
    public static void startPhotoUploadService(UploadObjectWrapper uploadObject, Context context) {
        Intent intent = new Intent(context, UploadService.class);
        Bundle b = new Bundle();
        b.putSerializable("EXTRA_UPLOAD_OBJECT", uploadObject);
        b.putInt("EXTRA_UPLOAD_TYPE", 3);
        intent.putExtras(b);
        context.startService(intent);
    }

    /**
     * The photo id goes in the string childId of the early event; LikePhotoTask later reports
     * under the same action code with the photo id as extra.
     */
    public static void likePhoto(String photoId, int action, String extra) {
        notifyListeners(action, 0, photoId, null);
        new LikePhotoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, photoId, action, extra);
    }

    /**
     * The int argument is the action code: LikeExpertStoryTask posts LIKE for 150 and UNLIKE for
     * 151, and the early event uses it as the event code.
     */
    public static void likeExpertStory(String entity_id, int extra) {
        notifyListeners(extra, 0, entity_id, null);
        new LikeExpertStoryTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entity_id, extra);
    }

    public static void removeProfilePicture() {
        RemoveProfilePicTask removeProfilePicTask = new RemoveProfilePicTask();
        // The Void[] array matters because RemoveProfilePicTask casts its parameter array to
        // Void[].
        removeProfilePicTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public static void editUser(String[] data) {
        // The array is handed straight to EditProfileTask, which reads six entries in the order
        // name, phone, bio, city, city id, vanity url.
        new EditProfileTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
    }

    public static void uploadProfilePicture(String path) {
        // The path is wrapped in a String[] because ProfilePicUploadTask casts its parameter array
        // to String[].
        new ProfilePicUploadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{path});
    }

    public static void addPhotoComment(ZComment zComment, int position, String photoId) {
        // The position is turned into text because AddPhotoCommentTask parses it back with
        // Integer.parseInt.
        new AddPhotoCommentTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, zComment, "" + position, photoId);
    }

    public static void deleteComment(String TargtId, String id, String type, String position) {
        // The task parses both the comment id and the position as integers when it reports, so
        // both must be numeric strings.
        new DeleteCommentTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TargtId, id, type, position);
    }

    public static void editComment(String text, String id, String targetId, String type, int position) {
        // The position is turned into text so the task's String parameters stay uniform; the task
        // parses it back.
        new EditCommentTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, text, id, targetId, type, Integer.toString(position));
    }

    public static void deletePhoto(String sourceId, String photoId, int position) {
        // Announces the delete at once with code 202, the list position as parentId and the photo
        // id as childId, before the server confirms it.
        notifyListeners(202, position, photoId, null);
        new DeletePhotoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, sourceId, photoId, "" + position);
    }

    public static void editPhoto(String photoId, String caption, int position, String tagsMap) {
        // The parameter order matters: photo id, caption, position as text and the tags string,
        // which EditPhotoTask posts as photo_id, caption, res_id and with_tags.
        new EditPhotoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, photoId, caption, String.valueOf(position), tagsMap);
    }

    /**
     * Calls onRecordUpdated on each live listener in registration order. Cleared references are
     * skipped but not removed here, and the call runs on the caller's thread.
     */
    public static void notifyListenersWithFlag(int savedEvent, int parentId, int childId, Object newObject, int position, boolean success, String extra) {
        for (WeakReference<DataChangeListener> entry : listeners) {
            DataChangeListener listener = entry.get();
            if (listener != null) {
                listener.onRecordUpdated(savedEvent, parentId, childId, newObject, position, success, extra);
            }
        }
    }

    /**
     * A status of 1 means follow and anything else means unfollow. On a complete response, the
     * returned user's follow state and follower count are pushed to NetworkObservable; failures
     * are ignored.
     */
    public static void followUser(int user, int status) {
        ReviewApiClient.followUser(user, status == 1, new MediaKitCallback<UserFollowResponse.Container>() {
            @Override
            public void onSuccess(UserFollowResponse.Container response) {
                if (response != null && response.getResp() != null && response.getResp().getUser() != null) {
                    UserCompact userCompact = response.getResp().getUser();
                    NetworkObservable.getInstance().updateFollow(userCompact.getId(), userCompact.getFollowedByBrowser(), userCompact.getFollowersCount(), ObservableSourceType.OTHER);
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }


    public static void favoriteRestaurant(int restaurantId, int action) {
        // Action 1 is announced as 600 and any other action as 601, which matches the set and
        // unset mapping inside FavoriteRestaurantTask.
        notifyListeners(action == 1 ? 600 : 601, restaurantId, "", null);
        try {
            new FavoriteRestaurantTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, restaurantId, action);
        } catch (RejectedExecutionException e) {
            ZCrashLogger.logException(e);
        }
    }

    /**
     * RateRestaurantTask reads the share flag at index 5 without checking the length, so all six
     * values must be given in this order.
     */
    public static void rateRestaurant(int restaurantId, int action, double rating, String FBpostId, String tweetId, boolean shareFlag) {
        new RateRestaurantTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, restaurantId, action, rating, FBpostId, tweetId, shareFlag);
    }

    /**
     * Local only: it wraps the rating in a Rate as both aggregate text and number and reports it
     * under code 400 as a success, without contacting the server.
     */
    public static void updateRestaurantRating(int resId, double rating) {
        Rate rate = new Rate();
        rate.setAggregate(String.valueOf(rating));
        rate.setRatingNumber(rating);
        notifyListenersWithFlag(400, AppSettings.getInt("uid", 0), resId, rate, 0, true, "");
    }

    public static void markNotificationRead(String groupId) {
        // Code 1450 is sent at once and again after the request; the task receives 1450 at index 0
        // and the group id at index 1.
        notifyListeners(1450, 0, "", null);
        new MarkNotificationReadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 1450, groupId);
    }

    public static void markAllNotificationsRead() {
        // MarkAllReadTask ignores its parameters, so 1451 here has no effect on the request; the
        // result is always reported as 1451.
        new MarkAllReadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 1451);
    }

    /**
     * The action selects the operation in SaveDraftTask: 1520 inserts, 1521 updates, 1522 updates
     * the tag map and 1523 deletes. mediaIds is passed as that task's text argument.
     */
    public static void saveDraft(int resId, Draft draft, int action, String mediaIds) {
        new SaveDraftTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, resId, draft, action, mediaIds);
    }

    public static void registerAppId(int currentEvent) {
        // The given event is announced at once, but the task's own result is always reported under
        // 2102.
        notifyListeners(currentEvent, 0, "", null);
        try {
            new AppIdRegistrationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } catch (RejectedExecutionException e) {
            ZCrashLogger.logException(e);
        }
    }

    /**
     * Calls onRecordRemoved on each live listener, with childId as text and no success flag. In
     * this class it announces an action as it begins, and it also relays removals from
     * DataChangeObservable.
     */
    public static void notifyListeners(int savedEvent, int parentId, String childId, Object newObject) {
        for (WeakReference<DataChangeListener> entry : listeners) {
            DataChangeListener listener = entry.get();
            if (listener != null) {
                listener.onRecordRemoved(savedEvent, parentId, childId, newObject);
            }
        }
    }

    public static void submitEditorialReview(final int resId, final int sectionType, final EditorialReviewView callback) {

        // Code 9003 is announced with the section type as parentId before the request is made.
        UploadManager.notifyListeners(9003, sectionType, "", null);

        // On a 2xx response the success event is sent and the callback gets onSectionRemoved. On a
        // non-2xx response or a transport failure the failure event is sent and the callback gets
        // onSectionSelected instead.
        RetrofitServiceFactory.createService(EditorialReviewApi.class)
                .submitMerchantAction(resId,
                        sectionType,
                        NetworkUtils.buildLanguageParamMap()).enqueue(new ApiCallback() {
            @Override
            public void onResponseImpl(Call call, Response response) {
                if (response.isSuccessful()) {
                    notifyResult(true);
                    if (callback != null) {
                        callback.onSectionRemoved(sectionType);
                    }
                } else {
                    notifyResult(false);
                    if (callback != null) {
                        callback.onSectionSelected(sectionType);
                    }
                }
            }

            @Override
            public void onFailureImpl(Call call, Throwable t) {
                notifyResult(false);

                if (callback != null) {
                    callback.onSectionSelected(sectionType);
                }
            }

            // Both outcomes share this helper, so the result event always carries code 9003 with
            // sectionType as childId and a null object.
            private void notifyResult(boolean success) {
                notifyListenersWithFlag(9003,
                        AppSettings.getInt("uid", 0), sectionType, null, 0, success, "");
            }
        });
    }

    /**
     * Local only: reports the chosen cover photo under code 9005 with its id as extra. The photo
     * is dereferenced, so a null argument throws.
     */
    public static void updateCoverPhoto(final CoverPhoto selectedPhoto) {
        notifyListenersWithFlag(9005, AppSettings.getInt("uid", 0),
                0, selectedPhoto, 0, true, selectedPhoto.getId());

    }

    /**
     * Unlocks a page through the API. Success requires a 2xx response, a body, an inner response
     * and unlocked page data; any missing piece calls onFailure with an empty Throwable, so it is
     * handled like a network failure.
     */
    public static void unlockPage(final int pageId) {
        RedApi redApi = RetrofitServiceFactory.createService(RedApi.class);
        redApi.unlockVisit(pageId, NetworkUtils.buildLanguageParamMap()).enqueue(new ApiCallback<UnlockedPageWrapper.Container>(){
            @Override
            public void onResponseImpl(Call<UnlockedPageWrapper.Container> call, Response<UnlockedPageWrapper.Container> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getResponse()!=null) {
                    UnlockedPageData pageData = response.body().getResponse().getUnlockedPageData();
                    if (pageData== null) {
                        this.onFailure(call, new Throwable());
                        return;
                    }
                    // On success the visit id becomes childId and position is -1. The failure path
                    // uses -1 for both childId and position and passes a null object.
                    notifyListenersWithFlag(9999,
                            AppSettings.getInt("uid", 0), pageData.getVisitId(), pageData,
                            -1, true, "");
                } else {
                    this.onFailure(call, new Throwable());
                }
            }

            @Override
            public void onFailureImpl(Call<UnlockedPageWrapper.Container> call, Throwable t) {
                notifyListenersWithFlag(9999,
                        AppSettings.getInt("uid", 0), -1, null,
                        -1, false, "");
            }
        });
    }


    /**
     * Sends a restaurant rating or clears it. The results are an Integer: 1 for success, 0 for a
     * server refusal and failureCode for an exception. The fields are filled in the background and
     * then read in handleResult on the main thread.
     */
    private static class RateRestaurantTask extends AsyncTask {

        private int restaurantId;
        private double rating;
        private boolean shareFlag;
        private Rate rate;
        private String action = "";
        /**
         * Chosen so it cannot collide with the server results 0 and 1; handleResult uses it to
         * show the exception toasts.
         */
        private final int failureCode = 1000;

        @Override
        protected Object doInBackground(Object[] params) {
            return runInBackground(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((Integer) result);
        }

        @Override
        protected void onPreExecute() {
            notifyListeners(action.equals("clear") ? 401 : 400, restaurantId, "", rate);
        }

        /**
         * Parameter order: restaurant id, action (0 clears, any other value rates), rating as a
         * Double, facebook post id, tweet id and share flag as a Boolean. A wrong type at any
         * index throws and returns failureCode.
         */
        protected Integer runInBackground(Object... params) {
            try {
                restaurantId = (Integer) params[0];
                action = (Integer) params[1] == 0 ? "clear" : "rate";
                rating = (Double) params[2];
                shareFlag = (Boolean) params[5];
                String facebookPostId ;
                String tweetId ;

                if (params.length > 3)
                    facebookPostId = (String) params[3];
                else
                    facebookPostId = "0";

                if (params.length > 4)
                    tweetId = (String) params[4];
                else
                    tweetId = "0";


                int result = 0;
                // A rate request sends rating, res_id, type and both share flags. A clear request
                // sends only res_id and type.
                String url = NetworkClient.getBaseUrl() + "raterestaurant.json?";
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                if (action.equals("rate")) {
                    formBodyBuilder.add("rating", String.valueOf(rating));
                    formBodyBuilder.add("res_id", String.valueOf(restaurantId));
                    formBodyBuilder.add("type", "rate");
                    formBodyBuilder.add("facebook_flag", facebookPostId);
                    formBodyBuilder.add("twitter_flag", tweetId);

                } else {
                    formBodyBuilder.add("res_id", String.valueOf(restaurantId));
                    formBodyBuilder.add("type", "clear");
                }


                // The result is taken from the first response element only when it is an Integer;
                // any other shape leaves it 0, which handleResult treats as a refusal.
                Object[] response = PostWrapper.sendRequest(url, formBodyBuilder.build(), "rate");
                if (response.length > 0)
                    if (response[0] instanceof Integer)
                        result = (Integer) response[0];

                // The returned Rate is kept only when the server reports 1 and the response has at
                // least three elements, so on other outcomes rate stays null.
                if (result == 1)
                    if (response.length > 2)
                        rate = (Rate) response[2];
                return result;

            } catch (Exception e) {
                ZCrashLogger.logException(e);
                return failureCode;
            }
        }

        /**
         * Chooses the feedback by action and outcome. failureCode shows the upload or remove error
         * toast. A 0 for a rate shows a toast that depends on connectivity, and a 0 for a clear
         * shows the could-not-clear toast. Any other value counts as success. The final event is
         * 401 for clear and 400 otherwise, with the possibly null Rate.
         */
        protected void handleResult(Integer result) {
            boolean success = false;
            if (result != failureCode) {
                if (action.equals("rate")) {
                    if (result == 0) {
                        if (!NetworkUtils.isNetworkConnected(context))
                            Toast.makeText(context, context.getResources().getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    } else {
                        success = true;
                        // Overwrites the server's Rate with the rating the user sent, so listeners
                        // see the submitted value.
                        rate.setRatingNumber(rating);
                        if (shareFlag)
                            AnalyticsTracker.trackRatingSuccess(String.valueOf(restaurantId));
                    }
                } else if (action.equals("clear")) {
                    if (result == 0) {
                        Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.could_not_clear_rating), Toast.LENGTH_SHORT).show();
                    } else {
                        success = true;
                    }
                }
            } else {
                if (action.equals("rate")) {
                    Toast.makeText(context, context.getResources().getString(R.string.error_uploading_rating), Toast.LENGTH_SHORT).show();
                } else if (action.equals("clear")) {
                    Toast.makeText(context, context.getResources().getString(R.string.error_removing_rating), Toast.LENGTH_SHORT).show();
                }
            }
            notifyListenersWithFlag(action.equals("clear") ? 401 : 400, AppSettings.getInt("uid", 0), restaurantId,
                    rate, 0, success, "");

        }
    }

    /**
     * Updates the cached recently viewed list. The parameter array is cast to Integer[], so
     * callers must pass an Integer[] as onReviewUploadFinished does; plain varargs ints would
     * arrive as Object[] and fail the cast.
     */
    public static class RecentlyViewedTask extends AsyncTask {

        int restaurantId;
        boolean hasReview;

        @Override
        protected Void doInBackground(Object[] params) {
            return runInBackground((Integer[]) params);
        }

        protected Void runInBackground(Integer... params) {
            try {

                restaurantId = params[0];
                // Any positive second value marks the restaurant as reviewed, and 0 or less clears
                // the mark.
                hasReview = (params[1] > 0);
                String url = NetworkClient.getBaseUrl() + "lastviewedrestaurants.json?" + NetworkUtils.buildLanguageParams();


                // Only the cached copy is changed; when the cache is empty or the id is 0 or less,
                // nothing is written back. The list is saved again for 604800 seconds, which is
                // seven days.
                ArrayList<Restaurant> Restaurants = (ArrayList<Restaurant>) RequestWrapper.readCached(url, "RECENTLY_VIEWED_RESTAURANTS");
                if (restaurantId > 0 && Restaurants != null && Restaurants.size() > 0) {
                    for (Restaurant Restaurant : Restaurants) {
                        if (Restaurant.getId() == restaurantId) {
                            Restaurants.get(Restaurants.indexOf(Restaurant)).setHasMyReview(hasReview);
                            break;
                        }
                    }
                    RequestWrapper.saveToCache(url, Restaurants, "RECENTLY_VIEWED_RESTAURANTS", 604800);
                }
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            return null;
        }
    }

    /**
     * Marks a notification group as read.
     */
    private static class MarkNotificationReadTask extends AsyncTask<Object, Void, Object[]> {
        /**
         * Group id read from index 1 in the background and then sent as group_id; index 0 holds
         * the event code and is not read.
         */
        String groupId;

        @Override
        protected Object[] doInBackground(Object[] params) {
            return runInBackground(params);
        }

        @Override
        protected void onPostExecute(Object[] result) {
            handleResult(result);
        }

        protected Object[] runInBackground(Object... params) {

            // The default {"failed"} is what handleResult sees when the request throws, so it
            // reports a failure under 1450.
            Object[] data = {"failed"};
            if (params != null) {
                groupId = (String) params[1];
            }


            try {
                String url = NetworkClient.getBaseUrl() + "updatenotificationlastread.json?";
                FormBody.Builder formbuilder = new FormBody.Builder();

                formbuilder.add("group_id", groupId);

                data = PostWrapper.sendRequest(url, formbuilder.build(), "notifications_read");
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }

            return data;
        }

        protected void handleResult(Object[] data) {
            notifyListenersWithFlag(1450, AppSettings.getInt("uid", 0), 0,
                    null, 0, !data[0].equals("failed"), "");
        }
    }

    /**
     * Marks every notification read with an empty form body. Success means the first response
     * element is anything other than "failed".
     */
    private static class MarkAllReadTask extends AsyncTask<Object, Void, Object[]> {

        @Override
        protected Object[] doInBackground(Object[] params) {
            return runInBackground(params);
        }

        @Override
        protected void onPostExecute(Object[] result) {
            handleResult(result);
        }

        protected Object[] runInBackground(Object... params) {
            Object[] data = {"failed"};

            try {
                String url = NetworkClient.getBaseUrl() + "readallnotifications.json?";
                FormBody.Builder formbuilder = new FormBody.Builder();

                data = PostWrapper.sendRequest(url, formbuilder.build(), "mark_all_notification_as_read");
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }

            return data;
        }

        protected void handleResult(Object[] data) {
            notifyListenersWithFlag(1451, AppSettings.getInt("uid", 0), 0,
                    null, 0, !data[0].equals("failed"), "");
        }
    }

    /**
     * Runs a review draft database operation chosen by the action code and reports the Boolean
     * result under the same code. resId goes as both childId and position, and the draft goes as
     * the object.
     */
    private static class SaveDraftTask extends AsyncTask {
        private int resId;
        private Draft draft;
        private int action;
        private String text;

        @Override
        protected Object doInBackground(Object[] params) {
            return runInBackground(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((Boolean) result);
        }

        /**
         * Draft operations 1520 to 1522 need a non-null draft with a resid above 0. Deletion with
         * 1523 needs resId above 0. An unknown code or an unmet precondition returns false without
         * touching storage.
         */
        protected Boolean runInBackground(Object... params) {

            resId = (Integer) params[0];
            draft = (Draft) params[1];
            action = (Integer) params[2];
            text = (String) params[3];

            if (action == 1520) {
                if (draft != null && draft.getResid()> 0)
                    return ReviewDraftManager.insertDraft(draft, text);
            }

            if (action == 1521) {
                if (draft != null && draft.getResid() > 0)
                    return ReviewDraftManager.updateDraft(draft, text) != null;
            }

            if (action == 1522) {
                if (draft != null && draft.getResid() > 0)
                    return ReviewDraftManager.updateTagWithUserMap(draft) != null;
            }

            if (action == 1523) {
                if (resId > 0)
                    return ReviewDraftManager.deleteDraft(resId, text);
            }
            return false;
        }

        protected void handleResult(Boolean result) {
            notifyListenersWithFlag(action, AppSettings.getInt("uid", 0), resId, draft, resId, result, "");
        }
    }

    /**
     * Sets or unsets a restaurant as favorite. action holds the event code (600 for set, 601 for
     * unset), so handleResult and the early event from favoriteRestaurant use the same code.
     */
    private static class FavoriteRestaurantTask extends AsyncTask<Object, Void, Object[]> {
        int restaurantId;
        int action;

        @Override
        protected Object[] doInBackground(Object[] params) {
            return runInBackground(params);
        }

        @Override
        protected void onPostExecute(Object[] result) {
            handleResult(result);
        }

        protected Object[] runInBackground(Object... params) {
            // The default array has three entries, a failure marker, a message and an empty
            // Restaurant, so handleResult can always read data[1] and data[2] when the request
            // throws.
            Object[] data = {"failed", context.getResources().getString(R.string.could_not_connect), new Restaurant()};
            restaurantId = (Integer) params[0];
            action = ((Integer) params[1] == 1 ? 600 : 601);
            String localAction = ((Integer) params[1] == 1 ? "set" : "unset");
            String sourceId = "";
            String sourceType = "";
            // Source id and type come only from extra parameters at indexes 2 and 3;
            // favoriteRestaurant passes two, so both stay "".
            if (params.length >= 3)
                sourceId = (String) params[2];
            if (params.length >= 4)
                sourceType = (String) params[3];
            try {
                String url = NetworkClient.getBaseUrl() + "wishlist.json?";
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                formBodyBuilder.add("res_id", Integer.toString(restaurantId));
                formBodyBuilder.add("action", localAction);
                // source_id and source_type are both added only when sourceId is non-empty; a
                // source type given without a source id is not sent.
                if (!sourceId.equals(""))
                    formBodyBuilder.add("source_id", sourceId);
                if (!sourceId.equals(""))
                    formBodyBuilder.add("source_type", sourceType);
                data = PostWrapper.sendRequest(url, formBodyBuilder.build(), "Fav Restaurant");
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }

            return data;
        }

        /**
         * The message is used only when data[1] is a String. Success means data[0] is anything but
         * "failed", and data[2], the returned or default Restaurant, is passed to listeners.
         */
        protected void handleResult(Object[] data) {
            String extraText = "";
            if (data[1] instanceof String) {
                extraText = (String) data[1];
            }

            boolean success = !data[0].equals("failed");

            notifyListenersWithFlag(action, AppSettings.getInt("uid", 0), restaurantId,
                    data[2], 0, success, extraText);

            // After a successful set, the application instance also sends chat message 1;
            // unsetting does not.
            if (success && action == 600) {
                ZomatoApp.getInstance().sendChatMessage(1);
            }

        }
    }

    /*
     * Deletes a photo; the delete response is passed on in data[0].
     */
    private static class DeletePhotoTask extends AsyncTask<String, Void, Object[]> {

        private String sourceId;
        private String position;
        private String photoId;

        @Override
        protected Object[] doInBackground(String... params) {
            return runInBackground(params);
        }

        @Override
        protected void onPostExecute(Object[] result) {
            handleResult(result);
        }

        /**
         * Parameters are source id, photo id and position as text. The position is kept so
         * handleResult can parse it for the event. The default array holds the failure marker and
         * the could-not-connect message.
         */
        protected Object[] runInBackground(String... params) {
            sourceId = params[0];
            photoId = params[1];
            position = params[2];

            FormBody.Builder formbuilder = new FormBody.Builder();
            formbuilder.add("photo_id", "" + photoId);
            Object[] data = {"failed", context.getResources().getString(R.string.could_not_connect)};
            try {
                String url = NetworkClient.getBaseUrl() + "deletephoto.json?";
                data = PostWrapper.sendRequest(url, formbuilder.build(), "like photo");
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            return data;
        }

        protected void handleResult(Object[] data) {
            // data[1] is shown on every outcome: the server message on a reply, or the
            // could-not-connect text when the request threw.
            Toast.makeText(context, (String) data[1], Toast.LENGTH_SHORT).show();

            // Reports code 202 with the parsed position as childId, the response status as the
            // object and the photo id as extra, matching the early event from deletePhoto.
            notifyListenersWithFlag(202,AppSettings.getInt("uid", 0), Integer.parseInt(position), data[0], 0, !data[0].equals("failed"), photoId);

            //remove the photo from the news feed cache
            try {
                // The feed cache key is built the same way for reading and saving, so a change to
                // this URL must keep both in step.
                String url = NetworkClient.getBaseUrl() + "newsfeed.json?user_id=" + AppSettings.getInt("uid", 0) + NetworkUtils.buildLanguageParams();
                NewsFeedCollection feed = (NewsFeedCollection) RequestWrapper.readCached(url, "feed");

                NewsFeed tempNewsFeed = null;
                NewsFeed newsFeed = null;
                for (NewsFeed singFeed : feed.getNewsFeed()) {
                    if (singFeed.getAction().equals("PHOTO_ADDED")) {
                        // A single-photo PHOTO_ADDED entry with this photo is dropped whole and
                        // ends the scan. In a multi-photo entry the photo is taken out of its
                        // object list, and the break there leaves only the inner loop.
                        if (singFeed.getObjects().size() == 1) {
                            if (photoId.equals(singFeed.getObjects().get(0).getPhoto().getId())) {
                                newsFeed = singFeed;
                                break;
                            }
                        } else if (singFeed.getObjects().size() > 1) {
                            for (int i = 0; i < singFeed.getObjects().size(); i++) {
                                if (photoId.equals(singFeed.getObjects().get(i).getPhoto().getId())) {
                                    ArrayList<FeedObject> feedObjects = singFeed.getObjects();
                                    feedObjects.remove(i);

                                    singFeed.setObjects(feedObjects);

                                    // An entry left with no photos is removed like a single-photo
                                    // match, and a non-empty one is written back in place.
                                    if (singFeed.getObjects().size() == 0) {
                                        newsFeed = singFeed;
                                        break;
                                    } else {
                                        tempNewsFeed = singFeed;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // The pruned feed is saved for 86400 seconds, one day. Any exception while pruning
                // is swallowed, so a missing or odd cache leaves the photo listed.
                if (newsFeed != null) {
                    ArrayList<NewsFeed> object = feed.getNewsFeed();
                    object.remove(newsFeed);
                    feed.setNewsFeed(object);
                    RequestWrapper.saveToCache(url, feed, "feed", 86400);
                } else if (tempNewsFeed != null) {
                    ArrayList<NewsFeed> object = feed.getNewsFeed();
                    object.set(object.indexOf(tempNewsFeed), tempNewsFeed);
                    feed.setNewsFeed(object);
                    RequestWrapper.saveToCache(url, feed, "feed", 86400);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Edits a photo's caption and tags and reports under code 201 with the photo id as extra.
     * Parameters are photo id, caption, a third value posted as res_id and the tags string, which
     * is also logged.
     */
    private static class EditPhotoTask extends AsyncTask<String, Void, Object[]> {

        private String photoId;

        @Override
        protected Object[] doInBackground(String... params) {
            return runInBackground(params);
        }

        @Override
        protected void onPostExecute(Object[] result) {
            handleResult(result);
        }

        protected Object[] runInBackground(String... params) {

            photoId = params[0];
            FormBody.Builder formbuilder = new FormBody.Builder();
            formbuilder.add("photo_id", photoId);
            formbuilder.add("caption", params[1]);
            formbuilder.add("res_id", params[2]);
            formbuilder.add("with_tags", params[3]);

            AppHelper.logString("UploadManager",params[3] );
            try {
                // On an exception a failure array is returned, so handleResult reports a failed
                // edit.
                return PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "editphoto.json?" + NetworkUtils.buildLanguageParams(), formbuilder.build(), "edit photo");
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            // Reached only when the request throws. Its null third entry becomes the object in the
            // 201 event.
            return new Object[]{"failed", context.getResources().getString(R.string.could_not_connect), null};
        }

        protected void handleResult(Object[] data) {
            // Show the error message if the edit failed
            if (data[0] != null && data[0].equals("failed")) {
                Toast.makeText(context, (String) data[1], Toast.LENGTH_SHORT)
                        .show();
            }
            // Success means data[0] is anything but "failed". data[2] from the reply, or null on
            // an exception, is passed as the object.
            notifyListenersWithFlag(201, AppSettings.getInt("uid", 0), 0,
                    data[2], 0, !data[0].equals("failed"), photoId);
        }
    }

    /**
     * Deletes a comment of one of four kinds. The type string picks an event code and an endpoint,
     * and the same code is used for the result event.
     */
    private static class DeleteCommentTask extends AsyncTask<String, Void, Object[]> {

        String position;
        String commentId;
        String targetId;
        String type;
        int typeCode;

        @Override
        protected Object[] doInBackground(String... params) {
            return runInBackground(params);
        }

        @Override
        protected void onPostExecute(Object[] result) {
            handleResult(result);
        }

        protected Object[] runInBackground(String... params) {
            targetId = params[0];
            commentId = params[1];
            type = params[2];
            position = params[3];
            // The kinds map as photo_comment to 902, review_comment to 802, checkin_comment to
            // 1505 and expert_story_comment to 852. An unmatched type leaves typeCode at 0, so no
            // request is made and the default failure array is returned.
            if (type == "photo_comment") {
                typeCode = 902;
            } else if (type == "review_comment") {
                typeCode = 802;
            } else if (type.equals("checkin_comment")) {
                typeCode = 1505;
            } else if (type.equals("expert_story_comment")) {
                typeCode = 852;
            }

            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            formBodyBuilder.add("comment_id", commentId);
            // The default failure array is used when no branch sends a request or when the request
            // throws; handleResult reads only data[0] from it.
            Object[] data = new String[]{"failed", context.getResources().getString(R.string.could_not_connect),"EDIT"};
            // Each kind names the target differently: photo_id, review_id or checkin_id. The
            // expert story endpoint receives only comment_id.
            if (typeCode == 902) {
                formBodyBuilder.add("photo_id", "" + targetId);
                try {
                    AppHelper.logString("zphoto", "in delete photo comment");
                    data = PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "delete_photo_comment.json?", formBodyBuilder.build(), "delete comment");
                } catch (Exception e) {
                    ZCrashLogger.logException(e);
                }
            } else if (typeCode == 802) {
                formBodyBuilder.add("review_id", "" + targetId);
                try {
                    data = PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "delete_review_comment.json?", formBodyBuilder.build(), "delete comment");
                } catch (Exception e) {
                    ZCrashLogger.logException(e);
                }
            } else if (typeCode == 1505) {
                formBodyBuilder.add("checkin_id", "" + targetId);
                try {
                    data = PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "delete_checkin_comment.json?", formBodyBuilder.build(), "delete comment");
                } catch (Exception e) {
                    ZCrashLogger.logException(e);
                }
            } else if (typeCode == 852) {
                try {
                    data = PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "deletecomment.json?", formBodyBuilder.build(), "delete comment");
                } catch (Exception e) {
                    ZCrashLogger.logException(e);
                }
            }
            return data;
        }

        protected void handleResult(Object[] data) {

            if (typeCode == 802) {
                type = "" + typeCode;
            } else if (typeCode == 902) {
                type = "" + typeCode;
            } else if (typeCode == 1505) {
                type = "" + typeCode;
            } else if (typeCode == 852) {
                type = "" + typeCode;
            } else {
                type = "" + typeCode;
            }
            // The comment id and position are parsed as integers here, so a non-numeric string
            // throws on the main thread. The target id travels as extra.
            notifyListenersWithFlag(typeCode,AppSettings.getInt("uid", 0), Integer.parseInt(commentId),
                    data[0], Integer.parseInt(position), !data[0].equals("failed"), targetId);
        }
    }

    /**
     * Edits a comment's text. It uses codes 901, 801, 1504 and 851 for photo, review, checkin and
     * expert story comments, and posts client_id, comment and comment_id plus the target field for
     * each kind.
     */
    private static class EditCommentTask extends AsyncTask<String, Void, Object[]> {

        int position;
        String commentId;
        String targetId;
        String type;
        int code;
        String text;

        @Override
        protected Object[] doInBackground(String... params) {
            return runInBackground(params);
        }

        @Override
        protected void onPostExecute(Object[] result) {
            handleResult(result);
        }

        protected Object[] runInBackground(String... params) {
            text = params[0];
            commentId = params[1];
            targetId = params[2];
            type = params[3];
            position = Integer.parseInt(params[4]);


            if (type == "photo_comment") {
                code = 901;
            } else if (type == "review_comment") {

                code = 801;
            } else if (type.equals("checkin_comment")) {
                code = 1504;
            } else if (type.equals("expert_story_comment")) {
                code = 851;
            }
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            formBodyBuilder.add("client_id", NetworkClient.getClientId());
            formBodyBuilder.add("comment", text);
            formBodyBuilder.add("comment_id", commentId);

            // The default array carries an empty ZComment at index 2, so the result event has a
            // non-null object even when the request fails or throws.
            Object[] data = {"failed", context.getResources().getString(R.string.could_not_connect), new ZComment()};
            if (code == 901) {
                formBodyBuilder.add("photo_id", "" + targetId);
                try {
                    data = PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "edit_photo_comment.json?", formBodyBuilder.build(), "edit comment");
                } catch (Exception e) {
                    ZCrashLogger.logException(e);
                }
            } else if (code == 801) {
                formBodyBuilder.add("review_id", "" + targetId);
                try {
                    data = PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "edit_review_comment.json?", formBodyBuilder.build(), "edit comment");
                    AppHelper.logString("UplaodManager", "url : " + NetworkClient.getBaseUrl() + "edit_review_comment.json?");
                } catch (Exception e) {
                    ZCrashLogger.logException(e);
                }
            } else if (code == 1504) {
                formBodyBuilder.add("checkin_id", "" + targetId);
                try {
                    data = PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "edit_checkin_comment.json?", formBodyBuilder.build(), "edit comment");
                } catch (Exception e) {
                    ZCrashLogger.logException(e);
                }
            } else if (code == 851) {
                try {
                    data = PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "editcomment.json?", formBodyBuilder.build(), "edit comment");
                } catch (Exception e) {
                    ZCrashLogger.logException(e);
                }
            }
            return data;
        }

        /**
         * The last branch covers expert story comments and any other type, reporting 851. Here the
         * position goes in childId and the parsed comment id in the position argument.
         */
        protected void handleResult(Object[] data) {

            if (type.equals("review_comment")) {
                type = "" + code;
                notifyListenersWithFlag(801,AppSettings.getInt("uid", 0), position,
                        data[2], Integer.parseInt(commentId), !data[0].equals("failed"), targetId);
            } else if (type.equals("photo_comment")) {
                type = "" + code;
                notifyListenersWithFlag(901,AppSettings.getInt("uid", 0), position,
                        data[2], Integer.parseInt(commentId), !data[0].equals("failed"), targetId);
            } else if (type.equals("checkin_comment")) {
                type = "" + code;
                notifyListenersWithFlag(1504,AppSettings.getInt("uid", 0), position,
                        data[2], Integer.parseInt(commentId), !data[0].equals("failed"), targetId);
            } else {
                type = "" + code;
                notifyListenersWithFlag(851,AppSettings.getInt("uid", 0), position,
                        data[2], Integer.parseInt(commentId), !data[0].equals("failed"), targetId);
            }
        }
    }

    /**
     * Likes or unlikes a photo: 203 posts action "set" and 204 posts "unset". Any other code sends
     * the request with only photo_id.
     */
    private static class LikePhotoTask extends AsyncTask<Object, Void, Object[]> {

        private String photoId;
        private int action;
        private String extra;

        @Override
        protected Object[] doInBackground(Object[] params) {
            return runInBackground(params);
        }

        @Override
        protected void onPostExecute(Object[] result) {
            handleResult(result);
        }

        protected Object[] runInBackground(Object... params) {
            photoId = (String) params[0];
            action = (Integer) params[1];
            extra = (String) params[2];

            FormBody.Builder formbuilder = new FormBody.Builder();
            formbuilder.add("photo_id", photoId);
            if (action == 203) {
                formbuilder.add("action", "set");
            } else if (action == 204) {
                formbuilder.add("action", "unset");
            }

            try {
                return PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "likephoto.json?", formbuilder.build(), "like photo");

            } catch (Exception e) {
                ZCrashLogger.logException(e);
                // A failure array lets handleResult report the failed like.
                return new Object[]{"failed", context.getResources().getString(R.string.could_not_connect), null};
            }
        }

        protected void handleResult(Object[] data) {
            // The result is reported under the caller's action code with data[2] as the object and
            // the photo id as extra. The extra argument stored earlier is not passed on.
            notifyListenersWithFlag(action,AppSettings.getInt("uid", 0), 0,
                    data[2], 0, !data[0].equals("failed"), photoId);
        }
    }

    /**
     * Likes or unlikes an expert story entity: 150 posts LIKE and 151 posts UNLIKE, with a fixed
     * entity_type.
     */
    private static class LikeExpertStoryTask extends AsyncTask<Object, Void, Object[]> {

        private String entityId;
        private int action;

        @Override
        protected Object[] doInBackground(Object[] params) {
            return runInBackground(params);
        }

        @Override
        protected void onPostExecute(Object[] result) {
            handleResult(result);
        }

        protected Object[] runInBackground(Object... params) {

            // The default array has four entries, used only when the request throws. Its message
            // entry feeds the failure toast in handleResult.
            Object[] data = {"failed", context.getResources().getString(R.string.could_not_connect), false, 0};

            entityId = (String) params[0];
            action = (Integer) params[1];

            FormBody.Builder formbuilder = new FormBody.Builder();
            formbuilder.add("entity_id", entityId);
            formbuilder.add("entity_type", "SUBZONEEXPERT");
            if (action == 150) {
                formbuilder.add("action", "LIKE");
            } else if (action == 151) {
                formbuilder.add("action", "UNLIKE");
            }
            try {
                return PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "like.json?", formbuilder.build(), "like expert story");
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }

            return data;
        }

        protected void handleResult(Object[] data) {
            if (data[0].equals("failed")) {
                Toast.makeText(context, (String) data[1], Toast.LENGTH_SHORT).show();
            }

            // The whole response array is passed as the object, so listeners read any detail from
            // it by index, and the entity id travels as extra.
            notifyListenersWithFlag(action,AppSettings.getInt("uid", 0), 0,
                    data, 0, !data[0].equals("failed"), entityId);
        }
    }

    /**
     * Likes or unlikes a review: 103 posts "set" and 104 posts "unset". The result is reported
     * under the same code with the review id as childId and the caller's extra.
     */
    private static class LikeReviewTask extends AsyncTask<Object, Void, Object[]> {
        private int reviewId;
        private int action;
        private String extra;

        @Override
        protected Object[] doInBackground(Object[] params) {
            return runInBackground(params);
        }

        @Override
        protected void onPostExecute(Object[] result) {
            handleResult(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Object[] runInBackground(Object... params) {
            reviewId = (Integer) params[0];
            action = (Integer) params[1];
            extra = (String) params[2];

            FormBody.Builder formbuilder = new FormBody.Builder();
            formbuilder.add("review_id", Integer.toString(reviewId));
            if (action == 103) {
                formbuilder.add("action", "set");
            } else if (action == 104) {
                formbuilder.add("action", "unset");
            }

            try {
                return PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "likereview.json?", formbuilder.build(), "like review");

            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            // A thrown exception leads to a failure array here, which handleResult reports.
            return new Object[]{"failed", context.getResources().getString(R.string.could_not_connect), null};
        }

        protected void handleResult(Object[] data) {
            notifyListenersWithFlag(action, AppSettings.getInt("uid", 0),
                    reviewId, data[2], 0, !data[0].equals("failed"), extra);
        }
    }

    /**
     * Posts a new photo comment, then builds the ZComment listeners show. Parameters are the draft
     * comment, the list position as text and the photo id.
     */
    private static class AddPhotoCommentTask extends AsyncTask<Object, Void, Object[]> {

        ZComment zComment = new ZComment();
        int position;
        String photoId;

        @Override
        protected Object[] doInBackground(Object[] params) {
            return runInBackground(params);
        }

        @Override
        protected void onPostExecute(Object[] result) {
            handleResult(result);
        }

        protected Object[] runInBackground(Object... params) {
            zComment = (ZComment) params[0];
            photoId = (String) params[2];
            position = Integer.parseInt((String) params[1]);
            FormBody.Builder formbuilder = new FormBody.Builder();
            formbuilder.add("photo_id", photoId);
            formbuilder.add("comment", zComment.getText());

            Object[] data = {"failed", context.getResources().getString(R.string.could_not_connect), ""};
            try {
                return PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "addphotocomment.json?", formbuilder.build(), "like photo");

            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            return data;
        }

        protected void handleResult(Object[] data) {
            // Only an exact "success" counts here, unlike the other tasks, which treat anything
            // but "failed" as success. The new comment id comes from data[2] and is "0" when
            // missing, and it must parse as an int.
            if (data.length > 0 && data[0].equals("success")) {
                String commentId = data.length > 2 && data[2] != null ? data[2].toString() : "0";
                ZComment comment = new ZComment();
                comment.setText(zComment.getText());
                comment.setSource("android");
                comment.setTimestamp(System.currentTimeMillis() / 1000);
                comment.setId(Integer.parseInt(commentId));
                comment.setCommentTagMap(zComment.getCommentTagMap());
                // The author comes from the cached user details. When that cache has no user with
                // a positive id, a minimal user is built from the stored uid, username and thumb
                // URL.
                User userData = (User) RequestWrapper.readCached(NetworkClient.getBaseUrl() + "userdetails.json/" + AppSettings.getInt("uid", 0) +
                        "?browser_id=" + AppSettings.getInt("uid", 0) + NetworkUtils.buildLanguageParams(), "UserData");
                if (userData != null && userData.getId() > 0) {
                    comment.setUser(userData);
                } else {
                    User userData1 = new User();
                    userData1.setId(AppSettings.getInt("uid", 0));
                    userData1.setName(AppSettings.getString("username", ""));
                    userData1.setThumbExists(true);
                    userData1.setThumbImage(AppSettings.getString("thumbUrl", ""));
                    comment.setUser(userData1);
                }
                notifyListenersWithFlag(900,AppSettings.getInt("uid", 0), comment.getId(),
                        comment, position, true, photoId);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();

                // On failure the user's original comment is sent back with childId 0, so the
                // caller can show it again or drop it at the same position.
                notifyListenersWithFlag(900, AppSettings.getInt("uid", 0), 0, zComment,
                        position, false, photoId);
            }
        }
    }

    /**
     * Removes the profile picture with an empty POST. When the reply includes a ProfilePic, its
     * large URL, thumb URL and thumb flag are kept for the result intent; otherwise they stay ""
     * and false.
     */
    private static class RemoveProfilePicTask extends AsyncTask {

        String largeUrl = "", thumbUrl = "";
        boolean thumbExists = false;

        @Override
        protected Object doInBackground(Object[] params) {
            return runInBackground((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((Boolean) result);
        }

        protected Boolean runInBackground(Void... params) {
            try {
                String url = NetworkClient.getBaseUrl() + "removeprofilepicture.json?";
                FormBody.Builder formbuilder = new FormBody.Builder();
                Object[] data = PostWrapper.sendRequest(url, formbuilder.build(), "remove_profile_pic");
                if (data.length > 0 && data[0].equals("success")) {
                    if (data.length > 2 && data[2] != null && data[2] instanceof ProfilePic) {
                        largeUrl = ((ProfilePic) data[2]).getLarge();
                        thumbUrl = ((ProfilePic) data[2]).getThumb();
                        thumbExists = ((ProfilePic) data[2]).isThumbExists();
                    }
                    return true;
                }
            } catch (Exception e) {
                ZCrashLogger.logException(e);
                return false;
            }
            return false;
        }

        /**
         * The three values travel as extras of a plain Intent under code 1002, with the uid as
         * both parentId and childId, the same shape the upload task uses.
         */
        protected void handleResult(Boolean result) {

            Intent intent = new Intent();
            intent.putExtra("thumbExists", thumbExists);
            intent.putExtra("thumbUrl", thumbUrl);
            intent.putExtra("largeUrl", largeUrl);

            notifyListenersWithFlag(1002, AppSettings.getInt("uid", 0), AppSettings.getInt("uid", 0), intent, 0, result, "");
        }
    }

    /**
     * Uploads a new profile picture as a multipart form. The reply has the same ProfilePic shape
     * as removal and is reported under the same code 1002.
     */
    private static class ProfilePicUploadTask extends AsyncTask {

        /**
         * Unlike the removal task, these fields start as null and false, so a success without a
         * ProfilePic puts null URLs in the intent.
         */
        String largeUrl;
        String thumbUrl;
        boolean thumbExists;

        @Override
        protected Object doInBackground(Object[] params) {
            return runInBackground((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((Boolean) result);
        }

        protected Boolean runInBackground(String... params) {
            try {
                String url = NetworkClient.getBaseUrl() + "uploadprofilepicture.json?" + NetworkUtils.buildLanguageParams();

                MultipartBody.Builder formbuilder = new MultipartBody.Builder();
                formbuilder.setType(MultipartBody.FORM);

                File f = new File(params[0]);
                // The file goes in part "photo" under its own name with media type "image"; the
                // file must exist when the body is written.
                formbuilder.addFormDataPart("photo", f.getName(), RequestBody.create(MediaType.parse("image"), f));

                Object[] data = PostWrapper.sendMultipartRequest(url, null, formbuilder, "upload_profile_pic", context);
                if (data.length > 0 && data[0].equals("success")) {
                    if (data.length > 2 && data[2] != null && data[2] instanceof ProfilePic) {
                        largeUrl = ((ProfilePic) data[2]).getLarge();
                        thumbUrl = ((ProfilePic) data[2]).getThumb();
                        thumbExists = ((ProfilePic) data[2]).isThumbExists();
                    }
                    return true;
                }
            } catch (Exception e) {
                ZCrashLogger.logException(e);
                return false;
            } catch (OutOfMemoryError e) {
                ZCrashLogger.logException(e);
                return false;
            }
            return false;
        }

        protected void handleResult(Boolean result) {
            AppHelper.logString("UploadManager PROFILE_PIC_UPLOAD", "onPostExecute");

            Intent intent = new Intent();
            intent.putExtra("thumbExists", thumbExists);
            intent.putExtra("thumbUrl", thumbUrl);
            intent.putExtra("largeUrl", largeUrl);

            notifyListenersWithFlag(1002, AppSettings.getInt("uid", 0), AppSettings.getInt("uid", 0), intent, 0, result, "");
        }
    }

    /**
     * Saves profile edits to the server and, after a success, to local settings, then reports all
     * values under code 1001.
     */
    private static class EditProfileTask extends AsyncTask<String, Void, Object[]> {

        String name;
        String bio;
        String phone;
        String city;
        String cityId;
        String vanityUrl;

        @Override
        public Object[] doInBackground(String... params) {
            return runInBackground(params);
        }

        @Override
        protected void onPostExecute(Object[] result) {
            handleResult(result);
        }

        public Object[] runInBackground(String... params) {
            // Post request to edit profile
            name = params[0];
            // The phone value is posted as mobile. The city name is not sent to the server, only
            // city_id, but it is still stored locally and returned to listeners.
            phone = params[1];
            bio = params[2];
            city = params[3];
            cityId = params[4];
            vanityUrl = params[5];

            FormBody.Builder formbuilder = new FormBody.Builder();
            formbuilder.add("name", name);
            formbuilder.add("mobile", phone);
            formbuilder.add("bio", bio);
            formbuilder.add("city_id", cityId);
            formbuilder.add("vanity_url", vanityUrl);

            Object[] data = new Object[]{"failed", context.getResources().getString(R.string.could_not_connect)};
            try {
                return PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "edituser.json?", formbuilder.build(), "edit profile");

            } catch (Exception e) {
            }

            // An exception is swallowed without logging, so this default failure array carries the
            // could-not-connect message.
            return data;
        }

        protected void handleResult(Object[] data) {

            Intent intent = new Intent();
            intent.putExtra("name", name);
            intent.putExtra("phone", phone);
            intent.putExtra("bio", bio);
            intent.putExtra("city", city);
            intent.putExtra("city_id", cityId);
            intent.putExtra("vanity_url", vanityUrl);

            AppHelper.logString("editprofile uploadmanager", "bio in EditProfileActivity is " + bio);
            AppHelper.logString("editprofile uploadmanager", "city in EditProfileActivity is " + city);

            // data[1] is cast to String. Both the default array and a normal reply put the message
            // there.
            intent.putExtra("message", (String) data[1]);

            if (data[0].equals("success")) {
                AppHelper.logString("UploadManager EDIT_PROFILE", "name : " + name);
                //Update the prefs only if the edit succeeded
                AppSettings.setString("username", name);
                AppSettings.setString("bio", bio);
                AppSettings.setString("phone", phone);
                AppSettings.setString("city", city);
                AppSettings.setString("vanity_url", vanityUrl);
            }
            AppHelper.logString("UploadManager EDIT_PROFILE", "status : " + data[0]);
            notifyListenersWithFlag(1001, AppSettings.getInt("uid", 0), AppSettings.getInt("uid", 0),
                    intent, 0, data[0].equals("success"), "");
        }
    }

    /**
     * Makes sure an app id is stored. The result is true only when this run stored a new id, and
     * it is reported under code 2102.
     */
    public static class AppIdRegistrationTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return runInBackground((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((Boolean) result);
        }

        protected Boolean runInBackground(Void... params) {

            final String deviceId = AppSettings.getString("app_id", "");

            try {
                // An empty stored value means first use: it stores the id from LoginHelper, and if
                // that call throws, a random UUID is stored instead.
                if (deviceId.equals("")) {
                    AppSettings.setString("app_id", LoginHelper.getAppId(context));
                    return true;
                }

            } catch (Exception e) {
                String guid = String.valueOf(UUID.randomUUID());
                AppSettings.setString("app_id", guid);
                return true;
            }

            // Reached only when an id was already stored; that id is given to the crash logger and
            // the result is false.
            ZCrashLogger.setDeviceId(deviceId);
            return false;
        }

        protected void handleResult(Boolean notify) {
            super.onPostExecute(notify);
            // The Boolean becomes the success flag, so listeners see true only when a new id was
            // stored during this run.
            notifyListenersWithFlag(2102, AppSettings.getInt("uid", 0), 0,
                    null, 0, notify, "");
        }

    }
}
