/*
 * Looks up the place-info form's name, phone and location fields and the tappable location
 * container inside the given view, so the activity reaches them without repeated lookups.
 */
package com.application.zomato.activities.addplace;

import android.view.View;

import com.application.zomato.R;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

class InfoFormHolder {
    ZEditTextFinal nameEditText;
    ZEditTextFinal phoneEditText;
    ZEditTextFinal locationEditText;
    View locationContainer;
    InfoFormHolder(View view) {
        nameEditText = (ZEditTextFinal) view.findViewById(R.id.suggest_name);
        phoneEditText = (ZEditTextFinal) view.findViewById(R.id.rest_phone);
        locationContainer = view.findViewById(R.id.location_container);
        locationEditText = (ZEditTextFinal) view.findViewById(R.id.location_et);
    }
}
