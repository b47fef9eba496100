/*
 * Renders a clickable list row whose title, description, icon, separators, right arrow and padding
 * are held in a ZListItemData and shown through data binding. Every setter writes one field of
 * that data object and then calls refresh, which rebinds the item and executes pending bindings so
 * the change shows at once. The attribute constructor calls init first, so the binding and the
 * data object exist, and then maps each styleable attribute onto the matching setter. Replacing
 * the whole data object with setzListItemData resets its default title and description colors
 * before rebinding.
 */
package com.zomato.ui.android.nitro.actionviews;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.binding.ActionViewBinding;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.sushilib.utils.theme.ThemeUtils;

public class ZActionView extends FrameLayout {
    private ZListItemData itemData;
    private ActionViewBinding binding;

    public ZActionView(Context context) {
        super(context);
        init(context);
    }

    public ZActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        Theme theme = context.getTheme();
        // Attributes are read with no default style. Each get call below supplies its own
        // fallback, and string attributes come back null when absent.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.ZActionView, 0, 0);
        try {
            setTitleText(typedArray.getString(R.styleable.ZActionView_item_title_text));
            // -1 is the marker for a missing attribute; setIconFontSize ignores it and keeps the
            // size ZListItemData already has.
            setIconFontSize(typedArray.getInt(R.styleable.ZActionView_left_icon_size, -1));
            setDescriptionText(typedArray.getString(R.styleable.ZActionView_item_description_text));
            setIconFontSource(typedArray.getString(R.styleable.ZActionView_left_icon_src));
            // 0 is the resource ID passed when no drawable attribute is given.
            setDrawableSource(typedArray.getResourceId(R.styleable.ZActionView_left_drawable_src, 0));
            setShowBottomSeparator(typedArray.getBoolean(R.styleable.ZActionView_show_bottom_separator, false));
            setShowTopSeparator(typedArray.getBoolean(R.styleable.ZActionView_show_top_separator, false));
            setShowRightArrow(typedArray.getBoolean(R.styleable.ZActionView_show_right_arrow, false));
            setTitleTextViewType(typedArray.getInt(R.styleable.ZActionView_actionview_type, 4));
            // Feedback defaults to on, which matches the ripple background init already set; false
            // clears the background.
            setShowFeedback(typedArray.getBoolean(R.styleable.ZActionView_show_feedback, true));
            setTextColorType(typedArray.getInt(R.styleable.ZActionView_zaction_title_color, 4));
            // Falls back to the theme's colorAccent when no icon color is given.
            setIconFontColor(typedArray.getColor(R.styleable.ZActionView_zaction_icon_color,
                    ThemeUtils.getThemeColor(getContext(), android.R.attr.colorAccent)));
        } finally {
            // Recycled in finally so the TypedArray is released even if a setter throws.
            typedArray.recycle();
        }
    }

    /**
     * true sets the ripple drawable as the background; false removes any background, including the
     * one init set.
     */
    public void setShowFeedback(boolean b) {
        if (b) {
            setBackground(ResourceUtils.getDrawable(R.drawable.universal_ripple_effect));
        } else {
            setBackground(null);
        }
    }

    public void setDrawableSource(int resId) {
        itemData.setDrawableResourceId(resId);
        refresh();
    }

    public void setTitleTextViewType(int textViewType) {
        itemData.setTitleTextViewType(textViewType);
        refresh();
    }

    public void setTextColorType(int textViewType) {
        itemData.setTitleColorType(textViewType);
        refresh();
    }

    public void setTextViewType(int textViewType) {
        itemData.setTextViewType(textViewType);
        refresh();
    }

    public void setIconFontColor(int figColor) {
        itemData.setIconFontColor(figColor);
        refresh();
    }

    /**
     * These private setters do the same as the public setShouldShow methods and are used by the
     * attribute constructor; both versions update the same ZListItemData flag.
     */
    private void setShowRightArrow(boolean showRightArrow) {
        itemData.setShowRightArrow(showRightArrow);
        refresh();
    }

    private void setShowTopSeparator(boolean showTopSeparator) {
        itemData.setShowTopSeparator(showTopSeparator);
        refresh();
    }

    private void setShowBottomSeparator(boolean showBottomSeparator) {
        itemData.setShowBottomSeparator(showBottomSeparator);
        refresh();
    }

    public CharSequence getTitleText() {
        return itemData.getTitleText();
    }

    public void setTitleText(String titleText) {
        itemData.setTitleText(titleText);
        refresh();
    }

    public CharSequence getDescriptionText() {
        return itemData.getDescriptionText();
    }

    public void setDescriptionText(String descriptionText) {
        itemData.setDescriptionText(descriptionText);
        refresh();
    }

    public void setSecondaryDescriptionText(String secondaryDescriptionText) {
        itemData.setSecondaryDescriptionText(secondaryDescriptionText);
        refresh();
    }

    public void setShouldShowTopSeparator(boolean showTopSeparator) {
        itemData.setShowTopSeparator(showTopSeparator);
        refresh();
    }

    public void setShouldShowBottomSeparator(boolean showBottomSeparator) {
        itemData.setShowBottomSeparator(showBottomSeparator);
        refresh();
    }

    public void setShouldShowRightArrow(boolean showRightArrow) {
        itemData.setShowRightArrow(showRightArrow);
        refresh();
    }

    public void setIconFontSource(String iconFontSource) {
        itemData.setIconFontSource(iconFontSource);
        refresh();
    }

    /**
     * Has the same effect as setTitleTextViewType; both write the title text view type.
     */
    public void setTitleType(int titleType) {
        itemData.setTitleTextViewType(titleType);
        refresh();
    }

    /**
     * Must run before any setter, because it creates the binding and the ZListItemData that every
     * setter writes to.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ActionViewBinding.inflate(inflater, this, true);
        setzListItemData(new ZListItemData());
        binding.setItem(itemData);
        setClickable(true);
        // Applies the ripple background for every constructor, so feedback stays on unless
        // setShowFeedback(false) runs.
        setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.universal_ripple_effect));
        // In right-to-left layouts the proceed arrow is turned 180 degrees to mirror its
        // direction.
        if(ViewUtils.isRtlLayout(context)) {
            binding.proceedIconView.setRotation(180f);
        }
    }

    /**
     * Rebinds the same item object and flushes pending bindings synchronously. Setters call this
     * after each change, so a run of N setters rebinds N times.
     */
    public void refresh() {
        binding.setItem(itemData);
        binding.executePendingBindings();
    }

    /**
     * Overwrites the default title and description colors on the given object, so colors set there
     * beforehand are replaced. The color type 4 is also the fallback the attribute constructor
     * uses for the title color.
     */
    public void setzListItemData(ZListItemData itemData) {
        this.itemData = itemData;
        this.itemData.setDefaultColor(NitroTextView.resolveColorType(4));
        this.itemData.setDefaultDescriptionColor(ResourceUtils.getColor(R.color.z_color_grey));
        refresh();
    }

    public void setIconFontSize(int iconFontSize) {
        // -1 means no size; in that case neither the data object nor the binding is touched.
        if (iconFontSize != -1) {
            itemData.setIconFontSize(iconFontSize);
            refresh();
        }
    }

    public void setDescriptionColor(int descriptionColor) {
        itemData.setDescriptionColor(descriptionColor);
        refresh();
    }

    public void setDrawableSize(int drawableSize) {
        itemData.setDrawableSize(drawableSize);
        refresh();
    }

    public void setRightTextColor(int rightTextColor) {
        itemData.setRightTextColor(rightTextColor);
        refresh();
    }

    public void setTopPadding(int topPadding) {
        itemData.setTopPadding(topPadding);
        refresh();
    }

    public void setBottomPadding(int bottomPadding) {
        itemData.setBottomPadding(bottomPadding);
        refresh();
    }

    public void setRightText(String rightText) {
        itemData.setRightText(rightText);
        refresh();
    }

    public void setImageUrl(String url) {
        itemData.setImageUrl(url);
        refresh();
    }
}
