/*
 * Uploads one review, described by an UploadObject, to the server as a multipart form, tries up to
 * three times, and reports start and end to a Listener. upload() removes Instagram entries from a
 * copy of the selected photos. buildRequestBody then turns device photos into re-encoded JPEG
 * parts and the rest into an ID list, and upload() picks edit, delete or post by requestCode. Each
 * request method stores the returned Review in reviewDetails on success. On success the stored
 * record and the temporary photo files are deleted; on failure the UploadErrorReporter, which
 * collects start time, response codes and caught throwables along the way, is sent.
 */
package com.application.zomato.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.app.PostWrapper;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.startup.AppSettings;
import com.google.gson.Gson;
import com.library.zomato.ordering.restaurant.data.UploadObject;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.mediakit.model.SelectedPhoto;
import com.zomato.library.mediakit.photos.crop.CropUtil;
import com.zomato.zdatakit.restaurantModals.Review;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import twitter4j.JSONObject;

public class ReviewUploader
{

    /**
     * Set only when a server reply reports success, so a failed upload hands onFinish the empty
     * Review created in the constructor.
     */
    Review reviewDetails;
    /**
     * Same object as result.uploadObject; read by the request builders and passed back in the
     * finish Result.
     */
    UploadObject uploadObject;
    private UploadErrorReporter notifier;
    /**
     * Passed to onStart with only its uploadObject set; onFinish receives a separate Result built
     * at the end of upload().
     */
    private ReviewUploader.Result result;
    private Listener listener;
    private Context context;

    /**
     * Rejects a null uploadObject with NullPointerException; the error reporter is built here so
     * it sees the same object for the whole upload.
     */
    ReviewUploader(final UploadObject uploadObject, final Context context, ZomatoApp zomatoApp)
    {
        reviewDetails = new Review();
        if (uploadObject == null)
        {
            throw new NullPointerException("UploadObject cannot be Null");
        }
        this.context = context;
        this.notifier = new UploadErrorReporter(uploadObject, context, zomatoApp);
        result = new Result();
        result.uploadObject = uploadObject;
        this.uploadObject = result.uploadObject;
    }

    /**
     * Returns this so it can be chained after the constructor; without a listener, upload still
     * runs but reports nothing.
     */
    public ReviewUploader setListener(Listener listener)
    {
        this.listener = listener;
        return this;
    }

    /**
     * Runs synchronously: every network call, bitmap decode and file write happens on the calling
     * thread before it returns. onStart is called first and onFinish last, each only when a
     * listener is set.
     */
    public void upload()
    {
        if (listener != null)
        {
            listener.onStart(result);
        }
        if (uploadObject != null)
        {
            // Start time in whole seconds, kept by the reporter for a failure report.
            notifier.setStartTime(System.currentTimeMillis() / 1000);
            
            String instaJson = "";
            // Blank or whitespace-only Instagram data counts as none, so no instagram_json part is
            // sent.
            if (uploadObject.instagramPhotos != null && !uploadObject.instagramPhotos.trim().isEmpty())
            {
                instaJson = uploadObject.instagramPhotos;
            }
            ArrayList<SelectedPhoto> selectedPhotos = null;           
            if (uploadObject.selectedPhotos != null)
            {
                // Works on a shallow copy so that removing Instagram entries leaves
                // uploadObject.selectedPhotos, which UploadService later counts, unchanged.
                selectedPhotos = ((ArrayList) uploadObject.selectedPhotos.clone());
            }
            if (selectedPhotos != null)
            {
                // Instagram photos travel only as the instagram_json string. The indexes of the
                // remaining list also name the temp files, so buildRequestBody and the cleanup
                // loop must use this same list.
                Iterator<SelectedPhoto> iterator = selectedPhotos.iterator();
                while(iterator.hasNext())
                {
                    String type = iterator.next().getType();
                    if (type.equals("TYPE_INSTAGRAM")) iterator.remove();
                }
            }
            int selectionSize = selectedPhotos != null ? selectedPhotos.size() : 0;
            // This local array shadows the Result field: index 0 is the status string, 1 the
            // failure message, 2 the parsed Review. It starts as "0" with a generic message, so
            // the loop runs at least once and a run where every attempt throws still reports that
            // message.
            Object result[] = {"0", context.getResources().getString(R.string.could_not_upload_review), ""};
            int attempt = 0;
            int attemptsLimit = 3;

            // Retries only while the status is "0"; "success" or any other code ends the loop.
            // Example: attempt 1 throws and result keeps "0", then attempt 2 returns "success" and
            // the loop stops with attempt = 2.
            while (attempt < attemptsLimit && result[0].equals("0"))
            {
                attempt += 1;
                String attemptString = "Review Upload Attempt ";
                attemptString = attemptString + attempt;
                AppHelper.logString("UploadManager", attemptString);
                try
                {
                    // The whole body, including every re-encoded photo, is rebuilt on each
                    // attempt, so the temp files are rewritten on each retry.
                    MultipartBody.Builder builder = buildRequestBody(selectedPhotos, instaJson, selectionSize);
                    builder.setType(MultipartBody.FORM);

                    // Id of the review being edited or deleted
                    final int revId = uploadObject.revId;

                    // 101 edits and 102 deletes the review with revId; any other code posts a new
                    // review for uploadObject.resId.
                    if (uploadObject.requestCode == 101)
                    {
                        result = editReview(builder, revId);
                    }
                    else if (uploadObject.requestCode == 102)
                    {
                        result = deleteReview(builder, revId);
                    }
                    else
                    {
                        result = postReview(builder);
                    }
                }
                catch (Exception e)
                {
                    // Throwables are logged and handed to the reporter but not rethrown, so the
                    // next attempt runs with result unchanged.
                    ZCrashLogger.logException(e);
                    notifier.reportException(e);
                }
                catch (OutOfMemoryError e)
                {
                    ZCrashLogger.logException(e);
                    notifier.reportError(e);
                }
            }
            // Only an exact "success" counts; "0" after three attempts, or any other code, is a
            // failure.
            Boolean status = "success".equals(result[0]);
            //for testing
            AppHelper.logString("Test", "result:" + result);
            AppHelper.logString("Test", "before status");
            if (status)
            {
                AppHelper.logString("Test", "before deleting");
                UploadRepository.deleteRecord(uploadObject.uploadId);
                AppHelper.logString("Test", "After deleting");
                // For each device photo, deletes the index-named JPEG written by buildRequestBody
                // and an app-storage file named after the last path segment. A failed delete is
                // logged and does not stop the others.
                for (int i = 0; i < selectionSize; i++)
                {
                    try
                    {
                        if (selectedPhotos.get(i).getType().equals("TYPE_DEVICE"))
                        {
                            context.getFileStreamPath(i + "").delete();
                            context.getFileStreamPath(selectedPhotos.get(i).getPath().substring(selectedPhotos.get(i)
                                    .getPath().lastIndexOf("/") + 1)).delete();
                        }
                    }
                    catch (Exception e)
                    {
                        ZCrashLogger.logException(e);
                    }
                }
            }
            else
            {
                // Only a failed upload sends the collected error report.
                notifier.send();
            }
            if (listener != null)
            {
                // A fresh Result carries the final state; message is set only on failure, so a
                // blank message tells receivers to skip the toast.
                ReviewUploader.Result callbackResult = new ReviewUploader.Result();
                callbackResult.reviewDetails = reviewDetails;
                callbackResult.uploadObject = uploadObject;
                callbackResult.status = status;
                if(!status) callbackResult.setMessage((String) result[1]);
                listener.onFinish(callbackResult);
            }
        }
    }

    /**
     * POSTs to reviews.json/<resId>. A non-200 code is recorded for the error report, but the body
     * is still parsed, and the parsed array alone decides success.
     */
    private Object[] postReview(MultipartBody.Builder builder) throws IOException
    {
        String urlString = NetworkClient.getBaseUrl() + "reviews.json/" + uploadObject.resId + "?"
                + NetworkUtils.buildLanguageParams();
        Response response = NetworkClient.execute(
                NetworkClient.addCommonHeaders(new Request.Builder().url(urlString)
                        .post(builder.build()))
                        .build());

        int responseCode = response.code();
        if (responseCode != 200)
        {
            try
            {
                notifier.setResponseInfo("" + responseCode, response.toString(), urlString);
            }
            catch (Exception ignored)
            {
            }
        }

        Object[] postResult = PostWrapper.parseStream(NetworkUtils.openDecodedStream(response), context);

        if ("success".equals(postResult[0]))
        {
            // On success, index 2 of the parsed array is taken as the saved Review.
            reviewDetails = (Review) postResult[2];
        }
        return postResult;
    }

    /**
     * Unlike postReview and editReview, records no non-200 response code for the error report.
     */
    private Object[] deleteReview(MultipartBody.Builder builder, final int revId) throws IOException
    {
        String urlString = NetworkClient.getBaseUrl() + "delete_review.json/" + revId + "?review_id=" + revId
                + NetworkUtils.buildLanguageParams();
        Response response = NetworkClient.execute(
                NetworkClient.addCommonHeaders(new Request.Builder().url(urlString)
                        .post(builder.build()))
                        .build());

        Object[] responseData = PostWrapper.parseStream(NetworkUtils.openDecodedStream(response), context);
        if ("success".equals(responseData[0]))
        {
            reviewDetails = (Review) responseData[2];
        }
        return responseData;
    }

    /**
     * Same flow as postReview, against editreview.json/<revId> with review_id also in the query.
     */
    private Object[] editReview(MultipartBody.Builder builder, final int revId) throws IOException
    {
        String urlString = NetworkClient.getBaseUrl() + "editreview.json/" + revId + "?&review_id=" + revId
                + "&removed_photos=" + NetworkUtils.buildLanguageParams();
        Response response = NetworkClient.execute(
                NetworkClient.addCommonHeaders(new Request.Builder().url(urlString)
                        .post(builder.build()))
                        .build());
        int responseCode = response.code();
        if (responseCode != 200)
        {
            try
            {
                notifier.setResponseInfo("" + responseCode, response.toString(), urlString);
            }
            catch (Exception ignored)
            {
            }
        }

        Object[] responseData = PostWrapper.parseStream(NetworkUtils.openDecodedStream(response), context);

        if ("success".equals(responseData[0]))
        {
            reviewDetails = (Review) responseData[2];
        }
        return responseData;
    }

    /**
     * Always adds access_token, client_id, review, rating, the share flags, res_id, review_tags,
     * data and photo_ids; adds request_unique_id, with_user_string and instagram_json only when
     * set. Example: photos [device A, remote 7, device B, remote 9] give data {"data":[A,B]},
     * photo_ids "7,9" and two photo[] parts named "0" and "2".
     */
    private MultipartBody.Builder buildRequestBody(ArrayList<SelectedPhoto> selectedPhotos, String instaJson, int selectionSize) throws UnsupportedEncodingException
    {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        /**
         * Selection size is the number of images selected
         */
        builder.addFormDataPart("access_token", AppSettings.getString("access_token", ""));
        builder.addFormDataPart("client_id", NetworkClient.getClientId());
        // The review text is URL-encoded as UTF-8 before going into its form part, so the server
        // receives percent-encoded text.
        builder.addFormDataPart("review", URLEncoder.encode(
                uploadObject.review, StandardCharsets.UTF_8.name()));

        if(uploadObject.reviewUUID != null && !uploadObject.reviewUUID.equals("")){
            builder.addFormDataPart("request_unique_id", uploadObject.reviewUUID);
            AppHelper.logString("ReviewUUID-",String.valueOf(uploadObject.reviewUUID));
        }else {
          AppHelper.logString("ReviewUUID","Empty or null UploadManager");
        }

        builder.addFormDataPart("rating", String.valueOf(uploadObject.rating));
        if (uploadObject.withUserReview != null)
        {
            builder.addFormDataPart("with_user_string", uploadObject.withUserReview);
        }

        builder.addFormDataPart("twitter_flag", uploadObject.shareTwitter + "");
        builder.addFormDataPart("facebook_flag", uploadObject.shareFb + "");
        builder.addFormDataPart("res_id", uploadObject.resId + "");
        // Tags go as a Gson JSON string; a null list serializes as "null".
        builder.addFormDataPart("review_tags", new Gson().toJson(uploadObject.reviewTags));

        String postPhotoIds = "";
        String json = "{\"data\":[";
        for (int i = 0; i < selectionSize; ++i)
        {
            if (selectedPhotos.get(i).getType().equals("TYPE_DEVICE"))
            {
                try
                {
                    File file = new File(selectedPhotos.get(i)
                            .getPath());
                    // Decoded with AppHelper.maxImageSize as the size bound; a null bitmap adds no
                    // file part for this photo.
                    Bitmap imageContent = CropUtil.decodeSampledBitmap(Uri.fromFile(file), context
                            , AppHelper.maxImageSize, null, false);
                    if (imageContent != null)
                    {
                        // The pixels are rotated by the EXIF angle so the uploaded JPEG is
                        // upright; an angle of 0 skips the extra bitmap.
                        int orientation = AppHelper.getExifRotation(selectedPhotos.get(i).getPath());
                        if (orientation != 0)
                        {
                            Matrix matrix = new Matrix();

                            //rotate the Bitmap for the proper orientation
                            matrix.postRotate(orientation);
                            imageContent = Bitmap.createBitmap(imageContent, 0, 0, imageContent.getWidth(), imageContent.getHeight(), matrix, true);
                        }
                        if (imageContent != null)
                        {
                            // Written to an app-private file named by the list index, and the
                            // source EXIF is copied onto it; upload() deletes this same name after
                            // success.
                            AppHelper.saveBitmap(i + "", imageContent, context, Bitmap.CompressFormat.JPEG);
                            file = context.getFileStreamPath(i + "");
                            AppHelper.copyExifAttributes(selectedPhotos.get(i).getPath(), file.getPath());
                            builder.addFormDataPart("photo[]", file.getName(),
                                    RequestBody.create(MediaType.parse("image"), file));
                            // Freed right after attaching, since the part reads from the file, not
                            // from the bitmap.
                            imageContent.recycle();
                        }
                    }
                }
                catch (OutOfMemoryError e)
                {
                    // An OutOfMemoryError drops only this photo's file part; its JSON entry below
                    // is still added.
                    ZCrashLogger.logException(e);
                }
                // A comma is placed before every entry except the first, so no trailing comma
                // remains whatever the order of photo types.
                json += (json.endsWith("[") ? "" : ",") + new Gson().toJson(selectedPhotos.get(i));
            }
            else
            {
                // Non-device photos are sent only by ID, comma-joined with no trailing comma.
                postPhotoIds += (postPhotoIds.isEmpty() ? "" : ",") + selectedPhotos.get(i).getId();
            }
        }
        json = json + "]}";

        builder.addFormDataPart("data", json);
        builder.addFormDataPart("photo_ids", postPhotoIds);
        if (instaJson != null && instaJson.trim().length() > 0)
        {
            builder.addFormDataPart("instagram_json", instaJson);
        }
        return builder; 
    }

     /**
      * onStart is called before any work and onFinish once after the attempts end, both on the
      * thread running upload().
      */
     interface Listener
    {
        void onStart(Result result);

        void onFinish(Result result);
    }

    /**
     * Serializable so it can travel as an intent extra, as UploadBroadcastReciever reads it.
     */
    static class Result implements Serializable
    {
        boolean status;
        String message;
        Review reviewDetails;
        UploadObject uploadObject;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
