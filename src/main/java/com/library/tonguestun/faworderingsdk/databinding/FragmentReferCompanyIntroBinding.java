/*
 * Concrete binding for the refer-company intro screen. It feeds a header view model into the
 * included snippet_refer_header binding, shows or hides the primary button from the detail view
 * model's loaded state, and drives a NitroOverlay from the detail view model's overlay LiveData.
 * Four local fields are observed: the snippet view model, the header binding, the detail view
 * model and the overlay LiveData. Each change sets a dirty bit, and executeBindings turns those
 * bits into the matching view updates before running the header's own bindings. The primary
 * button's click goes through a ClickListener back to onClick, which calls onCloseClicked on the
 * detail view model.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.listeners.ClickListener;
import com.library.tonguestun.faworderingsdk.refercompany.form.ReferCompanyIntroViewModel;
import com.library.tonguestun.faworderingsdk.refercompany.view.snippetreferheader.SnippetReferHeaderViewModel;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class FragmentReferCompanyIntroBinding extends ReferCompanyBaseBinding implements
        com.library.tonguestun.faworderingsdk.listeners.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Sized to the five binding slots. The include is declared on slot 0, the root, and the
        // header binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"snippet_refer_header"}, new int[]{3},
                new int[]{com.library.tonguestun.faworderingsdk.R.layout.snippet_refer_header});
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler view has an id but no expressions, so it only gets slot 4.
        sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.recycler_view, 4);
    }

    private final com.zomato.ui.android.overlay.NitroOverlay overlay;
    private final android.view.View.OnClickListener callback;
    /**
     * Bits: 0x1 snippet view model, 0x2 header binding, 0x4 detail view model, 0x8 overlay
     * LiveData, 0x10 loaded, 0x20 full rebind.
     */
    private long mDirtyFlags = -1;

    public FragmentReferCompanyIntroBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentReferCompanyIntroBinding(DataBindingComponent bindingComponent,
                                             View root, Object[] bindings) {
        super(bindingComponent,
                root,
                4,
                (com.zomato.ui.lib.atom.ZButton) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (androidx.recyclerview.widget.RecyclerView) bindings[4],
                (SnippetReferHeaderBinding) bindings[3]);
        this.primaryButton.setTag(null);
        this.rootLayout.setTag(null);
        // The overlay sits at slot 1 and is held here rather than in the base class.
        this.overlay = (com.zomato.ui.android.overlay.NitroOverlay) bindings[1];
        this.overlay.setTag(null);
        setRootTag(root);
        // listeners
        callback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // The included binding keeps its own dirty flags, so a full invalidation has to reach it
        // too.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, since the header is bound from this
        // binding's executeBindings.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.snippetViewModel == variableId) {
            setSnippetViewModel((SnippetReferHeaderViewModel) variable);
        } else if (BR.detailViewModel == variableId) {
            setDetailViewModel((ReferCompanyIntroViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSnippetViewModel(SnippetReferHeaderViewModel snippetViewModel) {
        updateRegistration(0, snippetViewModel);
        this.snippetViewModel = snippetViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.library.tonguestun.faworderingsdk.BR.snippetViewModel);
        super.requestRebind();
    }

    @Override
    public void setDetailViewModel(ReferCompanyIntroViewModel detailViewModel) {
        // Registered at index 2; the snippet view model uses 0, the header binding 1 and the
        // overlay LiveData 3, matching the cases in onFieldChange.
        updateRegistration(2, detailViewModel);
        this.detailViewModel = detailViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.library.tonguestun.faworderingsdk.BR.detailViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included header binding so both use one lifecycle.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSnippetChange((SnippetReferHeaderViewModel) object, fieldId);
            case 1:
                return onHeaderBindingChange((SnippetReferHeaderBinding) object, fieldId);
            case 2:
                return onDetailChange((ReferCompanyIntroViewModel) object, fieldId);
            case 3:
                return onOverlayLiveDataChange((androidx.lifecycle.LiveData<NitroOverlayData>) object, fieldId);
        }
        return false;
    }

    private boolean onSnippetChange(
            SnippetReferHeaderViewModel object,
            int fieldId
    ) {
        if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onHeaderBindingChange(
            SnippetReferHeaderBinding object,
            int fieldId
    ) {
        // A header change only marks 0x2, which no mask in executeBindings tests. Returning true
        // still schedules a pass, and that pass re-runs the header's bindings.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onDetailChange(
            ReferCompanyIntroViewModel object,
            int fieldId
    ) {
        if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.loaded) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onOverlayLiveDataChange(
            androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData> object,
            int fieldId
    ) {
        if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean detailViewModelLoaded = false;
        androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData> detailViewModelOverlayLiveData = null;
        com.library.tonguestun.faworderingsdk.refercompany.form.ReferCompanyIntroViewModel detailViewModel = this.detailViewModel;
        com.library.tonguestun.faworderingsdk.refercompany.view.snippetreferheader.SnippetReferHeaderViewModel snippetViewModel = this.snippetViewModel;
        com.zomato.ui.android.overlay.NitroOverlayData detailViewModelOverlayLiveDataGetValue = null;

        // 0x3c covers the full-rebind, loaded, overlay and detail bits. Example: a loaded change
        // gives 0x10, which passes 0x34 but not 0x2c, so only isLoaded is read and the overlay is
        // left as it is.
        if ((dirtyFlags & 0x3cL) != 0) {
            if ((dirtyFlags & 0x2cL) != 0) {
                if (detailViewModel != null) {
                    detailViewModelOverlayLiveData = detailViewModel.getOverlayState();
                }
                // Registering again on each pass moves the observer to whatever LiveData the
                // current detail view model returns, and drops it when that is null.
                updateLiveDataRegistration(3, detailViewModelOverlayLiveData);


                if (detailViewModelOverlayLiveData != null) {
                    detailViewModelOverlayLiveDataGetValue = detailViewModelOverlayLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0 && detailViewModel != null) {
                detailViewModelLoaded = detailViewModel.isLoaded();
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.primaryButton.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // A null detail view model leaves detailViewModelLoaded false, and that false is what
            // gets passed.
            com.zomato.ui.android.mvvm.binding.ViewUtils2.setVisible(this.primaryButton, detailViewModelLoaded);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // Called with null when there is no detail view model, no LiveData or no value yet.
            com.zomato.ui.android.overlay.NitroOverlay.bindItem(this.overlay, detailViewModelOverlayLiveDataGetValue);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Runs on a full rebind or a new snippet view model; the header binding is then
            // executed below in the same pass.
            this.headerBinding.setViewModel(snippetViewModel);
        }
        // Runs on every pass, letting the header apply its own pending changes.
        executeBindingsOn(headerBinding);
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.library.tonguestun.faworderingsdk.refercompany.form.ReferCompanyIntroViewModel detailViewModel = this.detailViewModel;
        boolean detailViewModelJavaLangObjectNull = false;


        detailViewModelJavaLangObjectNull = (detailViewModel != null);
        // Without a detail view model the click is ignored.
        if (detailViewModelJavaLangObjectNull) {


            detailViewModel.onCloseClicked();
        }
    }
}
