/*
 * Binds an UnlockBindings view model to a sheet with a title, a subtitle and two list items, and
 * routes their clicks back to the model. setViewModel registers the model at local field 0, and
 * onFieldChange turns a whole-model change or each of six observed field ids into its own dirty
 * bit. executeBindings snapshots the bits and updates only the views whose masks they hit. Bit 128
 * forces every update and attaches the click listeners. Each listener carries an id that
 * onItemClick maps to one model callback.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.nitro.unlockflow.models.UnlockBindings;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class RedUnlockBottomSheetBinding2 extends RedUnlockBottomSheetBinding implements ItemClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every view here is reached through a layout tag and none by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final NitroTextView titleView;
    @NonNull
    private final NitroTextView subtitleView;
    @NonNull
    private final ZListItem firstItem;
    @NonNull
    private final ZListItem secondItem;
    /**
     * All three listeners are created once in the constructor with ids 2, 3 and 1. The ids, not
     * the field names, decide which model callback onItemClick runs.
     */
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    @Nullable
    private final View.OnClickListener titleClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public RedUnlockBottomSheetBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Five tagged views fill slots 0 to 4: root, title, subtitle and the two items.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private RedUnlockBottomSheetBinding2(DataBindingComponent bindingComponent, View view, @NonNull Object[] bindings) {
        super(bindingComponent, view, 1);
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (NitroTextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (NitroTextView) bindings[2];
        this.subtitleView.setTag(null);
        this.firstItem = (ZListItem) bindings[3];
        this.firstItem.setTag(null);
        this.secondItem = (ZListItem) bindings[4];
        this.secondItem.setTag(null);
        setRootTag(view);
        // The listeners are created before invalidateAll, so they already exist when the bit-128
        // pass attaches them.
        this.firstClickListener = new ItemClickListener(this, 2);
        this.secondClickListener = new ItemClickListener(this, 3);
        this.titleClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 128 is the full-invalidation bit, above the model bit 1 and the six field bits 2 to
            // 64.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (860 == variableId) {
            setViewModel((UnlockBindings) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // com.application.zomato.databinding.RedUnlockBottomSheetBinding
    public void setViewModel(@Nullable UnlockBindings unlockBindings) {
        updateRegistration(0, unlockBindings);
        this.viewModel = unlockBindings;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        if (localFieldId != 0) {
            changed = false;
        } else {
            changed = onChangeViewModel((UnlockBindings) object, fieldId);
        }
        return changed;
    }

    /**
     * Ids map to bits as follows: 0 (whole model) to 1, 643 to 2, 645 to 4, 644 to 8, 642 to 16,
     * 640 to 32 and 641 to 64. Unknown ids return false.
     */
    private boolean onChangeViewModel(UnlockBindings unlockBindings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 643) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 645) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 644) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 642) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 640) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId != 641) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String imageUrl;
        String primaryText;
        String secondaryText;
        String tertiaryText;
        boolean loading;
        boolean expanded;
        String titleText;
        // Snapshot and clear under the lock so flags raised during the view updates are kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UnlockBindings unlockBindings = this.viewModel;
        // 255 covers all eight bits. With none set, every value keeps its null or false default.
        long j2 = dirtyFlags & 255;
        if (j2 != 0) {
            // Each mask is 128|1 plus one field bit, for example 131 = 128|2|1 for the primary
            // text. A change of field 643 alone gives dirtyFlags 2, which hits only this mask.
            if ((dirtyFlags & 131) == 0 || unlockBindings == null) {
                primaryText = null;
            } else {
                primaryText = unlockBindings.getPrimaryText();
            }
            if ((dirtyFlags & 133) == 0 || unlockBindings == null) {
                secondaryText = null;
            } else {
                secondaryText = unlockBindings.getSecondaryText();
            }
            if ((dirtyFlags & 137) == 0 || unlockBindings == null) {
                tertiaryText = null;
            } else {
                tertiaryText = unlockBindings.getTertiaryText();
            }
            if ((dirtyFlags & 145) == 0 || unlockBindings == null) {
                imageUrl = null;
            } else {
                imageUrl = unlockBindings.getImageUrl();
            }
            if ((dirtyFlags & 161) == 0 || unlockBindings == null) {
                loading = false;
            } else {
                loading = unlockBindings.isLoading();
            }
            // The title text equals the primary text on both branches; only the expanded flag
            // depends on bit 64 and a non-null model.
            if ((dirtyFlags & 193) == 0 || unlockBindings == null) {
                titleText = primaryText;
                expanded = false;
            } else {
                expanded = unlockBindings.isExpanded();
                titleText = primaryText;
            }
        } else {
            expanded = false;
            titleText = null;
            loading = false;
            tertiaryText = null;
            secondaryText = null;
            imageUrl = null;
        }
        if ((dirtyFlags & 131) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        // Listeners are attached only on a full pass, since they never change after construction.
        if ((dirtyFlags & 128) != 0) {
            this.titleView.setOnClickListener(this.titleClickListener);
            this.firstItem.setOnClickListener(this.firstClickListener);
            this.secondItem.setOnClickListener(this.secondClickListener);
        }
        if ((133 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, secondaryText);
        }
        if ((dirtyFlags & 137) != 0) {
            // The first item shows the tertiary text as its title, and the second item shows the
            // value of getImageUrl. The second item also takes the loading and expanded states.
            ZListItem.setTitleTextOf(this.firstItem, tertiaryText);
        }
        if ((dirtyFlags & 145) != 0) {
            ZListItem.setTitleTextOf(this.secondItem, imageUrl);
        }
        if ((dirtyFlags & 161) != 0) {
            ZListItem.showLoaderOf(this.secondItem, loading);
        }
        if ((dirtyFlags & 193) != 0) {
            ZListItem.setEnabledOf(this.secondItem, expanded);
        }
    }

    @Override // com.application.zomato.ui.listeners.ItemClickListener.Callback
    public final void onItemClick(int position, View view) {
        boolean hasViewModel = true;
        if (position == 1) {
            UnlockBindings unlockBindings = this.viewModel;
            if (unlockBindings == null) {
                hasViewModel = false;
            }
            if (hasViewModel) {
                unlockBindings.onPrimaryClick();
            }
        } else if (position != 2) {
            if (position == 3) {
                UnlockBindings unlockBindings = this.viewModel;
                if (unlockBindings == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    unlockBindings.onTertiaryClick();
                }
            }
        } else {
            UnlockBindings unlockBindings = this.viewModel;
            if (unlockBindings == null) {
                hasViewModel = false;
            }
            if (hasViewModel) {
                unlockBindings.onSecondaryClick();
            }
        }
    }
}
