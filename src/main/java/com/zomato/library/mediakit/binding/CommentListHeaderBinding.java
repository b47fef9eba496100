/*
 * Declares the abstract data-binding class for the comment list header layout. It holds the title
 * and subtitle text views and the current header view model, and leaves setViewModel to a concrete
 * subclass that writes the model into those views. Callers get an instance through bind on an
 * already inflated view.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.reviews.display.viewmodel.CommentListHeaderViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class CommentListHeaderBinding extends ViewDataBinding {

    @NonNull
    public final NitroTextView mSubtitleView;
    @NonNull
    public final NitroTextView mTitleView;
    protected CommentListHeaderViewModel mViewModel;

    protected CommentListHeaderBinding(Object bindingComponent, View root, int localFieldCount, NitroTextView titleView, NitroTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.mTitleView = titleView;
        this.mSubtitleView = subtitleView;
    }

    @NonNull
    public static CommentListHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentListHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes the comment_list_header layout id to the data-binding base class, which lets the
        // data-binding mapper pick the concrete binding class for that layout.
        return (CommentListHeaderBinding) bind(bindingComponent, view, R.layout.comment_list_header);
    }

    public abstract void setViewModel(@Nullable CommentListHeaderViewModel viewModel);
}
