/*
 * Compound view that inflates icon_font_text_view into itself and shows an icon-font glyph next to
 * a text label. The two-argument constructor reads both strings from XML attributes before
 * inflating, so inflateViews can push them into the child views. Each setter shows its child for a
 * non-empty string and hides it (GONE) otherwise.
 */
package com.zomato.ui.android.nitro.textViewNew;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zomato.ui.android.R;
import com.zomato.ui.android.iconFonts.IconFont;

@Deprecated
public class IconFontTextView extends RelativeLayout {

    /**
     * Child views found after inflation; they are null until inflateViews runs, so the setters
     * must not be called before it.
     */
    private IconFont iconFont;
    private ZBaseTextView textView;
    /**
     * Holds the last non-empty value; an empty setter call hides the child but leaves the stored
     * string unchanged.
     */
    private String iconFontText;
    private String textViewText;

    public IconFontTextView(Context context) {
        super(context);
        inflateViews();
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read first, because inflateViews passes these fields to the setters
        // straight away.
        readAttributes(context, attrs);
        inflateViews();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconFontTextView);
        iconFontText = a.getString(R.styleable.IconFontTextView_iconfont_text);
        textViewText = a.getString(R.styleable.IconFontTextView_textview_text);
        a.recycle();
    }

    public void inflateViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.icon_font_text_view, this, true);
        iconFont = view.findViewById(R.id.iconfont);
        textView = view.findViewById(R.id.text_view);
        setIconfontText(iconFontText);
        setTextViewText(textViewText);
    }

    /**
     * With no attributes, as in the Context-only constructor, the stored text is null and the
     * glyph view starts hidden.
     */
    public void setIconfontText(String text) {
        if (!TextUtils.isEmpty(text)) {
            iconFontText = text;
            iconFont.setText(iconFontText);
            iconFont.setVisibility(VISIBLE);
        } else {
            iconFont.setVisibility(GONE);
        }
    }

    public void setIconfontColor(int color) {
        iconFont.setTextColor(color);
    }

    public void setTextViewText(String text) {
        if (!TextUtils.isEmpty(text)) {
            textViewText = text;
            textView.setText(textViewText);
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(GONE);
        }
    }

}
