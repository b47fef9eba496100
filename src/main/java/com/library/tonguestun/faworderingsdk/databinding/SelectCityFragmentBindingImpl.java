/*
 * Binds the city selection screen to a SelectCityViewModel. The subtitle shows the model's title,
 * contentLayout visibility follows isBackEnabled, the overlay shows the current value of
 * overlayState, and tapping the back icon calls onCloseClicked. Changes are kept as bits in
 * mDirtyFlags: 0x1 for an overlay emission, 0x2 for a new or wholly changed model, and 0x4 for a
 * full invalidation. executeBindings updates only the views that the set bits affect.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.listeners.ClickListener;
import com.library.tonguestun.faworderingsdk.location.selectcity.SelectCityViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class SelectCityFragmentBindingImpl extends SelectCityFragmentBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The separator and the list are found by id at indexes 5 and 6; the other five views are
        // found through binding tags, so only those five have their tags cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // listeners
    private final View.OnClickListener clickCallback;
    private long mDirtyFlags = -1L;

    public SelectCityFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    private SelectCityFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Array order is 0 root, 1 content, 2 subtitle, 3 back icon, 4 overlay, 5 separator and 6
        // list; two observed slots are reserved, with slot 0 for the LiveData and slot 1 for the
        // model.
        super(bindingComponent, view, 2
                , (ZIconFontTextView) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (NitroOverlay) bindings[4]
                , (RecyclerView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (View) bindings[5]
                , (ZTextView) bindings[2]
                );
        this.backIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.overlay.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(view);
        // listeners
        clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 on its own is enough, because it falls inside both the 0x6 and the 0x7 masks, so
            // every view is refreshed.
            mDirtyFlags = 4;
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
        if (BR.model == variableId) {
            setModel((SelectCityViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(SelectCityViewModel model) {
        // Slot 1 moves to the new model, so its whole-object notifications set 0x2 through
        // onModelChange.
        updateRegistration(1, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers must match updateLiveDataRegistration(0, ...) and
        // updateRegistration(1, ...), or a change would set the wrong bit.
        switch (localFieldId) {
            case 0 :
                return onLiveDataChange((LiveData<NitroOverlayData>) object, fieldId);
            case 1 :
                return onModelChange((SelectCityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChange(LiveData<NitroOverlayData> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= (long) 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onModelChange(SelectCityViewModel model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= (long) 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets changes made during binding
            // schedule another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Tmp for variables
        SelectCityViewModel model = this.model;
        LiveData<NitroOverlayData> localLiveData = null;
        NitroOverlayData localInnerOverlayData = null;
        boolean localModelIsBackEnabled = false;
        String localModelTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // The title and the back flag are read only on a model change or a full invalidation;
            // an overlay emission on its own (0x1) leaves them untouched.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (model != null) {
                        // read model.isBackEnabled
                        localModelIsBackEnabled = model.isBackEnabled();
                        // read model.title
                        localModelTitle = model.getTitle();
                    }
            }
            // For example, after setModel sets 0x2, the masks 0x6 and 0x7 both match, so the
            // title, the visibility and the overlay are all refreshed in one pass.
            if (model != null) {
                // read model.overlayState
                localLiveData = model.getOverlayState();
            }
            // Observes the current LiveData, or stops observing when the model is null; emissions
            // arrive only once a lifecycle owner is set on this binding.
            updateLiveDataRegistration(0, localLiveData);

            if (localLiveData != null) {
                // read model.overlayState.getValue()
                localInnerOverlayData = localLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.backIcon.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null model, these values are false and null.
            ViewUtils2.setVisible(this.contentLayout, localModelIsBackEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, localModelTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            NitroOverlay.bindItem(this.overlay, localInnerOverlayData);
        }
    }

    @Override
    public final void onClick(int id, View v) {
        // Copying the field keeps the null check and the call on the same object; the id is
        // ignored because only one callback exists.
        SelectCityViewModel model = this.model;
        boolean isModelNull = false;
        
        isModelNull = (model) != null;
        if (isModelNull) {
            model.onCloseClicked();
        }
    }
}
