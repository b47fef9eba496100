package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.red.nitro.unlockflow.models.UnlockItemObservable;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * Binds one unlock row to an UnlockItemObservable with per-property dirty bits: 0x1 means the
 * whole model, 0x2 alpha, 0x4 image, 0x8 subtitle, 0x10 title, and 0x20 a full rebind.
 */
public class UnlockItemBinding extends UnlockItemBaseBinding {

    /** A set of all the includes that can bind references to other views in the layouts. */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /** Maps view ids to binding indexes. */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /** Dirty flags consumed by {@link #executeBindings()}. */
    private long dirtyFlags = -1L;

    // View declarations.
    @NonNull
    private final ConstraintLayout rootConstraint;

    /**
     * Creates a new {@link UnlockItemBinding} instance.
     * @param bindingComponent A DataBindingComponent that holds a reference to all the BindingAdapter instance Methods.
     * @param root The layout root of the User Interface component.
     */
    public UnlockItemBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 must cover indexes 0 through 4, read below. Note that bindings[4] is the
        // title and bindings[3] is the subtitle.
        this(bindingComponent, root, GoldUnlockBinding.mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }


    /**
     * Creates a new {@link UnlockItemBinding} instance.
     * @param bindingComponent A DataBindingComponent that holds a reference to all the BindingAdapter instance Methods.
     * @param root The layout root of the User Interface component.
     * @param bindings The views returned by mapBindings.
     */
    private UnlockItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[2], (FrameLayout) bindings[1], (ZTextView) bindings[4], (ZTextView) bindings[3]);

        rootConstraint = (ConstraintLayout) bindings[0];
        rootConstraint.setTag(null);
        iconImage.setTag(null);
        frameContainer.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);

        setRootTag(root);

        // Invalidates the binding and then requests a Rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is the full-rebind bit. Every mask below includes it, so an invalidation
            // refreshes all properties and also sets the circular clip.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (857 == variableId) {
            setItemModel((UnlockItemObservable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemModel(@Nullable UnlockItemObservable ItemModel) {
        // Registers the model as observable local field 0.
        updateRegistration(0, ItemModel);
        // Sets the model field.
        this.mItemModel = ItemModel;

        // Marks the model as changed.
        synchronized (this) {
            // A new model sets 0x1, which every property mask includes, so all properties are
            // reread.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners that the model property has changed.
        notifyPropertyChanged(857);
        // Schedules a rebind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemModelChanged((UnlockItemObservable) object, fieldId);
        }
        return false;
    }

    private boolean onItemModelChanged(UnlockItemObservable ItemModelObj, int fieldId) {
        // Field id 0 means all properties changed. Each other id marks only its own bit, so one
        // property change rebinds only its own view.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 513) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 508) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 512) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 511) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UnlockItemObservable itemModel = this.mItemModel;

        float alphaVal = 0;

        // 0x3F is the union of all six bits. When none is set, the pass does nothing.
        if ((dirtyFlags & 0x3FL) != 0) {

            long bindingFlags = dirtyFlags & 0x3FL;
            String imageUrlVal = null;
            String titleVal = null;
            String subtitleVal = null;
            if (bindingFlags != 0) {
                if (itemModel != null) {
                    // 0x31 is 0x1 (model), 0x10 (title) and 0x20 (full). Getters run only for
                    // properties that are dirty, so clean properties keep their null or zero
                    // defaults and are not applied.
                    if((dirtyFlags & 0x31L) != 0) {
                        // read itemModel.title
                        titleVal = itemModel.getTitle();
                    }
                    if((dirtyFlags & 0x25L) != 0) {
                        // read itemModel.imageUrl
                        imageUrlVal = itemModel.getImageUrl();
                    }
                    if((dirtyFlags & 0x29L) != 0) {
                        // read itemModel.subtitle
                        subtitleVal = itemModel.getSubtitle();
                    }
                    // 0x23 is the model, alpha and full-rebind bits. With a null model, alpha
                    // stays 0 and the row becomes fully transparent.
                    if((dirtyFlags & 0x23L) != 0) {
                        // read itemModel.alpha
                        alphaVal = itemModel.getAlpha();
                    }
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                // api target 11
                if (getBuildSdkInt() >= 11) {

                    this.rootConstraint.setAlpha(alphaVal);
                }
            }
            // The circular clip is set only on full invalidation, because it never depends on the
            // model.
            if ((dirtyFlags & 0x20L) != 0) {
                ViewBindings.setCircularClip(this.iconImage, true);
                ViewBindings.setCircularClip(this.frameContainer, true);
            }
            if ((dirtyFlags & 0x25L) != 0) {
                ViewUtils2.loadImage(this.iconImage, imageUrlVal);
            }
            if ((dirtyFlags & 0x31L) != 0) {
                TextViewBindingAdapter.setText(this.titleText, titleVal);
            }
            if ((dirtyFlags & 0x29L) != 0) {
                TextViewBindingAdapter.setText(this.subtitleText, subtitleVal);
            }

        }
    }

}
