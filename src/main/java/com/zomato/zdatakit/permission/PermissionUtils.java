package com.zomato.zdatakit.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions that screens check before an action: placing a phone call.
 */
public class PermissionUtils {

    /**
     * The permission result comes back under this request code.
     */
    public static final int REQUEST_CODE_PHONE = 104;

    /**
     * True when the app may place calls; otherwise asks for the permission and returns false.
     */
    public static boolean checkPhonePermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous. The false return means the answer arrives later, in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_PHONE);
        return false;
    }
}
