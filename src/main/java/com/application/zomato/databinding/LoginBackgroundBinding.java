/*
 * Concrete binding for the login background layout that maps its views by id and binds no data.
 * The static table tells mapBindings which id goes to which slot, and the constructor hands slots
 * 1 to 5 to the base class. executeBindings has nothing to apply and only clears the flag that
 * invalidateAll set.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.lib.atom.BottomCroppedImageView;

public class LoginBackgroundBinding extends LoginBackgroundBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    static {
        // Slot 0 is left for the root. Each id gets a fixed slot that the constructor casts by
        // index, so changing an entry here needs the matching cast changed too.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.blur_overlay, 2);
        sViewsWithIds.put(R.id.blur_image_view, 3);
        sViewsWithIds.put(R.id.coffee_tea_image_view, 4);
        sViewsWithIds.put(R.id.login_button, 5);
    }

    public LoginBackgroundBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots: the root plus the five mapped ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private LoginBackgroundBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (BottomCroppedImageView) bindings[3], (FrameLayout) bindings[2], (ImageView) bindings[4], (FrameLayout) bindings[1], (ZUKButton) bindings[5]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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
        // Reports success for any id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered to call this.
        return false;
    }
}
