package com.library.zomato.ordering.home

import com.library.zomato.ordering.searchv14.renderers.ResSeparatorRenderer
import com.library.zomato.ordering.views.CrystalSeparatorRenderer
import com.zomato.ui.android.recyclerViews.universalRV.renderers.ActionButtonRenderer
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel
import com.zomato.ui.android.shimmer.ShimmerCardViewRenderer
import com.zomato.ui.android.video.baseViewModels.interactions.VideoAllControlsType1Interaction
import com.zomato.ui.android.video.viewRenderer.VideoAllControlsType1Renderer
import com.zomato.ui.android.video.viewRenderer.VideoTextSnippetType2ViewRenderer
import com.zomato.ui.android.video.viewRenderer.videoshowcase.VideoShowcaseRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.ZTagLayout1
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetType11Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ZImageTextSnippetType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ZImageTextSnippetType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ZImageTextSnippetType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ZImageTextSnippetType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetType17Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetType18Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetType2Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ZImageTextSnippetType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetType22Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetType23Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ZImageTextSnippetType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ZImageTextSnippetType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ZImageTextSnippetType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ZImageTextSnippetType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetType3Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ZImageTextSnippetType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ZImageTextSnippetType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ZImageTextSnippetType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetType4Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ZImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetType41Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetType43Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetType5Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetType6Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetType7Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetType8Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetType9Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionView
import com.zomato.ui.lib.organisms.snippets.interactions.ImageTextSnippetType10Interaction
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetCardInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.TitleInteraction
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerSnippetType1Renderer
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ZViewPagerSnippetType1
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerSnippetType2ViewRenderer
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ZViewPagerSnippetType2
import com.zomato.ui.lib.utils.rv.ActionListener
import com.zomato.ui.lib.utils.rv.viewrenderer.CarouselGalleryRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.HorizontalListActionRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType10Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType11Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType12Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType13Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType14Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType15Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType16Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType17Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType18Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType21Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType22Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType23Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType24Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType25Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType28Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType2Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType41ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType43ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType5ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType6ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType7ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType8ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType9ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType29Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType30Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType31Interaction
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType31Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType32Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType35Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType36Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType38Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType39Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType3Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType40Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType4Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetActionRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetCardRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TagLayout1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextItemRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TitleRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZButtonRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.HorizontalOverlayRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.RendererGroup
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.OverlayViewHolder

/**
 * Builds the renderer lists for the home feed. Every renderer is handed the same
 * HomeSnippetInteraction object, cast to the interface that renderer expects, so that one object
 * must implement every interface cast to below.
 */
object HomeRenderersBuilder {
    /**
     * Returns a new list on each call. Renderers built here take no second constructor argument,
     * unlike the compact set, which passes 2 to each renderer that accepts it.
     */
    fun createRenderers(
        snippetInteractionProvider: HomeSnippetInteraction,
        extraRenderers: List<Any>? = null,
        childItems: List<Any>? = null
    ): ArrayList<Any> =
        ArrayList<Any>().apply {
            // Each cast is an unchecked "as", so if the provider lacks one of these interfaces the
            // whole call throws ClassCastException on the first line that needs it. No list is
            // returned in that case.
            add(ImageTextSnippetType1Renderer(snippetInteractionProvider as ImageTextSnippetInteraction))
            add(ImageTextSnippetType2Renderer(snippetInteractionProvider as ImageTextSnippetType2Interaction))
            add(ImageTextType3Renderer(snippetInteractionProvider as ImageTextSnippetType3Interaction))
            add(ImageTextType4Renderer(snippetInteractionProvider as ImageTextSnippetType4Interaction))
            add(ImageTextSnippetType5ViewRenderer(snippetInteractionProvider as ImageTextSnippetType5Interaction))
            add(ImageTextSnippetType6ViewRenderer(snippetInteractionProvider as ImageTextSnippetType6Interaction))
            add(ImageTextSnippetType7ViewRenderer(snippetInteractionProvider as ImageTextSnippetType7Interaction))
            add(ImageTextSnippetType23Renderer(snippetInteractionProvider as ImageTextSnippetType23Interaction))
            add(ImageTextSnippetType8ViewRenderer(snippetInteractionProvider as ImageTextSnippetType8Interaction))
            add(ImageTextSnippetType9ViewRenderer(snippetInteractionProvider as ImageTextSnippetType9Interaction))
            add(ImageTextSnippetType10Renderer(snippetInteractionProvider as ImageTextSnippetType10Interaction))
            // ImageTextType32Renderer shares the type 10 interaction interface, so one
            // implementation of ImageTextSnippetType10Interaction serves both renderers.
            add(ImageTextType32Renderer(snippetInteractionProvider as ImageTextSnippetType10Interaction))
            add(ImageTextType39Renderer(snippetInteractionProvider as ZImageTextSnippetType39.Interaction))
            add(ImageTextSnippetType15Renderer(snippetInteractionProvider as ZImageTextSnippetType15.Interaction))
            add(ImageTextSnippetType13Renderer(snippetInteractionProvider as ZImageTextSnippetType13.Interaction))
            add(CarouselGalleryRenderer(snippetInteractionProvider as CarouselGalleryView.Interaction))
            add(ImageTextType36Renderer(snippetInteractionProvider as ZImageTextSnippetType36.Interaction))
            add(TagLayout1Renderer(snippetInteractionProvider as ZTagLayout1.Interaction))
            add(ImageTextSnippetType24Renderer(snippetInteractionProvider as ZImageTextSnippetType24.Interaction))
            add(ImageTextSnippetType25Renderer(snippetInteractionProvider as ZImageTextSnippetType25.OnInteractionListener))
            add(ImageTextSnippetType16Renderer(snippetInteractionProvider as ZImageTextSnippetType16.Interaction))
            add(ImageTextSnippetType12Renderer(snippetInteractionProvider as ZImageTextSnippetType12.Interaction))
            add(ImageTextSnippetType28Renderer(snippetInteractionProvider as ZImageTextSnippetType28.Interaction))
            add(ImageTextType29Renderer(snippetInteractionProvider as ZImageTextSnippetType29.Interaction))
            add(ImageTextSnippetType17Renderer(snippetInteractionProvider as ImageTextSnippetType17Interaction))
            // ErrorType1Renderer, SectionHeaderVR, ResSeparatorRenderer and the other renderers
            // built with no arguments take no interaction. They do not depend on what the provider
            // implements.
            add(ErrorType1Renderer())
            add(SectionHeaderVR())
            add(VideoShowcaseRenderer(snippetInteractionProvider as VideoShowcaseRenderer.Interaction))
            add(TitleRenderer(snippetInteractionProvider as TitleInteraction))
            add(ResSeparatorRenderer())
            add(SnippetCardRenderer(snippetInteractionProvider as SnippetCardInteraction))
            add(ImageTextSnippetType14Renderer(snippetInteractionProvider as ZImageTextSnippetType14.Interaction))
            // The shimmer card reuses SnippetCardInteraction, the same interface the snippet card
            // renderer above is cast to.
            add(ShimmerCardViewRenderer(snippetInteractionProvider as SnippetCardInteraction))
            add(ImageTextType40Renderer(snippetInteractionProvider as ZImageTextSnippetType40.Interaction))
            add(ImageTextType38Renderer(snippetInteractionProvider as ZImageTextSnippetType38.Interaction))
            // Nested renderers get their own compact list, built from childItems and not from
            // extraRenderers. Renderers added by the caller at top level therefore never reach
            // nested children unless they are also passed as childItems.
            add(
                RendererGroup(
                    createCompactRenderers(snippetInteractionProvider, childItems),
                    snippetInteractionProvider as RendererGroup.Interaction
                )
            )
            // createCompactRenderers is called a second time here, so the overlay renderer holds a
            // separate list of renderer instances from the group above. The two lists share only
            // the provider and the childItems entries.
            add(
                HorizontalOverlayRenderer(
                    createCompactRenderers(snippetInteractionProvider, childItems),
                    snippetInteractionProvider as OverlayViewHolder.ActionClickListener
                )
            )
            add(CrystalSeparatorRenderer())
            add(ZButtonRenderer(snippetInteractionProvider as ActionListener))
            add(ActionButtonRenderer(snippetInteractionProvider as ActionButtonViewModel.Interaction))
            add(TextItemRenderer())
            add(VideoTextSnippetType2ViewRenderer())
            add(SnippetActionRenderer(snippetInteractionProvider as SnippetActionRenderer.Interaction))
            add(ImageTextType30Renderer())
            add(ImageTextType31Renderer(snippetInteractionProvider as ImageTextType31Interaction))
            add(ImageTextType35Renderer())
            add(VideoAllControlsType1Renderer(snippetInteractionProvider as VideoAllControlsType1Interaction))
            add(ViewPagerSnippetType1Renderer(snippetInteractionProvider as ZViewPagerSnippetType1.Interaction))
            add(ViewPagerSnippetType2ViewRenderer(snippetInteractionProvider as ZViewPagerSnippetType2.Interaction))
            add(ImageTextSnippetType41ViewRenderer(snippetInteractionProvider as ImageTextSnippetType41Interaction))
            add(ImageTextSnippetType43ViewRenderer(snippetInteractionProvider as ImageTextSnippetType43Interaction))

            // Caller-supplied renderers go after all built-in ones, so the built-ins always come
            // earlier in the list. A null or empty list adds nothing.
            extraRenderers?.apply {
                if (isNotEmpty()) {
                    addAll(this)
                }
            }
        }

    /**
     * Renderer set for items nested inside RendererGroup and HorizontalOverlayRenderer. It covers
     * a subset of the top-level types plus types 11, 18 and 21, 22 and the horizontal list action,
     * which appear only here. The same cast rules apply as in createRenderers.
     */
    private fun createCompactRenderers(
        snippetInteractionProvider: HomeSnippetInteraction,
        extraRenderers: List<Any>?
    ): ArrayList<Any> =
        ArrayList<Any>().apply {
            // The second argument 2 is passed to every renderer in this list that takes one.
            // HorizontalListActionRenderer is built without it.
            add(ImageTextSnippetType1Renderer(snippetInteractionProvider as ImageTextSnippetInteraction, 2))
            add(ImageTextSnippetType2Renderer(snippetInteractionProvider as ImageTextSnippetType2Interaction, 2))
            add(ImageTextType3Renderer(snippetInteractionProvider as ImageTextSnippetType3Interaction, 2))
            add(ImageTextType4Renderer(snippetInteractionProvider as ImageTextSnippetType4Interaction, 2))
            add(ImageTextSnippetType5ViewRenderer(snippetInteractionProvider as ImageTextSnippetType5Interaction, 2))
            add(ImageTextSnippetType6ViewRenderer(snippetInteractionProvider as ImageTextSnippetType6Interaction, 2))
            add(ImageTextSnippetType7ViewRenderer(snippetInteractionProvider as ImageTextSnippetType7Interaction, 2))
            add(ImageTextSnippetType8ViewRenderer(snippetInteractionProvider as ImageTextSnippetType8Interaction, 2))
            add(ImageTextSnippetType10Renderer(snippetInteractionProvider as ImageTextSnippetType10Interaction, 2))
            add(ImageTextType32Renderer(snippetInteractionProvider as ImageTextSnippetType10Interaction, 2))
            add(ImageTextType39Renderer(snippetInteractionProvider as ZImageTextSnippetType39.Interaction, 2))
            add(ImageTextSnippetType9ViewRenderer(snippetInteractionProvider as ImageTextSnippetType9Interaction, 2))
            add(ImageTextSnippetType11Renderer(snippetInteractionProvider as ImageTextSnippetType11Interaction, 2))
            add(ImageTextSnippetType17Renderer(snippetInteractionProvider as ImageTextSnippetType17Interaction, 2))
            add(ImageTextSnippetType18Renderer(snippetInteractionProvider as ImageTextSnippetType18Interaction, 2))
            add(ImageTextSnippetType21Renderer(snippetInteractionProvider as ZImageTextSnippetType21.Interaction, 2))
            add(ImageTextSnippetType22Renderer(snippetInteractionProvider as ImageTextSnippetType22Interaction, 2))
            add(ImageTextSnippetType23Renderer(snippetInteractionProvider as ImageTextSnippetType23Interaction, 2))
            add(ImageTextSnippetType25Renderer(snippetInteractionProvider as ZImageTextSnippetType25.OnInteractionListener, 2))
            add(ImageTextType29Renderer(snippetInteractionProvider as ZImageTextSnippetType29.Interaction, 2))
            add(HorizontalListActionRenderer(snippetInteractionProvider as ZHorizontalListActionView.Interaction))
            add(ImageTextSnippetType41ViewRenderer(snippetInteractionProvider as ImageTextSnippetType41Interaction, 2))
            add(ImageTextSnippetType43ViewRenderer(snippetInteractionProvider as ImageTextSnippetType43Interaction, 2))

            // Here the extra list is the childItems passed by createRenderers. Its entries are
            // added as they are, after the built-in compact renderers.
            extraRenderers?.apply {
                if (isNotEmpty()) {
                    addAll(this)
                }
            }
        }
}
