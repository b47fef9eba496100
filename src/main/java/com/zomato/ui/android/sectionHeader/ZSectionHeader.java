/*
 * A section title bar whose look comes from a header size and a separator style, read from XML
 * attributes or set through setters. Each setter stores its value and calls refreshLayout, which
 * inflates the title view once and then reapplies background, padding, text, font face, line mode
 * and capitals from the fields. A header built with only a Context inflates nothing until the
 * first setter runs.
 */
package com.zomato.ui.android.sectionHeader;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zomato.ui.android.R;
import com.zomato.ui.android.textViews.ZTextView;

public class ZSectionHeader extends LinearLayout {

    /**
     * BIG is used only when no attributes are read. readAttributes sets REGULAR when the attribute
     * is absent, because its fallback value is 0.
     */
    private ZSectionHeaderType headerType = ZSectionHeaderType.BIG;
    private ZSectionHeaderSeparatorType separatorType = ZSectionHeaderSeparatorType.DEFAULT;
    private String titleText = "";
    private boolean boldTitle = true;
    private ZTextView titleView;
    private boolean multilineTitle = false;

    public ZSectionHeader(Context context) {
        super(context);
    }

    public ZSectionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ZSectionHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public ZSectionHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs){
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.ZSectionHeader);
        // Integers outside the mapped range hit the default branches below and keep the field
        // defaults.
        int headerTypeInt = t.getInt(R.styleable.ZSectionHeader_zsection_header_type, 0);
        int separatorTypeInt = t.getInt(R.styleable.ZSectionHeader_zsection_header_separator_type, 0);
        boldTitle = t.getBoolean(R.styleable.ZSectionHeader_zsectionheader_bold_fontface, true);
        multilineTitle = t.getBoolean(R.styleable.ZSectionHeader_zsectionheader_textmultiline, false);
        // Null when the attribute is absent.
        titleText = t.getString(R.styleable.ZSectionHeader_zsectionheader_text);

        switch (headerTypeInt){
            case 0: headerType = ZSectionHeaderType.REGULAR;break;
            case 1: headerType = ZSectionHeaderType.BIG;break;
            default: break;
        }

        switch (separatorTypeInt){
            case 0: separatorType = ZSectionHeaderSeparatorType.DEFAULT;break;
            case 1: separatorType = ZSectionHeaderSeparatorType.TOP;break;
            case 2: separatorType = ZSectionHeaderSeparatorType.BOTTOM;break;
            case 3: separatorType = ZSectionHeaderSeparatorType.NONE;break;
            default: break;
        }

        refreshLayout();
    }

    /**
     * Can be called repeatedly: inflation happens only on the first call, and each call re-sets
     * background, padding and title properties from the stored fields.
     */
    private void refreshLayout(){
        // Inflate only once; later calls just update the existing views
        if (titleView == null) {
            LayoutInflater li = LayoutInflater.from(getContext());
            li.inflate(R.layout.zsectionheader_layout, this, true);
            titleView = (ZTextView) findViewById(R.id.section_header_textview);
        }

        switch (separatorType){
            case DEFAULT:
                setBackgroundResource(R.drawable.textview_section_header_border_background_default);
                break;

            case TOP:
                setBackgroundResource(R.drawable.textview_section_header_border_background_top);
                break;

            case BOTTOM:
                setBackgroundResource(R.drawable.textview_section_header_border_background_bottom);
                break;

            case NONE:
                setBackgroundResource(R.drawable.textview_section_header_border_background_none);
                break;

            default:break;
        }

        int topPadding, bottomPadding;

        // REGULAR uses the normal padding dimensions and BIG the larger ones. The casts truncate
        // the float dimensions to whole pixels, and horizontal padding is always 0.
        if(headerType == ZSectionHeaderType.REGULAR){
            topPadding = (int) getResources().getDimension(R.dimen.section_header_top_padding);
            bottomPadding = (int) getResources().getDimension(R.dimen.section_header_bottom_padding);
        } else {
            topPadding = (int) getResources().getDimension(R.dimen.section_header_top_big_padding);
            bottomPadding =(int) getResources().getDimension(R.dimen.section_header_bottom_big_padding);
        }

        setPadding(0, topPadding, 0, bottomPadding);
        titleView.setText(titleText);
        // Font face follows boldTitle, single-line mode is on unless multilineTitle is set, and
        // the title is always shown in capitals.
        titleView.setFontFace(boldTitle? ZTextView.ZTextViewFontFace.BOLD : ZTextView.ZTextViewFontFace.REGULAR);
        titleView.setSingleLine(!multilineTitle);
        titleView.setAllCaps(true);
    }

    /**
     * Stores the new size and reapplies the whole layout, which recomputes the vertical padding.
     */
    public void setZSectionHeaderType(ZSectionHeaderType listType){
        headerType = listType;
        refreshLayout();
    }

    /**
     * Stores the style and reapplies the layout, which swaps the background drawable.
     */
    public void setZSectionHeaderSeparatorType(ZSectionHeaderSeparatorType separatorType){
        this.separatorType = separatorType;
        refreshLayout();
    }

    /**
     * refreshLayout runs first, so a view built without attributes is inflated before the colour
     * is applied.
     */
    public void setZSectionHeaderTitleTextColor(int titleTextColor){
        refreshLayout();
        titleView.setCustomColor(titleTextColor);
    }

    /**
     * boldTitle is updated and the face is applied after refreshLayout, so it is not overwritten.
     */
    public void setZSectionTitleFontFace(ZTextView.ZTextViewFontFace face){
        boldTitle = face == ZTextView.ZTextViewFontFace.BOLD;
        refreshLayout();
        titleView.setFontFace(face);
    }

    /**
     * Size is taken in pixels; refreshLayout is called only to inflate a view built without
     * attributes.
     */
    public void setZsectionTitleTextSize(float textSize){
        if (titleView == null) refreshLayout();
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Reads the displayed text rather than titleText, so it returns an empty string before the
     * view has been inflated.
     */
    public String getZSectionHeaderTitleText(){
        return titleView != null ? titleView.getText().toString() : "";
    }

    /**
     * Stores the text and reapplies the whole layout, so background, padding and font face are set
     * again as well.
     */
    public void setZSectionHeaderTitleText(String titleText){
        this.titleText = titleText;
        refreshLayout();
    }

    /**
     * Selects the border drawable behind the header; XML values 0 to 3 map to these constants in
     * order.
     */
    public enum ZSectionHeaderSeparatorType{
        DEFAULT, TOP, BOTTOM,  NONE;
    }

    /**
     * XML value 0 maps to REGULAR and 1 to BIG.
     */
    public enum ZSectionHeaderType {
        REGULAR, BIG
    }
}
