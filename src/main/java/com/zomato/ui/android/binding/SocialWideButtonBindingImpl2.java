/*
 * Binds a social wide button layout to a SocialWideButtonViewModel: two images, an icon font, a
 * progress view, and title and subtitle texts with their colors and visibility. Every change is
 * handled as a full rebind. setData and an all-properties notification set bit 0x1, and
 * invalidateAll sets 0x2. Whenever either bit is set, executeBindings reads and clears the flags
 * under the object lock, then reads every getter and updates every view.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.buttons.SocialWideButton;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.progressView.ZProgressView;

public class SocialWideButtonBindingImpl2 extends SocialWideButtonBinding2 {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * wide_button has an id but no binding expression; mapBindings puts it at slot 7, which
     * becomes the base class's buttonLayout, and it is the only mapped view whose tag is not
     * cleared.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wide_button, 7);
    }
    
    /**
     * Update bits: 0x1 means the data was replaced or all its properties changed, and 0x2 is a
     * full invalidation. The field starts at -1 until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public SocialWideButtonBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // The array has 8 slots: the container root at 0, the bound views at 1 to 6, and the
        // id-only wide_button view at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SocialWideButtonBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (IconFont) bindings[2]
            , (ImageView) bindings[3]
            , (ZProgressView) bindings[6]
            , (NitroTextView) bindings[5]
            , (NitroTextView) bindings[4]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[0]
            );
        this.actionIcon.setTag(null);
        this.iconFont.setTag(null);
        this.progressIcon.setTag(null);
        this.progressView.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Pending bits are replaced with 0x2, which the 0x3 mask in executeBindings
                // includes, so the next pass rebinds all views.
                mDirtyFlags = 0x2;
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
        // Returns false for any id other than BR.data, so the caller can tell the variable was not
        // taken by this binding.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((SocialWideButton.SocialWideButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(SocialWideButton.SocialWideButtonViewModel data) {
        // Registers this binding as an observer of the new view model under local field 0, so its
        // notifications reach onFieldChange.
        updateRegistration(0, data);
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((SocialWideButton.SocialWideButtonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(SocialWideButton.SocialWideButtonViewModel data, int fieldId) {
        // Only BR._all is acted on. A notification for a single property returns false and causes
        // no rebind, so changes show only after an all-properties notification or another setData
        // call.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a change made during
            // binding is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataLeftIcon = null;
        int dataTitleColor = 0;
        java.lang.String dataSubtitle = null;
        // These are the values used when data is null: strings null, colors 0 and the subtitle
        // visible.
        int dataSubtitleVisible = View.VISIBLE;
        int dataSubtitleTextColor = 0;
        java.lang.String dataTitle = null;
        java.lang.String dataIconFont = null;
        int dataIconColor = 0;
        java.lang.String dataTitleBgImage = null;
        int dataProgressBar = 0;
        SocialWideButton.SocialWideButtonViewModel data = this.data;

        // Either bit rebinds everything. The same getTextColor value is used for the icon, title
        // and subtitle colors.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    dataProgressBar = data.getSelectedVisibility();
                    dataSubtitle = data.getSubtitle();
                    dataTitleColor = data.getTextColor();
                    dataTitleBgImage = data.getBgImage();
                    dataTitle = data.getTitle();
                    dataLeftIcon = data.getLeftIcon();
                    dataSubtitleVisible = data.getSubtitleVisibility();
                    dataIconFont = data.getIconFont();
                    dataIconColor = data.getTextColor();
                    dataSubtitleTextColor = data.getTextColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // actionIcon takes getBgImage and progressIcon takes getLeftIcon, each through
            // ViewUtils2.loadImageOrPlaceholder; the progress view's visibility comes from
            // getSelectedVisibility.
            ViewUtils2.loadImageOrPlaceholder(this.actionIcon, dataTitleBgImage);
            TextViewBindingAdapter.setText(this.iconFont, dataIconFont);
            this.iconFont.setTextColor(dataIconColor);
            ViewUtils2.loadImageOrPlaceholder(this.progressIcon, dataLeftIcon);
            this.progressView.setVisibility(dataProgressBar);
            TextViewBindingAdapter.setText(this.subtitleText, dataSubtitle);
            this.subtitleText.setVisibility(dataSubtitleVisible);
            ViewBindings.setTextColorIfSet(this.subtitleText, dataSubtitleTextColor);
            TextViewBindingAdapter.setText(this.titleText, dataTitle);
            ViewBindings.setTextColorIfSet(this.titleText, dataTitleColor);
        }
    }
}
