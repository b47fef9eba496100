package com.zomato.zdatakit.accessibility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import com.zomato.commons.common.CommonsBridge;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.zdatakit.response.PackageUri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers the kits above share: the session check, opening deeplinks, web links, maps and other
 * apps, the clipboard, and checks on activities and input.
 */
public class LoginHelper {

    /**
     * Logged in means a stored access token other than "" or "0", and a nonzero user id.
     */
    public static boolean isLoggedIn() {
        String accessToken = AppPreferences.getString("access_token", "");
        // Token and uid must both be present. Either one alone still means logged out.
        return accessToken != null && accessToken.length() > 0 && !"0".equals(accessToken)
                && AppPreferences.getUid() != 0;
    }

    public static boolean isLoggedIn(Context context) {
        // The context is ignored. The answer comes only from stored preferences.
        return isLoggedIn();
    }

    /**
     * Opens the host app's sign-in for this source (the campaign rides along in no screen yet).
     */
    public static void startLogin(Context context, String source, String campaignId) {
        // Only an Activity can host the sign-in screen. Any other context, null included, does
        // nothing.
        if (context instanceof Activity) CommonsBridge.getInstance().openActivity((Activity) context, false, source);
    }

    /**
     * Hands the deeplink to this app's own router: a view intent for the URI, limited to this
     * package. An empty deeplink or one no screen answers does nothing.
     */
    public static void openDeeplink(Context context, String deeplink) {
        openDeeplink(context, deeplink, null);
    }

    public static void openDeeplink(Context context, String deeplink, Bundle extras) {
        if (context == null || TextUtils.isEmpty(deeplink)) return;
        // setPackage keeps the intent inside this app, so another installed app that claims the
        // same scheme never receives the deeplink.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setPackage(context.getPackageName());
        if (extras != null) intent.putExtras(extras);
        start(context, intent);
    }

    public static void openDeepLink(Context context, String deeplink) {
        openDeeplink(context, deeplink);
    }

    public static void handleDeeplink(Context context, String deeplink) {
        openDeeplink(context, deeplink);
    }

    public static void handleDeeplink(Context context, String deeplink, Bundle extras) {
        openDeeplink(context, deeplink, extras);
    }

    public static void handleDeepLink(Context context, String deeplink) {
        openDeeplink(context, deeplink);
    }

    /**
     * A link in text: a web address opens outside the app, anything else is a deeplink.
     */
    public static void handleLink(Context context, String link) {
        if (link != null && (link.startsWith("http://") || link.startsWith("https://"))) {
            openUrl(context, link);
        } else {
            openDeeplink(context, link);
        }
    }

    public static void handleUrl(Context context, String url) {
        handleLink(context, url);
    }

    /**
     * Opens a web address in whatever app views it.
     */
    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        // No package is set here, so any app on the device that views the URI may answer.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens a URI in the app named by the package, for a result under the package URI's code.
     */
    public static void open(Activity activity, PackageUri packageUri) {
        if (activity == null || packageUri == null || TextUtils.isEmpty(packageUri.getUri())) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(packageUri.getUri()));
        if (!TextUtils.isEmpty(packageUri.getPackageName())) intent.setPackage(packageUri.getPackageName());
        try {
            // The result returns to this activity's onActivityResult under packageUri.getCode().
            activity.startActivityForResult(intent, packageUri.getCode());
        } catch (ActivityNotFoundException e) {
            // Unlike start(), a missing handler here shows the generic error toast.
            showErrorMessage(activity);
        }
    }

    public static void handle(Activity activity, PackageUri packageUri) {
        open(activity, packageUri);
    }

    public static void handleUri(Activity activity, PackageUri packageUri) {
        open(activity, packageUri);
    }

    public static void openUri(Activity activity, PackageUri packageUri) {
        open(activity, packageUri);
    }

    /**
     * True for the deeplinks that lead to a review page ("...://review..." or "...://reviews...").
     */
    public static boolean isReviewDeeplink(String deeplink) {
        if (TextUtils.isEmpty(deeplink)) return false;
        Uri uri = Uri.parse(deeplink);
        String host = uri.getHost();
        return host != null && (host.equals("review") || host.equals("reviews"));
    }

    /**
     * Opens a map app at the point; mode is Google's travel mode letter ("d" drives).
     */
    public static void openMapsDirections(double latitude, double longitude, Context context, String mode) {
        if (context == null) return;
        // Doubles print in Java's default form. For example, 12.97, 77.59 with mode "d" gives
        // "google.navigation:q=12.97,77.59&mode=d".
        String uri = "google.navigation:q=" + latitude + "," + longitude + (TextUtils.isEmpty(mode) ? "" : "&mode=" + mode);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // When no app takes the navigation scheme, a geo: URI with the point as both centre and
        // query is used instead.
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude));
        }
        start(context, intent);
    }

    public static void openMaps(double latitude, double longitude, Context context, String mode) {
        openMapsDirections(latitude, longitude, context, mode);
    }

    public static void openMapLocation(double latitude, double longitude, Context context, String mode) {
        openMapsDirections(latitude, longitude, context, mode);
    }

    public static void openNavigation(double latitude, double longitude, Context context, String mode) {
        openMapsDirections(latitude, longitude, context, mode);
    }

    public static void openLocationSettings(Activity activity) {
        if (activity == null) return;
        start(activity, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * Copies the text; a non-empty message is shown as a toast afterwards.
     */
    public static void copyToClipboard(Context context, String text, String message) {
        if (context == null) return;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied and no toast appears.
        if (clipboard == null) return;
        // A null text is copied as "". "text" is only the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void copyToClipboard(Context context, String text) {
        copyToClipboard(context, text, null);
    }

    public static void copyText(Context context, String text, String message) {
        copyToClipboard(context, text, message);
    }

    public static boolean isActivityInvalid(Activity activity) {
        // Null counts as invalid, so one call guards UI work against a missing, closing or dead
        // activity.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }

    public static boolean isActivityFinishing(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    public static boolean isFinishingOrDestroyed(Activity activity) {
        return isActivityInvalid(activity);
    }

    public static boolean isValid(Activity activity) {
        return !isActivityInvalid(activity);
    }

    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidEmail(String email) {
        return isEmailValid(email);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Compares dotted version names number by number ("2.10.0" is above "2.9"); a missing part
     * counts as 0. Returns 1, 0 or -1. A part that is not a number throws NumberFormatException.
     */
    public static int compareVersions(String first, String second) {
        // split drops trailing empty parts, so "2.0." gives {"2", "0"}. An inner empty part, as in
        // "2..1", counts as 0.
        String[] a = first == null ? new String[0] : first.split("\\.");
        String[] b = second == null ? new String[0] : second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A part of only spaces passes isEmpty, trims to "" and then throws like any
            // non-number.
            int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length && !b[i].isEmpty() ? Integer.parseInt(b[i].trim()) : 0;
            // The first differing part decides. "2.10.0" against "2.9" stops at 10 > 9 and returns
            // 1. "1.0" against "1" is 0 == 0, so it returns 0.
            if (x != y) return x > y ? 1 : -1;
        }
        return 0;
    }

    /**
     * A restaurant's phone field may hold several numbers separated by commas, semicolons or
     * slashes; blank pieces are dropped.
     */
    public static List<String> splitPhoneNumbers(String phones) {
        List<String> numbers = new ArrayList<>();
        if (TextUtils.isEmpty(phones)) return numbers;
        // Each of , ; / splits on its own. "011 2345, 98765/ ;" gives ["011 2345", "98765"] once
        // blanks are trimmed away.
        for (String number : phones.split("[,;/]")) {
            if (!TextUtils.isEmpty(number.trim())) numbers.add(number.trim());
        }
        return numbers;
    }

    /**
     * The installation's id: the stored "app_id", else the device's Android id.
     */
    public static String getAppId(Context context) {
        String appId = AppPreferences.getString("app_id", "");
        if (!TextUtils.isEmpty(appId) || context == null) return appId;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // This branch never returns null, even when Settings.Secure has no Android id.
        return androidId == null ? "" : androidId;
    }

    /**
     * Switches the context's resources to the locale ("en", "en-IN", ...); an empty one does
     * nothing.
     */
    public static void setAppLocale(Context context, String locale) {
        if (context == null || TextUtils.isEmpty(locale)) return;
        // Underscores become hyphens because forLanguageTag reads only hyphenated tags, so "en_IN"
        // becomes "en-IN".
        Locale newLocale = Locale.forLanguageTag(locale.replace('_', '-'));
        // The copy is changed, so the Configuration the resources hold is not edited in place.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(newLocale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    /**
     * The ads payload of a tracked item: action and display page, then every metadata pair with a
     * key, in order.
     */
    public static Map<String, String> buildAdsMetaDataMap(String action, String displayPage,
                                                          List<com.zomato.zdatakit.restaurantModals.KeyValue> adsMetaData) {
        // Insertion order is kept, so action and display_page always lead the payload.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("action", action);
        map.put("display_page", displayPage);
        if (adsMetaData != null) {
            for (com.zomato.zdatakit.restaurantModals.KeyValue pair : adsMetaData) {
                // A metadata key "action" or "display_page" overwrites the value put above. A
                // later duplicate key replaces an earlier one, and null values are kept.
                if (pair != null && pair.getKey() != null) map.put(pair.getKey(), pair.getValue());
            }
        }
        return map;
    }

    /**
     * The package names of the apps that open the URI (for example "upi://pay").
     */
    public static List<String> queryHandlers(String uri) {
        List<String> packages = new ArrayList<>();
        Context context = com.zomato.commons.helpers.ResourceUtils.getContext();
        if (context == null) return packages;
        PackageManager packageManager = context.getPackageManager();
        for (ResolveInfo info : packageManager.queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), 0)) {
            // One app may answer with several activities. Each package is listed once, in the
            // order the system returned it.
            if (info.activityInfo != null && !packages.contains(info.activityInfo.packageName)) {
                packages.add(info.activityInfo.packageName);
            }
        }
        return packages;
    }

    public static String joinPackageNames(List<String> packageNames) {
        // Null and an empty list both give "".
        return packageNames == null ? "" : TextUtils.join(",", packageNames);
    }

    public static void showNoNetworkMessage(Context context) {
        if (context == null) return;
        Toast.makeText(context, com.zomato.commons.helpers.ResourceUtils.getString(com.zomato.zdatakit.R.string.no_internet_message), Toast.LENGTH_SHORT).show();
    }

    public static void showErrorMessage(Context context) {
        if (context == null) return;
        Toast.makeText(context, getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    public static String getErrorMessage() {
        return com.zomato.commons.helpers.ResourceUtils.getString(com.zomato.zdatakit.R.string.something_went_wrong_generic);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or the
        // platform throws. An Activity context keeps the new screen in its own task.
        try {
            // Only ActivityNotFoundException is caught. Any other exception thrown while starting
            // propagates to the caller.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing on the device answers the link.
        }
    }
}
