/*
 * Inflates a box with a title and a subtitle and fills them in upper case from XML text
 * attributes. Both texts are coloured red, and the box gets a light-red background with a red
 * stroke and a ripple. A click on the main layout swaps the subtitle to the toggled text and then
 * calls the listener given to setButtonListener. readAttributes must run before initView because
 * initView reads the three text fields; the plain Context constructor skips it, so the layout's
 * own texts remain.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.callbacks.ClickListener;

public class ZDashedButton extends FrameLayout {

    String primaryText;
    String primarySubtext;
    String toggledSubText;
    TextView titleView;
    TextView subtitleView;
    private int rippleColor;
    private View rootView;
    private ClickListener buttonListener;
    public ZDashedButton(Context context) {
        super(context);
        initView(context);
    }

    public ZDashedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public ZDashedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    public ZDashedButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initView(context);
    }
    /**
     * getString returns null for a missing attribute, and initView skips null or empty texts.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZDashedButton);
        primaryText = typedArray.getString(R.styleable.ZDashedButton_dash_primary_text);
        primarySubtext =typedArray.getString(R.styleable.ZDashedButton_dash_primary_subtext);
        toggledSubText = typedArray.getString(R.styleable.ZDashedButton_dash_toggle_subtext);
        typedArray.recycle();
    }

    private void initView(Context context) {
        // Clears earlier children so a repeated call leaves one inflated copy. Because inflate
        // with attachToRoot returns the root, rootView is this ZDashedButton itself.
        removeAllViews();
        rootView = LayoutInflater.from(context).inflate(R.layout.zuk_dashed_layout, this, true);
        titleView = (TextView) rootView.findViewById(R.id.button_textview);
        subtitleView = (TextView) rootView.findViewById(R.id.subtitle_textview);
        if (!TextUtils.isEmpty(primaryText))
            titleView.setText(primaryText.toUpperCase());
        if (!TextUtils.isEmpty(primarySubtext))
            subtitleView.setText(primarySubtext.toUpperCase());
        titleView.setTextColor(ResourceUtils.getColor(R.color.sushi_red_500));
        subtitleView.setTextColor(ResourceUtils.getColor(R.color.sushi_red_500));

        // Assigned before applyColors, which reads it for the ripple.
        rippleColor = ResourceUtils.getColor(R.color.photo_feedback_ripple);
        applyColors(ResourceUtils.getColor(R.color.sushi_red_100), ResourceUtils.getColor(R.color.sushi_red_500));
        rootView.findViewById(R.id.main_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView subtitleView = (TextView) rootView.findViewById(R.id.subtitle_textview);
                // The toggled text is shown as given, without the upper-casing used elsewhere, and
                // a null value empties the subtitle. It is set before the listener runs, so the
                // listener already sees the new text.
                subtitleView.setText(toggledSubText);
                if (buttonListener != null) buttonListener.onClick(v);
                subtitleView.setClickable(false);
            }

        });
    }

    public void applyColors(int bgColor, int strokeColor) {
        ViewUtils.setBackgroundWithStrokeAndRipple(rootView.findViewById(R.id.main_layout), bgColor, ResourceUtils.getDimensionPixelOffset(R.dimen.corner_radius_small), strokeColor, rippleColor);
    }

    public void setButtonListener(ClickListener buttonListener) {
        // Null is ignored, so a listener, once installed, cannot be cleared.
        if (buttonListener != null)
            this.buttonListener = buttonListener;
    }

    public void setTitleText(String title) {
        setTextIfNotEmpty(titleView, title);
    }

    public void setSubtitleText(String subtitle) {
        setTextIfNotEmpty(subtitleView, subtitle);
    }

    public void setTitleColor(int titleColor) {
        titleView.setTextColor(titleColor);
    }

    public void setSubTitleColor(int subTitleColor) {
        subtitleView.setTextColor(subTitleColor);
    }

    public void setToggledSubText(String toggledSubText) {
        // Shows the toggled text at once in upper case and also stores it for the click handler.
        this.toggledSubText = toggledSubText;
        setTextIfNotEmpty(subtitleView, toggledSubText);
    }

    /**
     * Null or empty text leaves the old text in place, so these setters cannot clear a view.
     */
    private void setTextIfNotEmpty(TextView textView, String text) {
        if (!TextUtils.isEmpty(text) && textView != null) {
            textView.setText(text.toUpperCase());
        }
    }

    public void setTextColor(int textColor) {
        titleView.setTextColor(textColor);
        subtitleView.setTextColor(textColor);
    }
}
