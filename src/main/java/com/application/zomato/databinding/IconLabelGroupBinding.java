/*
 * Binds a pair view model to two icon-label rows. It takes the first and second item models out of
 * the pair and hands them to the left and right child bindings. It also sets the right container's
 * visibility from the pair and applies the pair's bottom margin. Each source of change sets its
 * own bit in mDirtyFlags, and executeBindings turns those bits into the smallest set of view
 * updates before flushing both child bindings in the same pass. invalidateAll, hasPendingBindings
 * and setLifecycleOwner all forward to both children, so the pair acts as one unit.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;

public class IconLabelGroupBinding extends IconLabelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout contentContainer;

    private long mDirtyFlags;

    static {
        // Five bound views: the root at index 0, the two containers at 1 and 2, and the two
        // included child layouts whose bindings land at 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Container 1 includes item_icon_label_child_layout with its binding placed at index 3,
        // which becomes leftIcon. Container 2 does the same into index 4 for rightIcon.
        sIncludes.setIncludes(1, new String[]{"item_icon_label_child_layout"}, new int[]{3}, new int[]{R.layout.item_icon_label_child_layout});
        sIncludes.setIncludes(2, new String[]{"item_icon_label_child_layout"}, new int[]{4}, new int[]{R.layout.item_icon_label_child_layout});
        sViewsWithIds = null;
    }

    public IconLabelGroupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IconLabelGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields are observed: 0 is the right item model, 1 and 2 are the left and
        // right child bindings, 3 is the left item model and 4 is the pair model, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 5
                , (IconLabelChildBinding) bindings[3]
                , (LinearLayout) bindings[1]
                , (IconLabelChildBinding) bindings[4]
                , (LinearLayout) bindings[2]
        );
        this.mDirtyFlags = -1;
        this.leftContainer.setTag(null);
        this.contentContainer = (LinearLayout) bindings[0];
        this.contentContainer.setTag(null);
        this.rightContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-refresh bit and is part of every mask in executeBindings. The
            // children are invalidated as well, because their own views are bound by their own
            // flags.
            mDirtyFlags = 0x40L;
        }
        leftIcon.invalidateAll();
        rightIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child update counts as pending here, because executeBindings in this class
        // also flushes both children.
        if (leftIcon.hasPendingBindings()) {
            return true;
        }
        if (rightIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (155 == variableId) {
            setViewModel((com.application.zomato.newRestaurant.viewmodel.IconLabelPairViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.application.zomato.newRestaurant.viewmodel.IconLabelPairViewModel viewModel) {
        updateRegistration(4, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Children get the same owner, so anything lifecycle-aware they observe follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        leftIcon.setLifecycleOwner(lifecycleOwner);
        rightIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onRightViewModelChanged((com.application.zomato.newRestaurant.viewmodel.IconLabelItemViewModel) object, fieldId);
            case 1:
                return onLeftChildChanged((IconLabelChildBinding) object, fieldId);
            case 2:
                return onRightChildChanged((IconLabelChildBinding) object, fieldId);
            case 3:
                return onLeftViewModelChanged((com.application.zomato.newRestaurant.viewmodel.IconLabelItemViewModel) object, fieldId);
            case 4:
                return onViewModelChanged((com.application.zomato.newRestaurant.viewmodel.IconLabelPairViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler except the pair's reacts only to fieldId 0, the all-properties notification.
     * The pair handler also reacts to property 379, which marks bit 0x20 and so refreshes only the
     * margin.
     */
    private boolean onRightViewModelChanged(com.application.zomato.newRestaurant.viewmodel.IconLabelItemViewModel rightViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLeftChildChanged(IconLabelChildBinding leftChild, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onRightChildChanged(IconLabelChildBinding rightChild, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onLeftViewModelChanged(com.application.zomato.newRestaurant.viewmodel.IconLabelItemViewModel leftViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(com.application.zomato.newRestaurant.viewmodel.IconLabelPairViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 379) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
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
        int bottomMargin = 0;
        int rightContainerVisibility = 0;

        com.application.zomato.newRestaurant.viewmodel.IconLabelItemViewModel rightViewModel = null;
        com.application.zomato.newRestaurant.viewmodel.IconLabelItemViewModel leftViewModel = null;

        com.application.zomato.newRestaurant.viewmodel.IconLabelPairViewModel viewModel = mViewModel;
        // Mask 0x51 (right item bit, pair bit or full refresh) rereads the second item. 0x50
        // recomputes visibility. 0x70 adds the margin-property bit 0x20 for the margin, and 0x58
        // adds the left item bit 0x8 for the first item.
        if ((dirtyFlags & 0x79L) != 0) {
                if ((dirtyFlags & 0x51L) != 0) {
                        if (viewModel != null) {
                            rightViewModel = viewModel.getSecondLabel();
                        }
                        // Re-registering slot 0 moves the listener onto whichever second item the
                        // pair now returns. A null pair passes null here, which drops the
                        // listener.
                        updateRegistration(0, rightViewModel);
                }
                if ((dirtyFlags & 0x50L) != 0) {
                        boolean rightViewModelVisible = false;
                        if (viewModel != null) {
                            rightViewModelVisible = viewModel.hasSecondLabel();
                        }
                    // record which visibility branch was taken
                    if((dirtyFlags & 0x50L) != 0) {
                        if(rightViewModelVisible) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                        // Example: hasSecondLabel true gives VISIBLE and false gives GONE. A null
                        // pair model counts as false, so the right container is taken out of the
                        // layout.
                        rightContainerVisibility = ((rightViewModelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x70L) != 0) {
                        java.lang.Integer bottomMarginValue = null;
                        if (viewModel != null) {
                            bottomMarginValue = viewModel.getMarginBottom();
                        }
                        // safeUnbox turns a null margin, from a null pair or a null
                        // getMarginBottom, into 0.
                        bottomMargin = androidx.databinding.ViewDataBinding.safeUnbox(bottomMarginValue);
                }
                if ((dirtyFlags & 0x58L) != 0) {
                        if (viewModel != null) {
                            leftViewModel = viewModel.getFirstLabel();
                        }
                        updateRegistration(3, leftViewModel);
                }
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // Child models are set before executeBindingsOn below, so each child binds its new
            // model in this same pass.
            this.leftIcon.setViewModel(leftViewModel);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            float bottomMarginFloat = bottomMargin;
            // Example: a margin of 12 becomes 12f and is applied to both the content container and
            // the right container. The left container gets no margin here.
            ViewBindings.setBottomMargin(this.contentContainer, bottomMarginFloat);
            ViewBindings.setBottomMargin(this.rightContainer, bottomMarginFloat);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.rightIcon.setViewModel(rightViewModel);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            {
                this.rightContainer.setVisibility(rightContainerVisibility);
            }
        }
        // Flushes each child's pending bindings inside this pass.
        executeBindingsOn(leftIcon);
        executeBindingsOn(rightIcon);
    }
}
