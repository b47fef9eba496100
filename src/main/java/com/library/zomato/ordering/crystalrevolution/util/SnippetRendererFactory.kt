/*
 * Builds the ordered list of view renderers for a crystal snippet screen and hands one
 * CrystalSnippetInteractionProvider to each renderer that takes callbacks. createRenderers builds
 * the top-level list. For its two horizontal containers, HorizontalOverlayRenderer and
 * RendererGroup, it calls createHorizontalRenderers, which returns a separate list of child
 * renderers. Each call constructs new renderer instances, so the two containers share no renderer
 * objects, only the provider. The object keeps nothing between calls and only assembles lists.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.library.zomato.ordering.crystalrevolution.view.renderers.CrystalSeparatorRenderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.CrystalSnippetType1Renderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.CrystalSnippetType2Renderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.CrystalSnippetType33Renderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.CrystalSnippetType3Renderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.CrystalSnippetType4Renderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.CrystalSnippetType5Renderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.CrystalSnippetType6Renderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.DishRatingRenderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.EmptySnippetRenderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.GoldSnippetType1Renderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.GoldSuperPowerRenderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.RestaurantRatingRenderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.RiderRatingRenderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.RiderTipRenderer
import com.library.zomato.ordering.searchv14.renderers.ResSeparatorRenderer
import com.zomato.ui.android.shimmer.ShimmerCardViewRenderer
import com.zomato.ui.android.video.viewRenderer.VideoAllControlsType1Renderer
import com.zomato.ui.android.video.viewRenderer.VideoTextSnippetType2ViewRenderer
import com.zomato.ui.android.video.viewRenderer.videoshowcase.VideoShowcaseRenderer
import com.zomato.ui.lib.data.ads.admob.AdRvItemRenderer
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerSnippetType1Renderer
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerSnippetType2ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.CarouselGalleryRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType11Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType12Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType13Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType15Renderer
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
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType5ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType6ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType7ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType8ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType9ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType10Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType29Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType30Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType31Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType32Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType35Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType37Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType3Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType4Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TextItemRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TitleRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.BaseSnippetRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.HorizontalOverlayRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.RendererGroup

object SnippetRendererFactory {
    /**
     * Returns a new list on every call. The list holds renderers of unrelated classes as Any, so
     * the compiler does not check that an entry is a renderer, and whatever reads the list must
     * accept each class placed here. Ten entries, among them CrystalSnippetType3Renderer,
     * CrystalSeparatorRenderer, ErrorType1Renderer, SectionHeaderVR and EmptySnippetRenderer, are
     * built with no arguments and get no provider.
     */
    fun createRenderers(crystalSnippetInteractionProvider: CrystalSnippetInteractionProvider): ArrayList<Any> {

        // apply runs the adds on the new list and then returns that same list, so entries sit in
        // the order written below, with the first add at index 0.
        return arrayListOf<Any>().apply {

            // Every renderer here gets the same provider object, so a callback from any of these
            // snippet types reaches one implementation. This factory offers no way to give
            // different renderers different listeners.
            add(CrystalSnippetType1Renderer(crystalSnippetInteractionProvider)) // 0
            add(CrystalSnippetType2Renderer(crystalSnippetInteractionProvider)) // 1
            add(CrystalSnippetType3Renderer()) // 2
            add(CrystalSnippetType4Renderer(crystalSnippetInteractionProvider)) // 3
            add(CrystalSnippetType5Renderer(crystalSnippetInteractionProvider)) // 4
            add(RiderTipRenderer(crystalSnippetInteractionProvider)) // 5
            add(RiderRatingRenderer(crystalSnippetInteractionProvider)) // 6
            add(DishRatingRenderer(crystalSnippetInteractionProvider)) // 7
            add(RestaurantRatingRenderer(crystalSnippetInteractionProvider)) // 8
            add(CrystalSeparatorRenderer()) // 9
            // This entry sits at index 10, between the numbered entries 9 and 11.
            add(AdRvItemRenderer(crystalSnippetInteractionProvider))

            /* Shared UI library renderers */
            add(ImageTextType12Renderer(crystalSnippetInteractionProvider)) // 11
            // ImageTextType12Renderer and ImageTextType37Renderer are created without the
            // extra argument here. They are also created without it in the horizontal list, so
            // both lists build them the same way.
            add(ImageTextType37Renderer(crystalSnippetInteractionProvider)) // 12
            // The entries from here on carry no index comments. Each add still counts, so
            // inserting or removing a line anywhere above shifts the position of every renderer
            // after it.
            add(ImageTextSnippetType1Renderer(crystalSnippetInteractionProvider))
            add(ImageTextSnippetType2Renderer(crystalSnippetInteractionProvider))
            add(ImageTextType3Renderer(crystalSnippetInteractionProvider))
            add(ImageTextType4Renderer(crystalSnippetInteractionProvider))
            add(ImageTextSnippetType5ViewRenderer(crystalSnippetInteractionProvider))
            add(ImageTextSnippetType6ViewRenderer(crystalSnippetInteractionProvider))
            add(ImageTextSnippetType7ViewRenderer(crystalSnippetInteractionProvider))
            add(ImageTextSnippetType23Renderer(crystalSnippetInteractionProvider))
            add(ImageTextSnippetType8ViewRenderer(crystalSnippetInteractionProvider))
            add(ImageTextSnippetType9ViewRenderer(crystalSnippetInteractionProvider))
            add(ImageTextType10Renderer(crystalSnippetInteractionProvider))
            add(ImageTextType32Renderer(crystalSnippetInteractionProvider))
            add(ImageTextType15Renderer(crystalSnippetInteractionProvider))
            add(ImageTextType13Renderer(crystalSnippetInteractionProvider))
            add(CarouselGalleryRenderer(crystalSnippetInteractionProvider))

            add(ImageTextSnippetType24Renderer(crystalSnippetInteractionProvider))
            add(ImageTextSnippetType25Renderer(crystalSnippetInteractionProvider))
            add(ImageTextSnippetType16Renderer(crystalSnippetInteractionProvider))
            add(ImageTextSnippetType28Renderer(crystalSnippetInteractionProvider))
            add(ImageTextType29Renderer(crystalSnippetInteractionProvider))
            add(ErrorType1Renderer())

            add(SectionHeaderVR())

            // VideoShowcaseRenderer receives the provider, which is a
            // VideoShowcaseRenderer.VideoShowcaseListener through the interface's parents.
            add(VideoShowcaseRenderer(crystalSnippetInteractionProvider))
            add(ResSeparatorRenderer())
            add(BaseSnippetRenderer(crystalSnippetInteractionProvider))
            add(ShimmerCardViewRenderer(crystalSnippetInteractionProvider))

            // createHorizontalRenderers runs here and again for RendererGroup below, so the
            // children of this container are separate instances from RendererGroup's. Editing the
            // horizontal list changes both containers. The provider goes both to the children and
            // to the container itself.
            add(HorizontalOverlayRenderer(createHorizontalRenderers(crystalSnippetInteractionProvider), crystalSnippetInteractionProvider))
            add(TextItemRenderer())
            add(VideoTextSnippetType2ViewRenderer())

            add(LoadingStateRenderer(crystalSnippetInteractionProvider))
            add(ImageTextType30Renderer())
            add(ImageTextType31Renderer(crystalSnippetInteractionProvider))
            add(ImageTextType35Renderer())

            add(VideoAllControlsType1Renderer(crystalSnippetInteractionProvider))
            // Both view pager renderers receive the provider, which is a
            // ZViewPagerSnippetType1.Interaction and a ZViewPagerSnippetType2.InteractionListener
            // through the interface's parents.
            add(ViewPagerSnippetType1Renderer(crystalSnippetInteractionProvider))
            add(ViewPagerSnippetType2ViewRenderer(crystalSnippetInteractionProvider))
            add(CrystalSnippetType33Renderer(crystalSnippetInteractionProvider))

            // CrystalSnippetType6Renderer sits far down the list, apart from crystal snippet types
            // 1 to 5, which hold indices 0 to 4.
            add(CrystalSnippetType6Renderer(crystalSnippetInteractionProvider))
            add(TitleRenderer(crystalSnippetInteractionProvider))

            add(GoldSnippetType1Renderer(crystalSnippetInteractionProvider))
            add(EmptySnippetRenderer())
            // This second horizontal container gets its own newly built child list, not the list
            // given to HorizontalOverlayRenderer.
            add(RendererGroup(createHorizontalRenderers(crystalSnippetInteractionProvider), crystalSnippetInteractionProvider))

            // GoldSuperPowerRenderer is the last entry, so renderers appended after it leave every
            // existing position unchanged.
            add(GoldSuperPowerRenderer(crystalSnippetInteractionProvider))
        }
    }

    // Renderers for the items shown inside horizontal lists
    private fun createHorizontalRenderers(
        snippetInteractionProvider: CrystalSnippetInteractionProvider
    ): ArrayList<Any> {
        // Renderers for children of the horizontal containers built above. Every entry here except
        // ImageTextType12Renderer and ImageTextType37Renderer passes 2 as a second
        // constructor argument.
        return arrayListOf<Any>().apply {
            // The child list includes ImageTextSnippetType22Renderer, ImageTextType11Renderer and
            // the type 17, 18 and 21 renderers, none of which has a top-level entry in
            // createRenderers. Top-level types such as 13, 15, 16, 24 and 28 have no entry here,
            // so the two lists cover different sets of snippet renderers.
            add(ImageTextSnippetType8ViewRenderer(snippetInteractionProvider, 2))
            add(ImageTextSnippetType23Renderer(snippetInteractionProvider, 2))
            add(ImageTextSnippetType22Renderer(snippetInteractionProvider, 2))
            add(ImageTextSnippetType1Renderer(snippetInteractionProvider, 2))
            add(ImageTextSnippetType2Renderer(snippetInteractionProvider, 2))
            add(ImageTextType3Renderer(snippetInteractionProvider, 2))
            add(ImageTextType4Renderer(snippetInteractionProvider, 2))
            add(ImageTextSnippetType5ViewRenderer(snippetInteractionProvider, 2))
            add(ImageTextSnippetType6ViewRenderer(snippetInteractionProvider, 2))
            add(ImageTextSnippetType7ViewRenderer(snippetInteractionProvider, 2))
            add(ImageTextType10Renderer(snippetInteractionProvider, 2))
            add(ImageTextType32Renderer(snippetInteractionProvider, 2))
            add(ImageTextSnippetType9ViewRenderer(snippetInteractionProvider, 2))
            add(ImageTextType11Renderer(snippetInteractionProvider, 2))
            add(ImageTextSnippetType17Renderer(snippetInteractionProvider, 2))
            add(ImageTextSnippetType18Renderer(snippetInteractionProvider, 2))
            add(ImageTextSnippetType21Renderer(snippetInteractionProvider, 2))
            add(ImageTextType29Renderer(snippetInteractionProvider, 2))
            add(ImageTextSnippetType25Renderer(snippetInteractionProvider, 2))
            add(ImageTextType12Renderer(snippetInteractionProvider))
            add(ImageTextType37Renderer(snippetInteractionProvider))
            // CrystalSnippetType33Renderer is the only renderer from this package's own crystal
            // snippets in the horizontal list. It receives 2 here, while its top-level instance is
            // built with the provider alone.
            add(CrystalSnippetType33Renderer(snippetInteractionProvider, 2))
        }
    }
}
