/*
 * Drives one pager item of editorial images through data binding. bind loads the item's images
 * into a PhotoPagerAdapter, clears paging and restores the page stored on the item. The listener
 * from createPageChangeListener then keeps the state and the item's stored position in step as
 * pages are selected. Each setter announces its change by a numeric binding property id:
 * setExpanded and setLoading skip the notice when the value is unchanged, while setCurrentPage and
 * setPaging always send it.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel;

import androidx.viewpager.widget.ViewPager;

import com.application.zomato.newRestaurant.editorialReview.adapter.PhotoPagerAdapter;
import com.application.zomato.newRestaurant.editorialReview.model.EditorialImagesData;
import com.zomato.ui.android.mvvm.adapter.AdapterCallback;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.ui.android.nitro.CaptionImageView;

public class EditorialReviewViewModel3 extends ItemViewModel {

    private boolean previousEnabled = true;
    private boolean expanded;
    private boolean loading;
    private int currentPage = 0;
    private boolean paging = false;
    private AdapterCallback pageListener;
    private EditorialImagesData model;
    private PhotoPagerAdapter adapter;

    @Override
    public void setItem(Object item) {
        // Casts without a check, so any item other than EditorialImagesData throws
        // ClassCastException.
        bind((EditorialImagesData) item);
    }

    public EditorialReviewViewModel3(AdapterCallback pageListener) {
        this.pageListener = pageListener;
        // The adapter is created once with no photos and reused, with bind swapping its photo list
        // each time, so it is never null after construction.
        this.adapter = new PhotoPagerAdapter(null);
    }

    public void bind(EditorialImagesData item) {
        model = item;

        adapter.setPhotos(item.getImages());
        adapter.notifyDataSetChanged();
        setPaging(false);
        // Reading the position back from the item means a rebind returns to the page last recorded
        // by onPageSelected.
        setCurrentPage(item.getPosition());
        updatePagerState(item.getPosition());
    }

    public void updatePagerState(int pos) {
        if (adapter == null) return;
        // Worked through for 3 photos: page 0 gives loading false and expanded true, page 1 gives
        // true and true, and page 2 gives true and false. With a single photo, page 0 is both
        // first and last, so both are false.
        if (pos != 0 && adapter.getCount() != 1) {
            // has previous
            setLoading(true);
        } else {
            setLoading(false);
        }

        if (pos == adapter.getCount() - 1) {
            // last
            setExpanded(false);
        } else {
            setExpanded(true);
        }
    }

    public boolean getPreviousEnabled() {
        return previousEnabled;
    }

    public void goPrevious() {
        // Paging is set before the page value, so bindings see paging true when the page change is
        // announced. goPrevious writes -1 and goNext writes 1 rather than an index.
        setPaging(true);
        setCurrentPage(-1);
    }

    public void goNext() {
        setPaging(true);
        setCurrentPage(1);
    }

    public ViewPager.OnPageChangeListener createPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (adapter == null) return;
                updatePagerState(position);

                // Storing the selected position on the model lets the next bind restore it. The
                // callback is told only when the AdapterCallback also implements
                // PageChangeListener.
                model.setPosition(position);
                if (pageListener instanceof PageChangeListener) {
                    ((PageChangeListener) pageListener).onPageChanged(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
    }

    public boolean getExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        // The early return keeps binding from being notified when the state did not change.
        if (this.expanded == expanded) return;

        this.expanded = expanded;
        notifyPropertyChanged(489);
    }

    public boolean getLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        if (this.loading == loading) return;

        this.loading = loading;
        notifyPropertyChanged(488);
    }

    public PhotoPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        // There is no equality check, so repeated calls with the same value, such as two goNext
        // calls, each notify.
        this.currentPage = currentPage;
        notifyPropertyChanged(437);
    }

    public boolean getPaging() {
        return paging;
    }

    public void setPaging(boolean paging) {
        this.paging = paging;
        notifyPropertyChanged(698);
    }

    public void setCaptionListener(CaptionImageView.OnPhotosLoadedListener onPhotosLoadedListener) {
        adapter.setPhotoClickListener(onPhotosLoadedListener);
    }

    /**
     * Optional extension of AdapterCallback; passing an implementation to the constructor makes it
     * hear page selections.
     */
    public interface PageChangeListener extends AdapterCallback {
        void onPageChanged(int page);
    }
}
