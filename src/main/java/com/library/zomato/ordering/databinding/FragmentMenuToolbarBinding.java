/*
 * Abstract data binding for the fragment_menu_toolbar layout: it holds the toolbar's four icon
 * views and its title text view, plus one bindable String title. Callers get an instance from an
 * inflate overload (which inflates the layout) or from bind (which wraps an already inflated
 * view). All of these go through ViewDataBinding and return the concrete subclass. That subclass
 * implements setTitle and pushes mTitle into toolbarTitle on the next rebind.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class FragmentMenuToolbarBinding extends ViewDataBinding {

    @NonNull
    public final ZIconFontTextView toolbarArrowBack;

    @NonNull
    public final ZIconFontTextView toolbarBookIcon;

    @NonNull
    public final ZIconFontTextView toolbarSearchIcon;

    @NonNull
    public final ZIconFontTextView toolbarShareIcon;

    @NonNull
    public final ZTextView toolbarTitle;

    /**
     * Only the subclass's setTitle writes this; getTitle reads it back unchanged, so it is null
     * until a title is set.
     */
    @Bindable
    protected String mTitle;

    /**
     * The view references are taken as given and stored once, so they stay fixed for the binding's
     * lifetime.
     */
    protected FragmentMenuToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ZIconFontTextView toolbarArrowBack, ZIconFontTextView toolbarBookIcon, ZIconFontTextView toolbarSearchIcon, ZIconFontTextView toolbarShareIcon, ZTextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarArrowBack = toolbarArrowBack;
        this.toolbarBookIcon = toolbarBookIcon;
        this.toolbarSearchIcon = toolbarSearchIcon;
        this.toolbarShareIcon = toolbarShareIcon;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Implementations must store the value in mTitle and schedule a rebind, because that is the
     * only path by which the text reaches toolbarTitle.
     */
    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    /**
     * Uses the default binding component, so callers need not supply one.
     */
    @NonNull
    public static FragmentMenuToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMenuToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_menu_toolbar and returns the binding for it; the cast
        // holds only if that layout is bound to this class.
        return (FragmentMenuToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_menu_toolbar, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMenuToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMenuToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the returned root is detached and has
        // no parent layout params.
        return (FragmentMenuToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_menu_toolbar, null, false, component);
    }
    /**
     * Wraps a view that is already inflated instead of inflating a new one; the view must come
     * from fragment_menu_toolbar.
     */
    public static FragmentMenuToolbarBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMenuToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMenuToolbarBinding)bind(component, view, R.layout.fragment_menu_toolbar);
    }
}
