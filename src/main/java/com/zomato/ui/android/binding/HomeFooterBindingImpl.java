/*
 * Binds a BlurTextViewModel to the footer's container margins and text view using a two-bit dirty
 * mask. Bit 1 is set when a model is set or reports BR._all, and bit 2 by invalidateAll.
 * executeBindings clears the mask under the lock. If either bit was set, it applies the padding as
 * both start and end margins, then the text visibility, the blur text binding and the display text
 * in one pass.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;

public class HomeFooterBindingImpl extends HomeFooterBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the image view is mapped by its id, to index 2; container and text are found through
     * binding tags, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.image, 2);
    }

    public HomeFooterBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Three slots: 0 container (root), 1 text, 2 image.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private HomeFooterBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (ImageView) bindings[2], (LinearLayout) bindings[0], (ZTextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.container.setTag(null);
        this.text.setTag(null);
        setRootTag(view);
        // invalidateAll replaces the -1 with bit 2 and schedules the first bind.
        invalidateAll();
    }

    /**
     * Only a BR._all notification marks the binding dirty. A notification for any single property
     * returns false and leaves the views unchanged.
     */
    private boolean onDataFieldChanged(com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel blurTextViewModel, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        int textVisibility;
        CharSequence displayText;
        long dirtyFlags;
        int horizontalPadding;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel blurTextViewModel = this.data;
        // Mask 3 is the set-data bit plus the full-rebind bit. With a null model the defaults are
        // padding 0, null text and VISIBLE.
        if ((dirtyFlags & 3) == 0 || blurTextViewModel == null) {
            horizontalPadding = 0;
            displayText = null;
            textVisibility = View.VISIBLE;
        } else {
            displayText = blurTextViewModel.getDisplayText();
            horizontalPadding = blurTextViewModel.getHorizontalPadding();
            textVisibility = blurTextViewModel.getVisibility();
        }
        if ((dirtyFlags & 3) != 0) {
            // The same horizontalPadding value becomes both the end and the start margin.
            ViewBindings.setMarginEnd(this.container, horizontalPadding);
            ViewBindings.setMarginStart(this.container, horizontalPadding);
            this.text.setVisibility(textVisibility);
            // bindBlurText receives the model itself, so with a null model it receives null.
            ViewBindings.bindBlurText(this.text, blurTextViewModel);
            TextViewBindingAdapter.setText(this.text, displayText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit. Assigning it drops a pending bit 1, which is harmless
            // because the same mask 3 tests both bits.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the model registered by setData; other slot ids return false.
        return localFieldId != 0 ? false : onDataFieldChanged((com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.data != variableId) {
            return false;
        }
        setData((com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel) variable);
        return true;
    }

    @Override // com.zomato.ui.android.binding.HomeFooterBinding
    public void setData(com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel blurTextViewModel) {
        // Moves the listener to the new model so that its _all notifications trigger rebinds.
        updateRegistration(0, blurTextViewModel);
        this.data = blurTextViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
}
