/*
 * Shows a text link above an underline view, styled by an integer link type read from XML. Types 0
 * to 4 and 6 set a text-view type, a colour and an underline drawable, while type 5 uses the size,
 * text colour and underline colour from attributes or setters. initLayout re-inflates the layout
 * and calls updateLinkStyle, which does nothing until the text is non-empty. setLinkText
 * re-inflates, whereas setLinkColor and setLinkUnderlineColor only restyle the current views.
 * Every styled link also gets a touch-feedback drawable built from color_white on the whole view.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.atom.ZTextView;

public class ZLinkButton extends FrameLayout {

    private ZTextView linkTextView;
    private View rootView;
    /**
     * With empty text updateLinkStyle does nothing; the text view is still found on inflating, so
     * setDrawableEnd and setTextViewType work before any text is set.
     */
    private String linkText = "";
    /**
     * Values outside 0 to 6 match no case, so only the text, max lines and feedback are applied
     * and the underline keeps the layout's drawable.
     */
    private int linkType = 0;
    /**
     * linkTextSize, linkColor and underlineColor are read only by type 5 styling and by
     * applyUnderlineColor.
     */
    private int linkTextSize;
    private int linkColor;
    private int underlineColor;
    private View dashedLine;
    /**
     * 0 means no limit; only positive values reach setMaxLines.
     */
    private int maxLines;

    public ZLinkButton(Context context) {
        super(context);
        initLayout();
    }

    public ZLinkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initLayout();
    }

    public ZLinkButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initLayout();
    }

    public ZLinkButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initLayout();
    }

    /**
     * Zero colours and empty text count as not given. The text goes last, so its re-inflation
     * applies the colours already stored; colours alone restyle only when text is already present.
     */
    public static void applyLinkOptions(ZLinkButton zLinkButton, String linkText, int linkColor, int underLineColor) {
        if(linkColor != 0)
            zLinkButton.setLinkColor(linkColor);
        if(underLineColor != 0)
            zLinkButton.setLinkUnderlineColor(underLineColor);
        if(!TextUtils.isEmpty(linkText))
            zLinkButton.setLinkText(linkText);
    }

    private void initLayout() {
        // Clears children so repeated calls (readAttributes, then the constructor, then
        // setLinkText) leave one inflated copy. rootView is this view, because inflate with
        // attachToRoot returns the root.
        removeAllViews();
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.link_button_layout, this, true);
        linkTextView = (ZTextView) rootView.findViewById(R.id.link_textview);
        updateLinkStyle();
    }

    private void updateLinkStyle() {
        // Skips styling while no layout is inflated or while the text is null or empty.
        if (rootView != null && !TextUtils.isEmpty(linkText)) {
            linkTextView = (ZTextView) rootView.findViewById(R.id.link_textview);
            dashedLine = rootView.findViewById(R.id.dashed_line);
            switch (linkType) {
                case 0:
                    // Each case picks a ZTextView type and a colour plus an underline drawable;
                    // the type numbers are passed to setTextViewType as they stand.
                    linkTextView.setTextViewType(11);
                    linkTextView.setTextColor(ResourceUtils.getColor(R.color.z_color_grey));
                    dashedLine.setBackground(ResourceUtils.getDrawable(R.drawable.dashed_line));
                    break;
                case 1:
                    linkTextView.setTextViewType(14);
                    linkTextView.setTextColor(ResourceUtils.getColor(R.color.z_text_color));
                    dashedLine.setBackground(ResourceUtils.getDrawable(R.drawable.dashed_line));
                    break;
                case 2:
                    linkTextView.setTextViewType(12);
                    linkTextView.setTextColor(ResourceUtils.getColor(R.color.z_text_color));
                    dashedLine.setBackground(ResourceUtils.getDrawable(R.drawable.dashed_line));
                    break;
                case 3:
                    linkTextView.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_600));
                    linkTextView.setTextViewType(24);
                    dashedLine.setBackground(ResourceUtils.getDrawable(R.drawable.dashed_line));
                    break;

                case 4:
                    linkTextView.setTextColor(ResourceUtils.getColor(R.color.color_white));
                    linkTextView.setTextViewType(24);
                    // Mutated so the white stroke does not change other users of the dashed_line
                    // drawable. The stroke is 1dp wide with 10-pixel dashes and 5-pixel gaps.
                    LayerDrawable dashedLineDrawable = (LayerDrawable) ResourceUtils.getDrawable(R.drawable.dashed_line).mutate();
                    GradientDrawable gradientDrawable = (GradientDrawable) dashedLineDrawable.findDrawableByLayerId(R.id.dashed_line);
                    gradientDrawable.setStroke(
                            ViewUtils.dpToPx(getContext(), 1.0F),
                            ResourceUtils.getColor(R.color.color_white),
                            10.0F, 5.0F);
                    dashedLine.setBackground(dashedLineDrawable);
                    break;

                case 5:
                    // Type 5 keeps the text-view type from the layout and sets a pixel size, the
                    // stored text colour and the stored underline colour.
                    linkTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, linkTextSize);
                    linkTextView.setTextColor(linkColor);
                    applyUnderlineColor();
                    break;

                case 6:
                    linkTextView.setAllCaps(true);
                    linkTextView.setTextViewType(21);
                    linkTextView.setTextColor(ResourceUtils.getColor(R.color.z_color_primary_red));
                    dashedLine.setBackground(ResourceUtils.getDrawable(R.drawable.red_dashed_line));
                    break;
            }
            // Set after the switch so that every type, known or not, shows the text.
            linkTextView.setText(linkText);
            if(maxLines > 0)
                linkTextView.setMaxLines(maxLines);
            setFeedback(rootView);
        }
    }

    /**
     * Uses dashedLine, which only updateLinkStyle assigns, so it needs non-empty text first. The
     * stroke is 1dp wide with 5-pixel dashes and 5-pixel gaps.
     */
    public void applyUnderlineColor() {
        LayerDrawable dashedLineDrawable = (LayerDrawable) ResourceUtils.getDrawable(R.drawable.dashed_line).mutate();
        GradientDrawable gradientDrawable = (GradientDrawable) dashedLineDrawable.findDrawableByLayerId(R.id.dashed_line);
        gradientDrawable.setStroke(
                ViewUtils.dpToPx(getContext(), 1.0F),
                underlineColor,
                5.0F, 5.0F);
        dashedLine.setBackground(dashedLineDrawable);
    }

    private void setFeedback(View v) {
        // View.setForeground needs API 23, so older versions get a state-list drawable that
        // replaces the view's background instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            v.setForeground(ViewUtils.createRippleDrawable(ResourceUtils.getColor(R.color.color_white), null));
        } else {
            v.setBackground(ViewUtils.createStateListDrawable(ResourceUtils.getColor(R.color.color_white), null, 0.0F));
        }
    }

    public void setLinkText(String linkText) {
        // Re-inflating creates a new text view, so any drawable or type set earlier through
        // setDrawableEnd or setTextViewType is lost.
        this.linkText = linkText;
        initLayout();
    }

    /**
     * These act on the current text view only and store nothing, so the next updateLinkStyle, for
     * example from setLinkColor, resets the type for every link type except 5.
     */
    public void setDrawableEnd(String end){
        linkTextView.setTextDrawableEnd(end);
    }

    public void setTextViewType(int type){
        linkTextView.setTextViewType(type);
    }

    public void setLinkColor(int linkColor) {
        this.linkColor = linkColor;
        updateLinkStyle();
    }

    public void setLinkUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        updateLinkStyle();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZLinkButton);
        // May be null when the attribute is absent; updateLinkStyle treats null as empty.
        linkText = typedArray.getString(R.styleable.ZLinkButton_link_text);
        linkType = typedArray.getInt(R.styleable.ZLinkButton_link_button_type, 0);
        // Size in pixels, falling back to padding_medium.
        linkTextSize = typedArray.getDimensionPixelSize(R.styleable.ZLinkButton_link_text_size,
                ResourceUtils.getDimensionPixelSize(R.dimen.padding_medium));
        linkColor = typedArray.getColor(R.styleable.ZLinkButton_link_color, -1);
        underlineColor = typedArray.getColor(R.styleable.ZLinkButton_underline_color, -1);
        maxLines = typedArray.getInt(R.styleable.ZLinkButton_link_max_lines, 0);
        // Inflates here as well; the constructor's own initLayout call then replaces this copy.
        initLayout();
    }
}
