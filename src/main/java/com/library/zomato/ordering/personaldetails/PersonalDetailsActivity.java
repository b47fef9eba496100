/*
 * Hosts the personal details fragment and records a verified phone number in AppPreferences before
 * closing. onDetailsSubmitted and completePhoneVerification both store the phone and country and
 * set a result extra; when the activity was opened with request code 102 they then start a
 * location search for result 111, otherwise they finish at once. onActivityResult merges the
 * location search extras into the result before finishing, and forwards country chooser results
 * (1037) to the fragment.
 */
package com.library.zomato.ordering.personaldetails;

import android.content.Intent;
import android.os.Bundle;

import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig;
import com.library.zomato.ordering.location.search.LocationSearchSource;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.utils.OrderAnalyticsTracker;
import com.zomato.commons.common.AnalyticsEvent;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsActivity;
import com.zomato.ui.android.analytics.AnalyticsHelper;

public class PersonalDetailsActivity extends BasePersonalDetailsActivity {

    /**
     * Extras returned to the caller; created by the verification methods and extended with the
     * location search extras.
     */
    Bundle resultExtras;

    @Override
    protected void showFinish() {
        fragment = new PersonalDetailsFragment();
    }

    @Override
    public void onDetailsSubmitted(String phone,String countryId) {
        resultExtras = new Bundle();
        AppPreferences.setBoolean("is_phone_verified", true);
        AppPreferences.setString("phone", phone);
        try {
            // A country id that is not a number is logged and skipped, leaving the stored country
            // id unchanged while the rest of the flow continues.
            AppPreferences.setInt("phone_country_id", Integer.parseInt(countryId));
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        resultExtras.putBoolean("phone_verification_complete", true);

        OrderAnalyticsTracker.trackPhoneVerificationEnded(MenuSingleton.getInstance().isPickupFlow(), resId,
                AppPreferences.getString("delivery_alias", ""), phone, countryId);


          AnalyticsHelper.trackEvent(AnalyticsEvent.builder().setEventName("fb_mobile_rate").setFirebaseEnabled(true).build());

        // 102: opened as a step of the nitro checkout flow
        if (requestCode == 102) {
            openLocationSearch();
        }
        else {
            returnResult();
        }
    }

    private void openLocationSearch() {
        // The search only starts when a location with an entity name is known; otherwise no result
        // is set and nothing here finishes the activity.
        if (LocationKit.Companion.getZomatoLocation() != null && LocationKit.Companion.getZomatoLocation().getEntityName() != null) {
            LocationKit.Companion.getInstance().startForResult(this, new LocationSearchActivityStarterConfig(resId, LocationSearchSource.ORDER_CART), 111);
        }
    }

    /**
     * Same preference writes and routing as onDetailsSubmitted, without the analytics events.
     */
    public void completePhoneVerification(String phone, String countryId) {
        resultExtras = new Bundle();
        AppPreferences.setBoolean("is_phone_verified", true);
        AppPreferences.setString("phone", phone);
        try {
            AppPreferences.setInt("phone_country_id", Integer.parseInt(countryId));
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        resultExtras.putBoolean("phone_verification_complete", true);
        if (requestCode == 102) {
            openLocationSearch();
        }
        else {
            returnResult();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                if (resultExtras == null) {
                    resultExtras = new Bundle();
                }
                resultExtras.putAll(data.getExtras());
            }
            // Finishes whether or not the search succeeded; its extras are merged only when it
            // returned RESULT_OK with non-null extras.
            returnResult();
        } else if (requestCode == 1037) {
            if (fragment != null && fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void returnResult() {
        Intent intent = new Intent();
        if (resultExtras != null) {
            intent.putExtras(resultExtras);
        }
        // The result code is always RESULT_OK; the caller learns about verification only through
        // the extras.
        setResult(RESULT_OK, intent);
        finish();
    }

    public int getRequestCode() {
        return requestCode;
    }
}
