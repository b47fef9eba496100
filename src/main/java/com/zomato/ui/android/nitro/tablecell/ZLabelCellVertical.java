/*
 * Shows a title-and-description row through its own data-binding layout bound to one ZListItemData
 * held for the view's life. The XML constructor writes attribute values into the data before
 * inflating, so the first binding already carries them. The public setters change the data object
 * and then request a redraw and relayout, without calling setData or executePendingBindings.
 */
package com.zomato.ui.android.nitro.tablecell;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.binding.ZLabelCellVerticalBinding;

/**
 * Label row with title and description
 */
public class ZLabelCellVertical extends FrameLayout {

    private final ZListItemData data = new ZListItemData();

    public ZLabelCellVertical(Context context) {
        super(context);
        initViews(context);
    }

    public ZLabelCellVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reuses the ZLabelCell styleable, so this view accepts the same title, description and
        // separator attributes.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ZLabelCell, 0, 0);

        try {
            data.setTitleText(a.getString(R.styleable.ZLabelCell_item_title_text));
            data.setDescriptionText(a.getString(R.styleable.ZLabelCell_item_description_text));
            // The bottom separator is shown unless the attribute sets it to false.
            data.setShowBottomSeparator(a.getBoolean(R.styleable.ZLabelCell_show_bottom_separator, true));
        } finally {
            // Returned in finally so the TypedArray is recycled even if reading an attribute
            // throws.
            a.recycle();
        }

        // Runs after the attributes are stored, so setData in initViews binds the XML values on
        // first inflate.
        initViews(context);
    }

    public CharSequence getTitleText() {
        return data.getTitleText();
    }

    public void setTitleText(String title) {
        data.setTitleText(title);
        invalidate();
        requestLayout();
    }

    public CharSequence getDescriptionText() {
        return data.getDescriptionText();
    }

    public void setDescriptionText(String description) {
        data.setDescriptionText(description);
        invalidate();
        requestLayout();
    }

    public String getSecondaryDescriptionText() {
        return data.getSecondaryDescriptionText();
    }

    public void setSecondaryDescriptionText(String secondaryDescription) {
        data.setSecondaryDescriptionText(secondaryDescription);
        invalidate();
        requestLayout();
    }

    private void initViews(Context context) {

        // The binding is kept only as a local, so after this method the data object is the only
        // link between the view and its content.
        ZLabelCellVerticalBinding binding = ZLabelCellVerticalBinding.inflate(LayoutInflater.from(context), this, true);

        setClickable(true);
        setBackgroundDrawable(ResourceUtils.getDrawable(com.zomato.ui.android.R.drawable.universal_ripple_effect));
        binding.setData(data);
    }
}
