/*
 * Binds a UserTagItemViewModel to a row holding an avatar, a name text and a clickable tag layout
 * whose taps go to the model's onClick. setTagModel and property callbacks set bit 0x1, and
 * invalidateAll sets 0x2. executeBindings reads the model's RvUserTag and pushes its name and
 * thumbnail URL. One UserTagClickListener is created on first need and kept, and each pass points
 * it at the current model before attaching it. The tagModel field and the avatar view are declared
 * in TagUserItemBinding.
 */
package com.zomato.library.mediakit.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.reviews.writereview.tag.UserTagItemViewModel;

public class UserTagBinding extends TagUserItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The proceed view, slot 4, is found by id and passed to the base class; it keeps its tag.
        sViewsWithIds.put(R.id.proceed, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout headerLayout;
    @NonNull
    private final android.widget.LinearLayout tagLayout;
    @NonNull
    private final com.zomato.ui.lib.atom.ZTextView nameText;
    // listeners
    private UserTagClickListener listener;

    public UserTagBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 header, 1 tag layout, 2 avatar, 3 name, 4 proceed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UserTagBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[4]
            );
        this.avatar.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.tagLayout = (android.widget.LinearLayout) bindings[1];
        this.tagLayout.setTag(null);
        this.nameText = (com.zomato.ui.lib.atom.ZTextView) bindings[3];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 mask, so the first pass fills every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only tagModel is accepted; any other id returns false.
        if (com.zomato.library.mediakit.BR.tagModel == variableId) {
            setTagModel((com.zomato.library.mediakit.reviews.writereview.tag.UserTagItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTagModel(@Nullable com.zomato.library.mediakit.reviews.writereview.tag.UserTagItemViewModel TagModel) {
        // Moves observation in slot 0 to the new model, so only its changes trigger rebinds.
        updateRegistration(0, TagModel);
        this.tagModel = TagModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zomato.library.mediakit.BR.tagModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelPropertyChanged((com.zomato.library.mediakit.reviews.writereview.tag.UserTagItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelPropertyChanged(com.zomato.library.mediakit.reviews.writereview.tag.UserTagItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only a change to all properties is handled; a change to one named property returns
            // false and triggers no rebind.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so a change made during binding starts another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zomato.library.mediakit.reviews.writereview.tag.UserTagItemViewModel tagModel = this.tagModel;

        com.zomato.library.mediakit.reviews.writereview.tag.RvUserTag tagUserTag = null;
        java.lang.String tagUserTagName = null;
        java.lang.String tagUserTagThumbUrl = null;
        com.zomato.library.mediakit.binding.UserTagBinding.UserTagClickListener clickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
        // With a null model the listener stays null, so the tag layout loses its click handler and
        // the avatar and name are set from null values.
        if (tagModel != null) {
            // read tagModel.tag
            tagUserTag = tagModel.getTag();


            // The same listener object is reused across passes and models; it is only pointed at a
            // new model.
            if (this.listener == null) {
                this.listener = new UserTagClickListener();
            }
            clickListener = this.listener.withViewModel(tagModel);
        }
        // A model whose tag is null leaves the name and thumbnail URL null.
        if (tagUserTag != null) {
            // read Tag.name
            tagUserTagName = tagUserTag.getName();
            // read Tag.thumbUrl
            tagUserTagThumbUrl = tagUserTag.getThumbUrl();
        }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.avatar, tagUserTagThumbUrl);
            this.tagLayout.setOnClickListener(clickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, tagUserTagName);
        }
    }
    // Listener Stub Implementations
    public static class UserTagClickListener implements android.view.View.OnClickListener{
        /**
         * Model that taps are sent to; withViewModel sets it on each binding pass.
         */
        private UserTagItemViewModel viewModel;
        public UserTagClickListener withViewModel(UserTagItemViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null model, so no listener gets attached for it and onClick is
            // never reached with a null viewModel.
            return (viewModel == null) ? null: this;
        }
        @Override
        public void onClick(android.view.View view) {
        // Forwards the tapped view to the model set by the latest withViewModel call.
        this.viewModel.onClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
