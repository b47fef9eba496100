/*
 * Binds a ProfileCardViewModel to a five-view card: a click handler on the inner constraint
 * layout, an image with a placeholder, a corner radius taken from the card width, and a title.
 * setVariable or setViewModel stores the model, registers it as observed field 0 and sets dirty
 * bit 0x1, while invalidateAll sets bit 0x2 instead. Every executeBindings pass tests the combined
 * mask 0x3, so any change re-reads all five getters and rewrites all four bound views.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ProfileHeaderBindingImpl extends ProfileHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * This is slot 0, the layout root; the click listener goes on rootLayout in slot 1, not on
     * this view.
     */
    private final android.widget.FrameLayout frameLayout2;
    private final com.zomato.ui.android.imageViews.ZImageView imageView;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ProfileHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProfileHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: the view model, observed at index 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[4]
            );
        this.frameLayout2 = (android.widget.FrameLayout) bindings[0];
        this.frameLayout2.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.imageView = (com.zomato.ui.android.imageViews.ZImageView) bindings[3];
        this.imageView.setTag(null);
        this.frameLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2, which is separate from the view-model bit 0x1, so a full refresh
                // is recorded even when no model has been set.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 155 is accepted and any other id returns false. A value of another type
        // makes the cast throw ClassCastException.
        if (155 == variableId) {
            setViewModel((com.application.zomato.user.profile.viewModel.ProfileCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.application.zomato.user.profile.viewModel.ProfileCardViewModel ViewModel) {
        // Registering first replaces the listener on any previous model, so only the current model
        // can mark this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.application.zomato.user.profile.viewModel.ProfileCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.application.zomato.user.profile.viewModel.ProfileCardViewModel ViewModel, int fieldId) {
        // Only field id 0 dirties the binding. A change reported under any other id returns false
        // and leaves the views as they are.
        if (fieldId == 0) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes a snapshot of the flags and clears them under the lock, so changes arriving
            // during the pass set bits for the next pass.
            mDirtyFlags = 0;
        }
        com.application.zomato.user.profile.viewModel.ProfileCardViewModel viewModel = mViewModel;
        int viewModelPlaceholderRes = 0;
        java.lang.String viewModelTitle = null;
        java.lang.Integer viewModelPlaceholderResJavaLangInteger = null;
        com.zomato.ui.android.internal.click.DelayedClickListener viewModelClickHandler = null;
        int viewModelCardWidth = 0;
        java.lang.String viewModelSubtitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value keeps its default: the click listener becomes
                // null, the title becomes null, loadImage receives null with placeholder 0, and
                // the radius is 0.
                if (viewModel != null) {
                    // read viewModel.cardWidth
                    viewModelCardWidth = viewModel.getCardWidth();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.clickHandler
                    viewModelClickHandler = viewModel.getClickHandler();
                    // read viewModel.placeholderRes
                    viewModelPlaceholderResJavaLangInteger = viewModel.getPlaceholderRes();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }


                // a null placeholderRes unboxes to 0
                viewModelPlaceholderRes = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlaceholderResJavaLangInteger);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setOnClickListener(viewModelClickHandler);
            // Passes the subtitle string and the unboxed placeholder resource id to the image
            // loader.
            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.imageView, viewModelSubtitle, viewModelPlaceholderRes);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setViewRadius(this.frameLayout, viewModelCardWidth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }
}
