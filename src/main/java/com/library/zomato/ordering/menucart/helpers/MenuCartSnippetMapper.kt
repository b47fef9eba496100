/*
 * Turns a list of server snippet responses into the flat list of row models a RecyclerView shows,
 * and builds the renderers that draw those rows. createViewRenderers gives out renderers whose
 * click callbacks are the two listener objects cast to each renderer's interface. It also adds two
 * nested groups from createCommunicatorRenderers for rows that hold their own lists.
 * mapSnippetsToRvData walks the snippets in order: an optional top separator, then rows chosen by
 * the snippet's data class and layout type, then an optional bottom separator. Along the way it
 * writes spacing, colours, span config and shared minimum line counts into the incoming data
 * objects, measuring text through the three helpers near the end. No state is kept between calls;
 * each call builds new lists and reads resources and screen width again.
 */
package com.library.zomato.ordering.menucart.helpers

import android.text.TextUtils
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.SnippetDataHelper
import com.library.zomato.ordering.common.OrderPreferences
import com.library.zomato.ordering.home.HomeSnippetInteraction
import com.library.zomato.ordering.menucart.gold.views.GoldCardRenderer
import com.library.zomato.ordering.menucart.gold.views.GoldPlanListener
import com.library.zomato.ordering.menucart.rv.renderers.HeroRailRenderer
import com.library.zomato.ordering.menucart.rv.renderers.LocationRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuBrandingRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuCategoryHeaderRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuExpandableCategoryHeaderRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuExpandableHeaderRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuFilterSearchRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuHeaderRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemWithImageRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuPromoRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuReviewRenderer
import com.library.zomato.ordering.menucart.rv.renderers.OverlayRenderer
import com.library.zomato.ordering.menucart.rv.renderers.RecommendedItemRenderer
import com.library.zomato.ordering.menucart.rv.renderers.SearchBarRenderer
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCategoryHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuExpandableHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuFilterSearchViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder2
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder3
import com.library.zomato.ordering.menucart.rv.viewholders.MenuPromoViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuReviewViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.SearchBarViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.SelectedLocationViewHolder
import com.library.zomato.ordering.restaurant.basicinfo.RestaurantBasicInfoViewHolder
import com.library.zomato.ordering.restaurant.basicinfo.RestaurantCoreFeatureViewHolder
import com.library.zomato.ordering.restaurant.renderers.BasicInfoRenderer
import com.library.zomato.ordering.restaurant.renderers.CoreFeatureRenderer
import com.library.zomato.ordering.searchv14.data.AutoSuggestData
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.renderers.RecommendedSearchViewRenderer
import com.library.zomato.ordering.searchv14.renderers.ResSeparatorRenderer
import com.library.zomato.ordering.views.CrystalSeparatorRenderer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getOrNull
import com.zomato.ui.android.recyclerViews.universalRV.models.ActionButtonData
import com.zomato.ui.android.recyclerViews.universalRV.renderers.ActionButtonRenderer
import com.zomato.ui.android.recyclerViews.universalRV.renderers.SeparatorRenderer2
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel
import com.zomato.ui.android.shimmer.ShimmerCardViewRenderer
import com.zomato.ui.android.utils.EmptyStateImages
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.data.VideoAllControlsType1Data
import com.zomato.ui.android.video.viewRenderer.VideoAllControlsType1Renderer
import com.zomato.ui.android.video.viewRenderer.VideoTextSnippetType2ViewRenderer
import com.zomato.ui.android.video.viewRenderer.videoshowcase.VideoShowcaseRenderer
import com.zomato.ui.android.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.interfaces.TitleDataProvider
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.zbutton.ZButtonItemData
import com.zomato.ui.lib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.callbacks.BaseInteraction
import com.zomato.ui.lib.organisms.snippets.callbacks.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.callbacks.TitleInteraction as SnippetTitleInteraction
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.GridItem
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutProvider
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.ZTagLayout1
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.SnippetInteraction as ImageTextSnippetInteraction11
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ZImageTextSnippetType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ZImageTextSnippetType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ZImageTextSnippetType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ZImageTextSnippetType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetInteraction as ImageTextSnippetInteraction17
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ZImageTextSnippetType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ZImageTextSnippetType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ZImageTextSnippetType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ZImageTextSnippetType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ZImageTextSnippetType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36Item
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ZImageTextSnippetType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ZImageTextSnippetType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ZImageTextSnippetType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ZImageTextSnippetType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ZImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.SnippetInteraction as ImageTextSnippetInteraction41
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetInteraction as ImageTextSnippetInteraction42
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetInteraction as ImageTextSnippetInteraction8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetInteraction as ImageTextSnippetInteraction9
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionView
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerSnippetType1Renderer
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ZViewPagerSnippetType1
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerSnippetType2ViewRenderer
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ZViewPagerSnippetType2
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.getFloatResource
import com.zomato.ui.lib.utils.getMaxLineCount
import com.zomato.ui.lib.utils.rv.ActionListener
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType2Data
import com.zomato.ui.lib.utils.rv.data.ErrorRvData
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.SectionRvData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data
import com.zomato.ui.lib.utils.rv.data.TextSnippetType2Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType3Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType4Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType5ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType6ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType7ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType8ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType9ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType2Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType10Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType11Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType30Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType31Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType32Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType35Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType36Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType37Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType38Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType39Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType40Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType41ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType42ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType12Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType13Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType14Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType15Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType16Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType17Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType18Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType21Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType22Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType23Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType24Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType25Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType28Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType29Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.CarouselGalleryRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TagLayoutType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TitleRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZButtonRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.HorizontalListActionRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextItemRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.SimpleRestaurantCardType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType31Interaction
import com.zomato.ui.lib.utils.rv.viewrenderer.base.HorizontalOverlayRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.RendererGroup
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.OverlayViewHolder

/**
 * The class has no members of its own, so callers reach everything through the companion object,
 * as in MenuCartSnippetMapper.mapSnippetsToRvData(list), without creating an instance.
 */
class MenuCartSnippetMapper {

    /**
     * Every function is here, and so are the two private spacing classes, so only code in this
     * companion can create them.
     */
    companion object {

        /**
         * Returns a new list on every call. Each argument is cast with as to many callback
         * interfaces. communicator must implement every interface cast from it below, and
         * snippetInteractionProvider every interface cast from it. The first interface that is
         * missing throws ClassCastException, and no list is returned at all. Adding a renderer
         * here that casts to a new interface puts the same demand on every caller.
         */
        fun createViewRenderers(
            communicator: MenuCartViewHolderListener,
            snippetInteractionProvider: HomeSnippetInteraction
        ): ArrayList<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
            // apply returns the list itself once every add below has run, so the order of these
            // add calls is the order of the returned list.
            return ArrayList<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>().apply {

                // This renderer and the others built with no arguments take no callback, so they
                // add no interface demands on either listener.
                add(SeparatorRenderer2())

                // The renderers from here down to OverlayRenderer get their callbacks from
                // communicator, not from snippetInteractionProvider.
                add(MenuBrandingRenderer())
                add(MenuCategoryHeaderRenderer())
                add(MenuExpandableCategoryHeaderRenderer(communicator as MenuCategoryHeaderViewHolder.CategoryClickListener))
                add(MenuHeaderRenderer())
                // This casts communicator to ZImageTextSnippetType38.ImageTextInteraction.
                // ImageTextType38Renderer further down casts snippetInteractionProvider to the
                // same interface, so both objects must implement it.
                add(HeroRailRenderer(communicator as ZImageTextSnippetType38.ImageTextInteraction))
                add(MenuExpandableHeaderRenderer(communicator as MenuExpandableHeaderViewHolder.HeaderClickListener))
                // MenuItemRenderer, MenuItemWithImageRenderer and RecommendedItemRenderer each
                // cast communicator to the listener of a different view holder class. One
                // communicator object therefore serves all three item row styles.
                add(MenuItemRenderer(communicator as MenuItemViewHolder.MenuItemActionListener))
                add(MenuItemWithImageRenderer(communicator as MenuItemViewHolder2.ExpandableImageListener))
                add(OverlayRenderer(communicator as OverlayRenderer.OverlayListener))

                // From here the renderers take snippetInteractionProvider, cast to the interface
                // that belongs to each snippet type. Several of these interfaces share a simple
                // name such as SnippetInteraction or Interaction in different packages. That is
                // why some are written fully qualified and others are imported under an alias.
                add(ImageTextType1Renderer(snippetInteractionProvider as ImageTextSnippetInteraction))
                add(
                    ImageTextSnippetType2Renderer(
                        snippetInteractionProvider as com.zomato.ui.lib.organisms.snippets.imagetext.type2.InteractionListener
                    )
                )
                add(
                    ImageTextType3Renderer(
                        snippetInteractionProvider as com.zomato.ui.lib.organisms.snippets.imagetext.type3.SnippetInteraction
                    )
                )
                add(
                    ImageTextType4Renderer(
                        snippetInteractionProvider as com.zomato.ui.lib.organisms.snippets.imagetext.type4.SnippetInteractionListener
                    )
                )
                add(
                    ImageTextSnippetType5ViewRenderer(
                        snippetInteractionProvider as com.zomato.ui.lib.organisms.snippets.imagetext.type5.Interaction
                    )
                )
                add(
                    ImageTextSnippetType6ViewRenderer(
                        snippetInteractionProvider as com.zomato.ui.lib.organisms.snippets.imagetext.type6.Interaction
                    )
                )
                add(
                    ImageTextSnippetType7ViewRenderer(
                        snippetInteractionProvider as com.zomato.ui.lib.organisms.snippets.imagetext.type7.InteractionListener
                    )
                )
                add(
                    ImageTextSnippetType23Renderer(
                        snippetInteractionProvider as com.zomato.ui.lib.organisms.snippets.imagetext.type23.Interaction
                    )
                )
                // ImageTextSnippetInteraction8 and ImageTextSnippetInteraction9 are import aliases
                // for two interfaces that are both named ImageTextSnippetInteraction, in the type8
                // and type9 packages.
                add(
                    ImageTextSnippetType8ViewRenderer(
                        snippetInteractionProvider as ImageTextSnippetInteraction8
                    )
                )
                add(
                    ImageTextSnippetType9ViewRenderer(
                        snippetInteractionProvider as ImageTextSnippetInteraction9
                    )
                )
                // ImageTextType10Renderer and ImageTextType32Renderer both cast to the same
                // SnippetInteraction interface, so one implementation handles both kinds of
                // snippet.
                add(ImageTextType10Renderer(snippetInteractionProvider as SnippetInteraction))
                add(ImageTextType32Renderer(snippetInteractionProvider as SnippetInteraction))
                add(
                    ImageTextType39Renderer(
                        snippetInteractionProvider as ZImageTextSnippetType39.Interaction
                    )
                )
                add(
                    ImageTextType15Renderer(
                        snippetInteractionProvider as ZImageTextSnippetType15.Interaction
                    )
                )
                add(
                    ImageTextType13Renderer(
                        snippetInteractionProvider as ZImageTextSnippetType13.InteractionListener
                    )
                )
                add(
                    CarouselGalleryRenderer(
                        snippetInteractionProvider as CarouselGalleryView.CarouselInteractionListener
                    )
                )
                add(
                    ImageTextType36Renderer(
                        snippetInteractionProvider as ZImageTextSnippetType36.Interaction
                    )
                )
                add(
                    TagLayoutType1Renderer(
                        snippetInteractionProvider as ZTagLayout1.OnTagClickListener
                    )
                )
                add(
                    ImageTextSnippetType24Renderer(
                        snippetInteractionProvider as ZImageTextSnippetType24.Interaction
                    )
                )
                add(
                    ImageTextSnippetType25Renderer(
                        snippetInteractionProvider as ZImageTextSnippetType25.OnInteractionListener
                    )
                )
                add(
                    ImageTextSnippetType16Renderer(
                        snippetInteractionProvider as ZImageTextSnippetType16.Interaction
                    )
                )
                add(
                    ImageTextType12Renderer(
                        snippetInteractionProvider as ZImageTextSnippetType12.InteractionListener
                    )
                )
                add(
                    ImageTextSnippetType28Renderer(
                        snippetInteractionProvider as ZImageTextSnippetType28.SnippetClickCallback
                    )
                )
                add(
                    ImageTextType29Renderer(
                        snippetInteractionProvider as ZImageTextSnippetType29.ItemClickListener
                    )
                )
                add(
                    ImageTextSnippetType17Renderer(
                        snippetInteractionProvider as ImageTextSnippetInteraction17
                    )
                )
                // These two take no callback. Their nested data classes,
                // ErrorType1Renderer.ErrorType1RVData and SectionHeaderVR.Data, are the wrappers
                // that mapSnippetsToRvData builds around ErrorRvData and SectionRvData.
                add(ErrorType1Renderer())
                add(SectionHeaderVR())
                // The listener type is nested in VideoShowcaseRenderer itself, not in a snippet
                // view class as with most of the casts above.
                add(
                    VideoShowcaseRenderer(
                        snippetInteractionProvider as VideoShowcaseRenderer.VideoShowcaseListener
                    )
                )
                // TitleInteraction is imported under the alias SnippetTitleInteraction, to keep it
                // apart from other title-related names in this file.
                add(TitleRenderer(snippetInteractionProvider as SnippetTitleInteraction))

                add(ResSeparatorRenderer())

                // SimpleRestaurantCardType1Renderer and ShimmerCardViewRenderer both need only the
                // BaseInteraction interface. Any snippetInteractionProvider that passes the
                // narrower casts above must also satisfy this one.
                add(SimpleRestaurantCardType1Renderer(snippetInteractionProvider as BaseInteraction))
                add(
                    ImageTextType14Renderer(
                        snippetInteractionProvider as ZImageTextSnippetType14.Interaction
                    )
                )
                add(
                    ShimmerCardViewRenderer(
                        snippetInteractionProvider as BaseInteraction
                    )
                )
                add(
                    ImageTextType40Renderer(
                        snippetInteractionProvider as ZImageTextSnippetType40.ItemInteraction
                    )
                )
                add(
                    ImageTextType38Renderer(
                        snippetInteractionProvider as ZImageTextSnippetType38.ImageTextInteraction
                    )
                )
                add(
                    CrystalSeparatorRenderer()
                )
                // mapSnippetsToRvData emits ZButtonItemRendererData for bottom buttons and for
                // ActionSnippetType2Data. ZButtonRenderer comes from the same renderer package and
                // gets its callbacks through the general ActionListener.
                add(
                    ZButtonRenderer(
                        snippetInteractionProvider as ActionListener
                    )
                )
                // ActionButtonRenderer comes from the same universalRV package as the
                // ActionButtonData model. mapSnippetsToRvData builds that model from
                // ActionSnippetType1Data.
                add(
                    ActionButtonRenderer(
                        snippetInteractionProvider as ActionButtonViewModel.ActionListener
                    )
                )
                add(
                    VideoTextSnippetType2ViewRenderer()
                )
                add(
                    ImageTextType37Renderer(
                        snippetInteractionProvider as ZImageTextSnippetType37.InteractionListener
                    )
                )
                add(
                    ImageTextType30Renderer()
                )
                add(
                    ImageTextType31Renderer(
                        snippetInteractionProvider as ImageTextType31Interaction
                    )
                )
                add(
                    ImageTextType35Renderer()
                )
                // mapSnippetsToRvData creates VideoAllControlsType1Data for the video inside a
                // VideoTextSnippetDataType3 snippet. This renderer type comes from the same video
                // library, and its callbacks go to the VideoItemListener cast.
                add(VideoAllControlsType1Renderer(
                    snippetInteractionProvider as VideoItemListener
                ))
                // The two view-pager renderers each cast to an interface nested in their own view
                // class. ViewPagerSnippetType1Data and ViewPagerSnippetType2Data pass through
                // mapSnippetsToRvData unchanged.
                add(ViewPagerSnippetType1Renderer(
                    snippetInteractionProvider as ZViewPagerSnippetType1.Interaction
                ))
                add(ViewPagerSnippetType2ViewRenderer(
                    snippetInteractionProvider as ZViewPagerSnippetType2.InteractionListener
                ))
                add(
                    ImageTextSnippetType41ViewRenderer(
                        snippetInteractionProvider as ImageTextSnippetInteraction41
                    )
                )
                // The renderers from here to RecommendedItemRenderer again take communicator, so
                // it must also implement the location, basic-info, search-bar, filter and item
                // listener interfaces.
                add(LocationRenderer(communicator as SelectedLocationViewHolder.LocationActionListener))
                // The two number arguments after the listener are passed to BasicInfoRenderer
                // exactly as written here. No other code in this file sets them.
                add(BasicInfoRenderer(communicator as RestaurantBasicInfoViewHolder.BasicInfoListener, 1, 2))
                add(SearchBarRenderer(communicator as SearchBarViewHolder.SearchBarListener))
                add(MenuFilterSearchRenderer(communicator as MenuFilterSearchViewHolder.FilterChangeListener))
                // A second RecommendedItemRenderer, a separate instance, is also built inside
                // createCommunicatorRenderers for the nested groups. Each list keeps its own
                // instance.
                add(RecommendedItemRenderer(communicator as MenuItemViewHolder3.ItemListener))
                add(
                    ImageTextSnippetType42ViewRenderer(
                        snippetInteractionProvider as ImageTextSnippetInteraction42
                    )
                )
                add(TextItemRenderer())
                // styleType is passed by name. This is the only renderer here whose extra argument
                // is named.
                add(GoldCardRenderer(communicator as GoldPlanListener, styleType = 1))
                // RendererGroup receives a new nested list, so the renderers inside it are not
                // shared with the top-level list.
                add(RendererGroup(createCommunicatorRenderers(communicator, snippetInteractionProvider)))
                // createCommunicatorRenderers is called a second time here. The overlay renderer
                // gets its own instances instead of sharing those given to the RendererGroup
                // above. It also needs snippetInteractionProvider to implement
                // OverlayViewHolder.ActionClickListener.
                add(
                    HorizontalOverlayRenderer(
                        createCommunicatorRenderers(communicator, snippetInteractionProvider),
                        snippetInteractionProvider as OverlayViewHolder.ActionClickListener
                    )
                )
            }
        }

        /**
         * Builds the renderer list for the nested groups above. The same cast rule applies: the
         * first interface either argument lacks throws ClassCastException. Most snippet renderers
         * here take a trailing argument of 2 that their top-level registrations omit. Promo, core
         * feature, review, horizontal list action and image-text types 11, 18, 21 and 22 are
         * registered only here, not in createViewRenderers.
         */
        private fun createCommunicatorRenderers(
            communicator: MenuCartViewHolderListener,
            snippetInteractionProvider: HomeSnippetInteraction
        ): ArrayList<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
            return ArrayList<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>().apply {
                // The first five renderers use communicator. Promo, core-feature, review and
                // horizontal-list-action callbacks therefore also have to be implemented by
                // communicator, even though createViewRenderers never casts it to them directly.
                add(MenuPromoRenderer(communicator as MenuPromoViewHolder.PromoListener))
                add(CoreFeatureRenderer(communicator as RestaurantCoreFeatureViewHolder.RestaurantInteractionListener))
                add(MenuReviewRenderer(communicator as MenuReviewViewHolder.ReviewListener))
                add(HorizontalListActionRenderer(communicator as ZHorizontalListActionView.HorizontalListActionInteraction))
                add(RecommendedItemRenderer(communicator as MenuItemViewHolder3.ItemListener))

                // From here every renderer takes snippetInteractionProvider and the extra argument
                // 2. Their interfaces match the casts used for the same renderer types at top
                // level.
                add(ImageTextType1Renderer(snippetInteractionProvider as ImageTextSnippetInteraction, 2))
                add(
                    ImageTextSnippetType2Renderer(
                        snippetInteractionProvider as com.zomato.ui.lib.organisms.snippets.imagetext.type2.InteractionListener,
                        2
                    )
                )
                add(
                    ImageTextType3Renderer(
                        snippetInteractionProvider as com.zomato.ui.lib.organisms.snippets.imagetext.type3.SnippetInteraction,
                        2
                    )
                )
                add(
                    ImageTextType4Renderer(
                        snippetInteractionProvider as com.zomato.ui.lib.organisms.snippets.imagetext.type4.SnippetInteractionListener,
                        2
                    )
                )
                add(
                    ImageTextSnippetType5ViewRenderer(
                        snippetInteractionProvider as com.zomato.ui.lib.organisms.snippets.imagetext.type5.Interaction,
                        2
                    )
                )
                add(
                    ImageTextSnippetType6ViewRenderer(
                        snippetInteractionProvider as com.zomato.ui.lib.organisms.snippets.imagetext.type6.Interaction,
                        2
                    )
                )
                add(
                    ImageTextSnippetType7ViewRenderer(
                        snippetInteractionProvider as com.zomato.ui.lib.organisms.snippets.imagetext.type7.InteractionListener,
                        2
                    )
                )
                add(
                    ImageTextSnippetType8ViewRenderer(
                        snippetInteractionProvider as ImageTextSnippetInteraction8,
                        2
                    )
                )
                add(ImageTextType10Renderer(snippetInteractionProvider as SnippetInteraction, 2))
                add(ImageTextType32Renderer(snippetInteractionProvider as SnippetInteraction, 2))
                add(
                    ImageTextType39Renderer(
                        snippetInteractionProvider as ZImageTextSnippetType39.Interaction,
                        2
                    )
                )
                add(
                    ImageTextSnippetType9ViewRenderer(
                        snippetInteractionProvider as ImageTextSnippetInteraction9,
                        2
                    )
                )
                // ImageTextType11Renderer's callback is the type11 SnippetInteraction, imported as
                // ImageTextSnippetInteraction11. This cast is made only when the nested lists are
                // built.
                add(ImageTextType11Renderer(
                    snippetInteractionProvider as ImageTextSnippetInteraction11,
                    2
                ))
                add(ImageTextSnippetType17Renderer(
                    snippetInteractionProvider as ImageTextSnippetInteraction17,
                    2
                ))
                // Image-text types 18, 21 and 22 appear only in this nested list, so their
                // interfaces are demanded only here. Both calls from createViewRenderers still
                // reach these casts on every call.
                add(ImageTextSnippetType18Renderer(
                    snippetInteractionProvider as com.zomato.ui.lib.organisms.snippets.imagetext.type18.SnippetInteractionListener,
                    2
                ))
                add(ImageTextSnippetType21Renderer(
                    snippetInteractionProvider as ZImageTextSnippetType21.Interaction,
                    2
                ))
                add(ImageTextSnippetType22Renderer(
                    snippetInteractionProvider as com.zomato.ui.lib.organisms.snippets.imagetext.type22.InteractionListener,
                    2
                ))
                add(ImageTextSnippetType23Renderer(
                    snippetInteractionProvider as com.zomato.ui.lib.organisms.snippets.imagetext.type23.Interaction,
                    2
                ))
                add(
                    ImageTextSnippetType25Renderer(
                        snippetInteractionProvider as ZImageTextSnippetType25.OnInteractionListener,
                        2
                    )
                )
                add(
                    ImageTextType29Renderer(
                        snippetInteractionProvider as ZImageTextSnippetType29.ItemClickListener,
                        2
                    )
                )
                add(
                    ImageTextSnippetType41ViewRenderer(
                        snippetInteractionProvider as ImageTextSnippetInteraction41,
                        2
                    )
                )
                add(
                    ImageTextSnippetType42ViewRenderer(
                        snippetInteractionProvider as ImageTextSnippetInteraction42,
                        2
                    )
                )
            }
        }

        /**
         * Returns rows in the same order as the snippets. A null or empty snippetList gives an
         * empty list. Each snippet yields its top separator, then its content rows, then its
         * bottom separator. Example: a snippet with a top separator and a titled horizontal list
         * of three items with a list action and a bottom button becomes five rows: separator,
         * TitleRvData, HorizontalRvData holding four items, ZButtonItemRendererData, and no bottom
         * separator. The incoming data objects are changed in place.
         */
        fun mapSnippetsToRvData(
            snippetList: List<SnippetResponseData>?,
            filters: SearchData.FilterInfo? = null
        ): List<UniversalRvData> {
            // This is the only list built here. Every branch appends to it, so rows from earlier
            // snippets always come before rows from later ones.
            val rvData = ArrayList<UniversalRvData>()
            snippetList?.forEach { snippetResponseData ->
                val snippetData = snippetResponseData.snippetData
                val layoutData = snippetResponseData.layoutData
                // snippetType is null when layoutData is missing. A list snippet with no type then
                // falls through to the general list branch below.
                val snippetType = layoutData?.snippetType
                SnippetDataHelper.validate(snippetData)

                // Add top separator
                snippetResponseData.snippetConfig?.topSeparator?.crystalSeparatorType?.let { separator ->
                    rvData.add(separator)
                }
                when {
                    // when takes only the first matching branch. Because is is false for null, a
                    // null snippetData matches no branch. That snippet, and any snippet whose data
                    // class is not listed, adds only its separators.
                    snippetData is SnippetItemListResponse<*> -> {
                        // The type strings are compared exactly and case-sensitively. A type that
                        // differs only in case goes to the general list branch.
                        if (snippetType == "image_text_snippet_type_19") {
                            val carouselGalleryItems: MutableList<CarouselGalleryItem> = ArrayList()
                            // Items that are not ImageTextSnippetDataType19 are dropped. Each item
                            // that is kept is wrapped with the fixed type tag "type_19".
                            snippetData.itemList?.forEach { snippetObject ->
                                if (snippetObject is ImageTextSnippetDataType19) {
                                    carouselGalleryItems.add(
                                        CarouselGalleryItem(
                                            type = "type_19",
                                            data = snippetObject
                                        )
                                    )
                                }
                            }
                            // One gallery row is added even when no item qualified, in which case
                            // its list is empty. This branch adds no title row, no bottom button
                            // and no list action.
                            rvData.add(
                                ZCarouselGalleryRvData(
                                    data = carouselGalleryItems,
                                    shouldAutoScroll = snippetResponseData.layoutData?.shouldAutoScroll
                                )
                            )
                        } else if (snippetType == "image_text_snippet_type_36") {
                            // Only ImageTextSnippetDataType36 items are kept, in their original
                            // order. Others are dropped silently.
                            val items =
                                mutableListOf<ImageTextSnippetDataType36>().apply {
                                    snippetData.itemList?.forEach {
                                        if (it is ImageTextSnippetDataType36) {
                                            add(it)
                                        }
                                    }
                                }
                            // Unlike the general branch, this title row is added even when both
                            // title text and image are empty. It uses a null background and no
                            // LiveData for hiding the right button. Letter spacing is 0 only when
                            // letterSpacingDisabled is exactly true; null counts as enabled.
                            rvData.add(
                                TitleRvData(
                                    titleData = snippetData.titleData,
                                    subtitleData = snippetData.subtitleData,
                                    bgColor = null,
                                    buttonData = snippetData.rightButton,
                                    titleImage = snippetData.titleImage,
                                    letterSpacing = if (snippetData.letterSpacingDisabled == true)
                                        0f else ResourceUtils.getFloat(R.dimen.letter_spacing_2),
                                    hideRightButtonLD = null,
                                    verticalSubtitles = snippetData.verticalSubtitles?.filterNotNull()
                                )
                            )
                            // All kept items go into a single row model, not one row per item.
                            rvData.add(
                                ImageTextSnippetDataType36Item(
                                    data = items
                                )
                            )

                        } else if (snippetType == "tag_layout_type_1") {
                            // The safe cast succeeds only when itemList is an ArrayList. Any other
                            // list type, or a null list, leaves items empty, but the title and tag
                            // rows below are still added.
                            val items =
                                mutableListOf<TagLayoutItemDataType1>().apply {
                                    (snippetData.itemList as? ArrayList<TagLayoutItemDataType1>)?.let {
                                        this.addAll(it)
                                    }
                                }
                            rvData.add(
                                TitleRvData(
                                    titleData = snippetData.titleData,
                                    subtitleData = snippetData.subtitleData,
                                    bgColor = null,
                                    buttonData = snippetData.rightButton,
                                    titleImage = snippetData.titleImage,
                                    letterSpacing = if (snippetData.letterSpacingDisabled == true)
                                        0f else ResourceUtils.getFloat(R.dimen.letter_spacing_2),
                                    hideRightButtonLD = null,
                                    verticalSubtitles = snippetData.verticalSubtitles?.filterNotNull()
                                )
                            )
                            // As with type 36, the tags become one row model after the
                            // always-present title row.
                            rvData.add(
                                TagLayoutDataType1(
                                    data = items
                                )
                            )

                        } else {
                            // This local has the same value as the layoutData read at the top of
                            // the loop. It is only redeclared inside this branch.
                            val layoutData = snippetResponseData.layoutData
                            val bgColor = snippetData.bgColor
                            // The loop runs before the null check on items, and itemList?. makes
                            // it do nothing when the list is null. It writes into the shared item
                            // objects, so the grid and horizontal paths below both see these
                            // values.
                            snippetData.itemList?.forEach { item ->
                                layoutData?.let{
                                    (item as? SpanLayoutProvider)?.spanLayoutConfig =
                                        SpanLayoutConfig.fromLayoutData(layoutData)
                                }
                                // A snippet-level bgColor is copied onto every item that can hold
                                // one, whatever its type. That includes "white", which
                                // sectionBgColor below turns into null for the section itself.
                                bgColor?.let {
                                    (item as? BgColorHolder)?.bgColor = bgColor
                                }
                            }
                            val items = snippetData.itemList
                            // When itemList is null, this snippet adds no title, list or bottom
                            // button. Only its separators appear.
                            items?.let {
                                val listAction = snippetData.listAction
                                // One LiveData is created only when a list action exists. The same
                                // instance goes to the title row as hideRightButtonLD and to the
                                // list action as visibleLD, so a value posted to it reaches both.
                                var listActionVisibleLD: MutableLiveData<Boolean>? = null
                                if (listAction != null) {
                                    listActionVisibleLD = MutableLiveData()
                                }

                                // Example: a bgColor type of "White" or "WHITE" gives null, so the
                                // section is drawn without a colour. A type of "grey" keeps the
                                // whole ColorData object.
                                val sectionBgColor = if ("white".equals(
                                        snippetData.bgColor?.type,
                                        ignoreCase = true
                                    )
                                ) {
                                    null
                                } else {
                                    snippetData.bgColor
                                }
                                // The title row is skipped only when both the title text and the
                                // title image URL are null or empty. Example: an empty title with
                                // an image URL still adds the row, with only the image.
                                if (!(snippetData.titleData?.text.isNullOrEmpty() &&
                                            snippetData.titleImage?.url.isNullOrEmpty())
                                ) {
                                    rvData.add(
                                        TitleRvData(
                                            titleData = snippetData.titleData,
                                            subtitleData = snippetData.subtitleData,
                                            bgColor = sectionBgColor,
                                            buttonData = snippetData.rightButton,
                                            titleImage = snippetData.titleImage,
                                            letterSpacing = if (snippetData.letterSpacingDisabled == true)
                                                0f else ResourceUtils.getFloat(R.dimen.letter_spacing_2),
                                            hideRightButtonLD = listActionVisibleLD,
                                            verticalSubtitles = snippetData.verticalSubtitles?.filterNotNull()
                                        )
                                    )
                                }

                                // Grid items are added one by one straight into the outer list,
                                // with no horizontal wrapper. The list action is not added on this
                                // path, although the title still receives listActionVisibleLD.
                                if (layoutData?.layoutType == "grid") {
                                    items.forEach { item ->
                                        (item as? GridItem)?.isGridItem = true
                                        // Only ImageTextSnippetDataType24 items with a non-null id
                                        // are checked against the ids stored in OrderPreferences.
                                        val isOrderAgainItem = item as? ImageTextSnippetDataType24
                                        val orderAgainId = isOrderAgainItem?.id
                                        if (orderAgainId != null) {
                                            // return@forEach skips only this item; the loop
                                            // continues with the next one. Example: items with ids
                                            // 1, 2 and 3 and a stored id 2 add two rows.
                                            if (OrderPreferences.getHiddenSnippetIds().contains(orderAgainId)) return@forEach
                                        }
                                        rvData.add(item)
                                    }
                                } else {
                                    // ArrayList copies the references, not the items. The min-line
                                    // values written into the items below are therefore still seen
                                    // through successItems.
                                    val successItems = ArrayList<UniversalRvData>(items)
                                    // The list action always goes last, after every item, inside
                                    // the same horizontal row.
                                    snippetData.listAction?.let {
                                        it.visibleLD = listActionVisibleLD
                                        successItems.add(it)
                                    }
                                    // Only the first item's type is checked. In a mixed list, the
                                    // as? casts skip items of other types, and those items add ""
                                    // to the measured strings.
                                    if (items.getOrNull(0) is ImageTextSnippetDataType3) {
                                        // computeSubtitleMinLines and getTitleMinLines are
                                        // recomputed for every item but always get the same list,
                                        // so every type-3 item in the row gets the same two
                                        // values.
                                        items.forEach { item ->
                                            (item as? ImageTextSnippetDataType3)?.subtitleMinLines =
                                                computeSubtitleMinLines(items as MutableList<UniversalRvData>)
                                            (item as? ImageTextSnippetDataType3)?.titleMinLines =
                                                getTitleMinLines(items)
                                        }
                                    }
                                    // Type 41 items share one title line count. It is measured
                                    // with the card width for type 3 that getTitleMinLines uses.
                                    if (items.getOrNull(0) is ImageTextSnippetDataType41) {
                                        items.forEach { item ->
                                            (item as? ImageTextSnippetDataType41)?.titleMinLines =
                                                getTitleMinLines(items as MutableList<UniversalRvData>)
                                        }
                                    }
                                    // Type 42 items share one subtitle line count, measured with
                                    // the type 42 card width and spacing.
                                    if (items.getOrNull(0) is ImageTextSnippetDataType42) {
                                        items.forEach { item ->
                                            (item as? ImageTextSnippetDataType42)?.subtitleMinLines =
                                                computeType42SubtitleMinLines(items as MutableList<UniversalRvData>)
                                        }
                                    }
                                    // When a bgLayout is present, the row carries it alongside the
                                    // items and section colour; otherwise a plain horizontal row
                                    // is used.
                                    val bgLayout = snippetData.bgLayout
                                    if (bgLayout != null) {
                                        rvData.add(HorizontalOverlayRvData(bgLayout, successItems, sectionBgColor))
                                    } else {
                                        rvData.add(HorizontalRvData(successItems, sectionBgColor))
                                    }
                                }
                                // Checked for grid and horizontal lists alike. A button with null
                                // or empty text is left out entirely.
                                if (snippetData.bottomButton != null &&
                                    !snippetData.bottomButton?.text.isNullOrEmpty()
                                ) {
                                    // ZButton
                                    val width = if (snippetType == "image_text_snippet_type_38")
                                        -2 else -1 //LayoutParams.MATCH_PARENT -> -1, WRAP_CONTENT -> -2
                                    // Both branches use wrap-content height. Only the width
                                    // changes for type 38, as the inline comment notes.
                                    val height = -2 //WRAP_CONTENT
                                    // A missing button type falls back to "solid", and a missing
                                    // size to "large".
                                    val type = snippetData.bottomButton?.type ?: "solid"
                                    val size = snippetData.bottomButton?.size ?: "large"
                                    // The earlier check means text is already non-empty here, so
                                    // the empty-string fallback is never reached.
                                    val text = snippetData.bottomButton?.text ?: ""
                                    val textData = TextData(text, null, null)
                                    val clickAction = snippetData.bottomButton?.clickAction
                                    // The colour is resolved from resources when the row is built
                                    // and passed as staticColor. The server's button data does not
                                    // change it.
                                    val bgColorId = ResourceUtils.getColor2(R.color.sushi_red_400)
                                    val prefixIcon = snippetData.bottomButton?.prefixIcon
                                    val suffixIcon = snippetData.bottomButton?.suffixIcon
                                    // Only type 38 gets zero side margins and its own padding.
                                    // Every other snippet type uses a LayoutConfigData built with
                                    // its default values.
                                    val layoutConfigData = if(snippetType=="image_text_snippet_type_38") {
                                        LayoutConfigData(
                                            marginStart = R.dimen.dimen_0,
                                            marginEnd = R.dimen.dimen_0,
                                            paddingStart = R.dimen.sushi_spacing_macro,
                                            paddingEnd = R.dimen.sushi_spacing_macro,
                                            paddingTop = R.dimen.sushi_spacing_micro,
                                            paddingBottom = R.dimen.sushi_spacing_base
                                        )
                                    }
                                    else{
                                        LayoutConfigData()
                                    }
                                    val zBtnData = ZButtonItemData(
                                        widthType = width,
                                        heightType = height,
                                        buttonType = type,
                                        buttonDimension = size,
                                        text = textData,
                                        prefixIcon = prefixIcon,
                                        suffixIcon = suffixIcon,
                                        action = clickAction,
                                        staticColor = bgColorId,
                                        staticStrokeColor = 0,
                                        layoutConfigData = layoutConfigData
                                    )

                                    // The section background is passed too, so a non-white section
                                    // colour reaches the button row. The button's tracking list is
                                    // passed along unchanged.
                                    var snippetObject = ZButtonItemRendererData(zBtnData, sectionBgColor,
                                        snippetData.bottomButton?.trackingDataList)
                                    rvData.add(snippetObject)
                                }

                            }
                        }
                    }

                    snippetData is ImageTextSnippetDataType20 -> {
                        // Any spacing the snippet arrived with is replaced. All four sides become
                        // the page-side spacing.
                        snippetData.spacingConfiguration = PageSideSpacingConfiguration()
                        rvData.add(snippetData)
                    }

                    snippetData is VideoTextSnippetDataType2 -> {
                        // Replaced by a configuration that changes only the bottom spacing. The
                        // other three sides come from the interface's defaults.
                        snippetData.spacingConfiguration =
                            ExtraBottomSpacingConfiguration()
                        rvData.add(snippetData)
                    }

                    snippetData is ImageTextSnippetDataType12 ->
                        rvData.add(snippetData)

                    snippetData is VideoTextSnippetDataType1 -> {
                        // A new showcase model is filled by setFrom from the type 1 video snippet.
                        // The original object is not added.
                        rvData.add(ZVideoShowcaseSnippetData().apply { setFrom(snippetData) })
                    }

                    snippetData is ViewPagerSnippetType1Data -> {
                        rvData.add(snippetData)
                    }

                    snippetData is ViewPagerSnippetType2Data -> {
                        rvData.add(snippetData)
                    }

                    snippetData is SimpleRestaurantCardType1 -> {
                        rvData.add(snippetData)
                    }

                    snippetData is ImageTextSnippetDataType28 -> {
                        rvData.add(snippetData)
                    }

                    snippetData is ErrorRvData -> {
                        // Any image the error data arrived with is overwritten by the empty-cart
                        // image before it is wrapped.
                        snippetData.imageRes = EmptyStateImages.EMPTY_CART_ICON_RES
                        rvData.add(ErrorType1Renderer.ErrorType1RVData(snippetData))
                    }

                    snippetData is SectionRvData -> {
                        // Section headers are wrapped in the renderer's own Data class, not added
                        // directly.
                        rvData.add(SectionHeaderVR.Data(snippetData))
                    }

                    // Nothing is added when buttonData is null. Unlike the bottom button above,
                    // type and size are passed even when null, the colour goes in as buttonColor
                    // rather than staticColor, and no section colour or layout config is given.
                    snippetData is ActionSnippetType2Data -> {
                        val actionSnippetData = snippetData
                        actionSnippetData.buttonData?.let { zButtonSnippetData ->
                            val width = -1 //MATCH_PARENT
                            val height = -2 //WRAP_CONTENT
                            val type = zButtonSnippetData.type
                            val size = zButtonSnippetData.size
                            val textData = TextData(zButtonSnippetData.text
                                ?: "", null, null)
                            val prefixIcon = zButtonSnippetData.prefixIcon
                            val clickAction = zButtonSnippetData.clickAction
                            // Example: a button with no colour is drawn with ColorData("red",
                            // "400"). One with its own colour keeps that colour.
                            val bgColor = if (zButtonSnippetData.color != null)
                                zButtonSnippetData.color
                            else ColorData("red", "400")
                            val suffixIcon = zButtonSnippetData.suffixIcon

                            val zBtnData = ZButtonItemData(
                                widthType = width,
                                heightType = height,
                                buttonType = type,
                                buttonDimension = size,
                                text = textData,
                                prefixIcon = prefixIcon,
                                suffixIcon = suffixIcon,
                                action = clickAction,
                                buttonColor = bgColor,
                                staticStrokeColor = 0
                            )
                            var snippetObject = ZButtonItemRendererData(zBtnData)
                            // Tracking data is set on the row after it is created, not passed
                            // through the constructor as it is for bottom buttons.
                            snippetObject.trackingDataList = actionSnippetData.trackingDataList
                            rvData.add(snippetObject)
                        }
                    }

                    snippetData is ActionSnippetType1Data -> {
                        val actionSnippetData = snippetData
                        // The bare null arguments fill constructor positions this call leaves
                        // empty. Named and positional arguments are mixed, so the order of the
                        // nulls matters.
                        val actionButtonData = ActionButtonData(
                            image = actionSnippetData.image?.url,
                            null,
                            title = actionSnippetData.title?.text,
                            deeplink = (actionSnippetData.clickAction?.actionData as? DeeplinkActionData)?.url,
                            null,
                            null,
                            null,
                            subtitle = actionSnippetData.subtitle?.text
                        )
                        actionButtonData.trackingDataList = actionSnippetData.trackingDataList
                        rvData.add(actionButtonData)
                    }

                    // data item - text snippet item
                    snippetData is TextSnippetType1Data -> {
                        val separatorSnippetItemData = snippetData
                        // Only titleData is used from the snippet. The number 25 is passed to
                        // ZTextData.create exactly as written, and the text takes the theme's
                        // primary text colour.
                        val data = ZTextViewItemData(ZTextData.create(25, separatorSnippetItemData.titleData), textColorAttr = android.R.attr.textColorPrimary)
                        val item = ZTextViewItemRendererData(data)
                        rvData.add(item)
                    }

                    snippetData is TextSnippetType2Data -> {
                        rvData.add(snippetData)
                    }

                    // data item - recommended suggested snippet item
                    snippetData is AutoSuggestData.RecommendedSearchData -> {
                        // The recommended search data is wrapped in the renderer's Data class
                        // without being changed.
                        rvData.add(
                            RecommendedSearchViewRenderer.Data(snippetData)
                        )
                    }

                    // Adds up to three rows, in this order: title, video, description. Each is
                    // skipped when its part is missing, so a snippet with only a video gives one
                    // row.
                    snippetData is VideoTextSnippetDataType3 -> {
                        val videoTextItem = snippetData
                        // TextUtils.isEmpty is true for null as well as "", so a missing title
                        // object also skips the row.
                        if (!TextUtils.isEmpty(videoTextItem.title?.text)) {
                            rvData.add(TitleRvData(titleData = videoTextItem.title,
                                subtitleData = null,
                                bgColor = null,
                                letterSpacing = ResourceUtils.getFloat(R.dimen.letter_spacing_2)))
                        }
                        videoTextItem.video?.let {
                            // The video row always gets rounded corners and a black thumbnail
                            // background, whatever the snippet says.
                            val vData = VideoAllControlsType1Data(it)
                            vData.makeCornersRounded = true
                            vData.thumbBackgroundColor = ResourceUtils.getColor2(R.color.sushi_black)
                            rvData.add(vData)
                        }
                        // The description row uses 13 with ZTextData.create and the theme's
                        // secondary text colour, in contrast to 25 and the primary colour for
                        // TextSnippetType1Data.
                        if (!TextUtils.isEmpty(videoTextItem.description?.text)) {
                            val data = ZTextViewItemData(ZTextData.create(13, videoTextItem.description), textColorAttr = android.R.attr.textColorSecondary)
                            val item = ZTextViewItemRendererData(data)
                            rvData.add(item)
                        }
                    }
                }

                // The bottom separator is added after the content, even when the snippet produced
                // no content rows.
                snippetResponseData.snippetConfig?.bottomSeparator?.crystalSeparatorType?.let { separator ->
                    rvData.add(separator)
                }
            }

            return rvData
        }

        /**
         * Returns the largest line count that any item's title needs at the measured card width,
         * as worked out by getMaxLineCount. All callers shown give the result to every item as
         * titleMinLines.
         */
        private fun getTitleMinLines(items: List<UniversalRvData>): Int {
            val strings = ArrayList<String>()
            // Items without title data add "", so the string list keeps one entry per item.
            items.forEach {
                strings.add((it as? TitleDataProvider)?.titleData?.text ?: "")
            }
            val spacingBase = ResourceUtils.getDimension2(R.dimen.sushi_spacing_page_side)
            val imagesPerScreen = ResourceUtils.getContext().getFloatResource(R.dimen.items_per_screen_image_text_type_3)
            // Example: a screen 1080 px wide, page-side spacing of 48 px and 2.5 items per screen
            // give (1080 - 96) / 2.5 = 393.6, which toInt truncates to 393.
            val cardWidth = ((ViewUtils.getScreenWidth() - (2 * spacingBase)) / imagesPerScreen).toInt()

            // Only one page-side spacing is passed as horizontal spacing here.
            // computeSubtitleMinLines passes two.
            val horizontalSpacing = ResourceUtils.getDimension2(R.dimen.sushi_spacing_page_side)
            // getFont is declared nullable. When it gives null, nothing is measured and the method
            // returns Int.MIN_VALUE.
            val typeface = ResourcesCompat.getFont(ResourceUtils.getContext(), R.font.okra_medium)
            var maxCharacters = Int.MIN_VALUE
            if (typeface != null) {
                // The Int.MIN_VALUE arguments are passed through as they stand. Measuring uses the
                // medium font at text size 300 and the card width found above.
                maxCharacters = Math.max(Int.MIN_VALUE, getMaxLineCount(
                    ResourceUtils.getContext(), strings,
                    Int.MIN_VALUE.toFloat(),
                    horizontalSpacing,
                    typeface,
                    ResourceUtils.getDimension2(R.dimen.sushi_textsize_300),
                    cardWidth.toFloat()))
            }
            return maxCharacters
        }

        /**
         * Measures type 3 subtitles the same way getTitleMinLines measures titles, but with a
         * different font, size and spacing. Items that are not type 3, or have no subtitle, add
         * "".
         */
        private fun computeSubtitleMinLines(items: List<UniversalRvData>, dimenId: Int = R.dimen.items_per_screen_image_text_type_3): Int {
            val strings = ArrayList<String>()
            items.forEach {
                strings.add((it as? ImageTextSnippetDataType3)?.subtitleData?.text ?: "")
            }
            val spacingBase = ResourceUtils.getDimension2(R.dimen.sushi_spacing_page_side)
            // dimenId sets how many cards share the screen width. Both calls in this file use the
            // default, the type 3 resource.
            val imagesPerScreen = ResourceUtils.getContext().getFloatResource(dimenId)
            val cardWidth = ((ViewUtils.getScreenWidth() - (2 * spacingBase)) / imagesPerScreen).toInt()

            // The horizontal spacing is two page-side spacings added together.
            val horizontalSpacing = ResourceUtils.getDimension2(R.dimen.sushi_spacing_page_side) + ResourceUtils.getDimension2(R.dimen.sushi_spacing_page_side)
            // Subtitles are measured in the regular font at text size 200. Titles use the medium
            // font.
            val typeface = ResourcesCompat.getFont(ResourceUtils.getContext(), R.font.okra_regular)
            var maxCharacters = Int.MIN_VALUE
            if (typeface != null) {
                maxCharacters = Math.max(Int.MIN_VALUE, getMaxLineCount(
                    ResourceUtils.getContext(), strings,
                    Int.MIN_VALUE.toFloat(),
                    horizontalSpacing,
                    typeface,
                    ResourceUtils.getDimension2(R.dimen.sushi_textsize_200),
                    cardWidth.toFloat()))
            }
            return maxCharacters
        }

        /**
         * Unlike the other two measuring helpers, this one is public. It measures type 42
         * subtitles, and other items add "".
         */
        fun computeType42SubtitleMinLines(list: List<UniversalRvData>): Int {
            val strings = ArrayList<String>()
            list.forEach {
                strings.add((it as? ImageTextSnippetDataType42)?.subtitleData?.text ?: "")
            }
            val spacingBase = ResourceUtils.getDimension2(R.dimen.sushi_spacing_page_side)
            // The card width uses the per-screen count for type 42, so it usually differs from the
            // type 3 width, even on the same screen.
            val imagesPerScreen = ResourceUtils.getContext().getFloatResource(R.dimen.items_per_screen_image_text_type_42)
            val cardWidth = ((ViewUtils.getScreenWidth() - (2 * spacingBase)) / imagesPerScreen).toInt()

            // The spacing is three page-side spacings plus one sushi_spacing_alone, all added
            // together.
            val horizontalSpacing = ResourceUtils.getDimension2(R.dimen.sushi_spacing_page_side) + ResourceUtils.getDimension2(
                R.dimen.sushi_spacing_alone) + ResourceUtils.getDimension2(
                R.dimen.sushi_spacing_page_side) + ResourceUtils.getDimension2(R.dimen.sushi_spacing_page_side)
            // Measured in the medium font at text size 400. If the font cannot be loaded, the
            // result is Int.MIN_VALUE, as in the other helpers.
            val typeface = ResourcesCompat.getFont(ResourceUtils.getContext(), R.font.okra_medium)
            var maxCharacters = Int.MIN_VALUE
            if (typeface != null) {
                maxCharacters = Math.max(Int.MIN_VALUE, getMaxLineCount(
                    ResourceUtils.getContext(), strings,
                    Int.MIN_VALUE.toFloat(),
                    horizontalSpacing,
                    typeface,
                    ResourceUtils.getDimension2(R.dimen.sushi_textsize_400),
                    cardWidth.toFloat()))
            }
            return maxCharacters
        }

        /**
         * Used only for ImageTextSnippetDataType20. All four sides get the page-side spacing.
         */
        private class PageSideSpacingConfiguration : SpacingConfiguration {

            /**
             * Each getter reads the dimension again on every access, so a value is never cached
             * here.
             */
            override val leftSpacing: Int
                get() = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side)
            override val rightSpacing: Int
                get() = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side)
            override val topSpacing: Int
                get() = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side)
            override val bottomSpacing: Int
                get() = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side)
        }

        // Keeps the interface's default left, right and top spacing.
        private class ExtraBottomSpacingConfiguration : SpacingConfiguration {

            /**
             * Only the bottom side is overridden. It reads sushi_spacing_extra on every access.
             */
            override val bottomSpacing: Int
                get() =
                    ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_extra)
        }
    }
}
