/*
 * Hosts the bookmarks screen. It creates the list view model with a click listener that opens the
 * restaurant screen, inflates the data-binding layout, and binds the view model to that layout
 * when the base class calls showFinish.
 */
package com.application.zomato.user.bookmarks;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.databinding.ActivityNitroBookmarksBinding;
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity;
import com.zomato.commons.helpers.KeyboardPadder;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.mvvm.viewmodel.activity.AeroBarViewModelActivity;

public class NitroBookmarksActivity extends AeroBarViewModelActivity {

    @Override
    protected BaseViewModel createViewModel(Bundle bundle) {
        return createBookmarksViewModel(bundle);
    }

    @Override
    protected ViewDataBinding createBinding() {
        return createBookmarksBinding();
    }

    protected BookmarksListViewModel createBookmarksViewModel(Bundle bundle) {
        return new BookmarksListViewModel(createClickListener());
    }

    protected ActivityNitroBookmarksBinding createBookmarksBinding() {
        return DataBindingUtil.setContentView(
                this,
                R.layout.activity_nitro_bookmarks
        );
    }

    @Override
    protected void showFinish() {
        ActivityNitroBookmarksBinding binding = (ActivityNitroBookmarksBinding) getBinding();
        binding.setViewModel((BookmarksListViewModel) getViewModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("");
    }

    /**
     * Forwarded so the list view model can refill its rows from the shared model on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((BookmarksListViewModel) getViewModel()).onResume();
    }

    /**
     * The restaurant id and the source values go into a Bundle stored under the "Init" extra. The
     * source values are put after that Bundle is attached to the intent.
     */
    private BookmarksListViewModel.RestaurantClickListener createClickListener() {
        return new BookmarksListViewModel.RestaurantClickListener() {
            @Override
            public void onRestaurantClick(int restId) {
                Bundle data = new Bundle();
                data.putInt("res_id", restId);
                Intent resIntent = new Intent(NitroBookmarksActivity.this, TabbedRestaurantActivity.class);
                resIntent.putExtra("Init", data);

                data.putString("Source", "BookMarks");
                data.putString("trigger_page", "bookmark_page");

                startActivity(resIntent);
            }
        };
    }

    /**
     * Hides the soft keyboard, which the search bar may have opened, before leaving.
     */
    @Override
    public void onBackPressed() {
        KeyboardPadder.hideKeyboard(this);
        super.onBackPressed();
    }
}
