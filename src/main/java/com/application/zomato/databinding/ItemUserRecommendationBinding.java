/*
 * Binds a UserRecommendationViewModel to a row holding a title text and two icon-font views
 * inherited from ActionIconsBinding. Property changes on the observed view model arrive through
 * onFieldChange, which sets one bit per property in mDirtyFlags and returns true so a rebind
 * follows. executeBindings then takes and clears those bits under the lock and refreshes only the
 * views whose inputs changed. setViewModel and invalidateAll both mark work as pending, and the
 * constructor calls invalidateAll so the first pass writes every view.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.UserRecommendationViewModel;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class ItemUserRecommendationBinding extends ActionIconsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views found by id rather than by binding tag; actions_container lands in slot 4 of the
     * mapped view array, which the constructor hands to the superclass as the actions container.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.actions_container, 4);
    }

    private final NitroTextView titleView;
    private final RelativeLayout containerLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports work even before the constructor's
     * invalidateAll narrows it to 0x20. Bits: 0x1 view model replaced or whole-object change, 0x2
     * field 343, 0x4 field 342, 0x8 field 178, 0x10 field 177, 0x20 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemUserRecommendationBinding(DataBindingComponent bindingComponent, View view) {
        // Five views are mapped: slots 0 to 3 carry binding tags and slot 4 comes from
        // sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ItemUserRecommendationBinding(
        DataBindingComponent bindingComponent, View view, Object[] objArray) {
        super(bindingComponent, view, 1
                , (LinearLayout) objArray[4]
                , (IconFont) objArray[3]
                , (IconFont) objArray[2]
        );
        // The tagged views have their binding tags cleared once mapped, and setRootTag then tags
        // the root view with this binding.
        this.shareIcon.setTag(null);
        this.flagIcon.setTag(null);
        this.containerLayout = (RelativeLayout) objArray[0];
        this.containerLayout.setTag(null);
        this.titleView = (NitroTextView) objArray[1];
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No field handler sets 0x20, and every mask tested in executeBindings includes it, so
            // a full invalidation rewrites all views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 857 is accepted; any other id returns false so the caller can tell the
        // variable does not belong to this layout.
        if (857 == variableId) {
            setViewModel((UserRecommendationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(UserRecommendationViewModel ViewModel) {
        // Slot 0 observes the new view model so its property callbacks reach onFieldChange. The
        // 0x1 bit is in every inner mask, so every view is re-read from it on the next pass.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other local field id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((UserRecommendationViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(UserRecommendationViewModel ViewModel, int fieldId) {
        // fieldId 0 means the whole object changed and is handled like replacing the view model;
        // each other recognised id sets a single bit, and unknown ids return false so no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 343) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 342) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 178) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 177) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags inside the lock means a change arriving while views
            // are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subtitleViewModelLeftIconAndroidStringVal = null;
        String viewModelSubtitle = null;
        android.view.View.OnClickListener subtitleViewModelSubtitleClickListener = null;
        int viewModelLikeColor = 0;
        int viewModelDislikeColor = 0;
        String viewModelLikeIcon = null;
        // When the view model is null the locals keep their defaults, so the texts are cleared,
        // both click listeners are removed and both text colors are set to 0.
        UserRecommendationViewModel ViewModel = mViewModel;

        // 0x3f is the union of all six bits, and each inner mask is 0x21 plus at most one field
        // bit. Example: field 342 sets 0x4, which only 0x25 matches, so only likeColor is read and
        // only flagIcon's text color is written.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (((dirtyFlags & 0x31L) != 0)) {

                        if (ViewModel != null) {
                            // read ViewModel.dislikeColor
                            viewModelDislikeColor = ViewModel.getDislikeColor();
                        }
                }
                if (((dirtyFlags & 0x21L) != 0)) {

                        if (ViewModel != null) {
                            // read ViewModel.subtitle
                            viewModelSubtitle = ViewModel.getSubtitle();
                            // read ViewModel.clickListener
                            subtitleViewModelSubtitleClickListener = ViewModel.getClickListener();
                        }
                }
                if (((dirtyFlags & 0x29L) != 0)) {

                        if (ViewModel != null) {
                            // read ViewModel.dislikeIcon
                            subtitleViewModelLeftIconAndroidStringVal = ViewModel.getDislikeIcon();
                        }
                }
                if (((dirtyFlags & 0x25L) != 0)) {

                        if (ViewModel != null) {
                            // read ViewModel.likeColor
                            viewModelLikeColor = ViewModel.getLikeColor();
                        }
                }
                if (((dirtyFlags & 0x23L) != 0)) {

                        if (ViewModel != null) {
                            // read ViewModel.likeIcon
                            viewModelLikeIcon = ViewModel.getLikeIcon();
                        }
                }
        }
        // The subtitle goes into titleView, and the same click listener is attached to both icons.
        if ((dirtyFlags & 0x21L) != 0) {
            this.shareIcon.setOnClickListener(subtitleViewModelSubtitleClickListener);
            this.flagIcon.setOnClickListener(subtitleViewModelSubtitleClickListener);
            TextViewBindingAdapter.setText(this.titleView, viewModelSubtitle);
        }
        // shareIcon shows the dislike icon text and color; flagIcon shows the like icon text and
        // color.
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.shareIcon, subtitleViewModelLeftIconAndroidStringVal);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.shareIcon.setTextColor(viewModelDislikeColor);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.flagIcon, viewModelLikeIcon);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.flagIcon.setTextColor(viewModelLikeColor);
        }
    }
}
