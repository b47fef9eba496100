/*
 * Data-binding holder for the nitro_guide_snippet layout that carries one GuideSnippetData value.
 * Static inflate methods create it, and a concrete subclass implements setSnippetData.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.snippets.guide.data.GuideSnippetData;

public abstract class NitroGuideSnippetBinding extends ViewDataBinding {
    /**
     * Read by getSnippetData; it stays null unless a subclass stores a value.
     */
    protected GuideSnippetData snippetData;

    protected NitroGuideSnippetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static NitroGuideSnippetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NitroGuideSnippetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates nitro_guide_snippet and casts the binding to this type; attachToRoot decides
        // whether the new view joins root.
        return (NitroGuideSnippetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.nitro_guide_snippet, root, attachToRoot, component);
    }

    public abstract void setSnippetData(GuideSnippetData GuideSnippetData);

    public GuideSnippetData getSnippetData() {
        return snippetData;
    }

}
