/*
 * Binds a selected-cafe view model to a row: an icon, two text views, and background, padding and
 * margins on the root container. Taps on the three child views go back to the model. Setting the
 * model registers it as observed field 0 and marks bit 0x1, and invalidateAll marks 0x2.
 * executeBindings reads every property when either bit is set, but attaches the click listeners
 * only on a full rebind. Each listener is a ClickListener that carries a source id from 1 to 3 and
 * calls back into onClick, which dispatches on that id.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;

public class SnippetSelectedCafeBinding extends SnippetSelectedCafeBinding2 implements com.library.tonguestun.faworderingsdk.listeners.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root container from slot 0. It is private because the parent exposes only the three
     * child views.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * The source ids are 1 for the icon (mCallback1), 2 for the subtitle (mCallback2) and 3 for
     * the title (mCallback3). They match the cases in onClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    private long mDirtyFlags = -1;
    public SnippetSelectedCafeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // There are 4 slots: the root at 0, the icon at 1, the subtitle at 2 and the title at 3.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private SnippetSelectedCafeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // In the parent's parameter order, slot 3 becomes titleText and slot 2 becomes
        // subtitleText.
        super(bindingComponent, view, 1
                , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[1]
                , (com.zomato.ui.lib.atom.ZTextView) bindings[3]
                , (com.zomato.ui.lib.atom.ZTextView) bindings[2]
                );
        this.iconText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        // listeners
        mCallback3 = new com.library.tonguestun.faworderingsdk.listeners.ClickListener(this, 3);
        // The listeners are created before invalidateAll, so the first executeBindings, which runs
        // with bit 0x2, has non-null listeners to attach.
        mCallback1 = new com.library.tonguestun.faworderingsdk.listeners.ClickListener(this, 1);
        mCallback2 = new com.library.tonguestun.faworderingsdk.listeners.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit; it is the only bit that re-attaches the listeners.
            mDirtyFlags = 0x2L;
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
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetViewModel ViewModel, int fieldId) {
        // Only BR._all triggers a rebind. Notifying single properties does not
        // refresh the views.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelBackground = null;
        com.zomato.ui.lib.data.text.ZTextData viewModelRightText = null;
        com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData viewModelPadding = null;
        com.zomato.ui.lib.data.IconData viewModelLeftIcon = null;
        com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData viewModelComputePadding = null;
        com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData viewModelMargin = null;
        com.zomato.ui.lib.data.text.ZTextData viewModelTitle = null;
        com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetViewModel viewModel = this.viewModel;

        // 0x3 is the model bit plus the full-rebind bit, so either one re-reads all seven values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, every adapter below receives null.
                if (viewModel != null) {
                    // read viewModel.background
                    viewModelBackground = viewModel.getBackground();
                    // read viewModel.rightText
                    viewModelRightText = viewModel.getRightText();
                    // read viewModel.padding
                    viewModelPadding = viewModel.getPadding();
                    // read viewModel.leftIcon
                    viewModelLeftIcon = viewModel.getLeftIcon();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.margin
                    viewModelMargin = viewModel.getMargin();
                    // read viewModel.computePadding
                    viewModelComputePadding = viewModel.computePadding();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setIcon(this.iconText, viewModelLeftIcon);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, viewModelBackground);
            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setPadding(this.rootLayout, viewModelPadding);
            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setMargins(this.rootLayout, viewModelMargin);
            // titleText shows the model's rightText and subtitleText shows its title.
            // computePadding's result pads the subtitle, while padding applies to the root.
            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setText(this.titleText, viewModelRightText);
            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setText(this.subtitleText, viewModelTitle);
            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setPadding(this.subtitleText, viewModelComputePadding);
        }
        // Listeners are attached only on a full rebind. A new model alone does not need this,
        // because each click reads this.viewModel at tap time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.iconText.setOnClickListener(mCallback1);
            this.titleText.setOnClickListener(mCallback3);
            this.subtitleText.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read when the tap happens, so clicks reach whichever model is current,
        // and a null model drops the click. Source 1 (the icon) calls onPrimaryClick, while 2 (the
        // subtitle) and 3 (the title) both call onSecondaryClick.
        switch (sourceId) {
            case 1: {
                com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onPrimaryClick();
                }
                break;
            }
            case 2: {
                com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSecondaryClick();
                }
                break;
            }
            case 3: {
                com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSecondaryClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
