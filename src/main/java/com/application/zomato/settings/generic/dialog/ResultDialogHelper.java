/*
 * Full-screen translucent dialog that shows one of three states (loading, success or failure) by
 * changing which of three layouts is visible. Callers pick a state with showLoading, showSuccess
 * or showFailure, and each of these also shows the dialog. Back presses and outside touches cannot
 * close it, so callers must end it with dismissDialog.
 */
package com.application.zomato.settings.generic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.application.zomato.R;

public class ResultDialogHelper extends Dialog {

    LinearLayout successLayout, loadingLayout, failureLayout;
    TextView successSubtitle, failureSubtitle;

    public ResultDialogHelper(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.dialog_result);
        // Zero dim keeps the screen behind fully visible through the translucent theme.
        getWindow().setDimAmount(0.0f);
        successLayout = (LinearLayout) findViewById(R.id.Success);
        loadingLayout = (LinearLayout) findViewById(R.id.Loading);
        failureLayout = (LinearLayout) findViewById(R.id.Failure);
        successSubtitle = (TextView) findViewById(R.id.Success_Subtitle);
        failureSubtitle = (TextView) findViewById(R.id.Failure_Subtitle);
        // Only failure is hidden here; success and loading keep the layout's own visibility until
        // a show call sets all three.
        failureLayout.setVisibility(View.GONE);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Only sets the text, so it can be called before or after showFailure to change the visible
     * message.
     */
    public void setFailureMessage(String message) {
        failureSubtitle.setText(message);
    }

    public void showSuccess() {
        successLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        failureLayout.setVisibility(View.GONE);
        show();
    }

    public void showLoading() {
        successLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        failureLayout.setVisibility(View.GONE);
        show();
    }

    public void showFailure() {
        successLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        failureLayout.setVisibility(View.VISIBLE);
        show();
    }

    public void dismissDialog() {
        dismiss();
    }
}
