/*
 * Configurable tag badge whose layout, background and text formatting depend on an integer tag
 * type, 3 by default. Constructors that take attributes first read the type, colours, text,
 * icon-font text and size. initView then inflates the layout for that type into this view, wires
 * whichever text and icon views it has, and applies the stored values through the public setters.
 * Those setters check tagType again, so each acts only on the types it supports and ignores the
 * rest. Several of them still record the value in a field when they ignore it.
 */
package com.zomato.ui.android.tags;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.utils.ViewUtils;

/**
 * A light weight Tag ZUI component that can be styled via xml or via code
 * once a Tag is initialized, call setTagText to set tag text
 */
public class Tag extends LinearLayout {

    private TextView tagTextView;
    private IconFont fontIconView;
    private View tagView;
    private String tagText;
    private String fontText;
    private int tagType = 3;
    /**
     * These field defaults apply when no attributes are read, and they call ResourceUtils while
     * the Tag is being constructed.
     */
    private int tagColor = ResourceUtils.getColor(R.color.color_pink_separator);
    private int tagTextColor = ResourceUtils.getColor(R.color.color_white);
    private float fontTextSize = ResourceUtils.getDimension(R.dimen.textview_tag);
    private boolean circular;

    public Tag(Context context) {
        super(context);
        loadAttributes(context, null);
        initView();
    }

    public Tag(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        initView();
    }

    /**
     * This constructor reads no attributes, so circular stays false and colours, text and font
     * size keep their field defaults.
     */
    public Tag(Context context, int tagType) {
        super(context);
        this.tagType = tagType;
        initView();
    }

    public Tag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initView();
    }

    public Tag(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadAttributes(context, attrs);
        initView();
    }

    /**
     * Static forwarders that apply a value to the given tag through the matching instance setter,
     * with the same type filtering.
     */
    public static void applyTagText(Tag tag, String text){
        tag.setTagText(text);
    }

    public static void applyTagColor(Tag tag, int color){
        tag.setTagColor(color);
    }

    public static void applyTagTextColor(Tag tag, int color){
        tag.setTagTextColor(color);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Tag);
        // Every attribute falls back to the same default as the field initialisers, so an absent
        // attribute behaves like the plain constructor.
        tagType = a.getInt(R.styleable.Tag_tag_type, 3);
        circular = a.getBoolean(R.styleable.Tag_tag_circular, false);
        tagColor = a.getColor(R.styleable.Tag_tag_color, ResourceUtils.getColor(R.color.color_pink_separator));
        tagTextColor = a.getColor(R.styleable.Tag_tag_text_color, ResourceUtils.getColor(R.color.color_white));
        tagText = a.getString(R.styleable.Tag_tag_text);
        fontText = a.getString(R.styleable.Tag_tag_font_text);
        fontTextSize = a.getDimension(R.styleable.Tag_tag_font_text_size, ResourceUtils.getDimension(R.dimen.textview_tag));
        a.recycle();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        // Each case inflates into this view with attachToRoot true, so tagView is this Tag itself.
        // Cases 6, 9 and 10 assign no tagTextView, and any type outside 0 to 15 inflates nothing.
        switch (tagType) {
            case 0:
                tagView = LayoutInflater.from(getContext()).inflate(R.layout.attribute_tag, this, true);
                tagTextView = (TextView) tagView.findViewById(R.id.tag_text);
                setTagText(tagText);
                // Types 0, 1, 2 and 14 take their shape from a drawable background rather than
                // from setTagColor.
                setBackground(ResourceUtils.getDrawable(R.drawable.attribute_tag_background));
                break;
            case 1:
                tagView = LayoutInflater.from(getContext()).inflate(R.layout.discount_tag, this, true);
                tagTextView = (TextView) tagView.findViewById(R.id.tag_text);
                setTagText(tagText);
                setBackground(ResourceUtils.getDrawable(R.drawable.discount_tag_background));
                break;
            case 2:
                tagView = LayoutInflater.from(getContext()).inflate(R.layout.discount_tag_large, this, true);
                tagTextView = (TextView) tagView.findViewById(R.id.tag_text);
                setTagText(tagText);
                setBackground(ResourceUtils.getDrawable(R.drawable.discount_tag_large_background));
                break;
            case 3:
                tagView = LayoutInflater.from(getContext()).inflate(R.layout.colored_tag, this, true);
                tagTextView = (TextView) tagView.findViewById(R.id.tag_text);
                setTagText(tagText);
                // Type 3 is the only case that applies fontTextSize, which keeps its default size
                // unless loadAttributes ran.
                setTagColor(tagColor);
                setTagTextSize(fontTextSize);
                break;
            case 4:
                tagView = LayoutInflater.from(getContext()).inflate(R.layout.food_label_layout, this, true);
                tagTextView = (TextView) tagView.findViewById(R.id.tag_text);
                // Types 4 and 5 write their fixed text directly because setTagText ignores these
                // types.
                tagTextView.setText(ResourceUtils.getString(R.string.veg));
                tagTextView.setTextColor(ResourceUtils.getColor(R.color.z_color_green));
                break;
            case 5:
                tagView = LayoutInflater.from(getContext()).inflate(R.layout.food_label_layout, this, true);
                tagTextView = (TextView) tagView.findViewById(R.id.tag_text);
                tagTextView.setText(ResourceUtils.getString(R.string.non_veg));
                tagTextView.setTextColor(ResourceUtils.getColor(R.color.z_color_brown));
                break;
            case 6:
                tagView = LayoutInflater.from(getContext()).inflate(R.layout.zomato_exclusive_tag, this, true);
                break;
            case 7:
                tagView = LayoutInflater.from(getContext()).inflate(R.layout.more_count_tag, this, true);
                tagTextView = (TextView) tagView.findViewById(R.id.tag_text);
                setTagText(tagText);
                // Type 7 is not among the types setTagColor accepts, so the colour takes effect
                // only through the direct background call below.
                setTagColor(ResourceUtils.getColor(R.color.z_text_color));
                setBackgroundColor(ResourceUtils.getColor(R.color.z_text_color));
                break;
            case 8:
                tagView = LayoutInflater.from(getContext()).inflate(R.layout.ad_tag, this, true);
                tagTextView = (TextView) tagView.findViewById(R.id.tag_text);
                // Type 8 applies no stored tag text here; a later setTagText call reaches it
                // through the default branch.
                ViewBindings.setRoundedClip(tagTextView,ResourceUtils.getDimensionPixelOffset(R.dimen.corner_radius_small));
                break;
            case 9:
                tagView = LayoutInflater.from(getContext()).inflate(R.layout.cross_tag, this, true);
                break;
            case 10:
                tagView = LayoutInflater.from(getContext()).inflate(R.layout.tick_tag, this, true);
                break;
            case 11:
                tagView = LayoutInflater.from(getContext()).inflate(R.layout.gold_tag, this, true);
                tagTextView = (TextView) tagView.findViewById(R.id.tag_text);
                setTagText(tagText);
                Drawable blackGradient = getGradientDrawable();
                ViewUtils.setViewBackground(this,blackGradient);
                break;
            case 12:
                tagView = LayoutInflater.from(getContext()).inflate(R.layout.colored_tag, this, true);
                tagTextView = (TextView) tagView.findViewById(R.id.tag_text);
                // Type 12 uses the same layout as type 3 but fixes its text size here instead of
                // applying fontTextSize.
                tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ResourceUtils.getDimensionPixelSize(R.dimen.textview_sectionsubtext));
                setTagText(tagText);
                setTagColor(tagColor);
                break;
            case 13:
                tagView = LayoutInflater.from(getContext()).inflate(R.layout.colored_font_icon_tag, this, true);
                tagTextView = (TextView) tagView.findViewById(R.id.tag_text);
                fontIconView = (IconFont) tagView.findViewById(R.id.tag_font_text);
                setTagText(tagText);
                // Only type 13 finds an icon view, so for other types setTagFontText just stores
                // the text.
                setTagFontText(fontText);
                setTagColor(tagColor);
                break;
            case 14:
                tagView = LayoutInflater.from(getContext()).inflate(R.layout.bmd_discount_tag, this, true);
                tagTextView = (TextView) tagView.findViewById(R.id.tag_text);
                setTagText(tagText);
                setBackground(ResourceUtils.getDrawable(R.drawable.discount_tag_large_background));
                break;
            case 15:
                // Forcing circular off makes any later setTagColor paint a flat colour, and the
                // outline clip set below rounds it.
                circular = false;
                tagView = LayoutInflater.from(getContext()).inflate(R.layout.no_caps_round_rect_tag, this, true);
                NitroTextView nitroTextView = (NitroTextView) tagView.findViewById(R.id.tag_text);
                nitroTextView.setNitroTextViewType(38);
                // tagTextColor is replaced before the final setTagTextColor call, so this type
                // ignores the XML text colour.
                tagTextColor = NitroTextView.resolveColorType(5);
                tagTextView = nitroTextView;
                setTagText(tagText);
                final int cornerRadius = ResourceUtils.getDimensionPixelSize(R.dimen.corner_radius_small);
                // Set the outline for a rounded corner rectangle.
                ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                    }
                };
                // tagView is this Tag, so the outline and clipping apply to the whole view,
                // including its background.
                tagView.setOutlineProvider(viewOutlineProvider);
                // Enable clipping
                tagView.setClipToOutline(true);
                break;
            default:
        }
        // Runs for every type after the switch; types without a text view only keep the value.
        setTagTextColor(tagTextColor);
    }


    private Drawable getGradientDrawable(){
        int[] colorSet = new int[]{ResourceUtils.getColor(R.color.black_light_gradient),ResourceUtils.getColor(R.color.black_dark_gradient)};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,colorSet);
        // Light-to-dark black gradient running left to right, with small rounded corners, used as
        // the type 11 background.
        gradientDrawable.setCornerRadius(ResourceUtils.getDimensionPixelOffset(R.dimen.corner_radius_small));

        return gradientDrawable;
    }

    public void setTagText(String tagText) {
        // Null is ignored and keeps the previous text; otherwise the text is stored even for types
        // that display fixed content.
        if (tagText != null) {
            switch (tagType) {
                case 1:
                    tagTextView.setText(tagText);
                    break;
                case 4:
                case 5:
                case 6:
                    // these tags show fixed content
                    break;
                case 2:
                    // Types 2 and 7 pass the text as the argument of a format string from
                    // resources rather than showing it as given.
                    tagTextView.setText(String.format(ResourceUtils.getString(R.string.discount_tag_string), tagText));
                    break;
                case 7:
                    tagTextView.setText(String.format(ResourceUtils.getString(R.string.more_count_tag_string), tagText));
                    break;
                default:
                    // The null check covers types such as 9 and 10 that have no text view.
                    if (tagTextView != null)
                        tagTextView.setText(tagText);
                    break;
            }

            this.tagText = tagText;
        }
    }

    public void setTagColor(int tagColor) {
        // Only types 3, 12, 13 and 15 accept a colour; for the rest the call returns before even
        // storing it.
        if (tagType != 3 &&
                tagType != 12 &&
                tagType != 13 &&
                tagType != 15)
            return;
        this.tagColor = tagColor;
        if(!circular) {
            setBackgroundColor(tagColor);
        }
        else{
            // Eight values give x and y radii of 30px for each of the four corners.
            float[] round = {30, 30, 30, 30, 30, 30, 30, 30};
            RoundRectShape rrs = new RoundRectShape(
                    round, null, null);
            ShapeDrawable sd = new ShapeDrawable(rrs);
            sd.getPaint().setColor(tagColor);
            ViewUtils.setViewBackground(this,sd);
        }
    }

    public void setTagTextSize(float dimen){
        if(tagTextView == null)
            return;
        // Only types 3, 12 and 13 accept a size, interpreted as raw pixels.
        if (tagType == 3 || tagType == 12
                || tagType == 13) {
            tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    dimen);
        }
    }

    public void setTagTextColor(int tagTextColor) {
        // The colour is stored before the null check so it is remembered even when no text view
        // exists.
        this.tagTextColor = tagTextColor;
        if(tagTextView == null)
            return;
        tagTextView.setTextColor(tagTextColor);
    }

    public void setTagFontText(String text){
        fontText = text;
        if(fontIconView == null){
            return;
        }
        fontIconView.setText(text);
    }

    /**
     * Re-inflates this Tag using its current tag type; the argument is not used.
     *
     * @param type
     */
    private void setTagType(int type) {
        this.initView();
    }
}
