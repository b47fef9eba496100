/*
 * Restaurant row view with a thumbnail, name, address, an optional rating badge and an optional
 * bookmark icon on the right. XML attributes are read before the layout is built, because they
 * choose the image side, padding, background, ripple and whether the bookmark icon and rating
 * appear. Data arrives through setRestaurant or setRestaurantFromWishlistItem, which fill the
 * child views found in initLayout. Bookmark taps go through a separate hit area and toggle the
 * icon only when the device reports a network connection.
 */
package com.zomato.ui.android.snippets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.animation.BounceAnimator;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.textViews.ZTextView;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.userModals.Wishlistitem;
import com.zomato.zimageloader.ZImageLoader;

public class RestaurantSnippet extends RelativeLayout{

    public enum BackgroundType{
        LIGHT, DARK
    }

    public enum RestImageAlignment{
        LEFT, RIGHT
    }

    /**
     * Public, and also set by setZBackgroundType and readAttributes; initLayout applies whatever
     * value it holds at that point.
     */
    public BackgroundType backgroundType = BackgroundType.LIGHT;

    private ZTextView nameText;

    private ZTextView addressText;

    private IconFont rightIconFont;

    /**
     * Bookmark taps are wired to this view, not to the icon itself.
     */
    private View rightIconClickDummy;
    private ZImageView imageView;
    private ZRatingView ratingView;
    private View photoMask;

    private boolean showRating;
    private boolean wishlistActionEnabled = false;
    private boolean intrinsicPadding = false;
    private boolean intrinsicPaddingSmall = false;
    private boolean rippleFeedback = true;

    private RestImageAlignment restImageAlignment = RestImageAlignment.LEFT;

    /**
     * Without attributes the defaults apply: image on the left, ripple on, no bookmark icon, no
     * rating, no side padding and medium vertical padding.
     */
    public RestaurantSnippet(Context context) {
        super(context);

        initLayout(context);
    }

    public RestaurantSnippet(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must come before initLayout, which reads the alignment and flags these attributes set.
        readAttributes(attrs, context);

        initLayout(context);
    }

    public RestaurantSnippet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(attrs, context);

        initLayout(context);
    }

    public String getRestaurantName() {
        return String.valueOf(nameText.getText());
    }

    private void initLayout(Context context) {

        LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(lp);
        // Ripple is the default background; the ripple flag and a DARK type can each replace it
        // below, and whichever runs last wins.
        setBackgroundResource(R.drawable.feedback_ripple);

        // Alignment picks one of two layouts; both must supply every id looked up below.
        if(restImageAlignment == RestImageAlignment.LEFT){
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.snippets_restaurant, this, true);
        } else {

            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.snippets_restaurant_right, this, true);
        }

        rightIconFont = (IconFont) findViewById(R.id.restaurant_snippet_iconfont_right);
        nameText = (ZTextView) findViewById(R.id.restaurant_snippet_name);
        addressText = (ZTextView) findViewById(R.id.restaurant_snippet_address);
        imageView = (ZImageView) findViewById(R.id.restaurant_snippet_image);
        rightIconClickDummy = findViewById(R.id.iconfont_right_click_dummy);
        ratingView = (ZRatingView) findViewById(R.id.restaurant_snippet_rating);
        photoMask = findViewById(R.id.restaurant_photo_mask);

        // The mask is sized to the normal restaurant image dimensions; getDimension returns a
        // float that the cast truncates to whole pixels.
        photoMask.getLayoutParams().height = (int)getResources().getDimension(R.dimen.zimageview_restaurant_normal_height);
        photoMask.getLayoutParams().width = (int)getResources().getDimension(R.dimen.zimageview_restaurant_normal_width);

        if (!rippleFeedback) {
            setBackgroundResource(R.color.color_transparent);
        }

        if(!wishlistActionEnabled){
            rightIconFont.setVisibility(View.GONE);
        } else {
            rightIconFont.setVisibility(View.VISIBLE);
        }

        // Runs after the ripple choice, so a DARK type overrides both the ripple and the
        // transparent background with a solid colour.
        setZBackgroundType(backgroundType);

        updatePadding();

        invalidate();
    }

    /**
     * With intrinsic padding and the small flag, the sides get padding_side and top and bottom get
     * padding_small; without intrinsic padding the sides are 0 but vertical padding still applies.
     */
    public void updatePadding() {
        int topBottomPadding = getTopBottomPadding();
        if (hasIntrinsicPadding()) {
            setPadding((int) getResources().getDimension(R.dimen.padding_side), topBottomPadding, (int) getResources().getDimension(R.dimen.padding_side), topBottomPadding);
        } else {
            setPadding(0, topBottomPadding, 0, topBottomPadding);
        }
    }

    public boolean hasIntrinsicPadding() {
        return intrinsicPadding;
    }

    public int getTopBottomPadding() {
        return intrinsicPaddingSmall ? getResources().getDimensionPixelOffset(R.dimen.padding_small) : getResources().getDimensionPixelOffset(R.dimen.padding_medium);
    }

    /**
     * A null item leaves text and image unchanged but still hides the rating, which is never shown
     * for wishlist items.
     */
    public void setRestaurantFromWishlistItem(Wishlistitem item){

        if(item != null){
            nameText.setText(item.getName());


            String fullAddress = item.getLocality();
            // The verbose locality wins whenever it is non-empty; otherwise the plain locality is
            // shown.
            if(!TextUtils.isEmpty(item.getLocalityVerbose()))
                fullAddress = item.getLocalityVerbose();
            addressText.setText(fullAddress);

            try {
                ZImageLoader.load(imageView,null,item.getThumb());
            } catch (Error | Exception e) {
                // a failed image load leaves the placeholder in place
            }

            if(wishlistActionEnabled){
                // The shared helper sets the icon first, then colour and glyph are overwritten
                // here: red filled bookmark when wishlisted, grey outline otherwise.
                ViewUtils.setBookmarkIcon(item.isWishList(), getContext(), rightIconFont, true);
                if(item.isWishList()){
                    rightIconFont.setTextColor(getResources().getColor(R.color.color_red));
                    rightIconFont.setText(getResources().getString(R.string.iconfont_navbar_bookmark_filled_thick));
                } else {
                    rightIconFont.setTextColor(getResources().getColor(R.color.color_disabled_grey));
                    rightIconFont.setText(getResources().getString(R.string.iconfont_navbar_bookmark_thick));
                }
            }

        }

        ratingView.setVisibility(View.GONE);
    }

    public void setRestaurant(RestaurantCompact rest){

        // A null restaurant changes nothing; the view keeps whatever it showed before.
        if(rest != null){
            nameText.setText(rest.getName());


            String fullAddress = rest.getLocality();
            if(!TextUtils.isEmpty(rest.getLocalityVerbose()))
                fullAddress = rest.getLocalityVerbose();
            addressText.setText(fullAddress);

            // Only OutOfMemoryError is caught here, whereas the wishlist path swallows any Error
            // or Exception.
            try {
                ZImageLoader.load(imageView,null,rest.getThumbimage());
            } catch (OutOfMemoryError err) {
                err.printStackTrace();
            }

            if(wishlistActionEnabled){
                ViewUtils.setBookmarkIcon(rest.isUserWishlist(), getContext(), rightIconFont, true);
            }

            // Visibility is written only when it differs; the rating colour and value are taken
            // from the restaurant on every call.
            if(showRating){
                if(ratingView.getVisibility() != View.VISIBLE){
                    ratingView.setVisibility(View.VISIBLE);
                }
                ratingView.setBackgroundColor(rest.getRatingColor());
                ratingView.setRating(rest.getRatingEditorOverall());
            } else {
                if(ratingView.getVisibility() != View.GONE){
                    ratingView.setVisibility(View.GONE);
                }
            }

        }

    }

    public void setImage(String url){
        ZImageLoader.load(imageView,null,url);
    }

    /**
     * Only DARK changes the background; LIGHT records the type and leaves the current background
     * as it is, so switching from DARK back to LIGHT keeps the dark colour.
     */
    public void setZBackgroundType(BackgroundType type){
        backgroundType = type;
        if (type == BackgroundType.DARK) {
            setBackgroundColor(getResources().getColor(R.color.background_material_light));
        }
    }

    private void readAttributes(AttributeSet attrs,Context context) {
        // Obtain a typed array of attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RestaurantSnippet);

        wishlistActionEnabled = a.getBoolean(R.styleable.RestaurantSnippet_wishlist_action_enabled, false);
        showRating = a.getBoolean(R.styleable.RestaurantSnippet_restaurantsnippet_show_rating_view, false);
        intrinsicPadding = a.getBoolean(R.styleable.RestaurantSnippet_restaurantsnippet_intrinsic_padding, false);
        intrinsicPaddingSmall = a.getBoolean(R.styleable.RestaurantSnippet_restaurantsnippet_intrinsic_padding_small, false);

        // These map 0 to the first enum constant and 1 to the second; any other value keeps the
        // field's initial LIGHT or LEFT.
        int type = a.getInt(R.styleable.RestaurantSnippet_restaurantsnippet_background_type, 0);
        int align = a.getInt(R.styleable.RestaurantSnippet_restaurantsnippet_rest_image_alignment, 0);

        switch (type) {
            case 0:
                backgroundType = RestaurantSnippet.BackgroundType.LIGHT;
                break;
            case 1:
                backgroundType = RestaurantSnippet.BackgroundType.DARK;
        }
        switch (align) {
            case 0:
                restImageAlignment = RestaurantSnippet.RestImageAlignment.LEFT;
                break;
            case 1:
                restImageAlignment = RestaurantSnippet.RestImageAlignment.RIGHT;
        }
        rippleFeedback = a.getBoolean(R.styleable.RestaurantSnippet_restaurantsnippet_ripple_feedback, true);

        // Returns the typed array to the framework's pool; it must not be read after this.
        a.recycle();
    }

    public void setOnClickListenerOnRightIcon(final ClickListener listener){
        // The wishlist flag is checked when this is called, so on a snippet without the bookmark
        // action the listener is never attached.
        if(wishlistActionEnabled){
            rightIconClickDummy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    boolean networkConnected = NetworkUtils.isNetworkConnected(getContext());

                    // Online, the icon toggles before the caller's listener runs and the hit area
                    // then plays a scale animation; offline, only a no-internet toast appears and
                    // neither the icon nor the listener is touched.
                    if (networkConnected) {
                        ViewUtils.toggleBookmarkIcon(getContext(), rightIconFont, true);
                        listener.onClick(v);
                        BounceAnimator.getInstance(null).scaleWithEasing(v, 100L, 0.7F, 0.2F, 0.1F);
                    } else {
                        Toast.makeText(getContext(), R.string.emptycases_no_internet, Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }

    /**
     * Updates the icon even when the bookmark action is disabled and the icon is hidden.
     */
    public void setWishList(boolean isWishList) {
        ViewUtils.setBookmarkIcon(isWishList, getContext(), rightIconFont, true);
    }

    public void setOnSnippetClickListener(final ClickListener listener){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void setOnLongSnippetClickListener(final ClickListener listener){
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onClick(v);
                // Returning true consumes the long press, so a normal click is not also delivered.
                return true;
            }
        });
    }

}
