/*
 * Builds a full-width button from the zloader_button layout: a bold text line, an optional subtext
 * line and a trailing next icon inside a root layout whose height and side padding follow the
 * chosen size. The constructors read XML attributes into fields first, then initViews inflates the
 * views and applies those fields, so every field must hold its final value before it runs. The
 * background is a layer-list whose first shape layer is tinted with bgColor when enabled, or with
 * a darkened form of it when disabled. setEnable, setButtonCustomColor and initViews all paint it
 * through setRippleBackgroundWithColor. Integer.MIN_VALUE + 1 marks a color field as unset.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zomato.ui.android.R;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.textViews.ZTextView;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.android.utils.fonts.FontWrapper;

public class ZLoaderButton extends RelativeLayout {

    /**
     * Size attribute 0 maps to this value, so readStyleAttributes never produces the DEFAULT enum
     * value.
     */
    private final static ZLoaderButtonSize DEFAULT_SIZE = ZLoaderButtonSize.LARGEST;
    private RelativeLayout rootLayout;
    private ZTextView textView;
    private ZTextView subtextView;
    private IconFont nextIcon;

    private final FontWrapper.Fonts font = FontWrapper.Fonts.Bold;
    private ZLoaderButtonSize size = DEFAULT_SIZE;
    private String text = "";
    private String subtext = "";
    private int backgroundResId = R.drawable.zbutton_background_rounded_base;
    /**
     * Defaults to true, which selects the square zbutton_background rather than the rounded
     * layer-list.
     */
    private boolean disableRounding = true;
    /**
     * Integer.MIN_VALUE + 1 means no text color was given. It survives only in the context-only
     * constructor, since readStyleAttributes always stores a resolved color.
     */
    private int textColor = Integer.MIN_VALUE + 1;
    private boolean enabled = true;
    private boolean showNextArrow = true;
    /**
     * The disabled look is derived from this color, so changing it also changes the disabled
     * shade.
     */
    private int bgColor = Integer.MIN_VALUE + 1;

    private Drawable rippleDrawable;

    /**
     * if this is set to true all the change in visibility is suppressed
     */
    private boolean suppressVisibility = false;

    public enum ZLoaderButtonSize {
        DEFAULT, MINI, LARGE, LARGEST
    }

    public ZLoaderButton(Context context) {
        super(context);
        // Without attributes, bgColor must be filled in here because setEnable in initViews tints
        // the background with it.
        bgColor = context.getResources().getColor(R.color.color_green);
        // Layout editor previews skip inflation, which leaves textView, subtextView and nextIcon
        // null.
        if (!isInEditMode()) {
            initViews(context);
        }
    }

    public ZLoaderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(attrs, context);
        if (!isInEditMode()) {
            initViews(context);
        }
    }

    public ZLoaderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttributes(attrs, context);
        if (!isInEditMode()) {
            initViews(context);
        }
    }

    public ZLoaderButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readStyleAttributes(attrs, context);
        if (!isInEditMode()) {
            initViews(context);
        }
    }

    /**
     * Only fills fields; nothing is drawn until initViews uses them. text and subtext are null
     * when their attributes are missing, and initViews tolerates that.
     */
    private void readStyleAttributes(AttributeSet attrs, Context context) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZLoaderButton);
        text = a.getString(R.styleable.ZLoaderButton_text);
        subtext = a.getString(R.styleable.ZLoaderButton_subtext);
        enabled = a.getBoolean(R.styleable.ZLoaderButton_enabled, true);
        showNextArrow = a.getBoolean(R.styleable.ZLoaderButton_show_next_arrow, true);
        bgColor = a.getColor(R.styleable.ZLoaderButton_bg_color,
                context.getResources().getColor(R.color.color_green));
        disableRounding = a.getBoolean(R.styleable.ZLoaderButton_disable_rounding, true);
        textColor = a.getColor(R.styleable.ZLoaderButton_custom_text_color,
                getResources().getColor(R.color.color_zbutton_text));
        if (disableRounding) {
            backgroundResId = R.drawable.zbutton_background;
        } else {
            backgroundResId = R.drawable.zbutton_background_rounded_base;
        }
        // Mapping: 0 and 3 give LARGEST, 1 gives MINI and 2 gives LARGE. Any other value leaves
        // size at its field default, LARGEST.
        int id = a.getInt(R.styleable.ZLoaderButton_size, 0);
        switch (id) {
            case (0):
                size = DEFAULT_SIZE;
                break;
            case (1):
                size = ZLoaderButtonSize.MINI;
                break;
            case (2):
                size = ZLoaderButtonSize.LARGE;
                break;
            case (3):
                size = ZLoaderButtonSize.LARGEST;
                break;
        }
        // Returns the TypedArray to the pool, so no attribute may be read from it after this line.
        a.recycle();
    }

    /**
     * Inflates the layout into this view and applies every stored field. The view is not cleared
     * first, so a second call inflates another copy of the layout into the button.
     */
    public void initViews(final Context context) {

        setLayoutParams(new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.zloader_button, this, true);
        rootLayout = findViewById(R.id.layout_root);
        textView = findViewById(R.id.tv_text);
        textView.setTypeface(FontWrapper.getTypefaceWithContext(getContext(), font));
        // A null or empty text keeps whatever the layout defines.
        if (text != null && !text.isEmpty()) {
            textView.setText(text);
        }

        subtextView = findViewById(R.id.tv_subtext);
        if (subtext != null && !subtext.isEmpty()) {
            // The subtext line is shown only when a subtext exists; otherwise it keeps its layout
            // visibility.
            subtextView.setVisibility(VISIBLE);
            subtextView.setText(subtext);
        }

        nextIcon = findViewById(R.id.icon_next);

        // Sets both the enabled state and the matching background tint, so bgColor and
        // backgroundResId must already be final at this point.
        setEnable(enabled);
        // Skipped only after the context-only constructor, where textColor still holds the unset
        // marker.
        if (textColor != Integer.MIN_VALUE + 1) {
            setButtonTextColor(textColor);
        }
        if (!showNextArrow) {
            nextIcon.setVisibility(GONE);
        }

        // LARGE and LARGEST share the large minimum width, while DEFAULT keeps the existing
        // minimum.
        switch (size) {
            case MINI:
                setMinimumWidth((int) getResources().getDimension(R.dimen.zbutton_minimum_width_mini));
                break;
            case LARGE:
                setMinimumWidth((int) getResources().getDimension(R.dimen.zbutton_minimum_width_large));
                break;
            case DEFAULT:
                break;
            case LARGEST:
                setMinimumWidth((int) getResources().getDimension(R.dimen.zbutton_minimum_width_large));
                break;
        }

        // The measured size set here is replaced at the next onMeasure pass. The height that lasts
        // is the one written into rootLayout's layout params, with the left-padding dimension used
        // on both sides and zero vertical padding. DEFAULT leaves height and padding as the layout
        // defines them.
        switch (size) {
            case MINI:
                setMeasuredDimension(getMeasuredWidth(),
                        (int) getResources().getDimension(R.dimen.zbutton_height_mini));
                rootLayout.getLayoutParams().height =
                        (int) getResources().getDimension(R.dimen.zbutton_height_mini);
                rootLayout.setPadding((int) getResources().getDimension(R.dimen.zbutton_padding_left_default), 0,
                        (int) getResources().getDimension(R.dimen.zbutton_padding_left_default), 0);
                break;
            case LARGE:
                setMeasuredDimension(getMeasuredWidth(),
                        (int) getResources().getDimension(R.dimen.zbutton_height_large));
                rootLayout.getLayoutParams().height =
                        (int) getResources().getDimension(R.dimen.zbutton_height_large);
                rootLayout.setPadding((int) getResources().getDimension(R.dimen.zbutton_padding_left_default), 0,
                        (int) getResources().getDimension(R.dimen.zbutton_padding_left_default), 0);
                break;
            case DEFAULT:
                break;
            case LARGEST:
                setMeasuredDimension(getMeasuredWidth(),
                        (int) getResources().getDimension(R.dimen.zbutton_height_largest));
                rootLayout.getLayoutParams().height =
                        (int) getResources().getDimension(R.dimen.zbutton_height_largest);
                rootLayout.setPadding((int) getResources().getDimension(R.dimen.zbutton_padding_left_default), 0,
                        (int) getResources().getDimension(R.dimen.zbutton_padding_left_default), 0);
                break;
        }

        refreshDrawableState();
    }

    /**
     * Adds nothing to RelativeLayout's measurement; the size-specific height comes from
     * rootLayout's params.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Null or empty text is ignored and the previous text stays. Otherwise the text line is made
     * visible, unless suppressVisibility is set.
     */
    public void setText(final String text) {
        if (text != null && !text.isEmpty()) {
            if (!suppressVisibility && textView.getVisibility() != VISIBLE) {
                textView.setVisibility(VISIBLE);
            }
            textView.setText(text);
        }
    }

    /**
     * Unlike setText, a null or empty value hides the subtext line, and it does so even when
     * suppressVisibility is set.
     */
    public void setSubtext(String subtext) {
        if (subtext != null && !subtext.isEmpty()) {
            if (!suppressVisibility && subtextView.getVisibility() != VISIBLE) {
                subtextView.setVisibility(VISIBLE);
            }
            subtextView.setText(subtext);
        } else {
            subtextView.setVisibility(GONE);
        }
    }

    /**
     * The background is repainted before setEnabled, so the tint and the enabled state change
     * together. For example, a green bgColor gives the green layer when true and
     * darkenColor(green, 0.6f) when false.
     */
    public void setEnable(boolean value) {
        if (value) {
            // Changes the bgColor of the button to custom bgColor.
            setRippleBackgroundWithColor(bgColor);
            setEnabled(true);
        } else {
            // Changes the bgColor of the button when it is disabled.
            setRippleBackgroundWithColor(ViewUtils.darkenColor(bgColor, 0.6f));
            setEnabled(false);
        }
    }

    /**
     * Keeps the current enabled state and only retints, so a disabled button takes the darkened
     * form of the new color.
     */
    public void setButtonCustomColor(int customBgColor) {
        bgColor = customBgColor;
        if (isEnabled()) {
            setRippleBackgroundWithColor(bgColor);
        } else {
            setRippleBackgroundWithColor(ViewUtils.darkenColor(bgColor, 0.6f));
        }
    }

    /**
     * The color is also stored in textColor and applied to the subtext and the next icon.
     */
    public void setButtonTextColor(final int color) {
        textColor = color;
        textView.setTextColor(color);
        subtextView.setTextColor(color);
        nextIcon.setTextColor(color);
    }

    private void setRippleBackgroundWithColor(int color) {
        // Requires backgroundResId to be a layer-list whose first layer is a shape. Otherwise the
        // casts throw ClassCastException. The color is set on a mutated copy of the drawable
        // returned by getResources().
        LayerDrawable drawable = (LayerDrawable) getResources().getDrawable(backgroundResId).mutate();
        GradientDrawable gradientDrawable = (GradientDrawable) drawable.getDrawable(0);
        gradientDrawable.setColor(color);
        // Replaces any background set earlier through setBackground(int) or
        // setCustomBackgroundDrawable.
        setBackground(drawable);
    }

    /**
     * A later setEnable or setButtonCustomColor call replaces this drawable with the tinted
     * layer-list again.
     */
    public void setCustomBackgroundDrawable(Drawable drawable) {
        ViewUtils.setViewBackground(this, drawable);
    }

    /**
     * This method creates the ripple background. If the bgColor param is the default value, the background color is taken as color_button
     *
     * @param bgColor background color of the button
     */
    public void setBackground(int bgColor) {

        ColorDrawable bgDrawable;
        // The unset marker falls back to color_button, so passing Integer.MIN_VALUE + 1 looks the
        // same as passing that resource's color.
        if (bgColor == Integer.MIN_VALUE + 1) {
            bgDrawable = new ColorDrawable(getResources().getColor(R.color.color_button));
        } else {
            bgDrawable = new ColorDrawable(bgColor);
        }

        // A single empty state set matches every state, so the ripple is white_feedback_color
        // whether the view is pressed, focused or idle.
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[0]},
                new int[]{getResources().getColor(R.color.white_feedback_color)});
        // Creating new on the fly RippleDrawable with the color
        rippleDrawable = new RippleDrawable(colorStateList, bgDrawable, null);
        setBackgroundDrawable(rippleDrawable);
    }
}
