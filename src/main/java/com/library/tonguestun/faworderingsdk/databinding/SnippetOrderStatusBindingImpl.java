/*
 * Drives the order-status counter snippet from a SnippetOrderCounterStatusViewModel: images,
 * texts, paddings, background, a progress bar, and an info layout with attach and detach
 * callbacks. The model is observed as field 0. onChangeData maps each property notification to its
 * own dirty bit, so executeBindings refreshes only the views fed by that property. setData and
 * whole-object changes set bit 0x1 and invalidateAll sets 0x400; both force every value to be
 * re-read. Attach and detach events on the info layout come back through onClick and onChanged,
 * which forward them to the current model.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.listeners.SnippetOrderStatusChangeAdapter;
import com.library.tonguestun.faworderingsdk.listeners.SnippetOrderStatusClickAdapter;
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetorderstatus.SnippetOrderCounterStatusViewModel;
import com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters;
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.lib.animation.ZLottieAnimationView;
import com.zomato.ui.lib.atom.ZProgressBar;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.text.ZColorData;
import com.zomato.ui.lib.data.text.ZTextData;

/**
 * Implements both adapter callback interfaces so the info layout's attach and detach adapters can
 * call back into this binding.
 */
public class SnippetOrderStatusBindingImpl extends SnippetOrderStatusBinding implements
        SnippetOrderStatusClickAdapter.SnippetOrderStatusClickListener, SnippetOrderStatusChangeAdapter.SnippetOrderStatusChangeListener  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout rootLayout;
    /**
     * This is bindings[4], a different view from the inherited statusLayout (bindings[10]). Its
     * visibility and attach-state listeners are the ones bound here.
     */
    private final LinearLayout infoLayout;
    // listeners
    private final androidx.databinding.adapters.ViewBindingAdapter.OnViewAttachedToWindow infoLayoutListener;
    private final androidx.databinding.adapters.ViewBindingAdapter.OnViewDetachedFromWindow infoLayoutChangeListener;

    static {
        sIncludes = null;
        // Maps the info layout id to slot 10, so mapBindings finds that view by its id; it becomes
        // statusLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_status_info_layout, 10);
    }

    /**
     * Bits: 0x1 model replaced or changed whole, 0x2 timerBackground, 0x4 timerPadding, 0x8
     * runningVisibility, 0x10 timerTitle, 0x20 timerText, 0x40 animatedImageVisibility, 0x80
     * staticImageVisibility, 0x100 remainingTime, 0x200 timerVisibility, 0x400 full rebind. -1
     * keeps all of them pending until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public SnippetOrderStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots, 0 to 10: the root at 0, the bound views at 1 to 9, and the id-only status
        // layout at 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SnippetOrderStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ZRoundedImageView) bindings[8]
                , (LinearLayout) bindings[10]
                , (ZTextView) bindings[6]
                , (ConstraintLayout) bindings[3]
                , (ZTextView) bindings[5]
                , (ZProgressBar) bindings[9]
                , (ZLottieAnimationView) bindings[7]
                , (ZTextView) bindings[2]
                , (ZTextView) bindings[1]
        );
        // initialize components
        this.statusIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoLayout = (LinearLayout) bindings[4];
        this.infoLayout.setTag(null);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.progressBar.setTag(null);
        this.lottieView.setTag(null);
        this.timeText.setTag(null);
        this.descriptionText.setTag(null);

        setRootTag(root);
        // Typed as the attach listener and built with id 2, so attach events come back through
        // onClick.
        this.infoLayoutListener = new SnippetOrderStatusClickAdapter(this, 2);
        // Typed as the detach listener and built with id 1, so detach events come back through
        // onChanged.
        this.infoLayoutChangeListener = new SnippetOrderStatusChangeAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is 0x400, the full-rebind bit. It is also the only bit that attaches the info
            // layout's attach-state listeners.
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unlike the other snippets here, this binding accepts the variable id BR.data.
        if (BR.data == variableId) {
            setData((SnippetOrderCounterStatusViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(SnippetOrderCounterStatusViewModel Data) {
        updateRegistration(0, Data);
        this.data = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeData((SnippetOrderCounterStatusViewModel) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeData(SnippetOrderCounterStatusViewModel object, int fieldId) {
        // Each recognized property sets only its own bit. Properties with no bit here, such as
        // title, subtitle, paddings, image URLs, background, timerColor and maxPreparationTime,
        // refresh only on a whole-model change, on replacement or on a full rebind. Any other id
        // returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.timerBackground) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.timerPadding) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.runningVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.timerTitle) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.timerText) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.animatedImageVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.staticImageVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.remainingTime) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.timerVisibility) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataStaticImageVisibility = 0;
        PaddingData dataTimerPadding = null;
        int dataMaxPreparationTime = 0;
        int dataRemainingTime = 0;
        ZColorData dataTimerColor = null;
        int dataTopPadding = 0;
        String dataStaticImageUrl = null;
        Drawable dataBackground = null;
        ZTextData dataSubtitle = null;
        Drawable dataTimerBackground = null;
        int dataAnimatedImageVisibility = 0;
        int dataEndPadding = 0;
        String dataTimerText = null;
        int dataTimerVisibility = 0;
        int dataStartPadding = 0;
        String dataAnimatedImageUrl = null;
        ZTextData dataTitle = null;
        ZTextData dataTimerTitle = null;
        int dataRunningVisibility = 0;
        int dataBottomPadding = 0;
        // With null data, int values fall back to 0 and objects to null. Visibilities therefore
        // become View.VISIBLE, and the progress bar's max and progress become 0.
        SnippetOrderCounterStatusViewModel data = this.data;
        // 0x7ff covers all eleven bits. Each value is read only when its guard matches; that guard
        // is 0x401 plus the property's own bit, and the same mask guards where the value is
        // applied, so a default is never written. Example: a remainingTime notification gives
        // 0x100, and 0x100 & 0x501 is nonzero, so progress is read and set. Meanwhile 0x100 &
        // 0x401 is zero, so images, texts and paddings stay as they are. Changing a guard in one
        // place means changing it in the other.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // read data.staticImageVisibility
            dataStaticImageVisibility = (dirtyFlags & 0x481L) != 0 ? (data != null ? data.getStaticImageVisibility() : 0) : 0;
            // read data.timerPadding
            dataTimerPadding = (dirtyFlags & 0x405L) != 0 ? (data != null ? data.getTimerPadding() : null) : null;
            // read data.maxPreparationTime
            dataMaxPreparationTime = (dirtyFlags & 0x401L) != 0 ? (data != null ? data.getMaxPreparationTime() : 0) : 0;
            // read data.remainingTime
            dataRemainingTime = (dirtyFlags & 0x501L) != 0 ? (data != null ? data.getRemainingTime() : 0) : 0;
            // read data.timerColor
            dataTimerColor = (dirtyFlags & 0x401L) != 0 ? (data != null ? data.getTimerColor() : null) : null;
            // read data.topPadding
            dataTopPadding = (dirtyFlags & 0x401L) != 0 ? (data != null ? data.getTopPadding() : 0) : 0;
            // read data.staticImageUrl
            dataStaticImageUrl = (dirtyFlags & 0x401L) != 0 ? (data != null ? data.getStaticImageUrl() : null) : null;
            // read data.background
            dataBackground = (dirtyFlags & 0x401L) != 0 ? (data != null ? data.getBackground() : null) : null;
            // read data.subtitle
            dataSubtitle = (dirtyFlags & 0x401L) != 0 ? (data != null ? data.getSubtitle() : null) : null;
            // read data.timerBackground
            dataTimerBackground = (dirtyFlags & 0x403L) != 0 ? (data != null ? data.getTimerBackground() : null) : null;
            // read data.animatedImageVisibility
            dataAnimatedImageVisibility = (dirtyFlags & 0x441L) != 0 ? (data != null ? data.getAnimatedImageVisibility() : 0) : 0;
            // read data.endPadding
            dataEndPadding = (dirtyFlags & 0x401L) != 0 ? (data != null ? data.getEndPadding() : 0) : 0;
            // read data.timerText
            dataTimerText = (dirtyFlags & 0x421L) != 0 ? (data != null ? data.getTimerText() : null) : null;
            // read data.timerVisibility
            dataTimerVisibility = (dirtyFlags & 0x601L) != 0 ? (data != null ? data.getTimerVisibility() : 0) : 0;
            // read data.startPadding
            dataStartPadding = (dirtyFlags & 0x401L) != 0 ? (data != null ? data.getStartPadding() : 0) : 0;
            // read data.animatedImageUrl
            dataAnimatedImageUrl = (dirtyFlags & 0x401L) != 0 ? (data != null ? data.getAnimatedImageUrl() : null) : null;
            // read data.title
            dataTitle = (dirtyFlags & 0x401L) != 0 ? (data != null ? data.getTitle() : null) : null;
            // read data.timerTitle
            dataTimerTitle = (dirtyFlags & 0x411L) != 0 ? (data != null ? data.getTimerTitle() : null) : null;
            // read data.runningVisibility
            dataRunningVisibility = (dirtyFlags & 0x409L) != 0 ? (data != null ? data.getRunningVisibility() : 0) : 0;
            // read data.bottomPadding
            dataBottomPadding = (dirtyFlags & 0x401L) != 0 ? (data != null ? data.getBottomPadding() : 0) : 0;
        }
        // staticImageVisibility has its own bit 0x80, so the icon can be hidden or shown without
        // reloading its image.
        if ((dirtyFlags & 0x481L) != 0) {
            this.statusIcon.setVisibility(dataStaticImageVisibility);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            ViewUtils2.loadImageOrPlaceholder(this.statusIcon, dataStaticImageUrl);
            // The root layout's background and all four paddings come from the model and change
            // only on a full refresh.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, dataBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, dataStartPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, dataEndPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootLayout, dataBottomPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout, dataTopPadding);
            // titleText gets its colour from timerColor here, but its text (timerText) under a
            // separate guard. A timerText notification alone therefore updates the text and keeps
            // the last colour.
            BindingAdapters.setTextColor(this.titleText, dataTimerColor);
            // Max is set before the 0x501 block sets progress, so on a full refresh the new
            // progress is measured against the new max. A ProgressBar clamps progress to its max,
            // so a remaining time of 300 against an old max of 100 would show as 100.
            this.progressBar.setMax(dataMaxPreparationTime);
            this.lottieView.setAnimationFromUrl(dataAnimatedImageUrl);
            // timeText shows subtitle and descriptionText shows title. subtitleText gets
            // timerTitle further down.
            BindingAdapters.setText(this.timeText, dataSubtitle);
            BindingAdapters.setText(this.descriptionText, dataTitle);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            // The info layout's visibility follows runningVisibility, which has its own bit 0x8.
            this.infoLayout.setVisibility(dataRunningVisibility);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Set only on a full rebind, so the listeners attached at construction stay across
            // setData calls. In this adapter's argument order, the detach listener comes before
            // the attach listener.
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(this.infoLayout, this.infoLayoutChangeListener, this.infoLayoutListener);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataTimerText);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, dataTimerBackground);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            // The inner content layout takes its padding from the model's PaddingData, apart from
            // the root layout's four paddings.
            BindingAdapters.setPadding(this.contentLayout, dataTimerPadding);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            BindingAdapters.setText(this.subtitleText, dataTimerTitle);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            // Updated on a remainingTime notification alone, without re-setting the max.
            this.progressBar.setProgress(dataRemainingTime);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.progressBar.setVisibility(dataTimerVisibility);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            this.lottieView.setVisibility(dataAnimatedImageVisibility);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // data != null
        boolean dataJavaLangObjectNull = false;
        // Reached through the attach adapter. The attached view is passed to the current model's
        // onViewAttached; sourceId is not checked, and with no model nothing happens.
        SnippetOrderCounterStatusViewModel data = this.data;

        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {
            data.onViewAttached(callbackArg_0);
        }
    }
    @Override
    public final void onChanged(int sourceId , View callbackArg_0) {
        // data != null
        boolean dataJavaLangObjectNull = false;
        // Reached through the detach adapter and mirrors onClick, so with no model set the event
        // is dropped.
        SnippetOrderCounterStatusViewModel data = this.data;

        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {
            // The detached view goes to the current model's onViewDetached.
            data.onViewDetached(callbackArg_0);
        }
    }
}
