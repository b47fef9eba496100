/*
 * Binds an EditorialReviewHeaderViewModel to a header layout made of a styled container, an icon
 * image with a text label, and a clickable row holding an image, a tag, a title and a subtitle.
 * Setting the view model, or a property-change notification from it, only sets bits in mDirtyFlags
 * and schedules a rebind. executeBindings later takes and clears those bits, then reads and
 * applies only the properties whose own bit, the view-model bit 1 or the full-refresh bit 1024 is
 * set. Clicks on the root row reach onItemClick through an ItemClickListener, which forwards them
 * to the current view model.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialReviewHeaderViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.text.ZTagData;
import com.zomato.zimageloader.ZImageLoader;

import com.zomato.ui.android.mvvm.binding.ViewUtils2;

public class EditorialReviewSnippetBindingImpl extends ContainedToolbarBinding implements ItemClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Click listener built once in the constructor with id 1. It is attached to the root row only
     * on a full refresh, because it never changes between binds.
     */
    private final View.OnClickListener mCallback6;
    /**
     * Pending-change bits, read and written only while synchronized on this. Bit 1 means the view
     * model was replaced or wholly changed, bits 2 through 512 each mark one view-model property,
     * and bit 1024 forces every view to rebind.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final ZImageView mboundView1;
    private final ZTextView mboundView2;

    public EditorialReviewSnippetBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects the layout's 8 bound views into an array indexed by their binding
        // position.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private EditorialReviewSnippetBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 3 to 7 go to the superclass view fields and slots 0 to 2 are kept here. The count
        // of 1 reserves the single observed-object slot used for the view model.
        super(bindingComponent, view, 1, (LinearLayout) bindings[3], (ZRoundedImageView) bindings[4], (ZTag) bindings[7], (ZTextView) bindings[6], (ZTextView) bindings[5]);
        // All bits are set until invalidateAll narrows them to the full-refresh bit below.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ZImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ZTextView) bindings[2];
        this.mboundView2.setTag(null);
        // Clears the binding tags on each located view once it has been captured in a field.
        this.mRoot.setTag(null);
        this.mImage.setTag(null);
        this.mTag.setTag(null);
        this.mTitle.setTag(null);
        this.mSubtitle.setTag(null);
        setRootTag(view);
        // The id 1 comes back as the position argument of onItemClick, which does not use it.
        this.mCallback6 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Because every apply mask includes 1024, this one bit makes
            // executeBindings read and set everything.
            this.mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only this one variable id is accepted. Any other id returns false without touching
        // state.
        if (857 != variableId) {
            return false;
        }
        setViewModel((EditorialReviewHeaderViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable EditorialReviewHeaderViewModel viewModel) {
        // Registering the view model in local slot 0 routes its property notifications to
        // onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 is part of every property mask, so a new view model rereads all properties on
            // the next pass.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only slot 0 is observed, so any other slot is reported as unhandled.
        return onViewModelChanged((EditorialReviewHeaderViewModel) object, fieldId);
    }

    private boolean onViewModelChanged(EditorialReviewHeaderViewModel viewModel, int fieldId) {
        // Field id 0 sets bit 1, the same as assigning a new view model, so every property is
        // reread.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 272) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 797) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 765) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 805) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 551) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 547) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 550) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 549) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId != 548) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int placeholderRes;
        int contentVisibility;
        int labelTextColor;
        int iconVisibility;
        ZTagData tagData;
        int labelVisibility;
        String iconUrl;
        String imageUrl;
        String subtitle;
        String labelText;
        String title;
        int containerStyleRes;
        ZImageLoader.LoadingListener loadingListener;
        // Snapshot and clear under the lock, so a notification arriving while views are being
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EditorialReviewHeaderViewModel viewModel = this.mViewModel;
        // 2047 covers all 11 bits. When none are set, every local keeps its null or 0 default and
        // no view is touched below.
        if ((2047 & dirtyFlags) != 0) {
            // Each mask is one property bit plus 1 and 1024. For example, 1025 is 1024|1, so the
            // label text, icon URL and loading listener are only reread on a full refresh or a new
            // view model.
            if ((dirtyFlags & 1025) == 0 || viewModel == null) {
                loadingListener = null;
                labelText = null;
                iconUrl = null;
            } else {
                labelText = viewModel.getTagText();
                iconUrl = viewModel.getProductImageUrl();
                loadingListener = viewModel.getImageLoadingListener();
            }
            if ((dirtyFlags & 1029) == 0 || viewModel == null) {
                iconVisibility = 0;
            } else {
                iconVisibility = viewModel.getProductImageVisibility();
            }
            if ((dirtyFlags & 1057) == 0 || viewModel == null) {
                contentVisibility = 0;
            } else {
                contentVisibility = viewModel.getRestaurantVisibility();
            }
            if ((dirtyFlags & 1033) == 0 || viewModel == null) {
                labelTextColor = 0;
            } else {
                labelTextColor = viewModel.getTagColor();
            }
            if ((dirtyFlags & 1041) == 0 || viewModel == null) {
                labelVisibility = 0;
            } else {
                labelVisibility = viewModel.getPlaceholderVisibility();
            }
            if ((dirtyFlags & 1537) == 0 || viewModel == null) {
                tagData = null;
            } else {
                tagData = viewModel.getRatingTextData();
            }
            if ((dirtyFlags & 1089) != 0 && viewModel != null) {
                placeholderRes = viewModel.getPlaceholderRes();
                imageUrl = viewModel.getImageUrl();
            } else {
                imageUrl = null;
                placeholderRes = 0;
            }
            if ((dirtyFlags & 1153) != 0 && viewModel != null) {
                subtitle = viewModel.getRestaurantSubtitle();
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 1027) != 0 && viewModel != null) {
                containerStyleRes = viewModel.getContainerStyleRes();
            } else {
                containerStyleRes = 0;
            }
            if ((dirtyFlags & 1281) != 0 && viewModel != null) {
                title = viewModel.getRestaurantTitle();
            } else {
                title = null;
            }
        } else {
            iconUrl = null;
            title = null;
            imageUrl = null;
            tagData = null;
            loadingListener = null;
            labelText = null;
            subtitle = null;
            labelVisibility = 0;
            iconVisibility = 0;
            labelTextColor = 0;
            contentVisibility = 0;
            placeholderRes = 0;
            containerStyleRes = 0;
        }
        // Each apply mask equals its read mask, so a view is set only when its value was read. For
        // example, a notification for field 797 sets bit 4; dirtyFlags is then 4, only 4 & 1029 is
        // non-zero, and just the icon visibility is updated.
        if ((dirtyFlags & 1027) != 0) {
            ViewBindings.applyStyleRes(this.mboundView0, containerStyleRes);
        }
        if ((dirtyFlags & 1029) != 0) {
            this.mboundView1.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 1025) != 0) {
            // This block runs only when bit 1 or 1024 is set, which also satisfies mask 1089. So
            // placeholderRes here holds the view model's value, not the default 0.
            ViewBindings.loadImageWithListener(this.mboundView1, iconUrl, placeholderRes, loadingListener);
            TextViewBindingAdapter.setText(this.mboundView2, labelText);
        }
        if ((dirtyFlags & 1033) != 0) {
            this.mboundView2.setTextColor(labelTextColor);
        }
        if ((dirtyFlags & 1041) != 0) {
            this.mboundView2.setVisibility(labelVisibility);
        }
        if ((dirtyFlags & 1024) != 0) {
            this.mRoot.setOnClickListener(this.mCallback6);
        }
        if ((dirtyFlags & 1057) != 0) {
            this.mRoot.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 1089) != 0) {
            ViewUtils2.loadImage(this.mImage, imageUrl, placeholderRes);
        }
        if ((dirtyFlags & 1537) != 0) {
            ViewBindings.setTagData(this.mTag, tagData);
        }
        if ((dirtyFlags & 1281) != 0) {
            TextViewBindingAdapter.setText(this.mTitle, title);
        }
        if ((dirtyFlags & 1153) != 0) {
            TextViewBindingAdapter.setText(this.mSubtitle, subtitle);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        EditorialReviewHeaderViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onHeaderClick();
        }
    }
}
