/*
 * A ZUKButton that, once it has layout params, uses a fixed height, a custom progress colour and a
 * smaller title size.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;

public class NewZukButton extends ZUKButton {
    public NewZukButton(Context context) {
        super(context);
    }

    public NewZukButton(Context context, int type) {
        super(context, type);
    }

    public NewZukButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateLayoutParams() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Without layout params, as before the view is added to a parent, nothing is changed, not
        // even the progress colour or title size.
        if(params == null) return;
        params.height = ResourceUtils.getDimensionPixelOffset(R.dimen.new_zbutton_back_image_height);
        setLayoutParams(params);
        views.progressView.setCustomColor(R.color.green_dark_gradient);
        // getDimension returns pixels, hence COMPLEX_UNIT_PX.
        views.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textview_bodysubtext));
    }
}
