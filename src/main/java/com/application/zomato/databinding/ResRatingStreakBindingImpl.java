/*
 * Binds a RatingStreakViewModel to the rating streak layout: its title goes to streakText, its tip
 * visibility to container, and its streak items go to ratingBlocks through
 * ViewBindings.bindItemViews with item_res_interstial_rating_block. Dirty bits set by setViewModel
 * and onChangeViewModel decide which of these executeBindings refreshes. Two listeners are
 * installed once: a container click calls dismissTip. The attach-to-window handler on streakIcon
 * is built around this class's onBindingClick, which passes its view to bindTipIcon.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.restaurantkit.newRestaurant.viewmodel.RatingStreakViewModel;
import com.zomato.ui.lib.atom.ZTextView;

import java.util.ArrayList;

public class ResRatingStreakBindingImpl extends ResRatingStreakBinding implements com.application.zomato.ui.listeners.ItemClickListener.Callback, com.application.zomato.ui.listeners.BindingClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final ZTextView streakTitle;
    private final AppCompatImageView streakIcon;
    private final View.OnClickListener mCallback14;
    private final androidx.databinding.adapters.ViewBindingAdapter.OnViewAttachedToWindow mCallback15;

    public ResRatingStreakBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // Slots: 0 root, 1 streakText, 2 container, 3 streakTitle, 4 streakIcon, 5 ratingBlocks.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }
    private ResRatingStreakBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 1
        , (LinearLayout) _bindings[2]
        , (ZTextView) _bindings[1]
        , (LinearLayout) _bindings[5]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        // streakTitle and streakIcon have no public field, so they are held here for the one-time
        // setup in executeBindings.
        this.streakTitle = (ZTextView) _bindings[3];
        this.streakTitle.setTag(null);
        this.streakIcon = (AppCompatImageView) _bindings[4];
        this.streakIcon.setTag(null);
        this.container.setTag(null);
        this.streakText.setTag(null);
        this.ratingBlocks.setTag(null);
        setRootTag(_root);
        // listeners
        mCallback14 = new com.application.zomato.ui.listeners.ItemClickListener(this, 1);
        // Ids 1 and 2 are passed to the listeners, but neither onItemClick nor onBindingClick
        // looks at its id, as each callback method serves a single listener.
        mCallback15 = new com.application.zomato.ui.listeners.BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is in every write mask, so the first pass sets the text, visibility and item
            // list and runs the one-time setup.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only id 860; other ids return false.
        if (860 == variableId) {
            setViewModel((RatingStreakViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(RatingStreakViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RatingStreakViewModel) object, fieldId);
        }
        return false;
    }
    // Marks the bindings that depend on the changed property as dirty
    private boolean onChangeViewModel(RatingStreakViewModel ViewModel, int fieldId) {
        // Field ids 793, 395 and 534 each set one bit, for the title, the tip visibility and the
        // item list; id 0 sets 0x1 and refreshes all three.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 793) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 395) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 534) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        RatingStreakViewModel viewModel = mViewModel;
        int viewModelVisibility = 0;
        ArrayList viewModelItemList = null;

        // Worked case: a new view model sets 0x1, which matches 0x13, 0x15 and 0x19, so the title,
        // visibility and item list are all read, while 0x1 & 0x10 is zero and the one-time setup
        // is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {
                // read ViewModel.title
                viewModelTitle = ((dirtyFlags & 0x13L) != 0 && viewModel != null) ? viewModel.getRatingStreakTitle() : null;


                if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                    // read ViewModel.visibility
                    viewModelVisibility = viewModel.getTipVisibility();
                }
                // read ViewModel.itemList
                viewModelItemList = ((dirtyFlags & 0x19L) != 0 && viewModel != null) ? viewModel.getStreakItems() : null;
        }
        // Only invalidateAll sets 0x10, so the rounded grey background and both listeners are
        // applied once; the listeners read mViewModel when they fire, so they keep working after
        // the view model changes.
        if ((dirtyFlags & 0x10L) != 0) {

                ZTextView view = this.streakTitle;
                payments.zomato.ui.android.viewutils.ViewUtils2.setRoundedBackground(view, getColorFromResource(view, R.color.sushi_grey_200), this.streakTitle.getResources().getDimension(R.dimen.corner_radius_small));
                // The detach argument is null, so only attach events are handled, through
                // mCallback15.
                androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.streakIcon, (androidx.databinding.adapters.ViewBindingAdapter.OnViewDetachedFromWindow) null, mCallback15);
                this.container.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.container.setVisibility(viewModelVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streakText, viewModelTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null view model passes a null list here.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.bindItemViews(this.ratingBlocks, viewModelItemList, R.layout.item_res_interstial_rating_block);
        }
    }
    @Override
    public final void onItemClick(int _val, View v) {
            // With a null view model the click is ignored.
            RatingStreakViewModel ViewModel = mViewModel;
            boolean viewModelNotNull = ViewModel != null;
            if (viewModelNotNull) {
                ViewModel.dismissTip();
            }
    }
    @Override
    public final void onBindingClick(int _val_, View bindingContext) {
        // With no view model the attach callback does nothing; otherwise bindTipIcon receives the
        // view given to this callback.
        RatingStreakViewModel ViewModel = mViewModel;
        boolean viewModelNotNull = ViewModel != null;
        if (viewModelNotNull) {
            ViewModel.bindTipIcon(bindingContext);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
