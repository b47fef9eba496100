/*
 * Binds a text-with-two-icons view model to a row: a left icon, a title, and a right-hand view
 * that shows both an icon and text, plus background, padding and margins on the root container. A
 * tap anywhere on the root calls the model's notifyClick. Setting the model registers it as
 * observed field 0 and marks bit 0x1, and invalidateAll marks 0x2. executeBindings writes every
 * value when either bit is set and attaches the single root listener only on a full rebind.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;

public class SnippetSimpleTextWithIconBinding2 extends SnippetSimpleTextWithIconBinding implements com.library.tonguestun.faworderingsdk.listeners.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    private long mDirtyFlags = -1;
    public SnippetSimpleTextWithIconBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // There are 4 slots: the root at 0, the left icon at 1, the title at 2 and the right icon
        // at 3.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private SnippetSimpleTextWithIconBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[1]
                , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[3]
                , (com.zomato.ui.lib.atom.ZTextView) bindings[2]
                );
        this.iconText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondIconText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        // listeners
        mCallback = new com.library.tonguestun.faworderingsdk.listeners.ClickListener(this, 1);
        // Runs after the listener exists, so the first full-rebind pass attaches a non-null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit; it is the only bit that attaches the click listener.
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
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewModel ViewModel) {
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
                return onChangeViewModel((com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Any property id other than BR._all returns false, so single-property notifications leave the
     * views unchanged.
     */
    private boolean onChangeViewModel(com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewModel ViewModel, int fieldId) {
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
        android.graphics.drawable.Drawable viewModelBackgroundDrawable = null;
        com.zomato.ui.lib.data.IconData viewModelRightIcon = null;
        int viewModelLeftIconVisibility = 0;
        com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData viewModelPadding = null;
        com.zomato.ui.lib.data.IconData viewModelLeftIcon = null;
        java.lang.String viewModelRightText = null;
        int viewModelLeftIconSpacing = 0;
        int viewModelRightIconVisibility = 0;
        com.zomato.ui.lib.data.text.ZTextData viewModelTitle = null;
        com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData viewModelMargin = null;
        com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewModel viewModel = this.viewModel;

        // 0x3 covers the model bit and the full-rebind bit, and either one re-reads all ten
        // values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, the visibilities default to 0, which is View.VISIBLE.
                // The spacing defaults to 0 and the object values to null.
                if (viewModel != null) {
                    // read viewModel.backgroundDrawable
                    viewModelBackgroundDrawable = viewModel.getBackgroundDrawable();
                    // read viewModel.rightIcon
                    viewModelRightIcon = viewModel.getRightIcon();
                    // read viewModel.leftIconVisibility
                    viewModelLeftIconVisibility = viewModel.getLeftIconVisibility();
                    // read viewModel.padding
                    viewModelPadding = viewModel.getPadding();
                    // read viewModel.leftIcon
                    viewModelLeftIcon = viewModel.getLeftIcon();
                    // read viewModel.rightText
                    viewModelRightText = viewModel.getRightText();
                    // read viewModel.leftIconSpacing
                    viewModelLeftIconSpacing = viewModel.getLeftIconSpacing();
                    // read viewModel.rightIconVisibility
                    viewModelRightIconVisibility = viewModel.getRightIconVisibility();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.margin
                    viewModelMargin = viewModel.getMargin();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.iconText.setVisibility(viewModelLeftIconVisibility);
            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setIcon(this.iconText, viewModelLeftIcon);
            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setMargins(this.rootLayout, viewModelMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, viewModelBackgroundDrawable);
            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setPadding(this.rootLayout, viewModelPadding);
            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setIcon(this.secondIconText, viewModelRightIcon);
            // The right-hand view gets the right icon first and then rightText, in that order.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondIconText, viewModelRightText);
            this.secondIconText.setVisibility(viewModelRightIconVisibility);
            // leftIconSpacing sets both the start and end margin of the title, so 8 gives 8 on
            // each side.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setMarginStart(this.titleText, viewModelLeftIconSpacing);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setMarginEnd(this.titleText, viewModelLeftIconSpacing);
            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setText(this.titleText, viewModelTitle);
        }
        // The root listener is attached only on a full rebind. It reads this.viewModel at tap
        // time, so a model change needs no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because only one listener, with id 1, exists. A null model drops
        // the tap.
        com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.notifyClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
