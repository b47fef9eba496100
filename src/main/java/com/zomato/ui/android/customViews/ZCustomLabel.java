/*
 * Clickable label card that inflates a layout with title, subtitle, icon text and a proceed
 * marker, and picks a light or dark background drawable. The texts, the proceed flag and the
 * background and foreground types come from XML attributes; setupViews then shows each text view
 * only when its string was given. With the context-only constructor nothing is read, so all three
 * texts are hidden, the proceed marker is gone and the background stays light.
 */
package com.zomato.ui.android.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zomato.ui.android.R;

public class ZCustomLabel extends RelativeLayout {

    private int lightBackgroundRes = R.drawable.customlabel_zcustomlabel_background_light;
    private int darkBackgroundRes = R.drawable.customlabel_zcustomlabel_background_dark;
    private String mainTitle, subTitle, fontIconString;
    private TextView titleView, subTextView, iconView, proceedView;
    private BackgroundType backgroundType = BackgroundType.LIGHT;
    private boolean showProceed;
    /**
     * Used when the attribute is absent or outside 0 and 1.
     */
    private static final BackgroundType DEFAULT_BACKGROUND = BackgroundType.LIGHT;
    private static final ForegroundType DEFAULT_FOREGROUND = ForegroundType.DARK;
    private ForegroundType foregroundType;

    public static enum BackgroundType {
        LIGHT,
        DARK
    }

    public static enum ForegroundType {
        LIGHT,
        DARK
    }

    public ZCustomLabel(Context context) {
        super(context);
        setupViews();
    }

    public ZCustomLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, context);
        setupViews();
    }

    public ZCustomLabel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs, context);
        setupViews();
    }

    public ZCustomLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, context);
        setupViews();
    }

    private void readAttributes(AttributeSet attrs, Context context) {
        TypedArray attributeArray = context.obtainStyledAttributes(attrs,
                R.styleable.ZCustomLabel);

        mainTitle = attributeArray.getString(R.styleable.ZCustomLabel_main_title);
        subTitle = attributeArray.getString(R.styleable.ZCustomLabel_sub_title);
        fontIconString = attributeArray.getString(R.styleable.ZCustomLabel_font_icon_string);
        showProceed = attributeArray.getBoolean(R.styleable.ZCustomLabel_show_proceed, false);
        // -1 marks an absent attribute: 0 means LIGHT, 1 means DARK, and anything else falls back
        // to the default.
        int attr = attributeArray.getInt(R.styleable.ZCustomLabel_background_type, -1);
        if (attr == 0) {
            backgroundType = BackgroundType.LIGHT;
        } else if (attr == 1) {
            backgroundType = BackgroundType.DARK;
        } else {
            backgroundType = DEFAULT_BACKGROUND;
        }
        // Same mapping for the foreground: 0 is LIGHT, 1 is DARK, and otherwise the default DARK.
        attr = attributeArray.getInteger(R.styleable.ZCustomLabel_foreground_type, -1);
        if (attr == 0) {
            foregroundType = ForegroundType.LIGHT;
        } else if (attr == 1) {
            foregroundType = ForegroundType.DARK;
        } else {
            foregroundType = DEFAULT_FOREGROUND;
        }
        attributeArray.recycle();

    }

    public void setupViews() {
        // Clears earlier children so a repeated call rebuilds the label instead of stacking a
        // second copy.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.customview_customlabel, this, true);
        titleView = (TextView) findViewById(R.id.customview_customlabel_title);
        subTextView = (TextView) findViewById(R.id.customview_customlabel_subtext);
        iconView = (TextView) findViewById(R.id.customview_customlabel_icon);
        proceedView = (TextView) findViewById(R.id.customview_customlabel_proceed);

        // Each text view is shown only when its string is non-null; the subtitle and icon below
        // follow the same rule.
        if (mainTitle == null) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(mainTitle);
        }

        if (subTitle == null) {
            subTextView.setVisibility(GONE);
        } else {
            subTextView.setVisibility(VISIBLE);
            subTextView.setText(subTitle);
        }

        if (fontIconString == null) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            iconView.setText(fontIconString);
        }

        // The proceed marker stays hidden when the attribute is absent, since it defaults to
        // false.
        proceedView.setVisibility(showProceed ? VISIBLE:GONE);

        updateBackground();
        setClickable(true);
    }

    private void updateBackground() {
        // The dark drawable is the starting value; the switch replaces it for LIGHT and sets it
        // again for DARK.
        int id = darkBackgroundRes;
        switch (backgroundType) {
            case LIGHT:
                id = lightBackgroundRes;
                break;
            case DARK:
                id = darkBackgroundRes;
                break;
        }
        // Replaces the background on every call, so the drawable follows the current
        // backgroundType.
        setBackground(getResources().getDrawable(id));
    }
}
