/*
 * Builds the edit-profile screen from the extras that createIntent puts, hands the resulting
 * UserEntry to EditProfileViewModel with this activity as its navigator, and answers the view
 * model's calls by reading the bound inputs and showing toasts. The loaded profile stays in a
 * field so later calls can fall back on it, and the view model is released when the screen is
 * destroyed.
 */
package com.application.zomato.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.application.zomato.R;
import com.application.zomato.data.User;
import com.application.zomato.databinding.ActivityEditProfileBinding;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;

/**
 * The screen where users edit their own profile. Its extras carry the profile as it stands, under
 * the keys the profile page puts too. EditProfileViewModel drives the form; this screen is its
 * navigator: it reads the inputs back and shows the results.
 */
public class EditProfileActivity extends ZToolBarActivity implements EditProfileViewModel.EditProfileNavigator {

    private ActivityEditProfileBinding binding;
    private EditProfileViewModel viewModel;
    /**
     * The profile as loaded from the intent; getPhoneInput reads the phone from here, so the phone
     * stays as loaded whatever the form holds.
     */
    private UserEntry profile;

    /**
     * With a null user the intent carries no extras, and readProfile then yields nulls, false for
     * the thumb flag and 0 for the city id.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        // Lets LiveData bound in the layout, such as the view model's modified-values flag, update
        // the views while the screen is active.
        binding.setLifecycleOwner(this);
        profile = readProfile(getIntent());
        // The profile must be read before the view model is built, and the binding must exist
        // first so the navigator getters can reach the views.
        viewModel = new EditProfileViewModel(profile, this);
        binding.setViewModel(viewModel);
    }

    /**
     * Missing extras fall back to null for text, false for the thumb flag and 0 for the city id.
     */
    private static UserEntry readProfile(Intent intent) {
        UserEntry entry = new UserEntry();
        entry.setName(intent.getStringExtra("name"));
        entry.setCity(intent.getStringExtra("city"));
        entry.setPhone(intent.getStringExtra("phone"));
        entry.setBio(intent.getStringExtra("bio"));
        entry.setThumbExists(intent.getBooleanExtra("thumb_exists", false));
        entry.setThumbImage(intent.getStringExtra("thumb_url"));
        entry.setCityId(intent.getIntExtra("city_id", 0));
        entry.setVanityUrl(intent.getStringExtra("vanity_url"));
        entry.setCoverPhoto(intent.getStringExtra("cover_photo"));
        return entry;
    }

    /**
     * Keeps the navigator's text getters from returning null, so a missing phone gives "".
     */
    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    @Override
    public String getNameInput() {
        return orEmpty(binding.nameInput.getText());
    }

    /** The number is changed through phone verification, not typed here: the loaded one is kept. */
    @Override
    public String getPhoneInput() {
        return orEmpty(profile.getPhone());
    }

    @Override
    public boolean isChangeValid() {
        // A LiveData value that is still null counts as no change, the same as false.
        return Boolean.TRUE.equals(viewModel.getHasModifiedValues().getValue());
    }

    /** The form's fields as bound: name, handle, bio and city, with the loaded phone. */
    @Override
    public UserEntry buildEditorModel() {
        UserEntry entry = new UserEntry();
        entry.setName(getNameInput());
        entry.setVanityUrl(orEmpty(binding.phoneInput.getText()));
        entry.setBio(orEmpty(binding.addressInput.getText()));
        entry.setCity(orEmpty(binding.emailInput.getText()));
        entry.setPhone(getPhoneInput());
        return entry;
    }

    @Override
    public void showValidationError(String message) {
        showToast(message);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showWarning(String message) {
        showToast(message);
    }

    @Override
    public void showToast(String message) {
        // All four show methods route here, so a null or empty message shows nothing.
        if (message != null && !message.isEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showSaving() {
    }

    @Override
    public void showDiscardDialog() {
        // Closes the screen at once, dropping any unsaved edits.
        finish();
    }

    @Override
    public void openCityPicker(int cityId) {
    }

    @Override
    public void openGallery() {
    }

    @Override
    public void openPhotoPicker() {
    }

    @Override
    public void openHelp() {
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Released before the superclass teardown, while the activity still exists.
        viewModel.onDestroy();
        super.onDestroy();
    }
}
