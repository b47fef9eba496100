package com.zomato.ui.android.activities.personaldetails;

import java.io.Serializable;

/**
 * What the personal details screen starts from: the user's name and mobile number, the country
 * (id and ISD code) of the number, and the order's restaurant.
 */
public class PersonalDetailsModel implements Serializable {
    public String name = "";
    public String mobile = "";
    public int countryId;
    public int isdCode;
    public int resId;

    // As the ordering flow's presenter fills them from its saved state.
    public int countryIsdCode;
    public String deliveryAlias = "";
    public String phone = "";
    public boolean displayPhoneNo;
    public boolean ivrVerificationFlag;
    public boolean phoneVerified;
}
