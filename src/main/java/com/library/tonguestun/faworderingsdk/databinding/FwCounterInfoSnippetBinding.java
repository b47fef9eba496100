/*
 * Declares the binding for the counter-info snippet layout. It exposes the image, title and
 * subtitle views found in that layout and holds the SnippetCounterInfoViewModel they display.
 * Callers create it through the static inflate overloads, which pass layout
 * snippet_fw_counter_info to ViewDataBinding.inflateInternal. The subclass
 * FwCounterInfoSnippetBindingImpl supplies setCounterInfo and writes the model's values onto these
 * views.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.cart.rv.items.snippetcounterinfo.SnippetCounterInfoViewModel;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class FwCounterInfoSnippetBinding extends ViewDataBinding {

    public final ZRoundedImageView image;

    public final ZTextView title;

    public final ZTextView subtitle;

    /**
     * The model last passed to setCounterInfo; the subclass reads it whenever it writes values to
     * the views.
     */
    protected SnippetCounterInfoViewModel counterInfo;

    protected FwCounterInfoSnippetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ZRoundedImageView image, ZTextView title, ZTextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Implementations store the model, observe it for change notifications and schedule a rebind;
     * in the Impl a null model writes default values (zero padding, null text and image URL) on
     * the next pass.
     */
    public abstract void setCounterInfo(SnippetCounterInfoViewModel counterInfo);

    public static FwCounterInfoSnippetBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
        // Supplies the default binding component, so most callers need only the inflater, parent
        // and attach flag.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FwCounterInfoSnippetBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // attachToParent decides whether the inflated root is added to parent; parent can still
        // provide layout params when it is false.
        return ViewDataBinding.<FwCounterInfoSnippetBinding>inflateInternal(inflater, R.layout.snippet_fw_counter_info, parent, attachToParent, bindingComponent);
    }
}
