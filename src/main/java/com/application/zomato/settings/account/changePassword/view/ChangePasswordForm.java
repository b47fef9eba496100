/*
 * Wraps an already inflated change-password layout so callers can fill it and read its inputs. The
 * constructor looks up the page header, the three password fields and the submit button from the
 * root view, and bind() then fills the header, sets the button text and click listener, and
 * attaches text watchers. Only bind() hides the old-password field, when the form was built with
 * showOldPassword false. bind() works only on the views the constructor found, so it needs a form
 * built with a non-null root view.
 */
package com.application.zomato.settings.account.changePassword.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.application.zomato.R;
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.PageHeaderItemHolder;
import com.zomato.library.payments.wallets.models.SectionHeaderItem;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

public class ChangePasswordForm {

    private PageHeaderItemHolder header;
    /**
     * Public so that code outside the form can read the entered passwords and set errors on each
     * field.
     */
    public ZEditTextFinal oldPasswordField, newPasswordField, confirmPasswordField;
    private ZUKButton submitButton;
    private View rootView;
    /**
     * Read only in bind(); the field's visibility is not changed again after that.
     */
    private boolean showOldPassword;

    public ChangePasswordForm(View rootView, boolean showOldPassword) {
        // With a null root the form returns early and every view field stays null.
        if (rootView == null) {
            return;
        }
        this.rootView = rootView;
        this.showOldPassword = showOldPassword;
        header = new PageHeaderItemHolder(this.rootView.findViewById(R.id.change_password_page_header));
        oldPasswordField = rootView.findViewById(R.id.et_old_password);
        newPasswordField = rootView.findViewById(R.id.et_new_password);
        confirmPasswordField = rootView.findViewById(R.id.et_confirm_password);
        submitButton = rootView.findViewById(R.id.submit_button);
    }

    public void bind(SectionHeaderItem headerItemData, String submitText, final View.OnClickListener submitListener) {
        // GONE also removes the field from layout, but the field is still looked up and still gets
        // a watcher below.
        if (!showOldPassword) {
            rootView.findViewById(R.id.et_old_password).setVisibility(View.GONE);
        }

        header.bindWalletHeader(headerItemData);
        setSubmitText(submitText);
        submitButton.setOnClickListener(submitListener);

        // Each field gets its own watcher that touches only that field's error, so typing in one
        // field leaves the errors on the other two as they were.
        oldPasswordField.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                oldPasswordField.setError("");
            }
        });

        newPasswordField.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                newPasswordField.setError("");
            }
        });

        confirmPasswordField.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                confirmPasswordField.setError("");
            }
        });
    }

    /**
     * Goes through the button's primary-text setter, so only that text changes.
     */
    private void setSubmitText(String text) {
        submitButton.setButtonPrimaryText(text);
    }

}
