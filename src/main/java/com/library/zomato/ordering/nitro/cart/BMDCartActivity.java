package com.library.zomato.ordering.nitro.cart;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.common.OrderPreferences;
import com.zomato.zimageloader.ZImageLoader;

/**
 * The cart opened from the combos list (CombosActivity, request 121), with the restaurant's cover
 * image at its top. When the combos screen starts it with a shared-element transition it passes the
 * image view's transitionName and the imageUrl; the header image takes that name so the transition
 * lands on it, and the transitionPerformed flag that the caller reset is set once it has run.
 * The cart itself belongs to the ordering cart (OrderCartActivity), which is not in the build yet
 * (its presenter, OrderCartPresenter, is missing): until it is, this screen shows the header only.
 */
public class BMDCartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.cart);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setContentView(image);
        Bundle extras = getIntent().getExtras();
        String imageUrl = extras != null ? extras.getString("imageUrl") : null;
        if (!TextUtils.isEmpty(imageUrl)) {
            ViewCompat.setTransitionName(image, extras.getString("transitionName"));
            ZImageLoader.load(image, imageUrl);
            OrderPreferences.setBoolean("transitionPerformed", true);
        }
    }
}
