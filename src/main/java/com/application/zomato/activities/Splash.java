/*
 * Picks the first screen from the sign-in state: it starts either the home or the sign-in
 * activity, marks only the sign-in intent with fromSplash=true, and then finishes without setting
 * a layout of its own.
 */
package com.application.zomato.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.application.zomato.app.AppHelper;
import com.application.zomato.login.ZomatoActivity;
import com.application.zomato.tabbed.home.HomeActivity;

/**
 * The launcher: a signed-in user goes on to the home tabs, a signed-out one to sign-in, which
 * then knows that it was opened first (its skip goes on to the home instead of closing).
 */
public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent next = AppHelper.isLoggedIn()
                ? new Intent(this, HomeActivity.class)
                : new Intent(this, ZomatoActivity.class).putExtra("fromSplash", true);
        startActivity(next);
        // Finishing here keeps this screen off the back stack, so Back from the next screen leaves
        // the app.
        finish();
    }
}
