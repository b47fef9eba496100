/*
 * Binds a list item data model to a row of top and bottom separators, a container, an image,
 * title, description, secondary description, edit text, right text, progress view, tag and proceed
 * icon. setItem and the model's property notifications only set bits in mDirtyFlags and request a
 * rebind. executeBindings snapshots and clears those bits, then applies each group of values only
 * when that group's mask matches. Bit 0x1 means a new model or an all-properties change, 0x2
 * through 0x200 each mean one property changed, and 0x400 comes from invalidateAll.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.editText.ZTextInputEditText;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.android.tags.Tag;

public class ZListItemBinding3 extends ZListItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that mapBindings must find by id even though no value is bound to them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x400.
     */
    private long mDirtyFlags = -1L;
    /**
     * Views this class keeps for itself rather than passing to the base: the two separators and
     * the container, whose padding and enabled state are bound.
     */
    private final NitroZSeparator separatorTop;
    private final RelativeLayout container;
    private final NitroZSeparator separatorBottom;

    static {
        // Puts the secondary layout at index 12, after the twelve bound views, which makes
        // thirteen entries in all.
        sViewsWithIds.put(R.id.secondary_layout, 12);
    }

    public ZListItemBinding3(DataBindingComponent bindingComponent, View[] root) {
        // mapBindings returns thirteen views by binding index. This class keeps 0 and 11 (the
        // separators) and 1 (the container) and passes the others to the base constructor in the
        // order it takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ZListItemBinding3(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The first root view becomes the base class root; the single observed field slot, slot 0,
        // later receives the item.
        super(bindingComponent, root[0], 1
                , (NitroTextView) bindings[4]
                , (ZTextInputEditText) bindings[6]
                , (RoundedImageView) bindings[2]
                , (IconFont) bindings[10]
                , (ZProgressView) bindings[8]
                , (NitroTextView) bindings[7]
                , (NitroTextView) bindings[5]
                , (LinearLayout) bindings[12]
                , (Tag) bindings[9]
                , (NitroTextView) bindings[3]
        );
        // Clearing tags removes the layout's binding markers from each bound view before
        // setRootTag attaches this binding to the roots.
        this.descriptionView.setTag(null);
        this.editText.setTag(null);
        this.image.setTag(null);
        this.separatorTop = (NitroZSeparator) bindings[0];
        this.separatorTop.setTag(null);
        this.container = (RelativeLayout) bindings[1];
        this.container.setTag(null);
        this.separatorBottom = (NitroZSeparator) bindings[11];
        this.separatorBottom.setTag(null);
        this.proceedIcon.setTag(null);
        this.progressView.setTag(null);
        this.rightTextView.setTag(null);
        this.secondaryDescriptionView.setTag(null);
        this.tagView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Forces a full first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is part of every mask tested in executeBindings, so every setter runs on the
            // next pass.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted; other ids return false.
        if (BR.item == variableId) {
            setItem((ZListItemData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ZListItemData Item) {
        // Observes the new model in slot 0, so its property changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            // Every mask in executeBindings includes 0x1, so all values are re-read from the new
            // model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((ZListItemData) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(ZListItemData Item, int fieldId) {
        // Maps each observed property to one bit and returns true so a rebind follows. For
        // example, a topPadding change sets 0x2, which only the padding-top mask 0x403 contains.
        // Properties not listed return false, so values read only in the 0x401 block refresh only
        // on a new model, an all-properties change or invalidateAll.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.topPadding) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.bottomPadding) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.topAlign) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.titleTextViewType) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.descriptionLineSpacing) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.descriptionVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.descriptionTextViewType) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.editing) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.rightTextViewType) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen together under the lock, so changes made during this pass
            // set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZListItemData item = this.item;
        // Stays 0 when the item is null, because the read under the 0x421 check below has no else
        // branch.
        float descriptionLineSpacing = 0.0F;
        String noProceedText = null;
        // Set to 1 when the item has no icon font source; after the branches it decides the
        // proceed icon text.
        int useDefaultProceedIcon = 0;
        String imageUrl;
        String iconFontSource;
        int rightTextViewType;
        int editTextVisibility;
        int topSeparatorVisibility;
        int descriptionMaxLines;
        float cornerRadius;
        String tagText;
        TextView.OnEditorActionListener editorActionListener;
        String secondaryDescriptionText;
        boolean shouldTitleBeVerticallyCentered;
        int editTextStyle;
        int descriptionColor;
        View.OnFocusChangeListener onFocusChangeListener;
        View.OnClickListener proceedOnClickListener;
        CharSequence titleText;
        CharSequence descriptionText;
        int bottomSeparatorVisibility;
        int loaderVisibility;
        int titleColor;
        ZListItem.ImageSize imageSize;
        int secondaryDescriptionColor;
        String rightText;
        int proceedIconVisibility;
        boolean topAlign;
        int topPadding;
        int bottomPadding;
        int titleTextViewType;
        int descriptionTextViewType;
        int descriptionVisibility;
        int secondaryDescriptionVisibility;
        int rightTextVisibility;
        boolean enabled;
        int tagVisibility;
        int tagColor;
        int titleGravity;
        // 0x7ff covers all eleven bits from 0x1 to 0x400. With none set, the final else branch
        // assigns defaults that no guarded setter uses.
        if ((0x7ffL & dirtyFlags) != 0L) {
            // Hidden unless the editing check below finds the item in edit mode.
            editTextVisibility = View.GONE;
            // 0x401 means a new model, an all-properties change or invalidateAll; only then are
            // the properties that have no bit of their own re-read.
            long itemDirty = dirtyFlags & 0x401L;
            if (itemDirty != 0L) {
                boolean showTopSeparator;
                boolean titleCenterHorizontal;
                boolean showBottomSeparator;
                boolean showLoader;
                // These properties have no bit of their own, so they are read together. A null
                // item falls back to nulls, zeros, VISIBLE and false.
                if (item != null) {
                    imageUrl = item.getImageUrl();
                    tagColor = item.getTagColor();
                    descriptionMaxLines = item.getDescriptionMaxLines();
                    cornerRadius = item.getCornerRadius();
                    secondaryDescriptionVisibility = item.getSecondaryDescriptionVisibility();
                    tagText = item.getTagText();
                    rightTextVisibility = item.getRightTextVisibility();
                    editorActionListener = item.getEditorActionListener();
                    tagVisibility = item.getTagVisibility();
                    enabled = item.isEnabled();
                    secondaryDescriptionText = item.getSecondaryDescriptionText();
                    shouldTitleBeVerticallyCentered = item.shouldTitleBeVerticallyCentered();
                    editTextStyle = item.getEditTextStyle();
                    descriptionColor = item.getDescriptionColor();
                    onFocusChangeListener = item.getOnFocusChangeListener();
                    proceedOnClickListener = item.getProceedOnClickListener();
                    showTopSeparator = item.isShowTopSeparator();
                    titleText = item.getTitleText();
                    titleCenterHorizontal = item.isTitleCenterHorizontal();
                    descriptionText = item.getDescriptionText();
                    showBottomSeparator = item.isShowBottomSeparator();
                    showLoader = item.isShowLoader();
                    iconFontSource = item.getIconFontSource();
                    titleColor = item.getTitleColor();
                    imageSize = item.getImageSize();
                    secondaryDescriptionColor = item.getSecondaryDescriptionColor();
                    rightText = item.getRightText();
                    proceedIconVisibility = item.getProceedIconVisibility();
                } else {
                    imageUrl = null;
                    tagText = null;
                    editorActionListener = null;
                    secondaryDescriptionText = null;
                    onFocusChangeListener = null;
                    proceedOnClickListener = null;
                    titleText = null;
                    descriptionText = null;
                    iconFontSource = null;
                    imageSize = null;
                    rightText = null;
                    tagColor = 0;
                    descriptionMaxLines = 0;
                    cornerRadius = 0.0F;
                    secondaryDescriptionVisibility = View.VISIBLE;
                    rightTextVisibility = View.VISIBLE;
                    tagVisibility = View.VISIBLE;
                    enabled = false;
                    shouldTitleBeVerticallyCentered = false;
                    editTextStyle = 0;
                    descriptionColor = 0;
                    showTopSeparator = false;
                    titleCenterHorizontal = false;
                    showBottomSeparator = false;
                    showLoader = false;
                    titleColor = 0;
                    secondaryDescriptionColor = 0;
                    proceedIconVisibility = View.VISIBLE;
                }
                if (itemDirty != 0L) {
                    // The branch bits OR-ed in here, from 2048 up to 4194304, lie above 0x7ff, so
                    // they never match the masks tested later.
                    dirtyFlags |= showTopSeparator ? 1048576L : 524288L;
                }
                if ((dirtyFlags & 0x401L) != 0L) {
                    dirtyFlags |= titleCenterHorizontal ? 262144L : 131072L;
                }
                if ((dirtyFlags & 0x401L) != 0L) {
                    dirtyFlags |= showBottomSeparator ? 4194304L : 2097152L;
                }
                if ((dirtyFlags & 0x401L) != 0L) {
                    dirtyFlags |= showLoader ? 4096L : 2048L;
                }
                // A null item gives false for both separators and the loader, so all three end up
                // GONE.
                if (showTopSeparator) {
                    topSeparatorVisibility = View.VISIBLE;
                } else {
                    topSeparatorVisibility = View.GONE;
                }
                // Starts by assuming the default proceed icon, then drops that choice when the
                // item supplies its own icon font source.
                useDefaultProceedIcon = 1;
                // 1 = center horizontal, 8388611 = start
                titleGravity = titleCenterHorizontal ? 1 : 8388611;
                if (showBottomSeparator) {
                    bottomSeparatorVisibility = View.VISIBLE;
                } else {
                    bottomSeparatorVisibility = View.GONE;
                }
                if (showLoader) {
                    loaderVisibility = View.VISIBLE;
                } else {
                    loaderVisibility = View.GONE;
                }
                if (iconFontSource != null) {
                    useDefaultProceedIcon = 0;
                }
                if ((dirtyFlags & 0x401L) != 0L) {
                    dirtyFlags |= useDefaultProceedIcon != 0 ? 16384L : 8192L;
                }
            } else {
                imageUrl = null;
                tagText = null;
                editorActionListener = null;
                secondaryDescriptionText = null;
                onFocusChangeListener = null;
                proceedOnClickListener = null;
                titleText = null;
                descriptionText = null;
                iconFontSource = null;
                imageSize = null;
                rightText = null;
                tagColor = 0;
                topSeparatorVisibility = View.VISIBLE;
                descriptionMaxLines = 0;
                cornerRadius = 0.0F;
                secondaryDescriptionVisibility = View.VISIBLE;
                rightTextVisibility = View.VISIBLE;
                tagVisibility = View.VISIBLE;
                enabled = false;
                shouldTitleBeVerticallyCentered = false;
                editTextStyle = 0;
                descriptionColor = 0;
                useDefaultProceedIcon = 0;
                titleGravity = 0;
                bottomSeparatorVisibility = View.VISIBLE;
                loaderVisibility = View.VISIBLE;
                titleColor = 0;
                secondaryDescriptionColor = 0;
                proceedIconVisibility = View.VISIBLE;
            }
            // Properties with their own bit are read under their own mask, so a lone notification
            // re-reads only that value. Without the item or a matching bit, each falls back to 0,
            // false or VISIBLE.
            if ((dirtyFlags & 0x409L) != 0L && item != null) {
                topAlign = item.isTopAlign();
            } else {
                topAlign = false;
            }
            if ((dirtyFlags & 0x403L) != 0L && item != null) {
                topPadding = item.getTopPadding();
            } else {
                topPadding = 0;
            }
            if ((dirtyFlags & 0x421L) != 0L && item != null) {
                descriptionLineSpacing = item.getDescriptionLineSpacing();
            }
            if ((dirtyFlags & 0x405L) != 0L && item != null) {
                bottomPadding = item.getBottomPadding();
            } else {
                bottomPadding = 0;
            }
            // 0x501 means editing changed or the whole item did. For example, isEditing true gives
            // VISIBLE, while false or a null item keeps GONE.
            long editingDirty = dirtyFlags & 0x501L;
            if (editingDirty != 0L) {
                boolean editing;
                if (item != null) {
                    editing = item.isEditing();
                } else {
                    editing = false;
                }
                if (editingDirty != 0L) {
                    dirtyFlags |= editing ? 65536L : 32768L;
                }
                if (editing) {
                    editTextVisibility = View.VISIBLE;
                }
            } else {
                // Never applied, because the edit text setter is guarded by the same 0x501 mask,
                // which was zero here.
                editTextVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x411L) != 0L && item != null) {
                titleTextViewType = item.getTitleTextViewType();
            } else {
                titleTextViewType = 0;
            }
            if ((dirtyFlags & 0x481L) != 0L && item != null) {
                descriptionTextViewType = item.getDescriptionTextViewType();
            } else {
                descriptionTextViewType = 0;
            }
            if ((dirtyFlags & 0x441L) != 0L && item != null) {
                descriptionVisibility = item.getDescriptionVisibility();
            } else {
                descriptionVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x601L) != 0L && item != null) {
                rightTextViewType = item.getRightTextViewType();
            } else {
                rightTextViewType = 0;
            }
        } else {
            // Reached only when no bit is set; every setter below then fails its mask check, so
            // these values go unused.
            imageUrl = null;
            descriptionText = null;
            editorActionListener = null;
            imageSize = null;
            onFocusChangeListener = null;
            iconFontSource = null;
            tagText = null;
            secondaryDescriptionText = null;
            proceedOnClickListener = null;
            titleText = null;
            rightText = null;
            cornerRadius = 0.0F;
            descriptionLineSpacing = 0.0F;
            descriptionMaxLines = 0;
            editTextStyle = 0;
            topSeparatorVisibility = View.VISIBLE;
            descriptionColor = 0;
            titleGravity = 0;
            tagColor = 0;
            tagVisibility = View.VISIBLE;
            secondaryDescriptionVisibility = View.VISIBLE;
            rightTextVisibility = View.VISIBLE;
            loaderVisibility = View.VISIBLE;
            proceedIconVisibility = View.VISIBLE;
            bottomSeparatorVisibility = View.VISIBLE;
            enabled = false;
            shouldTitleBeVerticallyCentered = false;
            titleColor = 0;
            secondaryDescriptionColor = 0;
            descriptionVisibility = View.VISIBLE;
            descriptionTextViewType = 0;
            editTextVisibility = View.VISIBLE;
            topAlign = false;
            topPadding = 0;
            bottomPadding = 0;
            rightTextViewType = 0;
            titleTextViewType = 0;
        }
        // The proceed icon text and the bulk setters below apply only for 0x401. Otherwise the
        // text falls to noProceedText, which the same guard keeps from being written.
        long itemDirty = dirtyFlags & 0x401L;
        // falls back to the default proceed icon when the item has no icon font source
        String proceedIconText = itemDirty != 0L
                ? useDefaultProceedIcon != 0
                        ? this.proceedIcon.getResources().getString(R.string.iconfont_proceed)
                        : iconFontSource
                : noProceedText;
        // Line spacing has its own bit, 0x20, so it can change without re-running the bulk
        // setters.
        if ((dirtyFlags & 0x421L) != 0L) {
            TextViewBindingAdapter.setLineSpacingExtra(this.descriptionView, descriptionLineSpacing);
        }
        // Applies every value read in the 0x401 block. With a null item, this passes null texts,
        // listeners and image URL, and hides the separators and the loader.
        if (itemDirty != 0L) {
            this.descriptionView.setMaxLines(descriptionMaxLines);
            TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
            this.descriptionView.setTextColor(descriptionColor);
            ViewBindings.setTextColorType(this.descriptionView, descriptionColor);
            TextViewBindingAdapter.setText(this.editText, descriptionText);
            ZTextInputEditText.setEditorActionListener(this.editText, editorActionListener);
            ZTextInputEditText.setFocusChangeListener(this.editText, onFocusChangeListener);
            ZTextInputEditText.setTextAppearanceCompat(this.editText, editTextStyle);
            ViewBindings.setImageCornerRadius(this.image, cornerRadius);
            ViewUtils2.loadImage(this.image, imageUrl);
            ZListItemData.setImageSize(this.image, imageSize);
            this.separatorTop.setVisibility(topSeparatorVisibility);
            // The enabled state goes to the whole row container, not to a single child view.
            ZListItemData.setEnabled(this.container, enabled);
            this.separatorBottom.setVisibility(bottomSeparatorVisibility);
            this.proceedIcon.setOnClickListener(proceedOnClickListener);
            TextViewBindingAdapter.setText(this.proceedIcon, proceedIconText);
            this.proceedIcon.setVisibility(proceedIconVisibility);
            this.progressView.setVisibility(loaderVisibility);
            TextViewBindingAdapter.setText(this.rightTextView, rightText);
            this.rightTextView.setVisibility(rightTextVisibility);
            TextViewBindingAdapter.setText(this.secondaryDescriptionView, secondaryDescriptionText);
            this.secondaryDescriptionView.setTextColor(secondaryDescriptionColor);
            this.secondaryDescriptionView.setVisibility(secondaryDescriptionVisibility);
            this.tagView.setVisibility(tagVisibility);
            Tag.applyTagText(this.tagView, tagText);
            Tag.applyTagColor(this.tagView, tagColor);
            this.titleView.setGravity(titleGravity);
            TextViewBindingAdapter.setText(this.titleView, titleText);
            this.titleView.setTextColor(titleColor);
            NitroTextView.setVerticallyCentered(this.titleView, shouldTitleBeVerticallyCentered);
        }
        // Each remaining setter uses the same mask as its read above. For example, a
        // descriptionVisibility notification (0x40) changes only the description's visibility.
        if ((dirtyFlags & 0x441L) != 0L) {
            this.descriptionView.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x481L) != 0L) {
            this.descriptionView.setNitroTextViewType(descriptionTextViewType);
        }
        // With dirtyFlags 0x100, only the edit text visibility changes here; its text is written
        // only in the 0x401 block.
        if ((0x501L & dirtyFlags) != 0L) {
            this.editText.setVisibility(editTextVisibility);
        }
        // Image alignment follows topAlign (0x8) and the container paddings follow 0x2 and 0x4,
        // each applied without touching any other view.
        if ((dirtyFlags & 0x409L) != 0L) {
            ZListItemData.setImageAlignment(this.image, topAlign);
        }
        if ((dirtyFlags & 0x403L) != 0L) {
            ViewBindingAdapter.setPaddingTop(this.container, topPadding);
        }
        if ((0x405L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setPaddingBottom(this.container, bottomPadding);
        }
        // The right text type (0x200) and the title type (0x10) are the last single-property
        // groups, each refreshed on its own notification.
        if ((0x601L & dirtyFlags) != 0L) {
            this.rightTextView.setNitroTextViewType(rightTextViewType);
        }
        if ((dirtyFlags & 0x411L) != 0L) {
            this.titleView.setNitroTextViewType(titleTextViewType);
        }
    }

}
