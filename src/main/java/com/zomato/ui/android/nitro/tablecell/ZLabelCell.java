/*
 * Shows a single label row by inflating a data-binding layout and feeding it one ZListItemData
 * that the cell owns for its whole life. Each public setter writes one value into that object and
 * then calls refreshBinding, which re-sets the data and runs pending bindings at once, so the view
 * updates synchronously. The XML constructor applies styled attributes through those same setters,
 * which is why the layout must be inflated first.
 */
package com.zomato.ui.android.nitro.tablecell;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.binding.ZLabelCellBinding;

/**
 * Simple label row
 */
public class ZLabelCell extends FrameLayout {

    /**
     * Created in initViews; every setter depends on it through refreshBinding, so it must exist
     * before any setter runs.
     */
    private ZLabelCellBinding binding;

    /**
     * Final and shared with the binding; setters mutate this one object and never replace it.
     */
    private final ZListItemData data = new ZListItemData();

    public ZLabelCell(Context context) {
        super(context);

        initViews(context);
    }

    public ZLabelCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must come before the attribute reads, because each setter below calls refreshBinding,
        // which dereferences binding.
        initViews(context);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ZLabelCell, 0, 0);

        try {
            setTitleText(a.getString(R.styleable.ZLabelCell_item_title_text));
            setDescriptionText(a.getString(R.styleable.ZLabelCell_item_description_text));
            // With the attribute absent the bottom separator is shown, and a missing description
            // colour reads as 0.
            setShowBottomSeparator(a.getBoolean(R.styleable.ZLabelCell_show_bottom_separator, true));
            setImageUrl(a.getString(R.styleable.ZLabelCell_image_src));
            setDescriptionColor(a.getInt(R.styleable.ZLabelCell_description_color, 0));
        } finally {
            // Done in finally so the TypedArray is returned even if one of the setters throws.
            a.recycle();
        }
    }

    /**
     * Static form of setTitleText that takes the target cell as its first argument.
     */
    public static void setTitleTextOf(ZLabelCell zLabelCell, String s) {
        zLabelCell.setTitleText(s);
    }

    public void setDescriptionColor(int descriptionColor) {
        data.setDescriptionColor(descriptionColor);
        refreshBinding();
    }

    public void setTitleColorType(int titleColorType) {
        data.setTitleColorType(titleColorType);
        refreshBinding();
    }

    public void setTitleCenterHorizontal(boolean isCenterHorizontal) {
        data.setTitleCenterHorizontal(isCenterHorizontal);
        refreshBinding();
    }

    public void setImageUrl(String url) {
        data.setImageUrl(url);
        refreshBinding();
    }

    public void setShowBottomSeparator(boolean showBottomSeparator) {
        data.setShowBottomSeparator(showBottomSeparator);
        refreshBinding();
    }

    public void setShowTopSeparator(boolean showTopSeparator) {
        data.setShowTopSeparator(showTopSeparator);
        refreshBinding();
    }

    public CharSequence getTitleText() {
        return data.getTitleText();
    }

    public void setTitleText(String title) {
        data.setTitleText(title);
        refreshBinding();
    }

    public CharSequence getDescriptionText() {
        return this.data.getDescriptionText();
    }

    public void setDescriptionText(String description) {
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

    private void initViews(Context context) {

        binding = ZLabelCellBinding.inflate(LayoutInflater.from(context), this, true);

        setClickable(true);
        setBackgroundDrawable(ResourceUtils.getDrawable(com.zomato.ui.android.R.drawable.universal_ripple_effect));

        //set default colors
        data.setDefaultColor(ResourceUtils.getColor(com.zomato.ui.android.R.color.z_text_color));
        // The default colours are stored before the first setData so the initial binding already
        // has them.
        data.setDefaultDescriptionColor(ResourceUtils.getColor(com.zomato.ui.android.R.color.z_color_grey));

        binding.setData(data);
    }

    public void refreshBinding() {
        binding.setData(data);
        // Applies the change immediately instead of waiting for the next frame, so a caller can
        // read or measure the row right after a setter.
        binding.executePendingBindings();
    }
}
