/*
 * Builds a separator as a LinearLayout holding an inflated layout whose child with id view is the
 * visible line. The indent type picks one of three layouts, the background type picks its color,
 * and forceBold swaps in a thicker height. Constructors set these fields from XML or from
 * arguments and then call refresh, which discards the old children, inflates the chosen layout and
 * colors it. setIndentType does the same rebuild, while the color setters recolor the current
 * child and so need a layout inflated first.
 */
package com.zomato.ui.android.separators;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zomato.ui.android.R;
public class ZSeparator extends LinearLayout {

    public enum IndentType {
        END_TO_END, BOTH_SIDE_INDENT, LEFT_SIDE_INDENT,
    }

    public enum BackgroundType {
        DARK, LIGHT, BLACK, LIGHTER, EBEBEB, LIGHT_GREY
    }

    private static final IndentType DEFAULT_INDENT_TYPE = IndentType.END_TO_END;
    private static final BackgroundType DEFAULT_BACKGROUND_TYPE = BackgroundType.DARK;

    IndentType indentType = IndentType.END_TO_END;
    BackgroundType backgroundType = DEFAULT_BACKGROUND_TYPE;
    private boolean forceBold = false;
    /**
     * Holds a dimension resource id, not a pixel size; applyBoldHeight resolves it.
     */
    private int separatorHeight = R.dimen.separator_height;

    public ZSeparator(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs, context);
        refresh();
    }

    public ZSeparator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs, context);
        refresh();
    }

    /**
     * Programmatic constructor; with forceBold the line uses the bold height id, and otherwise the
     * normal id is kept.
     */
    public ZSeparator(Context context, IndentType indentType, BackgroundType backgroundType,
            boolean forceBold) {
        super(context);
        this.indentType = indentType;
        this.backgroundType = backgroundType;
        this.forceBold = forceBold;
        if (forceBold) {
            separatorHeight = R.dimen.separator_bold_height;
        }
        refresh();
    }

    public IndentType getIndentType() {
        return indentType;
    }

    /**
     * Replaces the old children with the new layout and colors its child with id view.
     */
    public void setIndentType(IndentType indentType) {
        int layout = 0;
        this.indentType = indentType;

        switch (indentType) {
            case END_TO_END:
                layout = R.layout.separator_end_to_end;
                break;
            case BOTH_SIDE_INDENT:
                layout = R.layout.separator_with_both_margins;
                break;
            case LEFT_SIDE_INDENT:
                layout = R.layout.separator_with_left_margin;
                break;
        }
        removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
        layoutInflater.inflate(layout, this, true);
        // Recolors the freshly inflated child with the stored background type, since the new child
        // does not carry the old color, then reapplies the bold height if it is set.
        setBackgroundType(backgroundType);
        if (forceBold) {
            applyBoldHeight();
        }
    }

    private void loadAttributes(AttributeSet attrs, Context context) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZSeparator);

        // forceBold overrides the XML: the line becomes end to end with the light color, and the
        // indent and background attributes are never read.
        forceBold = a.getBoolean(R.styleable.ZSeparator_force_bold, false);
        if (forceBold) {
            separatorHeight = R.dimen.separator_bold_height;
            backgroundType = BackgroundType.LIGHT;
            indentType = IndentType.END_TO_END;
        } else {
            // The XML integers follow their own order, not the enum order: 1 means left indent and
            // 2 means both sides. A missing attribute reads as -1 and, like any unknown value,
            // falls back to the default.
            int indentTypeInt = a.getInt(R.styleable.ZSeparator_sep_indent_type, -1);
            if (indentTypeInt == 0) {
                indentType = IndentType.END_TO_END;
            } else if (indentTypeInt == 1) {
                indentType = IndentType.LEFT_SIDE_INDENT;
            } else if (indentTypeInt == 2) {
                indentType = IndentType.BOTH_SIDE_INDENT;
            } else {
                indentType = DEFAULT_INDENT_TYPE;
            }

            // Here 0 is LIGHT and 1 is DARK, which again differs from the enum order.
            int backgroundTypeInt = a.getInt(R.styleable.ZSeparator_sep_background_type, -1);
            if (backgroundTypeInt == 0) {
                backgroundType = BackgroundType.LIGHT;
            } else if (backgroundTypeInt == 1) {
                backgroundType = BackgroundType.DARK;
            } else if (backgroundTypeInt == 2) {
                backgroundType = BackgroundType.BLACK;
            } else if (backgroundTypeInt == 3) {
                backgroundType = BackgroundType.LIGHTER;
            } else if (backgroundTypeInt == 4) {
                backgroundType = BackgroundType.EBEBEB;
            } else if (backgroundTypeInt == 5) {
                backgroundType = BackgroundType.LIGHT_GREY;
            } else {
                backgroundType = DEFAULT_BACKGROUND_TYPE;
            }
        }
        a.recycle();
    }

    /**
     * Stores the type and colors the current child; findViewById must find the view child, so a
     * layout has to be inflated already.
     */
    public void setBackgroundType(BackgroundType backgroundType) {
        this.backgroundType = backgroundType;
        int colour = 0;
        switch (this.backgroundType) {
            case DARK:
                colour = getResources().getColor(R.color.color_separator_background_dark);
                break;
            case LIGHT:
                colour = getResources().getColor(R.color.color_separator_background_light);
                break;
            case BLACK:
                colour = getResources().getColor(R.color.color_separator_background_black);
                break;
            case LIGHTER:
                colour = getResources().getColor(R.color.color_separator_background_grey);
                break;
            case EBEBEB:
                colour = getResources().getColor(R.color.color_section_header_divider);
                break;
            case LIGHT_GREY:
                colour = getResources().getColor(R.color.color_separator_background_light_grey);
                break;
        }
        findViewById(R.id.view).setBackgroundColor(colour);
    }

    /**
     * Rebuilds from the stored indent and background types; layout and color start at the
     * end-to-end and dark values, which the switches then replace.
     */
    public void refresh() {
        int layout = R.layout.separator_end_to_end;
        int backgroundColour = getResources().getColor(R.color.color_separator_background_dark);
        switch (this.indentType) {
            case END_TO_END:
                layout = R.layout.separator_end_to_end;
                break;
            case BOTH_SIDE_INDENT:
                layout = R.layout.separator_with_both_margins;
                break;
            case LEFT_SIDE_INDENT:
                layout = R.layout.separator_with_left_margin;
                break;
        }
        switch (this.backgroundType) {
            case DARK:
                backgroundColour = getResources().getColor(R.color.color_separator_background_dark);
                break;
            case LIGHT:
                backgroundColour =
                        getResources().getColor(R.color.color_separator_background_light);
                break;
            case BLACK:
                backgroundColour =
                        getResources().getColor(R.color.color_separator_background_black);
                break;
            case LIGHTER:
                backgroundColour = getResources().getColor(R.color.color_separator_background_grey);
                break;
            case EBEBEB:
                backgroundColour = getResources().getColor(R.color.color_section_header_divider);
                break;
            case LIGHT_GREY:
                backgroundColour =
                        getResources().getColor(R.color.color_separator_background_light_grey);
                break;
        }
        // Old children are removed first, so only one separator layout sits inside this view at a
        // time.
        removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
        layoutInflater.inflate(layout, this, true);
        findViewById(R.id.view).setBackgroundColor(backgroundColour);
        if (forceBold) {
            applyBoldHeight();
        }
    }

    /**
     * Sets both the container's minimum height and the child's height to the separatorHeight
     * dimension. It replaces the child's layout params with full-width LinearLayout params, which
     * drops any margins from the inflated layout.
     */
    public void applyBoldHeight() {
        this.setMinimumHeight((int) getResources().getDimension(separatorHeight));
        findViewById(R.id.view).setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(separatorHeight)));
    }

    /**
     * Changes only the current child's color; the next refresh, setIndentType or setBackgroundType
     * restores the background type's color.
     */
    public void setCustomColor(int color) {
        findViewById(R.id.view).setBackgroundColor(color);
    }
}
