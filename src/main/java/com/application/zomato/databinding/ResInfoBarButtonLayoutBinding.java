package com.application.zomato.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.UserActionButtonViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.atom.ZTextView;

public class ResInfoBarButtonLayoutBinding extends TagTextBinding implements ItemClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final View.OnClickListener clickListener;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The guideline has an id but no binding tag, so it is found through this map at index 4.
        sViewsWithIds.put(R.id.guideline, 4);
    }

    public ResInfoBarButtonLayoutBinding(@NonNull DataBindingComponent fVar, @NonNull View view) {
        this(fVar, view, ViewDataBinding.mapBindings(fVar, view, 5, sIncludes, sViewsWithIds));
    }

    private ResInfoBarButtonLayoutBinding(DataBindingComponent fVar, View view, @NonNull Object[] objArr) {
        // Index 0 is the root, 1 to 3 are the tagged icon, text and tag views, and 4 is the
        // guideline. There is one observed slot, for the view model.
        super(fVar, view, 1, (Guideline) objArr[4], (ZIconFontTextView) objArr[1], (ZTag) objArr[3], (ZTextView) objArr[2]);
        this.mDirtyFlags = -1;
        this.iconText.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.tag.setTag(null);
        this.text.setTag(null);
        setRootTag(view);
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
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
    public boolean setVariable(int i, @Nullable Object obj) {
        boolean z;
        if (860 == i) {
            setViewModel((UserActionButtonViewModel) obj);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override // com.application.zomato.databinding.TagTextBinding
    public void setViewModel(@Nullable UserActionButtonViewModel userActionButtonViewModel) {
        updateRegistration(0, userActionButtonViewModel);
        super.viewModel = userActionButtonViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        boolean z;
        if (i != 0) {
            z = false;
        } else {
            z = onChangeViewModel((UserActionButtonViewModel) obj, i2);
        }
        return z;
    }

    private boolean onChangeViewModel(UserActionButtonViewModel userActionButtonViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i == 285) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (i != 773) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        int i;
        String str;
        int i2;
        String str2;
        String str3;
        int i3;
        Integer num;
        int i4;
        int i5;
        // Flags are taken and cleared under the lock, so a change arriving during binding is kept
        // for the next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserActionButtonViewModel userActionButtonViewModel = super.viewModel;
        // Bit 8 is a full invalidation and 1 a new view model. Bits 2 and 4 are its property ids
        // 285 and 773, and 15 covers all four.
        long j2 = j & 15;
        String str4 = null;
        if (j2 != 0) {
            // 11 = 8 + 2 + 1, so the icon color is reread only for these changes. A null view
            // model or null color unboxes to 0, a fully transparent color.
            if ((j & 11) != 0) {
                if (userActionButtonViewModel != null) {
                    num = userActionButtonViewModel.getIconColor();
                } else {
                    num = null;
                }
                i4 = safeUnbox(num);
            } else {
                i4 = 0;
            }
            // 9 = 8 + 1, so the texts, visibility and animation are reread only when the view
            // model is replaced or everything is invalidated. Neither property change alone
            // triggers them.
            if ((j & 9) != 0) {
                if (userActionButtonViewModel != null) {
                    str3 = userActionButtonViewModel.getTitleText();
                    str4 = userActionButtonViewModel.getBadgeText();
                    i2 = userActionButtonViewModel.getVisibility();
                    str2 = userActionButtonViewModel.getIconText();
                    i3 = userActionButtonViewModel.getIconAnimation();
                } else {
                    // Without a view model the root gets visibility 0, which is View.VISIBLE, and
                    // animation value 0.
                    str3 = null;
                    i2 = 0;
                    str2 = null;
                    i3 = 0;
                }
                boolean isEmpty = TextUtils.isEmpty(str4);
                if ((j & 9) != 0) {
                    if (isEmpty) {
                        j |= 32;
                    } else {
                        j |= 16;
                    }
                }
                // the badge is hidden when it has no text
                i = isEmpty ? 8 : 0;
                str = str3;
            } else {
                i = 0;
                i2 = 0;
                str = null;
                str2 = null;
                i3 = 0;
            }
            // 13 = 8 + 4 + 1. The result is applied to the text view, and null unboxes to 0.
            if ((j & 13) != 0) {
                i5 = safeUnbox(userActionButtonViewModel != null ? userActionButtonViewModel.getIconTint() : null);
            } else {
                i5 = 0;
            }
        } else {
            str = null;
            str2 = null;
            i2 = 0;
            i3 = 0;
            i = 0;
            i4 = 0;
            i5 = 0;
        }
        if ((9 & j) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconText, str2);
            this.rootLayout.setVisibility(i2);
            ViewBindings.setStateAnimator(this.rootLayout, i3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tag, str4);
            this.tag.setVisibility(i);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, str);
        }
        if ((11 & j) != 0) {
            this.iconText.setTextColor(i4);
        }
        // The click listener never changes, so it is set only on a full invalidation.
        if ((j & 8) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((j & 13) != 0) {
            this.text.setTextColor(i5);
        }
    }

    /**
     * There is only listener id 1, so no dispatch is needed. The click is dropped while no view
     * model is set.
     */
    @Override // com.application.zomato.ui.listeners.ItemClickListener.Callback
    public final void onItemClick(int i, View view) {
        UserActionButtonViewModel userActionButtonViewModel = this.viewModel;
        if (userActionButtonViewModel != null) {
            userActionButtonViewModel.onClick(view);
        }
    }
}
