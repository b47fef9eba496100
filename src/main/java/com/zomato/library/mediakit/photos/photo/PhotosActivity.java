/*
 * Shows a restaurant's photos as one tab per album, loaded from the network. onCreate builds
 * PhotosViewHolder and PhotosPresenter and passes the intent extras to the presenter. The
 * presenter calls back through PhotosView: setLoading while the request runs, showAlbums with the
 * fetched PhotoAlbumCategory and a start position, or showEmptyState on bad extras or a failed or
 * empty response. showAlbums creates one PhotoFragment per album, wires the pager and tabs, picks
 * the first page and fills the page header.
 */
package com.zomato.library.mediakit.photos.photo;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.photos.photo.fragments.PhotoFragment;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.tabs.TabItemData;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.restaurantModals.PhotoAlbum;
import com.zomato.zdatakit.restaurantModals.PhotoAlbumCategory;

import java.util.List;

public class PhotosActivity extends ZToolBarActivity implements PhotosView {
    private PhotosViewHolder viewHolder;
    private PhotosPresenter presenter;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_photos);
        setToolbarTitleWithIndent("", true, 0);
        viewHolder = new PhotosViewHolder(findViewById(R.id.root));
        presenter = new PhotosPresenter(this);
        presenter.handleExtras(this.getIntent().getExtras());
    }

    /**
     * currentIndex arrives as the presenter's POSITION extra. An album whose category id equals
     * the display category overrides it, and the last match wins if several albums match.
     */
    private void bindAlbums(PhotoAlbumCategory photoAlbumCategory, int currentIndex) {
        // A null display category becomes "", so the equals call below can't throw and matches
        // only albums whose category id is exactly "".
        String selectedCategoryId = photoAlbumCategory.getDisplayPhotoCategory() == null ?
                "" : photoAlbumCategory.getDisplayPhotoCategory();

        PhotosPagerAdapter adapter = new PhotosPagerAdapter(getSupportFragmentManager());
        List<PhotoAlbum> albums;
        if (photoAlbumCategory == null) {
            return;
        } else {
            albums = photoAlbumCategory.getPhotoAlbums();
            int i = 0;
            // Example: with albums whose category ids are "a", "b" and "c" and a display category
            // of "b", i is 1 at the match, so currentIndex becomes 1 whatever position arrived.
            for (PhotoAlbum album : albums) {
                if (selectedCategoryId.equals(album.getCategoryId())) {
                    currentIndex = i;
                }

                // Each fragment gets its album and the restaurant fields from the presenter,
                // tagged PHOTO and carrying the photo type, which the merchant screen leaves out.
                Bundle bundle = new Bundle();
                bundle.putSerializable(PhotoConstants.ExtraKeys.PHOTO_DATA_KEY, album);
                bundle.putInt(PhotoConstants.ExtraKeys.TOTAL_PHOTO_COUNT, album.getTotalPhotoCount());
                bundle.putInt(PhotoConstants.ExtraKeys.RES_ID, presenter.getRestaurantId());
                bundle.putString(PhotoConstants.ExtraKeys.RES_NAME, presenter.getRestaurantName());
                bundle.putString(PhotoConstants.ExtraKeys.RES_LOCALITY_VERBOSE, presenter.getLocalityVerbose());
                bundle.putString(PhotoConstants.ExtraKeys.RES_THUMB_IMAGE, presenter.getThumbImage());
                bundle.putSerializable(PhotoConstants.ExtraKeys.PHOTO_FRAGMENT_SOURCE, PhotoConstants.Source.PHOTO);
                bundle.putSerializable(PhotoConstants.ExtraKeys.PHOTO_TYPE, presenter.getPhotoType());

                PhotoFragment newInstance = PhotoFragment.newInstance(bundle);
                // The album name serves as both the page title and the tab text. Adding in loop
                // order keeps tabs in the same order as the category's album list.
                adapter.addFragment(newInstance, album.getName(),
                        new TabItemData(album.getName(), null, null));
                i = i + 1;
            }

            // With the limit equal to the album count, the pager keeps every album page alive, so
            // switching tabs never rebuilds a fragment.
            viewHolder.viewPager.setOffscreenPageLimit(albums.size());
            viewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    viewHolder.viewPager.setCurrentItem(position, true);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            viewHolder.viewPager.setSwipeable(true);
            viewHolder.viewPager.setAdapter(adapter);
            viewHolder.tabLayout.setupWithViewPager(viewHolder.viewPager);
            // Clamps the index to the pages present: with 3 albums, a position of 5 or -1 becomes
            // 0, while 2 is kept.
            currentIndex = (currentIndex < adapter.getCount() && currentIndex >= 0) ? currentIndex : 0;

            // The adapter is set first because the pager can only select a page it already holds.
            viewHolder.viewPager.setCurrentItem(currentIndex, true);
            PageHeaderItem pageHeaderItem = new PageHeaderItem(presenter.getRestaurantName(),
                    presenter.getLocalityVerbose());
            viewHolder.pageHeader.bind(pageHeaderItem);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The overlay covers the pager only while loading, and its no-content state stays hidden.
        viewHolder.emptyState.view.setVisibility(loading ? View.VISIBLE : View.GONE);
        viewHolder.emptyState.showNoContent(false);
        viewHolder.emptyState.showProgress(loading);
    }

    @Override
    public void showEmptyState(boolean error) {
        // With error true, the overlay shows the no-content state and gains a refresh listener;
        // with false, it is hidden.
        viewHolder.emptyState.view.setVisibility(error ? View.VISIBLE : View.GONE);
        viewHolder.emptyState.showProgress(false);
        viewHolder.emptyState.showNoContent(error);
        viewHolder.emptyState.setRefreshListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying sends the same album request again, built from the extras the presenter
                // stored.
                presenter.retry();
            }
        });
    }

    @Override
    public void showAlbums(PhotoAlbumCategory photoAlbum, int position) {
        bindAlbums(photoAlbum, position);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending album request, so its answer no longer reaches this screen.
        presenter.destroy();
        super.onDestroy();
    }

}
