/*
 * Shows the Gold personal details form and sends the user's input to the host activity. initViews
 * installs a GoldPersonalDetailsPresenter. onViewsReady wires the continue button to
 * GoldPersonalDetailsActivity.submitDetails and wires the ISD field to open
 * CountryChooserActivity. onActivityResult writes the chosen country back into the inherited model
 * and refreshes the ISD field. The inherited model and views fields are the state these callbacks
 * share, so the country picked here is the one submitted later.
 */
package com.application.zomato.red.nitro.unlockflow.phoneverification;

import android.content.Intent;
import android.view.View;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsFragment;
import com.zomato.ui.android.activities.personaldetails.PersonalDetailsModel;
import com.zomato.ui.android.countrychooser.CountryChooserActivity;

public class GoldPersonalDetailsFragment extends BasePersonalDetailsFragment {

    @Override
    protected void initViews() {
        presenter = new GoldPersonalDetailsPresenter(this);
    }

    @Override
    protected void onModelReady(PersonalDetailsModel model) {

        // The header shows only the callback prompt, with an empty second text.
        views.headerView.setTexts(ResourceUtils.getString(R.string.app_enter_number_to_receive_callback), "");
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onViewsReady(final PersonalDetailsViews views) {

        views.continueButton.setOnClickListener(new HideKeyboardClickListener() {

            @Override
            public void onClick(View v) {
                // The inherited listener's behaviour runs first, before the details are forwarded.
                super.onClick(v);
                // Details are forwarded only when the host is GoldPersonalDetailsActivity; under
                // any other host the button does nothing more.
                if (hostActivity instanceof GoldPersonalDetailsActivity) {
                    ((GoldPersonalDetailsActivity) hostActivity).submitDetails(views.mobileEditText.getText(), model.countryId, model.isdCode, views.nameEditText.getText());
                }
            }
        });

        views.isdEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1037 must match the check in onActivityResult, or the chosen
                // country will never reach the model.
                startActivityForResult(new Intent(getActivity(), CountryChooserActivity.class), 1037);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code, or with no extras, leave the model and the ISD field
        // unchanged.
        if (requestCode == 1037 && data != null && data.getExtras() != null) {
            // Bundle.getInt returns 0 when the key is absent, so a reply without "country_id" sets
            // the id to 0.
            model.countryId = data.getExtras().getInt(
                    "country_id"
            );
            model.isdCode = data.getExtras().getInt(
                    "country_isd_code"
            );
            // The ISD code is shown with the app_plus string in front of it; a code of 91 is
            // displayed as that prefix followed by 91.
            views.isdEditText.setCountry(model.countryId,ResourceUtils.getString(R.string.app_plus)+ model.isdCode, false);
        }
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
