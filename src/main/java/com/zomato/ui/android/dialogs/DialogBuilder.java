/*
 * Declares the chainable dialog-builder contract that CustomDialog.Builder implements: each setter
 * returns a builder, and show() builds and displays the dialog.
 */
package com.zomato.ui.android.dialogs;

import android.content.DialogInterface;

import java.util.ArrayList;

//two builders exist
//1. base to allow one click dialogs
//2. extended with two button click support
public interface DialogBuilder {
    public DialogBuilder setTitle(String title);
    public DialogBuilder setMessageRes(int message);
    public DialogBuilder setMessage(String message);
    /**
     * These return the extended type, so the negative-button setters can only be reached in a
     * chain after one of these calls.
     */
    public ExtendedDialogBuilder setPositiveText(String positive);
    public ExtendedDialogBuilder setPositiveTextRes(int positive);
    public ExtendedDialogBuilder setPositiveButton(String text, int color);
    public DialogBuilder setListener(CustomDialog.DialogListener listener);
    public DialogBuilder setChoices(ArrayList<String> choices,  int selectedPosition,CustomDialog.ChoiceListener listener);
    public DialogBuilder setCancelListener(DialogInterface.OnCancelListener cancelListener);
    public CustomDialog show();
}
