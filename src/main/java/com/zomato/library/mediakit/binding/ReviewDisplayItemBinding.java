/*
 * Shows a ReviewTagViewModel in a frame container and its ZTextView. The model's background
 * drawable and the value from getStrokeWidth style the frame, its display text and text colour
 * style the text, and a tap on the frame calls onTagTapped. setViewModel and the model's property
 * notifications mark bits in mDirtyFlags and request a rebind. executeBindings then claims those
 * bits under a lock and updates only the matching views.
 */
package com.zomato.library.mediakit.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.generated.callback.ClickListener;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class ReviewDisplayItemBinding extends ReviewTextBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout frameContainer;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    /**
     * Bits: 0x1 model replaced or fully changed, 0x2 background, 0x4 elevation, 0x8 text, 0x10
     * text colour, 0x20 full rebind. The constructor's invalidateAll cuts the starting all-ones
     * value down to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ReviewDisplayItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: index 0 is the frame container and index 1 is the text view handed
        // to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ReviewDisplayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, id 0, which is the watched view model.
        super(bindingComponent, root, 1
                , (ZTextView) bindings[1]
        );
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask in executeBindings, so a full rebind refreshes all four values
            // and sets the click listener.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The model is accepted under BR.item, the same id that setViewModel announces when the
        // model changes.
        if (BR.item == variableId) {
            setViewModel((ReviewTagViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ReviewTagViewModel ViewModel) {
        // Watching the model at id 0 routes its notifications to onChangeViewModel through
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ReviewTagViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each known property id maps to exactly one bit; unknown ids return false and leave the views
     * alone.
     */
    private boolean onChangeViewModel(ReviewTagViewModel ReviewTagViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.background) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.elevation) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.text) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.textColor) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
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
            // Clearing under the lock that the setters also use means notifications during this
            // pass mark bits for the next one.
            mDirtyFlags = 0;
        }
        final ReviewTagViewModel viewModel = this.mViewModel;
        int viewModelElevation = 0;
        Drawable viewModelBackground = null;
        CharSequence viewModelText = null;
        int viewModelTextColor = 0;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Each mask is 0x20, 0x1 and the property's own bit. Example: a text change sets 0x8,
            // which matches only 0x29, so just setText runs. A null model yields elevation 0, null
            // drawable, null text and colour 0.
            if (((dirtyFlags & 0x25L) != 0)) {
                // read viewModel.getElevation()
                viewModelElevation = ((viewModel) != (null)) ? (viewModel.getStrokeWidth()) : (0);
            }
            if (((dirtyFlags & 0x29L) != 0)) {
                // read viewModel.getText()
                viewModelText = ((viewModel) != (null)) ? (viewModel.getDisplayText()) : (null);
            }
            if (((dirtyFlags & 0x23L) != 0)) {
                // read viewModel.getBackground()
                viewModelBackground = ((viewModel) != (null)) ? (viewModel.getBackgroundDrawable()) : (null);
            }
            if (((dirtyFlags & 0x31L) != 0)) {
                // read viewModel.getTextColor()
                viewModelTextColor = ((viewModel) != (null)) ? (viewModel.getTextColor()) : (0);
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            ViewBindingAdapter.setBackground(this.frameContainer, viewModelBackground);
        }
        // View.setElevation exists only from API 21, so on older builds the value is read but not
        // applied.
        if (((dirtyFlags & 0x25L) != 0) && (getBuildSdkInt() >= 21)) {
            // api target 21

            this.frameContainer.setElevation(viewModelElevation);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listener object is fixed at construction, so it is attached only on a full
            // rebind.
            this.frameContainer.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.textView, viewModelText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.textView.setTextColor(viewModelTextColor);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ReviewTagViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A tap with no model bound is ignored.
        if (viewModelJavaLangObjectNull) {


            viewModel.onTagTapped();
        }
    }
}
