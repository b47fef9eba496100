/*
 * Holds direct references to the five views of a failure screen (an image, a title, a subtitle and
 * two buttons), so callers can reach them without looking them up by id. Each field is set once in
 * the constructor and never reassigned.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class FailureStateBinding extends ViewDataBinding {

    public final ZButton btnChange;

    public final ZButton btnRetry;

    public final AppCompatImageView ivFail;

    public final ZTextView tvFailSubtitle;

    public final ZTextView tvFailTitle;

    protected FailureStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ZButton btnChange
        , ZButton btnRetry
        , AppCompatImageView ivFail
        , ZTextView tvFailSubtitle
        , ZTextView tvFailTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChange = btnChange;
        this.btnRetry = btnRetry;
        this.ivFail = ivFail;
        this.tvFailSubtitle = tvFailSubtitle;
        this.tvFailTitle = tvFailTitle;
    }

}
