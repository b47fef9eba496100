/*
 * Binds an ItemViewModel to a card layout whose views are picked by index from the array that
 * mapBindings builds from the root view. Setting the model or a change notification from it ORs a
 * bit into dirtyFlags and asks for a rebind. executeBindings then takes and clears those bits
 * under the lock, reads only the model values whose bits are set, and writes only the matching
 * views. Every click listener is a PositionClickListener holding a number, and onItemClick turns
 * that number into a call on the current model. The constructor ends with invalidateAll, so the
 * first pass binds every value and attaches every listener.
 */
package com.zomato.ui.android.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.clicklistener.PositionClickListener;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.interfaces.ItemViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;

/**
 * Implements PositionClickCallback so that each of the nine listeners built in the constructor
 * calls back into onItemClick with its own number.
 */
public class ActionItemBinding extends CardLayoutBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Gives the views that no expression writes to a fixed slot, 19 to 26, in the 27-slot array
     * that mapBindings fills. The private constructor reads those slots back by the same numbers.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.vGuideline, 19);
        viewIndexMap.put(R.id.topSeparator, 20);
        viewIndexMap.put(R.id.bottomSeparator, 21);
        viewIndexMap.put(R.id.dummySpaceView, 22);
        viewIndexMap.put(R.id.actionButtonsContainer, 23);
        viewIndexMap.put(R.id.copyLocationLayout, 24);
        viewIndexMap.put(R.id.chainArrowIcon, 25);
        viewIndexMap.put(R.id.groupArrowIcon, 26);
    }

    /**
     * Bit layout: 0x1 means the model was replaced or sent a change for all properties, 0x2 to
     * 0x8000 stand for one observable property each, and 0x10000 asks for a full rebind. The
     * constructor's invalidateAll replaces this starting value with 0x10000.
     */
    private long dirtyFlags = -1L;

    private final NitroTextView primaryText;
    private final NitroTextView secondaryText;
    private final ZTextButton primaryButton;
    private final ZTextButton secondaryButton;
    private final NitroTextView subtitleText;
    private final NitroTextView titleText;
    private final NitroTextView descriptionText;
    /**
     * Created once in the constructor and never replaced, so they are attached to the views only
     * when a pass runs with the full-rebind bit set.
     */
    private final View.OnClickListener onPrimaryActionClick;
    private final View.OnClickListener onDetailClick;
    private final View.OnClickListener onEditClick;
    private final View.OnClickListener onCloseClick;
    private final View.OnClickListener onRemoveClick;
    private final View.OnClickListener onLinkClick;
    private final View.OnClickListener onCopyClick;
    private final View.OnClickListener onShareClick;
    private final View.OnClickListener onBackClick;

    public ActionItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
                             View root) {
        // 27 is the size of the array mapBindings fills. It must exceed the highest slot used,
        // which is 26 in viewIndexMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, includedLayouts, viewIndexMap));
    }

    private ActionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the count of observed local fields: only the model is watched, under local id
        // 0. The other arguments fill the parent's view fields from the numbered slots.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[23]
                , (NitroTextView) bindings[4]
                , (RoundedImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (NitroZSeparator) bindings[21]
                , (LinearLayout) bindings[11]
                , (IconFont) bindings[25]
                , (ConstraintLayout) bindings[13]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[8]
                , (Space) bindings[22]
                , (IconFont) bindings[26]
                , (ConstraintLayout) bindings[15]
                , (LinearLayout) bindings[17]
                , (RoundedImageView) bindings[6]
                , (LinearLayout) bindings[5]
                , (NitroTextView) bindings[3]
                , (NitroTextView) bindings[1]
                , (NitroZSeparator) bindings[20]
                , (Guideline) bindings[19]
        );
        // Clears the tags that mapBindings used to find each bound view.
        titleView.setTag(null);
        imageView.setTag(null);
        bottomLayout.setTag(null);
        footerLayout.setTag(null);
        middleLayout.setTag(null);
        rightContainer.setTag(null);
        topLayout.setTag(null);
        subtitleContainer.setTag(null);
        this.primaryText = (NitroTextView) bindings[10];
        this.primaryText.setTag(null);
        this.secondaryText = (NitroTextView) bindings[12];
        this.secondaryText.setTag(null);
        this.primaryButton = (ZTextButton) bindings[14];
        this.primaryButton.setTag(null);
        this.secondaryButton = (ZTextButton) bindings[16];
        this.secondaryButton.setTag(null);
        this.subtitleText = (NitroTextView) bindings[18];
        this.subtitleText.setTag(null);
        this.titleText = (NitroTextView) bindings[7];
        this.titleText.setTag(null);
        this.descriptionText = (NitroTextView) bindings[9];
        this.descriptionText.setTag(null);
        secondImage.setTag(null);
        tagContainer.setTag(null);
        subtitleView.setTag(null);
        footerText.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // The number in each listener is the case that onItemClick runs. For example, onBackClick
        // carries 4, and 4 calls onPrimaryClick.
        onPrimaryActionClick = new PositionClickListener(this, 9);
        onDetailClick = new PositionClickListener(this, 5);
        onEditClick = new PositionClickListener(this, 6);
        onCloseClick = new PositionClickListener(this, 2);
        onRemoveClick = new PositionClickListener(this, 1);
        onLinkClick = new PositionClickListener(this, 7);
        onCopyClick = new PositionClickListener(this, 3);
        onShareClick = new PositionClickListener(this, 8);
        onBackClick = new PositionClickListener(this, 4);
        // Runs last, after every field and listener exists, because the pass it schedules reads
        // all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of adding to them. Every mask tested in executeBindings
            // includes 0x10000, so this one bit makes the next pass write every view and attach
            // all listeners.
            dirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the writers use, so a bit set on another thread is seen.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.data is accepted. Any other id returns false and changes nothing. A value that
        // is not an ItemViewModel makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(ItemViewModel Data) {
        // Moves the property-change listener from the old model to the new one under local id 0.
        // Without this, onFieldChange would keep hearing from the old model.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized (this) {
            // Bit 0x1 is part of every mask in executeBindings, so replacing the model rereads
            // every value from it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the model registered in setData. A notification for any other id returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return updateDirtyFlags((ItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each known property id sets only its own bit and returns true, which asks the framework for
     * a rebind. For example, BR.heading sets 0x20, and only the 0x10021 check in executeBindings
     * then sets titleView's text. An unknown id returns false and nothing is redrawn.
     */
    private boolean updateDirtyFlags(ItemViewModel data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.maxCount) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.visible) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.subheading) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.buttonText) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.heading) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.hint) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.label) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.dismissible) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.loading) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.enabled) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.errorText) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.retryable) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.emptyText) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.footerText) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears the field in one locked step. A notification that arrives
        // during the pass then sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataEmptyText = null;
        java.lang.String dataSubheading = null;
        java.lang.String dataHint = null;
        java.lang.String dataButtonText = null;
        // These defaults never reach a view on their own: each view write below is guarded by the
        // same mask as the line that computes its value.
        int dataMiddleLayoutVisibleGone = View.VISIBLE;
        java.lang.String dataFooterTextText = null;
        java.lang.String dataHeading = null;
        int dataMaxCount = 0;
        java.lang.String dataFooterTextTextErrorText = null;
        int dataTopLayoutVisibleGone = View.VISIBLE;
        int dataTagContainerVisibleGone = View.VISIBLE;
        java.lang.String dataLabel = null;
        boolean dataHintIsEmpty = false;
        int dataRightContainerVisibleGone = View.VISIBLE;
        boolean dataFooterTextTextErrorIsEmpty = false;
        int dataSubtitleContainerVisibleGone = View.VISIBLE;
        ItemViewModel data = this.data;
        int dataTitleViewVisibleGone = View.VISIBLE;
        int dataImageViewVisible = View.VISIBLE;
        int dataFooterLayoutVisibility = View.VISIBLE;

        // 0x1ffff covers bits 0x1 through 0x10000. If none of them is set there is nothing to read
        // from the model.
        if ((dirtyFlags & 0x1ffffL) != 0) {

            if ((dirtyFlags & 0x10801L) != 0) {
                // A null model counts as disabled, which makes middleLayout GONE.
                boolean dataEnabled = data != null ? data.isEnabled() : false;
                if ((dirtyFlags & 0x10801L) != 0) {
                    if (dataEnabled) {
                        dirtyFlags |= 0x40000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                dataMiddleLayoutVisibleGone = dataEnabled ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x10201L) != 0) {
                boolean dataDismissible = data != null ? data.isDismissible() : false;
                if ((dirtyFlags & 0x10201L) != 0) {
                    if (dataDismissible) {
                        dirtyFlags |= 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // Dismissible controls rightContainer. A null model hides it.
                dataRightContainerVisibleGone = dataDismissible ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x14001L) != 0) {
                dataEmptyText = data != null ? data.getEmptyText() : null;
            }

            if ((dirtyFlags & 0x10003L) != 0) {
                // maxCount later becomes bottomLayout's top padding. A null model gives 0.
                dataMaxCount = data != null ? data.getMaxCount() : 0;
            }

            if ((dirtyFlags & 0x10005L) != 0) {
                boolean dataVisible = data != null ? data.isVisible() : false;
                if ((dirtyFlags & 0x10005L) != 0) {
                    if (dataVisible) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // Uses INVISIBLE instead of GONE, so a hidden image still takes up its space in
                // the layout.
                dataImageViewVisible = dataVisible ? View.VISIBLE : View.INVISIBLE;
            }

            if ((dirtyFlags & 0x10011L) != 0) {
                dataButtonText = data != null ? data.getButtonText() : null;
            }

            if ((dirtyFlags & 0x10401L) != 0) {
                boolean dataLoading = data != null ? data.isLoading() : false;
                if ((dirtyFlags & 0x10401L) != 0) {
                    if (dataLoading) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // footerLayout is shown only while the model reports loading.
                dataFooterLayoutVisibility = dataLoading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x12001L) != 0) {
                boolean dataRetryable = data != null ? data.isRetryable() : false;
                if ((dirtyFlags & 0x12001L) != 0) {
                    if (dataRetryable) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // topLayout, which carries the primary-action listener, is shown only when the
                // model is retryable.
                dataTopLayoutVisibleGone = dataRetryable ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x18001L) != 0) {

                dataFooterTextText = data != null ? data.getFooterText() : null;
                if((dirtyFlags & 0x18001L) != 0) {

                    // TextUtils.isEmpty is true for both null and "". For example, a footer text
                    // of "" makes subtitleContainer GONE, while "Open" shows it.
                    dataFooterTextTextErrorIsEmpty = TextUtils.isEmpty(dataFooterTextText);
                    if((dirtyFlags & 0x18001L) != 0) {
                        if(dataFooterTextTextErrorIsEmpty) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }

                    dataSubtitleContainerVisibleGone = dataFooterTextTextErrorIsEmpty ? View.GONE : View.VISIBLE;
                }
            }

            if ((dirtyFlags & 0x11001L) != 0) {
                // The error text becomes primaryButton's label once the view-writing part runs.
                dataFooterTextTextErrorText = data != null ? data.getErrorText() : null;
            }

            if ((dirtyFlags & 0x10101L) != 0) {
                dataLabel = data != null ? data.getLabel() : null;
            }

            if ((dirtyFlags & 0x10081L) != 0) {

                dataHint = data != null ? data.getHint() : null;
                if((dirtyFlags & 0x10081L) != 0) {

                    // An empty or null hint hides tagContainer and leaves titleText empty.
                    dataHintIsEmpty = TextUtils.isEmpty(dataHint);
                    if((dirtyFlags & 0x10081L) != 0) {
                        if(dataHintIsEmpty) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }

                    dataTagContainerVisibleGone = dataHintIsEmpty ? View.GONE : View.VISIBLE;
                }
            }

            if ((dirtyFlags & 0x10041L) != 0) {
                boolean dataSelected = data != null ? data.isSelected() : false;
                if ((dirtyFlags & 0x10041L) != 0) {
                    if (dataSelected) {
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // titleView is visible only while the model is selected. A null model hides it.
                dataTitleViewVisibleGone = dataSelected ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x10009L) != 0) {
                // The subheading string is given to ViewUtils2.loadImage for imageView, not shown
                // as text.
                dataSubheading = data != null ? data.getSubheading() : null;
            }

            if ((dirtyFlags & 0x10021L) != 0) {
                dataHeading = data != null ? data.getHeading() : null;
            }
        }
        // Listeners are attached only when the full-rebind bit is set. setData sets only 0x1, so
        // the listeners stay in place when the model is replaced.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.titleView.setOnClickListener(onBackClick);
            this.imageView.setOnClickListener(onCloseClick);
            this.middleLayout.setOnClickListener(onShareClick);
            this.topLayout.setOnClickListener(onPrimaryActionClick);
            this.primaryText.setOnClickListener(onEditClick);
            this.secondaryText.setOnClickListener(onLinkClick);
            this.descriptionText.setOnClickListener(onDetailClick);
            this.subtitleView.setOnClickListener(onCopyClick);
            this.footerText.setOnClickListener(onRemoveClick);
        }
        // From here on only views are written. Each guard matches the guard that computed its
        // value, so a partial update changes only the views tied to the changed property.
        if ((dirtyFlags & 0x10021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, dataHeading);
        }
        if ((dirtyFlags & 0x10041L) != 0) {
            this.titleView.setVisibility(dataTitleViewVisibleGone);
        }
        if ((dirtyFlags & 0x10005L) != 0) {
            this.imageView.setVisibility(dataImageViewVisible);
        }
        if ((dirtyFlags & 0x10009L) != 0) {
            ViewUtils2.loadImage(this.imageView, dataSubheading);
        }
        if ((dirtyFlags & 0x10003L) != 0) {
            // dataMaxCount is used as the top padding value as it is. With 5 it sets padding 5.
            // With a null model it resets the padding to 0.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.bottomLayout, dataMaxCount);
        }
        if ((dirtyFlags & 0x10401L) != 0) {
            this.footerLayout.setVisibility(dataFooterLayoutVisibility);
        }
        if ((dirtyFlags & 0x10801L) != 0) {
            this.middleLayout.setVisibility(dataMiddleLayoutVisibleGone);
        }
        if ((dirtyFlags & 0x10201L) != 0) {
            this.rightContainer.setVisibility(dataRightContainerVisibleGone);
        }
        if ((dirtyFlags & 0x12001L) != 0) {
            this.topLayout.setVisibility(dataTopLayoutVisibleGone);
        }
        // The container's visibility and subtitleText's text come from the same footer value. With
        // empty text the container is hidden and its text is cleared.
        if ((dirtyFlags & 0x18001L) != 0) {
            this.subtitleContainer.setVisibility(dataSubtitleContainerVisibleGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, dataFooterTextText);
        }
        if ((dirtyFlags & 0x11001L) != 0) {
            this.primaryButton.setButtonText(dataFooterTextTextErrorText);
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            // secondaryButton's label tracks emptyText through bit 0x4000.
            this.secondaryButton.setButtonText(dataEmptyText);
        }
        if ((dirtyFlags & 0x10081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataHint);
            this.tagContainer.setVisibility(dataTagContainerVisibleGone);
        }
        if ((dirtyFlags & 0x10101L) != 0) {
            // The label string is sent through the same image loader as the subheading, this time
            // into secondImage.
            ViewUtils2.loadImage(this.secondImage, dataLabel);
        }
        if ((dirtyFlags & 0x10011L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, dataButtonText);
        }
    }

    @Override
    public final void onItemClick(int index, View view) {
        boolean dataJavaLangObjectNull = false;
        ItemViewModel data = this.data;

        switch(index) {
            case 1: {
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    data.onPrimaryClick();
                }
                break;
            }
            case 2: {
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    data.onPrimaryClick();
                }
                break;
            }
            case 3: {
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    data.onPrimaryClick();
                }
                break;
            }
            case 4: {
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    data.onPrimaryClick();
                }
                break;
            }
            case 5: {
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    data.onRefresh();
                }
                break;
            }
            case 6: {
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    data.onReset();
                }
                break;
            }
            case 7: {
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    data.onSecondaryClick();
                }
                break;
            }
            case 8: {
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    data.onAttach();
                }
                break;
            }
            case 9: {
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    data.onDetach();
                }
                break;
            }
        }
    }
}
