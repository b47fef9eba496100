/*
 * Draws one square action button whose size comes from the screen width, so five of them fill a
 * row inside the side padding. Icon and label text come either from XML attributes, which are read
 * before the views are inflated, or from setters that call updateViews again. updateViews copies
 * the stored icon, label and click listener onto the views and skips any that are blank or null.
 * An overlapping text can replace the icon.
 */
package com.application.zomato.restaurant;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.textViews.ZTextView;
import com.zomato.ui.android.utils.ViewUtils;

public class RestaurantActionView extends LinearLayout{

    private ZTextView actionTextView;
    private ZTextView overlappingTextView;
    private IconFont iconFont;
    private FrameLayout iconFontContainer;
    private Context context;
    private String actionText;
    private String iconText;
    private OnClickListener actionClickListener;

    /**
     * Without an AttributeSet, iconText and actionText stay null, so updateViews leaves the
     * inflated defaults in place until the setters are called.
     */
    public RestaurantActionView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public RestaurantActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Runs before initViews, so that the updateViews call at its end can apply the XML values.
        readStyledAttributes(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.restaurant_action_view, this, true);

        int padding_side = ResourceUtils.getDimensionPixelOffset(R.dimen.padding_side);

        int windowWidth = ViewUtils.getScreenWidth();
        // One fifth of the width left after the side padding on both sides. For example, a 1080 px
        // screen with 30 px padding gives (1080 - 60) / 5 = 204 px.
        int buttonWidth = (windowWidth - padding_side*2) / 5;
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(buttonWidth, buttonWidth);
        setLayoutParams(buttonLayoutParams);

        int padding_medium = ResourceUtils.getDimensionPixelOffset(R.dimen.padding_medium);

        iconFontContainer = (FrameLayout) findViewById(R.id.iconFontContainer);
        overlappingTextView = (ZTextView) findViewById(R.id.overlapping_textview);

        // The icon box is narrower by the medium padding on both sides, and on screens with
        // density above 2 by 10 px more. With 24 px padding and density 3: 204 - 48 - 10 = 146 px.
        buttonWidth = (buttonWidth - padding_medium*2);
        float density = ViewUtils.getDensity(context);
        if(density > 2) {
            buttonWidth = buttonWidth - 10;
        }

        LinearLayout.LayoutParams iconFontLayoutParams = new LinearLayout.LayoutParams(buttonWidth, buttonWidth);
        iconFontContainer.setLayoutParams(iconFontLayoutParams);

        // Gets back the same params object that was just set, so the margins below affect the
        // container.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconFontContainer.getLayoutParams();
        params.setMargins(padding_medium, 0, padding_medium, 0);

        iconFont = (IconFont) findViewById(R.id.iconfont);
        if(density > 2) {
            iconFont.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelOffset(R.dimen.iconfont_size_very_small));
        } else {
            iconFont.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.iconfont_size_small));
        }

        actionTextView = (ZTextView) findViewById(R.id.actionTypeText);

        updateViews();
    }

    /**
     * Blank values are skipped rather than written, so a blank or null text never clears what is
     * already shown.
     */
    private void updateViews() {
        if(!Strings.isBlank(iconText)){
            iconFont.setText(iconText);
        }
        if(!Strings.isBlank(actionText)){
            actionTextView.setText(actionText);
        }

        if(this.actionClickListener != null){
            setOnClickListener(actionClickListener);
        }
    }

    private void readStyledAttributes(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RestaurantActionView);

        iconText = typedArray.getString(R.styleable.RestaurantActionView_actionIcon);
        actionText = typedArray.getString(R.styleable.RestaurantActionView_actionText);

        typedArray.recycle();
    }

    /**
     * A null listener is ignored, so an existing listener cannot be removed through this method.
     */
    public void setActionClickListener(OnClickListener onClickListener){
        if(onClickListener!=null) {
            this.actionClickListener = onClickListener;
        }
        updateViews();
    }

    public FrameLayout getIconFontContainer() {
        return iconFontContainer;
    }

    public IconFont getIconFont() {
        return iconFont;
    }

    public void setIconFont(String iconFontText) {
        this.iconText = iconFontText;
        // Updates the existing views with the new icon text.
        updateViews();
    }

    public ZTextView getActionTextView() {
        return actionTextView;
    }

    /**
     * Writes straight to the view without updating the actionText field. A later updateViews call
     * can therefore bring back the XML label.
     */
    public void setActionText(String actionText) {
        if(actionTextView!=null){
            if(actionText != null) {
                this.actionTextView.setText(actionText);
            }
        }
    }

    public ZTextView getOverlappingTextView() {
        return overlappingTextView;
    }

    /**
     * Shows the text and hides the icon. Blank text is ignored, and this class has no call that
     * shows the icon again.
     */
    public void setOverlappingTextView(String overlappingText) {
        if(!Strings.isBlank(overlappingText)) {
            if (overlappingTextView != null) {
                this.overlappingTextView.setText(overlappingText);
                this.overlappingTextView.setVisibility(VISIBLE);
                iconFont.setVisibility(GONE);
            }
        }
    }
}
