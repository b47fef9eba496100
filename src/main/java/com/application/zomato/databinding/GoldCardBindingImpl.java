/*
 * Binds a GoldCardViewModel into the gold card layout and routes two clicks back to it. setItem
 * stores the model and requests a rebind. executeBindings then sets the image, the card and button
 * backgrounds, one row's visibility and five texts from the model. The click listeners are
 * ItemClickListener instances carrying source ids 1 and 2, and onItemClick maps these to copying
 * the code or running the button action on whatever model is current at tap time. Dirty bit 1
 * means the item changed and bit 2 means a full invalidate.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.red.nitro.unlockflow.models.GoldCardViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.lib.atom.ZTextView;
import payments.zomato.ui.android.imageutils.ImageVisibility;

public class GoldCardBindingImpl extends GoldCardBinding implements ItemClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, every view in the eight-slot array is found through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final LinearLayout mboundView1;
    private final ZTextView mboundView2;
    private final ZTextView mboundView3;
    private final ZTextView mboundView4;
    private final RelativeLayout mboundView0;
    private final View.OnClickListener mcallback2;
    private final View.OnClickListener mcallback3;

    public GoldCardBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private GoldCardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 7, 2 and 1 become the public image, title and body views. Slots 3 to 6 hold the
        // LinearLayout row, its two texts and the action text.
        super(bindingComponent, view, 1, (ImageView) bindings[7], (ZTextView) bindings[2], (ZTextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.image.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ZTextView) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ZTextView) bindings[5];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ZTextView) bindings[6];
        this.mboundView4.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(view);
        // These are created once per binding. Source id 1 reaches onItemClick as the copy action
        // and 2 as the button action.
        this.mcallback2 = new ItemClickListener(this, 1);
        this.mcallback3 = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (860 != variableId) {
            return false;
        }
        setItem((GoldCardViewModel) variable);
        return true;
    }

    @Override
    public void setItem(GoldCardViewModel goldCardViewModel) {
        // Registering the model in local slot 0 routes its change notices to onFieldChange.
        updateRegistration(0, goldCardViewModel);
        this.mItem = goldCardViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onItemChanged((GoldCardViewModel) object, fieldId);
    }

    private boolean onItemChanged(GoldCardViewModel goldCardViewModel, int fieldId) {
        // Only field id 0, the all-properties signal, marks the item dirty. Any single-field
        // change returns false and leaves the views as they are.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GoldCardViewModel goldCardViewModel = this.mItem;
        // Masking with 3 keeps the item and invalidate bits. After a setItem the flags are 1, so 1
        // & 3 = 1 and the model block runs.
        long itemDirty = dirtyFlags & 3;
        String title = null;
        String body = null;
        String imageUrl = null;
        String infoTitle = null;
        String infoSubtitle = null;
        String actionText = null;
        int backgroundColor = 0;
        int actionBackgroundColor = 0;
        int infoVisibility = 0;
        // When bit 1 or 2 is set, every model value is read again. A null model leaves the strings
        // null, the colors 0 and the row gone.
        if (itemDirty != 0) {
            boolean infoVisible = false;
            if (goldCardViewModel != null) {
                title = goldCardViewModel.getTitle();
                backgroundColor = goldCardViewModel.getBackgroundColor();
                actionText = goldCardViewModel.getButtonTitle();
                actionBackgroundColor = goldCardViewModel.getButtonColor();
                infoVisible = goldCardViewModel.isInfoVisible();
                body = goldCardViewModel.getSubtitle();
                infoTitle = goldCardViewModel.getCode();
                imageUrl = goldCardViewModel.getImage();
                infoSubtitle = goldCardViewModel.getTapToCopy();
            }
            if (itemDirty != 0) {
                dirtyFlags = infoVisible ? dirtyFlags | 8 : dirtyFlags | 4;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so a false flag removes the LinearLayout row
            // from the layout.
            infoVisibility = infoVisible ? 0 : 8;
        }
        if ((dirtyFlags & 3) != 0) {
            ImageVisibility.bindImageVisibility(this.image, imageUrl, false);
            // Color ints are turned into ColorDrawable backgrounds; a color of 0 yields a fully
            // transparent one.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColor));
            this.mboundView1.setVisibility(infoVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, infoTitle);
            TextViewBindingAdapter.setText(this.mboundView3, infoSubtitle);
            ViewBindingAdapter.setBackground(this.mboundView4, Converters.convertColorToDrawable(actionBackgroundColor));
            TextViewBindingAdapter.setText(this.mboundView4, actionText);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.bodyText, body);
        }
        // Listeners are attached only on a full invalidate, such as the one in the constructor.
        // They read mItem at click time, so a new item needs no new listener.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView1.setOnClickListener(this.mcallback2);
            this.mboundView4.setOnClickListener(this.mcallback3);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // A null model ignores the tap, and source ids other than 1 and 2 do nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                GoldCardViewModel goldCardViewModel = this.mItem;
                if (goldCardViewModel != null) {
                    goldCardViewModel.performButtonAction();
                }
            }
            return;
        }
        GoldCardViewModel goldCardViewModel2 = this.mItem;
        if (goldCardViewModel2 != null) {
            goldCardViewModel2.copyCode();
        }
    }
}
