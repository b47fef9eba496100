/*
 * Sends one UploadObject to the server as a multipart form and reports the outcome through
 * UploadListener, all on the calling thread. upload builds form fields from the object, then
 * attaches either a downscaled, EXIF-rotated JPEG copy of the local image or, when a server photo
 * id is already present, only that id. It posts to uploadrestaurantphotocomplete.json, parses the
 * body into PhotoResponse, and adds counts and expert data to the returned ZPhotoDetails. When no
 * usable server photo comes back, a ZPhotoDetails built from the local file is reported instead.
 * The reply's status string picks which of the success, exists or error callbacks fires.
 */
package com.application.zomato.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.app.GsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.restaurant.data.UploadObject;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.mediakit.photos.crop.CropUtil;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * This class sends data of UploadObject over the network, with
 * additional support to Compressing photo,  and handling exceptions.
 * After upload, the result is sent in Listener
 *
 */
public class PhotoUploader {

    private Context context;
    private ZPhotoDetails photo;

    private UploadListener listener;

    /**
     * Holds the UploadObject for onUploadStarted; the outcome callbacks receive a fresh Result
     * instead.
     */
    private Result result;

    PhotoUploader(UploadObject uploadObject, Context context) {

        this.context = context;

        result = new Result();
        result.uploadObject = uploadObject;
    }

    public PhotoUploader setListener(UploadListener listener) {
        this.listener = listener;

        return this;
    }

    public void upload() {

        UploadObject uploadObject = result.uploadObject;

        if (listener != null) {
            listener.onUploadStarted(result);
        }

        // Stays 0 if an exception is thrown before the HTTP response arrives, so the error
        // callback then reports statusCode 0.
        int status = 0;

        // Index 0 is the status that decides the callback and defaults to "failed"; index 2
        // becomes the id of a locally built photo and is an empty string.
        String response[] = new String[3];
        response[0] = "failed";
        response[1] = UploadManager.context.getResources()
                .getString(R.string.could_not_photo_upload);
        response[2] = "";

        try {

            // Shadows the result field inside this try block, so result here means the parsed
            // server reply.
            PhotoResponse result = null;

            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);

            builder.addFormDataPart("caption", uploadObject.caption);

            // Null or empty filters are turned into an empty string, so the filter part is always
            // sent.
            if (uploadObject.filter == null || uploadObject.filter.isEmpty()) {
                uploadObject.filter = "";
            }

            if (uploadObject.filter != null) {
                builder.addFormDataPart("filter", uploadObject.filter);
            }

            if (uploadObject.withUserReview != null) {
                builder.addFormDataPart("with_tags", uploadObject.withUserReview);
            } else {
                AppHelper.logString("Upload ServiceModuleManager Upload Photo", "With user photo null");
            }

            builder.addFormDataPart("post_to_twitter", "" + uploadObject.shareTwitter);
            builder.addFormDataPart("post_to_fb", "" + uploadObject.shareFb);
            builder.addFormDataPart("res_id", "" + uploadObject.resId);
            AppHelper.logString("UploadManager", "" + uploadObject.imagePath);

            // A photo id of 3 or more characters means the image is already on the server, so only
            // the id is posted; otherwise the local file is decoded down to
            // AppHelper.maxImageSize.
            if (uploadObject.photoId == null || uploadObject.photoId.length() < 3) {
                Bitmap bitmap = CropUtil.decodeSampledBitmap(Uri.fromFile(new File(uploadObject.imagePath)),
                        context, AppHelper.maxImageSize, null, false);

                // If decoding fails, no photo part is added and the request still goes out with
                // the other fields.
                if (bitmap != null) {
                    int rotation = AppHelper.getExifRotation(uploadObject.imagePath);
                    // Rotates the pixels by the EXIF angle, for example 90, so the uploaded JPEG
                    // is upright without relying on the orientation tag.
                    if (rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);

                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                bitmap.getHeight(), matrix, true);
                    }

                    if (bitmap != null) {

                        // The compressed file is then read back through getFileStreamPath with the
                        // sanitized image path; MultiplePhotoUploader deletes that same path after
                        // a success.
                        AppHelper.saveBitmap(uploadObject.imagePath, bitmap, context, Bitmap.CompressFormat.JPEG);
                        File compressedFile = context.getFileStreamPath(AppHelper.sanitizeFileName(uploadObject.imagePath));

                        AppHelper.copyExifAttributes(uploadObject.imagePath, compressedFile.getPath());

                        builder.addFormDataPart("photo", compressedFile.getName(), RequestBody.create(MediaType.parse("image"), compressedFile));

                        // Recycling here is possible because the RequestBody reads from the file,
                        // not from the bitmap.
                        bitmap.recycle();
                    }
                }
            } else {
                builder.addFormDataPart("photo_id", "" + uploadObject.photoId);
            }

            String url = NetworkClient.getBaseUrl() + "uploadrestaurantphotocomplete.json?" + NetworkUtils.buildLanguageParams();

            Request request = NetworkClient.addCommonHeaders(new Request.Builder()
                    .url(url)
                    .post(builder.build()))
                    .build();

            Response uploadResponse = NetworkClient.execute(request);

            InputStream inputStream = NetworkUtils.openDecodedStream(uploadResponse);

            // Taken before parsing, so the HTTP code is reported even when the body cannot be
            // parsed.
            status = uploadResponse.code();

            // A parse failure is only logged, leaving result null so the status stays "failed";
            // the stream is closed either way.
            try {
                result = GsonParser.parseUploadResult(inputStream);
            } catch (Throwable throwable) {
                ZCrashLogger.logException(throwable);

            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    ZCrashLogger.logException(e);
                }
            }

            if (result != null) {

                // A missing status keeps "failed"; any value other than "success" or "exists"
                // later leads to onUploadError.
                response[0] = result.status != null ? result.status : response[0];
                photo = result.photo;

                // Only a photo whose id is longer than 3 characters gets the counts and expert
                // fields.
                if (photo != null && photo.getId().length() > 3) {

                    photo.setUserPhotosCount(result.userPhotosCount);
                    photo.setRestZomatoPhotosCount(result.restZomatoPhotosCount);
                    photo.setRestUserPhotosCount(result.restUserPhotosCount);

                    String newExpertStr = "";
                    int newExpertSubzoneId = 0;
                    boolean isNewExpert = result.newExpert;
                    // The expert string is set only if non-blank and the subzone only if positive,
                    // so empty or zero values are never written to the photo.
                    if (isNewExpert) {
                        newExpertStr = result.newExpertString;
                        newExpertSubzoneId = result.subzoneId;
                    }
                    if (isNewExpert) {
                        photo.setUserNewExpert(isNewExpert);
                        if (newExpertStr != null && newExpertStr.trim().length() > 0) {
                            photo.setUserNewExpertString(newExpertStr);
                        }

                        if (newExpertSubzoneId > 0) {
                            photo.setUserNewExpertSubzoneId(newExpertSubzoneId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while building, sending or reading is logged and the method goes on;
            // if it came before the status was read, response[0] is still "failed" and the error
            // callback fires.
            ZCrashLogger.logException(e);
        }

        // Example: an error reply with no photo, or one whose id is "12", yields a photo whose URL
        // and thumbnail are the local path, whose timestamp is the current Unix time in seconds
        // and whose id is an empty string.
        if (photo == null || photo.getId() == null || photo.getId().length() < 4) {
            photo = new ZPhotoDetails();

            photo.setUrl(uploadObject.imagePath);
            photo.setThumbUrl(uploadObject.imagePath);
            photo.setTimestamp(System.currentTimeMillis() / 1000);
            photo.setCaption(uploadObject.caption);
            photo.setId(response[2]);
        }

        if (listener != null) {
            Result result = new Result();
            result.uploadObject = uploadObject;
            result.photo = photo;
            result.statusCode = status;

            // "success" and "exists" must match exactly; anything else, including the default
            // "failed", is treated as an error.
            if (response[0].equals("success")) {
                listener.onUploadSuccess(result);
            } else if (response[0].equals("exists")) {
                listener.onPhotoExists(result);
            } else {
                listener.onUploadError(result);
            }

        }
    }

    /**
     * Gson mapping for a body whose top-level "response" key holds a PhotoResponse.
     */
    public static class ResponseWrapper {

        @Expose
        @SerializedName("response")
        PhotoResponse response;

        public PhotoResponse getResponse() {
            return response;
        }
    }

    /**
     * Gson fields of the upload reply; the counts default to 0 and newExpert to false when the
     * keys are absent.
     */
    public static class PhotoResponse {

        @Expose
        @SerializedName("status")
        String status;
        @Expose
        @SerializedName("photo")
        ZPhotoDetails photo;

        @Expose
        @SerializedName("user_photos_count")
        int userPhotosCount;

        @Expose
        @SerializedName("restaurant_zomato_photos_count")
        int restZomatoPhotosCount;

        @Expose
        @SerializedName("restaurant_user_photos_count")
        int restUserPhotosCount;

        @Expose
        @SerializedName("new_expert")
        boolean newExpert;

        @Expose
        @SerializedName("new_expert_str")
        String newExpertString;

        @Expose
        @SerializedName("subzone_id")
        int subzoneId;

    }

    /**
     * After onUploadStarted, one of the error, exists or success callbacks follows for each
     * upload() call, all before upload() returns.
     */
    interface UploadListener {
        public void onUploadStarted(Result result);

        public void onUploadError(Result result);

        public void onPhotoExists(Result result);

        public void onUploadSuccess(Result result);

    }

    /**
     * statusCode is the HTTP code, or 0 when no response was received.
     */
    static class Result implements Serializable {
        UploadObject uploadObject;
        ZPhotoDetails photo;
        int statusCode;
    }


}
