/*
 * Compact restaurant row that shows only the name and thumbnail from a RestaurantCompact. Every
 * constructor inflates the layout, and setRestaurant looks the two child views up again on each
 * call instead of keeping them in fields.
 */
package com.zomato.ui.android.snippets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zomato.ui.android.R;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zimageloader.ZImageLoader;

public class RestaurantSnippetSmall extends RelativeLayout {

    public RestaurantSnippetSmall(Context context) {
        super(context);
        initView(context);
    }

    public RestaurantSnippetSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RestaurantSnippetSmall(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from Android API level 21.
     */
    public RestaurantSnippetSmall(Context context, AttributeSet attrs, int defStyle, int defStyle2) {
        super(context, attrs, defStyle, defStyle2);
        initView(context);
    }

    /**
     * Public, so calling it again inflates a second copy of the layout under this view.
     */
    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.snippets_restaurant_small, this, true);
    }

    public void setRestaurant(RestaurantCompact rest) {
        // A null restaurant returns early and leaves the name and image from the previous call in
        // place.
        if (rest == null) {
            return;
        }
        TextView nameText = (TextView) findViewById(R.id.restaurant_snippet_name);
        ImageView imageView = (ImageView) findViewById(R.id.restaurant_snippet_image);

        nameText.setText(rest.getName());

        ZImageLoader.load(imageView, null, rest.getThumbimage());

    }

}
