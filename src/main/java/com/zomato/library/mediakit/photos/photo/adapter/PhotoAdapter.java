/*
 * Feeds a three-column photo grid: each item carries a numeric view type, which
 * createItemViewHolder turns into a view and onBindViewHolder fills. Type 0 is a text header, 1 a
 * photo tile, 2 a loading footer, 3 blank bottom space and 4 a page header. The item list comes in
 * through the constructor and grows through updateItems, which swaps the old footer for the next
 * page. The header count is handed to every photo holder so it can work out its grid column from
 * its adapter position.
 */
package com.zomato.library.mediakit.photos.photo.adapter;

import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.photos.photo.adapter.viewholders.ImageViewHolder;
import com.zomato.library.mediakit.photos.photo.adapter.viewholders.TextViewHolder;
import com.zomato.library.mediakit.photos.photo.adapter.items.HeaderItem2;
import com.zomato.library.mediakit.photos.photo.adapter.items.PhotoItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.holder.PageHeaderViewHolder2;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.ui.android.utils.ViewUtils;

import java.util.ArrayList;

/**
 * Adapter for the photo grid
 */

public class PhotoAdapter extends SexyAdapter {

    /**
     * Click Listener for photo selection
     */
    public interface OnPhotoClickListener {
        /**
         * Receives the adapter position of the tapped tile, with the header rows still counted.
         */
        void onPhotoClick(int position);
    }

    /**
     * Number of rows ahead of the first photo; photo holders subtract it from their position to
     * find their column.
     */
    private int headerCount;
    /**
     * Read only at bind time, so a listener set after rows are bound reaches just the rows bound
     * later.
     */
    private OnPhotoClickListener clickListener;

    public PhotoAdapter(ArrayList<AdapterItem> items, int headerCount) {
        setItems(items);
        this.headerCount = headerCount;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                GridLayoutManager.LayoutParams headerParams = new GridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // With COMPLEX_UNIT_PX, applyDimension returns its value unchanged, so these four
                // margins are the dimension values cast to int; only the top margin uses a
                // different dimension.
                int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                        ResourceUtils.getDimension(R.dimen.nitro_vertical_padding_12),
                        ResourceUtils.getDisplayMetrics());
                int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                        ResourceUtils.getDimension(R.dimen.nitro_vertical_padding_20),
                        ResourceUtils.getDisplayMetrics());
                int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                        ResourceUtils.getDimension(R.dimen.nitro_vertical_padding_12),
                        ResourceUtils.getDisplayMetrics());
                int bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                        ResourceUtils.getDimension(R.dimen.nitro_vertical_padding_12),
                        ResourceUtils.getDisplayMetrics());
                headerParams.setMargins(left, top, right, bottom);
                NitroTextView nitroTextView = new NitroTextView(parent.getContext());
                nitroTextView.setLayoutParams(headerParams);
                nitroTextView.setNitroTextViewType(2);
                return new TextViewHolder(nitroTextView);
            case 1:
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                        ResourceUtils.getDimension(R.dimen.padding_bit_small),
                        ResourceUtils.getDisplayMetrics());
                // Height is the parent width less six margins (two per column), divided by three.
                // A one-span cell's width less its two margins gives the same number, so tiles
                // come out square; e.g. width 1080 and margin 8 give (1080 - 48) / 3 = 344.
                GridLayoutManager.LayoutParams params = new GridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (parent.getMeasuredWidth() - (margin * 6))/3);
                params.setMargins(margin, margin, margin, margin);
                RoundedImageView itemView = new RoundedImageView(parent.getContext());
                itemView.setCornerRadius(ResourceUtils.getDimension(R.dimen.corner_radius_small));
                itemView.setLayoutParams(params);
                itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                itemView.setBorderWidth(ResourceUtils.getDimension(R.dimen.half_dp));
                // View.setForeground is available only from API 23, so older devices get a
                // state-list background with the same corner radius in place of the foreground
                // drawable.
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
                    itemView.setForeground(ResourceUtils
                            .getDrawable(R.drawable.universal_foreground_ripple));
                } else {
                    itemView.setBackground(ViewUtils.createStateListDrawable(
                            ResourceUtils.getColor(com.zomato.ui.android.R.color.color_disabled_grey_with_alpha),
                            null,
                            ResourceUtils.getDimension(R.dimen.
                                    corner_radius_small)));
                }
                itemView.setBorderColor(ResourceUtils.getColor(R.color.color_light_grey));
                // The holder keeps headerCount so that bindPhoto can work out the tile's column.
                return new ImageViewHolder(itemView, headerCount);
            case 2:
                View loader = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.progress_footer, parent, false);
                // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
                // footer has nothing to bind.
                return new RecyclerView.ViewHolder(loader){};

            case 3:
                // Plain view that only reserves space after the last photo.
                View view = new View(parent.getContext());
                GridLayoutManager.LayoutParams lp = new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_dummy_bottom_space));
                view.setLayoutParams(lp);
                return new RecyclerView.ViewHolder(view) {};

            case 4:
                View headerView = inflateView(R.layout.page_header_layout, parent);
                return new PageHeaderViewHolder2(headerView);

            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Types 2 and 3 have nothing to bind. Each cast relies on the item at this position having
        // the type whose holder was created for it.
        switch (getItemViewType(position)) {
            case 0:
                TextViewHolder cellHolder = (TextViewHolder) holder;
                cellHolder.bindText(((HeaderItem2)items.get(position)).getText());
                break;
            case 1:
                PhotoItem model = (PhotoItem) items.get(position);
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                // Passes the adapter position, not the photo index; the presenter subtracts the
                // header offset later.
                imageViewHolder.bindPhoto(model.getUrl(), clickListener, position);
                break;

            case 4:
                PageHeaderViewHolder2 pageHeaderViewHolder = (PageHeaderViewHolder2) holder;
                pageHeaderViewHolder.bind((PageHeaderItem) items.get(position));
                break;

            default:
                break;
        }
    }

    /**
     * Drops the last item only when it is the loading footer. On an empty list, or a list ending
     * in blank space or a photo, nothing changes.
     */
    public void removeProgressFooter() {
        if (this.items.size()> 0 && getItemViewType(items.size() - 1) == 2) {
            removeItemAt(items.size() - 1);
        }
    }

    /**
     * Null or empty batches are ignored. Otherwise the current footer is removed first, because
     * every batch from the presenter ends with its own footer, so exactly one footer stays at the
     * end.
     */
    public void updateItems(ArrayList<AdapterItem> appendItems) {
        if (items != null && appendItems != null) {
            if (appendItems.size() != 0) {
                removeProgressFooter();
                addItems(appendItems);
            }
        }
    }

    public void setClickListener(OnPhotoClickListener listener) {
        clickListener = listener;
    }
}
