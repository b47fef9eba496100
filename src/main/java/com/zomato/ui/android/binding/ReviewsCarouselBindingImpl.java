/*
 * Binds a ReviewsCarouselViewModel to a carousel layout with a pager, a header image, a title and
 * caption, left and right icons, a close icon and an included fake-reviews card. Property changes
 * arrive through onChangeViewModel, which turns each observed property id into a dirty bit.
 * executeBindings then takes and clears those bits under the lock, calls only the getters whose
 * bits are set, and pushes the values to the affected views before running the included card's own
 * bindings. Clicks on the title and the two icons come back through onItemClick, which forwards
 * them to the view model by listener id.
 */
package com.zomato.ui.android.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.clicklistener.PositionClickListener;
import com.zomato.ui.android.media.ReviewsCarouselViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zomato.ui.lib.atom.ZTextView;

public class ReviewsCarouselBindingImpl extends PagerLayoutBinding implements com.zomato.ui.android.clicklistener.PositionClickListener.PositionClickCallback {

    /**
     * Together with viewsWithIds, this tells mapBindings how to fill the 16 slots: the included
     * card's slot and the three views that are found by resource id rather than by tag.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    private final ConstraintLayout rootLayout;
    private final ConstraintCardLayoutBinding fakeReviewsBinding;
    private final ZTextView titleView;
    private final View contentView;
    private final android.view.View.OnClickListener onDismissClickListener;
    private final android.view.View.OnClickListener onNextClickListener;
    private final android.view.View.OnClickListener onPrevClickListener;
    /**
     * Bit 0x1 means the view model reference or all of its properties changed, and bits 0x2 to
     * 0x8000 each mark one property. Bit 0x20000 forces a full rebind. The initial -1 sets every
     * bit until the constructor's invalidateAll narrows it to 0x20000.
     */
    private long dirtyFlags = -1;

    static {
        // Sized to match the 16 slots passed to mapBindings.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // the fake reviews banner is included at binding index 12
        String[] arrs = new String[1];
        arrs[0] = "layout_fake_reviews_banner";
        int[] iArr = new int[1];
        iArr[0] = 12;
        includes.setIncludes(0, arrs, iArr, new int[] {com.zomato.ui.android.R.layout.layout_fake_reviews_banner});
        viewsWithIds = new SparseIntArray();
        // The overflow indicator and both guidelines are looked up by id into slots 13 to 15,
        // which the superclass constructor then receives.
        viewsWithIds.put(com.zomato.ui.android.R.id.overflowPagerIndicator, 13);
        viewsWithIds.put(com.zomato.ui.android.R.id.leftGuideline, 14);
        viewsWithIds.put(com.zomato.ui.android.R.id.rightGuideline, 15);
    }


    public ReviewsCarouselBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }
    private ReviewsCarouselBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here must match the superclass constructor's parameters; for example, slot 3
        // is the NoSwipeViewPager and slot 13 is the overflow indicator.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.zomato.ui.lib.atom.ZRoundedImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator.OverflowPagerIndicator) bindings[13]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.zomato.ui.android.iconFonts.IconFont) bindings[4]
            , (com.zomato.ui.android.iconFonts.IconFont) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (com.zomato.ui.android.zViewPager.NoSwipeViewPager) bindings[3]
            );
        // Tags are cleared once mapBindings has used them to locate each view.
        this.root.setTag(null);
        this.image.setTag(null);
        this.indicatorContainer.setTag(null);
        this.closeIcon.setTag(null);
        // Slots 0, 10 and 11 are held only by this class, and slot 12 holds the included card's
        // binding rather than a view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fakeReviewsBinding = (com.zomato.ui.android.binding.ConstraintCardLayoutBinding) bindings[12];
        // Registers the card as a child binding, so its pending work is tracked together with this
        // binding's work.
        setContainedBinding(this.fakeReviewsBinding);
        this.contentView = (android.view.View) bindings[10];
        this.contentView.setTag(null);
        this.titleView = (com.zomato.ui.lib.atom.ZTextView) bindings[11];
        this.titleView.setTag(null);
        this.title.setTag(null);
        this.header.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // listeners
        this.onDismissClickListener = new PositionClickListener(this, 3);
        this.onNextClickListener = new PositionClickListener(this, 1);
        this.onPrevClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20000L;
        }
        // The included card is invalidated too, and hasPendingBindings also reports the card's
        // pending work, so the two stay in step.
        fakeReviewsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (fakeReviewsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zomato.ui.android.media.ReviewsCarouselViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ReviewsCarouselViewModel ViewModel) {
        // updateRegistration(0, ...) ties local field 0 to the new object so its property
        // notifications reach onFieldChange. Bit 0x1 then makes the next pass rebind every view
        // that depends on the view model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included card observes with the same lifecycle owner.
        fakeReviewsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zomato.ui.android.media.ReviewsCarouselViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to a bit; an id with no branch returns false and schedules nothing.
     * For example, a BR.indicatorSize change sets 0x8, and only masks that contain 0x8 rerun, here
     * just 0x20009, so only the pager's visibility is recomputed.
     */
    private boolean onChangeViewModel(com.zomato.ui.android.media.ReviewsCarouselViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
                return true;
        }
        else if (fieldId == BR.viewPagerTransformer) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
                return true;
        }
        else if (fieldId == BR.viewPagerSelectedItem) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
                return true;
        }
        else if (fieldId == BR.indicatorSize) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
                return true;
        }
        else if (fieldId == BR.dismissSnapPointVisibility) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
                return true;
        }
        else if (fieldId == BR.rootPadding) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
                return true;
        }
        else if (fieldId == BR.rootVisibility) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
                return true;
        }
        else if (fieldId == BR.rootCornerRadius) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
                return true;
        }
        else if (fieldId == BR.rootMargins) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
                return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
                return true;
        }
        else if (fieldId == BR.titleVisibility) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
                return true;
        }
        else if (fieldId == BR.subtitle) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
                return true;
        }
        else if (fieldId == BR.subtitleVisibility) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
                return true;
        }
        else if (fieldId == BR.icon) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
                return true;
        }
        else if (fieldId == BR.textColor) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
                return true;
        }
        else if (fieldId == BR.fonts) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
                return true;
        }
        else if (fieldId == BR.image) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so notifications that arrive during this
        // pass set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so every getter call in this pass works on the same object.
        ReviewsCarouselViewModel viewModel = mViewModel;
        String titleDrawableEnd;
        boolean viewModelSwipeEnabled;
        int contentViewVisibility;
        int viewModelIconSize;
        int indicatorContainerVisibility;
        String viewModelImageUrl;
        int viewModelTitleVisibility;
        String viewModelCloseIconUrl;
        int viewModelCloseIconColor;
        int viewModelRootVisibility;
        boolean viewModelSmoothScroll;
        int viewModelCurrentItem;
        int viewModelImageBackgroundColor;
        String viewModelCaption;
        int titleViewVisibility;
        float viewModelContentAlpha;
        int viewModelIndicatorBackgroundColor;
        int viewPagerVisibility;
        String viewModelTitle;
        PagerAdapter viewModelPagerAdapter;
        int viewModelHeaderColor;
        int viewModelTitleTextColor;
        ViewPager.OnPageChangeListener viewModelPageChangeListener;

        // 0x3ffff covers every bit set outside this method, so the else branch runs only when
        // nothing is pending and just fills in defaults.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            // Starts as GONE and becomes VISIBLE only for a non-empty image URL; for example,
            // getImageUrl() returning "" keeps the indicator container hidden.
            indicatorContainerVisibility = View.GONE;
            // Bits 0x20001 (new view model or full rebind) read the swipe, colour, listener and
            // flag values together. With a null view model, each value falls back to false, 0 or
            // null.
            if ((dirtyFlags & 0x20001L) != 0) {
                boolean viewModelTitleArrowShown;
                boolean viewModelContentHidden;
                if (viewModel != null) {
                    viewModelSwipeEnabled = viewModel.isSwipeEnabled();
                    viewModelTitleArrowShown = viewModel.isAllowed();
                    viewModelHeaderColor = viewModel.getScrimColor();
                    viewModelTitleTextColor = viewModel.getTextColor();
                    viewModelContentHidden = viewModel.isSwipeEnabled();
                    viewModelPageChangeListener = viewModel.getPageChangeListener();
                } else {
                    viewModelSwipeEnabled = false;
                    viewModelTitleArrowShown = false;
                    viewModelHeaderColor = 0;
                    viewModelTitleTextColor = 0;
                    viewModelContentHidden = false;
                    viewModelPageChangeListener = null;
                }
                dirtyFlags |= viewModelTitleArrowShown ? 0x200000L : 0x100000L;
                dirtyFlags |= viewModelContentHidden ? 0x800000L : 0x400000L;
                // When isAllowed() is true, the title gets an icon-font end drawable from string
                // resources; otherwise null clears it.
                titleDrawableEnd = viewModelTitleArrowShown ? title.getResources().getString(R.string.icon_font_left_triangle_small) : null;
                // isSwipeEnabled() returning true hides the content view; false leaves it VISIBLE.
                contentViewVisibility = viewModelContentHidden ? View.GONE : View.VISIBLE;
            } else {
                viewModelSwipeEnabled = false;
                titleDrawableEnd = null;
                contentViewVisibility = View.VISIBLE;
                viewModelHeaderColor = 0;
                viewModelTitleTextColor = 0;
                viewModelPageChangeListener = null;
            }

            // Each block below calls its getter only when one of its bits is set and the view
            // model exists; otherwise it keeps the default that the matching apply step writes.
            // Here subtitleVisibility's bit 0x800 joins the base bits.
            if ((dirtyFlags & 0x20801L) != 0 && viewModel != null) {
                viewModelTitleVisibility = viewModel.getTitleVisibility();
            } else {
                viewModelTitleVisibility = View.VISIBLE;
            }

            // The transformer bit 0x2 and the selected-item bit 0x4 both refresh the close icon's
            // text and value.
            if ((dirtyFlags & 0x20007L) != 0 && viewModel != null) {
                viewModelCloseIconUrl = viewModel.getInfoText();
                viewModelCloseIconColor = viewModel.getInfoValue();
            } else {
                viewModelCloseIconUrl = null;
                viewModelCloseIconColor = 0;
            }

            // Root visibility is recomputed on bit 0x200 (BR.title) or on the base bits.
            if ((dirtyFlags & 0x20201L) != 0 && viewModel != null) {
                viewModelRootVisibility = viewModel.getPhotoCountVisibility();
            } else {
                viewModelRootVisibility = View.VISIBLE;
            }

            // Bits 0x10 and 0x40 drive the pager scroll. For example, a BR.rootVisibility change
            // sets 0x40, and scrollPagerBy is called again with getMediaCount() and
            // isNavigationEnabled().
            if ((dirtyFlags & 0x20051L) != 0 && viewModel != null) {
                viewModelSmoothScroll = viewModel.isNavigationEnabled();
                viewModelCurrentItem = viewModel.getMediaCount();
            } else {
                viewModelSmoothScroll = false;
                viewModelCurrentItem = 0;
            }

            if ((dirtyFlags & 0x24001L) != 0 && viewModel != null) {
                viewModelImageBackgroundColor = viewModel.getScrimColor();
            } else {
                viewModelImageBackgroundColor = 0;
            }

            // A null or empty label hides the caption view, and a non-empty label shows it.
            if ((dirtyFlags & 0x28001L) != 0) {
                viewModelCaption = (viewModel != null) ? viewModel.getGalleryLabel() : null;
                boolean captionEmpty = TextUtils.isEmpty(viewModelCaption);
                dirtyFlags |= captionEmpty ? 0x8000000L : 0x4000000L;
                titleViewVisibility = captionEmpty ? View.GONE : View.VISIBLE;
            } else {
                viewModelCaption = null;
                titleViewVisibility = View.VISIBLE;
            }

            // Alpha defaults to 0.0f, so when these bits are set but there is no view model, the
            // root, caption and card become fully transparent.
            if ((dirtyFlags & 0x20101L) != 0 && viewModel != null) {
                viewModelContentAlpha = viewModel.getOpacity();
            } else {
                viewModelContentAlpha = 0.0f;
            }

            if ((dirtyFlags & 0x30001L) != 0 && viewModel != null) {
                viewModel.getTotalCount();
            }

            if ((dirtyFlags & 0x22001L) != 0 && viewModel != null) {
                viewModelIndicatorBackgroundColor = viewModel.getScrimColor();
            } else {
                viewModelIndicatorBackgroundColor = 0;
            }

            // When isAllowed() is false the pager becomes INVISIBLE, which, unlike GONE, keeps its
            // space in the layout.
            if ((dirtyFlags & 0x20009L) != 0) {
                boolean viewModelPagerVisible = (viewModel != null) ? viewModel.isAllowed() : false;
                dirtyFlags |= viewModelPagerVisible ? 0x2000000L : 0x1000000L;
                viewPagerVisibility = viewModelPagerVisible ? View.VISIBLE : View.INVISIBLE;
            } else {
                viewPagerVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x20401L) != 0 && viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            } else {
                viewModelTitle = null;
            }

            // A rootPadding change (0x20) sets the pager adapter again.
            if ((dirtyFlags & 0x20021L) != 0 && viewModel != null) {
                viewModelPagerAdapter = viewModel.getPagerAdapter();
            } else {
                viewModelPagerAdapter = null;
            }

            // BR.icon (0x1000) reloads the header image and recomputes the indicator container's
            // visibility.
            if ((dirtyFlags & 0x21001L) != 0) {
                viewModelImageUrl = (viewModel != null) ? viewModel.getImageUrl() : null;
                boolean imageUrlEmpty = TextUtils.isEmpty(viewModelImageUrl);
                dirtyFlags |= imageUrlEmpty ? 0x80000L : 0x40000L;
                if (!imageUrlEmpty) {
                    indicatorContainerVisibility = View.VISIBLE;
                }
            } else {
                indicatorContainerVisibility = View.VISIBLE;
                viewModelImageUrl = null;
            }

            // Icon size follows bit 0x80 (BR.rootCornerRadius) and is 0 when there is no view
            // model.
            if ((dirtyFlags & 0x20081L) != 0 && viewModel != null) {
                viewModelIconSize = viewModel.getIconSize();
            } else {
                viewModelIconSize = 0;
            }
        } else {
            // With no bits set, none of the apply steps below run, because each mask needs at
            // least one set bit; only the card's own bindings still execute.
            viewModelCloseIconUrl = null;
            titleDrawableEnd = null;
            viewModelContentAlpha = 0.0f;
            contentViewVisibility = View.VISIBLE;
            viewModelImageBackgroundColor = 0;
            viewModelImageUrl = null;
            viewModelCloseIconColor = 0;
            viewModelIndicatorBackgroundColor = 0;
            viewModelRootVisibility = View.VISIBLE;
            indicatorContainerVisibility = View.VISIBLE;
            viewModelPagerAdapter = null;
            viewModelTitle = null;
            viewModelCaption = null;
            viewModelTitleTextColor = 0;
            viewModelPageChangeListener = null;
            viewModelHeaderColor = 0;
            viewModelSwipeEnabled = false;
            titleViewVisibility = View.VISIBLE;
            viewModelTitleVisibility = View.VISIBLE;
            viewModelIconSize = 0;
            viewPagerVisibility = View.VISIBLE;
            viewModelCurrentItem = 0;
            viewModelSmoothScroll = false;
        }

        // setAlpha on the two views needs API level 11; the card receives the same alpha through
        // its own variable at any SDK level.
        if ((dirtyFlags & 0x20101L) != 0) {
            if (getBuildSdkInt() >= 11) {
                this.root.setAlpha(viewModelContentAlpha);
                this.titleView.setAlpha(viewModelContentAlpha);
            }
            this.fakeReviewsBinding.setAlpha(Float.valueOf(viewModelContentAlpha));
        }
        if ((dirtyFlags & 0x20201L) != 0) {
            this.root.setVisibility(viewModelRootVisibility);
        }
        // The image and the container's visibility are applied together, so the container's
        // visibility always matches the URL just loaded.
        if ((dirtyFlags & 0x21001L) != 0) {
            ViewUtils2.loadImage(this.image, viewModelImageUrl);
            this.indicatorContainer.setVisibility(indicatorContainerVisibility);
        }
        // The image passes 0.0f where the indicator container passes the sushi_spacing_mini
        // dimension; both use the scrim colour twice and sushi_spacing_nano.
        if ((dirtyFlags & 0x24001L) != 0) {
            ViewBindings.applyCornerStyle(this.image, 0.0f, viewModelImageBackgroundColor, viewModelImageBackgroundColor,
                    this.image.getResources().getDimension(R.dimen.sushi_spacing_nano));
        }
        if ((dirtyFlags & 0x22001L) != 0) {
            ViewBindings.applyCornerStyle(this.indicatorContainer, this.indicatorContainer.getResources().getDimension(R.dimen.sushi_spacing_mini),
                    viewModelIndicatorBackgroundColor, viewModelIndicatorBackgroundColor,
                    this.indicatorContainer.getResources().getDimension(R.dimen.sushi_spacing_nano));
        }
        if ((dirtyFlags & 0x20007L) != 0) {
            ViewUtils2.loadImageSized(this.closeIcon, viewModelCloseIconUrl, viewModelCloseIconColor);
        }
        // Runs for a new view model or a full rebind. The card gets the view model as its item,
        // and the title's background is the text colour converted to a ColorDrawable.
        if ((dirtyFlags & 0x20001L) != 0) {
            this.fakeReviewsBinding.setItem(viewModel);
            this.contentView.setVisibility(contentViewVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.title, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelTitleTextColor));
            this.title.setTextDrawableEnd(titleDrawableEnd);
            ViewBindings.setRoundedBackground(this.header, viewModelHeaderColor);
            this.viewPager.setSwipeable(viewModelSwipeEnabled);
            this.viewPager.setOnPageChangeListener(viewModelPageChangeListener);
        }
        if ((dirtyFlags & 0x28001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelCaption);
            this.titleView.setVisibility(titleViewVisibility);
        }
        // Only a full rebind (0x20000, set by invalidateAll) attaches the click listeners and the
        // title's drawable padding, because none of these depend on the view model.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.title.setOnClickListener(this.onDismissClickListener);
            this.title.setCompoundDrawablePadding((int) this.title.getResources().getDimension(R.dimen.sushi_spacing_mini));
            this.leftIcon.setOnClickListener(this.onNextClickListener);
            this.rightIcon.setOnClickListener(this.onPrevClickListener);
        }
        if ((dirtyFlags & 0x20401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
        if ((dirtyFlags & 0x20801L) != 0) {
            this.title.setVisibility(viewModelTitleVisibility);
        }
        // Both icons get the same size.
        if ((dirtyFlags & 0x20081L) != 0) {
            float iconSize = viewModelIconSize;
            ViewBindings.setViewSize(this.leftIcon, (int) iconSize);
            ViewBindings.setViewSize(this.rightIcon, (int) iconSize);
        }
        if ((dirtyFlags & 0x20009L) != 0) {
            this.viewPager.setVisibility(viewPagerVisibility);
        }
        if ((dirtyFlags & 0x20021L) != 0) {
            this.viewPager.setAdapter(viewModelPagerAdapter);
        }
        if ((dirtyFlags & 0x20051L) != 0) {
            ViewBindings.scrollPagerBy(this.viewPager, viewModelCurrentItem, viewModelSmoothScroll);
        }
        // Runs the card's pending bindings last, after setItem and setAlpha above have given it
        // its values.
        executeBindingsOn(this.fakeReviewsBinding);
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Each case reads mViewModel at click time and does nothing when it is null, so clicks
        // before setViewModel are ignored; any other position is ignored as well.
        switch (position) {
            case 1: {
                ReviewsCarouselViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.showNext();
                }
                break;
            }
            case 2: {
                ReviewsCarouselViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.showPrevious();
                }
                break;
            }
            case 3: {
                ReviewsCarouselViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onGalleryClicked();
                }
                break;
            }
        }
    }
}
