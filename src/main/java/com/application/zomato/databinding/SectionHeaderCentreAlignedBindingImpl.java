/*
 * Binds a SearchResultItemViewModel to a section header: the image view, the title view and one
 * extra text view. Each of eight model field ids sets its own dirty bit, so a property
 * notification refreshes only the view property that depends on it. Field id 0 or a new model (bit
 * 1) and invalidateAll (bit 256) refresh everything. executeBindings calls only the getters whose
 * masks overlap the snapshot and writes only the matching view properties.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.newRestaurant.editorialReview.viewModel.SearchResultItemViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public class SectionHeaderCentreAlignedBindingImpl extends SectionHeaderCentreAlignedBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Bits: 1 model, 2 field 300, 4 field 287, 8 field 801, 16 field 807, 32 field 800, 64 field
     * 756, 128 field 758, and 256 full rebind. 511 covers all nine.
     */
    private long dirtyFlags = -1;
    private final ZTextView mboundView3;

    public SectionHeaderCentreAlignedBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    private SectionHeaderCentreAlignedBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Index 1 is the image view, index 0 the root container and index 2 the title view. Index
        // 3 is the extra text view kept in mboundView3.
        super(bindingComponent, view, 1, (ZRoundedImageView) bindings[1], (LinearLayout) bindings[0], (ZTextView) bindings[2]);
        this.imageView.setTag(null);
        this.mboundView3 = (ZTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.containerLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is part of every mask below, so on its own it re-reads and re-applies all seven
            // values.
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (857 != variableId) {
            return false;
        }
        setViewModel((SearchResultItemViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(SearchResultItemViewModel searchResultItemViewModel) {
        updateRegistration(0, searchResultItemViewModel);
        this.mViewModel = searchResultItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onViewModelChanged((SearchResultItemViewModel) object, fieldId);
    }

    private boolean onViewModelChanged(SearchResultItemViewModel searchResultItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 300) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 287) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 801) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 807) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 800) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 756) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (fieldId != 758) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        int tertiaryTextVisibility;
        int secondaryTextVisibility;
        int textViewType;
        int primaryTextVisibility;
        String tertiaryText;
        String secondaryText;
        String primaryText;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchResultItemViewModel searchResultItemViewModel = this.mViewModel;
        // Each mask is 256|1 plus one field bit: 265 adds 8, 385 adds 128, 273 adds 16, 259 adds
        // 2, 261 adds 4, 289 adds 32, and 321 adds 64. Example: a field 801 change gives flags 8,
        // and 8&265 is 8. So only getSecondaryText runs and titleView's text is set, while its
        // visibility (mask 273) is left alone.
        if ((511 & flags) != 0) {
            secondaryText = ((flags & 265) == 0 || searchResultItemViewModel == null) ? null : searchResultItemViewModel.getSecondaryText();
            tertiaryTextVisibility = ((flags & 385) == 0 || searchResultItemViewModel == null) ? 0 : searchResultItemViewModel.getTertiaryTextVisibility();
            secondaryTextVisibility = ((flags & 273) == 0 || searchResultItemViewModel == null) ? 0 : searchResultItemViewModel.getSecondaryTextVisibility();
            primaryTextVisibility = ((flags & 259) == 0 || searchResultItemViewModel == null) ? 0 : searchResultItemViewModel.getPrimaryTextVisibility();
            primaryText = ((flags & 261) == 0 || searchResultItemViewModel == null) ? null : searchResultItemViewModel.getPrimaryText();
            // safeUnbox turns a null getBadgeCount() into 0, and that number is passed to
            // titleView.setTextViewType.
            textViewType = ((flags & 289) == 0 || searchResultItemViewModel == null) ? 0 : ViewDataBinding.safeUnbox(searchResultItemViewModel.getBadgeCount());
            tertiaryText = ((flags & 321) == 0 || searchResultItemViewModel == null) ? null : searchResultItemViewModel.getTertiaryText();
        } else {
            primaryTextVisibility = 0;
            tertiaryText = null;
            secondaryText = null;
            primaryText = null;
            textViewType = 0;
            secondaryTextVisibility = 0;
            tertiaryTextVisibility = 0;
        }
        if ((flags & 259) != 0) {
            // The image view's visibility comes from getPrimaryTextVisibility, and its picture
            // comes from getPrimaryText through loadImageOrPlaceholder.
            this.imageView.setVisibility(primaryTextVisibility);
        }
        if ((flags & 261) != 0) {
            ViewUtils2.loadImageOrPlaceholder(this.imageView, primaryText);
        }
        if ((flags & 321) != 0) {
            // mboundView3 takes the tertiary text and visibility. titleView takes the secondary
            // text, the secondary visibility and the text view type.
            TextViewBindingAdapter.setText(this.mboundView3, tertiaryText);
        }
        if ((flags & 385) != 0) {
            this.mboundView3.setVisibility(tertiaryTextVisibility);
        }
        if ((flags & 265) != 0) {
            TextViewBindingAdapter.setText(this.titleView, secondaryText);
        }
        if ((flags & 273) != 0) {
            this.titleView.setVisibility(secondaryTextVisibility);
        }
        if ((flags & 289) != 0) {
            this.titleView.setTextViewType(textViewType);
        }
    }
}
