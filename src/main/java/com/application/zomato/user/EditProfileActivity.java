package com.application.zomato.user;

import android.content.Context;
import android.content.Intent;

import com.application.zomato.data.User;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;

/**
 * The screen where users edit their own profile. Its extras carry the profile as it stands, under
 * the keys the profile page puts too.
 */
public class EditProfileActivity extends ZToolBarActivity {

    public static Intent createIntent(Context context, User user) {
        Intent intent = new Intent(context, EditProfileActivity.class);
        if (user != null) {
            intent.putExtra("name", user.get_name());
            intent.putExtra("city", user.get_city());
            intent.putExtra("phone", user.getMobile());
            intent.putExtra("bio", user.getBio());
            intent.putExtra("thumb_exists", user.isThumbExists());
            intent.putExtra("thumb_url", user.get_thumb_image());
            intent.putExtra("city_id", user.getCityId());
            intent.putExtra("vanity_url", user.getVanityUrl());
            intent.putExtra("cover_photo", user.getCoverPhoto());
            intent.putExtra("country_id", user.getCountryId());
            intent.putExtra("country_isd_code", user.getCountryISDCode());
            intent.putExtra("tour_obj", user.getTourObj());
        }
        return intent;
    }
}
