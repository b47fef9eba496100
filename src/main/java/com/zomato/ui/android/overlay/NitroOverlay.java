/*
 * A FrameLayout that covers content with a progress bar, a shimmer placeholder or a no content
 * view, or hides itself, as NitroOverlayData dictates. setItem stores the data and
 * updateVisibility picks the mode; the shimmer and no content views sit in ViewStubs and are
 * inflated on first use. refreshFromData then copies size and progress bar types from the data,
 * toggles each child view and recomputes layout params. Sizing waits for the first layout pass
 * when the view is not yet laid out. Refresh clicks on the no content view use the data's own
 * listener, or else report the current data to a RetryListener.
 */
package com.zomato.ui.android.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.emptyStates.EmptyStateData;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable;
import com.zomato.ui.android.shimmer.ShimmerView;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.utils.ViewUtilsKt;
import com.zomato.zdatakit.callbacks.ClickListener;

/**
 * T lets callers bind a NitroOverlayData subtype through ItemBindable.setItem.
 */
public class NitroOverlay<T extends NitroOverlayData> extends FrameLayout implements ItemBindable<T> {

    private ProgressBar progressBar;
    /**
     * Both stubs come from layout_overlay in initViews; the null checks on noContentView and
     * shimmerView keep each stub from being inflated a second time.
     */
    private ViewStub viewStubNoContent;
    private ViewStub viewStubShimmer;

    /**
     * expected dimensions for view used as dummy element when we want to show empty space in the screen
     */
    public static int dummyBottomSpace = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_dummy_bottom_space) * 2;

    /**
     * Null until the matching stub inflates; each update method checks for null, so calls made
     * before inflation do nothing.
     */
    private @Nullable NoContentView noContentView;
    private @Nullable ShimmerView shimmerView;

    // attributes
    private int sizeType;
    /**
     * In updateLayoutParams, 0 selects the mini progress size and 1 the default size; any other
     * value keeps the mini size.
     */
    private int progressBarType = 0;
    /**
     * Read from the styled attribute in initAttributes, falling back to the theme's
     * windowBackground colour, and applied in initViews before any data arrives.
     */
    private int backgroundColor;

    // Outer margin of the progress bar
    private int progressSize = ResourceUtils.getDimensionPixelOffset2(R.dimen.size_48);
    /**
     * Read once at construction; size types 1 and 5 size the overlay from this cached value.
     */
    private int screenHeight = ViewUtils.getScreenHeight();
    /**
     * Reused buffer for getGlobalVisibleRect, so no Rect is allocated per layout update.
     */
    private Rect visibleRect = new Rect();

    /**
     * Replaced by the data's EmptyStateData whenever the no content view is refreshed while
     * visible.
     */
    private EmptyStateData noContentViewData = new EmptyStateData(1);
    private T data;
    private RetryListener overlayClickListener;

    /**
     * Null until updateNoContent runs with the no content view visible, so
     * getRefreshViewClickListener returns null before then.
     */
    @Nullable
    private ClickListener refreshViewClickListener;

    public NitroOverlay(Context context) {
        this(context, null);
    }

    /**
     * setSizeType runs after the whole constructor chain, so this size type replaces the attribute
     * default and schedules a layout update.
     */
    public NitroOverlay(Context context, int sizeType) {
        this(context);
        setSizeType(sizeType);
    }

    /**
     * initAttributes must run before initViews, because initViews applies the backgroundColor that
     * initAttributes reads.
     */
    public NitroOverlay(@NonNull Context context, @Nullable AttributeSet attr) {
        super(context, attr);
        initAttributes(context, attr);
        initViews(context);
    }

    public NitroOverlay(@NonNull Context context, @Nullable AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initAttributes(context, attr);
        initViews(context);
    }

    public NitroOverlay(@NonNull Context context, @Nullable AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
        initAttributes(context, attr);
        initViews(context);
    }

    /**
     * Static helper that forwards the given data to setItem on the given overlay.
     */
    public static void bindItem(NitroOverlay nitroOverlay, NitroOverlayData data) {
        nitroOverlay.setItem(data);
    }

    /**
     * Fallback for the no content view's refresh button; it reads data and overlayClickListener at
     * click time, so later setItem or setOverlayClickInterface calls take effect, and does nothing
     * while no listener is set.
     */
    private ClickListener defaultRefreshClickListener = new ClickListener() {
        @Override
        public void onClick(View v) {
            if(overlayClickListener == null) {
                return;
            }
            overlayClickListener.onRetryClicked(data);
        }
    };

    public @Nullable ClickListener getRefreshViewClickListener() {
        return refreshViewClickListener;
    }

    @Deprecated
    public void setCustomRefreshViewClickListener(@Nullable ClickListener clickListener) {
        // A null argument installs defaultRefreshClickListener, so the refresh button gets a
        // listener whenever this runs; the listener reaches the view only if it is already
        // inflated.
        refreshViewClickListener = clickListener == null ? defaultRefreshClickListener : clickListener;
        updateRefreshListener();
    }

    public int getSizeType() {
        return sizeType;
    }

    /* Sets size type of the overlay */
    public void setSizeType(int sizeType) {
        // The stored value is overwritten by refreshFromData, which copies the data's size type
        // each time the overlay refreshes.
        this.sizeType = sizeType;
        updateWhenLaidOut();
    }

    public int getProgressBarType() {
        return progressBarType;
    }

    /* Sets type of progress bar */
    public void setProgressBarType(int progressBarType) {
        // Like the size type, this is overwritten from the data on the next refreshFromData.
        this.progressBarType = progressBarType;
        updateWhenLaidOut();
    }

    /* Sets type of the overlay, only when data is set */
    public void setOverlayType(int overlayType) {
        // Changes the data object itself, so any caller holding the same NitroOverlayData sees the
        // new type.
        if(data != null) {
            data.setOverlayType(overlayType);
            updateVisibility();
        }
    }

    @Deprecated
    public NoContentView getNoContentView() {
        return noContentView;
    }

    /* Basic configuration for the NCV, e.g. title, description and action buttons */
    private void setNoContentViewData(@NonNull EmptyStateData noContentViewData) {
        this.noContentViewData = noContentViewData;
        updateNoContentView();
    }

    /**
     * Pushes the current NCV data to the no content view.
     * If view is not inflated then it won't do anything.
     */
    private void updateNoContentView() {
        if(noContentView != null) {
            // With size type 2 the view is switched to its error layout before the data is
            // applied.
            if(sizeType == 2) {
                noContentView.showErrorLayout();
            }
            noContentView.setItem(noContentViewData);
        }
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        // With a null AttributeSet the reads below return their defaults; recycle must come after
        // the last read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NitroOverlay);
        // Default 2 makes updateLayoutParams wrap content.
        sizeType = array.getInt(R.styleable.NitroOverlay_overlay_size_type, 2);
        backgroundColor = array.getInt(R.styleable.NitroOverlay_nitro_overlay_background_color, ViewUtilsKt.getColorFromAttr(getContext(), android.R.attr.windowBackground));
        array.recycle();
    }

    private void updateWhenLaidOut() {
        // A laid-out view has final screen coordinates, so params update at once; otherwise a
        // one-shot global layout listener waits for the first pass.
        if (ViewCompat.isLaidOut(this)) {
            updateLayoutParams();
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so it fires once; each call made before layout adds its own
                    // listener. The update is skipped while either measured dimension is zero.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
                        updateLayoutParams();
                    }
                }
            });
        }
    }

    private void updateLayoutParams() {
        // visibleHeight runs from the view's top on screen to the screen bottom: with screenHeight
        // 2000 and a top of 300, size type 1 gets height 1700.
        getGlobalVisibleRect(visibleRect);
        int visibleHeight = screenHeight - visibleRect.top;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // 1 fills to the screen bottom, 2 and 3 wrap content, 4 uses dummyBottomSpace and 5
            // takes the full screen height; any other value keeps the current height.
            switch (sizeType) {
                case 1:
                    params.height = visibleHeight;
                    break;
                case 2:
                case 3:
                    params.height = LayoutParams.WRAP_CONTENT;
                    break;
                case 4:
                        params.height = dummyBottomSpace;
                        break;
                case 5:
                    params.height = screenHeight;
                default:
                    break;
            }
        }
        // Reassigning the params requests a new layout, so the height change takes effect.
        setLayoutParams(params);
        int progressSize = ResourceUtils.getDimensionPixelOffset2(R.dimen.z_progressview_size_mini);
        switch (progressBarType) {
            case 0:
                progressSize = ResourceUtils.getDimensionPixelOffset2(R.dimen.z_progressview_size_mini);
                break;
            case 1:
                progressSize = ResourceUtils.getDimensionPixelOffset2(R.dimen.z_progressview_size_default);
                break;
            default:
                break;
        }
        // The local progressSize sets width and height, while the field of the same name supplies
        // the equal top and bottom margins.
        FrameLayout.LayoutParams layoutParams =  (FrameLayout.LayoutParams) progressBar.getLayoutParams();
        layoutParams.width = progressSize;
        layoutParams.height = progressSize;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = this.progressSize;
        layoutParams.bottomMargin = this.progressSize;
        progressBar.setLayoutParams(layoutParams);
    }

    private void updateRefreshListener() {
        // Needs a listener and an inflated view; after inflation, updateNoContent sends the
        // listener again through setCustomRefreshViewClickListener.
        if(refreshViewClickListener!=null && noContentView!=null){
            noContentView.setOnRefreshClickListener(refreshViewClickListener);
        }
    }

    private void initViews(Context context) {
        // attachToRoot true places the layout's views under this FrameLayout, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_overlay, this, true);
        // Default no op click listener, avoid clicks in overlays
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        progressBar = findViewById(R.id.progress_bar);
        viewStubNoContent = findViewById(R.id.view_stub_ncv_import);
        viewStubShimmer = findViewById(R.id.view_stub_shimmer_import);
        // The attribute colour stays until updateVisibility applies the data's colour.
        setBackgroundColor(backgroundColor);

        // Sizes the overlay from the attribute size type before any data is set; refreshFromData
        // sizes it again from the data.
        updateWhenLaidOut();
        updateRefreshListener();
    }

    // Sets the overlay data and updates the overlay from it
    @Override
    public void setItem(T data) {
        // Null data or overlay type 0 hides the overlay; the stored reference is what the default
        // retry listener passes back.
        this.data = data;
        updateVisibility();
    }

    /**
     * Get stored data for overlay, it can be used by listeners for different
     * purposes.
     */
    public T getData() {
        return data;
    }

    /* Shows or hides the overlay based on the current data */
    private void updateVisibility() {
        // Hiding does not touch the child views, so they keep their last state until the overlay
        // is shown again.
        if(data==null || data.getOverlayType() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // The data colour replaces the attribute colour on every show; NitroOverlayData
            // defaults it to white.
            setBackgroundColor(data.getBackgroundColor());
            // Type 1 takes the no content path and 3 the shimmer path; 2 or any other non-zero
            // type goes straight to refreshFromData.
            if(data.isShowNcv()) {
                inflateNoContent();
            } else if (data.isShowShimmerView()) {
                inflateShimmer();
            } else {
                // No real need for stub for other layouts, already in view hierarchy
                refreshFromData();
            }
        }
    }

    private void inflateShimmer() {
        if(shimmerView == null) {
            // refreshFromData runs in the inflate callback after shimmerView is assigned, so
            // updateShimmer finds the new view.
            viewStubShimmer.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    shimmerView = (ShimmerView) inflated;
                    refreshFromData();
                }
            });
            viewStubShimmer.inflate();
        } else {
            refreshFromData();
        }
    }

    private void inflateNoContent() {
        // Same pattern as the shimmer: refreshFromData runs in the callback once noContentView is
        // assigned.
        if(noContentView == null) {
            viewStubNoContent.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    noContentView = (NoContentView) inflated;
                    refreshFromData();
                }
            });
            viewStubNoContent.inflate();
        } else {
            refreshFromData();
        }
    }

    /**
     * Expects non-null data; it is reached only from updateVisibility's visible branch and the
     * inflate callbacks that branch triggers.
     */
    private void refreshFromData() {
        // Order of calls matters, updateWhenLaidOut needs updated type
        this.sizeType = data.getSizeType();
        this.progressBarType = data.getProgressBarType();
        refreshViews();
        updateWhenLaidOut();
    }

    private void refreshViews() {
        // Each helper shows its view only when the data's mode matches, so switching modes hides
        // any other inflated views.
        updateProgressBar();
        updateShimmer();
        updateNoContent();
    }

    private void updateProgressBar() {
        boolean visible = data.isShowProgressView();
        if(progressBar != null) {
            progressBar.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private void updateShimmer() {
        boolean visible = data.isShowShimmerView();
        if (shimmerView != null) {
            shimmerView.setVisibility(visible ? VISIBLE : GONE);
            if(visible) {
                // Only the dark case sets a shimmer colour; otherwise the shimmer keeps the colour
                // it already has.
                if(data.isShimmerDark()) {
                    shimmerView.setShimmerColor(getContext().getResources().getColor(R.color.default_shimmer_color_force_dark));
                }
                shimmerView.setBackgroundColor(data.getBackgroundColor());
                // The layout id comes from the data, whose default is 0.
                shimmerView.setShimmerLayout(data.getShimmerLayoutID());
                shimmerView.startShimmer();
            } else {
                // Stops the animation whenever the shimmer is hidden, so it does not keep running
                // behind a GONE view.
                shimmerView.stopShimmer();
            }
        }
    }

    private void updateNoContent() {
        boolean visible = data.isShowNcv();
        if(noContentView != null) {
            noContentView.setVisibility(visible ? VISIBLE : GONE);
            if(visible) {
                noContentView.setBackgroundColor(data.getBackgroundColor());
                // Stores and pushes the data's EmptyStateData, then installs its refresh listener;
                // a null listener falls back to defaultRefreshClickListener.
                setNoContentViewData(data.getNoContentViewData());
                setCustomRefreshViewClickListener(data.getNcvRefreshClickListener());
            }
        }
    }

    /**
     * Raw type; the listener is called only through defaultRefreshClickListener, which is
     * installed when the data gives no refresh listener of its own.
     */
    public void setOverlayClickInterface(RetryListener overlayClickListener) {
        this.overlayClickListener = overlayClickListener;
    }

    //RetryListener - the parameter data will be the data of the overlay.
    public interface RetryListener<P extends NitroOverlayData> {
        void onRetryClicked(P data);
    }

}
