/*
 * Fills the activated-unlock layout from an UnlockPageViewModel. setItem stores the model, marks
 * it dirty and requests a rebind, and executeBindings later copies five of its string values into
 * five text views. All methods share one long of dirty bits under this object's lock: bit value 1
 * means the item changed and 2 means a full invalidate. Change notices from the observed model
 * also set bit 1, so the next pass refreshes all five texts together.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.red.nitro.unlockflow.models.UnlockPageViewModel;
import com.zomato.ui.lib.animation.ZLottieAnimationView;
import com.zomato.ui.lib.atom.ZTextView;

public class GoldActivatedBindingImpl extends GoldActivatedBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout mboundView0;
    private final ZTextView mboundView1;
    private final ZTextView mboundView2;
    private final ZTextView mboundView3;
    private final ZTextView mboundView4;
    private final ZTextView mboundView5;
    private long mDirtyFlags;

    static {
        // The animation view has an id but no binding tag. It is located by id into slot 6 of the
        // seven-slot array built in the public constructor.
        sViewsWithIds.put(R.id.av_from_code, 6);
    }

    public GoldActivatedBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private GoldActivatedBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (ZLottieAnimationView) bindings[6]);
        // The -1 is overwritten at once by invalidateAll, which leaves only bit 2 set so the first
        // pass binds everything.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ZTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ZTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ZTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ZTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ZTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 860 is accepted; any other id returns false to tell the caller the
        // variable was not taken.
        if (860 != variableId) {
            return false;
        }
        setItem((UnlockPageViewModel) variable);
        return true;
    }

    @Override
    public void setItem(UnlockPageViewModel unlockPageViewModel) {
        // Registering in local slot 0 makes change notices of the new model arrive at
        // onFieldChange with localFieldId 0.
        updateRegistration(0, unlockPageViewModel);
        this.mItem = unlockPageViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onItemChanged((UnlockPageViewModel) object, fieldId);
    }

    private boolean onItemChanged(UnlockPageViewModel unlockPageViewModel, int fieldId) {
        // Field id 0 is data binding's signal that all properties changed. Finer field ids are
        // ignored because every text is rebound together anyway.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a change arriving while views are
            // being updated sets fresh bits and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UnlockPageViewModel unlockPageViewModel = this.mItem;
        long itemDirty = dirtyFlags & 3;
        String title = null;
        String subtitle = null;
        String description = null;
        String footer = null;
        String note = null;
        // With a null item the strings stay null, so the texts are cleared instead of keeping old
        // values. For example, after setItem(null) the flags are 1, 1 & 3 is nonzero, and all five
        // views receive null.
        if (itemDirty != 0 && unlockPageViewModel != null) {
            subtitle = unlockPageViewModel.getSubtitle();
            description = unlockPageViewModel.getImageUrl();
            title = unlockPageViewModel.getTitle();
            footer = unlockPageViewModel.getFooter();
            note = unlockPageViewModel.getButtonTitle();
        }
        if (itemDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
            TextViewBindingAdapter.setText(this.mboundView2, subtitle);
            TextViewBindingAdapter.setText(this.mboundView3, description);
            TextViewBindingAdapter.setText(this.mboundView4, note);
            TextViewBindingAdapter.setText(this.mboundView5, footer);
        }
    }
}
