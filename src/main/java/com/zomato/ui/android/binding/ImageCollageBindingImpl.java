/*
 * Binds an ImageCollageViewModel to up to four photos and an overflow count. onSnippetFieldChange
 * gives each of eight model property ids its own dirty bit, from 1 to 128. Bit 1 also marks a
 * replaced model, and 256 marks full invalidation. In executeBindings each value is read under a
 * mask made of bit 1, bit 256 and one property bit, and only those values are written back.
 * Photo-count checks switch containers and views between VISIBLE and GONE, and the two spacing
 * values feed margins and a corner radius. Taps on the four images and the count text reach
 * onItemClick through PositionClickListener ids 1 to 5.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.clicklistener.PositionClickListener;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.snippets.ImageCollageViewModel;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public class ImageCollageBindingImpl extends ImageCollageBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Container that is shown only when the model has at least two photos. Its start margin
     * follows macroSpacing.
     */
    private final LinearLayout mboundView1;

    /**
     * Container that is shown only when the model has at least four photos. Its top margin follows
     * microSpacing.
     */
    private final FrameLayout mboundView4;

    private long mDirtyFlags = -1L;

    /**
     * Each listener carries a fixed position id from 1 to 5. onItemClick maps the id back to a
     * photo index or to the more action.
     */
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener1;

    /**
     * The layout is bound from an array of root views. mapBindings fills 7 slots across all of
     * them.
     */
    public ImageCollageBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ImageCollageBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] becomes the binding's root. Slots 0, 2, 3 and 5 are the four images and slot 6
        // is the count text. Slots 1 and 4 are the two containers, which are kept in private
        // fields.
        super(bindingComponent, root[0], 1
        , (ZRoundedImageView) bindings[0]
        , (ZRoundedImageView) bindings[2]
        , (ZRoundedImageView) bindings[3]
        , (ZRoundedImageView) bindings[5]
        , (ZTextView) bindings[6]
        );

        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.imageFour.setTag(null);

        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);

        this.countText.setTag(null);

        // With an array, every root view is tagged with this binding.
        setRootTag(root);

        // The listeners are created once here and attached only on full invalidation, so later
        // rebinds reuse them.
        clickListener5 = new PositionClickListener(this, 5);
        clickListener2 = new PositionClickListener(this, 2);
        clickListener4 = new PositionClickListener(this, 4);
        clickListener3 = new PositionClickListener(this, 3);
        clickListener1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 256 (0x100) is part of every mask in executeBindings, so a full invalidation
            // recomputes and writes every value.
            mDirtyFlags = 256L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.snippet == variableId) {
            setSnippet((ImageCollageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSnippet(ImageCollageViewModel snippet) {
        // Observation in slot 0 moves to the new snippet. Its property notifications then arrive
        // in onSnippetFieldChange.
        updateRegistration(0, snippet);
        this.snippet = snippet;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.snippet);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSnippetFieldChange((ImageCollageViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true makes the binding schedule a rebind. Property ids not listed here return
     * false and are ignored.
     */
    private boolean onSnippetFieldChange(ImageCollageViewModel snippet, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        else if (fieldId == BR.macroSpacing) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        else if (fieldId == BR.microSpacing) {
            synchronized(this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        else if (fieldId == BR.overflowText) {
            synchronized(this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        else if (fieldId == BR.photoCount) {
            synchronized(this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        else if (fieldId == BR.listener) {
            synchronized(this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        else if (fieldId == BR.photos) {
            synchronized(this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        else if (fieldId == BR.hasMore) {
            synchronized(this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags under the lock, so notifications that arrive during this
            // pass set fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int macroSpacing = 0;
        boolean snippetHasAtLeastFourPhotos = false;
        boolean snippetHasAtLeastTwoPhotos = false;

        boolean snippetHasMoreThanFourPhotos = false;

        String snippetOverflowCountText = null;
        int viewVisibilityMboundView1 = 0;
        int viewVisibilityMboundView4 = 0;
        int microSpacing = 0;
        boolean snippetHasAtLeastThreePhotos = false;

        int viewVisibilityImageThree = 0;
        int viewVisibilityCountText = 0;
        ImageCollageViewModel snippet = this.snippet;

        // 0x1ff covers all nine flag bits, so any set bit enters the compute block.
        if((dirtyFlags & 0x1ffL) != 0) {


            // 0x121 is 256 | 32 | 1, and 32 is the bit set for BR.listener. For example, after
            // setSnippet the flags are 1, 1 & 0x121 is not 0, so hasAtLeastFourPhotos is read
            // again.
            if((dirtyFlags & 0x121L) != 0) {

                    // With a null snippet every boolean stays false and both spacings stay 0.
                    // Every conditional view then becomes GONE and the margins and radius become
                    // 0.
                    if (snippet != null) {
                        // read snippet.hasAtLeastFourPhotos()
                        snippetHasAtLeastFourPhotos = snippet.hasAtLeastFourPhotos();
                    }
                if((dirtyFlags & 0x121L) != 0) {
                    if(snippetHasAtLeastFourPhotos) {
                            // Branch bits above 0x100 go only into the local copy. mDirtyFlags was
                            // already cleared and does not get them.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // A model with three photos gives false here, so the four-photo container
                    // (mboundView4) is GONE.
                    viewVisibilityMboundView4 = snippetHasAtLeastFourPhotos ? View.VISIBLE : View.GONE;
            }
            // 0x105 is 256 | 4 | 1, and 4 is the bit set for BR.microSpacing.
            if((dirtyFlags & 0x105L) != 0) {

                    if (snippet != null) {
                        // read snippet.hasAtLeastTwoPhotos()
                        snippetHasAtLeastTwoPhotos = snippet.hasAtLeastTwoPhotos();
                    }
                if((dirtyFlags & 0x105L) != 0) {
                    if(snippetHasAtLeastTwoPhotos) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    viewVisibilityMboundView1 = snippetHasAtLeastTwoPhotos ? View.VISIBLE : View.GONE;
            }
            // 0x109 is 256 | 8 | 1, and 8 is the bit set for BR.overflowText.
            if((dirtyFlags & 0x109L) != 0) {

                    if (snippet != null) {
                        // read snippet.microSpacing
                        microSpacing = snippet.getMicroSpacing();
                    }
            }
            // 0x111 is 256 | 16 | 1, and 16 is the bit set for BR.photoCount.
            if((dirtyFlags & 0x111L) != 0) {

                    if (snippet != null) {
                        // read snippet.hasAtLeastThreePhotos()
                        snippetHasAtLeastThreePhotos = snippet.hasAtLeastThreePhotos();
                    }
                if((dirtyFlags & 0x111L) != 0) {
                    if(snippetHasAtLeastThreePhotos) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // With exactly two photos this is false, so imageThree is GONE while
                    // mboundView1 stays visible.
                    viewVisibilityImageThree = snippetHasAtLeastThreePhotos ? View.VISIBLE : View.GONE;
            }
            // 0x141 is 256 | 64 | 1, and 64 is the bit set for BR.photos.
            if((dirtyFlags & 0x141L) != 0) {

                    if (snippet != null) {
                        // read snippet.overflowCountText
                        snippetOverflowCountText = snippet.getOverflowCountText();
                    }
            }
            // 0x181 is 256 | 128 | 1, and 128 is the bit set for BR.hasMore.
            if((dirtyFlags & 0x181L) != 0) {

                    if (snippet != null) {
                        // read snippet.hasMoreThanFourPhotos()
                        snippetHasMoreThanFourPhotos = snippet.hasMoreThanFourPhotos();
                    }
                if((dirtyFlags & 0x181L) != 0) {
                    if(snippetHasMoreThanFourPhotos) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // With exactly four photos the count text is GONE while the four-photo
                    // container is VISIBLE. Only a fifth photo shows it.
                    viewVisibilityCountText = snippetHasMoreThanFourPhotos ? View.VISIBLE : View.GONE;
            }
            // 0x103 is 256 | 2 | 1, and 2 is the bit set for BR.macroSpacing.
            if((dirtyFlags & 0x103L) != 0) {

                    if (snippet != null) {
                        // read snippet.macroSpacing
                        macroSpacing = snippet.getMacroSpacing();
                    }
            }
        }
        // Listeners never change after construction, so they are attached only on full
        // invalidation.
        if ((dirtyFlags & 0x100L) != 0) {

            this.imageOne.setOnClickListener(this.clickListener1);
            this.imageTwo.setOnClickListener(this.clickListener2);
            this.imageThree.setOnClickListener(this.clickListener3);
            this.imageFour.setOnClickListener(this.clickListener4);
            this.countText.setOnClickListener(this.clickListener5);
        }
        // One microSpacing value sets both imageThree's corner radius and the top margin of the
        // four-photo container. Each write is guarded by the same mask that computed its value.
        if ((dirtyFlags & 0x109L) != 0) {

            ViewBindings.setImageCornerRadius(this.imageThree, microSpacing);
            ViewBindings.setTopMargin(this.mboundView4, microSpacing);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.imageThree.setVisibility(viewVisibilityImageThree);
        }
        // Each write below reuses the mask of the value it applies, so a view is touched only when
        // that value was recomputed in this pass.
        if ((dirtyFlags & 0x103L) != 0) {

            ViewBindings.setMarginStart(this.mboundView1, macroSpacing);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            this.mboundView1.setVisibility(viewVisibilityMboundView1);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.mboundView4.setVisibility(viewVisibilityMboundView4);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            TextViewBindingAdapter.setText(this.countText, snippetOverflowCountText);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.countText.setVisibility(viewVisibilityCountText);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        switch(position) {
            case 5: {
                ImageCollageViewModel snippet = this.snippet;
                boolean snippetNotNull = snippet != null;
                if (snippetNotNull) {
                    snippet.onMoreClicked();
                }
                break;
            }
            case 2: {
                ImageCollageViewModel snippet = this.snippet;
                boolean snippetNotNull = snippet != null;
                if (snippetNotNull) {
                    snippet.onPhotoClicked(1);
                }
                break;
            }
            case 4: {
                ImageCollageViewModel snippet = this.snippet;
                boolean snippetNotNull = snippet != null;
                if (snippetNotNull) {
                    snippet.onPhotoClicked(3);
                }
                break;
            }
            case 3: {
                ImageCollageViewModel snippet = this.snippet;
                boolean snippetNotNull = snippet != null;
                if (snippetNotNull) {
                    snippet.onPhotoClicked(2);
                }
                break;
            }
            case 1: {
                ImageCollageViewModel snippet = this.snippet;
                boolean snippetNotNull = snippet != null;
                if (snippetNotNull) {
                    snippet.onPhotoClicked(0);
                }
                break;
            }
        }
    }
}
