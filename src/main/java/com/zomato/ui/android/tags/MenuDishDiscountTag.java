/*
 * Discount badge for a menu dish: a rounded text label joined to a triangle. Both are painted in
 * the same dish-discount colour when the view is built. Callers then pass the discount string
 * through setDiscount, which shows or hides the badge.
 */
package com.zomato.ui.android.tags;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.utils.ViewUtils;

public class MenuDishDiscountTag extends LinearLayout {

    View container;
    private ZTriangle triangle;
    private TextView discountText;

    public MenuDishDiscountTag(Context context) {
        super(context);
        initView();
    }

    public MenuDishDiscountTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        // Inflating with attachToRoot true returns this view itself, so hiding container later
        // hides the whole badge.
        container = LayoutInflater.from(getContext()).inflate(R.layout.menu_dish_discount_tag, this, true);
        discountText = (TextView) container.findViewById(R.id.tag_text);
        triangle = (ZTriangle) container.findViewById(R.id.triangle_view);
        triangle.setColor(ResourceUtils.getColor(R.color.color_dish_discount));
        ViewUtils.setRoundedBackground(discountText, ResourceUtils.getColor(R.color.color_dish_discount),
                ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_2));
    }

    public void setDiscount(String discount) {
        // Both null and the empty string hide the badge; any other text makes it visible again.
        if (TextUtils.isEmpty(discount)) {
            container.setVisibility(GONE);
        } else {
            container.setVisibility(VISIBLE);
            discountText.setText(discount);
        }
    }
}
