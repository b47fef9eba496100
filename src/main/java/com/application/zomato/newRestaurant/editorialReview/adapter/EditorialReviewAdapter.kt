/*
 * Builds RecyclerView view holders for a fixed set of numeric view types, all from one interaction
 * object that is cast to whichever listener each holder needs. It also keeps at most one
 * FeedNitroOverlayData as the last element of items: updateOverlay replaces or appends it, and
 * removeOverlay drops it, each followed by the matching notify call. ReviewInteraction gathers
 * several of the listener interfaces used by those casts, so one implementer can serve many holder
 * types.
 */
package com.application.zomato.newRestaurant.editorialReview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.application.zomato.newRestaurant.editorialReview.model.EditorialImagesData
import com.application.zomato.newRestaurant.editorialReview.viewHolder.EditorialButtonViewHolder
import com.application.zomato.newRestaurant.editorialReview.viewHolder.EditorialDummyViewHolder
import com.application.zomato.newRestaurant.editorialReview.viewHolder.EditorialPhotosViewHolder
import com.application.zomato.newRestaurant.editorialReview.viewHolder.EditorialVideoViewHolder
import com.application.zomato.newRestaurant.editorialReview.viewHolder.ItemResTextViewHolder
import com.application.zomato.newRestaurant.editorialReview.viewHolder.SectionHeaderWithIconViewHolder
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialButtonViewModel
import com.application.zomato.user.profile.model.FeedNitroOverlayData
import com.application.zomato.user.profile.genericpost.ProfileBannerViewHolder
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel
import com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel.LinkClickListener
import com.zomato.ui.android.buttons.viewmodel.ButtonViewModel
import com.zomato.ui.android.buttons.zbutton.ZukButtonViewHolder
import com.zomato.ui.android.binding.HomeFooterBinding
import com.zomato.ui.android.mvvm.adapter.AdapterInteraction
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.viewholder.ItemListener
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.StickyContainerInfoProvider
import com.zomato.ui.android.nitro.CaptionImageView
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData

class EditorialReviewAdapter(
    private var interaction: AdapterInteraction,
    private val stickyInfoProvider: StickyContainerInfoProvider
) : ItemAdapter<RvItem>() {

    /**
     * 1005 is checked before the when. Any view type not matched below returns null.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, *>? {
        var r: BindingViewHolder<*, *>? = null
        if (viewType == 1005) {
            return EditorialDummyViewHolder.create(parent)
        }
        when (viewType) {
            126 -> {
                return ItemResTextViewHolder.create(parent)
            }
            1000 -> {
                // The safe cast gives null when interaction does not implement AdapterListener, so
                // the holder is built with no listener rather than throwing.
                return CaptionImageView.CaptionImageViewHolder.create(parent, interaction as? AdapterListener)
            }
            // The when checks its branches in order, so if typeId ever equalled 126 or 1000, the
            // earlier branch would be the one that runs.
            EditorialImagesData.typeId -> {
                return EditorialPhotosViewHolder.create(parent, interaction)
            }
            1001 -> {
                return SectionHeaderWithIconViewHolder.create(parent)
            }
            1015 -> {
                r = ProfileBannerViewHolder.create(parent, interaction as? ItemListener)
                return r
            }
            999 -> {
                return createFooterViewHolder(parent, interaction as? LinkClickListener)
            }
            1003 -> {
                return EditorialButtonViewHolder.create(parent, interaction)
            }
            1004 -> {
                return EditorialVideoViewHolder.create(parent, interaction as? EditorialVideoViewHolder.VideoInteraction)
            }
            1016 -> {
                // stickyInfoProvider from the constructor is passed only to this holder type.
                return ZukButtonViewHolder.create(parent, interaction as? ButtonViewModel.ItemClickListener, stickyInfoProvider)
            }
            else -> {
                // Nothing to do
            }
        }
        return null
    }

    @Synchronized
    fun updateOverlay(nitroOverlayData: FeedNitroOverlayData) {
        var item: Any? = null
        var index = 0

        if (!ListUtils.isEmpty(items)) {
            index = items.size - 1
            item = items[index]
        }

        if (item is FeedNitroOverlayData) {
            items[index] = nitroOverlayData
            notifyItemChanged(index)
        } else {
            items.add(nitroOverlayData)
            notifyItemInserted(items.size - 1)
        }
    }

    /**
     * Does nothing when the list is empty or when its last item is not an overlay. An overlay at
     * any earlier index is not looked for.
     */
    @Synchronized
    fun removeOverlay() {
        var item: Any? = null
        var index = 0

        if (!ListUtils.isEmpty(items)) {
            index = items.size - 1
            item = items[index]
        }

        if (item is FeedNitroOverlayData) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Inflates the footer without attaching it to parent, because RecyclerView attaches item views
     * itself. The bottom padding comes from a dimension resource.
     */
    private fun createFooterViewHolder(parent: ViewGroup, linkClickListener: LinkClickListener?): BindingViewHolder<BlurTextViewModel, BlurTextViewModel> {
        val bindingView: HomeFooterBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_home_footer, parent, false)
        bindingView.container.setPadding(bindingView.container.paddingLeft, bindingView.container.paddingLeft,
                bindingView.container.paddingRight, ResourceUtils.getDimensionPixelSize2(R.dimen.nitro_vertical_padding_28))
        // The listener may be null if interaction does not implement LinkClickListener. In that
        // case the footer view model receives null.
        bindingView.data = BlurTextViewModel(linkClickListener)
        return BindingViewHolder(bindingView, bindingView.data)
    }

    /**
     * An implementer of this satisfies the video, button, link and caption casts made in
     * createItemViewHolder, along with the overlay retry callback.
     */
    interface ReviewInteraction : EditorialVideoViewHolder.VideoInteraction, EditorialButtonViewModel.ClickListener, ButtonViewModel.ItemClickListener, LinkClickListener,
            AdapterInteraction, CaptionImageView.OnCaptionImageClickListener, CaptionImageView.OnPhotosLoadedListener, NitroOverlay.RetryListener<NitroOverlayData>
}
