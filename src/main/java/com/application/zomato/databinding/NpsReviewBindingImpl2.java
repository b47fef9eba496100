/*
 * Binds one selectable rating item: its icon text, label text, label color and frame background,
 * plus a tap on the root that selects the item. The model is observed as local field 0, and each
 * of four field ids, or the whole model, sets its own dirty bit. executeBindings re-reads only the
 * values whose masks those bits hit. The single click callback ignores its source id and calls
 * select on whatever model is current.
 */
package com.application.zomato.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.npsreview.viewmodel.RatingItemViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.lib.atom.ZTextView;

public class NpsReviewBindingImpl2 extends NpsReviewBinding3 implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts iIncludes;
    private static final SparseIntArray iViewsWithIds;
    /**
     * Only click source; attached to the root LinearLayout.
     */
    private final View.OnClickListener mCallback1;
    private final LinearLayout mboundView0;
    /**
     * Receives the model's icon string as its text, not a separate title.
     */
    private final ZTextView titleText;
    private final ZTextView subtitleText;
    // Bit mask of the bindings that still have to be evaluated
    private long mDirtyFlags;

    static {
        iIncludes = null;
        iViewsWithIds = null;
    }

    public NpsReviewBindingImpl2(DataBindingComponent bindingComponent, View view) {
        // Maps the view tree into four slots: 0 the root LinearLayout, 1 titleText, 2 frame and 3
        // subtitleText.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, iIncludes, iViewsWithIds));
    }

    private NpsReviewBindingImpl2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (FrameLayout) bindings[2]);
        this.mDirtyFlags = -1;
        this.frame.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (ZTextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (ZTextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(view);
        this.mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is set only here and is part of every mask below, so a full pass rewrites all
            // views and attaches the listener.
            this.mDirtyFlags = 32;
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
        // 155 is the only variable accepted; any other id returns false.
        if (155 != variableId) {
            return false;
        }
        setViewModel((RatingItemViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(RatingItemViewModel ratingItemViewModel) {
        // Switches observation to the new model under local field 0.
        updateRegistration(0, ratingItemViewModel);
        this.mViewModel = ratingItemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((RatingItemViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(RatingItemViewModel ratingItemViewModel, int fieldId) {
        // Field ids map to bits as follows: 0 to 1, 279 to 2, 29 to 4, 771 to 8 and 773 to 16.
        // Unknown ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 279) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 771) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 773) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int textColor;
        Drawable drawable;
        String icon;
        String text;
        synchronized (this) {
            // Snapshot and clear under the lock, so a concurrent change is kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RatingItemViewModel ratingItemViewModel = this.mViewModel;
        // 63 is all six bits. The masks below are 41 (32, 8, 1) for text, 37 (32, 4, 1) for
        // background, 49 (32, 16, 1) for color and 35 (32, 2, 1) for icon. For example, field 771
        // sets 8; only 8 & 41 is nonzero, so only the text is re-read.
        if ((dirtyFlags & 63) != 0) {
            text = ((dirtyFlags & 41) == 0 || ratingItemViewModel == null) ? null : ratingItemViewModel.getText();
            drawable = ((dirtyFlags & 37) == 0 || ratingItemViewModel == null) ? null : ratingItemViewModel.getBackground();
            textColor = ((dirtyFlags & 49) == 0 || ratingItemViewModel == null) ? 0 : ratingItemViewModel.getTextColor();
            icon = ((dirtyFlags & 35) == 0 || ratingItemViewModel == null) ? null : ratingItemViewModel.getIcon();
        } else {
            text = null;
            drawable = null;
            icon = null;
            textColor = 0;
        }
        if ((dirtyFlags & 37) != 0) {
            // A null drawable, from a null model, is passed straight to setBackground on the
            // frame.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.frame, drawable);
        }
        if ((dirtyFlags & 32) != 0) {
            // Bit 32 is set only by invalidateAll, so the listener is attached on the first pass
            // and after each full invalidation.
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 35) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, icon);
        }
        if ((dirtyFlags & 41) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, text);
        }
        if ((dirtyFlags & 49) != 0) {
            // A null model gives color 0, which is a fully transparent ARGB value.
            this.subtitleText.setTextColor(textColor);
        }
    }

    @Override // com.application.zomato.ui.listeners.ItemClickListener.Callback
    public final void onItemClick(int sourceId, View view) {
        boolean hasViewModel = false;
        RatingItemViewModel ratingItemViewModel = this.mViewModel;
        if (ratingItemViewModel != null) {
            hasViewModel = true;
        }
        if (hasViewModel) {
            ratingItemViewModel.select();
        }
    }
}
