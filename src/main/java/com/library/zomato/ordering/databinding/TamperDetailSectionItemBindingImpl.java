/*
 * Fills one section row from TamperProofSectionsData: title and subtitle text, a single image URL
 * loaded into both a big and a small image view, and a separator. setViewModel stores the model,
 * sets dirty bit 0x1 and schedules a rebind, while invalidateAll sets 0x2. executeBindings clears
 * the bits under the lock and, when either is set, reads each model property once and applies
 * text, images and visibility together. The model is not registered for change observation, so
 * changes inside it appear only after setViewModel or invalidateAll is called again.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.zomato.ordering.tamperproof.TamperProofSectionsData;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;

public class TamperDetailSectionItemBindingImpl extends TamperDetailSectionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        // barrier1 has an id but no binding expression, so it is found by id and placed in slot 6,
        // after the root and the five tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier1, 6);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    // bit set of pending binding changes
    private long mDirtyFlags = -1L;

    public TamperDetailSectionItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots are 0 root, 1 tvTitle, 2 ivBig, 3 ivSmall, 4 tvSubtitle, 5 separator and 6
        // barrier1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, 
sIncludes, sViewsWithIds));
    }
    private TamperDetailSectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.zomato.ui.android.separatorNew.NitroZSeparator) bindings[5]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[4]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[1]
        );
        // barrier1 is left as is because it was located by id, not by tag.
        this.ivBig.setTag(null);
        this.ivSmall.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.separator.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the initial -1 mask and is enough to pass the 0x3 tests
                // below.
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
        if (BR.viewModel == variableId) {
            setViewModel((TamperProofSectionsData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TamperProofSectionsData ViewModel) {
        // No updateRegistration call here, so later changes inside the model do not set any dirty
        // flag.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImage = null;
        java.lang.String viewModelSubtitle = null;
        boolean viewModelShouldShowSmallImage = false;
        java.lang.String viewModelTitle = null;
        com.library.zomato.ordering.tamperproof.TamperProofSectionsData viewModel = mViewModel;
        boolean viewModelShouldShowBigImage = false;
        int viewModelShouldShowBigImageViewGONEViewVISIBLE = 0;
        int viewModelShouldShowSmallImageViewGONEViewVISIBLE = 0;
        java.lang.String viewModelSectionType = null;
        boolean viewModelTitleIsEmpty = false;
        boolean viewModelSubtitleIsEmpty = false;
        int viewModelTitleIsEmptyViewGONEViewVISIBLE = 0;
        int viewModelSubtitleIsEmptyViewGONEViewVISIBLE = 0;
        boolean viewModelSectionTypeEqualsQA = false;
        int viewModelSectionTypeEqualsQAViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both images are GONE and receive a null URL, title and
                // subtitle are empty and therefore GONE, and the separator is VISIBLE.
                if (viewModel != null) {
                    // read viewModel.shouldShowSmallImage()
                    viewModelShouldShowSmallImage = viewModel.shouldShowSmallImage();
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                    // read viewModel.shouldShowBigImage()
                    viewModelShouldShowBigImage = viewModel.shouldShowBigImage();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.sectionType
                    viewModelSectionType = viewModel.getSectionType();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShouldShowSmallImage) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShouldShowBigImage) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read viewModel.shouldShowBigImage() ? View.VISIBLE : View.GONE
                viewModelShouldShowBigImageViewGONEViewVISIBLE = ((viewModelShouldShowBigImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.shouldShowSmallImage() ? View.VISIBLE : View.GONE
                viewModelShouldShowSmallImageViewGONEViewVISIBLE = ((viewModelShouldShowSmallImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read isEmpty(viewModel.title)
                viewModelTitleIsEmpty = TextUtils.isEmpty(viewModelTitle);
                // read isEmpty(viewModel.subtitle)
                viewModelSubtitleIsEmpty = TextUtils.isEmpty(viewModelSubtitle);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelTitleIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSubtitleIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // The null check means a missing section type counts as not "QA", so the separator
                // stays visible.
                if (viewModelSectionType != null) {
                    // read viewModel.sectionType.equals("QA")
                    viewModelSectionTypeEqualsQA = viewModelSectionType.equals("QA");
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSectionTypeEqualsQA) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (viewModel.sectionType.equals("QA")) ?
                // (View.GONE)
                // :
                // (View.VISIBLE)
                viewModelSectionTypeEqualsQAViewGONEViewVISIBLE = ((viewModelSectionTypeEqualsQA) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Same 0x3 condition as above, so these values are always computed from the booleans just
        // read.
        if ((dirtyFlags & 0x3L) != 0) {
                // read (isEmpty(viewModel.title)) ?
                // (View.GONE)
                // :
                // (View.VISIBLE)
                viewModelTitleIsEmptyViewGONEViewVISIBLE = ((viewModelTitleIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (isEmpty(viewModel.subtitle)) ?
                // (View.GONE)
                // :
                // (View.VISIBLE)
                viewModelSubtitleIsEmptyViewGONEViewVISIBLE = ((viewModelSubtitleIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: sectionType "QA", title "T", empty subtitle, big image true and small false
        // give ivBig VISIBLE, ivSmall GONE, separator GONE, tvTitle VISIBLE showing "T" and
        // tvSubtitle GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivBig.setVisibility(viewModelShouldShowBigImageViewGONEViewVISIBLE);
            // Both image views get the same URL, and only their visibility decides which one is
            // seen.
            ViewUtils2.loadImage(this.ivBig, viewModelImage);
            this.ivSmall.setVisibility(viewModelShouldShowSmallImageViewGONEViewVISIBLE);
            ViewUtils2.loadImage(this.ivSmall, viewModelImage);
            this.separator.setVisibility(viewModelSectionTypeEqualsQAViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvSubtitle, viewModelSubtitle);
            this.tvSubtitle.setVisibility(viewModelSubtitleIsEmptyViewGONEViewVISIBLE);
            this.tvTitle.setVisibility(viewModelTitleIsEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvTitle, viewModelTitle);
        }
    }
}
