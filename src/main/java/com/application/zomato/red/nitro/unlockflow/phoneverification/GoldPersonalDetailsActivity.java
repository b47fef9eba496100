/*
 * Hosts the Gold personal details form and hands the entered details back to the screen that
 * opened it. showFinish installs a GoldPersonalDetailsFragment, and that fragment's continue
 * button calls submitDetails. submitDetails stores name, country id, ISD code and phone as string
 * extras and finishes with RESULT_OK. These extras use the same keys that
 * GoldPersonalDetailsPresenter.createModel reads, so a caller can pass them back in later.
 */
package com.application.zomato.red.nitro.unlockflow.phoneverification;

import android.content.Intent;
import android.os.Bundle;

import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsActivity;

public class GoldPersonalDetailsActivity extends BasePersonalDetailsActivity {

    @Override
    protected void showFinish() {
        // This is where the Gold flow picks its own fragment in place of the base form.
        fragment = new GoldPersonalDetailsFragment();


    }

    /**
     * Hands the entered details back to the calling activity and closes this screen.
     */
    private void returnResultToCaller(String mobileCurrent, int selectedCountryId, int isdCode, String nameCurrent) {
        Bundle returnResult = new Bundle();
        returnResult.putString("user_name", nameCurrent);
        // The ids are written as strings because createModel reads them back with
        // Integer.parseInt, so country id 1 travels as "1".
        returnResult.putString("country_id", String.valueOf(selectedCountryId));
        returnResult.putString("country_code", String.valueOf(isdCode));
        returnResult.putString("user_phone", mobileCurrent);
        Intent resultIntent = new Intent();
        resultIntent.putExtras(returnResult);
        // The result has to be set before finish so that the caller's onActivityResult receives
        // these extras together with RESULT_OK.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * This is the entry point called by GoldPersonalDetailsFragment when the continue button is
     * pressed.
     */
    public void submitDetails(String mobileCurrent, int selectedCountryId, int isdCode, String nameCurrent) {
        returnResultToCaller(mobileCurrent,selectedCountryId,isdCode,nameCurrent);
    }

    @Override
    public void onDetailsSubmitted(String number, String name) {

    }
}
