package payments.zomato.utility.datakitutils.intents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;

import payments.zomato.utility.datakitutils.response.PackageIntentData;

/**
 * Opens other apps for a payment (a UPI app for a upi:// link) and answers what the device
 * offers for such links.
 */
public final class IntentDataLauncher {

    /** Request code of an app opened for a payment; its result makes the kit ask the server. */
    public static final int REQUEST_CODE_INTENT_APP = 7997;

    private IntentDataLauncher() {
    }

    public static void launch(Activity activity, PackageIntentData data) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUri()));
        // Pinning the package skips the system chooser; if that app is absent,
        // startActivityForResult throws ActivityNotFoundException.
        intent.setPackage(data.getPackageName());
        // The outcome comes back to the activity's onActivityResult under REQUEST_CODE_INTENT_APP.
        activity.startActivityForResult(intent, REQUEST_CODE_INTENT_APP);
    }

    /** Packages of the installed apps that open the given link, e.g. "upi://pay". */
    public static List<String> getPackagesForUri(String uri, Context context) {
        List<String> packages = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Flags 0 match every activity that handles the link, not only default ones.
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : infos) {
            // One app may expose several matching activities; each package is listed once, in the
            // order the package manager returns them.
            if (info.activityInfo != null && !packages.contains(info.activityInfo.packageName)) {
                packages.add(info.activityInfo.packageName);
            }
        }
        return packages;
    }

    /** Comma-separated package names, "" for none. */
    public static String joinPackageNames(List<String> packages) {
        // Null gives "" just like an empty list; a list of "a" and "b" gives "a,b".
        return packages == null ? "" : TextUtils.join(",", packages);
    }

    public static boolean isValidEmail(String email) {
        // Null or empty fails before the pattern is tried.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean supportsSetBackground() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
