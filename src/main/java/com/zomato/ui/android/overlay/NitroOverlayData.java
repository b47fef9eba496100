/*
 * Holds the settings a NitroOverlay reads to decide what to show. overlayType picks the mode: 0
 * hides the overlay, 1 shows the no content view, 2 the progress bar and 3 the shimmer. sizeType
 * and progressBarType control sizing, and the colour, shimmer layout and EmptyStateData configure
 * the chosen view. As an AdapterItem and DiffItem it can sit in an adapter list, and every
 * instance returns the same constant id and content strings.
 */
package com.zomato.ui.android.overlay;

import androidx.annotation.Nullable;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.emptyStates.EmptyStateData;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.zdatakit.callbacks.ClickListener;

public class NitroOverlayData extends AdapterItem implements DiffItemAdapter.DiffItem {
    private static final int dummyBottomSpace = NitroOverlay.dummyBottomSpace;
    private @Nullable @Deprecated ClickListener ncvRefreshClickListener;

    // properties
    private int sizeType = 2;
    private int progressBarType = 0;
    /**
     * Default 0 leaves a new overlay GONE until a mode is set.
     */
    private int overlayType = 0;
    private int backgroundColor = ResourceUtils.getColor2(R.color.color_white);
    private int shimmerLayoutID = 0;
    private boolean isShimmerDark = false;
    /**
     * Passed by reference: NitroOverlay stores this same instance and hands it to its no content
     * view, and setNcvType edits it in place.
     */
    private EmptyStateData noContentViewData = new EmptyStateData(1);

    public NitroOverlayData() {
        super(1015);
    }

    public NitroOverlayData(int type) {
        super(type);
    }

    public int getShimmerLayoutID() { return shimmerLayoutID; }

    public void setShimmerLayoutID(int shimmerLayoutID) {
        this.shimmerLayoutID = shimmerLayoutID;
    }

    public boolean isShimmerDark() {
        return isShimmerDark;
    }

    public void setShimmerDark(boolean isShimmerDark) { this.isShimmerDark = isShimmerDark; }

    @Override
    public void setType(int type) {
        super.setType(type);
    }

    /* Used only when the no content view is showing */
    @Deprecated
    public @Nullable ClickListener getNcvRefreshClickListener() {
        return ncvRefreshClickListener;
    }

    /* Click event to refresh in the no content view */
    public void setNcvRefreshClickListener(@Nullable ClickListener ncvRefreshClickListener) {
        this.ncvRefreshClickListener = ncvRefreshClickListener;
    }

    /**
     * Reads and writes the type inside noContentViewData, so a later setNoContentViewData call
     * replaces any type set earlier.
     */
    public int getNcvType() {
        return noContentViewData.getType();
    }

    /* NCV type, used only when the no content view is showing */
    public void setNcvType(int ncvType) {
        noContentViewData.setType(ncvType);
    }

    /**
     * Each check compares overlayType with a single value, so at most one mode holds; a non-zero
     * value outside 1 to 3 shows the overlay with only its background.
     */
    public boolean isShowNcv() {
        return overlayType == 1;
    }

    public boolean isShowProgressView() {
        return overlayType == 2;
    }

    /**
     * Package-private, unlike its siblings; NitroOverlay reads it from the same package.
     */
    boolean isShowShimmerView() {
        return overlayType == 3;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getSizeType() {
        return sizeType;
    }

    public void setSizeType(int sizeType) {
        this.sizeType = sizeType;
    }

    public int getOverlayType() {
        return overlayType;
    }

    public void setOverlayType(int overlayType) {
        this.overlayType = overlayType;
    }

    public int getProgressBarType() {
        return progressBarType;
    }

    public void setProgressBarType(int progressBarType) {
        this.progressBarType = progressBarType;
    }

    public EmptyStateData getNoContentViewData() {
        return noContentViewData;
    }

    public void setNoContentViewData(EmptyStateData noContentViewData) {
        this.noContentViewData = noContentViewData;
    }


    @Override
    public String getContent() {
        // Constant for every instance, so content never differs between two overlay items.
        return "NITRO_OVERLAY_DATA";
    }

    @Override
    public String getId() {
        // Constant for every instance, so all overlay items share one id.
        return "NITRO_OVERLAYDATA_BETTER_ADAPTER_ID";
    }
}
