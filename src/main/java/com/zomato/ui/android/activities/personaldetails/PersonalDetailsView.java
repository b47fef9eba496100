package com.zomato.ui.android.activities.personaldetails;

/**
 * The personal details screen as its presenter drives it while the user types.
 */
public interface PersonalDetailsView {
    void disableContinue();

    void enableContinue();

    void clearMobileError();

    void clearMobileErrorAndValidate();

    void showNameError();

    void clearNameErrorAndValidate();
}
