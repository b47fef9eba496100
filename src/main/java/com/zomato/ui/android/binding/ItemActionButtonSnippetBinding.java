/*
 * Finds the snippet's views by their binding tags, watches one ActionButtonViewModel and copies
 * its image, texts, visibilities, icon colour and tap action onto the views. Setting a model, or a
 * change the model reports, sets a dirty bit and asks for a rebind. executeBindings then clears
 * the bits and applies every field, whichever bit was set.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel;
import android.widget.ImageView;

import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * Binding of the item_action_button_snippet layout: the root (tag layout/item_action_button_snippet_0) and the views tagged
 * binding_1 to binding_4. Bit 0x1 marks the viewModel, 0x2 a full rebind.
 */
public class ItemActionButtonSnippetBinding extends ActionButtonSnippetBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Read and written only under synchronized(this); the constructor's invalidateAll replaces the
     * initial -1 with 0x2.
     */
    private long mDirtyFlags = -1;
    private final View rootView;

    public ItemActionButtonSnippetBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills five slots: 0 holds the root and 1 to 4 the tagged views, in the order
        // the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemActionButtonSnippetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[1], (ZTextView) bindings[2], (ZTextView) bindings[3], (ZIconFontTextView) bindings[4]);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.ctaIcon.setTag(null);
        // Stores this binding on the root, so looking up the binding of that view returns this
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ActionButtonViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ActionButtonViewModel viewModel) {
        // Moves observation slot 0 to the new model, so changes from the previous one no longer
        // reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model. Any of its property changes dirties bit 0x1, and since
        // executeBindings applies everything, the whole snippet is rebound.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final ActionButtonViewModel model = this.viewModel;
        // With no model, the views keep what the last bind put on them.
        if (model == null) {
            return;
        }
        ViewBindings.loadPlaceholderImage(this.image, model.getImageUrl());
        this.image.setVisibility(model.getImageVisibility());
        this.title.setText(model.getTitleText());
        this.subtitle.setText(model.getSubtitleText());
        this.subtitle.setVisibility(model.getSubtitleVisibility());
        this.ctaIcon.setText(model.getCtaIconText());
        this.ctaIcon.setTextColor(model.getCtaIconColor());
        this.ctaIcon.setVisibility(model.getCtaIconVisibility());
        // A fresh listener per bind captures this pass's model, so a tap goes to the most recently
        // bound model.
        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.onActionClick();
            }
        });
    }
}
