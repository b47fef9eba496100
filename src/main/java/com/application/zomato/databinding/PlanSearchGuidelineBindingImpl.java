/*
 * Binds a TextSnippetViewModel to a row holding an image, two text views and a layout guideline,
 * using the view fields and mViewModel of PlanHeaderBinding. setViewModel and the observer path
 * through onFieldChange and onItemChanged only set bits in mDirtyFlags and request a rebind.
 * executeBindings then re-reads only the getters whose bits are set. It applies text, colour and
 * visibility to each text view and passes an image URL to the icon. Every read and write of
 * mDirtyFlags holds the lock on this.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.red.screens.search.recyclerview.plans.TextSnippetViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;

public class PlanSearchGuidelineBindingImpl extends PlanHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The guideline has no binding expression, so it is found by id: mapBindings puts the view
        // with R.id.bottom_guideline in slot 4 of the array.
        SparseIntArray views = new SparseIntArray();
        sViewsWithIds = views;
        views.put(R.id.bottom_guideline, 4);
    }

    public PlanSearchGuidelineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the four bound views at 0 to 3 and the guideline at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PlanSearchGuidelineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor order: guideline, image, root layout,
        // then the views in slots 3 and 2. Reordering them would hand the wrong view to each
        // field.
        super(bindingComponent, root, 1
            , (Guideline) bindings[4]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ZTextView) bindings[3]
            , (ZTextView) bindings[2]
            );
        // The guideline is not touched here; only the four views with bindings have their tags
        // cleared.
        this.icon.setTag(null);
        this.root.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the all-refresh bit, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is included in each mask in executeBindings, so this one bit refreshes all
                // seven view properties.
                mDirtyFlags = 0x100L;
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
        if (857 == variableId) {
            setViewModel((TextSnippetViewModel) variable);
        }
        else {
            // Ids other than 857 are rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TextSnippetViewModel ViewModel) {
        // Moves the observation in slot 0 from the old view model to this one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new view model, or null, reapplies everything.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((TextSnippetViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(TextSnippetViewModel viewModel, int fieldId) {
        // Turns a changed field id into the bit listed in the mapping below; ids not listed return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 261) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 270) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 268) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 271) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 725) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 724) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 726) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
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
            // Taking and clearing the flags inside the lock lets changes that arrive during the
            // writes set new bits for the next pass, rather than be lost.
            mDirtyFlags = 0;
        }
        TextSnippetViewModel viewModel = this.mViewModel;
        // With a null view model, these defaults are applied: text colour 0, which is fully
        // transparent, visibility 0, which is View.VISIBLE, and null text and image URL.
        int viewModelTextData1TextColor = 0;
        String viewModelLeftImageUrl = null;
        CharSequence viewModelTextData2Text = null;
        int viewModelTextData1Visibility = 0;
        int viewModelTextData2Visibility = 0;
        int viewModelTextData2TextColor = 0;
        CharSequence viewModelTextData1Text = null;

        if ((dirtyFlags & 0x1ffL) != 0) {
            // Example: a change on field 268 sets 0x8. Since 0x8 & 0x109 is nonzero, only the
            // first text colour is re-read and written; 0x8 & 0x105 and 0x8 & 0x111 are zero.
            if ((dirtyFlags & 0x109L) != 0) {
                if (viewModel != null) {
                    viewModelTextData1TextColor = viewModel.getSecondTextColor();
                }
            }
            if ((dirtyFlags & 0x103L) != 0) {
                if (viewModel != null) {
                    // The value from getFirstText is the one passed to loadPlaceholderImage for
                    // the icon.
                    viewModelLeftImageUrl = viewModel.getFirstText();
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                if (viewModel != null) {
                    viewModelTextData2Text = viewModel.getThirdText();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (viewModel != null) {
                    viewModelTextData1Visibility = viewModel.getFirstVisibility();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    viewModelTextData2Visibility = viewModel.getThirdVisibility();
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (viewModel != null) {
                    viewModelTextData2TextColor = viewModel.getThirdTextColor();
                }
            }
            if ((dirtyFlags & 0x105L) != 0) {
                if (viewModel != null) {
                    viewModelTextData1Text = viewModel.getSecondText();
                }
            }
        }
        // Each write is guarded by the same mask as its read, so a view property is set only when
        // its value was recomputed in this pass.
        if ((dirtyFlags & 0x103L) != 0) {
            ViewBindings.loadPlaceholderImage(this.icon, viewModelLeftImageUrl);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, viewModelTextData2Text);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.subtitle.setTextColor(viewModelTextData2TextColor);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.subtitle.setVisibility(viewModelTextData2Visibility);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTextData1Text);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            this.title.setTextColor(viewModelTextData1TextColor);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.title.setVisibility(viewModelTextData1Visibility);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x100. Nine
     * bits are in use, as listed in the mapping below.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel (field 0)
        flag 1 (0x2L): viewModel.leftImageUrl (field 261)
        flag 2 (0x4L): viewModel.textData1Text (field 270)
        flag 3 (0x8L): viewModel.textData1TextColor (field 268)
        flag 4 (0x10L): viewModel.textData1Visibility (field 271)
        flag 5 (0x20L): viewModel.textData2Text (field 725)
        flag 6 (0x40L): viewModel.textData2TextColor (field 724)
        flag 7 (0x80L): viewModel.textData2Visibility (field 726)
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
