/*
 * A single row of up to five rounded image slots inflated from photo_row_layout, with an optional
 * label over or next to the last visible slot that counts photos which did not fit. XML attributes
 * set the slot limit, whether empty slots collapse, and the label style. They are read before init
 * so bindViews can pick the label view. setPhotos and setPhotosWithCount turn photo details into
 * thumbnail URLs for bindUrls, which shows the slots, loads the images, wires the clicks and
 * places the label. Clicks report clickOffset plus the slot index to the PositionClickListener,
 * which is read at click time.
 */
package com.zomato.ui.android.collectionViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.ViewUtils2;
import com.zomato.ui.android.R;
import com.zomato.zdatakit.callbacks.PositionClickListener;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ZPhotoRow extends LinearLayout {
    /**
     * Slot limit. readAttributes keeps it between 1 and 5, and bindUrls indexes imageViews up to
     * it, so a value passed to setMaxPhotos must stay in that range.
     */
    private int maxPhotos = 5;
    /**
     * When true, empty slots are GONE so the filled ones take the space; otherwise they are
     * INVISIBLE and keep their place.
     */
    private boolean fillLayout = false;
    /**
     * 1 selects the overlay_count label, clipped to rounded corners and showing "N+"; any other
     * value selects overflow_count with the photos string.
     */
    private int overflowType = 0;

    /**
     * Added to a slot index to give the position reported on click, so rows inside a grid report
     * positions across the whole list.
     */
    private int clickOffset;

    private List<ZPhotoDetails> photoDetails;

    private ConstraintLayout constraintLayout;
    private ImageViews views;

    private PositionClickListener clickListener;
    /**
     * The slots in display order, used by bindUrls for access by index.
     */
    View[] imageViews;

    public ZPhotoRow(Context context) {
        super(context);
        init();
    }

    public ZPhotoRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        init();
    }

    public ZPhotoRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        init();
    }

    public ZPhotoRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
        init();
    }

    private void init() {
        // The row stays hidden until bindUrls receives at least one URL.
        setVisibility(GONE);
        setOrientation(VERTICAL);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.photo_row_layout, this, true);
        bindViews();
    }

    public void setClickOffset(int offset) {
        this.clickOffset = offset;
    }

    public void setFillLayout(boolean fillLayout) {
        this.fillLayout = fillLayout;
    }

    public void setMaxPhotos(int max) {
        this.maxPhotos = max;
    }

    //BIND VIEWS
    private void bindViews() {
        constraintLayout = findViewById(R.id.constraintlayout);
        views = new ImageViews();
        views.image1 = findViewById(R.id.image1);
        views.image1.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));
        views.image2 = findViewById(R.id.image2);
        views.image2.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));
        views.image3 = findViewById(R.id.image3);
        views.image3.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));
        views.image4 = findViewById(R.id.image4);
        views.image4.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));
        views.image5 = findViewById(R.id.image5);
        views.image5.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));
        // overflowType is set only in readAttributes, so the context-only constructor always gets
        // overflow_count.
        views.overflowView = findViewById(overflowType == 1 ? R.id.overlay_count : R.id.overflow_count);

        if (overflowType == 1) {
            views.overflowView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ResourceUtils.getDimension2(R.dimen.corner_radius_small));
                }
            });
            views.overflowView.setClipToOutline(true);
        }

        imageViews = new View[]{views.image1, views.image2, views.image3, views.image4, views.image5};
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ZPhotoRow);
        maxPhotos = ta.getInteger(R.styleable.ZPhotoRow_zphotorow_maxphotos, 5);
        fillLayout = ta.getBoolean(R.styleable.ZPhotoRow_zphotorow_fillLayout, false);
        overflowType = ta.getInt(R.styleable.ZPhotoRow_zphotorow_overflowtype, 0);
        // An out-of-range limit falls back to 5; for example, 0 or 7 becomes 5.
        if (maxPhotos < 1 || maxPhotos > 5) {
            maxPhotos = 5;
        }
    }

    //Bind images
    public void setPhotos(List<ZPhotoDetails> photos) {
        if (photos == null || photos.isEmpty()) {
            return;
        }
        setPhotosWithCount(photos, photos.size());
    }

    /**
     * totalCount may exceed photos.size(), so the label can count photos that were not passed in.
     */
    public void setPhotosWithCount(List<ZPhotoDetails> photos, int totalCount) {
        if (photos == null || photos.isEmpty()) {
            return;
        }

        this.photoDetails = photos;
        List<String> urls = new ArrayList<>(photos.size());
        for (ZPhotoDetails photoDetail : photos) {
            urls.add(photoDetail.getThumbUrl());
        }

        bindUrls(urls, totalCount);
    }

    public void bindUrls(List<String> urls, int totalCount) {
        // Empty input hides the whole row instead of leaving old images in view.
        if (urls == null || urls.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // Hide the image slots beyond the maximum
        for (int i = maxPhotos; i < 5; i++) {
            // Example: with maxPhotos 3, slots 4 and 5 stay hidden.
            imageViews[i].setVisibility(GONE);
        }

        // Example: maxPhotos 4, four URLs and totalCount 10 give 6, and the label appears at slot
        // index 3, anchored to image4. The label is hidden first, so a rebind without overflow
        // clears it. It only appears when the URLs fill every slot, because the check sits inside
        // the i < urls.size() branch.
        int overflowCount = Math.max(totalCount - maxPhotos, 0);
        ViewUtils2.setViewVisibility(views.overflowView, View.GONE);
        for (int i = 0; i < maxPhotos; i++) {
            if (i < urls.size()) {
                imageViews[i].setClickable(true);
                imageViews[i].setVisibility(VISIBLE);
                loadImage(i, urls);
                if (i == maxPhotos - 1 && overflowCount > 0) {
                    ViewUtils2.setViewVisibility(views.overflowView, View.VISIBLE);
                    updateOverflowAnchor();
                    setOverflowCount(overflowCount);
                }
            } else {
                imageViews[i].setClickable(false);
                imageViews[i].setVisibility(this.fillLayout ? GONE : INVISIBLE);
            }
        }

        // View widths are known only after layout, so the label is sized to image1's width in a
        // later pass of the message queue.
        post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = views.overflowView.getLayoutParams();
                layoutParams.width = views.image1.getWidth();
                views.overflowView.setLayoutParams(layoutParams);
            }
        });
    }


    private void updateOverflowAnchor() {
        try {
            if (views.overflowView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) views.overflowView.getLayoutParams();
                int relIdForStartAnchor = getLayoutIDForStartAnchor();
                // The overlay style is pinned to all sides of the anchor slot so it covers that
                // slot; the other style only shares the slot's start edge.
                if (overflowType == 1) {
                    lp.endToEnd = relIdForStartAnchor;
                    lp.topToTop = relIdForStartAnchor;
                    lp.bottomToBottom = relIdForStartAnchor;
                }
                lp.startToStart = relIdForStartAnchor;
            }
        } catch (Exception e) {
            // On failure the trace is printed and the label keeps its previous constraints.
            e.printStackTrace();
        }
    }

    private int getLayoutIDForStartAnchor() {
        // Maps the slot limit to the last visible slot; 5 and any other value give image5.
        switch (maxPhotos) {
            case 4:
                return R.id.image4;
            case 3:
                return R.id.image3;
            case 2:
                return R.id.image2;
            case 1:
                return R.id.image1;
            default:
                return R.id.image5;
        }
    }

    private void loadImage(int index, List<String> urls) {
        RoundedImageView imageView = null;
        switch (index) {
            case 0:
                imageView = views.image1;
                break;
            case 1:
                imageView = views.image2;
                break;
            case 2:
                imageView = views.image3;
                break;
            case 3:
                imageView = views.image4;
                break;
            case 4:
                imageView = views.image5;
                break;
            default:
                break;
        }

        if (imageView != null) {
            // Also attaches this slot's click handler; an index above 4 loads nothing.
            ZImageLoader.load(imageView, null, urls.get(index));
            setOnImageClickCallbackForSingleRow(index);
        }
    }

    private void setOverflowCount(int count) {
        if (views.overflowView.getVisibility() != VISIBLE) {
            views.overflowView.setVisibility(VISIBLE);
        }
        views.overflowView.setText(getOverflowText(count));
    }

    /**
     * Example: a count of 6 gives "6+" for the overlay style, and otherwise the plural string
     * formatted with 6; a count of 1 uses the singular string with no number.
     */
    private String getOverflowText(int count) {
        if (overflowType == 1) {
            return count + "+";
        }

        String base = "";
        if (count == 1) {
            base += getContext().getString(R.string.photo_all_caps);
        } else {
            base += getContext().getString(R.string.photos_all_caps, count);
        }
        return base;
    }

    private void setOnImageClickCallbackForSingleRow(final int index) {
        RoundedImageView imageView = null;
        switch (index) {
            case 0:
                imageView = views.image1;
                break;
            case 1:
                imageView = views.image2;
                break;
            case 2:
                imageView = views.image3;
                break;
            case 3:
                imageView = views.image4;
                break;
            case 4:
                imageView = views.image5;
                break;
            default:
                break;
        }
        if (imageView != null) {
            final RoundedImageView finalIV = imageView;
            // The overlay covers the last slot, so that slot's click goes on the overlay and
            // reports maxPhotos - 1 without clickOffset; the other slots report clickOffset +
            // index.
            if (index == maxPhotos - 1 && overflowType == 1) {
                views.overflowView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read at click time, so a listener set after
                        // binding still gets clicks; with none set, a click does nothing.
                        if (clickListener != null) {
                            clickListener.onItemClick(maxPhotos - 1, finalIV);
                        }
                    }
                });
            } else {
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(clickOffset + index, finalIV);
                        }

                    }
                });
            }
        }
    }

    public void setOnImageClickListener(PositionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    //Views holder
    private class ImageViews {
        RoundedImageView image1;
        RoundedImageView image2;
        RoundedImageView image3;
        RoundedImageView image4;
        RoundedImageView image5;
        TextView overflowView;
    }
}
