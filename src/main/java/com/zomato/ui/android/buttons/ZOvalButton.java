/*
 * Builds a button from the oval_button layout, which holds an optional icon and a text line,
 * styled by a color and an EMPTY or FILLED type. The constructors read attributes into fields,
 * then initViews inflates the layout, adds the emoji before or after the text, picks the
 * background drawable by type and tints it. That background must be a RippleDrawable whose first
 * two layers are GradientDrawables. Both layers get a stroke in color; their fills are color for
 * FILLED, or light grey and white for EMPTY. setOvalButtonType and setOvalButtonCustomColor repeat
 * that tinting on the current background.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zomato.ui.android.R;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.textViews.ZTextView;

public class ZOvalButton extends RelativeLayout {

    /**
     * Used for stroke and fill, and for the text and icon when EMPTY. readStyleAttributes always
     * replaces the Integer.MIN_VALUE + 1 marker with a color, green by default.
     */
    private int color = Integer.MIN_VALUE + 1;
    private String text = "";
    /**
     * Defaults to EMPTY for the context-only constructor or an unknown type index.
     */
    private ZOvalButtonType type = ZOvalButtonType.EMPTY;
    /**
     * Integer.MIN_VALUE + 1 means no icon, which makes initViews hide iconView.
     */
    private int iconResId = Integer.MIN_VALUE + 1;
    private int typeIndex = 0;
    /**
     * Unicode code point added to the text in initViews; Integer.MIN_VALUE + 1 means none.
     */
    private int emojiCode = Integer.MIN_VALUE + 1;
    /**
     * 0 puts the emoji before the text, and any other value puts it after.
     */
    private int emojiPosition = 0;
    IconFont iconView;
    ZTextView textView;
    RelativeLayout layout;

    public enum ZOvalButtonType {
        EMPTY, FILLED
    }

    /**
     * Converts one code point to a String of one or two chars; for example, 0x1F600 gives a
     * surrogate pair. Character.toChars throws IllegalArgumentException for values outside the
     * Unicode range.
     */
    public static String codePointToString(int i) {
        return new String(Character.toChars(i));
    }

    public ZOvalButton(Context context) {
        super(context);
        if (!isInEditMode()) {
            initViews(context);
        }
    }

    public ZOvalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(attrs, context);
        if (!isInEditMode()) {
            initViews(context);
        }
    }

    public ZOvalButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttributes(attrs, context);
        if (!isInEditMode()) {
            initViews(context);
        }
    }

    public ZOvalButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readStyleAttributes(attrs, context);
        if (!isInEditMode()) {
            initViews(context);
        }
    }

    /**
     * Only fills fields. It runs before initViews so the emoji, icon and type are known when the
     * views are built.
     */
    private void readStyleAttributes(AttributeSet attrs, Context context) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZOvalButton);
        color = a.getColor(R.styleable.ZOvalButton_zovalbutton_custom_color,
                context.getResources().getColor(R.color.color_green));
        iconResId = a.getResourceId(R.styleable.ZOvalButton_zovalbutton_button_icon_src, Integer.MIN_VALUE + 1);
        text = a.getString(R.styleable.ZOvalButton_zovalbutton_text);
        typeIndex = a.getInt(R.styleable.ZOvalButton_zovalbutton_type, 0);
        emojiCode = a.getInt(R.styleable.ZOvalButton_emoji_symbol, Integer.MIN_VALUE + 1);
        emojiPosition = a.getInt(R.styleable.ZOvalButton_emoji_intendation, 0);
        // 1 gives FILLED and 0 gives EMPTY.
        switch (typeIndex) {

            case (1):
                type = ZOvalButtonType.FILLED;
                break;
            case (0):
                type = ZOvalButtonType.EMPTY;
                break;
        }
        a.recycle();
    }

    /**
     * Loads a fresh background for the new type and tints it. It needs initViews to have run,
     * since textView and iconView are used directly, and unlike initViews it lets any cast failure
     * propagate.
     */
    public void setOvalButtonType(ZOvalButtonType type) {
        this.type = type;
        switch (this.type) {
            case EMPTY:
                setBackground(getResources().getDrawable(R.drawable.oval_button_empty_type));
                textView.setTextColor(color);
                iconView.setTextColor(color);
                break;
            case FILLED:
                setBackground(getResources().getDrawable(R.drawable.oval_button_filled_type));
                textView.setTextColor(getResources().getColor(R.color.color_white));
                iconView.setTextColor(getResources().getColor(R.color.color_white));
                break;
        }

        // The casts need layer 0 and layer 1 of the type drawable to be GradientDrawables.
        RippleDrawable bgDrawable = (RippleDrawable) getBackground();
        GradientDrawable normal = (GradientDrawable) bgDrawable.getDrawable(0);
        GradientDrawable selected = (GradientDrawable) bgDrawable.getDrawable(1);

        // mutate keeps the stroke and fill changes off the constant state shared with other
        // drawables loaded from the same resource.
        normal.mutate();
        normal.setStroke((int) getResources().getDimension(R.dimen.dpi_1), color);
        if (this.type == ZOvalButtonType.FILLED) {
            normal.setColor(color);
        } else {
            normal.setColor(getResources().getColor(R.color.color_light_grey));
        }

        selected.mutate();
        selected.setStroke((int) getResources().getDimension(R.dimen.dpi_1), color);
        if (this.type == ZOvalButtonType.FILLED) {
            selected.setColor(color);
        } else {
            selected.setColor(getResources().getColor(R.color.color_white));
        }
    }


    /**
     * Retints the existing background rather than loading a new one, so the current type's
     * drawable is kept. For FILLED, the text and icon stay white whatever the color.
     */
    public void setOvalButtonCustomColor(int customColor) {
        color = customColor;
        switch (type) {
            case EMPTY:
                textView.setTextColor(color);
                iconView.setTextColor(color);
                break;
            case FILLED:
                textView.setTextColor(getResources().getColor(R.color.color_white));
                iconView.setTextColor(getResources().getColor(R.color.color_white));
                break;
        }

        RippleDrawable bgDrawable = (RippleDrawable) getBackground();
        GradientDrawable normal = (GradientDrawable) bgDrawable.getDrawable(0);
        GradientDrawable selected = (GradientDrawable) bgDrawable.getDrawable(1);

        normal.mutate();
        normal.setStroke((int) getResources().getDimension(R.dimen.dpi_1), color);
        if (type == ZOvalButtonType.FILLED) {
            normal.setColor(color);
        } else {
            normal.setColor(getResources().getColor(R.color.color_light_grey));
        }

        selected.mutate();
        selected.setStroke((int) getResources().getDimension(R.dimen.dpi_1), color);
        if (type == ZOvalButtonType.FILLED) {
            selected.setColor(color);
        } else {
            selected.setColor(getResources().getColor(R.color.color_white));
        }

    }

    /**
     * The emoji is added only in initViews, so text set here appears without it.
     */
    public void setOvalButtonText(String text) {
        this.text = text;
        textView.setText(text);
        refreshDrawableState();
    }


    private void initViews(Context context) {
        // Any failure, such as a missing view or a cast mismatch, is caught and
        // printed, leaving the button partly built.
        try {
            // Clears earlier children so that a repeat call does not stack a second copy of the
            // layout.
            removeAllViews();
            setLayoutParams(new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.oval_button, this, true);
            layout = (RelativeLayout) findViewById(R.id.oval_button_layout);
            iconView = (IconFont) findViewById(R.id.oval_button_icon);
            textView = (ZTextView) findViewById(R.id.oval_button_text);

            // iconResId is passed to iconView.setText as a resource id.
            if (iconResId != Integer.MIN_VALUE + 1) {
                iconView.setVisibility(VISIBLE);
                iconView.setText(iconResId);
            } else {
                iconView.setVisibility(GONE);
            }
            // Example: with emojiCode set, emojiPosition 0 and text Rate, the result is the emoji,
            // a space, then Rate. Position 1 gives Rate, a space, then the emoji.
            if (emojiCode != Integer.MIN_VALUE + 1) {
                if (emojiPosition == 0) {
                    text = codePointToString(emojiCode) + " " + text;
                } else {
                    text = text + " " + codePointToString(emojiCode);
                }
            }
            textView.setText(text);
            switch (type) {
                case EMPTY:
                    setBackground(getResources().getDrawable(R.drawable.oval_button_empty_type));
                    textView.setTextColor(color);
                    iconView.setTextColor(color);
                    break;
                case FILLED:
                    setBackground(getResources().getDrawable(R.drawable.oval_button_filled_type));
                    textView.setTextColor(getResources().getColor(R.color.color_white));
                    iconView.setTextColor(getResources().getColor(R.color.color_white));
                    break;
            }

            RippleDrawable bgDrawable = (RippleDrawable) getBackground();
            GradientDrawable normal = (GradientDrawable) bgDrawable.getDrawable(0);
            GradientDrawable selected = (GradientDrawable) bgDrawable.getDrawable(1);

            normal.mutate();
            normal.setStroke((int) getResources().getDimension(R.dimen.dpi_1), color);
            if (type == ZOvalButtonType.FILLED) {
                normal.setColor(color);
            } else {
                normal.setColor(getResources().getColor(R.color.color_light_grey));
            }

            selected.mutate();
            selected.setStroke((int) getResources().getDimension(R.dimen.dpi_1), color);
            if (type == ZOvalButtonType.FILLED) {
                selected.setColor(color);
            } else {
                selected.setColor(getResources().getColor(R.color.color_white));
            }
            refreshDrawableState();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}
