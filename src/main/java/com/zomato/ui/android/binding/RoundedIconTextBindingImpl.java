/*
 * Binds IconFontData to a row of a RoundedIconFont and a NitroTextView. The icon gets the icon
 * text and text color, and the label gets the title and a color type applied through
 * ViewBindings.setTextColorType. setIconFont does not register the data for change notifications,
 * and onFieldChange always returns false. So only a new setIconFont call or invalidateAll
 * refreshes the views. Bit 1 means data set and bit 2 means full invalidation.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.iconFonts.IconFontData;
import com.zomato.ui.android.iconFonts.RoundedIconFont;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class RoundedIconTextBindingImpl extends RoundedIconTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;

    private final RoundedIconFont mboundView1;

    private final NitroTextView mboundView2;

    private long mDirtyFlags = -1L;

    public RoundedIconTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RoundedIconTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, because the IconFontData is never registered.
        super(bindingComponent, root, 0);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RoundedIconFont) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (NitroTextView) bindings[2];
        this.mboundView2.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 2 only, which the 0x3 mask in executeBindings includes, so every view is
            // written on the next pass.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.iconFont is accepted; other ids return false.
        if (BR.iconFont == variableId) {
            setIconFont((IconFontData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIconFont(IconFontData iconFont) {
        // There is no updateRegistration here, so changes inside the same IconFontData object go
        // unseen until setIconFont is called again.
        this.iconFont = iconFont;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.iconFont);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no field is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int iconFontColorType = 0;

        String iconFontIconText = null;
        int iconFontTextColor = 0;
        IconFontData iconFont = this.iconFont;
        String iconFontTitle = null;

        if((dirtyFlags & 0x3L) != 0) {

            // With null data both texts stay null, the text color is 0 (fully transparent) and the
            // color type is 0.
            if (iconFont != null) {
                // read iconFont.iconText
                iconFontIconText = iconFont.getIconText();
                // read iconFont.title
                iconFontTitle = iconFont.getTitle();
                // read iconFont.colorType
                iconFontColorType = iconFont.getColorType();
                // read iconFont.textColor
                iconFontTextColor = iconFont.getTextColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four values are written together whenever bit 1 or bit 2 is set. No single
            // property is refreshed alone.
            TextViewBindingAdapter.setText(this.mboundView1, iconFontIconText);
            this.mboundView1.setTextColor(iconFontTextColor);
            TextViewBindingAdapter.setText(this.mboundView2, iconFontTitle);
            ViewBindings.setTextColorType(this.mboundView2, iconFontColorType);
        }
    }
}
