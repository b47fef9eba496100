/*
 * Binds the ad-item view model to a title, an image sized by the model, a button and the root
 * layout's background, and routes clicks back to the model. Two ClickListener objects carry ids 1
 * and 2 and call back into onClick, which for either id calls notifyClick on the current view
 * model. Setting the model or a whole-object notification sets bit 0x1, and invalidateAll sets
 * 0x2. Data is rebound when either bit is set, but the click listeners are attached only on passes
 * that carry 0x2.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.listeners.ClickListener;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;

public class FwAdItemBindingImpl extends FwAdItemBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener secondClickListener;
    /**
     * Attached to the root layout. Its id 1 selects the first case in onClick.
     */
    private final android.view.View.OnClickListener firstClickListener;
    private long mDirtyFlags = -1L;

    public FwAdItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: root layout 0, image 1, title 2, button 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FwAdItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zomato.ui.lib.atom.ZTextView) bindings[2]
            , (com.zomato.ui.lib.atom.ZRoundedImageView) bindings[1]
            , (com.zomato.ui.lib.atom.ZButton) bindings[3]
            );
        this.button.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        secondClickListener = new ClickListener(this, 2);
        firstClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this bit makes executeBindings attach the click listeners. setViewModel's
                // 0x1 does not reattach them, which works because the listeners read mViewModel at
                // click time.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
                setViewModel((com.library.tonguestun.faworderingsdk.viewrender.snippetfwadItem.SnippetFwAdItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.library.tonguestun.faworderingsdk.viewrender.snippetfwadItem.SnippetFwAdItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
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
                return onChangeViewModel((com.library.tonguestun.faworderingsdk.viewrender.snippetfwadItem.SnippetFwAdItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.library.tonguestun.faworderingsdk.viewrender.snippetfwadItem.SnippetFwAdItemViewModel ViewModel, int fieldId) {
        // Property-level notifications are ignored; only BR._all re-marks the binding.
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
        java.lang.String viewModelImageUrl = null;
        android.graphics.drawable.Drawable viewModelBackground = null;
        int viewModelImageWidth = 0;
        com.zomato.ui.lib.data.text.ZTextData zTextDataTitle = null;
        int viewModelImageHeight = 0;
        java.lang.String viewModelActionText = null;
        com.library.tonguestun.faworderingsdk.viewrender.snippetfwadItem.SnippetFwAdItemViewModel viewModel = this.mViewModel;

        // With a null model the image URL, text data, action text and background stay null, and
        // the width and height stay 0, before being applied.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.description
                    zTextDataTitle = viewModel.getDescription();
                    // read viewModel.imageWidth
                    viewModelImageWidth = viewModel.getImageWidth();
                    // read viewModel.actionText
                    viewModelActionText = viewModel.getActionText();
                    // read viewModel.background
                    viewModelBackground = viewModel.getBackground();
                    // read viewModel.imageHeight
                    viewModelImageHeight = viewModel.getImageHeight();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The title view gets the model's description as text data. The height and width are
            // applied to the image after the image load is requested.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTextData(this.title, zTextDataTitle);
            ViewUtils2.loadImageOrPlaceholder(this.image, viewModelImageUrl);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setViewHeight(this.image, viewModelImageHeight);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setViewWidth(this.image, viewModelImageWidth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, viewModelActionText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, viewModelBackground);
        }
        // Listeners are attached only on a full invalidation; data bits alone leave them as they
        // were.
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(this.secondClickListener);
            this.rootLayout.setOnClickListener(this.firstClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.library.tonguestun.faworderingsdk.viewrender.snippetfwadItem.SnippetFwAdItemViewModel viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                // The model is read at click time. A click after setViewModel reaches the new
                // model, and a click with no model does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.notifyClick();
                }
                break;
            }
            // The button's click follows the same path as the root's, so both end in notifyClick.
            case 2: {
                com.library.tonguestun.faworderingsdk.viewrender.snippetfwadItem.SnippetFwAdItemViewModel viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.notifyClick();
                }
                break;
            }
        }
    }
}
