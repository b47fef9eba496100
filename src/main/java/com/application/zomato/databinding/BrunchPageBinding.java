/*
 * Holds the title text view and two included header layouts of the brunch and buffet page, and
 * keeps the BrunchAndBuffetViewModel for a subclass to bind. The included headers are kept as
 * their own bindings and registered as contained, so their rebinding is driven from this one.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.activities.brunchPage.BrunchAndBuffetViewModel;
import com.zomato.ui.android.binding.HeaderLayoutBinding;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class BrunchPageBinding extends ViewDataBinding {

    public final NitroTextView title;

    public final PageHeaderBinding pageHeader;

    public final HeaderLayoutBinding itemHeader;

    protected BrunchAndBuffetViewModel mViewModel;

    /**
     * The header bindings are kept whole, so the subclass can hand each one its own view model.
     */
    protected BrunchPageBinding(Object _bindingComponent, View _root, int _localFieldCount, NitroTextView title, PageHeaderBinding pageHeader, HeaderLayoutBinding itemHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.pageHeader = pageHeader;
        // Marks the page header binding as contained in this one; the item header gets the same on
        // the next line.
        setContainedBinding(this.pageHeader);
        this.itemHeader = itemHeader;
        setContainedBinding(this.itemHeader);
    }

    /**
     * No inflate helper is declared here, so instances come from the binding lookup for the
     * layout.
     */
    public abstract void setViewModel(BrunchAndBuffetViewModel viewModel);
}
