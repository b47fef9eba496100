package com.zomato.android.book.nitro.verification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsActivity;

/**
 * This class contains the verification activity for nitro book
 */
public class NitroBookVerificationActivity extends BasePersonalDetailsActivity {


    @Override
    protected void showFinish() {
        // The fragment is created here and cast back in saveUserName and finishWithResult, so it
        // must stay this type.
        fragment = new NitroBookPersonalDetailsFragment();
    }

    /**
     * Method to handle values after phone verification. Saves the user name and finishes with the result
     */
    @Override
    public void onDetailsSubmitted(String mobile, String countrySelected) {
        // The name is saved before finish, while the fragment's views can still be read.
        saveUserName();
        finishWithResult(mobile, countrySelected);
    }

    /**
     * Method to handle values after phone verification is done. finish this screen
     */
    public void onPhoneVerified(String phone, String countrySelected) {
        saveUserName();
        finishWithResult(phone, countrySelected);
    }

    /**
     * Method to save user name to shared preferences
     */
    private void saveUserName() {
        String name = ((NitroBookPersonalDetailsFragment) fragment).populateFields();

        // An empty name never overwrites a stored one.
        if (!TextUtils.isEmpty(name)) {
            AppPreferences.setString("book_user_name", name);
        }
    }

    /**
     * Method to set the result of this flow
     */
    private void finishWithResult(String phone, String countrySelected) {
        Bundle bundle = new Bundle();
        // The verified flag and phone are stored before the parse that can fail, so they persist
        // even on a bad country id.
        AppPreferences.setBoolean("book_user_phone_verified", true);
        AppPreferences.setString("book_user_phone", phone);

        try {
            // A non-numeric country id throws here, which also skips storing the ISD code.
            AppPreferences.setInt("pk_book_country_id", Integer.parseInt(countrySelected));
            AppPreferences.setInt("pk_book_country_isd_code", ((NitroBookPersonalDetailsFragment) fragment).setupListeners());
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }

        bundle.putBoolean("phone_verification_complete", true);
        bundle.putString("book_user_phone", phone);
        bundle.putString("country_id", countrySelected);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // RESULT_OK is set on every path, including when the country parse fails.
        setResult(RESULT_OK, intent);
        finish();
    }
}
