/*
 * Drives the intro screen. reload asks IntroContentRepository to fetch content, and homeData maps
 * each Resource the repository publishes into a flat list of recycler items, switching the overlay
 * state as a side effect. buildItems lays out the video, title, benefits and action buttons
 * separated by spacer rows, with compact mode dropping rounded corners and adding side padding.
 * Clicks on the rendered buttons come back through FawButtonActionListener and leave as
 * deeplinkEvent, refreshEvent and analytics events.
 */
package com.application.zomato.foodatwork.home

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.application.zomato.R
import com.application.zomato.foodatwork.analytics.FawAnalytics
import com.application.zomato.foodatwork.fawButtonSnippet.FawButtonActionListener
import com.application.zomato.foodatwork.fawButtonSnippet.FawHomeButtonsData
import com.application.zomato.infinity.misc.viewmodels.SpaceVM.Companion.ItemData
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Activity
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getOrNull
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.data.VideoAllControlsType1Data
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class FawHomeViewModel(
    private val context: Context?,
    private val compactMode: Boolean = false,
    private var pageSource: String? = null
) : FawButtonActionListener, VideoItemListener {

    /**
     * Must be assigned by the hosting view before showShimmer runs or homeData emits, because both
     * dereference it and an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var homeNitroOverlay: NitroOverlay<NitroOverlayData>

    private var lastClickedButton: String? = null
    val refreshEvent = SingleLiveEvent<Void>()
    /**
     * Emitted only when the left button carries a DeeplinkActionData, so the observer can open
     * that deeplink.
     */
    val deeplinkEvent = SingleLiveEvent<DeeplinkActionData>()

    /**
     * Pixel value used as horizontal padding for several rows, but only in compact mode.
     */
    private val baseSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

    /**
     * Must stay declared above homeData, because property initializers run in order and homeData
     * reads repository.liveData while it is being constructed.
     */
    private var repository = IntroContentRepository(
        IntroContentInteractorImpl(
            RetrofitServiceFactory.get(
                IntroContentService::class.java
            )
        )
    )

    val isCompactMode: Boolean
        get() = compactMode

    /**
     * Returns nothing itself; the outcome arrives later through repository.liveData and so through
     * homeData.
     */
    fun reload() {
        repository.fetchIntroContent()
    }

    /**
     * Puts the shimmer layout into the overlay and wires the overlay's retry click to reload, so a
     * failed load can be retried from the overlay.
     */
    fun showShimmer() {
        val overlayData = NitroOverlayData()
        overlayData.overlayType = 3
        overlayData.sizeType = 1
        overlayData.shimmerLayoutID = R.layout.shimmer_home_order
        homeNitroOverlay.setItem(overlayData)
        homeNitroOverlay.setOverlayClickInterface(object :
            NitroOverlay.RetryListener<NitroOverlayData> {
            override fun onRetryClicked(overlayData: NitroOverlayData?) {
                reload()
            }
        })
    }

    /**
     * Transformations.map runs this block for each repository emission while homeData is observed,
     * so observing homeData is also what keeps the overlay type in step with the load status.
     */
    val homeData: LiveData<Resource<List<UniversalRvData>>> =
        Transformations.map(repository.liveData) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    homeNitroOverlay.setOverlayType(0)
                    Resource.success(buildItems(resource.data, isCompactMode))
                }
                Resource.Status.ERROR -> {
                    homeNitroOverlay.setOverlayType(1)
                    Resource.error(
                        resource.message,
                        buildItems(resource.data)
                    )
                }
                Resource.Status.LOADING -> {
                    homeNitroOverlay.setOverlayType(3)
                    Resource.loading(buildItems(resource.data))
                }
            }
        }

    /**
     * Returns an empty list when introData is null. Otherwise rows are added in this order: the
     * video if present, a macro spacer unless compact, a tinted spacer, a title block if the title
     * text is non-empty, a second tinted spacer and a plain spacer, the benefits, a spacer, a
     * separator and a loose spacer, then the action title, a spacer and the button row when an
     * action exists. For example, with three benefits and no video, title or action, the list
     * holds eleven rows.
     */
    fun buildItems(introData: IntroContentData?, compactMode: Boolean = false): List<UniversalRvData> {
        return ArrayList<UniversalRvData>().apply {
            introData?.let {
                it.videoTextSnippet?.video?.let {
                    val videoType1Data = VideoAllControlsType1Data(it)
                    videoType1Data.thumbBackgroundColor =
                        ResourceUtils.getColor(R.color.sushi_black)
                    
                    // Corners are rounded only outside compact mode.
                    videoType1Data.makeCornersRounded = !compactMode
                    add(videoType1Data)
                }

                if (!compactMode) {
                    add(
                        ItemData(
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                        )
                    )
                }

                // Tinted with the response's bgColor when a context exists; with a null context
                // the color argument is null.
                val extra24SpaceWithBg = ItemData(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra), 0,
                    context?.let { ctx -> ctx.getColorFromData(introData.bgColor) },
                    horizontalPadding = if (compactMode) baseSpacing else null
                )

                add(extra24SpaceWithBg)


                // TextUtils.isEmpty is true for both null and empty text, so a missing title or
                // title text skips the whole title block.
                if (!TextUtils.isEmpty(
                        it.videoTextSnippet?.title?.text
                    )
                ) {
                    val zpData = TitleRvData(
                        it.videoTextSnippet?.title,
                        it.videoTextSnippet?.description,
                        it.bgColor,
                        null,
                        null,
                        false,
                        null,
                        0f
                    )
                    add(zpData)
                }

                val extra24SpaceWithBg2 = ItemData(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra), 0,
                    context?.let { ctx -> ctx.getColorFromData(introData.bgColor) }
                )
                add(extra24SpaceWithBg2)

                add(
                    ItemData(
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                    )
                )

                // Checking index != 0 puts a size8 gap only between benefits, never before the
                // first; three items give benefit, gap, benefit, gap, benefit, and a null or empty
                // list adds nothing.
                it.benefits?.items?.forEachIndexed { index, type30 ->
                    if (index != 0) {
                        add(
                            ItemData(
                                ResourceUtils.getDimensionPixelOffset(R.dimen.size8)
                            )
                        )

                    }
                    // Padding is set on the value from copy() rather than on the list element, so
                    // that element keeps its parsed padding.
                    val temp = type30.copy()
                    temp.horizontalPadding =
                        if (compactMode) ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base) else null
                    add(temp)
                }

                add(ItemData(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)))
                add(SeparatorItemData())
                add(
                    ItemData(
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                    )
                )

                // The text row, its spacer and the button row are added together, and only when
                // the response contains an action.
                it.action?.let { action ->
                    val textData = ZTextViewItemData(ZTextData.create(25, action.title))
                    if (compactMode) {
                        // These margins are dimension resource IDs, whereas ItemData spacers above
                        // receive pixel offsets from getDimensionPixelOffset.
                        textData.layoutConfigData = LayoutConfigData(
                            marginStart = R.dimen.sushi_spacing_base,
                            marginEnd = R.dimen.sushi_spacing_base
                        )
                    }
                    val dataRenderer = ZTextViewItemRendererData(textData)

                    add(dataRenderer)

                    add(ItemData(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)))

                    add(
                        FawHomeButtonsData(
                            action.buttons.getOrNull(0)?.button,
                            action.buttons.getOrNull(1)?.button,
                            if (compactMode) baseSpacing else null
                        )
                    )
                }

            }
        }
    }

    /**
     * Hands the inline player's current playbackInfo to the full-screen activity. The last
     * argument is 1 only when the config has both orientation 1 and forceFullScreen 1; orientation
     * 1 with forceFullScreen 0, or a null config, gives 0.
     */
    override fun onVideoReady(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        FullScreenVideoPlayer0Activity.launchFromContext(
            context, data, playbackInfo, -1, 0,
            if (data.fullScreenVideoConfig?.orientation == 1
                && data.fullScreenVideoConfig?.forceFullScreen == 1
            ) 1 else 0
        )
    }

    override fun isPlaybackReady(): Boolean = true

    /**
     * Only a DeeplinkActionData payload posts deeplinkEvent and sends analytics; null data or any
     * other action type just records the button.
     */
    override fun onLeftButtonAction(data: ActionItemData?) {
        lastClickedButton = "left_button"
        (data?.actionData as? DeeplinkActionData)?.let {
            deeplinkEvent.postValue(it)
            FawAnalytics.trackEventWithSource("ReferCompanyPageClick", pageSource)
        }
    }

    /**
     * Ignores its data argument, and unlike the left button it calls clear() on refreshEvent
     * instead of posting an event.
     */
    override fun onRightButtonAction(data: ActionItemData?) {
        lastClickedButton = "right_button"
        refreshEvent.clear()
        FawAnalytics.trackEventWithSource("EnableFWClick", pageSource, false)
    }

}
