/*
 * Binds seven LiveData values from a DrawerStateProvider to a root LinearLayout that holds two
 * ZTextViews, and sends clicks on those text views back to the provider. A LiveData change or a
 * setViewModel call ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then takes a
 * snapshot of the mask and clears it, re-reads only the LiveData whose bits are set, and pushes
 * the values into the views. invalidateAll sets bit 256, which is the only bit that attaches the
 * click listeners. setViewModel sets bit 128, which is part of every per-value mask, so a new
 * provider refreshes every view.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.application.zomato.R;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.application.zomato.user.drawer.DrawerStateProvider;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * Also serves as the ItemClickListener.Callback for both text views: each listener holds this
 * binding and forwards clicks to onItemClick with its numeric id.
 */
public class DrawerFooterBinding extends DrawerHeaderBinding implements ItemClickListener.Callback {
    /**
     * With no included layouts and no id-only views, every entry in the bindings array comes from
     * a tagged view in the layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Both listeners are built once in the constructor, with ids 1 and 2, and are attached in
     * executeBindings only when bit 256 is set.
     */
    private final android.view.View.OnClickListener mClickListener1;
    private final android.view.View.OnClickListener mClickListener2;
    /**
     * Pending-work mask: bits 1 to 64 stand for LiveData slots 0 to 6, 128 for a new view model
     * and 256 for a full invalidate. It starts at -1 (all bits set) until the constructor's
     * invalidateAll replaces it with 256.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mLayoutRoot;
    private final ZTextView mSubtitleText;
    private final ZTextView mTitleText;

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // 857 is the only variable id accepted; any other id returns false and changes no state.
        if (857 != variableId) {
            return false;
        }
        setViewModel((DrawerStateProvider) variable);
        return true;
    }

    /**
     * mapBindings collects 3 views: slot 0 is the root LinearLayout, 1 the title text and 2 the
     * subtitle text, matching the casts in the private constructor.
     */
    public DrawerFooterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DrawerFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the local observable field count, matching LiveData registration slots 0 to 6 in
        // executeBindings.
        super(bindingComponent, root, 7);
        this.mLayoutRoot = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find each view; setRootTag then marks the root
        // as belonging to this binding.
        this.mLayoutRoot.setTag(null);
        this.mTitleText = (ZTextView) bindings[1];
        this.mTitleText.setTag(null);
        this.mSubtitleText = (ZTextView) bindings[2];
        this.mSubtitleText.setTag(null);
        setRootTag(root);
        // The listeners must exist before invalidateAll, because the first bind attaches them.
        this.mClickListener2 = new ItemClickListener(this, 2);
        this.mClickListener1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 256 lies inside every mask checked later (for example 385 =
            // 256|128|1), so the next bind refreshes all views and attaches the listeners.
            this.mDirtyFlags = 256;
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

    @Override // com.application.zomato.databinding.DrawerHeaderBinding
    public void setViewModel(DrawerStateProvider viewModel) {
        // The field is written outside the lock; only the dirty bit is synchronized.
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 128 is inside masks 385 to 448, so all seven LiveData are fetched again from the
            // new provider. It is not part of the 256-only listener check.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Each case ORs in 1 <<
        // slot, and returning false asks for no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCount((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelTitle((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelBadge((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelSubtitle((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelIcon((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelColor((LiveData) object, fieldId);
            case 6:
                return onChangeViewModelVisibility((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelCount(LiveData<Integer> liveData, int fieldId) {
        // Only fieldId 0, a value change, marks the slot dirty; any other id is ignored.
        if (fieldId != 0) {
            return false;
        }
        // Slot 0 holds the colour-resource LiveData, so bit 1 re-runs the 385 path, which is the
        // subtitle's drawable tint.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelTitle(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // Slot 1 is the title LiveData; bit 2 (mask 386) updates the subtitle's start drawable.
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelBadge(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // Slot 2 is the icon resource; bit 4 (mask 388) updates the title's drawable tint.
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelSubtitle(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // Slot 3 is the footer; bit 8 (mask 392) updates the title's start drawable.
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelIcon(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // Slot 4 is the badge count; bit 16 (mask 400) updates the subtitle's visibility.
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelColor(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // Slot 5 is the name; bit 32 (mask 416) updates the title text.
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelVisibility(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // Slot 6 is the subtitle; bit 64 (mask 448) updates the subtitle text.
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock, so a change that arrives during the bind
        // sets new bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DrawerStateProvider viewModel = this.mViewModel;
        Integer viewModelColorResourceGetValue;
        boolean viewModelColorResourceIsNull;
        String viewModelTitleGetValue;
        Integer viewModelIconResourceGetValue;
        boolean viewModelIconResourceIsNull;
        String viewModelFooterGetValue;
        int viewModelBadgeCountGetValue;
        String viewModelNameGetValue;
        String viewModelSubtitleGetValue;
        // 511 covers bits 1 through 256. If none is set, every value takes the default in the else
        // branch.
        if ((511 & dirtyFlags) != 0) {
            long colorDirtyFlags = dirtyFlags & 385;
            if (colorDirtyFlags != 0) {
                // A null provider or a null LiveData yields a null value.
                // updateLiveDataRegistration moves slot 0's subscription to whatever LiveData is
                // current.
                LiveData<Integer> colorResource = viewModel != null ? viewModel.getColorResource() : null;
                updateLiveDataRegistration(0, colorResource);
                viewModelColorResourceGetValue = colorResource != null ? colorResource.getValue() : null;
                viewModelColorResourceIsNull = viewModelColorResourceGetValue == null;
                if (colorDirtyFlags != 0) {
                    dirtyFlags |= viewModelColorResourceIsNull ? 4096 : 2048;
                }
            } else {
                viewModelColorResourceGetValue = null;
                viewModelColorResourceIsNull = false;
            }
            if ((dirtyFlags & 386) != 0) {
                LiveData<String> title = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(1, title);
                viewModelTitleGetValue = title != null ? title.getValue() : null;
            } else {
                viewModelTitleGetValue = null;
            }
            long iconDirtyFlags = dirtyFlags & 388;
            if (iconDirtyFlags != 0) {
                LiveData<Integer> iconResource = viewModel != null ? viewModel.getIconResource() : null;
                updateLiveDataRegistration(2, iconResource);
                viewModelIconResourceGetValue = iconResource != null ? iconResource.getValue() : null;
                viewModelIconResourceIsNull = viewModelIconResourceGetValue == null;
                if (iconDirtyFlags != 0) {
                    dirtyFlags |= viewModelIconResourceIsNull ? 1024 : 512;
                }
            } else {
                viewModelIconResourceGetValue = null;
                viewModelIconResourceIsNull = false;
            }
            if ((dirtyFlags & 392) != 0) {
                LiveData<String> footer = viewModel != null ? viewModel.getFooter() : null;
                updateLiveDataRegistration(3, footer);
                viewModelFooterGetValue = footer != null ? footer.getValue() : null;
            } else {
                viewModelFooterGetValue = null;
            }
            if ((dirtyFlags & 400) != 0) {
                LiveData<Integer> badgeCount = viewModel != null ? viewModel.getBadgeCount() : null;
                updateLiveDataRegistration(4, badgeCount);
                // safeUnbox turns a null Integer into 0.
                viewModelBadgeCountGetValue = ViewDataBinding.safeUnbox(badgeCount != null ? badgeCount.getValue() : null);
            } else {
                viewModelBadgeCountGetValue = 0;
            }
            if ((dirtyFlags & 416) != 0) {
                LiveData<String> name = viewModel != null ? viewModel.getName() : null;
                updateLiveDataRegistration(5, name);
                viewModelNameGetValue = name != null ? name.getValue() : null;
            } else {
                viewModelNameGetValue = null;
            }
            if ((dirtyFlags & 448) != 0) {
                LiveData<String> subtitle = viewModel != null ? viewModel.getSubtitle() : null;
                updateLiveDataRegistration(6, subtitle);
                viewModelSubtitleGetValue = subtitle != null ? subtitle.getValue() : null;
            } else {
                viewModelSubtitleGetValue = null;
            }
        } else {
            viewModelSubtitleGetValue = null;
            viewModelColorResourceGetValue = null;
            viewModelColorResourceIsNull = false;
            viewModelTitleGetValue = null;
            viewModelIconResourceGetValue = null;
            viewModelBadgeCountGetValue = 0;
            viewModelNameGetValue = null;
            viewModelFooterGetValue = null;
            viewModelIconResourceIsNull = false;
        }
        // A missing colour falls back to sushi_red_500 for the drawable tint
        long titleTintDirtyFlags = dirtyFlags & 388;
        // If the icon value is null, which includes the case of no provider, the tint is
        // sushi_red_500 resolved through mTitleText. Otherwise the Integer itself is used as the
        // colour int. When no 388 bit is set, the value stays 0 and is not applied.
        int titleDrawableTint = titleTintDirtyFlags != 0 ? viewModelIconResourceIsNull ? getColorFromResource(this.mTitleText, R.color.sushi_red_500) : viewModelIconResourceGetValue.intValue() : 0;
        long subtitleTintDirtyFlags = dirtyFlags & 385;
        int subtitleDrawableTint = subtitleTintDirtyFlags != 0 ? viewModelColorResourceIsNull ? getColorFromResource(this.mSubtitleText, R.color.sushi_red_500) : viewModelColorResourceGetValue.intValue() : 0;
        if ((dirtyFlags & 256) != 0) {
            this.mTitleText.setOnClickListener(this.mClickListener1);
            this.mSubtitleText.setOnClickListener(this.mClickListener2);
        }
        if ((dirtyFlags & 416) != 0) {
            TextViewBindingAdapter.setText(this.mTitleText, viewModelNameGetValue);
        }
        // Compound drawable tint lists need API 23, so on older builds the tint is skipped.
        if (titleTintDirtyFlags != 0 && getBuildSdkInt() >= 23) {
            this.mTitleText.setCompoundDrawableTintList(Converters.convertColorToColorStateList(titleDrawableTint));
        }
        if ((dirtyFlags & 392) != 0) {
            this.mTitleText.setTextDrawableStart(viewModelFooterGetValue);
        }
        if ((448 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mSubtitleText, viewModelSubtitleGetValue);
        }
        if ((400 & dirtyFlags) != 0) {
            // The unboxed badge count is passed as the visibility value; a missing count gives 0,
            // which is View.VISIBLE.
            this.mSubtitleText.setVisibility(viewModelBadgeCountGetValue);
        }
        if (subtitleTintDirtyFlags != 0 && getBuildSdkInt() >= 23) {
            this.mSubtitleText.setCompoundDrawableTintList(Converters.convertColorToColorStateList(subtitleDrawableTint));
        }
        if ((dirtyFlags & 386) != 0) {
            this.mSubtitleText.setTextDrawableStart(viewModelTitleGetValue);
        }
    }

    @Override // com.application.zomato.ui.listeners.ItemClickListener.Callback
    public final void onItemClick(int id, View viewBinding) {
        // Id 1 comes from the title text's listener and calls refresh; id 2 comes from the
        // subtitle's listener and calls clearSelection. With no provider, a click does nothing.
        if (id == 1) {
            DrawerStateProvider drawerStateProvider = this.mViewModel;
            if (drawerStateProvider != null) {
                drawerStateProvider.refresh();
            }
        } else if (id == 2) {
            DrawerStateProvider drawerStateProvider2 = this.mViewModel;
            if (drawerStateProvider2 != null) {
                drawerStateProvider2.clearSelection();
            }
        }
    }
}
