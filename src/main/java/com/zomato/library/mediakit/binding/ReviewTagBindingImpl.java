/*
 * Binds a ReviewSectionViewModel to a review section row made of a rounded image, a tag pill and
 * three texts inside a ConstraintLayout root. setViewModel and property callbacks set bit 0x1 and
 * request a rebind, while invalidateAll sets 0x2. executeBindings copies the model's visibility,
 * image URL and texts into the views when either bit is set. It applies the rounded corner clip to
 * the tag and the root only on 0x2. The variable is registered under BR.data, although the setter
 * is named setViewModel.
 */
package com.zomato.library.mediakit.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.R;

public class ReviewTagBindingImpl extends ReviewTagBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts mBindingKeys = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the name container is looked up by id, at slot 6; it becomes containerLayout and,
        // unlike the tagged views, keeps its tag.
        sViewsWithIds.put(R.id.name_container, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ReviewTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots: 0 root, 1 image, 2 title, 3 tag, 4 subtitle, 5 footer, 6
        // name container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, mBindingKeys, sViewsWithIds));
    }
    private ReviewTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zomato.ui.lib.atom.ZTag) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[4]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[5]
            );
        this.tag.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes both masks, so the first pass sets the values and the rounded clips.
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
        // The accepted variable id is BR.data; any other id returns false.
        if (com.zomato.library.mediakit.BR.data == variableId) {
            setViewModel((com.zomato.library.mediakit.reviews.views.tagpills.ReviewSectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zomato.library.mediakit.reviews.views.tagpills.ReviewSectionViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The change notice goes out under BR.data, the same id that setVariable accepts.
        notifyPropertyChanged(com.zomato.library.mediakit.BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelPropertyChanged((com.zomato.library.mediakit.reviews.views.tagpills.ReviewSectionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelPropertyChanged(com.zomato.library.mediakit.reviews.views.tagpills.ReviewSectionViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only a change to all properties is handled; a change to one named property returns
            // false and does not rebind.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelVisibility = 0;
        // Copies and clears the bits in one locked step, so changes arriving during binding set
        // new bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zomato.library.mediakit.reviews.views.tagpills.ReviewSectionViewModel viewModel = this.mViewModel;

        java.lang.String viewModelDescription = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelFooter = null;

        // With a null model every string stays null and visibility stays 0, which is View.VISIBLE,
        // so the row and the tag are shown empty.
        if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
            // get the visibility of tag
            viewModelVisibility = viewModel.getVisibility();
            // image url
            viewModelDescription = viewModel.getSubtitle();

            viewModelTitle = viewModel.getTitle();

            viewModelSubtitle = viewModel.getFooter();

            viewModelFooter = viewModel.getDescription();
        }
        }
        // Follow the locals, not their names: the image loads getSubtitle(), titleText shows
        // getFooter(), subtitleText shows getTitle() and footerText shows getDescription().
        if ((dirtyFlags & 0x3L) != 0) {

            // A single visibility value drives both the tag pill and the whole root.
            this.tag.setVisibility(viewModelVisibility);
            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.image, viewModelDescription);
            this.rootLayout.setVisibility(viewModelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelFooter);
        }
        // The corner radius comes from resources and does not depend on the model, so it is set
        // only on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {

            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setRoundedClip(this.tag, this.tag.getResources().getDimension(com.zomato.library.mediakit.R.dimen.corner_radius_small));
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setRoundedClip(this.rootLayout, this.rootLayout.getResources().getDimension(com.zomato.library.mediakit.R.dimen.corner_radius_small));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
