/*
 * Binds a ProfileCardData model to a single text view: its title becomes the text, its click
 * action the click listener, and its subtitle a start drawable. The model is not registered for
 * observation, so onFieldChange ignores every change. Views refresh only when setProfileViewModel
 * is called or everything is invalidated.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.user.profile.viewModel.ProfileCardData;
import com.zomato.ui.android.internal.click.DelayedClickListener;
import com.zomato.ui.lib.atom.ZTextView;

public class LayoutIconButtonBinding extends IconButtonBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private final ZTextView textView;
    /**
     * 0x1 marks a new model and 0x2 a full rebind; guarded by synchronized(this).
     */
    private long dirtyFlags;

    static {
        viewIds = null;
        includes = null;
    }

    public LayoutIconButtonBinding(DataBindingComponent component, View view) {
        // One bound view, with no includes and no id-only views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, includes, viewIds));
    }

    private LayoutIconButtonBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Zero local field slots, since nothing is observed.
        super(component, view, 0);
        this.dirtyFlags = -1;
        ZTextView zTextView = (ZTextView) bindings[0];
        this.textView = zTextView;
        zTextView.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {

        synchronized (this) {
            // 0x2 alone still matches the 0x3 mask in executeBindings.
            dirtyFlags = 2;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int n, Object o) {
        boolean b = true;
        // Only variable id 860 is handled; other ids return false.
        if (860 == n) {

            setProfileViewModel((ProfileCardData) o);
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public void setProfileViewModel(ProfileCardData viewModel) {
        // There is no updateRegistration here, so later changes inside the model do not trigger a
        // rebind.
        this.profileViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence viewModelTextData = null;
        String viewModelDrawableStart = null;
        DelayedClickListener viewModelClickListener = null;
        ProfileCardData viewModel = this.profileViewModel;


        // Both blocks use mask 0x3, so reads and writes happen together on either a new model or a
        // full rebind; a null model writes a null listener, a null drawable and null text.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read profileVM.textData
                    viewModelTextData = viewModel.getTitle();
                    // read profileVM.clickListener
                    viewModelClickListener = viewModel.getClickAction();
                    // read profileVM.drawableStart
                    viewModelDrawableStart = viewModel.getSubtitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.textView.setOnClickListener(viewModelClickListener);
            this.textView.setTextDrawableStart(viewModelDrawableStart);
            TextViewBindingAdapter.setText(this.textView, viewModelTextData);
        }
    }
}
