/*
 * Holds typed references to the eight named views of the instruction bottom sheet layout, plus its
 * root. It declares no binding variables, so callers fill and wire these views themselves after
 * getting an instance from inflate or bind. The non-deprecated overloads forward to the deprecated
 * ones with the default binding component.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class LayoutInstructionBottomSheetBinding extends ViewDataBinding {
    public final NitroZSeparator bottomSeparator;
    public final Space bottomSpace;
    public final ZButton button;
    public final ZIconFontTextView close;
    public final LinearLayout headerLayout;
    public final LinearLayout instructionRoot;
    public final RecyclerView recyclerView;
    public final ZTextView title;

    /**
     * Receives the views in the order the subclass pulls them from its mapped array. The local
     * field count is 0 because nothing is observed.
     */
    protected LayoutInstructionBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, NitroZSeparator bottomSeparator, Space bottomSpace, ZButton button, ZIconFontTextView close, LinearLayout headerLayout, LinearLayout instructionRoot, RecyclerView recyclerView, ZTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSeparator = bottomSeparator;
        this.bottomSpace = bottomSpace;
        this.button = button;
        this.close = close;
        this.headerLayout = headerLayout;
        this.instructionRoot = instructionRoot;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    /**
     * When attachToRoot is true, the inflated view is added to root; when false, root is only used
     * to build layout params.
     */
    public static LayoutInstructionBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutInstructionBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (LayoutInstructionBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_instruction_bottom_sheet, root, attachToRoot, component);
    }

    /**
     * No parent is passed, so the root view comes back detached.
     */
    public static LayoutInstructionBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutInstructionBottomSheetBinding inflate(LayoutInflater inflater, Object component) {
        return (LayoutInstructionBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_instruction_bottom_sheet, null, false, component);
    }

    public static LayoutInstructionBottomSheetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of this layout; the result is cast to this type.
     */
    @Deprecated
    public static LayoutInstructionBottomSheetBinding bind(View view, Object component) {
        return (LayoutInstructionBottomSheetBinding)bind(component, view, R.layout.layout_instruction_bottom_sheet);
    }
}
