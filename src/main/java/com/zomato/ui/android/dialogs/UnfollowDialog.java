/*
 * Shows an unfollow confirmation with an unfollow button and a cancel button and forwards each
 * tap, with the dialog, to the caller's UnfollowCallback.
 */
package com.zomato.ui.android.dialogs;

import android.content.Context;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
public class UnfollowDialog {

    public interface UnfollowCallback {
        void onPositive(CustomDialog dialog);
        void onNegative(CustomDialog dialog);
    }

    /**
     * A listener is set, so the Builder adds no dismissing one: the dialog stays open unless the
     * callback dismisses it, and with a null callback the buttons do nothing.
     */
    public static void showUnfollowDialog(Context context, final UnfollowCallback callback) {

        // The cancel label is uppercased with the default locale.
        new CustomDialog.Builder(context)
                .setMessage(ResourceUtils.getString(R.string.dialog_unfollow))
                .setPositiveText(ResourceUtils.getString(R.string.unfollow_caps))
                .setNegativeText(ResourceUtils.getString(R.string.cancel).toUpperCase())
                .setListener(new CustomDialog.DialogListener() {
                    @Override
                    public void onPositive(CustomDialog dialog) {
                        // unfollow clicked
                        if(callback != null) {
                            callback.onPositive(dialog);
                        }
                    }

                    @Override
                    public void onNegative(CustomDialog dialog) {
                        if(callback != null) {
                            callback.onNegative(dialog);
                        }
                    }
                })
                .show();

    }
}
