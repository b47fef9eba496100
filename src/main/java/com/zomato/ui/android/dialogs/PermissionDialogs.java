/*
 * Steers a runtime permission request through CustomDialog prompts. If the permission is
 * permanently denied, it can show a dialog that opens the app's system settings page. Otherwise a
 * rationale dialog explains the permission, and its positive button makes the real request from
 * the Activity or Fragment. Each outcome is reported through the PermissionCallback, which may be
 * null.
 */
package com.zomato.ui.android.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zomato.ui.android.R;
import com.zomato.zdatakit.permission.PermissionHelper;

public class PermissionDialogs {

    /**
     * Each method marks one exit: request launched, rationale refused, settings opened, settings
     * dialog cancelled, or the permanently-denied path without settings.
     */
    public interface PermissionCallback {
        void onPermissionRequested();
        void onRationaleDenied();
        void onSettingsOpened();
        void onSettingsDismissed();
        void onAlreadyGranted();
    }

    public static void requestPermission(PermissionHelper.PermissionInfo permissionInfo,
                                         final Activity activity,
                                         final int requestCode,
                                         boolean shouldGotoSettings,
                                         PermissionCallback callback) {
        // The system prompt no longer appears for a permanently denied permission, so only the
        // settings page can change it. With shouldGotoSettings false, no dialog appears and
        // onAlreadyGranted is reported.
        if (permissionInfo.isPermanentlyDenied()) {
            if (shouldGotoSettings)
                showSettingsDialog(activity, callback);
            else if (callback != null) callback.onAlreadyGranted();
        } else {
            showRationale(activity, permissionInfo, requestCode, callback);
        }
    }

    /**
     * Sends the request through the fragment, so the result arrives in that fragment's
     * onRequestPermissionsResult.
     */
    public static void requestPermission(PermissionHelper.PermissionInfo permissionInfo,
                                         final Fragment fragment,
                                         final int requestCode,
                                         boolean shouldGotoSettings,
                                         PermissionCallback callback) {
        FragmentActivity activity = null;
        if (fragment != null) {
            activity = fragment.getActivity();
        }
        // A null or detached fragment ends the call silently, with no callback.
        if (activity == null) return;
        if (permissionInfo.isPermanentlyDenied()) {
            if (shouldGotoSettings)
                showSettingsDialog(activity, callback);
            else if (callback != null) callback.onAlreadyGranted();
        } else {
            showRationaleForFragment(fragment, permissionInfo, requestCode, callback);
        }
    }

    private static void showRationaleForFragment(final Fragment fragment, final PermissionHelper.PermissionInfo permissionInfo, final int requestCode, final PermissionCallback callback) {
        FragmentActivity activity = null;
        if (fragment != null) {
            activity = fragment.getActivity();
        }
        if (activity == null) return;
        // setCancelable(false) is applied after show(), so back presses and outside taps do
        // nothing and the user must pick a button.
        createRationaleBuilder(activity, permissionInfo)
                .setListener(new CustomDialog.DialogListener() {
                    @Override
                    public void onPositive(CustomDialog dialog) {
                        dialog.dismiss();
                        fragment.requestPermissions(new String[]{permissionInfo.getPermission()}, requestCode);
                        if (callback != null)
                            callback.onPermissionRequested();
                    }

                    @Override
                    public void onNegative(CustomDialog dialog) {
                        dialog.dismiss();
                        if (callback != null)
                            callback.onRationaleDenied();
                    }
                }).show().setCancelable(false);
    }

    private static void showRationale(final Activity activity, final PermissionHelper.PermissionInfo permissionInfo, final int requestCode, final PermissionCallback callback) {
        createRationaleBuilder(activity, permissionInfo)
                .setListener(new CustomDialog.DialogListener() {
                    @Override
                    public void onPositive(CustomDialog dialog) {
                        dialog.dismiss();
                        // The result arrives in the activity's onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(activity, new String[]{permissionInfo.getPermission()}, requestCode);
                        if (callback != null) callback.onPermissionRequested();
                    }

                    @Override
                    public void onNegative(CustomDialog dialog) {
                        dialog.dismiss();
                        if (callback != null)
                            callback.onRationaleDenied();
                    }
                }).show().setCancelable(false);
    }

    /**
     * Only positive text is set, so the Builder's empty default hides the negative button and
     * onNegative is never reached. The dialog stays cancelable: cancelling it reports
     * onSettingsDismissed, while dismiss() from the positive button does not fire the cancel
     * listener.
     */
    private static void showSettingsDialog(final Activity activity, final PermissionCallback callback) {
        new CustomDialog.Builder(activity)
                .setMessageRes(R.string.permission_dialog_neveragain_message)
                .setPositiveTextRes(R.string.permission_dialog_gotosettings)
                .setListener(new CustomDialog.DialogListener() {
                    @Override
                    public void onPositive(CustomDialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package" URI naming this app makes the intent open the app's own
                        // details page, where its permissions can be changed.
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivity(intent);
                        if (callback != null) {
                            callback.onSettingsOpened();
                        }
                    }

                    @Override
                    public void onNegative(CustomDialog dialog) {

                    }
                })
                .setCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        if (callback != null)
                            callback.onSettingsDismissed();
                    }
                })
                .show();
    }

    private static CustomDialog.Builder createRationaleBuilder(final Activity activity, final PermissionHelper.PermissionInfo permissionInfo) {
        // The cast is needed because setNegativeTextRes returns the DialogBuilder interface; each
        // setter returns this same Builder.
        return (CustomDialog.Builder) new CustomDialog.Builder(activity)
                .setTitle(permissionInfo.getTitle())
                .setMessage(permissionInfo.getMessage())
                .setPositiveTextRes(R.string.permission_dialog_positive)
                .setNegativeTextRes(R.string.permission_dialog_negative);
    }

}
