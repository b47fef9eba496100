package com.library.zomato.ordering.nitro.cart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.common.OrderPreferences;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.zimageloader.ZImageLoader;

/**
 * The cart opened from the combos list (CombosActivity, request 121): the ordering cart with the
 * restaurant's 16:9 cover image at its top. When the combos screen starts it with a shared-element
 * transition it passes the image view's transitionName and the imageUrl (with all its own extras);
 * the header image takes that name so the transition lands on it, and the transitionPerformed
 * flag that the caller reset is set once it has run. Without an image the cart shows as
 * OrderCartActivity does.
 */
public class BMDCartActivity extends OrderCartActivity {

    @Override
    protected void showFinish() {
        Bundle extras = getIntent().getExtras();
        String imageUrl = extras != null ? extras.getString("imageUrl") : null;
        // With no extras or an empty imageUrl, the plain cart shows and the transition flag stays
        // as the caller set it.
        if (TextUtils.isEmpty(imageUrl)) {
            super.showFinish();
            return;
        }
        setToolbarWithTitle(cartViews.toolbar, ResourceUtils.getString(R.string.cart), true, 0);
        cartViews.image.setVisibility(View.VISIBLE);
        cartViews.dummyContainer.setVisibility(View.VISIBLE);
        // The view is named before the image loads, so the shared-element transition can find it;
        // the name comes from the caller's extras.
        ViewCompat.setTransitionName(cartViews.image, extras.getString("transitionName"));
        ZImageLoader.load(cartViews.image, imageUrl);
        OrderPreferences.setBoolean("transitionPerformed", true);
    }
}
