/*
 * Creates the view holders for a paginated feed list, choosing each holder by its integer view
 * type. The single stored dataItem is passed to every holder, cast with as? to the one listener
 * interface that holder needs, so a holder gets null when dataItem does not implement it. Holders
 * read dataItem only when they are created, so setDataItem should run before the list inflates
 * rows; rows created earlier keep the listener they were given. FeedViewTypeHolder gathers all
 * those listener interfaces, so one object can satisfy every cast.
 */
package com.application.zomato.user.feed.ui.rv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.application.zomato.databinding.ExpertiseSubzoneItemBinding
import com.application.zomato.databinding.HomeRecommendationHeaderBinding
import com.application.zomato.databinding.LayoutFeedPhotosBinding
import com.application.zomato.databinding.SeparatorItemBinding
import com.application.zomato.databinding.TrendingPostBinding
import com.application.zomato.newRestaurant.editorialReview.viewHolder.ItemResTextViewHolder
import com.application.zomato.newRestaurant.viewmodel.HorizontalRvViewModel
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.CuisineViewModel2
import com.application.zomato.red.screens.search.recyclerview.plans.GoldBannerViewModel
import com.application.zomato.red.screens.search.recyclerview.viewholders.GoldBannerViewHolder
import com.application.zomato.user.feed.PaginatedAdapter
import com.application.zomato.user.feed.ui.rv.viewholder.FeedRestaurantSnippetHolder
import com.application.zomato.user.feed.ui.rv.viewholder.FeedReviewHolder
import com.application.zomato.user.feed.ui.rv.viewholder.GoldMembershipBannerHolder
import com.application.zomato.user.feed.ui.rv.viewholder.PostSocialHeaderHolder
import com.application.zomato.user.feed.ui.rv.viewholder.PostSocialViewHolder
import com.application.zomato.user.feed.ui.rv.viewholder.RatingSnippetHolder
import com.application.zomato.user.feed.ui.rv.viewmodel.BookmarkViewModel
import com.application.zomato.user.feed.ui.rv.viewmodel.GoldMembershipViewModel
import com.application.zomato.user.feed.ui.rv.viewmodel.PhotoGalleryViewModel
import com.application.zomato.user.feed.ui.rv.viewmodel.PostFooterViewModel
import com.application.zomato.user.feed.ui.rv.viewmodel.PostHeaderViewModel
import com.application.zomato.user.feed.ui.rv.viewmodel.PostTextViewModel
import com.application.zomato.user.feed.ui.rv.viewmodel.ReviewViewModel
import com.application.zomato.user.feed.ui.rv.viewmodel.UserActionViewModel
import com.application.zomato.user.feed.ui.rv.viewmodel.WhoToFollowViewModel
import com.application.zomato.user.profile.viewModel.SeparatorViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.binding.HorizontalRvListBinding
import com.zomato.ui.android.buttons.SocialWideButton
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.DataItemHolder
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.mvvm.adapter.HorizontalListViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import com.zomato.ui.android.overlay.NitroOverlayHolder
import com.zomato.ui.android.recyclerView.SpacingItemDecoration
import com.zomato.ui.lib.utils.rv.ListSnapHelper

open class FeedAdapter : PaginatedAdapter<RvItem>() {

    /**
     * Shared by every holder this adapter creates and by the load-more hookup in setDataItem; null
     * means no holder gets a listener.
     */
    private var dataItem: DataItemHolder? = null

    /**
     * Replaces the listener source and the pagination callback together, so both always refer to
     * the same object.
     */
    fun setDataItem(dataItem: DataItemHolder?) {
        this.dataItem = dataItem
        // clears the listener when the new item does not handle paging
        setLoadMoreListener(dataItem as? PaginatedAdapter.OnLoadMoreListener)
    }

    /**
     * Types 116 and 1039 share the horizontal list holder. Any unlisted type throws an
     * IllegalArgumentException with no message, so each new feed row type must be added here.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, *> {
        return when(viewType) {
            // as? gives null instead of throwing when dataItem lacks ReviewListener, so the row
            // still renders but its actions reach no listener.
            1031 -> FeedReviewHolder.create(parent, dataItem as? ReviewViewModel.ReviewListener)
            1030 -> RatingSnippetHolder.create(parent)
            1029 -> FeedRestaurantSnippetHolder.create(parent, dataItem as? BookmarkViewModel.BookmarkListener)
            1027 -> PostSocialViewHolder.create(parent, dataItem as? PostFooterViewModel.PostActionListener)
            1028 -> PostSocialHeaderHolder.create(parent, dataItem as? UserActionViewModel.UserActionListener)
            1036 -> createTrendingPostViewHolder(parent)
            1037 -> createExpertiseViewHolder(parent)
            1032 -> createPhotosViewHolder(parent, dataItem as? PhotoGalleryViewModel.OnPhotoClickListener)
            501 -> createSeparatorViewHolder(parent)
            1038 -> SocialWideButton.Adapter.create(parent, dataItem as? SocialWideButton.Callback)
            1035 -> GoldMembershipBannerHolder.create(parent, dataItem as? GoldMembershipViewModel.DeeplinkListener)
            117 -> createHeaderViewHolder(parent)
            116, 1039 -> createHorizontalListViewHolder(parent)
            126 -> ItemResTextViewHolder.create(parent)
            108 -> GoldBannerViewHolder.create(parent, dataItem as? GoldBannerViewModel.GoldBannerListener)
            1015 -> NitroOverlayHolder(parent.context, 4)
            else -> throw IllegalArgumentException()
        }
    }

    private fun createHeaderViewHolder(parent: ViewGroup) : BindingViewHolder<*, *> {
        val binding = DataBindingUtil.inflate<HomeRecommendationHeaderBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_home_recommentdation_header,
            parent, false
        )
        // The header view model is built once per holder and keeps the cuisine listener that was
        // current at creation time.
        binding.item = CuisineViewModel2(dataItem as? CuisineViewModel2.OnCuisineClickListener)
        // The same view model object is passed to the holder, so later binds update what the
        // layout is already showing.
        return BindingViewHolder(binding, binding.item)
    }

    private fun createHorizontalListViewHolder(parent: ViewGroup): BindingViewHolder<*, *> {

        // Inflated against the parent without attaching, so the root keeps its declared layout
        // params.
        val binding = HorizontalRvListBinding.bind(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_horizontal_rv_list, parent, false))
        // Snaps the inner horizontal list so scrolling settles on an item instead of stopping
        // part-way.
        ListSnapHelper().attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.z_color_separator))
        binding.recyclerView.addItemDecoration(SpacingItemDecoration())

        // dataItem is passed as a plain AdapterListener, so a horizontal row only gets callbacks
        // if the data item implements that interface.
        binding.data = HorizontalRvViewModel(dataItem as? AdapterListener)
        // binding.data is read back and cast to the concrete view model type that
        // HorizontalListViewHolder expects.
        return HorizontalListViewHolder<Any?>(binding, binding.data as HorizontalRvViewModel)
    }


    /**
     * The listener is taken as an argument rather than read from dataItem here, and the inflated
     * view is handed to the holder along with the binding.
     */
    private fun createPhotosViewHolder(parent: ViewGroup, listener: PhotoGalleryViewModel.OnPhotoClickListener?): BindingViewHolder<*, *> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_feed_photos, parent, false)
        val vm = PhotoGalleryViewModel(listener)
        val binding = LayoutFeedPhotosBinding.bind(view)
        binding.setViewModel(vm)
        return BindingViewHolder(view, binding, vm)
    }

    /**
     * The separator needs no listener, so a fresh SeparatorViewModel is enough.
     */
    private fun createSeparatorViewHolder(parent: ViewGroup): BindingViewHolder<*, *> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_seperator, parent, false)
        val binding = SeparatorItemBinding.bind(view)
        binding.viewModel = SeparatorViewModel()
        return BindingViewHolder(binding, binding.viewModel)
    }


    /**
     * A trending post row is driven by a PostHeaderViewModel created without a listener.
     */
    private fun createTrendingPostViewHolder(parent: ViewGroup): BindingViewHolder<*, *> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_trending_post, parent, false)
        val binding = TrendingPostBinding.bind(view)
        binding.viewModel = PostHeaderViewModel()
        return BindingViewHolder(binding, binding.viewModel)
    }

    /**
     * An expertise row is driven by a PostTextViewModel created without a listener.
     */
    private fun createExpertiseViewHolder(parent: ViewGroup): BindingViewHolder<*, *> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.expertise_subzone_item_vm, parent, false)
        val binding = ExpertiseSubzoneItemBinding.bind(view)
        binding.viewModel = PostTextViewModel()
        return BindingViewHolder(binding, binding.viewModel)
    }

    /**
     * Lets code outside the adapter read the same listener source the holders were built from.
     */
    fun getDataItem(): DataItemHolder? {
        return dataItem
    }

    /**
     * Implementing this one interface makes every as? cast in createItemViewHolder succeed,
     * including the load-more listener used by setDataItem.
     */
    interface FeedViewTypeHolder: PaginatedAdapter.OnLoadMoreListener, UserActionViewModel.UserActionListener, PostFooterViewModel.PostActionListener, DataItemHolder,
        PhotoGalleryViewModel.OnPhotoClickListener, BookmarkViewModel.BookmarkListener,
        ReviewViewModel.ReviewListener, GoldMembershipViewModel.DeeplinkListener, WhoToFollowViewModel.WhoToFollowListener, SocialWideButton.Callback,
        CuisineViewModel2.OnCuisineClickListener, GoldBannerViewModel.GoldBannerListener { }
}
