/*
 * Binds a wide button layout to a WideButtonViewModel: an icon font, title and subtitle texts with
 * their colors, and the visibility of the button layout, progress view and subtitle. setData and
 * an all-properties notification set bit 0x1, and invalidateAll sets 0x2. executeBindings runs
 * after requestRebind, reads and clears the bits under the object lock and, if either bit is set,
 * reads every getter and updates every view.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.buttons.WideButton;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class WideButtonBindingImpl2 extends WideButtonBinding2 {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    /**
     * Update bits: 0x1 means the data was replaced or all its properties changed, and 0x2 is a
     * full invalidation. The field starts at -1 until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    /**
     * Taken from slot 1 of the bindings array and kept in this class rather than in the base
     * class; its visibility comes from getIconInvisibility.
     */
    private final RelativeLayout buttonLayout;

    public WideButtonBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // The array has 6 slots: the FrameLayout root at 0, the button layout at 1 and the
        // remaining bound views at 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WideButtonBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ZIconFontTextView) bindings[2]
            , (ZProgressView) bindings[5]
            , (ZTextView) bindings[4]
            , (ZTextView) bindings[3]
            , (FrameLayout) bindings[0]
            );
        this.iconText.setTag(null);
        this.buttonLayout = (RelativeLayout) bindings[1];
        this.buttonLayout.setTag(null);
        this.progressView.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Pending bits are replaced with 0x2, which the 0x3 mask in executeBindings
                // includes, so the next pass rebinds all views.
                mDirtyFlags = 0x2;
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
        // Returns false for any id other than BR.data, so the caller can tell the variable was not
        // taken by this binding.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((WideButton.WideButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(WideButton.WideButtonViewModel data) {
        // Registers this binding as an observer of the new view model under local field 0, so its
        // notifications reach onFieldChange.
        updateRegistration(0, data);
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((WideButton.WideButtonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(com.zomato.ui.android.buttons.WideButton.WideButtonViewModel data, int fieldId)         {
        // Only BR._all triggers a rebind; a single-property notification returns false and leaves
        // the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps any change made during binding for the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        java.lang.String dataSubtitle = null;
        // With no data, the visibilities stay View.VISIBLE, the texts null and the colors 0, and
        // setTextColor reads 0 as a fully transparent color.
        int dataProgressVisibility = View.VISIBLE;
        int dataSubtitleColor = 0;
        int dataTitleColor = 0;
        int dataButtonVisibility = View.VISIBLE;
        int dataIconColor = 0;
        com.zomato.ui.android.buttons.WideButton.WideButtonViewModel data = this.data;
        int dataSubtitleVisibility = View.VISIBLE;
        java.lang.String dataIconFont = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // The progress view's visibility comes from getIconVisibility and the button
                    // layout's from getIconInvisibility. Title and subtitle both take
                    // getTextColor, while the icon takes its own getIconColor.
                    dataProgressVisibility = data.getIconVisibility();
                    dataSubtitle = data.getSubtitle();
                    dataTitleColor = data.getTextColor();
                    dataTitle = data.getTitle();
                    dataButtonVisibility = data.getIconInvisibility();
                    dataSubtitleVisibility = data.getSubtitleVisibility();
                    dataIconFont = data.getIconfont();
                    dataIconColor = data.getIconColor();
                    dataSubtitleColor = data.getTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.iconText, dataIconFont);
            this.iconText.setTextColor(dataIconColor);
            this.buttonLayout.setVisibility(dataButtonVisibility);
            this.progressView.setVisibility(dataProgressVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, dataSubtitle);
            this.subtitleText.setTextColor(dataSubtitleColor);
            this.subtitleText.setVisibility(dataSubtitleVisibility);
            TextViewBindingAdapter.setText(this.titleText, dataTitle);
            this.titleText.setTextColor(dataTitleColor);
        }
    }
}
