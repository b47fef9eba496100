/*
 * Declares the abstract data-binding class for the complete review snippet layout. It exposes the
 * user snippet, review text snippet, footer view and social action snippet as fields fixed at
 * construction. The inflate methods build the concrete binding from complete_snippet_review, and
 * setCallback, implemented by a subclass, supplies the restaurant snippet view model kept in
 * mCallback.
 */
package com.zomato.library.mediakit.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.reviews.views.ReviewSnippet;
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippet;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.snippets.SocialActionSnippet;

public abstract class CompleteSnippetReviewBinding extends ViewDataBinding {

    @NonNull
    public final ReviewTextSnippet reviewTextSnippet;
    @NonNull
    public final SocialActionSnippet socialActionSnippet;
    @NonNull
    public final NitroUserSnippet userSnippet;
    @NonNull
    public final View footerView;
    protected ReviewSnippet.RestaurantSnippetViewModel mCallback;

    protected CompleteSnippetReviewBinding(Object bindingComponent, View root, int localFieldCount, NitroUserSnippet userSnippet,
                                       ReviewTextSnippet commentSnippet, View footerView, SocialActionSnippet socialActionSnippet) {
        super(bindingComponent, root, localFieldCount);
        this.userSnippet = userSnippet;
        // The commentSnippet argument becomes reviewTextSnippet. The constructor's parameter order
        // differs from the field order, so subclasses must pass views in parameter order.
        this.reviewTextSnippet = commentSnippet;
        this.footerView = footerView;
        this.socialActionSnippet = socialActionSnippet;
    }

    @NonNull
    public static CompleteSnippetReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default binding component DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompleteSnippetReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CompleteSnippetReviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.complete_snippet_review, root, attachToRoot, bindingComponent);
    }

    public abstract void setCallback(@Nullable ReviewSnippet.RestaurantSnippetViewModel callback);
}
