/*
 * Shows a photo thumbnail with an optional caption inside a rounded frame, driven through data
 * binding by a CaptionViewModel that wraps a PhotoItem. The view inflates its binding layout and
 * hands it the view model. setData, setViewModel and setOnCaptionImageClickListener all write into
 * that model, and the model's notifyChange makes the bound layout re-read its getters. For
 * recycler lists, CaptionImageViewHolder.create builds a fresh model and view pair, and uses the
 * adapter listener as the click target when it implements OnCaptionImageClickListener. The model's
 * getters dereference the current PhotoItem, so they throw if called before a photo is set.
 */
package com.zomato.ui.android.nitro;

import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.binding.CaptionImageViewLayoutBinding;
import com.zomato.ui.android.mvvm.adapter.AdapterListener;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.adapter.RvItem;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.ui.android.recyclerView.RecyclerViewItem;
import com.zomato.ui.android.utils.ColorUtils;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;

public class CaptionImageView extends FrameLayout {

    /**
     * Both radii are read once, when the class is initialised, and are shared by every instance.
     */
    private static final int cornerRadius = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_corner_radius);
    /**
     * The inner container is rounded by cornerRadius minus this border width, so its corners sit
     * inside the outer frame's; for example, a 12 px radius with a 2 px border gives the container
     * 10 px corners.
     */
    private static final int borderWidth = ResourceUtils.getDimensionPixelSize(R.dimen.restaurant_image_border_large);

    CaptionImageViewLayoutBinding binding;

    /**
     * Default model for the XML constructors; the constructor that takes a CaptionViewModel
     * overwrites this before init runs.
     */
    CaptionViewModel viewModel = new CaptionViewModel();

    public CaptionImageView(Context context) {
        super(context);
        init();
    }

    public CaptionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CaptionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CaptionImageView(Context context, CaptionViewModel viewModel) {
        super(context);
        // Assigned before init so that init binds the caller's model rather than the default one
        // from the field initializer.
        this.viewModel = viewModel;
        init();
    }

    private void init() {
        // Attaches the inflated layout to this FrameLayout; each constructor calls init exactly
        // once.
        binding = CaptionImageViewLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.setItem(viewModel);

        ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        };

        ViewOutlineProvider containerOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius - borderWidth);
            }
        };

        // Setting clipToOutline is what trims the image corners; an outline provider on its own
        // only shapes the outline, for example for shadows.
        binding.imageFrame.setOutlineProvider(outlineProvider);
        binding.imageFrame.setClipToOutline(true);

        // The container gets the smaller radius from containerOutlineProvider, so its clipped edge
        // follows the inside of the frame's border.
        binding.container.setOutlineProvider(containerOutlineProvider);
        binding.container.setClipToOutline(true);
    }

    public void setOnCaptionImageClickListener(OnCaptionImageClickListener listener) {
        viewModel.clickListener = listener;
    }

    /**
     * Swaps in a new model and forces the binding to evaluate now instead of on the next frame. A
     * click listener set earlier lives on the old model, so it does not carry over.
     */
    public void setViewModel(CaptionViewModel viewModel) {
        this.viewModel = viewModel;
        binding.setItem(viewModel);
        binding.executePendingBindings();
    }

    /**
     * Delegates to the current model, whose notifyChange refreshes every bound property.
     */
    public void setData(PhotoItem item) {
        viewModel.setPhoto(item);
    }

    public interface OnCaptionImageClickListener {
        void onPhotoClick(ZPhotoDetails photo);
    }

    public interface OnPhotosLoadedListener {
        void onPhotosLoaded(int photoCount, ArrayList<ZPhotoDetails> data);
    }

    /**
     * Bridges a PhotoItem to the layout: setItem and setPhoto both store the item and call
     * notifyChange, and the getters derive display values from the stored item.
     */
    static public class CaptionViewModel extends ItemViewModel<PhotoItem> {
        PhotoItem photo;
        OnCaptionImageClickListener clickListener;

        @Override
        public void setItem(PhotoItem item) {
            setPhoto(item);
        }

        public void setPhoto(PhotoItem photo) {
            this.photo = photo;
            notifyChange();
        }

        /**
         * Hides the caption row when the caption is null or empty, so a photo without a caption
         * shows only the image.
         */
        public int getCaptionVisibility() {
            return TextUtils.isEmpty(getCaption()) ? View.GONE : View.VISIBLE;
        }

        public String getImageUrl() {
            return photo.getThumbUrl();
        }

        public String getCaption() {
            return photo.getCaption();
        }

        public int getPlaceholderColor() {
            return ColorUtils.parseColorOrZero(photo.thumbUrl);
        }

        public int getGradientColor() {
            int mask = ColorUtils.parseColorOrDefault(photo.caption, ResourceUtils.getColor(R.color.color_white));
            return ColorUtils.applyAlpha(mask, 0.90f);
        }

        public int getCaptionTextColor() {
            return ResourceUtils.getColor(R.color.sushi_grey_900);
        }

        public int getPlaceholderRes() {
            return R.drawable.ic_bg;
        }

        /**
         * Clicks are dropped when no listener is set. The listener receives the wrapped
         * ZPhotoDetails, not the PhotoItem.
         */
        public void onImageClick() {
            if (clickListener != null) {
                clickListener.onPhotoClick(photo.photo);
            }
        }
    }

    /**
     * Row data for one photo: the wrapped ZPhotoDetails plus the thumbnail URL, caption and
     * position passed in by the caller.
     */
    static public class PhotoItem implements RvItem, RecyclerViewItem {
        ZPhotoDetails photo;
        String thumbUrl;
        String caption;
        int position;
        int imageHeight;

        public PhotoItem(ZPhotoDetails photo, String thumbUrl, String caption, int position) {
            this.photo = photo;
            this.thumbUrl = thumbUrl;
            this.caption = caption;
            this.position = position;
            imageHeight = ResourceUtils.getDimensionPixelSize(R.dimen.showcase_image_height);
        }

        @Override
        public int getItemCount() {
            return position;
        }

        public String getThumbUrl() {
            return photo.getThumbUrl();
        }

        public String getCaption() {
            return photo.getCaption();
        }


        public ZPhotoDetails getPhoto() {
            return photo;
        }

        @Override
        public int getType() {
            // Constant type code returned for every PhotoItem.
            return 1000;
        }
    }


    static public class CaptionImageViewHolder extends BindingViewHolder<PhotoItem, CaptionViewModel> {

        public CaptionImageViewHolder(CaptionImageView v, CaptionViewModel viewModel) {
            super(v, viewModel);
        }

        /**
         * Creates a new instance of {@link CaptionImageViewHolder}.
         *
         * @param parent   the parent viewgroup
         * @param listener if it implements the {@link OnCaptionImageClickListener} it will be notified
         *                 of clicks in this view.
         * @return a ready to use viewholder
         */
        static public CaptionImageViewHolder create(ViewGroup parent, AdapterListener listener) {
            // The same model instance is passed to both the view and the holder.
            CaptionViewModel viewModel = new CaptionViewModel();
            CaptionImageView view = new CaptionImageView(parent.getContext(), viewModel);

            // Adapters that do not implement OnCaptionImageClickListener get a view whose clicks
            // are ignored, because onImageClick skips a null listener.
            if (listener instanceof OnCaptionImageClickListener) {
                view.setOnCaptionImageClickListener((OnCaptionImageClickListener) listener);
            }
            return new CaptionImageViewHolder(view, viewModel);
        }

    }

}
