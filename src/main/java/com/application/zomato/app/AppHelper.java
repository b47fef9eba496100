/*
 * Static helpers shared across the app: colour parsing, EXIF rotation and attribute copying,
 * relative-time and distance formatting, login and location checks backed by AppSettings and
 * LocationKit, intent launchers for login, sharing, email and splash, and URL query building. The
 * one multi-step flow is review upload. buildUploadObject turns a screen Bundle into an
 * UploadObject, and findExistingUploadId reuses or creates an UploadRecord. uploadReviewObject
 * then serializes a NewsFeed wrapper into that record before handing the upload to UploadManager.
 * Many helpers catch exceptions, log them through ZCrashLogger and return a neutral value instead
 * of throwing.
 */
package com.application.zomato.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.application.zomato.R;
import com.application.zomato.activities.Splash;
import com.application.zomato.data.NewsFeed;
import com.application.zomato.login.ZomatoActivity;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.tracking2.ReviewTracker;
import com.application.zomato.upload.UploadManager;
import com.application.zomato.upload.UploadRecord;
import com.application.zomato.upload.UploadRepository;
import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.location.model.City;
import com.library.zomato.ordering.restaurant.data.UploadObject;
import com.zomato.android.book.utils.BookPreferences;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.logging.ZLogger;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.mediakit.model.SelectedPhoto;
import com.zomato.library.mediakit.photos.photos.model.Photo;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.LoginRequiredListener;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.RestaurantMenu;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppHelper {

    public static boolean initialized;
    public static int screenWidth;
    public static int screenHeight;
    public static int defaultWidth = 1000;
    public static int defaultHeight = 1000;
    public static int maxImageSize = 1500;
    public static int statusBarHeight;

    public static int typeOne = 1;
    public static int typeTwo = 2;
    public static int countC = 3;

    /**
     * Feed item type tags and response keys; they are public and non-final, so any caller can
     * reassign them.
     */
    public static String PHOTO_COMMENT_TYPE = "PHOTO_COMMENT";
    public static String REVIEW_TYPE = "REVIEW";
    public static String PHOTO_ADDED_TYPE = "PHOTO_ADDED";
    public static String USER_TAGGED_TYPE = "USER_TAGGED";
    public static String USER_TAGGED_PHOTO_TYPE = "USER_TAGGED_PHOTO";
    public static String SUBZONE_EXPERT_TYPE = "SUBZONEEXPERT";
    public static String VISITED_TYPE = "VISITED";
    public static String MERCHANT_SPECIAL_MENU_TYPE = "MERCHANT_SPECIAL_MENU";
    public static String MERCHANT_PROMO_TYPE = "MERCHANT_PROMO";
    public static String MERCHANT_EVENT_TYPE = "MERCHANT_EVENT";
    public static String EXPERT_SUBZONE_KEY = "ExpertSubzone";
    public static String REVIEWS_KEY = "reviews";
    public static String BLOG_POSTS_KEY = "blog_posts";

    /** ZPhotoTagging's tag editors: the caption takes '@' mentions (typeOne), the friends box a tag list (countC). */
    public static int captionTagType = 1;
    public static int friendTagType = 3;

    /**
     * Returns 0 (fully transparent) for null, empty or unparseable input, so callers cannot tell a
     * failed parse from a real transparent colour; use parseColorOrDefault when that matters.
     */
    public static int parseColor(String colorString) {
        if (TextUtils.isEmpty(colorString)) {
            return 0;
        }
        try {
            // Accepts bare hex such as "ff0000" by prefixing it to "#ff0000"; a string already
            // containing '#' anywhere is passed through unchanged.
            if (!colorString.contains("#")) {
                colorString = "#" + colorString;
            }
            return Color.parseColor(colorString);
        } catch (IllegalArgumentException e) {
            ZCrashLogger.logException(e);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return 0;
    }

    /**
     * Same parsing as parseColor, but empty input and parse failures both yield defaultColor.
     */
    public static int parseColorOrDefault(String colorString, int defaultColor) {
        if (TextUtils.isEmpty(colorString)) {
            return defaultColor;
        }
        try {
            if (!colorString.contains("#")) {
                colorString = "#" + colorString;
            }
            return Color.parseColor(colorString);
        } catch (IllegalArgumentException e) {
            ZCrashLogger.logException(e);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return defaultColor;
    }

    /**
     * Posts to the main looper even when already on the main thread, so the runnable always runs
     * later rather than inline; a null runnable is ignored.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (runnable != null) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees (0, 90, 180 or 270).
     */
    public static int getExifRotation(final String filePath) {

        int degree = 0;
        ExifInterface exifReader = null;

        try {
            // An unreadable file leaves exifReader null and the result stays 0 instead of failing.
            exifReader = new ExifInterface(filePath);

        } catch (IOException e) {
        }

        if (exifReader != null) {

            final int rotate = exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

            // A missing tag (-1), the flip values and any orientation not listed, such as
            // transpose, all fall through to 0.
            if (rotate != -1) {
                switch (rotate) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                    case ExifInterface.ORIENTATION_NORMAL:
                    case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                        degree = 0;
                        break;
                }

            }
        }
        return degree;
    }

    /**
     * Takes an epoch timestamp in seconds and compares it with the current time in seconds.
     * Example: 7200 s ago fails the under-120-minutes test, so it shows x_hours with 2.
     */
    public static String timeAgo(long sec) {
        long curNgo = System.currentTimeMillis();
        curNgo = curNgo / 1000L;
        long timeDiff = curNgo - sec;
        String timeAgo = "";
        // Any difference under a minute, including a future timestamp with a negative difference,
        // shows as "now".
        if (timeDiff < 60) {
            if (timeDiff < 60) {
                timeAgo = ResourceUtils.getString(R.string.now);
            } else {
                timeAgo = ResourceUtils.getFormattedString(R.string.x_seconds, timeDiff);
            }
        } else if (timeDiff < 120) {
            timeAgo = ResourceUtils.getString(R.string.one_minute);
        } else if (timeDiff < 60 * 60) {
            timeAgo = ResourceUtils.getFormattedString(R.string.x_minutes, (int) Math.floor(timeDiff / 60));
        } else if (timeDiff < 120 * 60) {
            timeAgo = ResourceUtils.getString(R.string.one_hour);
        } else if (timeDiff < 24 * 60 * 60) {
            timeAgo = ResourceUtils.getFormattedString(R.string.x_hours, (int) Math.floor(timeDiff / 3600));
        } else if (timeDiff < 48 * 60 * 60) {
            timeAgo = ResourceUtils.getString(R.string.one_day);
        } else if (timeDiff < 7 * 24 * 60 * 60) {
            timeAgo = ResourceUtils.getFormattedString(R.string.x_days, (int) Math.floor(timeDiff / (24 * 60 * 60)));
        } else if (timeDiff < 30 * 24 * 60 * 60) {
            if (timeDiff < 14 * 24 * 60 * 60) {
                timeAgo = ResourceUtils.getString(R.string.one_week);
            } else {
                timeAgo = ResourceUtils.getFormattedString(R.string.x_weeks, (int) (Math.floor(timeDiff / (24 * 60 * 60) / 7)));
            }
        } else if (timeDiff < 12 * 30 * 24 * 60 * 60) {
            int month = (int) Math.floor(timeDiff / (30 * 24 * 60 * 60));
            if (month <= 1) {
                timeAgo = ResourceUtils.getString(R.string.one_month);
            } else {
                timeAgo = ResourceUtils.getFormattedString(R.string.x_months, month);
            }
        } else {
            int year = (int) Math.floor(timeDiff / (12 * 30 * 24 * 60 * 60));
            if (year <= 1) {
                timeAgo = ResourceUtils.getString(R.string.one_year);
            } else {
                timeAgo = ResourceUtils.getFormattedString(R.string.x_years, year);
            }
        }
        return timeAgo;
    }

    /**
     * dist is in metres.
     */
    public static String formatDistance(double dist, boolean imperial) {

        if (imperial) {
            // The imperial path truncates to whole kilometres before converting at 0.62 mi/km.
            // Example: 2500 m gives 2 km and then 1.24 mi, while anything under 1000 m gives 0 and
            // so shows "< .1 mi".
            dist = Math.floor(dist / 1000) * 62 / (double) 100;
            if (dist < 0.1) {
                return "< .1 mi";
            } else if (dist < 99.999) {
                return String.valueOf(dist) + " mi";
            } else {
                return "";
            }
        }

        // Metric output keeps one decimal of kilometres. Example: 2960 m gives whole = 2 and
        // decimal = 960. That rounds to 10 tenths, which carries into 3 km.
        int whole = ((int) Math.floor(dist / 1000));
        int decimal = (int) dist % 1000;
        // Under one kilometre the remaining metres are shown directly. Example: 450 m shows as
        // "450 m".
        if (whole == 0) {
            return Math.round(decimal) + " m";
        }

        decimal = ((int) Math.round(decimal / 100.0));
        if (decimal == 10) {
            whole += 1;
            decimal = 0;
        }

        // Distances of 100 km or more produce an empty string in both unit systems.
        if (whole < 99.999) {
            return getRatingNumberFormat().format(whole + decimal / 10.0) + " km";
        } else {
            return "";
        }
    }

    /**
     * Great-circle distance between two lat/lon points in degrees, returned in kilometres because
     * R is Earth's mean radius in km.
     */
    public static double haversineDistance(double lat1, double lon1, double lat2, double lon2) {

        long R = 6371;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);

        lat1 = Math.toRadians(lat1);
        lat2 = Math.toRadians(lat2);

        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.sin(dLon / 2) * Math.sin(dLon / 2) * Math.cos(lat1) * Math.cos(lat2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return R * c;
    }

    public static void logString(String key, String value) {
        ZLogger.logInfo(key, value);
    }


    public static void logFloat(String key, float value) {
        ZLogger.logFloat(key,value);
    }

    public static void logInt(String key, int value) {
        ZLogger.logInt(key,value);
    }

    public static void logLong(String key, long value) {
        ZLogger.logInfo(key, String.valueOf(value));
    }

    /**
     * Writes into the app's private files directory at JPEG/PNG/WebP quality 75. Slashes in path
     * are replaced first because openFileOutput accepts only a plain file name. A null bitmap
     * writes nothing, and write failures are only logged.
     */
    public static void saveBitmap(String path, final Bitmap bitmap, Context context, Bitmap.CompressFormat compressFormat) {
        path = sanitizeFileName(path);
        if (bitmap != null) {

            try {
                FileOutputStream out = context.openFileOutput(path, Context.MODE_PRIVATE);
                bitmap.compress(compressFormat, 75, out);
                out.close();
            } catch (FileNotFoundException e) {
                ZCrashLogger.logException(e);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
        }
    }

    /**
     * Example: "images/a.png" becomes "images_a.png".
     */
    public static String sanitizeFileName(String path) {
        return path.replaceAll("/", "_");
    }

    /**
     * Builds a query fragment meant to be appended to an existing URL. Example: isAd true with
     * ad_data "x" gives "&is_ad=1&more_info=x".
     */
    public static String buildAdParams(boolean isAd, String ad_data) {
        String ad_params = "&is_ad=" + (isAd ? 1 : 0);
        ad_params += "&more_info=" + ad_data;
        return ad_params;
    }

    public static NumberFormat getRatingNumberFormat() {
        return RestaurantCompact.getRatingNumberFormat();
    }

    /**
     * showcaseTrackerType 1, 2 and 3 map to shown, deeplink action and dismiss events; any other
     * value sends an event with an empty name.
     */
    public static void trackShowcaseEvent(int showcaseId, int contentId, int showcaseTrackerType, String entityId) {
        String eventKey = "";
        switch (showcaseTrackerType) {
            case 1:
                eventKey = "Showcase_shown";
                break;
            case 2:
                eventKey = "Showcase_button_action_deeplink";
                break;
            case 3:
                eventKey = "Showcase_dismiss";
                break;
        }

        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName(eventKey)
                .setCategory(String.valueOf(showcaseId))
                .setAction(String.valueOf(contentId))
                .setLabel(entityId)
                .build());
    }

    /**
     * Logs a crash report for every non-numeric input, including null, before returning false.
     */
    public static boolean isInteger(String id) {
        try {
            Integer.parseInt(id);
            return true;
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            return false;
        }
    }

    /**
     * Requires the current city to support online ordering. The stored flag then enables the
     * feature when it is true or has never been written, so only an explicit false turns it off.
     */
    public static boolean isOnlineOrderingEnabled() {
        City city = LocationKit.Companion.getCity();
        if (city != null && city.hasOnlineOrdering()) {
            return AppSettings.getBoolean("onlineOrderingEnabled", false) ||
                    !AppSettings.contains("onlineOrderingEnabled");
        }
        return false;
    }

    public static boolean hasVideosTab() {
        City city = LocationKit.Companion.getCity();
        if (city != null && city.getHasVideosTab() == 1) {
            return true;
        }
        return false;
    }

    /**
     * Decided only by the email saved in BookPreferences; context is not used.
     */
    public static boolean isEmployee(Context context) {
        try {
            String email = BookPreferences.getString("email", "");

            if (email != null && email.contains("@company.example")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            return false;
        }
    }

    /**
     * Logged in means a stored access token that is neither empty nor "0" together with a non-zero
     * stored user id.
     */
    public static boolean isLoggedIn() {
        try {
            if (AppSettings.getString("access_token", "").length() > 0 &&
                    !AppSettings.getString("access_token", "").equals("0") &&
                    AppSettings.getStoredUid() != 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            return false;
        }
    }

    /**
     * Creates a fresh record (id 0, current uid, current time in seconds) that
     * findExistingUploadId either inserts or ignores when a pending upload for the same restaurant
     * already exists.
     */
    public static void uploadReview(Bundle bundle) {
        final UploadObject reviewUploadBundle = AppHelper.buildUploadObject(bundle);

        final UploadRecord insertRecord = new UploadRecord(0, AppSettings.getInt("uid", 0), System
                .currentTimeMillis() / 1000, 1, new byte[0b10]);
        try {
            AppHelper.uploadReviewObject(reviewUploadBundle, insertRecord);
        } catch (IOException e) {
            ZCrashLogger.logException(e);
        }
    }

    /**
     * The upload id must be resolved before serializing, because the serialized NewsFeed carries
     * it both in its bundle and as its group id. The record is updated in the repository before
     * the service starts, and the UploadManager context is set before the service call that relies
     * on it.
     */
    public static void uploadReviewObject(UploadObject reviewUploadBundle, UploadRecord insertRecord) throws IOException {
        NewsFeed newsFeed = new NewsFeed();
        // A score of -2 with the current timestamp marks the entry as the user's own pending
        // activity in the feed.
        newsFeed.setScore(-2L);
        newsFeed.setTimestamp(System.currentTimeMillis() / 1000);

        // Assign Upload Record Id
        int uploadId = findExistingUploadId(insertRecord, reviewUploadBundle.resId);
        reviewUploadBundle.uploadId = uploadId;
        newsFeed.bundle = reviewUploadBundle;
        newsFeed.setGroupId(Integer.toString(reviewUploadBundle.uploadId));

        // Update Record before upload now...
        insertRecord.bundle = NetworkUtils.serialize(newsFeed);
        UploadRepository.updateRecord(uploadId, insertRecord);

        UploadManager.setContext(ZomatoApp.getInstance().getApplicationContext());
        UploadManager.startReviewUploadService(reviewUploadBundle, ZomatoApp.getInstance().getApplicationContext());
        ReviewTracker.trackReviewSubmitClicked(ZomatoApp.getInstance().getApplicationContext());
    }

    /**
     * Expects a serialized Review under "user_review" and dereferences it without a null check.
     */
    public static UploadObject buildUploadObject(Bundle bundle) {

        UploadObject bundleToUpload = new UploadObject();
        // 101 marks an edit and 100 a new review; findExistingUploadId matches pending uploads by
        // exactly these two codes.
        bundleToUpload.requestCode = bundle.getBoolean("edit_review") ? 101 : 100;
        Review userReview = (Review) bundle.getSerializable("user_review");
        bundleToUpload.imagePath = bundle.getString("res_image");
        bundleToUpload.review = userReview.getReviewText();
        bundleToUpload.rating = userReview.getRating();
        bundleToUpload.tagReviewMap = (HashMap) userReview.getReviewTagMap();
        bundleToUpload.reviewUUID = userReview.getReviewUUId();
        bundleToUpload.revId = userReview.getReviewId();

        bundleToUpload.resName = bundle.getString("res_name");
        bundleToUpload.resId = bundle.getInt("res_id");
        bundleToUpload.timeStamp = System.currentTimeMillis() / 1000;
        bundleToUpload.shareFb = bundle.getInt("fb_share", 0);
        bundleToUpload.shareTwitter = bundle.getInt("twitter_share", 0);

        // Gallery Photo objects are converted to device-sourced SelectedPhoto entries that keep
        // only the image path.
        ArrayList<Photo> selectedPhotos = (ArrayList<Photo>) bundle.getSerializable("selected_photos");
        if (selectedPhotos != null) {
            int size = selectedPhotos.size();
            ArrayList<SelectedPhoto> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                Photo photo = selectedPhotos.get(i);
                SelectedPhoto selectedPhoto = new SelectedPhoto(photo.getImagePath(), "TYPE_DEVICE", null, null);
                list.add(selectedPhoto);
            }
            bundleToUpload.selectedPhotos = list;
        }

        if (bundle.containsKey("trigger_identifier")) {
            bundleToUpload.setJumboTrigger(bundle.getString("trigger_identifier"));
        }

        bundleToUpload.reviewTags = userReview.getReviewTags();
        return bundleToUpload;
    }

    // Reuse the upload id of a pending review upload for the same restaurant, else insert a new record
    public static int findExistingUploadId(UploadRecord insertRecord, int resId) {
        try {
            final int uid = AppSettings.getInt("uid", 0);
            // The first stored record for this user whose restaurant id matches and whose request
            // code is a review upload wins. Any exception during the scan, such as a record that
            // cannot be deserialized, abandons the scan and falls through to inserting a new
            // record.
            List<UploadRecord> records = UploadRepository.queryByUserId(uid);
            for (UploadRecord record : records) {
                NewsFeed newsFeed = (NewsFeed) RequestWrapper.deserialize(record.bundle, "user_activity");
                UploadObject bundle = newsFeed.bundle;
                if (bundle.resId == resId && (bundle.requestCode == 100 || bundle.requestCode == 101)) {
                    return bundle.uploadId;
                }
            }
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }

        return UploadRepository.insertRecord(insertRecord);
    }

    /**
     * The "checkZomatoActivity" extra mirrors whether a result is awaited. Results come back under
     * request code 19993.
     */
    public static void openLoginActivity(boolean useStartActivtyForResult, Activity activity, String page) {
        Intent intent = ZomatoActivity.createIntent(activity, page);
        if (useStartActivtyForResult) {
            intent.putExtra("checkZomatoActivity", true);
            activity.startActivityForResult(intent, 19993);
        } else {
            intent.putExtra("checkZomatoActivity", false);
            activity.startActivity(intent);
        }
    }

    /**
     * Blank or null text falls back to the localized "order online" label.
     */
    public static String textOrOrderOnline(String text) {
        return Strings.isBlank(text) ? ResourceUtils.getString(R.string.order_online) : text;
    }

    public static void startLoginActivity(Context context, Bundle args, String page) {
        try {
            Intent i = ZomatoActivity.createIntent(context, page);
            i.putExtra("checkZomatoActivity", true);
            // args are added after the flag, so a "checkZomatoActivity" entry in args overrides
            // it.
            i.putExtras(args);
            context.startActivity(i);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }

    public static void startLoginActivityForResult(Activity activity, int requestCode, Bundle args, String page) {
        try {
            Intent i = ZomatoActivity.createIntent(activity, page);
            i.putExtra("checkZomatoActivity", true);
            i.putExtras(args);
            activity.startActivityForResult(i, requestCode);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }

    /**
     * Both "entity_type" and "entity_id" must be present; a null bundle yields false.
     */
    public static boolean hasEntity(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("entity_type") && bundle.containsKey("entity_id")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns "" only for a null bundle. A bundle without the key returns null, because
     * Bundle.getString does.
     */
    public static String getEntityType(Bundle bundle) {
        String entityType = "";
        if (bundle != null) {
            entityType = bundle.getString("entity_type");
        }
        return entityType;
    }

    /**
     * A null bundle or a missing key both yield 0.
     */
    public static int getEntityId(Bundle bundle) {
        int entityId = 0;
        if (bundle != null) {
            entityId = bundle.getInt("entity_id");
        }
        return entityId;
    }

    public static void shareApp(Activity activity) {
        try {
            String shareContent = activity.getBaseContext().getString(R.string.share_zomato_app);
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareContent);
            activity.startActivity(Intent.createChooser(shareIntent, activity.getResources()
                    .getString(R.string.toast_share_longpress)));
        } catch (Throwable e) {
            ZCrashLogger.logException(e);
        }

    }

    /**
     * Requires both a resolved location and a positive city id.
     */
    public static boolean isLocationSet() {
        if (LocationKit.Companion.getZomatoLocation() == null || LocationKit.Companion.getCityId() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    public static void restartToSplash(Activity activity) {
        try {
            Intent splashIntent = new Intent(activity, Splash.class);
            // CLEAR_TOP with SINGLE_TOP reuses a Splash already on the back stack and drops
            // activities above it; the calling activity is finished afterwards.
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            activity.startActivity(splashIntent);
            activity.finish();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }

    }

    /**
     * Runs the read-and-increment of the launch counter on AsyncTask's serial executor so
     * preference I/O stays off the caller's thread.
     */
    public static void incrementAppRuns() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                int appRuns = AppSettings.getInt("app_runs", 0);
                AppSettings.setInt("app_runs", appRuns + 1);
            }
        });
    }

    /**
     * The result arrives in onActivityResult with requestCode. If no app can handle the chooser, a
     * short toast is shown instead.
     */
    public static void sendEmail(Activity activity, String[] recipients, String subject, String body, int requestCode) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("application/octet-stream");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            activity.startActivityForResult(Intent.createChooser(emailIntent,
                    activity.getResources().getString(R.string.send_mail)), requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, ResourceUtils.getString(R.string.no_email_clients), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Case-insensitive, so "facebook" and "Google" both return true; any other provider or null
     * returns false.
     */
    public static boolean isSocialLogin(String provider) {
        if(provider == null)
            return false;

        switch (provider.toUpperCase()) {
            case "FACEBOOK":
                return true;
            case "GOOGLE":
                return true;
            default:
                return false;
        }
    }

    /**
     * Picks "try again" when a connection exists and "no internet" otherwise, so the message
     * reflects connectivity at call time.
     */
    public static void showNetworkError(Context context) {
        String errorMessage = NetworkUtils.isNetworkConnected(context) ? ResourceUtils.getString(R.string.error_try_again) :
                ResourceUtils.getString(R.string.emptycases_no_internet);
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Null entries are skipped, and a null or empty list gives an empty list, never null.
     */
    public static ArrayList<String> getPhotoIds(List<ZPhotoDetails> photos) {

        ArrayList<String> ids = new ArrayList<String>();

        if (ListUtils.isEmpty(photos)) {
            return ids;
        }

        for (ZPhotoDetails photo : photos) {
            if (photo == null) {
                continue;
            }
            ids.add(photo.getId());
        }

        return ids;
    }

    /**
     * Unlike getPhotoIds, a null or empty list returns null rather than an empty array.
     */
    public static String[] getMenuUrls(List<RestaurantMenu> menus) {

        if (ListUtils.isEmpty(menus)) {
            return null;
        }

        String menuArr[] = new String[menus.size()];
        for (int i = 0; i < menus.size(); i++) {
            menuArr[i] = menus.get(i).getUrl();
        }

        return menuArr;
    }

    /**
     * Returns null for a null or empty list, one URL per photo in list order otherwise.
     */
    public static String[] getPhotoUrls(List<ZPhotoDetails> photos) {

        if (ListUtils.isEmpty(photos)) {
            return null;
        }

        String photoArr[] = new String[photos.size()];
        for (int i = 0; i < photos.size(); i++) {
            photoArr[i] = photos.get(i).getUrl();
        }

        return photoArr;
    }

    /**
     * Same connectivity choice as showNetworkError, using the data-kit strings and the application
     * context, and returns the text instead of showing it.
     */
    public static String getNetworkErrorMessage() {
        boolean networkConnected = NetworkUtils.isNetworkConnected(ZomatoApp.getInstance().getApplicationContext());
        String errorMessage = networkConnected ? ResourceUtils.getString(R.string.data_kit_error_try_again) :
                ResourceUtils.getString(R.string.data_kit_emptycases_no_internet);
        return errorMessage;
    }

    /**
     * When logged out, the runnable is skipped and the callback is notified with -1.
     */
    public static void runIfLoggedIn(final Runnable runnable, LoginRequiredListener callback) {
        if (isLoggedIn()) {
            if(runnable != null) {
                runnable.run();
            }
        } else {
            if (callback != null) {
                callback.onLoginRequired(-1);
            }
        }
    }

    //Copy existing metadata(Exif Interface Attributes Map) to the output file
    @SuppressLint("NewApi")
    public static void copyExifAttributes(String originalPath, String filepathOutput) {
        // Reflection replaces the output file's private attribute map with the original's map, so
        // every tag, not just known ones, is carried over before saveAttributes writes the file.
        // If the field is absent on this platform version, the failure is only logged.
        ExifInterface eOriginal, eOut = null;
        Field field;
        Map mAttributesOriginal;

        try {
            field = ExifInterface.class.getDeclaredField("mAttributes");
            field.setAccessible(true);
            eOriginal = new ExifInterface(originalPath);
            eOut = new ExifInterface(filepathOutput);
            mAttributesOriginal = (Map) field.get(eOriginal);
            field.set(eOut, mAttributesOriginal);
            eOut.saveAttributes();
        } catch (IOException | NoSuchFieldException | IllegalAccessException e) {
            ZCrashLogger.logException(e);
        }
    }

    /**
     * Lists every app that handles mailto: and opens its launcher screen rather than a compose
     * screen.
     */
    public static void openEmailChooser(Activity activity) {
        Uri uri = Uri.parse("mailto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        final PackageManager pm = activity.getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);

        if (matches.size() > 0) {
            Intent lastIntent = null;
            final List<LabeledIntent> intents = new ArrayList<LabeledIntent>();
            for (int i = 0; i < matches.size(); i++) {
                final ResolveInfo info = matches.get(i);
                final String packageName = info.activityInfo.packageName;
                final Intent temp = pm.getLaunchIntentForPackage(packageName);
                if(temp != null) {
                    // The first app with a launch intent becomes the chooser's main target, and
                    // later ones are added as labelled initial intents; apps without a launch
                    // intent are skipped.
                    if(lastIntent == null) {
                        lastIntent = temp;
                        lastIntent = Intent.createChooser(lastIntent, ResourceUtils.getString(R.string.email_chooser_text));
                    } else {
                        intents.add(new LabeledIntent(temp, packageName, info.loadLabel(pm), info.icon));
                    }
                }
            }
            // No launchable mail app means nothing is started and no message is shown.
            if (lastIntent == null) {
                return;
            }
            lastIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new LabeledIntent[intents.size()]));
            activity.startActivity(lastIntent);
        }
    }

    /**
     * Adds one key=value pair, using '&' if the URL already has a query. Example: "a?x=1" with
     * ("k","v") gives "a?x=1&k=v". If either key or value is empty, the URL is returned unchanged.
     */
    public static String appendQueryParam(String url, Pair<String, String> param) {
        String appendedUrl = url + (url.contains("?") ? "&" : "?");
        if (!TextUtils.isEmpty(param.first) && !TextUtils.isEmpty(param.second)) {
            return appendedUrl + param.first + "=" + param.second;
        } else {
            return url;
        }
    }

    /**
     * Example: "u" with true gives "u?match_guaranteed=true".
     */
    public static String appendMatchGuaranteed(String url, boolean matchGuaranteed) {
        return appendQueryParam(url, new Pair<String, String>("match_guaranteed", String.valueOf(matchGuaranteed)));
    }

    /**
     * Types 2 to 10 each map to a fixed box-drawing character; 1 and any other value fall to the
     * default.
     */
    public static String boxDrawingChar(int type) {
        switch (type) {
            case 2:
                return "╛";
            case 3:
                return "═";
            case 4:
                return "└";
            case 5:
                return "┴";
            case 6:
                return "╚";
            case 7:
                return "├";
            case 8:
                return "─";
            case 9:
                return "┼";
            case 10:
                return "╞";
            default:
                return "╟";
        }
    }
}
