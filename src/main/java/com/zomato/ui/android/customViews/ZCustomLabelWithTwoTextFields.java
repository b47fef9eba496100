/*
 * A clickable row that inflates customview_customlabel_with_two_text_fields into itself and gives
 * itself the light custom-label background drawable. Every constructor runs initView; attributes
 * reach RelativeLayout only and none are read here.
 */
package com.zomato.ui.android.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zomato.ui.android.R;
public class ZCustomLabelWithTwoTextFields extends RelativeLayout{

    private int backgroundRes = R.drawable.customlabel_zcustomlabel_background_light;

    public ZCustomLabelWithTwoTextFields(Context context) {
        super(context);
        initView(context);
    }

    public ZCustomLabelWithTwoTextFields(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZCustomLabelWithTwoTextFields(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ZCustomLabelWithTwoTextFields(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Public, so each extra call inflates another copy of the layout into this view.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.customview_customlabel_with_two_text_fields, this, true);

        applyBackground();
        setClickable(true);
    }

    /**
     * backgroundRes is assigned nowhere else, so this always sets the light drawable.
     */
    private void applyBackground() {
        setBackground(getResources().getDrawable(backgroundRes));
    }
}
