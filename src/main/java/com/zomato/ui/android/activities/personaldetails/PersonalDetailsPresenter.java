/*
 * Validates the name and mobile fields for a PersonalDetailsView and decides when Continue is
 * enabled. It remembers the last name and mobile it was given. An edit to one field is validated,
 * and when valid the view clears the error and calls back into the matching focus-lost method,
 * which enables Continue only if both remembered values are valid. Creating the model and handling
 * submit and resend are left to subclasses.
 */
package com.zomato.ui.android.activities.personaldetails;

import android.os.Bundle;
import android.text.TextUtils;

public abstract class PersonalDetailsPresenter {
    protected PersonalDetailsView view;
    /**
     * These hold the last texts passed to any change or focus-lost method; they are null until the
     * first call, and null counts as invalid.
     */
    private String currentName;
    private String currentMobile;

    public abstract PersonalDetailsModel createModel(Bundle bundle);

    public abstract void onResend(PersonalDetailsModel personalDetailsModel, String name, String mobile);

    public abstract void onSubmit(PersonalDetailsModel personalDetailsModel, String name, String mobile);

    public PersonalDetailsPresenter(PersonalDetailsView view) {
        this.view = view;
    }

    /**
     * Whitespace-only text is rejected, because "  " trims to length 0.
     */
    protected boolean isValidName(String text) {
        return !TextUtils.isEmpty(text) && text.trim().length() != 0;
    }

    /**
     * Any non-null, non-empty text passes, with no check on digits or length beyond one character.
     */
    protected boolean isValidMobile(String mobile) {
        return mobile != null && mobile.length() >= 1;
    }

    /**
     * A valid name goes back through the view to onNameFocusLost, which enables Continue only when
     * the last known mobile is valid too.
     */
    public void onNameChanged(String text) {
        this.currentName = text;
        if (isValidName(text)) {
            if (this.view != null) {
                this.view.clearNameErrorAndValidate();
            }
        } else if (this.view != null) {
            this.view.disableContinue();
            this.view.showNameError();
        }
    }

    public void onMobileChanged(String mobile) {
        this.currentMobile = mobile;
        if (isValidMobile(mobile)) {
            if (this.view != null) {
                this.view.clearMobileErrorAndValidate();
            }
        } else if (this.view != null) {
            this.view.disableContinue();
            this.view.clearMobileError();
        }
    }

    public void onNameFocusLost(String name) {
        this.currentName = name;
        if (isValidName(name) && isValidMobile(this.currentMobile) && this.view != null) {
            this.view.enableContinue();
        }
    }

    public void onMobileFocusLost(String mobile) {
        this.currentMobile = mobile;
        if (isValidMobile(mobile) && isValidName(this.currentName) && this.view != null) {
            this.view.enableContinue();
        }
    }
}
