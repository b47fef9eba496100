/*
 * Shows a Tag beside a description TextView in one horizontal row, with both strings optionally
 * read from XML attributes. Attribute loading must run before initView, because initView finds the
 * two child views and then pushes the loaded strings into them. The one-argument constructor skips
 * loading, so both strings stay null and nothing is set until a caller uses the setters.
 */
package com.zomato.ui.android.tags;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.ui.android.R;
public class DiscountTagAndText extends LinearLayout {

    TextView descriptionView;
    Tag tagView;
    String tagText;
    String descriptionText;


    public DiscountTagAndText(Context context) {
        super(context);
        initView();
    }

    public DiscountTagAndText(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        initView();
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DiscountTagAndText);
        tagText = a.getString(R.styleable.DiscountTagAndText_tag_text_string);
        descriptionText = a.getString(R.styleable.DiscountTagAndText_description_text);
        a.recycle();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        View container = LayoutInflater.from(getContext()).inflate(R.layout.tag_and_text, this, true);
        descriptionView = (TextView) container.findViewById(R.id.description_text);
        tagView = (Tag) container.findViewById(R.id.tag);
        // Both setters skip null, so an attribute left out keeps whatever the inflated layout
        // shows.
        setTagText(tagText);
        setDescriptionText(descriptionText);
    }

    public void setTagText(String tagText) {
        if (tagText != null)
            tagView.setTagText(tagText);
    }

    public void setDescriptionText(String descriptionText) {
        if (descriptionText != null)
            descriptionView.setText(descriptionText);
    }
}
