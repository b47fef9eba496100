package com.zomato.zdatakit.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.zomato.zdatakit.R;
import com.zomato.zdatakit.accessibility.LoginHelper;

/**
 * Helpers to check and request runtime permissions from an activity or a fragment.
 * An activity may implement PermissionResultListener or RationaleCallback to be notified
 * while the location permission is requested.
 */
public class PermissionHelper {
    /**
     * Static, but cleared right after the requesting activity has been notified.
     */
    private static RationaleCallback rationaleCallback;

    static public interface RationaleCallback {
        void onRationaleShown();
    }
    /**
     * Static and never cleared. It is set only in the rationale branch of
     * checkLocationPermission(Activity), after the current value has already been notified.
     * Because of that order, an activity that registers here is only notified on a later call.
     */
    static private PermissionResultListener permissionCallback;

    static public interface PermissionResultListener {
        void onPermissionGranted();
        void onPermissionDenied();
    }
    /**
     * Before API 23 permissions are granted at install, so every check* method returns true
     * without prompting.
     */
    private static boolean isBelowMarshmallow(){
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    // Information related to permission requests
    public static class PermissionInfo {
        String permission, title, message;
        boolean permanentlyDenied;

        public PermissionInfo(String permission, Activity activity) {
            this.permission = permission;
            this.title = getPermissionTitle(activity, permission);
            this.message = getPermissionMessage(activity, permission);
            // shouldShowRequestPermissionRationale is false both when the permission was never
            // asked and when "Don't ask again" was chosen. So this is also true on the very first
            // request.
            this.permanentlyDenied = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getPermission() {
            return permission;
        }

        public boolean isPermanentlyDenied() {
            return permanentlyDenied;
        }
    }

    /**
     * Returns true only if fine location is already granted. Otherwise it starts a prompt and
     * returns false, and the answer arrives later through the activity's permission result with
     * request code 3.
     */
    public static boolean checkLocationPermission(final Activity activity){
        if (isBelowMarshmallow()){
            return true;

        } else {
            boolean retVal = false;
            // Any exception, such as a missing content child, is logged and the method returns
            // false.
            try {
                // Check if the permission is already available.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Permission is missing and must be requested.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // Provide an additional rationale to the user. This would happen if the user denied the
                        // request previously, but didn't check the "Don't ask again" checkbox.
                        Snackbar.make((ViewGroup) ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0), R.string.permission_location_rationale, Snackbar.LENGTH_INDEFINITE)
                                .setAction(android.R.string.ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Request the permission
                                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
                                        // This fires only if the permission is already held when
                                        // the dialog is requested.
                                        if (permissionCallback != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                                                == PackageManager.PERMISSION_GRANTED) {
                                            permissionCallback.onPermissionGranted();
                                        }
                                    }
                                })
                                .show();
                        // This also runs right after the snackbar is shown, without waiting for
                        // the user.
                        if (permissionCallback != null) {
                            permissionCallback.onPermissionDenied();
                        }
                        if (activity != null && activity instanceof PermissionResultListener) {
                            permissionCallback = (PermissionResultListener) activity;
                        }
                    }
                    else {
                        // Request permission. It's possible this can be auto answered if device policy
                        // sets the permission in a given state or the user denied the request
                        // previously and ticked the 'Don't ask again' checkbox.
                        if (activity != null && activity instanceof RationaleCallback) {
                            // Kept in the static field only for the duration of this call.
                            rationaleCallback = (RationaleCallback) activity;
                        }

                        if (rationaleCallback != null) {
                            rationaleCallback.onRationaleShown();
                        }
                        rationaleCallback = null;

                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                3);
                    }
                } else {
                    // Permission has already been granted
                    retVal = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return retVal;
        }
    }

    /**
     * The same as the rationale variant with the snackbar enabled.
     */
    public static boolean checkStoragePermission(final Activity activity){
        return checkStoragePermissionWithRationale(activity, true);
    }

    /**
     * Read and write storage are requested together under request code 5. If either one is
     * missing, both are asked for again.
     */
    public static boolean checkStoragePermissionWithRationale(final Activity activity, final boolean displayRationale){
        if (isBelowMarshmallow()){
            return true;

        } else {
            boolean retVal = false;
            try {
                // Check if the permission is already available.
                int readPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                int writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
                    // When displayRationale is false the snackbar is skipped and the dialog is
                    // requested directly, even after an earlier denial.
                    if (displayRationale && (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                        // Provide an additional rationale to the user. This would happen if the user denied the
                        // request previously, but didn't check the "Don't ask again" checkbox.
                        Snackbar.make((ViewGroup) ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0), R.string.permission_storage_rationale, Snackbar.LENGTH_INDEFINITE)
                                .setAction(android.R.string.ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Request the permission
                                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                                    }
                                })
                                .show();

                    } else {
                        // Request permission. It's possible this can be auto answered if device policy
                        // sets the permission in a given state or the user denied the request
                        // previously and ticked the 'Don't ask again' checkbox.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                    }
                } else {
                    // Permission has already been granted
                    retVal = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return retVal;

        }
    }

    /**
     * Unlike the location and storage checks, there is no try/catch here, so a missing content
     * view throws to the caller. The request code is 4.
     */
    public static boolean checkCameraPermission(final Activity activity){
        if(isBelowMarshmallow()){
            return true;
        } else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Permission is missing and must be requested.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                    // Provide an additional rationale to the user. This would happen if the user denied the
                    // request previously, but didn't check the "Don't ask again" checkbox.
                    Snackbar.make((ViewGroup) ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0), R.string.permission_camera_rationale, Snackbar.LENGTH_INDEFINITE)
                            .setAction(android.R.string.ok, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Request the permission
                                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 4);
                                }
                            })
                            .show();
                    return false;

                } else {
                    // Request permission. It's possible this can be auto answered if device policy
                    // sets the permission in a given state or the user denied the request
                    // previously and ticked the 'Don't ask again' checkbox.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 4);
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    public static boolean checkPhonePermission(final Activity activity){
        if (isBelowMarshmallow()){
            return true;

        } else {
            // A logged-in user gets false here and is never prompted.
            if(LoginHelper.isLoggedIn(activity))
                return false;

            else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Permission is missing and must be requested.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE)) {
                    // Provide an additional rationale to the user. This would happen if the user denied the
                    // request previously, but didn't check the "Don't ask again" checkbox.
                    ViewGroup rationaleView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    // Only the snackbar and the request are guarded. The rationaleView lookup
                    // above can still throw.
                    try {
                        Snackbar.make(rationaleView, R.string.permission_phone_rationale, Snackbar.LENGTH_INDEFINITE)
                                .setAction(android.R.string.ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Request the permission
                                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 6);
                                    }
                                })
                                .show();
                    }catch (Throwable e) {
                    }
                    return false;

                } else {
                    // Request permission. It's possible this can be auto answered if device policy
                    // sets the permission in a given state or the user denied the request
                    // previously and ticked the 'Don't ask again' checkbox.
                    try {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 6);
                    }catch (Throwable e) {
                    }
                    return false;
                }
            } else {
                // Permission has already been granted
                return true;
            }
        }
    }

    /**
     * The request goes through the fragment, so the result is delivered to the fragment's
     * onRequestPermissionsResult with code 6.
     */
    public static boolean checkPhonePermission(final Fragment fragment){
        if (isBelowMarshmallow()){
            return true;

        } else {
            // A detached fragment has no activity to check against, so it returns false.
            if(fragment == null || !fragment.isAdded())
                return false;

            final Activity activity = fragment.getActivity();

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Permission is missing and must be requested.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE)) {
                    // Provide an additional rationale to the user. This would happen if the user denied the
                    // request previously, but didn't check the "Don't ask again" checkbox.
                    ViewGroup rationaleView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    try {
                        Snackbar.make(rationaleView, R.string.permission_phone_rationale, Snackbar.LENGTH_INDEFINITE)
                                .setAction(android.R.string.ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Request the permission
                                        if(fragment != null)
                                            fragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 6);
                                    }
                                })
                                .show();
                    }catch (Throwable e) {
                    }
                    return false;

                } else {
                    // Request permission. It's possible this can be auto answered if device policy
                    // sets the permission in a given state or the user denied the request
                    // previously and ticked the 'Don't ask again' checkbox.
                    try {
                        if(fragment != null)
                            fragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 6);
                    }catch (Throwable e) {
                    }
                    return false;
                }
            } else {
                // Permission has already been granted
                return true;
            }
        }
    }

    /**
     * READ_CONTACTS, request code 9. It also bails out with false when the host activity is
     * finishing or destroyed.
     */
    public static boolean checkContactsPermission(final Fragment fragment){
        if (isBelowMarshmallow()){
            return true;

        } else {

            if(fragment == null|| !fragment.isAdded())
                return false;

            final Activity activity = fragment.getActivity();
            // Activity.isDestroyed needs API 17. This branch only runs on API 23 and up.
            if(activity == null || activity.isFinishing() || activity.isDestroyed())
                return false;

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                // Permission is missing and must be requested.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)) {
                    // Provide an additional rationale to the user. This would happen if the user denied the
                    // request previously, but didn't check the "Don't ask again" checkbox.
                    ViewGroup rationaleView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    try {
                        Snackbar.make(rationaleView, R.string.permission_read_contacts_rationale, Snackbar.LENGTH_INDEFINITE)
                                .setAction(android.R.string.ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Request the permission
                                        if(fragment != null)
                                            fragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 9);
                                    }
                                })
                                .show();
                    }catch (Throwable e) {
                    }
                    return false;

                } else {
                    // Request permission. It's possible this can be auto answered if device policy
                    // sets the permission in a given state or the user denied the request
                    // previously and ticked the 'Don't ask again' checkbox.
                    try{
                        if(fragment != null)
                        fragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 9);
                    }catch (Throwable e) {
                    }
                    return false;
                }
            } else {
                // Permission has already been granted
                return true;
            }
        }
    }

    /**
     * Permissions not listed here get an empty title. WRITE_EXTERNAL_STORAGE is not listed, so
     * storage entries must use the READ permission to get text.
     */
    public static String getPermissionTitle(Context context, String permission) {
        switch (permission) {
            case Manifest.permission.GET_ACCOUNTS:
                return context.getString(R.string.permission_contacts_title);
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return context.getString(R.string.permission_location_title);
            case Manifest.permission.CALL_PHONE:
                return context.getString(R.string.permission_phone_title);
            case Manifest.permission.READ_CONTACTS:
                return context.getString(R.string.permission_read_contacts_title);
            case Manifest.permission.RECORD_AUDIO:
                return context.getString(R.string.permission_microphone_title);
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return context.getString(R.string.permission_storage_title);
            case Manifest.permission.CAMERA:
                return context.getString(R.string.permission_camera_title);
        }
        return "";
    }

    /**
     * Uses the same keys as getPermissionTitle. Any other permission returns an empty message.
     */
    public static String getPermissionMessage(Context context, String permission) {
        switch (permission) {
            case Manifest.permission.GET_ACCOUNTS:
                return context.getString(R.string.permission_contacts_message);
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return context.getString(R.string.permission_location_message);
            case Manifest.permission.CALL_PHONE:
                return context.getString(R.string.permission_phone_message);
            case Manifest.permission.READ_CONTACTS:
                return context.getString(R.string.permission_read_contacts_message);
            case Manifest.permission.RECORD_AUDIO:
                return context.getString(R.string.permission_microphone_message);
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return context.getString(R.string.permission_storage_message);
            case Manifest.permission.CAMERA:
                return context.getString(R.string.permission_camera_message);
        }
        return "";
    }

    /**
     * Like the phone check: logged-in users get false. RECORD_AUDIO uses request code 8.
     */
    public static boolean checkMicrophonePermission(final Activity activity) {
        if (isBelowMarshmallow()) {
            return true;

        } else {
            if (LoginHelper.isLoggedIn(activity))
                return false;

            else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                    ViewGroup rationaleView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    try {
                        Snackbar.make(rationaleView, R.string.permission_microphone_rationale, Snackbar.LENGTH_INDEFINITE)
                                .setAction(android.R.string.ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 8);
                                    }
                                })
                                .show();
                    } catch (Throwable e) {
                    }
                    return false;

                } else {
                    try {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 8);
                    } catch (Throwable e) {
                    }
                    return false;
                }
            } else {
                return true;
            }
        }
    }


    /**
     * This has no API-level check. Before API 23, checkSelfPermission reports whether the manifest
     * grant is present.
     */
    public static boolean hasLocationPermission(Context context) {
        return (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }


    /**
     * Requests the fine location permission from the user. Note that a consent dialog appears
     * when calling this function so make sure this is used when necessary.
     */
    public static void requestLocationPermission(Activity activity) {
        requestPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION,
                3);
    }

    private static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity,
                new String[]{permission},
                requestCode);
    }

    /**
     * The fragment itself decides whether to show the rationale, and the request goes through it
     * with code 3. A null fragment or activity throws inside the try, so it is logged and false is
     * returned.
     */
    public static boolean checkLocationPermission(final Fragment fragment){
        if (isBelowMarshmallow()){
            return true;
        }else {

            boolean retVal = false;
            try {
                // Check if the permission is already available.
                if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Permission is missing and must be requested.
                    if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // Provide an additional rationale to the user. This would happen if the user denied the
                        // request previously, but didn't check the "Don't ask again" checkbox.
                        Snackbar.make((ViewGroup) ((ViewGroup) fragment.getActivity().findViewById(android.R.id.content)).getChildAt(0), R.string.permission_location_rationale, Snackbar.LENGTH_INDEFINITE)
                                .setAction(android.R.string.ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Request the permission
                                        if (fragment.isAdded()) {
                                            fragment.requestPermissions(
                                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
                                        }
                                    }
                                })
                                .show();

                    } else {
                        // Request permission. It's possible this can be auto answered if device policy
                        // sets the permission in a given state or the user denied the request
                        // previously and ticked the 'Don't ask again' checkbox.
                        fragment.requestPermissions(
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
                    }
                } else {
                    // Permission has already been granted
                    retVal = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return retVal;
        }
    }

}
