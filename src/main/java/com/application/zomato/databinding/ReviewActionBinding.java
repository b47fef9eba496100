/*
 * Binds a SearchableTagViewModel to a container, a text view and an icon, and turns taps into
 * calls on that model. Setters and property changes OR bits into mDirtyFlags; executeBindings
 * takes and clears them under the lock and updates only the views whose masks match. Both click
 * listeners are ItemClickListener objects created once in the constructor with this binding as
 * callback and source ids 1 and 2. Every tap therefore ends in onItemClick, which reads the
 * current model at tap time.
 */
package com.application.zomato.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.review.display.viewmodel.SearchableTagViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * Binds a tag chip. A tap on the container selects the tag and a tap on the icon deselects it.
 */
public class ReviewActionBinding extends IconTextViewBinding2 implements com.application.zomato.ui.listeners.ItemClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener iconClickListener;
    private final View.OnClickListener containerClickListener;
    private final LinearLayout container;
    /**
     * Bit 1 means the whole model changed, bits 2, 4, 8 and 16 follow single properties, and 32,
     * set by invalidateAll, also attaches the click listeners.
     */
    private long mDirtyFlags = -1L;


    public ReviewActionBinding(DataBindingComponent bindingComponent, View root) {
        // Three binding slots: the container at 0, the text at 1 and the icon at 2; there are no
        // includes or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ReviewActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ZIconFontTextView) bindings[2], (ZTextView) bindings[1]);
        this.icon.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Source 2 is the icon and source 1 the container; onItemClick relies on these numbers to
        // tell the taps apart.
        iconClickListener = new ItemClickListener(this, 2);
        containerClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 alone matches every mask used in executeBindings, because each mask includes
            // 0x20.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean result = true;
        // Only variable id 155 is handled; any other id returns false.
        if (155 == variableId) {
            setViewModel((SearchableTagViewModel) value);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public void setViewModel(@Nullable SearchableTagViewModel viewModel) {
        // Observed as local field 0, so the model's property changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is in every property mask (0x23, 0x25, 0x29, 0x31), so a new model refreshes
            // background, text, colour and icon, but leaves the listeners alone.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        switch (localFieldId) {
            case 0:
                result = onViewModelChanged((SearchableTagViewModel) object, fieldId);
                break;
            default:
                result = false;
        }
        return result;
    }

    private boolean onViewModelChanged(SearchableTagViewModel viewModel, int fieldId) {
        boolean result;
        // Field id 0 acts like setting a new model; ids 29, 771, 773 and 655 map to bits 2, 4, 8
        // and 16, which feed background, text, text colour and the icon's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            result = true;

        } else if (fieldId == 29) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            result = true;

        } else if (fieldId == 771) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            result = true;

        } else if (fieldId == 773) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            result = true;

        } else if (fieldId == 655) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            result = true;

        } else {
            result = false;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Snapshot and clear under the lock so that changes made during the pass schedule
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SearchableTagViewModel currentViewModel = viewModel;
        int textColor = 0;
        String textValue = null;
        Drawable background = null;
        int iconVisibility = 0;
        boolean selected = false;
        if ((dirtyFlags & 0x0000003F) != 0L) {
            if ((dirtyFlags & 0x00000029) != 0L) {
                if (currentViewModel != null) {
                    textColor = currentViewModel.getTextColor();
                }
            }

            if ((dirtyFlags & 0x00000025) != 0L) {
                if (currentViewModel != null) {
                    textValue = currentViewModel.getText();
                }
            }

            if ((dirtyFlags & 0x00000023) != 0L) {
                if (currentViewModel != null) {
                    background = currentViewModel.getBackground();
                }
            }
            // Example: field 655 sets bit 16, so 0x31 matches; isSelected is read and the icon's
            // visibility is updated, while text and background stay as they were.
            if ((dirtyFlags & 0x00000031) != 0L) {
                if (currentViewModel != null) {
                    selected = currentViewModel.isSelected();
                }
                if ((dirtyFlags & 0x00000031) != 0L) {
                    if (selected) {
                        dirtyFlags |= 128L;
                    }
                    else {
                        dirtyFlags |= 64L;
                    }
                }
                if (selected) {
                    // The icon is VISIBLE only when selected and GONE otherwise, including
                    // when the model is null.
                    iconVisibility = View.VISIBLE;
                }
                else {
                    iconVisibility = View.GONE;
                }
            }
        }

        // The listeners never change, so they are attached only when 0x20 is set, which happens on
        // the first pass and after each invalidateAll.
        if ((dirtyFlags & 0x00000020) != 0L) {
            this.icon.setOnClickListener(iconClickListener);
            this.container.setOnClickListener(containerClickListener);
        }

        if ((dirtyFlags & 0x00000031) != 0L) {
            this.icon.setVisibility(iconVisibility);
        }

        if ((dirtyFlags & 0x00000023) != 0L) {
            // With a null model the container gets a null background here, and the text below gets
            // null text and colour 0.
            ViewBindingAdapter.setBackground(this.container, background);
        }

        if ((dirtyFlags & 0x00000025) != 0L) {
            TextViewBindingAdapter.setText(this.text, textValue);
        }

        if ((dirtyFlags & 0x00000029) != 0L) {
            this.text.setTextColor(textColor);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        boolean hasViewModel = false;
        // Any source id other than 1 or 2 does nothing.
        switch (sourceId) {
            case 1:
                // The model is read at tap time, so a tap after setViewModel(null) is ignored and
                // one after a model swap acts on the new model.
                SearchableTagViewModel containerViewModel = viewModel;
                if (containerViewModel != null)
                    hasViewModel = true;
                if (hasViewModel) {
                    containerViewModel.select();
                }
                break;
            case 2:
                SearchableTagViewModel iconViewModel = viewModel;
                if (iconViewModel != null)
                    hasViewModel = true;
                if (hasViewModel)
                    iconViewModel.deselect();
                break;
        }
    }
}
