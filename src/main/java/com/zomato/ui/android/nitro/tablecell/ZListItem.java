/*
 * Renders a configurable list row with title, descriptions, image, tag, separators, right arrow
 * and loader by binding a ZListItemData to an inflated layout. Instance setters and the static
 * ...Of helpers both mutate the current data object and call refreshBinding. setzListItemData
 * swaps in a whole new object, after which all setters work on that one. The XML constructor
 * inflates first and then applies each styled attribute through the setters. While the data
 * reports itself disabled, dispatchTouchEvent swallows every touch so neither the row nor its
 * children react.
 */
package com.zomato.ui.android.nitro.tablecell;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.binding.ZListItemBindingBase;
import com.zomato.ui.android.utils.ViewUtils;

/**
 * Simple list item that may contain text, image, separator lines and right arrowImage.
 */

@Deprecated
public final class ZListItem extends FrameLayout {

    private ZListItemBindingBase binding;

    /**
     * Public, so outside code can change it directly, but such changes reach the view only after
     * refreshBinding.
     */
    public ZListItemData data = new ZListItemData();

    /**
     * @param context - the current context.
     */
    public ZListItem(Context context) {
        super(context);
        data = new ZListItemData();
        initViews(context);
    }

    /**
     * @param context - the current context.
     * @param attrs   - the xml attributes that have been set while using this view in xml layout
     */
    public ZListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        data = new ZListItemData();
        // Inflation comes before the attribute reads because every setter called below goes
        // through refreshBinding, which needs binding.
        initViews(context);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ZListItem, 0, 0);

        try {
            setTitleText(a.getString(R.styleable.ZListItem_item_title_text));
            setDescriptionText(a.getString(R.styleable.ZListItem_item_description_text));
            setSecondaryDescriptionText(a.getString(R.styleable.ZListItem_item_secondary_description_text));
            setImageUrl(a.getString(R.styleable.ZListItem_image_src));
            // The top separator, bottom separator and right arrow all default to hidden when their
            // attributes are absent.
            setShowTopSeparator(a.getBoolean(R.styleable.ZListItem_show_top_separator, false));
            setShowBottomSeparator(a.getBoolean(R.styleable.ZListItem_show_bottom_separator, false));
            setShowRightArrow(a.getBoolean(R.styleable.ZListItem_show_right_arrow, false));
            setTagText(a.getString(R.styleable.ZListItem_tag_text));
            setTitleCenterHorizontal(a.getBoolean(R.styleable.ZListItem_title_center_horizontal, false));
            setDescriptionColor(a.getInt(R.styleable.ZListItem_description_color, 0));
            setSecondaryDescriptionColor(a.getInt(R.styleable.ZListItem_secondary_description_color, 0));
            // Runs after initViews, so a drawable from the attribute replaces the ripple
            // background set there.
            setBackground(a);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a setter throws.
            a.recycle();
        }
    }

    /**
     * Static helpers that take the target item as their first argument, change one value on its
     * current data and rebind at once.
     */
    public static void setImageUrlOf(ZListItem item, String imageUrl) {
        item.data.setImageUrl(imageUrl);
        item.refreshBinding();
    }

    public static void setImageSizeOf(ZListItem item, ImageSize size) {
        item.data.setImageSize(size);
        item.refreshBinding();
    }

    public static void setDescriptionTextOf(ZListItem item, String description) {
        item.data.setDescriptionText(description);
        item.refreshBinding();
    }

    public static void setSecondaryDescriptionTextOf(ZListItem item, String description) {
        item.data.setSecondaryDescriptionText(description);
        item.refreshBinding();
    }

    public static void setTitleTextOf(ZListItem item, String title) {
        item.data.setTitleText(title);
        item.refreshBinding();
    }

    public static void setShowBottomSeparatorOf(ZListItem item, boolean show) {
        item.data.setShowBottomSeparator(show);
        item.refreshBinding();
    }

    public static void setShowRightArrowOf(ZListItem item, boolean show) {
        item.data.setShowRightArrow(show);
        item.refreshBinding();
    }

    public static void setIconFontSourceOf(ZListItem item, String iconFontSource) {
        item.data.setIconFontSource(iconFontSource);
        item.refreshBinding();
    }

    public static void setShowTopSeparatorOf(ZListItem item, boolean show) {
        item.data.setShowTopSeparator(show);
        item.refreshBinding();
    }

    public static void setDescriptionColorOf(ZListItem item, int color) {
        item.data.setDescriptionColor(color);
        item.refreshBinding();
    }

    public static void setSecondaryDescriptionColorOf(ZListItem item, int color) {
        item.data.setSecondaryDescriptionColor(color);
        item.refreshBinding();
    }

    public static void setTagTextOf(ZListItem item, String text) {
        item.data.setTagText(text);
        item.refreshBinding();
    }

    public static void setTagColorOf(ZListItem item, int color) {
        item.data.setTagColor(color);
        item.refreshBinding();
    }

    public static void showLoaderOf(ZListItem item, boolean showLoader) {
        item.data.showLoader(showLoader);
        item.refreshBinding();
    }

    /**
     * The flag stored here is what dispatchTouchEvent checks, so disabling the item also blocks
     * all touch input to it.
     */
    public static void setEnabledOf(ZListItem item, boolean enableItem) {
        item.data.setEnabled(enableItem);
        item.refreshBinding();
    }

    public static void setProceedOnClickListenerOf(ZListItem item, View.OnClickListener listener) {
        item.data.setProceedOnClickListener(listener);
        item.refreshBinding();
    }

    private void initViews(Context context) {
        binding = ZListItemBindingBase.inflate(LayoutInflater.from(context), this, true);
        binding.setData(data);
        setClickable(true);
        applyRippleBackground();

        // mirror the arrow for right-to-left layouts
        if (ViewUtils.isRtl(context)) {
            // A 180 degree rotation turns the right-pointing arrow to face the other way in
            // right-to-left layouts.
            binding.arrowView.setRotation(180);
        }
    }

    private void applyRippleBackground() {
        setBackgroundDrawable(ResourceUtils.getDrawable(com.zomato.ui.android.R.drawable.universal_ripple_effect));
    }

    public void setDescriptionColor(int descriptionColor) {
        data.setDescriptionColor(descriptionColor);
        refreshBinding();
    }

    public void setSecondaryDescriptionColor(int color) {
        data.setSecondaryDescriptionColor(color);
        refreshBinding();
    }

    public void setTagText(String text) {
        data.setTagText(text);
        refreshBinding();
    }

    public void setImageUrl(String url) {
        data.setImageUrl(url);
        refreshBinding();

    }

    public void setRightTextViewType(int rightTextViewType) {
        data.setRightTextViewType(rightTextViewType);
        refreshBinding();
    }

    public void setDescriptionLineSpacing(float descriptionLineSpacing) {
        data.setDescriptionLineSpacing(descriptionLineSpacing);
        refreshBinding();
    }

    private void setBackground(TypedArray a) {
        // Private overload that reads the background drawable from the constructor's styled
        // attributes.
        setBackgroundDrawable(a.getDrawable(R.styleable.ZListItem_zli_background_drawable));
    }

    public void setShowTopSeparator(boolean showTopSeparator) {
        data.setShowTopSeparator(showTopSeparator);
        refreshBinding();
    }

    public void setShowBottomSeparator(boolean showBottomSeparator) {
        data.setShowBottomSeparator(showBottomSeparator);
        refreshBinding();
    }

    public void setShowRightArrow(boolean showRightArrow) {
        data.setShowRightArrow(showRightArrow);
        refreshBinding();
    }

    public CharSequence getTitleText() {
        return data.getTitleText();
    }

    public void setTitleText(CharSequence title) {
        data.setTitleText(title);
        refreshBinding();
    }

    public void refreshBinding() {

        binding.setData(data);
        binding.executePendingBindings();
    }

    public CharSequence getDescriptionText() {
        return data.getDescriptionText();
    }

    public void setDescriptionText(CharSequence description) {
        data.setDescriptionText(description);
        refreshBinding();
    }

    public String getSecondaryDescriptionText() {
        return data.getSecondaryDescriptionText();
    }

    public void setSecondaryDescriptionText(String secondaryDescription) {
        data.setSecondaryDescriptionText(secondaryDescription);
        refreshBinding();
    }

    public Integer getImageID() {
        return data.getImageID();
    }

    public void setImageID(Integer imageID) {
        data.setImageID(imageID);
    }

    public void setRightIconFontSource(String iconFontSource) {
        data.setIconFontSource(iconFontSource);
        refreshBinding();
    }

    public void setTitleColorType(int titleColorType) {
        data.setTitleColorType(titleColorType);
        refreshBinding();
    }

    public void setTitleColor(int titleColor) {
        data.setTitleColor(titleColor);
        refreshBinding();
    }

    public void setTitleCenterHorizontal(boolean isCenterHorizontal) {
        data.setTitleCenterHorizontal(isCenterHorizontal);
        refreshBinding();
    }

    public void setTitleTextViewType(int titleTextViewType) {
        // Sets the type on the title view itself rather than on the data, so it does not travel
        // with a data object passed to setzListItemData.
        binding.titleTextView.setNitroTextViewType(titleTextViewType);
        refreshBinding();
    }

    public void setImageSize(ImageSize imageSize) {
        data.setImageSize(imageSize);
        refreshBinding();
    }

    public void setzListItemData(ZListItemData data) {
        // Later setters and static helpers mutate this new object, and the caller keeps its own
        // reference, so its direct changes also show after refreshBinding.
        this.data = data;
        setDataToViewAgain(data);
    }

    public void setDataToViewAgain(ZListItemData data) {
        // Binds the object passed in, which need not be the current data field, and applies it
        // immediately.
        binding.setData(data);
        binding.executePendingBindings();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (data.isEnabled()) {
            return super.dispatchTouchEvent(ev);
        } else {
            // Returning true marks the event as handled without passing it to children or the
            // row's own click handling, so a disabled item ignores all taps.
            return true;
        }
    }

    public void setBottomPadding(int bottomPadding) {
        data.setBottomPadding(bottomPadding);
        refreshBinding();
    }

    public void setTopPadding(int topPadding) {
        data.setTopPadding(topPadding);
        refreshBinding();
    }

    /**
     * Chosen through setImageSize or setImageSizeOf and stored on the data for the layout to read.
     */
    public enum ImageSize {
        SMALL, MEDIUM, LARGE, TREAT_SIZE, PAYMENT, REGULAR

    }
}
