/*
 * Base binding for the history screen, exposing the back icon and toolbar as public fields and
 * declaring setViewModel for a HistoryListVM, whose reference is kept in mViewModel for the
 * subclass's bindings to read.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.infinity.history.viewmodels.HistoryListVM;
import com.zomato.ui.lib.atom.ZIconFontTextView;

public abstract class HistoryBinding extends ViewDataBinding {
    @NonNull
    public final ZIconFontTextView backIcon;
    @NonNull
    public final Toolbar toolbar;
    protected HistoryListVM mViewModel;

    protected HistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ZIconFontTextView backIcon
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.toolbar = toolbar;
    }
    /**
     * HistoryBindingImpl registers the given model for change callbacks and schedules a rebind
     * here.
     */
    public abstract void setViewModel(@Nullable HistoryListVM ViewModel);
}
