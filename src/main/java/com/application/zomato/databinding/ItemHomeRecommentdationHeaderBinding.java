/*
 * Binds a home recommendation header row to a CuisineViewModel2, setting its background colour,
 * image, texts, several visibilities and a click handler. Dirty bits record what changed: 1 for a
 * new or wholly changed item, 2, 4, 8 and 16 for property ids 797, 805, 752 and 758, and 32 for
 * full invalidation. executeBindings tests combined masks, so each view updates only when one of
 * its own inputs changed. The click listener is built once in the constructor and attached only
 * during a full refresh.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.CuisineViewModel2;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.zimageloader.ZImageLoader;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;

public class ItemHomeRecommentdationHeaderBinding extends HomeRecommendationHeaderBinding implements ItemClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private long dirtyFlags;

    private final ZImageView imageView;

    private final NitroTextView subtitleView;

    private final View.OnClickListener clickListener;

    private final ConstraintLayout rootLayout;

    private final LinearLayout clickableLayout;
    /**
     * The guideline is mapped by its view id to index 5 of the view array.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.guideline4, 5);
    }

    public ItemHomeRecommentdationHeaderBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, includes, viewsWithIds));
    }

    private ItemHomeRecommentdationHeaderBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // View array order: root 0, image 1, title 2, subtitle 3, clickable layout 4, guideline 5.
        // The single local field is the item's observable slot.
        super((Object) dataBindingComponent, view, 1, (Guideline) objects[5], (NitroTextView) objects[2]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.imageView = (ZImageView) objects[1];
        this.imageView.setTag(null);
        this.subtitleView = (NitroTextView) objects[3];
        this.subtitleView.setTag(null);
        this.clickableLayout = (LinearLayout) objects[4];
        this.clickableLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        // Built once with this binding as the callback and id 1, so later binds only need to
        // attach it.
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is the full-refresh bit, and every mask in executeBindings includes it.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 857 is handled; any other id returns false.
        if (857 != variableId) {
            return false;
        }
        setItem((CuisineViewModel2) variable);
        return true;
    }

    @Override // com.application.zomato.databinding.HomeRecommendationHeaderBinding
    public void setItem(CuisineViewModel2 Item) {
        // Slot 0 now observes the new item, so its property notices reach onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onItemChanged((CuisineViewModel2) object, fieldId);
    }

    // Maps changed property ids of the item to dirty bits
    private boolean onItemChanged(CuisineViewModel2 Item, int fieldId) {
        // Field 0 reuses bit 1, the same bit setItem sets, so a whole-object change refreshes
        // every item-derived view.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 797) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 805) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 752) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 758) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String imageUrl;
        int type;
        int backgroundColor;
        int layoutVisibility;
        ZImageLoader.LoadingListener imageListener;
        CharSequence title;
        CharSequence subtitle;
        int imageVisibility;
        int titleVisibility;
        int subtitleVisibility;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CuisineViewModel2 viewModel = this.item;
        // 63 covers every bit. When none is set, all values keep their null or 0 defaults.
        if ((j & 63) != 0) {
            // 33 = 32|1: these six values are re-read only on full invalidation or when the item
            // itself changes, never for a single property id.
            if ((j & 33) != 0 && viewModel != null) {
                layoutVisibility = viewModel.getImageVisibility();
                imageUrl = viewModel.getImageUrl();
                title = viewModel.getTitle();
                type = viewModel.getDisplayOrder();
                backgroundColor = viewModel.getLayoutType();
                imageListener = viewModel.getImageLoadingListener();
            } else {
                imageUrl = null;
                title = null;
                imageListener = null;
                layoutVisibility = 0;
                type = 0;
                backgroundColor = 0;
            }
            // Each remaining value adds one property bit: 35 = 32|2|1 (797), 37 = 32|4|1 (805), 41
            // = 32|8|1 (752), 49 = 32|16|1 (758). For example, property 805 sets bit 4, and only
            // title visibility is re-read.
            imageVisibility = (j & 35) != 0 && viewModel != null ? viewModel.getDividerVisibility() : 0;
            titleVisibility = (j & 37) != 0 && viewModel != null ? viewModel.getIconVisibility() : 0;
            subtitleVisibility = (j & 49) != 0 && viewModel != null ? viewModel.getSubtitleVisibility() : 0;
            subtitle = (j & 41) != 0 && viewModel != null ? viewModel.getSubtitle() : null;
        } else {
            imageListener = null;
            title = null;
            imageUrl = null;
            subtitle = null;
            layoutVisibility = 0;
            imageVisibility = 0;
            type = 0;
            backgroundColor = 0;
            subtitleVisibility = 0;
            titleVisibility = 0;
        }
        if ((j & 33) != 0) {
            // The int from getLayoutType is converted as a colour into a drawable background. It
            // is 0 when no item is bound.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            // The display-order value goes to the image loader together with the URL and the
            // loading listener.
            ViewBindings.loadImageWithListener(this.imageView, imageUrl, type, imageListener);
            // The clickable layout's visibility comes from getImageVisibility.
            this.clickableLayout.setVisibility(layoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
        }
        if ((j & 35) != 0) {
            this.imageView.setVisibility(imageVisibility);
        }
        if ((j & 41) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((j & 49) != 0) {
            this.subtitleView.setVisibility(subtitleVisibility);
        }
        if ((j & 32) != 0) {
            // The listener never changes after construction, so it is attached only during a full
            // refresh.
            this.clickableLayout.setOnClickListener(this.clickListener);
        }
        if ((j & 37) != 0) {
            this.title.setVisibility(titleVisibility);
        }
    }

    @Override // com.application.zomato.ui.listeners.ItemClickListener.Callback
    public final void onItemClick(int position, View view) {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        CuisineViewModel2 item = this.item;
        boolean hasItem = item != null;
        // If no item is bound, the tap is ignored.
        if (hasItem) {
            item.onItemClick();
        }
    }
}
