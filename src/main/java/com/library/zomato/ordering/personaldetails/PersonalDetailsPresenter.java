/*
 * Rebuilds the personal details model from saved state and sends analytics for submit and resend.
 * createModel reads each field from the bundle with zero, empty or false defaults; onSubmit and
 * onResend only send tracking events and change no state.
 */
package com.library.zomato.ordering.personaldetails;

import android.os.Bundle;
import android.text.TextUtils;

import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.utils.OrderAnalyticsTracker;
import com.zomato.ui.android.activities.personaldetails.PersonalDetailsModel;
import com.zomato.ui.android.activities.personaldetails.PersonalDetailsView;

public class PersonalDetailsPresenter extends com.zomato.ui.android.activities.personaldetails.PersonalDetailsPresenter {
    public PersonalDetailsPresenter(PersonalDetailsView view) {
        super(view);
    }

    @Override
    public PersonalDetailsModel createModel(Bundle savedInstanceState) {
        PersonalDetailsModel model = new PersonalDetailsModel();
        // Without saved state the model keeps PersonalDetailsModel's own defaults.
        if (savedInstanceState != null) {
            model.countryId = savedInstanceState.getInt("country_id");
            model.resId = savedInstanceState.getInt("res_id");
            model.countryIsdCode = savedInstanceState.getInt("country_isd_code", 0);
            model.displayPhoneNo = savedInstanceState.getBoolean("display_phone_no", false);
            model.ivrVerificationFlag = savedInstanceState.getBoolean("ivr_verification_flag", false);
            model.deliveryAlias = savedInstanceState.getString("delivery_alias", "");
            model.phone = savedInstanceState.getString("phone", "");
            model.phoneVerified = savedInstanceState.getBoolean("is_phone_verified", false);
        }
        return model;
    }

    @Override
    public void onSubmit(PersonalDetailsModel model, String name, String phone) {
        // TextUtils.isEmpty treats null or zero length as empty, so a name made of spaces still
        // passes.
        if (model == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            return;
        }
        // An event is sent only when the name or phone differs from the stored values: identical
        // strings send nothing, and one changed character in either sends one event.
        if (!model.deliveryAlias.equals(name) || !model.phone.equals(phone)) {
            OrderAnalyticsTracker.trackSdkRoutedNamedEvent(model.resId, name, phone);
        }
    }

    @Override
    public void onResend(PersonalDetailsModel model, String name, String phoneNumber) {
        // Records the start of verification with the current pickup flag from MenuSingleton.
        OrderAnalyticsTracker.trackPhoneVerificationStarted(MenuSingleton.getInstance()
                                                                    .isPickupFlow(), name, phoneNumber, model.countryId);
    }

}
