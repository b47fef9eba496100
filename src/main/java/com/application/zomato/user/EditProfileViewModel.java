/*
 * Backs the edit-profile screen through data binding. It keeps display copies of the profile
 * fields, tracks whether the user changed anything, validates input and pushes saved edits into an
 * EditProfilePresenter. The constructor copies the UserEntry's values and creates the presenter
 * with this object as its listener; presenter callbacks then update bound properties and call the
 * navigator for messages and navigation. Saving runs onSaveClicked, validateInputs, the
 * navigator's isChangeValid check, then applyEditorChanges, which loads the editor values into the
 * presenter and starts the upload. onDestroy drops the navigator and releases the presenter.
 */
package com.application.zomato.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.application.zomato.R;
import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventInfo;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.nitro.editText.IsdEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;

public class EditProfileViewModel extends BaseViewModel implements EditProfilePresenter.EditProfileListener {

    public interface EditProfileNavigator {
        void openCityPicker(int cityId);
        void showError(String message);
        void showMessage(String message);
        void showWarning(String message);
        void openGallery();
        void openHelp();
        void showSaving();
        void showDiscardDialog();
        void finishActivity();
        void openPhotoPicker();
        void showToast(String message);
        boolean isChangeValid();
        String getNameInput();
        String getPhoneInput();
        void showValidationError(String message);
        UserEntry buildEditorModel();
    }

    private EditProfilePresenter presenter;
    private EditProfileNavigator navigator;
    /**
     * Display copies set in the constructor. name and bio are never reassigned here, so they stay
     * the baselines the text watchers compare against, while handle changes through setHandle.
     */
    private String title, phone, bio, name, city, thumbUrl, handle, isdCode;
    private boolean bioFilled = false, handleEditable = true;
    /**
     * Per-field change flags; hasModifiedValues is true when any of them is set, or as setCity
     * last decided.
     */
    private boolean nameModified = false, handleModified = false, bioModified = false;
    private int bioLength, cityId, isdId;
    private Pair<Integer, String> isdCodePair;
    private MutableLiveData<Boolean> hasModifiedValues = new MutableLiveData<>();

    EditProfileViewModel(UserEntry model, EditProfileNavigator navigator) {
        presenter = new EditProfilePresenter(model, this);
        this.navigator = navigator;
        name = model.getName();
        handle = model.getVanityUrl();
        bio = model.getBio();
        phone = model.getPhone();
        city = model.getCity();
        thumbUrl = model.getThumbImage();
        cityId = model.getCityId();
        isdId = model.getIsdId();

        // Missing ISD values get defaults: id 0 becomes 1 and an empty code becomes "+91", while a
        // stored code such as "44" becomes "+44".
        if (isdId == 0) {
            isdId = 1;
        }

        if (TextUtils.isEmpty(model.getIsdCode())) {
            isdCode = "+91";
        } else {
            isdCode = "+" + model.getIsdCode();
        }

        isdCodePair = new Pair<>(isdId, isdCode);
        title = presenter.getTitle();
        hasModifiedValues.setValue(false);
        // The handle can be edited only while none is set; for example, an empty vanity URL leaves
        // the handle field editable.
        setHandleEditable(TextUtils.isEmpty(handle));
    }

    public static void bindTextWatcher(ZEditTextFinal view, TextWatcher textWatcher) {
        view.setTextWatcher(textWatcher);
    }

    public static void bindIsdCode(IsdEditText view, Pair<Integer, String> pair) {
        view.setCountry(pair.first, pair.second, false);
    }

    public String getHandleHint() {
        if (handleEditable) {
            return ResourceUtils.getString3(R.string.handle_cannot_be_changed_once_set);
        }
        return ResourceUtils.getString3(R.string.handle_cannot_be_changed);
    }

    public boolean isHandleEditable() {
        return handleEditable;
    }

    /**
     * getHandleHint's text depends on this flag, so changing it fires property notifications for
     * the bound views.
     */
    public void setHandleEditable(boolean handleEditable) {
        this.handleEditable = handleEditable;
        notifyPropertyChanged(189);
        notifyPropertyChanged(255);
    }

    public PageHeaderViewModel getPageHeader() {
        return new PageHeaderViewModel(title, "", "");
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(482);
    }

    public String getBio() {
        return bio;
    }

    public void setHasModifiedValues(boolean state) {
        hasModifiedValues.setValue(state);
        notifyPropertyChanged(599);
    }

    public MutableLiveData<Boolean> getHasModifiedValues() {
        return hasModifiedValues;
    }

    public Pair<Integer, String> getIsdCodePair() {
        return isdCodePair;
    }

    public void setIsdCodePair(Pair<Integer, String> pair) {
        isdCodePair = pair;
        notifyPropertyChanged(144);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        // The modified flag comes from comparing with the current city and replaces whatever the
        // text watchers last set. If either value is null, the flag is left alone. For example,
        // "Pune" set to "Delhi" gives true, and set to "Pune" gives false.
        if (this.city != null && city != null) {
            setHasModifiedValues(!this.city.toString().equals(city));
        }
        this.city = city;
        notifyPropertyChanged(115);
    }

    public String getProfileCity() {
        return presenter.getCity();
    }

    /**
     * Only the view model keeps the chosen id; applyEditorChanges copies it into the presenter on
     * save.
     */
    public void setCityId(int id) {
        cityId = id;
    }

    public void setThumbExists(boolean thumbExists) {
        presenter.setThumbExists(thumbExists);
        notifyPropertyChanged(509);
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
        notifyPropertyChanged(254);
        setHandleEditable(TextUtils.isEmpty(handle));
    }

    public String getPhotoLabel() {
        return presenter.getPhotoLabel();
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    /**
     * Updates the presenter's model before saveUserToCache, so the cached user receives the new
     * thumb URL.
     */
    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
        presenter.setThumbImage(thumbUrl);
        notifyPropertyChanged(787);
        presenter.saveUserToCache();
    }

    public int getBioLength() {
        return bioLength;
    }

    public void setBioLength(int bioLength) {
        this.bioLength = bioLength;
        notifyPropertyChanged(166);
    }

    public boolean isBioFilled() {
        return bioFilled;
    }

    public void setBioFilled(boolean bioFilled) {
        this.bioFilled = bioFilled;
        notifyPropertyChanged(656);
    }

    public TextWatcher createNameWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher records its own field's state, and the modified flag stays set
                // while any watched field still differs from its original.
                nameModified = !editable.toString().equals(getName());
                setHasModifiedValues(nameModified || handleModified || bioModified);
            }
        };
    }

    public TextWatcher createHandleWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The baseline here is the current handle, so after a save updates it through
                // setHandle, typing the saved value counts as unchanged.
                handleModified = !editable.toString().equals(getHandle());
                setHasModifiedValues(nameModified || handleModified || bioModified);
            }
        };
    }

    public TextWatcher createBioWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filled is judged on trimmed text, but the length counts every character; for
                // example, "  " gives filled false and length 2.
                setBioFilled(editable.toString().trim().length() > 0);
                setBioLength(editable.length());
                bioModified = !editable.toString().equals(getBio());
                setHasModifiedValues(nameModified || handleModified || bioModified);
            }
        };
    }

    public void onCityClicked(View view) {
        JumboTracker.logEventWithRouter("tapped_edit_profile", "edit_profile_page", "", "", "button_tap");
        // Passes the presenter's model city id, which setCityId does not change until
        // applyEditorChanges runs.
        navigator.openCityPicker(presenter.getCityId());
    }

    public void openPhotoPicker() {
        navigator.openGallery();
    }

    public void onChangePhotoClicked(View view) {
        // The label equals add_photo only when no thumb exists. A user without a photo therefore
        // logs the event and goes straight to the gallery; otherwise the navigator's photo picker
        // opens.
        if (presenter.getPhotoLabel().equalsIgnoreCase(ResourceUtils.getString3(R.string.add_photo))) {
            EventInfo.builder()
                    .setEventName("profile_change_photo")
                    .setCategory("edit_profile")
                    .setSource("tapped_add_profile_photo")
                    .setScreen("")
                    .setLabel("button_tap")
                    .send();
            openPhotoPicker();
        } else {
            navigator.openPhotoPicker();
        }
    }

    public void onSaveClicked(View view) {
        // The saving indicator is shown before validation, whatever its outcome. A change the
        // navigator rejects leads to the discard dialog instead of a save.
        navigator.showSaving();
        if (validateInputs()) {
            if (navigator.isChangeValid()) {
                applyEditorChanges();
            } else {
                navigator.showDiscardDialog();
            }
        }
    }

    public void applyEditorChanges() {
        // Editor values go into the presenter's model before saveProfileChanges reads them back.
        // The city id comes from this view model's field, set by setCityId, not from the built
        // model.
        UserEntry model = navigator.buildEditorModel();
        presenter.setName(model.getName());
        presenter.setVanityUrl(model.getVanityUrl());
        presenter.setCity(model.getCity());
        presenter.setBio(model.getBio());
        presenter.setPhone(model.getPhone());
        presenter.setCityId(cityId);
        presenter.saveUsername(model.getName());
        presenter.saveProfileChanges();
    }

    public boolean validateInputs() {
        String errorMessage = "";
        boolean isValidName = true;
        boolean isValidNumber = true;
        boolean isValid = false;
        // Name rules apply to trimmed input: blank gives the blank error, and fewer than 3
        // characters gives the min-length error formatted with 3. For example, " ab " trims to
        // "ab", length 2, which is invalid.
        if (TextUtils.isEmpty(navigator.getNameInput().trim())) {
            isValidName = false;
            errorMessage = presenter.getBlankNameError();
        } else if (navigator.getNameInput().trim().length() < 3) {
            isValidName = false;
            errorMessage = String.format(presenter.getMinLengthError(), 3);
        }

        String mobileNumber = navigator.getPhoneInput().trim();
        int length = mobileNumber.length();
        // An empty phone is allowed, but 1 to 4 characters after trimming are rejected, as with
        // "1234". Because this check runs second, a bad phone's message replaces a name error, so
        // only one message is shown.
        if (length > 0 && length < 5) {
            isValidNumber = false;
            errorMessage = presenter.getInvalidNumberError();
        }

        if (isValidNumber && isValidName) {
            isValid = true;
        }

        // An empty message means both checks passed, so no validation error is shown.
        if (!errorMessage.matches("")) {
            navigator.showValidationError(errorMessage);
        }
        return isValid;
    }

    public String getCoverPhotoUrl() {
        return presenter.getCoverPhoto();
    }

    public int getPhoneVisibility() {
        if (TextUtils.isEmpty(phone)) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    public String getPhoneButtonLabel() {
        if (TextUtils.isEmpty(phone)) {
            return ResourceUtils.getString3(R.string.add);
        }
        return ResourceUtils.getString3(R.string.change);
    }

    @Override
    public void onDestroy() {
        // The navigator is cleared first; presenter.release then unregisters from UploadManager,
        // so no later callback reaches this object.
        navigator = null;
        presenter.release();
        presenter = null;
        super.onDestroy();
    }
    
    @Override
    public void onPhotoSelected(Intent intent) {
        // Reads the thumb URL and flag from the upload result's extras; setThumbUrl also writes
        // the cache.
        Bundle bundle = intent.getExtras();
        setThumbUrl(bundle.getString("thumbUrl"));
        setThumbExists(bundle.getBoolean("thumbExists"));
        if (navigator != null) {
            navigator.showMessage(intent.getStringExtra("message"));
        }
    }

    @Override
    public void onPhotoCancelled(Intent intent) {
        if (navigator != null) {
            navigator.showToast(intent.getStringExtra("message"));
        }
    }

    @Override
    public void onProfileSaved(Intent intent) {
        // The saved vanity URL becomes the handle, which also locks the handle field once it is
        // non-empty.
        setHandle(intent.getStringExtra("vanity_url"));
        if (navigator != null) {
            navigator.showWarning(intent.getStringExtra("message"));
        }
    }

    @Override
    public void onError(String message) {
        if (navigator != null) {
            navigator.showError(message);
        }
    }

    @Override
    public void onProfileUpdated() {
        // Fired after the presenter stored a new cover photo URL, so bound views re-read it from
        // the presenter.
        notifyPropertyChanged(145);
    }

    public void uploadProfilePicture(String path) {
        presenter.uploadProfilePicture(path);
    }

    public String getEditTextHint() {
        return ResourceUtils.getString3(R.string.edit_text);
    }

    public void onHelpClicked(View view) {
        navigator.openHelp();
    }

    public void onDismissClicked(View view) {
        UserAnalytics.INSTANCE.trackEditCoverPhotoTap();
        // The tap is tracked even when the navigator is gone; only finishing the activity needs
        // the navigator.
        if (navigator == null) return;
        navigator.finishActivity();
    }
}
