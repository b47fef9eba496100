/*
 * A MenuButton whose enabled state also redraws its background. setCheckoutEnabled toggles
 * enablement and clickability, and swaps between a green left-to-right gradient and a flat divider
 * color; both backgrounds have rounded corners and a white ripple.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu;

import com.zomato.ui.android.R;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.library.zomato.ordering.nitro.menu.MenuButton;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.utils.ViewUtils;

public class ComboCustomizationMenuButton extends MenuButton {

    /**
     * Read once per instance at construction, in pixels, from the small corner radius dimension.
     */
    private final int cornerRadius = ResourceUtils.getDimensionPixelOffset(R.dimen.corner_radius_small);

    public ComboCustomizationMenuButton(Context context) {
        super(context);
    }

    public ComboCustomizationMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCheckoutEnabled(boolean checkoutEnabled) {
        setButtonEnabled(checkoutEnabled);
        int[] bgColors;

        int gradientStartResId = checkoutEnabled ? R.color.green_light_gradient : R.color.z_color_divider;
        // When disabled, both ends use the divider color, so the gradient draws as one flat color.
        int gradientEndResId = checkoutEnabled ? R.color.green_dark_gradient : R.color.z_color_divider;

        bgColors = new int[]{ResourceUtils.getColor(gradientStartResId), ResourceUtils.getColor(gradientEndResId)};

        // Clickability is set separately from setButtonEnabled but follows the same flag.
        setClickable(checkoutEnabled);

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, bgColors);
        gradientDrawable.setCornerRadius(cornerRadius);
        ViewUtils.setViewBackground(this, ViewUtils.createRippleDrawable(ResourceUtils.getColor(R.color.white_feedback_color), gradientDrawable));
    }

}
