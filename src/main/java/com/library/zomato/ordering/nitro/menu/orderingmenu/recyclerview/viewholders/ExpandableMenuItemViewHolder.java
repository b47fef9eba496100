/*
 * Extends the menu item row with an image that switches between a small thumbnail and a wide image
 * by moving the row's ConstraintLayout between two ConstraintSets, animated by a shared transition
 * set. The constructor builds both sets and the transitions once. bindMenuItem runs the base
 * binding, loads size-specific image URLs, and applies whichever set matches the row's expanded
 * flag. Clicking the visible image flips that flag in toggleExpanded and reports the click, but
 * the new layout only appears when bindMenuItem runs again. loadedImageUrl is shared between
 * binding and the asynchronous image callback so that results for a URL the holder no longer shows
 * are dropped.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewholders;

import com.library.zomato.ordering.R;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.ChangeBounds;
import androidx.transition.ChangeImageTransform;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.listeners.MenuItemListener;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.MenuPageMenuItemRvData;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zimageloader.ZImageLoader;

public class ExpandableMenuItemViewHolder extends MenuItemViewHolder {

    private final int animDuration;
    private int expandedImageSize;
    /**
     * Separate reference to the constructor's listener, used by toggleExpanded to report image
     * clicks.
     */
    private MenuItemListener listener4;
    private ConstraintSet collapsedConstraints, expandedConstraints;
    /**
     * Records which constraint set was last applied to itemView, so bindMenuItem applies a set
     * only when the row's expanded flag differs from it.
     */
    private boolean expandedApplied;
    private Transition fadeIn, fadeOut;
    private TransitionSet transitionSet;
    private int availableWidth;
    /**
     * Sized URL of the expanded image for the current bind, or empty when the row has no image.
     * The image callback compares against it.
     */
    private String loadedImageUrl;
    private int collapsedImageWidth, collapsedImageHeight;
    private ImageView expandedImageView;
    /**
     * Image view visibilities read at construction, restored by restoreImageVisibility when no
     * constraint sets were built.
     */
    private int itemImageVisibility, expandedImageVisibility;
    /**
     * Image visibilities as first stored in each constraint set. restoreImageVisibility writes
     * them back after a bind with no image set them to GONE.
     */
    private int collapsedItemImageVisibility, collapsedExpandedImageVisibility;
    private int expandedItemImageVisibility, expandedExpandedImageVisibility;

    public ExpandableMenuItemViewHolder(View itemView, MenuItemListener listener) {
        super(itemView, listener);
        animDuration = 175;
        listener4 = listener;
        // Constraint sets, transitions and the size fields are only set up when the row root is a
        // ConstraintLayout. Otherwise the sets and transitions stay null and the sizes stay 0.
        if (itemView instanceof ConstraintLayout) {
            Transition change = new ChangeBounds();
            change.setInterpolator(new DecelerateInterpolator());
            change.setDuration(animDuration);
            Transition imageTransform = new ChangeImageTransform();
            imageTransform.setDuration(animDuration);
            fadeIn = new Fade(Fade.MODE_IN);
            // Fades run for half the shared duration: 175 / 2 = 87 ms by integer division.
            fadeIn.setDuration(animDuration / 2);
            fadeOut = new Fade(Fade.MODE_OUT);
            fadeOut.setDuration(animDuration / 2);


            // fadeIn is not added here. onCollapsedImageClicked adds it and onExpandClicked
            // removes it, so content fades in only when expanding.
            transitionSet = new TransitionSet();
            transitionSet.addTransition(change);
            transitionSet.addTransition(imageTransform);
            transitionSet.addTransition(fadeOut);

            availableWidth = ViewUtils.getScreenWidth() - ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_24);// to get the image width
            expandedImageSize = ResourceUtils.getDimensionPixelOffset(R.dimen.expanded_image_menu_item); // to get the expanded image size
            collapsedImageWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.menu_new_grid_item_image_width); // to get the original collapsed image width
            // Scales the collapsed width by availableWidth / expandedImageSize in float, then
            // truncates. For example, 1000 / 500 * 200 gives a height of 400.
            collapsedImageHeight = (int) (((float)availableWidth/(float)expandedImageSize)*(float) collapsedImageWidth); // to get the original collapsed image height

            //SAVE THE COLLAPSED CONSTRAINT VIEW
            collapsedConstraints = new ConstraintSet();
            // Captures the layout as inflated, before any applyTo has changed it, as the collapsed
            // state.
            collapsedConstraints.clone((ConstraintLayout) itemView);


            //save the expanded constraints here
            expandedConstraints = new ConstraintSet();
            // The expanded state comes from a separate layout resource, and its item_image height
            // is then fixed at expandedImageSize.
            expandedConstraints.clone(itemView.getContext(), R.layout.item_menu_page_grid_menu_item_expanded_alt);
            expandedConstraints.constrainHeight(R.id.item_image, expandedImageSize);

            collapsedItemImageVisibility = collapsedConstraints.getVisibility(R.id.item_image);
            collapsedExpandedImageVisibility = collapsedConstraints.getVisibility(R.id.item_image_expanded);
            expandedItemImageVisibility = expandedConstraints.getVisibility(R.id.item_image);
            expandedExpandedImageVisibility = expandedConstraints.getVisibility(R.id.item_image_expanded);
        }
        // Looked up whether or not constraint sets exist, because the load and visibility code
        // below uses it on every bind.
        expandedImageView = itemView.findViewById(R.id.item_image_expanded);
        itemImageVisibility = itemImage.getVisibility();
        expandedImageVisibility = expandedImageView.getVisibility();

    }

    @Override
    public void bindMenuItem(MenuPageMenuItemRvData data) {
        // The base bind has already loaded the raw URL into itemImage and set its click listener.
        // This method reloads sized URLs and, in the collapsed case, replaces that click listener.
        super.bindMenuItem(data);
        if (!TextUtils.isEmpty(data.getItemImageUrl())) {
            // A recycled holder may carry GONE images from an earlier bind with no image. This
            // step resets them before showing this row's image.
            restoreImageVisibility();
            int targetWidth = availableWidth;

            int targetHeight = expandedImageSize;
            // Set before any load starts, so the callback from createImageListener matches this
            // bind's request.
            loadedImageUrl = OrderUtils.appendImageSize(data.getItemImageUrl(), targetHeight, targetWidth);
            if (data.isImageExpanded()) {
                // Only the image that is shown is enabled. Clicking the expanded image collapses
                // it and drops fadeIn from the transition set.
                expandedImageView.setOnClickListener(v -> onExpandClicked(data, v));
                expandedImageView.setEnabled(true);
                itemImage.setEnabled(false);

                String collapsedImage = OrderUtils.appendImageSize(data.getItemImageUrl(), collapsedImageWidth, collapsedImageWidth);

                //load the expanded image view
                loadExpandedImage(data.getItemImageUrl());

                // Requests the square collapsed-size variant with no target view. The flag is 0
                // when appendImageSize returned the URL unchanged and 7 otherwise.
                ZImageLoader.load(collapsedImage, collapsedImage.equals(data.getItemImageUrl()) ? 0 : 7, itemImage.getScaleType());
            } else {
                // In the collapsed state a thumbnail click expands the row with fadeIn added.
                itemImage.setOnClickListener(view -> onCollapsedImageClicked(data, view));
                expandedImageView.setEnabled(false);
                itemImage.setEnabled(true);

                //load the collapsed image here
                loadCollapsedImage(data.getItemImageUrl());

                String expandedImage = OrderUtils.appendImageSize(data.getItemImageUrl(), collapsedImageWidth, collapsedImageHeight);

                // Same pattern for the expanded view's variant: flag 0 if the URL was unchanged,
                // else 7.
                ZImageLoader.load(expandedImage, expandedImage.equals(data.getItemImageUrl()) ? 0 : 7, expandedImageView.getScaleType());
            }

        } else {


            // hide all the image views
            itemImage.setVisibility(View.GONE);
            // Both views and both constraint sets are hidden, because a later applyTo would
            // otherwise set the images visible again.
            expandedImageView.setVisibility(View.GONE);

            //hide the constraints of the image
            if (collapsedConstraints != null && expandedConstraints != null) {
                collapsedConstraints.setVisibility(R.id.item_image, View.GONE);
                expandedConstraints.setVisibility(R.id.item_image, View.GONE);
                collapsedConstraints.setVisibility(R.id.item_image_expanded, View.GONE);
                expandedConstraints.setVisibility(R.id.item_image_expanded, View.GONE);
            }

            // With the URL emptied, a bitmap that arrives late for an earlier URL fails the match
            // in createImageListener and is not drawn here.
            loadedImageUrl="";
        }

        // Visibilities are synced before applyTo because ConstraintSet.applyTo also sets child
        // visibilities. Stale values would undo what the base bind just set, for example showing
        // the stepper again on an out-of-stock item.
        if (syncConstraintVisibility()) {
            // check which constraint needs be applied
            if (data.isImageExpanded()&&!expandedApplied) {
                // bind expanded view
                expandedConstraints.applyTo((ConstraintLayout) itemView);
                // For example, with the flag true and expandedApplied false, the expanded set is
                // applied and recorded. A rebind with the same flag applies nothing, since the
                // views already carry the synced visibilities.
                expandedApplied = true;
            } else if(!data.isImageExpanded()&&expandedApplied){
                collapsedConstraints.applyTo((ConstraintLayout) itemView);
                expandedApplied = false;
            }
        }
    }


    private void onExpandClicked(MenuPageMenuItemRvData data, View view) {

        // transitionSet is null when itemView was not a ConstraintLayout.
        if (transitionSet != null) {
            transitionSet.removeTransition(fadeIn);
        }
        toggleExpanded(data);
    }

    /**
     * Writes each set's original image visibilities back, then copies onto the views the
     * visibility from the set currently applied, so the views match the layout before any new set
     * is applied.
     */
    private void restoreImageVisibility() {
        if (collapsedConstraints != null && expandedConstraints != null) {
            collapsedConstraints.setVisibility(R.id.item_image, collapsedItemImageVisibility);
            collapsedConstraints.setVisibility(R.id.item_image_expanded, collapsedExpandedImageVisibility);
            expandedConstraints.setVisibility(R.id.item_image, expandedItemImageVisibility);
            expandedConstraints.setVisibility(R.id.item_image_expanded, expandedExpandedImageVisibility);
            ConstraintSet applied = expandedApplied ? expandedConstraints : collapsedConstraints;
            itemImage.setVisibility(applied.getVisibility(R.id.item_image));
            expandedImageView.setVisibility(applied.getVisibility(R.id.item_image_expanded));
        } else {
            itemImage.setVisibility(itemImageVisibility);
            expandedImageView.setVisibility(expandedImageVisibility);
        }
    }

    private void onCollapsedImageClicked(MenuPageMenuItemRvData data, View view) {
        if (transitionSet != null) {
            transitionSet.addTransition(fadeIn);
        }
        toggleExpanded(data);
    }

    // Copies the current child visibilities into both constraint sets; false when the sets were not built.
    private boolean syncConstraintVisibility() {

        // Sets are only non-null together, as both are built in the same constructor branch. The
        // optional views are null-checked because some layouts may lack them.
        if (expandedConstraints != null && collapsedConstraints != null) {

            expandedConstraints.setVisibility(R.id.stepper_grid_item, stepper.getVisibility());
            expandedConstraints.setVisibility(R.id.out_of_stock_tag, outOfStockTag.getVisibility());

            collapsedConstraints.setVisibility(R.id.stepper_grid_item, stepper.getVisibility());
            collapsedConstraints.setVisibility(R.id.out_of_stock_tag, outOfStockTag.getVisibility());

            collapsedConstraints.setVisibility(R.id.veg_non_veg_icon, vegNonVegIcon.getVisibility());
            expandedConstraints.setVisibility(R.id.veg_non_veg_icon, vegNonVegIcon.getVisibility());

            collapsedConstraints.setVisibility(R.id.customizations_available_text, customizationText.getVisibility());
            expandedConstraints.setVisibility(R.id.customizations_available_text, customizationText.getVisibility());

            collapsedConstraints.setVisibility(R.id.tv_menu_item_sub_text, subText.getVisibility());
            expandedConstraints.setVisibility(R.id.tv_menu_item_sub_text, subText.getVisibility());

            collapsedConstraints.setVisibility(R.id.item_price_text, priceText.getVisibility());
            expandedConstraints.setVisibility(R.id.item_price_text, priceText.getVisibility());

            collapsedConstraints.setVisibility(R.id.old_item_price_text, oldPriceText.getVisibility());
            expandedConstraints.setVisibility(R.id.old_item_price_text, oldPriceText.getVisibility());

            if (ratingContainer != null) {
                collapsedConstraints.setVisibility(ratingContainer.getId(), ratingContainer.getVisibility());
                expandedConstraints.setVisibility(ratingContainer.getId(), ratingContainer.getVisibility());
            }

            if (descriptionText != null) {
                collapsedConstraints.setVisibility(R.id.description_text, descriptionText.getVisibility());
                expandedConstraints.setVisibility(R.id.description_text, descriptionText.getVisibility());

            }
            if (bogoTag!=null) {
                collapsedConstraints.setVisibility(R.id.bogo_tag, bogoTag.getVisibility());
                expandedConstraints.setVisibility(R.id.bogo_tag, bogoTag.getVisibility());
            }

            if (discountTag != null) {
                collapsedConstraints.setVisibility(R.id.menu_dish_discount_tag, discountTag.getVisibility());
                expandedConstraints.setVisibility(R.id.menu_dish_discount_tag, discountTag.getVisibility());
            }
            return true;
        }
        return false;
    }

    private void toggleExpanded(MenuPageMenuItemRvData data) {
        // beginDelayedTransition records the current bounds first, so the layout change made by
        // the next bindMenuItem animates. A null transitionSet makes TransitionManager use its
        // default transition.
        TransitionManager.beginDelayedTransition((ViewGroup) itemView, transitionSet);
        data.setImageExpanded(!data.isImageExpanded());
        // The flag is copied onto the wrapped item as well as the row data.
        data.getData().setImageExpanded(data.isImageExpanded());
        if (listener4 != null) {
            // The id is "" when the row has no item. The position is whatever getAdapterPosition
            // reports at click time.
            listener4.onItemImageClicked(data.getData() != null ? data.getData().getId() : "", getAdapterPosition());
        }


    }

    private void loadExpandedImage(String url) {

        String collapsedImageUrl = OrderUtils.appendImageSize(url, collapsedImageWidth, collapsedImageHeight);
        // First loads the collapsedImageWidth by collapsedImageHeight variant straight into
        // expandedImageView, then requests loadedImageUrl through a listener that sets the bitmap
        // only if it is still current.
        ZImageLoader.load(expandedImageView, null, collapsedImageUrl, collapsedImageUrl.equals(url) ? 0 : 7);
        // The URLs are equal only when appendImageSize left the URL unchanged. In that case the
        // target size is passed explicitly as availableWidth by expandedImageSize; otherwise the
        // sized URL is requested with flag 7.
        if (loadedImageUrl.equals(url)) {
            ZImageLoader.load(itemImage.getContext(), loadedImageUrl, availableWidth, expandedImageSize, createImageListener(loadedImageUrl));
        } else {
            ZImageLoader.load(itemImage.getContext(), loadedImageUrl, 7, createImageListener(loadedImageUrl));
        }
    }

    private ZImageLoader.FlaggedLoadingListener createImageListener(String url) {
        return new ZImageLoader.FlaggedLoadingListener() {
            @Override
            public boolean onResourceReady(View view, Bitmap bitmap, boolean isFirstResource) {
                // Drops bitmaps for a URL other than the one this holder last bound, as happens
                // after recycling. It returns true only when the bitmap was applied.
                if (url.equals(loadedImageUrl)) {
                    expandedImageView.setImageBitmap(bitmap);
                    return true;
                } else return false;
            }

            @Override
            public void onLoadingComplete(View view, Bitmap bitmap) {
            }

            @Override
            public void onLoadingFailed(View view) {

            }

            @Override
            public void onLoadingStarted(View view) {

            }
        };
    }

    private void loadCollapsedImage(String url) {

        // Square variant at collapsedImageWidth on both sides, loaded into itemImage, with flag 0
        // if the URL is unchanged and 7 otherwise.
        String expandedImageUrl = OrderUtils.appendImageSize(url, collapsedImageWidth, collapsedImageWidth);

        ZImageLoader.load(itemImage, null, expandedImageUrl, expandedImageUrl.equals(url) ? 0 : 7);


    }


}
