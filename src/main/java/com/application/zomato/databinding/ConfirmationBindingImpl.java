/*
 * Binds an InfinityConfirmationViewModel to a confirmation screen. setViewModel registers the
 * model as observable field 0 and schedules a rebind, the model's property changes come back
 * through onFieldChange and set dirty bits, and executeBindings reads only the getters whose bits
 * are set before applying them. The whole-model bit drives the app bar and list visibility, the
 * overlay, the list adapter and animator, the rating container visibility and the toolbar margin,
 * while separate bits drive the image load and the subtitle text. mDirtyFlags is shared by these
 * paths and every method reads or writes it under the object lock.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.infinity.confirmation.viewmodels.InfinityConfirmationViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.ui.android.overlay.NitroOverlay;

public class ConfirmationBindingImpl extends ConfirmationBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no binding expressions: they get array slots so the base class can
        // hold them, but their tags are not cleared here.
        sViewsWithIds.put(R.id.lav_confirmation, 8);
        sViewsWithIds.put(R.id.animationText, 9);
        sViewsWithIds.put(R.id.ct_meal_book, 10);
        sViewsWithIds.put(R.id.toolbar_arrow_back, 11);
    }
    // views
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @NonNull
    private final AppCompatImageView imageView;
    @NonNull
    private final NitroOverlay overlay;

    public ConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 to 7 are the tagged views bound below, 8 to 11 the id-only views listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field, slot 0, which setViewModel fills with the view model.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[2]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[9]
            , (CollapsingToolbarLayout) bindings[10]
            , (com.zomato.ui.lib.animation.ZLottieAnimationView) bindings[8]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[5]
            , (RecyclerView) bindings[6]
            , (LinearLayout) bindings[1]
            , (com.zomato.ui.android.iconFonts.IconFont) bindings[11]
            , (Toolbar) bindings[4]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to place it in the
        // array.
        this.appBar.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.imageView = (AppCompatImageView) bindings[3];
        this.imageView.setTag(null);
        this.overlay = (NitroOverlay) bindings[7];
        this.overlay.setTag(null);
        this.subtitle.setTag(null);
        this.recyclerView.setTag(null);
        this.container.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Sets only the invalidateAll bit (0x8), which every mask in executeBindings includes, so
        // the first pass applies every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // 857 is the variable id this binding accepts for its view model; any other id returns
        // false so the caller knows the variable does not belong to this layout.
        if (857 == variableId) {
            setViewModel((InfinityConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InfinityConfirmationViewModel ViewModel) {
        // Registering under local field 0 routes the model's property-change callbacks to
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the whole model as changed, and every mask in executeBindings contains
            // it.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its view model variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((InfinityConfirmationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelFieldChanged(InfinityConfirmationViewModel ViewModel, int fieldId) {
        // Field id 0 means all properties changed, so the whole-model bit is set; 260 and 568 set
        // the imageUrl and text bits named in the flag mapping, and any other id returns false so
        // no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 260) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 568) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step keeps any bit set by another
            // thread during this pass for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVisibility = 0;
        com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter viewModelAdapter = null;
        int viewModelEmptyVisibility = 0;
        androidx.recyclerview.widget.RecyclerView.ItemAnimator viewModelViewModelCreateItemAnimator = null;
        int viewModelRatingVisibility = 0;
        com.zomato.ui.android.overlay.NitroOverlayData viewModelOverlay = null;
        com.application.zomato.infinity.confirmation.viewmodels.InfinityConfirmationViewModel viewModel = mViewModel;
        java.lang.String viewModelImageUrl = null;
        int viewModelProgressVisibility = 0;
        java.lang.String viewModelText = null;
        int viewModelScreenWidth = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0x9 is the model bit or the invalidateAll bit; with a null model the getters are
            // skipped, leaving the defaults of 0 and null to be bound.
            if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {
                // read viewModel.adapter
                viewModelAdapter = viewModel.getAdapter();
                // read viewModel.progressVisibility
                viewModelProgressVisibility = viewModel.getProgressVisibility();
                // read viewModel.ratingVisibility
                viewModelRatingVisibility = viewModel.getRatingVisibility();
                // read viewModel.createItemDecoration()
                viewModelViewModelCreateItemAnimator = viewModel.createItemDecoration();
                // read viewModel.emptyVisibility
                viewModelEmptyVisibility = viewModel.getEmptyVisibility();
                // read viewModel.overlay
                viewModelOverlay = viewModel.getOverlay();
                // read viewModel.screenWidth
                viewModelScreenWidth = viewModel.getScreenWidth();
            }
            // 0xb adds the imageUrl bit, so an imageUrl change alone re-reads only the URL: a
            // change setting just 0x2 gives 0x2 & 0xb = 0x2, while 0x2 & 0x9 = 0 leaves the list
            // and overlay untouched.
            if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.getImageUrl();
            }
            // Likewise 0xd adds the text bit, so a text change (0x4) reaches only the subtitle.
            if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.getText();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.appBar.setVisibility(viewModelEmptyVisibility);
            com.zomato.ui.android.overlay.NitroOverlay.bindItem(this.overlay, viewModelOverlay);
            this.recyclerView.setAdapter(viewModelAdapter);
            // The animator applied here is the value returned by the model's createItemDecoration.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setRecyclerItemAnimator(this.recyclerView, viewModelViewModelCreateItemAnimator);
            this.recyclerView.setVisibility(viewModelProgressVisibility);
            this.container.setVisibility(viewModelRatingVisibility);
            // The toolbar's top margin takes the model's screenWidth value, widened to float.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTopMargin((View) this.toolbar, (float) viewModelScreenWidth);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // With a null model the image loader receives a null URL.
            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.imageView, viewModelImageUrl);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.imageUrl
        flag 2 (0x4L): viewModel.text
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
