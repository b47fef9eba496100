/*
 * Keeps the snippet handle and the view-model slot for a ReviewSocialActionViewModel. Its static
 * inflate methods attach a binding to an already inflated view of review_social_action_snippet.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.review.display.viewmodel.ReviewSocialActionViewModel;
import com.zomato.ui.android.snippets.SocialActionSnippet;

/**
 * Holds the social action snippet, which is the root view of its layout. The subclass binds the
 * ReviewSocialActionViewModel of the actions under a review.
 */
public abstract class ReviewSocialActionSnippetBinding extends ViewDataBinding {

    public final SocialActionSnippet socialActionSnippet;

    protected ReviewSocialActionViewModel mViewModel;

    /**
     * Only stores the snippet; the counts and listener wiring are left to the subclass.
     */
    protected ReviewSocialActionSnippetBinding(Object _bindingComponent, View _root, int _localFieldCount, SocialActionSnippet socialActionSnippet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.socialActionSnippet = socialActionSnippet;
    }

    public abstract void setViewModel(ReviewSocialActionViewModel viewModel);

    public static ReviewSocialActionSnippetBinding inflate(View view) {
        // Uses the default DataBindingComponent.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewSocialActionSnippetBinding inflate(View view, Object component) {
        // Binds, rather than inflates, the given view. The library builds the binding registered
        // for R.layout.review_social_action_snippet, and the cast requires that binding to extend
        // this class.
        return (ReviewSocialActionSnippetBinding) bind(component, view, R.layout.review_social_action_snippet);
    }

}
