/*
 * Shows one timeline entry from a TimeLineItemViewModel: title, subtitle and footer texts, top and
 * bottom dividers, an accent view and an optional action button. The model is observed in slot 0.
 * Replacing it sets bit 0x1, and its data and actionButtonClickListener properties set 0x2 and
 * 0x4. executeBindings reads and clears the bits and re-reads the TimeLineItemData fields together
 * when 0xb matches, the click listener when 0xd matches, and the footer color when 0x9 matches.
 * Visibility is derived from the data: a text view hides when its string is empty, and the button
 * needs both its flag and its text.
 */
package com.zomato.ui.android.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.customViews.ripplePulse.RippleBackground;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.nitro.timeline.data.TimeLineItemData;
import com.zomato.ui.android.nitro.timeline.data.TimeLineItemViewModel;

public class TimelineItemBindingImpl extends TimelineItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six views are found by resource id rather than by tag, at binding indexes 8 to 13. They are
     * passed to the parent as fields but receive no data here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_container, 8);
        sViewsWithIds.put(R.id.padded_view, 9);
        sViewsWithIds.put(R.id.ripple_layout, 10);
        sViewsWithIds.put(R.id.dot_container, 11);
        sViewsWithIds.put(R.id.dot, 12);
        sViewsWithIds.put(R.id.dot_icon, 13);
    }

    /**
     * Bit 0x1 means the model was replaced, 0x2 that its data property changed, 0x4 that its
     * actionButtonClickListener changed, and 0x8 a full refresh.
     */
    private long mDirtyFlags = -1;

    public TimelineItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fourteen covers the eight tagged views at indexes 0 to 7 plus the six views mapped by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private TimelineItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (View) bindings[12]
                , (View) bindings[7]
                , (FrameLayout) bindings[11]
                , (IconFont) bindings[13]
                , (View) bindings[6]
                , (NitroTextView) bindings[3]
                , (View) bindings[9]
                , (RippleBackground) bindings[10]
                , (NitroTextView) bindings[4]
                , (LinearLayout) bindings[8]
                , (View) bindings[1]
                , (FrameLayout) bindings[0]
                , (ZTextButton) bindings[5]
                , (NitroTextView) bindings[2]
        );
        // Only the tagged views have their tags cleared. The views mapped by id are left as they
        // are.
        this.divider.setTag(null);
        this.bottomDivider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.accentView.setTag(null);
        this.frameContainer.setTag(null);
        this.actionButton.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-refresh bit, which is part of every mask in executeBindings.
            mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setData((TimeLineItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setData(TimeLineItemViewModel data) {
        updateRegistration(0, data);
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((TimeLineItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(TimeLineItemViewModel data, int fieldId) {
        // Each property id maps to its own bit. Any other property returns false and causes no
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.data) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.actionButtonClickListener) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimeLineItemViewModel data = this.data;
        String actionButtonText = null;
        View.OnClickListener actionButtonOnClickListener;
        int bottomDividerVisibility;
        String titleString;
        String subtitleString;
        int titleVisibility;
        String footerString;
        int dividerVisibility;
        boolean showActionButton;
        int footerTextColor;
        int subtitleVisibility;
        // Bits above 0x8 only record which side of each condition was taken.
        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd covers a full refresh, a replaced model, or a change to
            // actionButtonClickListener.
            actionButtonOnClickListener = (dirtyFlags & 0xdL) != 0 && data != null ? data.getActionListener() : null;
            // Mask 0x9 has no property bit, so the footer color is read again only when the model
            // is replaced or everything is invalidated.
            if ((dirtyFlags & 0x9L) != 0 && data != null) {
                footerTextColor = data.getTextColor();
            } else {
                footerTextColor = 0;
            }
            // Mask 0xb covers a full refresh, a replaced model, or a change to the data property.
            // Every TimeLineItemData field is read again together.
            if ((dirtyFlags & 0xbL) != 0) {
                TimeLineItemData itemData;
                if (data != null) {
                    itemData = data.getTimeLineItem();
                } else {
                    itemData = null;
                }
                boolean dividerHidden;
                boolean bottomDividerHidden;
                if (itemData != null) {
                    titleString = itemData.getTitle();
                    showActionButton = itemData.isShowButton();
                    subtitleString = itemData.getSubtitle();
                    actionButtonText = itemData.getButtonText();
                    footerString = itemData.getHeaderSubtitle();
                    dividerHidden = itemData.isHideTopDot();
                    bottomDividerHidden = itemData.isHideBottomDot();
                } else {
                    titleString = null;
                    subtitleString = null;
                    footerString = null;
                    bottomDividerHidden = false;
                    showActionButton = false;
                    dividerHidden = false;
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= showActionButton ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= dividerHidden ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= bottomDividerHidden ? 0x2000L : 0x1000L;
                }
                // TextUtils.isEmpty treats null and the empty string alike, so either one hides
                // its text view. Example: a title of "Ordered" shows the title view, and a null
                // title hides it.
                boolean hasTitle = !TextUtils.isEmpty(titleString);
                boolean hasSubtitle = !TextUtils.isEmpty(subtitleString);
                // accentView later receives the same visibility as the top divider.
                dividerVisibility = dividerHidden ? View.GONE : View.VISIBLE;
                bottomDividerVisibility = bottomDividerHidden ? View.GONE : View.VISIBLE;
                if ((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= hasTitle ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= hasSubtitle ? 0x200L : 0x100L;
                }
                titleVisibility = hasTitle ? View.VISIBLE : View.GONE;
                subtitleVisibility = hasSubtitle ? View.VISIBLE : View.GONE;
            } else {
                titleString = null;
                subtitleString = null;
                footerString = null;
                bottomDividerVisibility = View.VISIBLE;
                subtitleVisibility = View.VISIBLE;
                titleVisibility = View.VISIBLE;
                dividerVisibility = View.VISIBLE;
                showActionButton = false;
            }
        } else {
            actionButtonOnClickListener = null;
            titleString = null;
            subtitleString = null;
            footerString = null;
            bottomDividerVisibility = View.VISIBLE;
            subtitleVisibility = View.VISIBLE;
            titleVisibility = View.VISIBLE;
            dividerVisibility = View.VISIBLE;
            showActionButton = false;
            footerTextColor = 0;
        }
        boolean actionButtonShown;
        // Bit 0x800 is set only earlier in this pass, when isShowButton was true, so the button
        // text is checked only in that case.
        if ((dirtyFlags & 0x800L) != 0) {
            actionButtonShown = !TextUtils.isEmpty(actionButtonText);
        } else {
            actionButtonShown = false;
        }
        int actionButtonVisibility;
        if ((dirtyFlags & 0xbL) != 0) {
            // Both conditions must hold: isShowButton true and non-empty button text. Example:
            // isShowButton true with empty text gives GONE, and isShowButton false gives GONE
            // whatever the text is.
            if (!showActionButton) {
                actionButtonShown = false;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= actionButtonShown ? 0x80L : 0x40L;
            }
            actionButtonVisibility = !actionButtonShown ? View.GONE : View.VISIBLE;
        } else {
            actionButtonVisibility = View.VISIBLE;
        }
        // All views driven by the item data are updated in one block. actionButtonText is null
        // here when the item was missing.
        if ((dirtyFlags & 0xbL) != 0) {
            this.divider.setVisibility(dividerVisibility);
            this.bottomDivider.setVisibility(bottomDividerVisibility);
            TextViewBindingAdapter.setText(this.titleText, titleString);
            this.titleText.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, subtitleString);
            this.subtitleText.setVisibility(subtitleVisibility);
            this.accentView.setVisibility(dividerVisibility);
            this.actionButton.setVisibility(actionButtonVisibility);
            this.actionButton.setButtonText(actionButtonText);
            TextViewBindingAdapter.setText(this.footerText, footerString);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.actionButton.setOnClickListener(actionButtonOnClickListener);
        }
        // The footer color comes from getTextColor and is 0 for a null model; as a color int, 0 is
        // fully transparent.
        if ((dirtyFlags & 0x9L) != 0) {
            this.footerText.setTextColor(footerTextColor);
        }
    }
}
