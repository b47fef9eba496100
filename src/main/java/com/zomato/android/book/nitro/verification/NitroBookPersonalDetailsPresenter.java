/*
 * Builds the personal-details model from the screen's arguments and keeps the booking item passed
 * under "res", so the fragment can send its id with the OTP request. Submit and resend are empty
 * here, so the fragment's own requestOtp call drives the network work.
 */
package com.zomato.android.book.nitro.verification;

import android.os.Bundle;

import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.ui.android.activities.personaldetails.PersonalDetailsModel;
import com.zomato.ui.android.activities.personaldetails.PersonalDetailsPresenter;
import com.zomato.ui.android.activities.personaldetails.PersonalDetailsView;

/**
 * This class contains the presenter for personal details screen for nitro book
 */
public class NitroBookPersonalDetailsPresenter extends PersonalDetailsPresenter {

    /**
     * Stays null unless the arguments contain a "res" entry.
     */
    private  BookingItemModelData bookingItem;
    NitroBookPersonalDetailsPresenter(PersonalDetailsView view) {
        super(view);
    }

    @Override
    public PersonalDetailsModel createModel(Bundle arguments) {
        PersonalDetailsModel newModel = new PersonalDetailsModel();
        // With null arguments every field keeps its default, and the clamp below sets countryId to
        // 1.
        if (arguments != null) {
            newModel.countryId = arguments.getInt("country_id");
            if (arguments.containsKey("res")){
                bookingItem = (BookingItemModelData) arguments.getSerializable("res");
            }
            newModel.isdCode = arguments.getInt("country_isd_code");
            newModel.displayPhoneNo = arguments.getBoolean("display_phone_no", false);
            newModel.mobile = arguments.getString("phone_number", "");
            if (arguments.containsKey("country_id")) {
                // This repeats the earlier read when the key is present, so the value is the same.
                // The default of 1 is never used.
                newModel.countryId = arguments.getInt("country_id", 1);
            }
            newModel.name = arguments.getString(NitroBookConstants.userNameKey, "");
        }
        // Country ids below 1 become 1. For example, a missing or 0 country_id gives 1.
        if (newModel.countryId < 1) {
            newModel.countryId = 1;
        }
        return newModel;
    }

    public BookingItemModelData getBookingItem() {
        // Returns the deserialized "res" item, or null when none was passed.
        return bookingItem;
    }

    @Override
    public void onSubmit(PersonalDetailsModel model, String name, String phone) {

    }

    @Override
    public void onResend(PersonalDetailsModel model, String name, String phone) {

    }
}
