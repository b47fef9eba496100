/*
 * Abstract base for the selected-cafe layout binding. It exposes the icon and two text views as
 * public final fields and keeps the view model in a protected field for the subclass. The inflate
 * methods inflate R.layout.snippet_selected_cafe through the data binding library, and the shorter
 * form passes the default binding component. A concrete subclass implements setViewModel and fills
 * these fields from the layout's view slots.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SnippetSelectedCafeBinding2 extends ViewDataBinding {

    @NonNull
    public final com.zomato.ui.lib.atom.ZIconFontTextView iconText;
    @NonNull
    public final com.zomato.ui.lib.atom.ZTextView titleText;
    @NonNull
    public final com.zomato.ui.lib.atom.ZTextView subtitleText;

    /**
     * Null until setViewModel runs. The subclass reads it both while binding and when handling
     * taps.
     */
    protected com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetViewModel viewModel;

    protected SnippetSelectedCafeBinding2(Object bindingComponent, View root, int localFieldCount
        , com.zomato.ui.lib.atom.ZIconFontTextView iconText
        , com.zomato.ui.lib.atom.ZTextView titleText
        , com.zomato.ui.lib.atom.ZTextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconText = iconText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(@Nullable com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetViewModel viewModel);
    @NonNull
    public static com.library.tonguestun.faworderingsdk.databinding.SnippetSelectedCafeBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.library.tonguestun.faworderingsdk.databinding.SnippetSelectedCafeBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal returns the binding class chosen for this layout
        // id, which is a subclass of this type.
        return (com.library.tonguestun.faworderingsdk.databinding.SnippetSelectedCafeBinding2)ViewDataBinding.inflateInternal(inflater, com.library.tonguestun.faworderingsdk.R.layout.snippet_selected_cafe, root, attachToRoot, component);
    }
}
