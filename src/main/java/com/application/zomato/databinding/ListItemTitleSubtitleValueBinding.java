/*
 * Declares the typed handle for the row inflated from R.layout.list_item_title_subtitle_value. It
 * exposes five guidelines, one of them named center, a title and a subtitle text view, and a slot
 * for an InfinityTitleSubTitleVM. Callers inflate it and then call setViewModel, which a concrete
 * class implements to move the model's data into these views.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.misc.viewmodels.InfinityTitleSubTitleVM;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ListItemTitleSubtitleValueBinding extends ViewDataBinding {
    
    @NonNull
    public final Guideline guidelineBottom;
    @NonNull
    public final Guideline guidelineCenter;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineTop;
    /**
     * Current model, or null; set only through setViewModel.
     */
    protected InfinityTitleSubTitleVM mViewModel;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final ZTextView titleText;
    
    /**
     * The parameters list the title before the subtitle, which is the reverse of the field order,
     * so positional arguments must follow this signature.
     */
    protected ListItemTitleSubtitleValueBinding(Object bindingComponent, View root, int localFieldCount, Guideline guidelineBottom, Guideline guidelineCenter, Guideline guidelineEnd, Guideline guidelineStart, Guideline guidelineTop, ZTextView titleText, ZTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.guidelineBottom = guidelineBottom;
        this.guidelineCenter = guidelineCenter;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    
    @Deprecated
    public static ListItemTitleSubtitleValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout resource mapping to this binding type.
        return (ListItemTitleSubtitleValueBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_title_subtitle_value, root, attachToRoot, component);
    }
    
    /**
     * Abstract so that the concrete class can record the model, watch it for changes and schedule
     * a rebind.
     */
    public abstract void setViewModel(@Nullable InfinityTitleSubTitleVM infinityTitleSubTitleVM);
    
    /**
     * Supplies DataBindingUtil's default component to the four-argument form.
     */
    public static ListItemTitleSubtitleValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
