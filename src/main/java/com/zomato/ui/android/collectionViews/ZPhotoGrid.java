/*
 * Vertical layout that splits a list of photos into rows of up to four ZPhotoRow thumbnails.
 * setPhotos rebuilds every row from the list and gives each row the list position of its first
 * photo as a click offset, so the shared PositionClickListener receives positions across the whole
 * list. Thumbnail URLs come from each PhotoItem's details. The listener may be set before or after
 * setPhotos: existing rows are updated, and rows built later pick it up in createRow.
 */
package com.zomato.ui.android.collectionViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.callbacks.PositionClickListener;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;

public class ZPhotoGrid extends LinearLayout {
    /**
     * Every row is built with four slots; createRow passes this limit to each row.
     */
    private final int maxPerRow = 4;
    private int columnWidth;
    private ArrayList<PhotoItem> photos = null;
    private PositionClickListener clickListener = null;
    private boolean showLike = true;

    /**
     * One params object is shared by every row, so the bottom margin set in setPhotos applies to
     * all of them.
     */
    private LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


    public ZPhotoGrid(Context context) {
        super(context);
        init();
    }

    public ZPhotoGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        init();
    }

    public ZPhotoGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        init();
    }

    public ZPhotoGrid(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
        init();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ZPhotoGrid);
        showLike = ta.getBoolean(R.styleable.ZPhotoGrid_zphotogrid_haslike, true);
    }

    private void init() {
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lps);
        setOrientation(VERTICAL);

        int screenWidth = ViewUtils.getScreenWidth();
        float sidePadding = getResources().getDimension(R.dimen.padding_side) * 2;
        float itemPadding = getResources().getDimension(R.dimen.padding_tiny) * 3 * 2;
        // The int cast applies to the difference before the division. With a screen width of 1080
        // px, padding_side of 16 px and padding_tiny of 4 px, this gives (1080 - 32 - 24) / 4 =
        // 256 px.
        columnWidth = (int) (screenWidth - sidePadding - itemPadding) / maxPerRow;
    }

    public void setPhotos(ArrayList<PhotoItem> photos) {
        // A null or empty list returns before removeAllViews, so rows from an earlier call stay
        // shown.
        if (photos == null || photos.size() == 0) {
            return;
        }
        this.photos = photos;
        //Prepare Row
        int numberOfPhotos = photos.size();
        // Example: 10 photos give 2 full rows and a last row of 2, with click offsets 0, 4 and 8.
        int numberOfFullRows = numberOfPhotos / maxPerRow;
        int numberOfItemsLastRow = numberOfPhotos % maxPerRow;

        int currentPosition = -1;
        removeAllViews();

        rowLayoutParams.bottomMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.nitro_padding_8);

        for (int i = 0; i < numberOfFullRows; i++) {
            ZPhotoRow rowView = createRow(currentPosition + 1);
            ArrayList<String> items = new ArrayList<>();

            for (int j = 0; j < maxPerRow; j++) {
                currentPosition++;
                items.add(getThumbUrl(currentPosition));
            }
            // The total count equals the number of URLs passed, at most four, so grid rows never
            // show an overflow label.
            rowView.bindUrls(items, items.size());
            addView(rowView);
        }

        if (numberOfItemsLastRow != 0) {
            ZPhotoRow rowView = createRow(currentPosition + 1);
            ArrayList<String> items = new ArrayList<>();
            for (int i = 0; i < numberOfItemsLastRow; i++) {
                currentPosition++;
                items.add(getThumbUrl(currentPosition));
            }
            rowView.bindUrls(items, items.size());
            addView(rowView);
        }
    }

    private ZPhotoRow createRow(int clickOffset) {
        ZPhotoRow rowView = new ZPhotoRow(getContext());
        rowView.setClickOffset(clickOffset);
        rowView.setMaxPhotos(maxPerRow);
        rowView.setLayoutParams(rowLayoutParams);
        rowView.setOnImageClickListener(clickListener);
        return rowView;
    }

    private String getThumbUrl(int position) {
        // A position past the list, or an item without details, yields an empty URL instead of an
        // exception.
        if (ListUtils.isEmpty(photos) || position >= photos.size()) {
            return "";
        }
        PhotoItem photoItem = photos.get(position);
        ZPhotoDetails photoDetails = photoItem.getPhoto();
        if (photoDetails != null) {
            return photoDetails.getThumbUrl();
        } else {
            return "";
        }
    }

    public void setOnImageClickListener(PositionClickListener clickListener) {
        this.clickListener = clickListener;
        // Updates rows that are already added; rows built later get the listener in createRow.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ZPhotoRow) {
                ((ZPhotoRow) child).setOnImageClickListener(this.clickListener);
            }
        }
    }

}
