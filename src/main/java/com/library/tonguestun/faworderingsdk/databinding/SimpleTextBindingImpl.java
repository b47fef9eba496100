/*
 * Binds a SimpleTextViewModel to a row made of a LinearLayout, a NitroTextView title and a
 * NitroZSeparator. The model is an observable registered as local field 0. Each of its property
 * notifications sets one bit in mDirtyFlags, and executeBindings re-applies only the properties
 * whose own bit is set, or whose whole-model bit 0x1 or full-rebind bit 0x80 is set. Margins,
 * text, text colour type, text view type and separator visibility are pushed through ViewBindings,
 * TextViewBindingAdapter and the views' setters. Tapping the title calls onSelect on the current
 * model.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.listeners.ClickListener;
import com.library.tonguestun.faworderingsdk.location.rv.simpletext.SimpleTextViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;

public class SimpleTextBindingImpl extends SimpleTextBinding implements ClickListener.ClickHandler {

    private final android.view.View.OnClickListener titleClickCallback;

    /**
     * Bits: 0x1 model replaced or all properties changed, 0x2 horizontalPadding, 0x4
     * verticalPadding, 0x8 text, 0x10 textColor, 0x20 textViewType, 0x40 separatorVisibility, 0x80
     * full rebind. Each setter's mask in executeBindings is its own bit plus 0x1 and 0x80.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;

    private final NitroTextView titleText;

    private final NitroZSeparator separator;

    public SimpleTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of views looked up: the root, the title and the separator.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SimpleTextBindingImpl(DataBindingComponent bindingComponent, View root,

                                  Object[] bindings) {
        // There is one local field, the model itself, which is observed for property changes.
        super(bindingComponent, root, 1
        );

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleText = (NitroTextView) bindings[1];
        titleText.setTag(null);
        separator = (NitroZSeparator) bindings[2];
        separator.setTag(null);
        setRootTag(root);
        titleClickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 appears in every mask, so it alone re-applies every property and reattaches the
            // click listener.
            mDirtyFlags = 0x80L;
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
            setViewModel((SimpleTextViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SimpleTextViewModel ViewModel) {
        // Moves the property-change observation of local field 0 to the new model before that
        // model is stored and flagged with 0x1.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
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
                return onViewModelFieldChanged((SimpleTextViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a property id to its dirty bit and returns true so that a rebind follows; an unknown id
     * returns false and leaves the views untouched. Example: a BR.text notification sets 0x8, and
     * in executeBindings only the 0x89 mask matches it, so only the title text is reset.
     */
    private boolean onViewModelFieldChanged(SimpleTextViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.horizontalPadding) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.verticalPadding) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.text) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.textColor) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.textViewType) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.separatorVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock, so a notification that arrives
            // mid-pass schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelText = null;
        SimpleTextViewModel viewModel = this.viewModel;
        // These defaults are applied when no model is bound. A visibility of 0 equals
        // View.VISIBLE, so the separator then shows and both margins become 0.
        int viewModelSeparatorVisibility = 0;
        int viewModelHorizontalPadding = 0;
        int viewModelTextViewType = 0;
        int viewModelTextColor = 0;
        int viewModelVerticalPadding = 0;
        // 0xff is the union of all bits; when none is set, no model value is read.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0x89L) != 0) {

                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.separatorVisibility
                    viewModelSeparatorVisibility = viewModel.getSeparatorVisibility();
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {

                // The value from getTopMarginPx is kept under the horizontalPadding name and is
                // applied below as the root's top margin. Likewise, getBottomMarginPx becomes the
                // bottom margin.
                if (viewModel != null) {
                    // read viewModel.horizontalPadding
                    viewModelHorizontalPadding = viewModel.getTopMarginPx();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textViewType
                    viewModelTextViewType = viewModel.getTextViewType();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.getTextColorType();
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {

                if (viewModel != null) {
                    // read viewModel.verticalPadding
                    viewModelVerticalPadding = viewModel.getBottomMarginPx();
                }
            }
        }

        if ((dirtyFlags & 0x83L) != 0) {

            // The int pixel value is cast to float for ViewBindings.setTopMargin.
            ViewBindings.setTopMargin(this.rootLayout, (float) viewModelHorizontalPadding);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            ViewBindings.setBottomMargin(this.rootLayout, (float) viewModelVerticalPadding);
        }
        // The listener is attached only on a full rebind; the same titleClickCallback instance is
        // reused.
        if ((dirtyFlags & 0x80L) != 0) {

            this.titleText.setOnClickListener(titleClickCallback);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelText);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            ViewBindings.setTextColorType(this.titleText, viewModelTextColor);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.titleText.setNitroTextViewType(viewModelTextViewType);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.separator.setVisibility(viewModelSeparatorVisibility);
        }
    }

    /**
     * With no model bound, the tap is ignored; sourceId is not examined.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg0) {
        SimpleTextViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSelect();
        }
    }

}
