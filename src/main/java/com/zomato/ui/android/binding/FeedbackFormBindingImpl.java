/*
 * Maps the feedback form's ten view slots and forwards one PageHeaderViewModel to the page header
 * layout included inside headerContainer. Dirty bits are 1 for a new or changed view model, 2 for
 * BR.all from the included header, and 4 for full invalidation. executeBindings gives the model to
 * the header when bit 1 or 4 is set. It sets the email field's max lines only on full
 * invalidation, and it always finishes by running the header's own pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each forward to the header as well, so
 * the two bindings stay in step.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.molecules.ZTextInputField;

public class FeedbackFormBindingImpl extends FeedbackFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The view in slot 1 (headerContainer) holds one included page_header_layout_uikit, and
        // that layout's binding is placed in slot 4.
        sIncludes.setIncludes(1, new String[]{"page_header_layout_uikit"}, new int[]{4}, new int[]{R.layout.page_header_layout_uikit});
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no binding expressions get fixed slots here (3 and 5 to 9). This
        // lets the constructor pass them to the superclass by index.
        sViewsWithIds.put(R.id.overlay_viewholder, 3);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.feedback_container, 6);
        sViewsWithIds.put(R.id.feedback_email_order, 7);
        sViewsWithIds.put(R.id.feedback_email_gold, 8);
        sViewsWithIds.put(R.id.submit_button, 9);
    }

    private final FrameLayout rootContainer;

    private long mDirtyFlags = -1L;

    public FeedbackFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FeedbackFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 is the view model and slot 1 is the included header
        // binding.
        super(bindingComponent, root, 2
        , (ScrollView) bindings[5]
        , (LinearLayout) bindings[6]
        , (ZTextInputField) bindings[2]
        , (NitroTextView) bindings[8]
        , (NitroTextView) bindings[7]
        , (RelativeLayout) bindings[1]
        , (PageHeaderUikitBinding) bindings[4]
        , (View) bindings[3]
        , (ZButton) bindings[9]
        );

        this.emailField.setTag(null);
        this.headerContainer.setTag(null);

        // Slot 0 is the root FrameLayout. It is kept privately because the base class exposes no
        // field for it.
        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 4 only. Both masks in executeBindings (0x5 and 0x4) contain it, so one full
            // pass sets the header data and the max lines.
            mDirtyFlags = 4L;
        }

        // Also invalidates the header, so a full rebind does not leave the included views stale.
        pageHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either this binding or the included header counts.
        if (pageHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((PageHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PageHeaderViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included header's bindings follow the same lifecycle
        // as this one.
        pageHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((PageHeaderViewModel) object, fieldId);
            case 1 :
                // A BR.all from the header sets bit 2, which only makes hasPendingBindings true.
                // The header's views are refreshed by executeBindingsOn at the end of every pass.
                return onIncludeFieldChange((PageHeaderUikitBinding) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(PageHeaderViewModel viewModel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }
    private boolean onIncludeFieldChange(PageHeaderUikitBinding ViewModel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PageHeaderViewModel viewModel = this.viewModel;

        // 0x5 is bit 1 (model) or bit 4 (full invalidation). For example, after setViewModel the
        // flags are 1, 1 & 0x5 is not 0, so the header receives the model.
        if((dirtyFlags & 0x5L) != 0) {

                this.pageHeader.setData(viewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // A constant that does not depend on the model, so it is written only on full
            // invalidation (bit 4).
            this.emailField.setMaxLines(8);
        }
        // Runs the header's pending bindings inside this pass, after setData, so its views show
        // the new model in the same pass.
        executeBindingsOn(pageHeader);
    }
}
