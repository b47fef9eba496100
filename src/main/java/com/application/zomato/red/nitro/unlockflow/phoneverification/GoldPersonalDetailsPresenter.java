/*
 * Builds the PersonalDetailsModel for the Gold details form from the launch extras. It reads the
 * same string keys that GoldPersonalDetailsActivity writes into its result. The country id is
 * always at least 1.
 */
package com.application.zomato.red.nitro.unlockflow.phoneverification;

import android.os.Bundle;

import com.zomato.ui.android.activities.personaldetails.PersonalDetailsModel;
import com.zomato.ui.android.activities.personaldetails.PersonalDetailsPresenter;
import com.zomato.ui.android.activities.personaldetails.PersonalDetailsView;

public class GoldPersonalDetailsPresenter extends PersonalDetailsPresenter {

    public GoldPersonalDetailsPresenter(PersonalDetailsView view) {
        super(view);
    }

    @Override
    public void onSubmit(PersonalDetailsModel model, String number, String name) {

    }

    @Override
    public void onResend(PersonalDetailsModel model, String mobile, String name) {

    }

    @Override
    public PersonalDetailsModel createModel(Bundle extras) {
        PersonalDetailsModel model = new PersonalDetailsModel();
        if (extras != null) {
            // Both "country_id" and "country_code" must be present as numeric strings here;
            // Integer.parseInt throws NumberFormatException otherwise.
            model.countryId = Integer.parseInt(extras.getString("country_id"));
            model.isdCode = Integer.parseInt(extras.getString("country_code"));
            // Both values fall back to a default when their key is absent: false for
            // display_phone_no and "" for user_phone.
            model.displayPhoneNo = extras.getBoolean("display_phone_no", false);
            model.phone = extras.getString("user_phone", "");
            // Reading "country_id" as an int replaces the parsed value only when it is stored
            // as an Integer.
            if (extras.get("country_id") instanceof Integer)
                model.countryId = extras.getInt("country_id", 1);
            model.name = extras.getString("user_name", "");
        }
        // This floor also applies when extras is null, so the model's default id is raised to 1 if
        // it is below 1. A passed id of "0" also becomes 1.
        if (model.countryId < 1) {
            model.countryId = 1;
        }
        return model;

    }
}
