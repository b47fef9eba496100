/*
 * Shows one restaurant's single photo album in a PhotoFragment, with no tabs and no network
 * request. The static start method packs restaurant fields and the album into intent extras.
 * onCreate hands those extras to MerchantPhotosPresenter, which either stores them and calls
 * onValidArgs or calls showFinish to close the screen. onValidArgs then reads the stored values
 * back from the presenter to build the fragment's arguments, so handleExtras must run before any
 * presenter getter is used.
 */
package com.zomato.library.mediakit.photos.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.photos.photo.fragments.PhotoFragment;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.utils.RestaurantSectionCurator;
import com.zomato.zdatakit.restaurantModals.PhotoAlbum;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

public class MerchantPhotosActivity extends ZToolBarActivity implements MerchantPhotosContract.MerchantPhotosView {
    private MerchantPhotosPresenter presenter;
    private final String tag = MerchantPhotosActivity.class.getSimpleName();

    public static void start(Activity activity, RestaurantCompact restaurant, PhotoAlbum photoAlbum) {
        Bundle bundle = new Bundle();
        // The presenter checks only RES_ID and a non-empty RES_NAME, so a restaurant whose name is
        // empty or null makes the new screen finish at once.
        bundle.putInt(PhotoConstants.ExtraKeys.RES_ID, restaurant.getId());
        bundle.putString(PhotoConstants.ExtraKeys.RES_NAME, restaurant.getName());
        bundle.putString(PhotoConstants.ExtraKeys.RES_LOCALITY_VERBOSE, restaurant.getLocalityVerbose());
        bundle.putString(PhotoConstants.ExtraKeys.RES_THUMB_IMAGE, restaurant.getThumbimage());
        // POSITION is always 0 here, and MerchantPhotosPresenter never reads this key.
        bundle.putInt(PhotoConstants.ExtraKeys.POSITION, 0);
        bundle.putSerializable(PhotoConstants.ExtraKeys.PHOTO_ALBUM, photoAlbum);

        Intent intent = new Intent(activity, MerchantPhotosActivity.class);
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_merchant_photos);
        setToolbarTitleWithIndent("", true, 0);
        View view = findViewById(R.id.merchant_photos_root);
        MerchantPhotosViewHolder viewHolder = new MerchantPhotosViewHolder(view);
        presenter = new MerchantPhotosPresenter(this);
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        // handleExtras calls back synchronously into onValidArgs or showFinish, so the fragment is
        // added, or the activity is finishing, before onCreate returns.
        presenter.handleExtras(extras);
    }

    @Override
    protected void onDestroy() {
        // The presenter holds no pending request, so clearing its view reference is all the
        // cleanup there is.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showFinish() {
        this.finish();
    }

    @Override
    public void onValidArgs() {
        showPhotoFragment();
    }

    /**
     * Builds the same argument set PhotosActivity builds for each tab, but tagged MERCHANT_PHOTO
     * and without PHOTO_TYPE. It then loads the fragment into the single container, tagged with
     * this class's simple name.
     */
    private void showPhotoFragment() {
        PhotoAlbum album = presenter.getAlbum();

        Bundle bundle = new Bundle();
        bundle.putSerializable(PhotoConstants.ExtraKeys.PHOTO_DATA_KEY, album);
        bundle.putInt(PhotoConstants.ExtraKeys.TOTAL_PHOTO_COUNT, album.getTotalPhotoCount());
        bundle.putInt(PhotoConstants.ExtraKeys.RES_ID, presenter.getRestaurantId());
        bundle.putString(PhotoConstants.ExtraKeys.RES_NAME, presenter.getRestaurantName());
        bundle.putString(PhotoConstants.ExtraKeys.RES_LOCALITY_VERBOSE, presenter.getLocalityVerbose());
        bundle.putString(PhotoConstants.ExtraKeys.RES_THUMB_IMAGE, presenter.getThumbImage());
        bundle.putSerializable(PhotoConstants.ExtraKeys.PHOTO_FRAGMENT_SOURCE, PhotoConstants.Source.MERCHANT_PHOTO);

        PhotoFragment photoFragment = PhotoFragment.newInstance(bundle);

        RestaurantSectionCurator.loadFragment(
                photoFragment,
                R.id.merchant_photo_fragment_container,
                getSupportFragmentManager(),
                tag);
    }
}
