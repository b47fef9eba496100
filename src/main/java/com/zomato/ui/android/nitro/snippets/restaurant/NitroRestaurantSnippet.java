/*
 * Shows a restaurant card through a data binding whose model is a RestaurantSnippetViewModel. Both
 * constructors inflate the layout and attach the model first, and the XML constructor then copies
 * styled attributes into the model. Each public setter writes one value into the model and calls
 * updateBindings, which rebinds and executes pending bindings at once, so the view is current when
 * the setter returns. Clicks on the action button reach the OnSnippetClickListener, and the
 * overflow button is visible only while it has a listener.
 */
package com.zomato.ui.android.nitro.snippets.restaurant;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.binding.RestaurantSnippetBinding;
import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.zdatakit.userModals.UserRating;

public class NitroRestaurantSnippet extends FrameLayout {

    /**
     * Replaced with a new instance in each constructor and by setSnippetData; setters always act
     * on whichever instance is current.
     */
    private RestaurantSnippetViewModel viewModel = new RestaurantSnippetViewModel();
    private RestaurantSnippetBinding binding;
    private OnSnippetClickListener clickListener;

    public NitroRestaurantSnippet(Context context) {
        super(context);

        viewModel = new RestaurantSnippetViewModel();
        initBinding(context);
    }

    public NitroRestaurantSnippet(Context context, AttributeSet attrs) {
        super(context, attrs);

        viewModel = new RestaurantSnippetViewModel();
        // The binding is created before the attributes are read, because updateBindings below
        // dereferences it.
        initBinding(context);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NitroRestaurantSnippet,
                0, 0);

        try {
            viewModel.setRestaurantName(typedArray.getString(R.styleable.NitroRestaurantSnippet_restaurant_name));
            viewModel.setRestaurantAddress(typedArray.getString(R.styleable.NitroRestaurantSnippet_restaurant_address));
            viewModel.setRestaurantReviews(typedArray.getString(R.styleable.NitroRestaurantSnippet_restaurant_reviews));
            viewModel.setRestaurantPhotos(typedArray.getString(R.styleable.NitroRestaurantSnippet_restaurant_photos));
            // When the XML gives no snippet type, 1 is used.
            viewModel.setSnippetType(typedArray.getInt(R.styleable.NitroRestaurantSnippet_restaurant_snippet_type, 1));
            updateBindings();
        } finally {
            typedArray.recycle();
        }

    }

    public void setWhiteBackground() {
        binding.container.setBackgroundColor(ResourceUtils.getColor(R.color.color_white));
    }

    public void setNitroRestaurantSnippetListener(OnSnippetClickListener listener) {
        clickListener = listener;
    }

    private void setRestaurantSnippetType(int type) {
        viewModel.setSnippetType(type);
        updateBindings();
    }

    public String getRestaurantName() {
        return viewModel.getRestaurantName();
    }

    public void setRestaurantName(String restaurantName) {
        viewModel.setRestaurantName(restaurantName);
        updateBindings();
    }

    public String getRestaurantAddress() {
        return viewModel.getRestaurantAddress();
    }

    public void setRestaurantAddress(String restaurantAddress) {
        viewModel.setRestaurantAddress(restaurantAddress);
        updateBindings();
    }

    public String getRestaurantReviews() {
        return viewModel.getRestaurantReviews();
    }

    public void setRestaurantReviews(String restaurantReviews) {
        viewModel.setRestaurantReviews(restaurantReviews);
        updateBindings();
    }

    public UserRating getRestaurantRating() {
        return viewModel.getRating();
    }

    public void setRestaurantRating(final UserRating rating) {
        viewModel.setRating(rating);
        updateBindings();
    }

    public String getRestaurantPhotos() {
        return viewModel.getRestaurantPhotos();
    }

    public void setRestaurantPhotos(String restaurantPhotos) {
        viewModel.setRestaurantPhotos(restaurantPhotos);
        updateBindings();
    }

    public void setRestaurantLogoUrl(String imgUrl) {
        viewModel.setLogoUrl(imgUrl);
        updateBindings();
    }

    public void setRestaurantLoyaltyImg(String imgUrl) {
        viewModel.setLoyaltyImgUrl(imgUrl);
        updateBindings();
    }

    public void setAddBackground(boolean addBackground) {
        viewModel.setAddBackground(addBackground);
        updateBindings();
    }

    /**
     * Swaps in a caller-supplied model. Listeners set earlier through setWishlistClickListener or
     * setPhotosClickListener were stored on the old model and are not copied, so set them again
     * after this call.
     */
    public void setSnippetData(RestaurantSnippetViewModel viewModel) {
        this.viewModel = viewModel;
        binding.setData(viewModel);
        binding.executePendingBindings();
    }

    public void setRestaurantSnippetData(RestaurantSnippetData snippetData) {
        viewModel.bindData(snippetData);
        updateBindings();
    }

    public void setWishlistClickListener(RestaurantSnippetViewModel.OnBookmarkChangeListener wishlishClickListener) {
        // Guards against a null model previously passed to setSnippetData.
        if (viewModel == null) return;
        viewModel.setBookmarkListener(wishlishClickListener);
    }

    /**
     * Rebinds the current model and flushes pending bindings synchronously; it needs the binding,
     * which both constructors create.
     */
    public void updateBindings() {
        binding.setData(viewModel);
        binding.executePendingBindings();
    }

    public void setPhotosClickListener(OnClickListener photosClickListener) {
        viewModel.setPrimaryClickListener(photosClickListener);
        binding.setData(viewModel);
        binding.executePendingBindings();
    }

    public void setOverflowButtonClickListener(final OnClickListener listener) {
        binding.overflowButton.setOnClickListener(listener);
        // Passing null clears the listener and hides the button, so visibility always follows
        // whether a listener is set.
        binding.overflowButton.setVisibility(listener != null ? VISIBLE : GONE);
    }

    private void initBinding(Context context) {
        // The inflated layout is attached to this FrameLayout, so the binding's views, container
        // included, are children of the snippet rather than the snippet itself.
        binding = RestaurantSnippetBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setData(viewModel);
        // Only the action button is routed to the snippet click listener; the overflow and photo
        // clicks use their own listeners.
        binding.actionButton.setOnClickListener(this::onViewClicked);
    }

    private void onViewClicked(View view) {
        // Clicks before setNitroRestaurantSnippetListener is called, or after it is given null,
        // are dropped.
        if (clickListener != null) {
            clickListener.onSnippetClick();
        }
    }

    /**
     * Sets padding to the main container.
     *
     * @param paddingLeft   in pixels
     * @param paddingTop    in pixels
     * @param paddingRight  in pixels
     * @param paddingBottom in pixels
     */
    public void applyContentPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Pads the inner container rather than the FrameLayout, so a background set by
        // setWhiteBackground still spans the padding.
        binding.container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public interface OnSnippetClickListener {
        void onSnippetClick();
    }
}
