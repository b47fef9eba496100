/*
 * Binds a single NitroIconFontTextView, the layout's root, to an IconFontItemData. setData stores
 * the object and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings takes and clears
 * the flags, then pushes text type, text colour and icon-font text into the view when either bit
 * is set. The data object is not registered for change events, so edits made inside it show only
 * after another setData or invalidateAll.
 */
package com.application.zomato.zomaland.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.zomaland.VariableIds;
import com.application.zomato.zomaland.viewmodels.IconFontItemData;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroIconFontTextView;

public class ItemIconfontTextviewBindingImpl extends ItemIconfontTextviewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * This is bindings[0], the root itself, since mapBindings is asked for one view.
     */
    private final NitroIconFontTextView iconFontTextView;
    private long mDirtyFlags;

    public ItemIconfontTextviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemIconfontTextviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.iconFontTextView = (NitroIconFontTextView) bindings[0];
        // Clears the layout tag once the view is mapped; setRootTag then attaches this binding to
        // the root.
        this.iconFontTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 stands for a full refresh. executeBindings tests mask 3, so this rebinds just
            // as a data change does.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (VariableIds.VIEW_MODEL != variableId) {
            return false;
        }
        setData((IconFontItemData) variable);
        return true;
    }

    @Override
    public void setData(IconFontItemData Data) {
        this.data = Data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(VariableIds.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        CharSequence text;
        float[] strokes2;
        int[] colorList;
        int textColor;
        String[] iconStrings;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        IconFontItemData data2 = this.data;
        int textType = 0;
        // A null data object falls to defaults: null text and arrays, colour 0 and, through the
        // initializer above, text type 0.
        if ((dirtyFlags & 3) != 0 && data2 != null) {
            text = data2.getText();
            colorList = data2.getIconColors();
            strokes2 = data2.getStrokeWidths();
            textColor = data2.getTextColor();
            iconStrings = data2.getIconStrings();
            textType = data2.getTextType();
        } else {
            text = null;
            iconStrings = null;
            colorList = null;
            strokes2 = null;
            textColor = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            this.iconFontTextView.setNitroTextViewType(textType);
            ViewBindings.setTextColorIfSet(this.iconFontTextView, textColor);
            ViewBindings.setIconFontText(this.iconFontTextView, text, iconStrings, colorList, strokes2, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
