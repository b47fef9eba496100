/*
 * Hosts a restaurant picker that needs a login before it opens. When a restaurant is tapped, it
 * hands that restaurant on according to the Target given in the launch intent: to the photo
 * picker, to the review writer, or back to the caller as a result. The activity owns the binding
 * and builds the view model with an anonymous RestaurantActionListener. The view model decides
 * which action fits the tap, and the activity carries it out through Android navigation calls.
 */
package com.application.zomato.chooserestaurant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.data.Restaurant;
import com.application.zomato.databinding.ActivityChooseRestaurantBinding;
import com.zomato.commons.helpers.KeyboardPadder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.photos.photos.model.SelectMediaSource;
import com.zomato.library.mediakit.photos.photos.view.SelectMediaActivity;
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.ui.android.utils.ViewUtils;

public class ChooseRestaurantActivity extends ViewModelActivity {

    /**
     * Callbacks the view model uses to reach the activity; each selection method hides the
     * keyboard before it navigates or finishes.
     */
    public interface RestaurantActionListener {
        void hideKeyboard();
        void onPhotosSelected(Restaurant restaurant);
        void onReviewSelected(Restaurant restaurant);
        void onResultSelected(Restaurant restaurant);
    }

    /**
     * Chosen at launch and stored in the intent extra "target"; ChooseRestaurantViewModel reads it
     * back to pick which listener method runs for a tap.
     */
    public enum Target {
        TARGET_PHOTOS,
        TARGET_REVIEW,
        TARGET_PHOTOS_RESULT
    }

    private ActivityChooseRestaurantBinding binding;
    private ChooseRestaurantViewModel viewModel;


    /**
     * When the login check fails, the picker is not started at all; the login screen opens
     * instead, with "ChooseRestaurantPage" as its source.
     */
    public static void start(Activity activity, Target target) {
        if (TextSpanUtils.isLoggedIn()) {
            activity.startActivity(createIntent(activity, target));
        } else {
            AppHelper.openLoginActivity(false, activity, "ChooseRestaurantPage");
        }
    }

    public static Intent createIntent(Context context, Target target) {
        Intent intent = new Intent(context, ChooseRestaurantActivity.class);
        // Enum values are Serializable, so the target travels as a serializable extra, and the
        // view model reads it back with extras.get.
        intent.putExtra("target", target);
        return intent;
    }

    @Override
    protected BaseViewModel createViewModel(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With no intent or no extras the view model receives null, and it then ignores every
        // restaurant tap.
        Bundle extras = intent != null ? intent.getExtras() : null;
        viewModel = new ChooseRestaurantViewModel(new RestaurantActionListener() {
            @Override
            public void hideKeyboard() {
                KeyboardPadder.hideKeyboard(ChooseRestaurantActivity.this);
            }

            @Override
            public void onPhotosSelected(Restaurant restaurant) {
                hideKeyboard();
                // open select media page
                Intent intent = new Intent(ChooseRestaurantActivity.this, SelectMediaActivity.class);
                intent.putExtra("res_id", restaurant.getId());
                intent.putExtra("res_name", restaurant.getName());
                intent.putExtra("source", SelectMediaSource.PHOTO_UPLOAD);
                startActivity(intent);
            }

            @Override
            public void onReviewSelected(Restaurant restaurant) {
                hideKeyboard();
                // open write review page
                WriteReviewActivity.launchFromCompact(ChooseRestaurantActivity.this, restaurant, null,"restaurant_list_page");
            }

            @Override
            public void onResultSelected(Restaurant restaurant) {
                hideKeyboard();
                // return restaurant data via intent result
                Intent intent = new Intent();
                intent.putExtra("res_id", restaurant.getId());
                intent.putExtra("res_name", restaurant.getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        }, extras);
        return viewModel;
    }

    @Override
    protected ViewDataBinding createBinding() {
        // binding must be assigned before applyViewStyle runs, because that method reads
        // searchEditText from it.
        binding = (ActivityChooseRestaurantBinding) DataBindingUtil.setContentView(this, R.layout.activity_choose_restaurant);
        applyViewStyle();
        return binding;
    }

    @Override
    protected void showFinish() {
        // Binding the view model here exposes its adapter, header, text watcher and loading flags
        // to the layout; the toolbar title is blanked because the header view model carries the
        // page title.
        binding.setViewModel(viewModel);
        setToolbarTitle("");
    }

    @Override
    public void onBackPressed() {
        // A non-empty query makes back clear the text instead of leaving; only a back press with
        // empty text hides the keyboard and finishes as usual.
        if (!TextUtils.isEmpty(binding.searchEditText.getText())) {
            binding.searchEditText.clearText();
        } else {
            KeyboardPadder.hideKeyboard(this);
            super.onBackPressed();
        }
    }

    /**
     * Gives the search field a rounded background in color_background_new with the corner_radius
     * dimension.
     */
    private void applyViewStyle() {
        ViewUtils.setRoundedBackground(
                binding.searchEditText,
                ResourceUtils.getColor(R.color.color_background_new),
                ResourceUtils.getDimensionPixelOffset(R.dimen.corner_radius)
        );
    }
}
