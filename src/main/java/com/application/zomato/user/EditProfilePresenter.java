/*
 * Holds the edit-profile model, sends edits through UploadManager, and turns UploadManager
 * notifications into EditProfileListener callbacks. The view model creates it with a UserEntry and
 * itself as listener; the constructor registers with UploadManager, and release unregisters and
 * drops the listener. Setters only change editModel, so they must run before saveProfileChanges,
 * which reads the fields back through the getters. Successful saves and cover photo updates copy
 * editModel into the cached User through saveUserToCache.
 */
package com.application.zomato.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.application.zomato.R;
import com.application.zomato.data.User;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.upload.UploadManager;
import com.application.zomato.user.cover.model.data.CoverPhoto;
import com.application.zomato.user.usermanager.UserManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.zdatakit.listeners.DataChangeListener;

import kotlin.jvm.functions.Function1;

public class EditProfilePresenter implements DataChangeListener {

    private UserEntry editModel;
    private EditProfileListener listener;
    /**
     * Large image URL from the last successful photo upload; it stays empty until then, and
     * saveUserToCache writes it only when it is non-empty.
     */
    private String largeUrl = "";

    public interface EditProfileListener {
        void onProfileUpdated();
        void onPhotoSelected(Intent intent);
        void onError(String message);
        void onPhotoCancelled(Intent intent);
        void onProfileSaved(Intent intent);
    }

    public EditProfilePresenter(UserEntry editModel, EditProfileListener listener) {
        this.editModel = editModel;
        this.listener = listener;
        UploadManager.addListener(this);
    }

    public String getTitle() {
        return ResourceUtils.getString3(R.string.edit_profile);
    }

    public void setThumbExists(boolean thumbExists) {
        editModel.setThumbExists(thumbExists);
    }

    public void setThumbImage(String thumbUrl) {
        editModel.setThumbImage(thumbUrl);
    }

    public String getName() {
        return editModel.getName();
    }

    public void setName(String name) {
        editModel.setName(name);
    }
    public String getCity() {
        return editModel.getCity();
    }

    public void setCity(String city) {
        editModel.setCity(city);
    }

    public String getPhone() {
        return editModel.getPhone();
    }

    public void setPhone(String phone) {
        editModel.setPhone(phone);
    }

    public String getBio() {
        return editModel.getBio();
    }

    public void setBio(String bio) {
        editModel.setBio(bio);
    }

    public String getCoverPhoto() {
        return editModel.getCoverPhoto();
    }

    public String getVanityUrl() {
        return editModel.getVanityUrl();
    }

    public void setVanityUrl(String vanityUrl) {
        editModel.setVanityUrl(vanityUrl);
    }

    public int getCityId() {
        return editModel.getCityId();
    }

    public void setCityId(int id) {
        editModel.setCityId(id);
    }

    /**
     * The label follows editModel's thumb flag: edit_photo when a thumb exists, add_photo
     * otherwise. The view model compares against the add_photo string to choose its action.
     */
    public String getPhotoLabel() {
        if (editModel.isThumbExists()) {
            return ResourceUtils.getString3(R.string.edit_photo);
        }
        return ResourceUtils.getString3(R.string.add_photo);
    }

    public String getBlankNameError() {
        return ResourceUtils.getString3(R.string.name_cant_blank);
    }

    public String getMinLengthError() {
        return ResourceUtils.getString3(R.string.name_min_length);
    }

    public String getInvalidNumberError() {
        return ResourceUtils.getString3(R.string.invalid_number);
    }

    /**
     * Stores the name under the username key in AppSettings at once, before the server has
     * answered the edit.
     */
    public void saveUsername(String name) {
        AppSettings.setString("username", name);
    }

    @Override
    public void onRecordUpdated(final int notificationId, int requestId, int responseCode, final Object info, int status, boolean success, String errorMessage) {
            // Notification ids that match no case are ignored. Each case catches and drops any
            // exception, so a failure such as a cast of info to Intent ends the case without a
            // callback.
            switch (notificationId) {
                // Photo upload result. largeUrl is read before the listener is called, so its
                // saveUserToCache, such as from setThumbUrl, stores the new URL.
                case 1002: {
                    try {
                        // With no listener, as after release, the result is dropped entirely,
                        // including largeUrl.
                        if (listener != null) {
                            if (success) {
                                if (info instanceof Intent) {
                                    Bundle extras = ((Intent) info).getExtras();
                                    if (extras != null) {
                                        largeUrl = extras.getString("largeUrl");
                                    }
                                }
                                listener.onPhotoSelected((Intent) info);
                            } else {
                                listener.onPhotoCancelled((Intent) info);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                }

                // On success the cache is updated before onProfileSaved runs; on failure the error
                // text comes from the Intent's message extra.
                case 1001: {
                    try {
                        if (success) {
                            saveUserToCache();
                            if (listener != null) {
                                listener.onProfileSaved((Intent) info);
                            }
                        } else {
                            if (listener != null) {
                                listener.onError(((Intent) info).getStringExtra("message"));
                            }
                        }
                    } catch (Exception e) {

                    }
                    break;
                }

                case 9005: {
                    try {
                        if (success) {
                            // Only a successful result carrying a CoverPhoto changes state: its
                            // URL goes into editModel and the cache, then onProfileUpdated tells
                            // the view model to refresh.
                            if (info instanceof CoverPhoto) {
                                editModel.setCoverPhoto(((CoverPhoto) info).getUrl());
                                saveUserToCache();
                                if (listener != null) {
                                    listener.onProfileUpdated();
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    break;
                }
            }
    }

    public void saveUserToCache() {
        // Fields are read from editModel when the callback runs, not when this method is called,
        // so edits made in between also reach the cache. A null user leaves the cache unchanged.
        UserManager.INSTANCE.requestUser(new Function1() {
            @Override
            public Object invoke(Object o) {
                User user = (User) o;
                if (user != null) {
                    user.setName(editModel.getName());
                    user.setBio(editModel.getBio());
                    user.setVanityUrl(editModel.getVanityUrl());
                    user.setPhone(editModel.getPhone());
                    user.setCity(editModel.getCity());
                    user.setCityId(editModel.getCityId());
                    user.setThumbExists(editModel.isThumbExists());
                    user.setThumbImage(editModel.getThumbImage());
                    user.setCoverPhoto(editModel.getCoverPhoto());
                    if (!TextUtils.isEmpty(largeUrl)) {
                        user.setLargeImage(largeUrl);
                    }
                    UserManager.INSTANCE.updateUserInCache(user);
                }
                return null;
            }
        });
    }

    public void saveProfileChanges() {
        // Sends the fields in a fixed order: name, phone, bio, city, city id as text, then vanity
        // URL; for example, city id 4 is sent as "4".
        UploadManager.editUser(new String[]{getName(), getPhone(), getBio(), getCity(), Integer.toString(getCityId()), getVanityUrl()});
    }

    /**
     * Nulling the listener makes the null checks in onRecordUpdated skip callbacks, and removing
     * the UploadManager listener stops further notifications.
     */
    public void release() {
        listener = null;
        UploadManager.removeListener(this);
    }

    public void uploadProfilePicture(String path) {
        UploadManager.uploadProfilePicture(path);
    }

    @Override
    public void onRecordRemoved(int notificationId, int requestId, String errorMessage, Object info) {

    }
}
