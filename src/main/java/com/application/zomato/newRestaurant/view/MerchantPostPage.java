/*
 * Activity that shows merchant posts in a recycler list driven by a MerchantPostsActivity view
 * model. It carries out the view model's callbacks: sharing text, opening a photo gallery,
 * dialling, opening a post and asking for login. createViewModel goes through buildViewModel so a
 * subclass can supply its own view model. The phone dialer made by onItemAction is kept in a field
 * so the same dial can be retried once the call permission result arrives.
 */
package com.application.zomato.newRestaurant.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.newRestaurant.g.ShopfrontAnalytics;
import com.application.zomato.newRestaurant.viewmodel.MerchantPostsActivity;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.dialogs.PermissionDialogs;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.simpleRvActivity.RecyclerViewViewModelActivity;
import com.zomato.ui.android.utils.dialer.PhoneDialer;
import com.zomato.zdatakit.permission.PermissionHelper;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.ZMerchantPost;

public class MerchantPostPage extends RecyclerViewViewModelActivity implements MerchantPostsActivity.Callback {

    /**
     * Last dialer created by onItemAction. onRequestPermissionsResult reads it to dial again after
     * the permission is granted.
     */
    private PhoneDialer dialog;

    @Override
    protected BaseViewModel createViewModel(Bundle savedInstanceState) {
        return buildViewModel(savedInstanceState);
    }

    protected MerchantPostsActivity buildViewModel(Bundle savedInstanceState) {
        return new MerchantPostsActivity(getIntent().getExtras(), this);
    }

    @Override
    public void onShare(final String shareText) {
        // Skips starting another activity while this one is finishing.
        if (isFinishing()) {
            return;
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(sendIntent, ResourceUtils.getString3(
                (R.string.toast_share_longpress))));
    }

    @Override
    public void onPhotos(final String[] resImages,
                                     int startPos, final String title) {

        if (isFinishing()) {
            return;
        }
        // Logs the page view before the gallery opens, and subclasses change which analytics event
        // this sends.
        logMenuOpened();
        Intent galleryIntent = new Intent(this, MenuGallery.class);
        // The gallery gets the image list, the start index, a fixed menu type and the title as
        // extras.
        galleryIntent.putExtra("photos", resImages);
        galleryIntent.putExtra("position", startPos);
        galleryIntent.putExtra("type", "menu");
        galleryIntent.putExtra("EXTRA_TITLE", title);
        startActivity(galleryIntent);
    }

    protected void logMenuOpened() {
        // The cast relies on buildViewModel returning a MerchantPostsActivity, which both this
        // class and its subclass do.
        MerchantPostsActivity viewModel = (MerchantPostsActivity) getViewModel();
        if (viewModel != null) {
            ShopfrontAnalytics.Companion.allEventPageViewed(viewModel.getRestaurantId());
        }
    }

    @Override
    public void onItemAction(int id, String tag) {
        if (isFinishing()) {
            return;
        }

        dialog = new PhoneDialer(this, tag, id);
        dialog.dial();
    }

    @Override
    public void onMerchantPost(RestaurantCompact restaurant, ZMerchantPost post) {
        SinglePostPage.launchPost(this, restaurant, post, false);
    }

    @Override
    public void onLoginRequired() {
        AppHelper.openLoginActivity(false, this,
                "MerchantPostPage");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 6 is the request code used for the call permission
        if (requestCode == 6) {
            // If granted, the stored dial is retried and any failure is logged instead of thrown.
            // If denied, the first permission is requested again through the shared permission
            // dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (dialog != null) {
                        dialog.dial();
                    }

                } catch (Exception e) {
                    ZCrashLogger.logException(e);
                }
            } else if (permissions.length > 0) {
                PermissionDialogs.requestPermission(new PermissionHelper.PermissionInfo(permissions[0], this),
                        this, requestCode, true, null);
            }
        }
    }
}
