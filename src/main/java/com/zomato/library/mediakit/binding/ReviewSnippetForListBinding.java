/*
 * Declares the binding for the complete_snippet_review_for_list layout. It exposes four public
 * child views (user snippet, review text, separator and social actions) and a
 * ReviewSectionViewModel state that getState reads back. The static inflate methods create the
 * view hierarchy and its binding together.
 */
package com.zomato.library.mediakit.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList;
import com.zomato.library.mediakit.reviews.views.tagpills.ReviewSectionViewModel;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.android.snippets.SocialActionSnippet;

public abstract class ReviewSnippetForListBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setState, and null until then.
     */
    protected ReviewSectionViewModel mState;
    @NonNull
    public final NitroUserSnippet userSnippet;
    @NonNull
    public final ReviewTextSnippetForList reviewTextSnippet;
    @NonNull
    public final NitroZSeparator separator;
    @NonNull
    public final SocialActionSnippet socialSnippet;

    protected ReviewSnippetForListBinding(Object bindingComponent, View root, int localFieldCount, NitroUserSnippet userSnippet, ReviewTextSnippetForList reviewTextSnippet, NitroZSeparator separator, SocialActionSnippet socialSnippet) {
        super(bindingComponent, root, localFieldCount);
        this.userSnippet = userSnippet;
        this.reviewTextSnippet = reviewTextSnippet;
        this.separator = separator;
        this.socialSnippet = socialSnippet;
    }

    @Nullable
    public ReviewSectionViewModel getState() {
        return mState;
    }

    @NonNull
    public static ReviewSnippetForListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReviewSnippetForListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates complete_snippet_review_for_list through inflateInternal, attaching it to root
        // only when attachToRoot is true, and casts the binding to this type.
        return (ReviewSnippetForListBinding) ViewDataBinding.inflateInternal(inflater, com.zomato.library.mediakit.R.layout.complete_snippet_review_for_list, root, attachToRoot, bindingComponent);
    }
}
