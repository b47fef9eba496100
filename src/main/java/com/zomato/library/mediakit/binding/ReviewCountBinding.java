/*
 * Implements the comment list header binding over a three-view ConstraintLayout. It copies the
 * title, the subtitle and their visibilities from CommentListHeaderViewModel into the two text
 * views, and sends subtitle clicks back to the model. Two dirty bits are used: 1 for a new or
 * wholly changed model and 2 for a full rebind. executeBindings reads the model only when either
 * bit is set.
 */
package com.zomato.library.mediakit.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.reviews.display.viewmodel.CommentListHeaderViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class ReviewCountBinding extends CommentListHeaderBinding implements com.zomato.library.mediakit.generated.callback.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mRootView;
    /**
     * The single generated listener, id 1, attached to the subtitle view.
     */
    @Nullable
    private final android.view.View.OnClickListener mClickListener;
    /**
     * Bit 1 means the model was replaced or BR._all was sent, and bit 2 means a full rebind.
     * Outside the constructor it is changed only under this object's lock.
     */
    private long mDirtyFlags;

    public ReviewCountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three slots: 0 is the root, 1 the title and 2 the subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ReviewCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (NitroTextView) bindings[1],
                (NitroTextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.mTitleView.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mSubtitleView.setTag(null);
        setRootTag(root);
        this.mClickListener = new com.zomato.library.mediakit.generated.callback.ClickListener(this, 1);
        // Schedules the first pass, which also attaches the subtitle click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set, but the mask 3 in executeBindings includes it. So all texts and
            // visibilities are rewritten along with the listener.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.commentHeaderViewModel == variableId) {
            setViewModel((CommentListHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommentListHeaderViewModel ViewModel) {
        // Observes the model as local field 0, matching the one local field passed to the super
        // constructor.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.commentHeaderViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelFieldChange((CommentListHeaderViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onViewModelFieldChange(CommentListHeaderViewModel viewModel, int fieldId) {
        // Only a BR._all notification marks the header stale. A notification for a single property
        // returns false, and the views keep their values until the model is set again or _all is
        // sent.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshots and clears the bits under the lock, so changes made during binding are
            // kept for the next pass.
            this.mDirtyFlags = 0;
        }
        CommentListHeaderViewModel viewModel = this.mViewModel;
        int titleVisibility = 0;
        String title = null;
        int subtitleVisibility;
        String subtitle;
        // With a null model both texts become null and both views are set VISIBLE (0), because the
        // visibilities default to 0.
        if ((dirtyFlags & 3) != 0 && viewModel != null) {
            subtitle = viewModel.getSubtitle();
            title = viewModel.getTitle();
            subtitleVisibility = viewModel.getSubtitleVisibility();
            titleVisibility = viewModel.getTitleVisibility();
        } else {
            subtitle = null;
            subtitleVisibility = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            this.mTitleView.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.mTitleView, title);
            TextViewBindingAdapter.setText(this.mSubtitleView, subtitle);
            this.mSubtitleView.setVisibility(subtitleVisibility);
        }
        // The listener is attached only on a full rebind; replacing the model does not reattach
        // it, and it reads mViewModel at click time.
        if ((dirtyFlags & 2) != 0) {
            this.mSubtitleView.setOnClickListener(this.mClickListener);
        }
    }

    @Override
    public final void onClick(int viewId, View view) {
        // viewId is ignored because only one listener exists; a click with no model bound does
        // nothing.
        CommentListHeaderViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onSubtitleClicked();
        }
    }

    static {
        // There are no included layouts and no views looked up by id, so all three views come from
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
