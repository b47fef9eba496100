/*
 * A framed toggle that shows a tip amount prefixed with "+ " on a transparent fill with a thin
 * grey stroke and a slight elevation. It forwards clicks on its content to an optional listener
 * that takes no arguments.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.atom.ZTextView;

public class TipToggle extends FrameLayout {

    protected ZTextView tipTextView;

    private OnTipClickListener clickListener;

    public TipToggle(Context context) {
        super(context);
        initView(context);
    }

    public TipToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.tip_toggle, this, true);
        tipTextView = (ZTextView) view.findViewById(R.id.button_textview);
        // The stroke style is applied once, at construction, and is not changed afterwards by this
        // class.
        applyStrokeStyle();
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) clickListener.onTipClicked();
            }
        });
    }

    public void setTip(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            // Tip "20" shows "+ 20"; an empty or null tip leaves the current text unchanged.
            tipTextView.setText("+ " + tip);
        }
    }

    protected void applyStrokeStyle() {
        float radius = ResourceUtils.getDimensionPixelOffset(R.dimen.corner_radius);
        // The transparent fill lets the parent show through, so only the grey stroke outlines the
        // toggle.
        ViewUtils.setStrokedBackgroundWithWidth(this, ResourceUtils.getColor(R.color.color_transparent), radius, ResourceUtils.getColor(R.color.sushi_grey_200), ResourceUtils.getDimensionPixelOffset(R.dimen.corner_stroke_two));
        setElevation(ResourceUtils.getDimensionPixelOffset(R.dimen.corner_stroke_one));
    }

    public void setTipToggleClickListener(OnTipClickListener onTipClickListener) {
        this.clickListener = onTipClickListener;
    }

    public interface OnTipClickListener {
        void onTipClicked();
    }

}
