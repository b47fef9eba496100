/*
 * Binds a header layout of a rounded image and a text view to a HeaderViewModel. Setting the view
 * model registers it in observer slot 0 and sets dirty bit 0x1. invalidateAll sets bit 0x2 for a
 * full rebind. Either bit makes executeBindings read the title and image URL and push them into
 * the two views. Only a whole-object change notification (BR._all) from the view model marks the
 * binding dirty again.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.restaurant.hyperpure.status.HeaderViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;

public class LayoutFoodIngredientsHeaderBindingImpl extends LayoutFoodIngredientsHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutFoodIngredientsHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots from the inflated tree: 0 is the root ConstraintLayout, 1
        // the image, 2 the title. There are no includes and no id-only views, so both static
        // tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutFoodIngredientsHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field for observed objects: slot 0, the view model.
        super(bindingComponent, root, 1
            , (com.zomato.ui.lib.atom.ZRoundedImageView) bindings[1]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[2]
            );
        this.image.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the views are filled once even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped; the full-rebind bit 0x2
                // already makes every update block run.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewmodel is accepted; any other id returns false so the caller can tell that
        // variable does not belong to this layout.
        if (BR.viewmodel == variableId) {
            setViewmodel((HeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable HeaderViewModel Viewmodel) {
        // Moves the slot 0 observer from the previous view model to this one, or drops it for
        // null, before the field is stored.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((HeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(HeaderViewModel Viewmodel, int fieldId) {
        // Only BR._all is handled; notifications for single properties return false and leave the
        // views as they are until another rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during the update
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeaderViewModel Viewmodel = mViewmodel;
        java.lang.CharSequence viewmodelTitle = null;
        java.lang.String iconUrl = null;

        // Mask 0x3 covers both bits. With a null view model the URL and title stay null, so the
        // image loader gets a null URL and the title text is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Viewmodel != null) {
                    // read viewmodel.title
                    viewmodelTitle = Viewmodel.getTitle();
                    // read viewmodel.image
                    iconUrl = Viewmodel.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.loadPlaceholderImage(this.image, iconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewmodelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
        flag mapping end*/
}
