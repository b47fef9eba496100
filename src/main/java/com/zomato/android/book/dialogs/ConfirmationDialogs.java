package com.zomato.android.book.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialogs that confirm to the user what the booking screens did.
 */
public class ConfirmationDialogs {

    /**
     * Shows the message with one button; the listener (may be null) hears the tap, and the dialog
     * closes either way.
     */
    public static void showConfirmation(Activity activity, String message, String buttonText,
                                        DialogInterface.OnClickListener listener) {
        // With a null or finishing activity nothing is shown and the listener is never called; a
        // finishing activity can't show a new window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(buttonText, listener)
                .show();
    }
}
