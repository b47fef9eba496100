/*
 * Binds a row holding an icon and a text view to a ReviewItemReplyViewModel. The text shows
 * getNote, and a tap on the root row goes to the model's onClick. Only setViewModel and
 * whole-model notifications mark the text dirty. The icon is passed to the base class but never
 * updated here. executeBindings attaches the click listener on the first pass and refreshes the
 * text whenever the model bit or the first-pass bit is set.
 */
package com.zomato.library.mediakit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.generated.callback.ClickListener;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewItemReplyViewModel;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class ReviewItemReplyBinding extends ReviewItemReplyBindingBase
    implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The icon is found through its R.id.image id and stored at index 2. The root and the text
     * view are found through binding tags at indexes 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.zomato.library.mediakit.R.id.image, 2);
    }
    // views
    private final LinearLayout mRoot;
    // listeners
    private final View.OnClickListener mCallback;

    public ReviewItemReplyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReviewItemReplyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (IconFont) bindings[2]
            , (NitroTextView) bindings[1]
            );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // Only the tag-mapped views have their tags cleared. The icon, located by id, is not
        // touched.
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        // Replaces the all-ones field value with the initial bit 0x2 and schedules the first
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The accepted variable id is BR.commentViewModel. Other ids return false and leave the
        // binding unchanged.
        if (BR.commentViewModel == variableId) {
            setViewModel((ReviewItemReplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ReviewItemReplyViewModel viewModel) {
        // Moves observation to the new model under local field 0, so its notifications reach
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.commentViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ReviewItemReplyViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ReviewItemReplyViewModel ViewModel, int fieldId) {
        // Only whole-model notifications mark the text dirty. A notification for a single property
        // returns false, so the shown note stays until the model is wholly invalidated or
        // replaced.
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
        // localize variables for thread safety
        // viewModel.text
        String viewModelText = null;
        // viewModel
        ReviewItemReplyViewModel viewModel = mViewModel;

        // Mask 0x3 covers the model bit and the initial bit. With no model the text is set to null
        // below.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.getNote();
                    }
        }

        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is attached once. The handler looks up mViewModel on each tap, so later
            // model changes need no new listener.
            this.mRoot.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.text, viewModelText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ReviewItemReplyViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A tap with no model set is dropped; otherwise the tapped root view is passed to the
        // model.
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): initial binding of the click listener
    flag mapping end*/
}
