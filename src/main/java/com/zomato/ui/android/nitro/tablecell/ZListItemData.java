/*
 * Holds the display state of one list row and exposes it to Android data binding, since it extends
 * BaseObservable. Text, colour, image and listener fields are stored as they are set, while the
 * visibility getters work out View.VISIBLE or View.GONE from those fields each time they are
 * called. Several colour getters treat a sentinel value (-1 or 0) as "not set" and return a
 * default instead. Some setters call notifyPropertyChanged with a BR id so bound views refresh,
 * but many only store the field. The static methods take a view and a value and apply alpha,
 * layout rules, image size or text colour to it.
 */
package com.zomato.ui.android.nitro.tablecell;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.BaseObservable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

import java.io.Serializable;

public class ZListItemData extends BaseObservable implements Serializable {

    private CharSequence titleText;
    private CharSequence descriptionText;
    /**
     * Public and defaulting to type code 4, but writing the field directly fires no change event;
     * setTitleTextViewType both stores it and notifies ZTitleTextViewType.
     */
    public int titleTextViewType = 4;
    /**
     * Boxed and starting at 0; setImageID accepts null, so getImageID can return null and callers
     * that unbox it must check.
     */
    private Integer imageID = 0;
    private String imageUrl;
    private String iconFontSource;
    private String secondaryDescriptionText;
    /**
     * -1 means "not set", and getDescriptionColor then returns defaultDescriptionColor. Opaque
     * white is also -1 as an ARGB int, so it cannot be stored here as an explicit colour.
     */
    private int descriptionColor = -1;
    /**
     * 0 means "not set", and getSecondaryDescriptionColor then returns z_text_color. A fully
     * transparent colour therefore cannot be chosen.
     */
    private int secondaryDescriptionColor;
    /**
     * -1 means "not set", and getTitleColor then falls back to defaultColor.
     */
    private int titleColor = -1;
    private boolean showTopSeparator;
    private boolean showBottomSeparator;
    private boolean showRightArrow;
    private boolean showLoader=false;
    private boolean titleCenterHorizontal;
    private boolean enabled=true;
    private String tagText;
    private int tagColor;
    private boolean editing=false;
    private View.OnClickListener proceedOnClickListener=null;
    private TextView.OnEditorActionListener editorActionListener=null;
    private View.OnFocusChangeListener onFocusChangeListener=null;
    private int descriptionTextViewType = 23;
    private ZListItem.ImageSize imageSize = ZListItem.ImageSize.SMALL;
    private int textViewType = 4;
    private boolean topAlign=false;
    /**
     * This and the other ResourceUtils-based initialisers below are resolved in the constructor,
     * so creating an instance reads app resources at that point.
     */
    private float cornerRadius = ResourceUtils.getDimensionPixelOffset2(R.dimen.corner_radius_tiny);
    private String rightText;
    private int editTextStyle = R.style.BodySubtextText;
    /**
     * A limit of 500 lines is large enough that descriptions are in practice not cut short unless
     * a caller lowers it.
     */
    private int descriptionMaxLines = 500;
    private int iconFontColor;
    private int drawableResourceId = 0;
    /**
     * Stays -1 until setIconFontSize receives 0, 1 or 2.
     */
    private float iconFontSize= -1;
    private int defaultColor = NitroTextView.resolveColorType(0);
    private int defaultDescriptionColor = ResourceUtils.getColor2(R.color.z_color_blue);
    private int drawableSize = ResourceUtils.getDimensionPixelSize2(R.dimen.iconfont_size_larger);
    private int rightTextColor = ResourceUtils.getColor2(R.color.z_color_grey);
    private int bottomPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding);
    private int topPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding);
    private int rightTextViewType = 34;
    private float descriptionLineSpacing = 0;

    /**
     * Forwards the type code to NitroTextView, which turns it into an actual text colour.
     */
    public static void ztextview_color(NitroTextView argTextView, int type) {
        argTextView.setTextColorType(type);
    }

    public static void ztextview_iconfont_color(IconFont iconFont, int color) {
        iconFont.setTextColor(color);
    }

    /**
     * Dimming is the only effect: a disabled view is drawn at half alpha but still receives
     * clicks.
     */
    public static void setEnabled(View view, boolean enabled) {
        view.setAlpha(enabled ? 1.0f : 0.5f);
    }

    /**
     * Sizes the image by editing its existing LayoutParams in place, so the view must already have
     * params. getDimension returns a float that the cast truncates toward zero, and the new size
     * is used on the next layout pass. Values not handled by a case leave the view unchanged.
     */
    public static void setImageSize(RoundedImageView imageView, ZListItem.ImageSize imageSize) {

        switch (imageSize){

            case SMALL:
                imageView.getLayoutParams().width = (int) imageView.getContext().getResources().getDimension(R.dimen.nitro_vertical_padding_20);
                imageView.getLayoutParams().height = (int) imageView.getContext().getResources().getDimension(R.dimen.nitro_vertical_padding_20);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;

            case MEDIUM:
                imageView.getLayoutParams().width = (int) imageView.getContext().getResources().getDimension(R.dimen.new_zbutton_height_confirm);
                imageView.getLayoutParams().height = (int) imageView.getContext().getResources().getDimension(R.dimen.new_zbutton_height_confirm);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;

            case LARGE:
                imageView.getLayoutParams().width = (int) imageView.getContext().getResources().getDimension(R.dimen.cart_add_item_button_width);
                imageView.getLayoutParams().height = (int) imageView.getContext().getResources().getDimension(R.dimen.cart_add_item_button_width);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;

            // The only case that stretches with FIT_XY and uses separate width and height
            // dimensions, so payment images may be non-square and distorted rather than cropped.
            case PAYMENT:
                imageView.getLayoutParams().width = (int) imageView.getContext().getResources().getDimension(R.dimen.payment_zlistitem_image_width);
                imageView.getLayoutParams().height = (int) imageView.getContext().getResources().getDimension(R.dimen.payment_zlistitem_image_height);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;

            // Width and height come from different dimensions, giving a non-square crop.
            case TREAT_SIZE:
                imageView.getLayoutParams().width = (int) imageView.getContext().getResources().getDimension(R.dimen.iconfont_size_large);
                imageView.getLayoutParams().height = (int) imageView.getContext().getResources().getDimension(R.dimen.nitro_vertical_padding_24);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;

            case REGULAR:
                imageView.getLayoutParams().width = (int) imageView.getContext().getResources().getDimension(R.dimen.aerobar_imageview_dimentation);
                imageView.getLayoutParams().height = (int) imageView.getContext().getResources().getDimension(R.dimen.aerobar_imageview_dimentation);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;

            default:
                break;
        }
    }

    /**
     * The cast assumes the view sits in a RelativeLayout; any other params type throws
     * ClassCastException. Calling setLayoutParams again makes the view pick up the changed rule.
     */
    public static void setLayoutCenterHorizontal(View view, boolean centerHorizontal) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if(centerHorizontal) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Each branch first removes the opposing rule, since leaving both CENTER_VERTICAL and
     * ALIGN_PARENT_TOP on the params would make them fight over the vertical position.
     */
    public static void setImageAlignment(View view, boolean topAlign) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if(topAlign) {
            layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Stores the flag without a change event, so a bound loader only updates when the binding is
     * next re-evaluated.
     */
    public void showLoader(boolean showLoader){
       this.showLoader = showLoader;
    }

    public boolean isShowLoader(){
        return this.showLoader;
    }

    public boolean isShowTopSeparator() {
        return showTopSeparator;
    }

    public void setShowTopSeparator(boolean showTopSeparator) {
        this.showTopSeparator = showTopSeparator;
    }

    public boolean isShowBottomSeparator() {
        return showBottomSeparator;
    }

    public void setShowBottomSeparator(boolean showBottomSeparator) {
        this.showBottomSeparator = showBottomSeparator;
    }

    public boolean isShowRightArrow() {
        return showRightArrow;
    }

    public void setShowRightArrow(boolean showRightArrow) {
        this.showRightArrow = showRightArrow;
    }

    public boolean isTitleCenterHorizontal() {
        return titleCenterHorizontal;
    }

    public void setTitleCenterHorizontal(boolean titleCenterHorizontal) {
        this.titleCenterHorizontal = titleCenterHorizontal;
    }

    public CharSequence getTitleText() {
        return titleText;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public CharSequence getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(CharSequence descriptionText) {
        this.descriptionText = descriptionText;
    }

    public String getSecondaryDescriptionText() {
        return secondaryDescriptionText;
    }

    public void setSecondaryDescriptionText(String secondaryDescriptionText) {
        this.secondaryDescriptionText = secondaryDescriptionText;
    }

    public Integer getImageID() {
        return imageID;
    }

    public void setImageID(Integer imageID) {
        this.imageID = imageID;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The arrow gives way to the tag: with showRightArrow true and tagText "NEW" this returns
     * GONE, and only when the tag is empty or null does the arrow show.
     */
    public int getProceedIconVisibility() {
        return showRightArrow && TextUtils.isEmpty(tagText)? View.VISIBLE: View.GONE;
    }

    /**
     * Worked out from current content, unlike the stored topAlign flag read by isTopAlign. It is
     * true when a description or a secondary description is shown, so entering edit mode (which
     * hides the description) can flip it to false.
     */
    public boolean getTopAlign() {
        return getDescriptionVisibility() != View.GONE || getSecondaryDescriptionVisibility() != View.GONE;
    }

    public int getSecondaryDescriptionVisibility() {
        return TextUtils.isEmpty(secondaryDescriptionText) ? View.GONE: View.VISIBLE;
    }

    /**
     * Editing hides the description even when it has text, because the edit field takes its place.
     */
    public int getDescriptionVisibility() {
        return !TextUtils.isEmpty(descriptionText) && !isEditing() ? View.VISIBLE : View.GONE;
    }

    /**
     * For example, with only a title set and editing false, both descriptions are GONE and this
     * returns true; setting a secondary description or starting edit mode makes it false.
     */
    public boolean shouldTitleBeVerticallyCentered() {
        return getDescriptionVisibility() == View.GONE && !isEditing() && getSecondaryDescriptionVisibility() == View.GONE;
    }

    public String getIconFontSource() {
        return iconFontSource;
    }

    public void setIconFontSource(String iconFontSource) {
        this.iconFontSource = iconFontSource;
    }

    public int getIconFontVisibility() {
        return TextUtils.isEmpty(iconFontSource) ? View.GONE : View.VISIBLE;
    }

    // Shown for a drawable resource when no icon font is set, or whenever an image URL is present
    public int getImageViewVisibility() {
        return TextUtils.isEmpty(iconFontSource) && drawableResourceId != 0 || !TextUtils.isEmpty(imageUrl) ? View.VISIBLE : View.GONE;
    }

    /**
     * Falls back to defaultDescriptionColor (blue unless changed) while the field holds the -1
     * sentinel.
     */
    public int getDescriptionColor() {
        return descriptionColor != -1 ? descriptionColor : getDefaultDescriptionColor();

    }

    public void setDescriptionColor(int descriptionColor) {
        this.descriptionColor = descriptionColor;
    }

    public int getSecondaryDescriptionColor() {
        // The fallback colour is looked up again on every call instead of being cached.
        return secondaryDescriptionColor == 0 ? ResourceUtils.getColor2(R.color.z_text_color) : secondaryDescriptionColor;
    }

    public void setSecondaryDescriptionColor(int secondaryDescriptionColor) {
        this.secondaryDescriptionColor = secondaryDescriptionColor;
    }

    public int getTitleColor() {
        return titleColor == -1 ? getDefaultColor() : titleColor;

    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * Resolves a NitroTextView type code to a colour int and overrides any colour set earlier
     * through setTitleColor.
     */
    public void setTitleColorType(int colorType){
        this.titleColor = NitroTextView.resolveColorType(colorType);
    }

    public int getTagVisibility() {
        return TextUtils.isEmpty(tagText)? View.GONE: View.VISIBLE;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public int getTagColor() {
        return tagColor;
    }

    public void setTagColor(int tagColor) {
        this.tagColor = tagColor;
    }

    public ZListItem.ImageSize getImageSize() {
        return imageSize;
    }

    public void setImageSize(ZListItem.ImageSize imageSize) {
        this.imageSize = imageSize;
    }

    public View.OnClickListener getProceedOnClickListener() {
        return proceedOnClickListener;
    }

    public void setProceedOnClickListener(View.OnClickListener proceedOnClickListener) {
        this.proceedOnClickListener = proceedOnClickListener;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextViewType() {
        return textViewType;
    }

    /**
     * Notifies ztextViewType so bound views re-read the type after it changes.
     */
    public void setTextViewType(int textViewType) {
        this.textViewType = textViewType;
        notifyPropertyChanged(BR.ztextViewType);
    }

    public int getIconFontColor() {
        // A value of 0 falls back to the theme's colorAccent, looked up on each call.
        return iconFontColor == 0 ? ResourceUtils.getThemeColor(android.R.attr.colorAccent) : iconFontColor;
    }

    public void setIconFontColor(int iconFontColor) {
        this.iconFontColor = iconFontColor;
    }

    public float getIconFontSize() {
        return iconFontSize;
    }



    /**
     * Maps a size code to a dimension. 0 and 1 both give iconfont_size_big and 2 gives
     * iconfont_size_drawer; any other code leaves the previous size, which is -1 if no valid code
     * was ever given.
     */
    public void setIconFontSize(int iconSize) {
        switch (iconSize){
            case 0:
                this.iconFontSize = ResourceUtils.getDimension2(R.dimen.iconfont_size_big);
                break;

            case 1:
                this.iconFontSize = ResourceUtils.getDimension2(R.dimen.iconfont_size_big);
                break;

            case 2:
                this.iconFontSize = ResourceUtils.getDimension2(R.dimen.iconfont_size_drawer);
                break;
        }

    }

    public void setDrawableResourceId(int drawableResId) {
        this.drawableResourceId = drawableResId;
    }

    /**
     * Never returns the "no drawable" case as null: with the id still 0 it returns the
     * images_background drawable.
     */
    public Drawable getDrawableResource() {
        if(drawableResourceId != 0) {
            return ResourceUtils.getDrawable(drawableResourceId);
        } else {
            return ResourceUtils.getDrawable(R.drawable.images_background);
        }
    }
    public int getTitleVisibility() {
        return TextUtils.isEmpty(titleText)? View.GONE: View.VISIBLE;
    }

    public boolean isTopAlign() {
        return topAlign;
    }

    /**
     * Stores the flag that isTopAlign returns and notifies zImageTopAlign; it does not affect
     * getTopAlign, which is derived from content.
     */
    public void setImageTopAlign(boolean topAlign) {
        this.topAlign = topAlign;
        notifyPropertyChanged(BR.zImageTopAlign);
    }

    public float getCornerRadius() {
        return this.cornerRadius;
    }

    public void setCornerRadius(float mCornerRaduis) {
        this.cornerRadius = mCornerRaduis;
    }

    public int getRightTextVisibility() {
        return TextUtils.isEmpty(rightText)? View.GONE: View.VISIBLE;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * Both ids are fired because getDescriptionVisibility depends on the editing flag, so the
     * description must re-bind when edit mode changes.
     */
    public void setEditing(boolean isEditing) {
        this.editing = isEditing;
        super.notifyPropertyChanged(BR.ZEditing);
        notifyPropertyChanged(BR.zdescriptionVisibility);
    }

    public TextView.OnEditorActionListener getEditorActionListener() {
        return editorActionListener;
    }

    public void setEditorActionListener(TextView.OnEditorActionListener mEditorActionListener) {
        this.editorActionListener = mEditorActionListener;
    }

    public View.OnFocusChangeListener getOnFocusChangeListener() {
        return onFocusChangeListener;
    }

    public void setOnFocusChangeListener(View.OnFocusChangeListener mOnFocusChangeListener) {
        this.onFocusChangeListener = mOnFocusChangeListener;
    }

    public int getEditTextStyle() {
        return editTextStyle;
    }

    public void setEditTextStyle(int editTextStyle) {
        this.editTextStyle = editTextStyle;
    }

    public int getDescriptionMaxLines() {
        return descriptionMaxLines;
    }

    public void setDescriptionMaxLines(int descriptionMaxLines) {
        this.descriptionMaxLines = descriptionMaxLines;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public int getDefaultDescriptionColor() {
        return defaultDescriptionColor;
    }

    public void setDefaultDescriptionColor(int defaultDescriptionColor) {
        this.defaultDescriptionColor = defaultDescriptionColor;
    }

    public int getDrawableSize() {
        return drawableSize;
    }

    /**
     * The pixel size is stored here but announced under the ZIconfontSize id, so views bound to
     * that id refresh.
     */
    public void setDrawableSize(int drawableSize) {
        this.drawableSize = drawableSize;
        notifyPropertyChanged(BR.ZIconfontSize);
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    /**
     * Both padding setters fire their own BR id, so views bound to them re-apply the padding right
     * away.
     */
    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
        notifyPropertyChanged(BR.bottomPadding);
    }

    public int getTopPadding() {
        return topPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
        notifyPropertyChanged(BR.zTopPadding);
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    /**
     * Overrides the grey default set at construction and notifies ZRightTextColor.
     */
    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
        notifyPropertyChanged(BR.ZRightTextColor);
    }

    public int getTitleTextViewType() {
        return titleTextViewType;
    }

    public void setTitleTextViewType(int titleTextViewType) {
        this.titleTextViewType = titleTextViewType;
        notifyPropertyChanged(BR.ZTitleTextViewType);
    }

    public int getDescriptionTextViewType() {
        return descriptionTextViewType;
    }

    public void setDescriptionTextViewType(int descriptionTextViewType) {
        this.descriptionTextViewType = descriptionTextViewType;
        notifyPropertyChanged(BR.ZDescriptionTextViewType);
    }

    public int getRightTextViewType() {
        return rightTextViewType;
    }

    public void setRightTextViewType(int rightTextViewType) {
        this.rightTextViewType = rightTextViewType;
        notifyPropertyChanged(BR.ZRightTextViewType);
    }


    public float getDescriptionLineSpacing() {
        return descriptionLineSpacing;
    }

    /**
     * The spacing starts at 0, and each change fires zdescriptionLineSpacing so the bound
     * description re-applies it.
     */
    public void setDescriptionLineSpacing(float descriptionLineSpacing) {
        this.descriptionLineSpacing = descriptionLineSpacing;
        notifyPropertyChanged(BR.zdescriptionLineSpacing);
    }

}
