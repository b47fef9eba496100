/*
 * Binds a GuideSnippetData object onto a frame that holds a rounded image, a tag view and a text
 * view. It follows the data-binding dirty-flag scheme: setSnippetData sets bit 0x1 and
 * invalidateAll sets 0x2, and each then requests a rebind. executeBindings later takes and clears
 * those bits, reads the three getters once, and pushes the values to the views. Both bits lead to
 * the same full update, and nothing inside the data object is observed, so new values show only
 * after setSnippetData or invalidateAll.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.BR;
import com.zomato.ui.android.nitro.snippets.guide.data.GuideSnippetData;
import com.zomato.ui.android.tags.Tag;

public class NitroGuideSnippetBinding2 extends NitroGuideSnippetBinding{

    /**
     * Both are null: the layout has no included layouts and no views looked up by id, so
     * mapBindings fills its four slots only from the layout's bound views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout frameLayout;
    private final RoundedImageView image;
    private final Tag tagView;
    private final com.zomato.ui.android.nitro.textViewNew.NitroTextView textView;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2 before any
     * binding pass.
     */
    private long mDirtyFlags = -1;

    public NitroGuideSnippetBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 sizes the bindings array; the private constructor takes slots 0 to 3 as the frame,
        // image, tag view and text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NitroGuideSnippetBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to find the view.
        this.frameLayout.setTag(null);
        this.image = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.image.setTag(null);
        this.tagView = (com.zomato.ui.android.tags.Tag) bindings[2];
        this.tagView.setTag(null);
        this.textView = (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[3];
        this.textView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes values to all three views,
        // even null ones.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped; that does no harm,
            // because both bits fall inside the 0x3 mask that executeBindings tests.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted, and a variable of another type fails the cast with
        // ClassCastException; any other id returns false without changing state.
        if (BR.data == variableId) {
            setSnippetData((GuideSnippetData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSnippetData(GuideSnippetData snippetData) {
        this.snippetData = snippetData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under the lock, so a setter that runs during this pass
            // sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GuideSnippetData snippetData = this.snippetData;
        // field refs
        java.lang.String titleText = null;
        java.lang.String imageUrl = null;
        java.lang.String tagText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With null data the three locals stay null and are still applied below, so the image,
            // tag and title are reset rather than left holding old values.
            if (snippetData != null) {
                // read data.titleText
                titleText = snippetData.getTitleText();
                // read data.imageUrl
                imageUrl = snippetData.getImageUrl();
                // read data.tagText
                tagText = snippetData.getTagText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.image, imageUrl);
            com.zomato.ui.android.tags.Tag.applyTagText(this.tagView, tagText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, titleText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the super call passes 0 local fields, so this never reports a
        // change.
        return false;
    }
}
