/*
 * Concrete binding for a text-and-image item, built on PhotoTextViewBinding, that pushes a
 * TextViewModel2 into a text view and a rounded image. The text view and the view found by the id
 * top go to the superclass. The root RelativeLayout and the rounded image are kept in private
 * fields here. The data object is not observed, so changes inside it reach the views only when
 * setData is called again.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;

public class TextImageItemBinding extends PhotoTextViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The view with id top is placed in slot 3 and handed to the superclass as its ImageView.
        sViewsWithIds.put(R.id.top, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mImage;
    /**
     * All bits start set, so the binding is pending until the first rebind.
     */
    private long mDirtyFlags = -1L;

    public TextImageItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: 0 is the root layout, 1 the rounded image, 2 the text view and 3
        // the top view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TextImageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because the data object is never registered for change
        // notifications.
        super(bindingComponent, root, 0
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.text.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mImage = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.mImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate flag. It is inside mask 0x3, so a full invalidate
                // rewrites text, visibility and image.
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
        // Only BR.data is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (BR.data == variableId) {
            setData((com.zomato.ui.android.nitro.textViewNew.TextViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.zomato.ui.android.nitro.textViewNew.TextViewModel2 Data) {
        // Unlike a registered view model, this is a plain assignment. Property changes on the same
        // object therefore do not schedule a rebind.
        this.mData = Data;
        synchronized(this) {
            // 0x1 marks the data as changed. It falls inside mask 0x3, so the next pass reapplies
            // all three values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zomato.ui.android.nitro.textViewNew.TextViewModel2 data = mData;
        java.lang.String imageUrl = null;
        // These defaults apply when data is null: the text stays visible with null text, and the
        // image gets a null URL.
        int dataVisibility = View.VISIBLE;
        java.lang.String dataText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.getText()
                    dataText = data.getText();
                    // read data.getImageUrl()
                    imageUrl = data.getImageUrl();
                    // read data.getTextVisibility()
                    dataVisibility = data.getTextVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.text.setVisibility(dataVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, dataText);
            // The image is loaded from the URL or shown as a placeholder. With null data, a null
            // URL is passed.
            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImageOrPlaceholder(this.mImage, imageUrl);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change notification ever triggers a rebind.
        return false;
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
