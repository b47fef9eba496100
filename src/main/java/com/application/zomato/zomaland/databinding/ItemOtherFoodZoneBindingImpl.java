/*
 * Binds a CollectionItemViewModel to a clickable card made of a frame, a sized image, title and
 * subtitle texts, and an icon-font button text. Unlike the icon-font item, setData registers the
 * model in observer slot 0, so its change events reach onFieldChange and, for a whole-object
 * change, mark the binding dirty. executeBindings takes and clears the flags under the lock, reads
 * every value from the model once, then writes them all to the views. The rounded image clip is a
 * separate step that runs only on a full refresh.
 */
package com.application.zomato.zomaland.databinding;

import com.application.zomato.zomaland.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.zomaland.VariableIds;
import com.application.zomato.zomaland.viewmodels.CollectionItemViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroIconFontTextView;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

import payments.zomato.ui.android.viewutils.ViewUtils2;

public class ItemOtherFoodZoneBindingImpl extends ItemOtherFoodZoneBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout frameLayout;
    private final ImageView imageView;
    private final LinearLayout linearLayout;
    private long mDirtyFlags;
    private final NitroTextView subtitleText;
    private final NitroTextView titleText;

    public ItemOtherFoodZoneBindingImpl(DataBindingComponent component, View root) {
        // Six views are mapped: the root frame at index 0, then the linear layout, image, title
        // and subtitle, and at index 5 the icon text passed up to the base class.
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemOtherFoodZoneBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot that updateRegistration uses
        // in setData.
        super(component, root, 1, (NitroIconFontTextView) bindings[5]);
        this.mDirtyFlags = -1;
        this.iconText.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.titleText = (NitroTextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (NitroTextView) bindings[4];
        this.subtitleText.setTag(null);
        setRootTag(root);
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
        if (VariableIds.VIEW_MODEL != variableId) {
            return false;
        }
        setData((CollectionItemViewModel) variable);
        return true;
    }

    @Override
    public void setData(CollectionItemViewModel Data) {
        // Registering before storing makes a replaced model stop reporting into slot 0 and the new
        // one start.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(VariableIds.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onDataChanged((CollectionItemViewModel) object, fieldId);
    }

    private boolean onDataChanged(CollectionItemViewModel data2, int fieldId) {
        // Only a change with field id ALL (0) sets bit 1 and asks for a rebind. A change naming
        // one specific property id returns false and leaves the views as they are.
        if (fieldId == VariableIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        String iconFontText;
        int safeUnbox;
        View.OnClickListener onClickListener;
        String title;
        String buttonText;
        int[] iconColor;
        String[] iconStrings;
        float[] strokeWidth;
        int screenWidth;
        int screenHeight;
        String imageUrl;
        long j2;
        synchronized (this) {
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CollectionItemViewModel data2 = this.data;
        // With a null model each value stays null or 0 and is still written below, so the click
        // listener is removed and width and height are passed as 0. When neither bit is set,
        // nothing is written at all.
        if ((j2 & 3) == 0 || data2 == null) {
            imageUrl = null;
            iconFontText = null;
            onClickListener = null;
            title = null;
            buttonText = null;
            iconStrings = null;
            iconColor = null;
            strokeWidth = null;
            screenWidth = 0;
            screenHeight = 0;
            safeUnbox = 0;
        } else {
            String buttonText2 = data2.getButtonText();
            Integer iconColor2 = data2.getIconColor();
            String imageUrl2 = data2.getImageUrl();
            int[] iconColor3 = data2.getIconColors();
            // The subtitle is held in iconFontText and ends up in subtitleText, while buttonText
            // is what the icon view shows.
            String iconFontText2 = data2.getSubtitle();
            View.OnClickListener onClickListener2 = data2.getClickHandler();
            String title2 = data2.getTitle();
            String[] iconStrings2 = data2.getIconStrings();
            float[] strokeWidth2 = data2.getStrokeWidths();
            screenWidth = data2.getScreenWidth();
            screenHeight = data2.getScreenHeight();
            onClickListener = onClickListener2;
            title = title2;
            buttonText = buttonText2;
            iconStrings = iconStrings2;
            strokeWidth = strokeWidth2;
            iconFontText = iconFontText2;
            iconColor = iconColor3;
            imageUrl = imageUrl2;
            // safeUnbox turns a null Integer colour into 0.
            safeUnbox = ViewDataBinding.safeUnbox(iconColor2);
        }
        if ((3 & j2) != 0) {
            this.iconText.setTextColor(safeUnbox);
            ViewBindings.setIconFontText(this.iconText, buttonText, iconStrings, iconColor, strokeWidth, true);
            this.frameLayout.setOnClickListener(onClickListener);
            ViewBindings.setViewWidth(this.linearLayout, screenWidth);
            ViewBindings.setViewHeight(this.imageView, screenHeight);
            ViewUtils2.loadSizedImage(this.imageView, imageUrl, (String) null, 0.0f);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, iconFontText);
        }
        // Bit 2 is set only by invalidateAll, which the constructor calls, so the clip is applied
        // on the first pass and on later full refreshes. For example, flags of 1 after setData
        // skip this block, while flags of 2 run both blocks.
        if ((j2 & 2) != 0) {
            ImageView imageView2 = this.imageView;
            ViewBindings.setBottomRoundedClip(imageView2, imageView2.getResources().getDimension(R.dimen.corner_radius_small));
        }
    }
}
