/*
 * Binds one CommentListItemData to a comment row: title, description, time, avatar image, an edit
 * box and the row's enabled look. setData and property callbacks from the observed item only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and pushes only the values the bits call for. Bit 0x1 marks a new item or a
 * change to all its properties, 0x2 a change to descriptionLineSpacing alone, and 0x4 a full
 * refresh from invalidateAll. Editing mode swaps which of the edit box and the description text is
 * shown.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.BR;

public class CommentListItemBindingImpl extends CommentListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; every view in the array comes from its layout tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;

    public CommentListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array: 0 root, 1 avatar, 2 title, 3 description, 4 edit
        // box, 5 time, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommentListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; slot 0 holds the data item registered in
        // setData.
        super(bindingComponent, root, 1
            , (com.zomato.ui.android.nitro.editText.ZTextInputEditText) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[2]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[3]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[5]
            );
        this.commentEditText.setTag(null);
        this.userImage.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.timeText.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Marks everything dirty so the first pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x4; that bit alone passes both the 0x5 and 0x7 tests in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, between a change and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the data variable is accepted; any other id returns false and leaves the binding
        // untouched.
        if (com.zomato.library.mediakit.BR.data == variableId) {
            setData((com.zomato.library.mediakit.reviews.display.viewmodel.CommentListItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.zomato.library.mediakit.reviews.display.viewmodel.CommentListItemData Data) {
        // Moves observation in slot 0 from the previous item to this one, so property changes on
        // the old item no longer reach this binding.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // ORs 0x1 so bits already pending, such as 0x2, are kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zomato.library.mediakit.BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onDataPropertyChanged((com.zomato.library.mediakit.reviews.display.viewmodel.CommentListItemData) object, fieldId);
        }
        return false;
    }
    private boolean onDataPropertyChanged(com.zomato.library.mediakit.reviews.display.viewmodel.CommentListItemData Data, int fieldId) {
        switch (fieldId) {
            // A change to all properties is handled like a new item (0x1), which rebinds every
            // view.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // A line spacing change sets 0x2 only, so the next pass updates just the description's
            // line spacing.
            case BR.descriptionLineSpacing: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        // Other property ids return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step; changes arriving while views update set
        // new bits and bring another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zomato.library.mediakit.reviews.display.viewmodel.CommentListItemData data = this.mData;
        boolean dataItemEnabled = false;

        java.lang.CharSequence dataTitleText = null;
        android.widget.TextView.OnEditorActionListener dataEditorActionListener = null;
        java.lang.String dataImageUrl = null;
        java.lang.CharSequence dataDescriptionText = null;
        int dataIsEditingViewVISIBLEViewGONE = 0;
        int dataEditTextStyle = 0;
        float dataDescriptionLineSpacing = 0;
        java.lang.String dataTimeText = null;
        android.view.View.OnFocusChangeListener dataOnFocusChangeListener = null;
        int dataIsEditingViewGONEViewVISIBLE = 0;
        boolean dataIsEditing = false;

        // Example: only spacing changed, so dirtyFlags is 0x2; 0x2 & 0x7 is nonzero and the
        // spacing is read, while 0x2 & 0x5 is zero and every other getter and view is skipped.
        if ((dirtyFlags & 0x7L) != 0) {
        if (data != null) {
            // read data.description_line_spacing
            dataDescriptionLineSpacing = data.getDescriptionLineSpacing();
        }
            // With a null item every value keeps its default: texts and listeners are null, the
            // alpha call gets false, and because isEditing stays false the edit box becomes GONE
            // and the description VISIBLE.
            if((dirtyFlags & 0x5L) != 0) {
        if (data != null) {
            // read data.titleText
            dataTitleText = data.getTitleText();

            dataEditorActionListener = data.getEditorActionListener();
            // read data.image_url
            dataImageUrl = data.getImageUrl();
            // read data.description_text
            dataDescriptionText = data.getDescriptionText();
            // read data.time_text
            dataTimeText = data.getTimeText();
            // read data.is_editing
            dataIsEditing = data.isEditing();
            // read data.edit_text_style
            dataEditTextStyle = data.getEditTextStyle();
            // read data.item_enabled
            dataItemEnabled = data.isEnabled();
            // read data.on_focus_change_listener
            dataOnFocusChangeListener = data.getOnFocusChangeListener();
        }
                if(dataIsEditing) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                if(dataIsEditing) {
                    // read data.is_editing ? View.VISIBLE : View.GONE
                    dataIsEditingViewVISIBLEViewGONE = 0;
                }
                else {
                    // read data.is_editing ? View.VISIBLE : View.GONE
                    dataIsEditingViewVISIBLEViewGONE = 8;
                }
                // The inverse value keeps exactly one of the edit box and the description text
                // visible at a time.
                if(dataIsEditing) {
                    // read data.is_editing ? View.GONE : View.VISIBLE
                    dataIsEditingViewGONEViewVISIBLE = 8;
                }
                else {
                    // read data.is_editing ? View.GONE : View.VISIBLE
                    dataIsEditingViewGONEViewVISIBLE = 0;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The edit box gets the same description text that descriptionText shows, so edit mode
            // starts from the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentEditText, dataDescriptionText);
            this.commentEditText.setVisibility(dataIsEditingViewVISIBLEViewGONE);
            com.zomato.ui.android.nitro.editText.ZTextInputEditText.setEditorActionListener(this.commentEditText, dataEditorActionListener);
            com.zomato.ui.android.nitro.editText.ZTextInputEditText.setFocusChangeListener(this.commentEditText, dataOnFocusChangeListener);
            com.zomato.ui.android.nitro.editText.ZTextInputEditText.setTextAppearanceCompat(this.commentEditText, dataEditTextStyle);
            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.userImage, dataImageUrl);
            // The enabled state goes to the whole row through the container rather than to single
            // views.
            com.zomato.library.mediakit.reviews.display.view.CommentListItemView.setViewAlpha(this.containerLayout, dataItemEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, dataDescriptionText);
            this.descriptionText.setVisibility(dataIsEditingViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, dataTimeText);
        }
        // Spacing is pushed on any dirty bit, matching the 0x7 test under which it was read.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setLineSpacingExtra(this.descriptionText, dataDescriptionLineSpacing);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
