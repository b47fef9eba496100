/*
 * A vertical layout holding a round button, which shows an icon-font glyph or a fixed image, with
 * a label underneath. XML attributes give the icon, label, label colour, icon colour, image choice
 * and disabled flag; initView inflates the layout and bindViews applies them. Click listeners are
 * set on both the round button and the label. The disabled flag is reapplied after every listener
 * change, because setting a listener makes a view clickable again. The static bind methods only
 * forward to the instance setters.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.zimageloader.ZImageLoader;

import java.lang.reflect.Field;

public class FloatingCircularButton extends LinearLayout {
    /**
     * Set by initView. setBackground checks it for null because it can be called before that.
     */
    View container;
    String icon;
    String text;
    private TextView textView;
    private String textColor;
    /**
     * The icon colour used while enabled; when disabled, updateIconColor uses the divider colour
     * instead.
     */
    private int iconColor;
    /**
     * Chooses a fixed image: 1, 2 or 3 load one of three drawables, and any other value loads
     * none.
     */
    private int imageType;
    private String TAG = "FloatingCircularButton";
    private boolean disabled = false;

    /**
     * Without attributes, every field keeps its default: no icon or label text, iconColor 0, image
     * type 0, enabled.
     */
    public FloatingCircularButton(Context context) {
        super(context);
        initView(context);
    }

    public FloatingCircularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public FloatingCircularButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    public FloatingCircularButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initView(context);
    }

    public static void bindButtonIcon(FloatingCircularButton floatingCircularButton, String icon) {
        floatingCircularButton.setButtonIcon(icon);
    }

    public static void bindButtonText(FloatingCircularButton floatingCircularButton, String text) {
        floatingCircularButton.setButtonText(text);
    }

    public static void bindClickListener(FloatingCircularButton floatingCircularButton, OnClickListener onClickListener) {
        floatingCircularButton.setButtonClickListener(onClickListener);
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FloatingCircularButton);
        icon = typedArray.getString(R.styleable.FloatingCircularButton_button_icon);
        text = typedArray.getString(R.styleable.FloatingCircularButton_button_text);
        textColor = typedArray.getString(R.styleable.FloatingCircularButton_button_text_color);
        // The colour attribute is read with getInt, falling back to the theme text colour.
        iconColor = typedArray.getInt(R.styleable.FloatingCircularButton_float_icon_color, ResourceUtils.getColor(R.color.z_text_color));
        imageType = typedArray.getInt(R.styleable.FloatingCircularButton_button_image, 0);
        disabled = typedArray.getBoolean(R.styleable.FloatingCircularButton_fcb_disable, false);
    }

    private void initView(Context context) {
        removeAllViews();
        container = LayoutInflater.from(context).inflate(R.layout.floating_circular_button, this, true);
        setOrientation(VERTICAL);
        bindViews();
    }

    private void bindViews() {
        textView = (TextView) container.findViewById(R.id.under_fab_text);
        updateIconColor();

        IconFont iconFont = (IconFont) container.findViewById(R.id.fab_iconfont);
        ImageView imageView = (ImageView) container.findViewById(R.id.fab_image);
        // An empty icon or label leaves the layout's own value. Unlike setButtonText, an empty
        // label here does not hide the text view.
        if (!TextUtils.isEmpty(icon)) {
            iconFont.setText(icon);
        }

        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        if (!TextUtils.isEmpty(textColor)) {
            // The label colour arrives as a string and is converted by
            // TextSpanUtils.parseColorOrZero.
            textView.setTextColor(TextSpanUtils.parseColorOrZero(textColor));
        }

        switch (imageType) {
            case 1:
                ZImageLoader.load(imageView, null, "drawable://" + R.drawable.google_icon, 2);
                break;
            case 2:
                ZImageLoader.load(imageView, null, "drawable://" + R.drawable.fb_login_image, 2);
                break;
            case 3:
                ZImageLoader.load(imageView, null, "drawable://" + R.drawable.email_login_image, 2);
                break;
            default:
                break;
        }

        // While this runs from a constructor, the view has no parent yet, so getRootView returns
        // this button itself. The listener is copied before setDisabled, so the final clickable
        // flags follow the disabled attribute.
        setUpListener(getRootView());
        setDisabled(disabled);
    }

    private void updateIconColor() {
        IconFont iconFont = (IconFont) container.findViewById(R.id.fab_iconfont);
        iconFont.setTextColor(disabled ? ResourceUtils.getColor(R.color.z_color_divider) : iconColor);
    }

    public void setButtonIcon(String iconString) {
        IconFont iconFont = (IconFont) container.findViewById(R.id.fab_iconfont);
        iconFont.setText(iconString);
    }

    // Reads the click listener set on the given view via reflection and applies it to the button and its label
    private void setUpListener(View rootView) {
        // The reflection steps run in order: find the View field holding listener info, read it
        // from rootView, then read the click listener inside it. Any step that fails prints its
        // stack trace and leaves its result null, and the later steps then do nothing. A listener
        // that is read as null is still set on both views.
        Field listenerInfoField = null;
        try {
            listenerInfoField = Class.forName("android.view.View").getDeclaredField("mListenerInfo");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        if (listenerInfoField != null) {
            // setAccessible is needed to read the non-public field.
            listenerInfoField.setAccessible(true);
        }

        Object listenerInfo = null;
        if (listenerInfoField != null) {
            try {
                listenerInfo = listenerInfoField.get(rootView);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        Field clickListenerField = null;
        try {
            clickListenerField = Class.forName("android.view.View$ListenerInfo").getDeclaredField("mOnClickListener");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        OnClickListener onClickListener = null;
        if (clickListenerField != null && listenerInfo != null) {
            try {
                onClickListener = (OnClickListener) clickListenerField.get(listenerInfo);
                View button = container.findViewById(R.id.circular_button);
                button.setOnClickListener(onClickListener);
                textView.setOnClickListener(onClickListener);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public void setButtonText(String buttonText) {
        // An empty text hides the label; a non-empty text makes it visible again.
        if (!TextUtils.isEmpty(buttonText)) {
            textView.setVisibility(VISIBLE);
            textView.setText(buttonText);
        } else {
            textView.setVisibility(GONE);
        }
    }

    public void setButtonClickListener(OnClickListener onClickListener) {
        View button = container.findViewById(R.id.circular_button);
        button.setOnClickListener(onClickListener);
        textView.setOnClickListener(onClickListener);
        // setOnClickListener marks the views clickable, so the stored disabled flag is applied
        // again to keep a disabled button unclickable.
        setDisabled(disabled);
    }

    public void setButtonIconColor(int color) {
        this.iconColor = color;
        updateIconColor();
    }

    @Override
    public void setBackground(Drawable background) {
        // The View constructor can call setBackground for an XML background before initView has
        // set container. Such calls go to the outer layout; later calls go only to the round
        // button.
        if (container == null) {
            super.setBackground(background);
            return;
        }
        View button = container.findViewById(R.id.circular_button);
        button.setBackground(background);
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        View button = container.findViewById(R.id.circular_button);
        // Disabling only clears the clickable flags and keeps the listeners, so re-enabling
        // restores clicks.
        button.setClickable(!disabled);
        textView.setClickable(!disabled);
        updateIconColor();
    }
}
