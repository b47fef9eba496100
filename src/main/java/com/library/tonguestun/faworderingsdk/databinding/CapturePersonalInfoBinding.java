/*
 * Declares the typed binding for the personal-info capture layout. It keeps direct references to
 * the root frame and the recycler view, and holds the bound view model for subclasses. It also
 * inflates fragment_capture_personal_info through the data binding runtime. Callers inflate it,
 * then pass a view model to setPersonalInfo so the implementation can bind the overlay.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.personalinfo.viewmodel.PersonalInfoViewModel;

public abstract class CapturePersonalInfoBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final RecyclerView recyclerView;

    /**
     * Written by the implementation's setter and read during each binding pass; null until a model
     * is set.
     */
    protected PersonalInfoViewModel personalInfo;

    protected CapturePersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
    }
    /**
     * Implemented in CapturePersonalInfoBindingImpl, which also reaches it through setVariable.
     */
    public abstract void setPersonalInfo(PersonalInfoViewModel personalInfo);

    /**
     * Uses the default binding component; when attachToRoot is true the inflated root is added to
     * root.
     */
    public static CapturePersonalInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CapturePersonalInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (CapturePersonalInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_capture_personal_info, root, attachToRoot, bindingComponent);
    }
}
