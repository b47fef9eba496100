/*
 * Concrete binding for the list variant of the review snippet. It maps five views by id into fixed
 * slots, passes four of them to the base class, keeps the root LinearLayout, and accepts one
 * variable, state. Neither setState nor executeBindings touches the views: the state is only
 * stored for getState, and a pass just clears mDirtyFlags.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ReviewSnippetForListBindingImpl extends ReviewSnippetForListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The slot numbers here decide which indexes the constructor below reads, and the root is
        // slot 0.
        sViewsWithIds.put(com.zomato.library.mediakit.R.id.snippet_top_separator, 1);
        sViewsWithIds.put(com.zomato.library.mediakit.R.id.nitro_user_snippet, 2);
        sViewsWithIds.put(com.zomato.library.mediakit.R.id.review_text_snippet, 3);
        sViewsWithIds.put(com.zomato.library.mediakit.R.id.social_snippet, 4);
    }
    // bit flags of pending rebinds
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ReviewSnippetForListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReviewSnippetForListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in base parameter order: user from 2, text from 3, separator from 1 and
        // social from 4.
        super(bindingComponent, root, 1
            , (com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet) bindings[2]
            , (com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList) bindings[3]
            , (com.zomato.ui.android.separatorNew.NitroZSeparator) bindings[1]
            , (com.zomato.ui.android.snippets.SocialActionSnippet) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit, and 0x1 comes from BR._all on slot 0.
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
        // Only BR.state is consumed, and any other id returns false.
        if (com.zomato.library.mediakit.BR.state == variableId) {
            setState((com.zomato.library.mediakit.reviews.views.tagpills.ReviewSectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setState(@Nullable com.zomato.library.mediakit.reviews.views.tagpills.ReviewSectionViewModel State) {
        // Only stores the reference that getState reads back. There is no registration, no flag
        // and no rebind.
        this.mState = State;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.zomato.library.mediakit.reviews.views.tagpills.ReviewSectionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(com.zomato.library.mediakit.reviews.views.tagpills.ReviewSectionViewModel State, int fieldId) {
        // A BR._all on slot 0 marks the binding dirty and returns true, which schedules a pass.
        if (fieldId == com.zomato.library.mediakit.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags, so hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
}
