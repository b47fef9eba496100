/*
 * Concrete binding for the complete review snippet layout. It maps five views, hands the four
 * children that carry ids to CompleteSnippetReviewBinding and keeps the root LinearLayout
 * privately. The only variable, callback, is stored as it is, and executeBindings pushes nothing
 * into the views and only clears the dirty bits.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ReviewSnippetBindingImpl extends CompleteSnippetReviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each id maps its view to a fixed slot in the array that mapBindings returns, and the
        // root takes slot 0.
        sViewsWithIds.put(com.zomato.library.mediakit.R.id.nitro_user_snippet, 1);
        sViewsWithIds.put(com.zomato.library.mediakit.R.id.review_text_snippet, 2);
        sViewsWithIds.put(com.zomato.library.mediakit.R.id.social_snippet, 3);
        sViewsWithIds.put(com.zomato.library.mediakit.R.id.snippet_bottom_separator, 4);
    }
    // bit flags of pending rebinds
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ReviewSnippetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReviewSnippetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 1, 2, 4, 3, so the separator in slot 4 comes before the
        // social snippet in slot 3.
        super(bindingComponent, root, 1
            , (com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet) bindings[1]
            , (com.zomato.library.mediakit.reviews.views.ReviewTextSnippet) bindings[2]
            , (android.view.View) bindings[4]
            , (com.zomato.ui.android.snippets.SocialActionSnippet) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit, and 0x1 is set by BR._all notifications in slot 0.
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
        // BR.callback is the only accepted id, and any other id returns false.
        if (com.zomato.library.mediakit.BR.callback == variableId) {
            setCallback((com.zomato.library.mediakit.reviews.views.ReviewSnippet.RestaurantSnippetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.zomato.library.mediakit.reviews.views.ReviewSnippet.RestaurantSnippetViewModel Callback) {
        // Stores the reference only. No flag is set and no rebind is requested.
        this.mCallback = Callback;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onReviewSnippetChanged((com.zomato.library.mediakit.reviews.views.ReviewSnippet.RestaurantSnippetViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onReviewSnippetChanged(com.zomato.library.mediakit.reviews.views.ReviewSnippet.RestaurantSnippetViewModel ReviewSnippet, int fieldId) {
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
            // Clearing the flags is the whole pass, which makes hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }
}
