/*
 * Implements the counter-feature binding with one dirty bit per property, so a change to one
 * property rewrites only the view that depends on it. setViewModel or a whole-object notification
 * sets bit 0x1. The imageUrl, title and subtitle notifications set 0x2, 0x4 and 0x8, and
 * invalidateAll sets 0x10. executeBindings reads only the properties whose masks match, then loads
 * the image or sets the texts.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.menu.rv.counterfeature.SnippetCounterFeatureViewModel;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.lib.atom.ZTextView;

public class CounterFeatureBindingImpl extends CounterFeatureBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public CounterFeatureBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root layout in 0, the image in 1, and two text views in 2 and 3. There
        // are no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CounterFeatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Through the parent constructor's argument order, slot 3 becomes titleText and slot 2
        // becomes subtitleText.
        super(bindingComponent, root, 1, (ZImageView) objArr[1], (ZTextView) objArr[3], (ZTextView) objArr[2]);

        this.image.setTag(null);
        rootLayout = (ConstraintLayout) objArr[0];
        rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is contained in each of the masks 0x13, 0x15 and 0x19, so a full invalidation
            // refreshes the image and both texts.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SnippetCounterFeatureViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SnippetCounterFeatureViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SnippetCounterFeatureViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Returning true tells the observer that the change was recorded and a rebind is needed. An
     * unrecognised field id returns false and changes nothing.
     */
    private boolean onChangeViewModel(SnippetCounterFeatureViewModel snippetSelectedAddOnsViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.imageUrl) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId != BR.subtitle) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String viewModelImageUrl = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        String viewModelSubTitle = null;
        SnippetCounterFeatureViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 0x1fL) != 0) {
            // Each mask combines the property's own bit, the view-model bit 0x1 and the
            // invalidation bit 0x10. For example, a title notification alone sets 0x4, which
            // matches only 0x15, so only the title is read and only subtitleText is rewritten.
            if ((dirtyFlags & 0x13) != 0 && viewModel != null) {
                viewModelImageUrl = viewModel.getImageUrl();
            }
            if ((dirtyFlags & 0x15) != 0 && viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
            if ((dirtyFlags & 0x19) != 0 && viewModel != null) {
                viewModelSubTitle = viewModel.getSubTitle();
            }
        }
        if ((dirtyFlags & 0x13) != 0) {
            // A null URL, including the case with no view model, is passed as-is to
            // loadImageOrPlaceholder.
            ViewUtils2.loadImageOrPlaceholder(this.image, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x19) != 0) {
            // titleText receives the view model's subtitle, and subtitleText below receives its
            // title.
            TextViewBindingAdapter.setText(this.titleText, viewModelSubTitle);
        }
        if ((dirtyFlags & 0x15) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelTitle);
        }
    }
}
