/*
 * Builds the renderer lists a home RecyclerView adapter uses to turn each UniversalRvData item
 * into a view. One HomeSnippetInteraction object is cast to every listener interface the renderers
 * expect, so that single provider receives the callbacks of all snippet types. createRenderers
 * makes the full top-level list. For the two nested container renderers it calls
 * createCompactRenderers, which builds their child lists from the same provider. Caller-supplied
 * renderers go at the end of each list: extraRenderers on the top level and childItems on the
 * nested ones.
 */
package com.library.zomato.ordering.home

import com.library.zomato.ordering.searchv14.renderers.ResSeparatorRenderer
import com.library.zomato.ordering.views.CrystalSeparatorRenderer
import com.zomato.ui.android.recyclerViews.universalRV.renderers.ActionButtonRenderer
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel
import com.zomato.ui.android.shimmer.ShimmerCardViewRenderer
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener as VideoAllControlsType1Interaction
import com.zomato.ui.android.video.viewRenderer.VideoAllControlsType1Renderer
import com.zomato.ui.android.video.viewRenderer.VideoTextSnippetType2ViewRenderer
import com.zomato.ui.android.video.viewRenderer.videoshowcase.VideoShowcaseRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.ZTagLayout1
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.SnippetInteraction as ImageTextSnippetType11Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ZImageTextSnippetType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ZImageTextSnippetType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ZImageTextSnippetType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ZImageTextSnippetType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetInteraction as ImageTextSnippetType17Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.SnippetInteractionListener as ImageTextSnippetType18Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.InteractionListener as ImageTextSnippetType2Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ZImageTextSnippetType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.InteractionListener as ImageTextSnippetType22Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.Interaction as ImageTextSnippetType23Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ZImageTextSnippetType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ZImageTextSnippetType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ZImageTextSnippetType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ZImageTextSnippetType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.SnippetInteraction as ImageTextSnippetType3Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ZImageTextSnippetType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ZImageTextSnippetType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ZImageTextSnippetType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ZImageTextSnippetType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.SnippetInteractionListener as ImageTextSnippetType4Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ZImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.SnippetInteraction as ImageTextSnippetType41Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextInteraction as ImageTextSnippetType43Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.Interaction as ImageTextSnippetType5Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.Interaction as ImageTextSnippetType6Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.InteractionListener as ImageTextSnippetType7Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetInteraction as ImageTextSnippetType8Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetInteraction as ImageTextSnippetType9Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionView
import com.zomato.ui.lib.organisms.snippets.callbacks.SnippetInteraction as ImageTextSnippetType10Interaction
import com.zomato.ui.lib.organisms.snippets.callbacks.BaseInteraction as SnippetCardInteraction
import com.zomato.ui.lib.organisms.snippets.callbacks.TitleInteraction
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerSnippetType1Renderer
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ZViewPagerSnippetType1
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerSnippetType2ViewRenderer
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ZViewPagerSnippetType2
import com.zomato.ui.lib.utils.rv.ActionListener
import com.zomato.ui.lib.utils.rv.viewrenderer.CarouselGalleryRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.HorizontalListActionRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType10Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType11Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType12Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType13Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType14Renderer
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
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType37Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.SimpleRestaurantCardType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TagLayoutType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextItemRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TitleRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZButtonRenderer
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.HorizontalOverlayRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.RendererGroup
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.OverlayViewHolder

/**
 * Holds no state, so every call creates a new list and new renderer instances. Two calls never
 * share renderers, apart from any the caller passes in.
 */
object HomeRenderersBuilder {
    /**
     * Returns a mutable ArrayList of top-level renderers. The provider must implement every
     * interface it is cast to below. Each cast uses `as`, so a missing interface throws
     * ClassCastException while the list is being built, and nothing is returned. A null or empty
     * extraRenderers adds nothing. childItems only reaches the nested lists, never this one.
     */
    fun createRenderers(
        snippetInteractionProvider: HomeSnippetInteraction,
        extraRenderers: List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>? = null,
        childItems: List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>? = null
    ): ArrayList<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> =
        ArrayList<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>().apply {
            // Each cast checks the same provider object against a different interface, so every
            // renderer's listener is that one object seen through a different type. Adding a
            // renderer for a new snippet type therefore also requires the provider to implement
            // that renderer's listener.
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
            // The Type10 renderer here and the Type32 renderer on the next line both receive the
            // provider as callbacks.SnippetInteraction, so clicks from both snippet types arrive
            // through the same set of methods.
            add(ImageTextType10Renderer(snippetInteractionProvider as ImageTextSnippetType10Interaction))
            add(ImageTextType32Renderer(snippetInteractionProvider as ImageTextSnippetType10Interaction))
            // Interfaces nested inside snippet view classes, such as
            // ZImageTextSnippetType39.Interaction, are cast in the same way as the aliased imports
            // above. They add further interfaces the provider has to implement.
            add(ImageTextType39Renderer(snippetInteractionProvider as ZImageTextSnippetType39.Interaction))
            add(ImageTextType15Renderer(snippetInteractionProvider as ZImageTextSnippetType15.Interaction))
            add(ImageTextType13Renderer(snippetInteractionProvider as ZImageTextSnippetType13.InteractionListener))
            add(CarouselGalleryRenderer(snippetInteractionProvider as CarouselGalleryView.CarouselInteractionListener))
            add(ImageTextType36Renderer(snippetInteractionProvider as ZImageTextSnippetType36.Interaction))
            add(TagLayoutType1Renderer(snippetInteractionProvider as ZTagLayout1.OnTagClickListener))
            add(ImageTextSnippetType24Renderer(snippetInteractionProvider as ZImageTextSnippetType24.Interaction))
            add(ImageTextSnippetType25Renderer(snippetInteractionProvider as ZImageTextSnippetType25.OnInteractionListener))
            add(ImageTextSnippetType16Renderer(snippetInteractionProvider as ZImageTextSnippetType16.Interaction))
            add(ImageTextType12Renderer(snippetInteractionProvider as ZImageTextSnippetType12.InteractionListener))
            add(ImageTextSnippetType28Renderer(snippetInteractionProvider as ZImageTextSnippetType28.SnippetClickCallback))
            add(ImageTextType29Renderer(snippetInteractionProvider as ZImageTextSnippetType29.ItemClickListener))
            add(ImageTextSnippetType17Renderer(snippetInteractionProvider as ImageTextSnippetType17Interaction))
            // ErrorType1Renderer and SectionHeaderVR take no listener, so they do not depend on
            // what the provider implements.
            add(ErrorType1Renderer())
            add(SectionHeaderVR())
            // VideoShowcaseRenderer takes a listener interface nested in its own class rather than
            // one from the snippet packages.
            add(VideoShowcaseRenderer(snippetInteractionProvider as VideoShowcaseRenderer.VideoShowcaseListener))
            add(TitleRenderer(snippetInteractionProvider as TitleInteraction))
            add(ResSeparatorRenderer())
            // SimpleRestaurantCardType1Renderer here and ShimmerCardViewRenderer below both
            // receive the provider as BaseInteraction, imported under the alias
            // SnippetCardInteraction.
            add(SimpleRestaurantCardType1Renderer(snippetInteractionProvider as SnippetCardInteraction))
            add(ImageTextType14Renderer(snippetInteractionProvider as ZImageTextSnippetType14.Interaction))
            add(ShimmerCardViewRenderer(snippetInteractionProvider as SnippetCardInteraction))
            add(ImageTextType40Renderer(snippetInteractionProvider as ZImageTextSnippetType40.ItemInteraction))
            add(ImageTextType38Renderer(snippetInteractionProvider as ZImageTextSnippetType38.ImageTextInteraction))
            // RendererGroup gets its own compact child list, built by a separate call, plus the
            // provider as its ItemBindListener. Its built-in child renderers are new instances,
            // shared neither with this top-level list nor with the overlay renderer below. The
            // childItems renderers are the exception: the same objects land in both compact lists.
            add(
                RendererGroup(
                    createCompactRenderers(snippetInteractionProvider, childItems),
                    snippetInteractionProvider as RendererGroup.ItemBindListener
                )
            )
            // A second createCompactRenderers call gives HorizontalOverlayRenderer its own child
            // list. Here the provider is cast to OverlayViewHolder.ActionClickListener, so it must
            // implement that interface as well as RendererGroup.ItemBindListener.
            add(
                HorizontalOverlayRenderer(
                    createCompactRenderers(snippetInteractionProvider, childItems),
                    snippetInteractionProvider as OverlayViewHolder.ActionClickListener
                )
            )
            // CrystalSeparatorRenderer, TextItemRenderer, VideoTextSnippetType2ViewRenderer,
            // ImageTextType30Renderer and ImageTextType35Renderer are built without a listener,
            // like the error and header renderers above.
            add(CrystalSeparatorRenderer())
            add(ZButtonRenderer(snippetInteractionProvider as ActionListener))
            // ActionButtonViewModel.ActionListener is a different interface from the rv
            // ActionListener passed to ZButtonRenderer on the previous line, so the provider has
            // to implement both.
            add(ActionButtonRenderer(snippetInteractionProvider as ActionButtonViewModel.ActionListener))
            add(TextItemRenderer())
            add(VideoTextSnippetType2ViewRenderer())
            add(ImageTextType37Renderer(snippetInteractionProvider as ZImageTextSnippetType37.InteractionListener))
            add(ImageTextType30Renderer())
            add(ImageTextType31Renderer(snippetInteractionProvider as ImageTextType31Interaction))
            add(ImageTextType35Renderer())
            // This renderer's listener is VideoItemListener from the video controls package,
            // imported under the alias VideoAllControlsType1Interaction.
            add(VideoAllControlsType1Renderer(snippetInteractionProvider as VideoAllControlsType1Interaction))
            add(ViewPagerSnippetType1Renderer(snippetInteractionProvider as ZViewPagerSnippetType1.Interaction))
            add(ViewPagerSnippetType2ViewRenderer(snippetInteractionProvider as ZViewPagerSnippetType2.InteractionListener))
            add(ImageTextSnippetType41ViewRenderer(snippetInteractionProvider as ImageTextSnippetType41Interaction))
            add(ImageTextSnippetType43ViewRenderer(snippetInteractionProvider as ImageTextSnippetType43Interaction))

            // Inside this nested apply, `this` is extraRenderers, a read-only List with no addAll.
            // The call therefore resolves to the ArrayList being built and appends the whole extra
            // list after the built-in renderers. A null list skips the block through `?.`, and an
            // empty list is skipped by isNotEmpty. Nothing is filtered, so a renderer passed here
            // is appended even if an equivalent built-in one is already present.
            extraRenderers?.apply {
                if (isNotEmpty()) {
                    addAll(this)
                }
            }
        }

    /**
     * Builds the child list for one nested container. It holds a subset of the top-level snippet
     * renderers plus types that appear only here: ImageTextType11, Type18, Type21, Type22 and
     * HorizontalListActionRenderer. Each call returns a new list of new instances, and its
     * extraRenderers parameter receives the caller's childItems. The same rule on the provider
     * holds as in createRenderers: any interface it lacks makes its cast throw ClassCastException.
     */
    private fun createCompactRenderers(
        snippetInteractionProvider: HomeSnippetInteraction,
        extraRenderers: List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>?
    ): ArrayList<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> =
        ArrayList<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>().apply {
            // Every renderer in this list except HorizontalListActionRenderer passes 2 as a second
            // constructor argument, which the top-level list never does. A snippet type added to
            // both lists therefore takes that argument only here.
            add(ImageTextSnippetType1Renderer(snippetInteractionProvider as ImageTextSnippetInteraction, 2))
            add(ImageTextSnippetType2Renderer(snippetInteractionProvider as ImageTextSnippetType2Interaction, 2))
            add(ImageTextType3Renderer(snippetInteractionProvider as ImageTextSnippetType3Interaction, 2))
            add(ImageTextType4Renderer(snippetInteractionProvider as ImageTextSnippetType4Interaction, 2))
            add(ImageTextSnippetType5ViewRenderer(snippetInteractionProvider as ImageTextSnippetType5Interaction, 2))
            add(ImageTextSnippetType6ViewRenderer(snippetInteractionProvider as ImageTextSnippetType6Interaction, 2))
            add(ImageTextSnippetType7ViewRenderer(snippetInteractionProvider as ImageTextSnippetType7Interaction, 2))
            add(ImageTextSnippetType8ViewRenderer(snippetInteractionProvider as ImageTextSnippetType8Interaction, 2))
            add(ImageTextType10Renderer(snippetInteractionProvider as ImageTextSnippetType10Interaction, 2))
            add(ImageTextType32Renderer(snippetInteractionProvider as ImageTextSnippetType10Interaction, 2))
            add(ImageTextType39Renderer(snippetInteractionProvider as ZImageTextSnippetType39.Interaction, 2))
            add(ImageTextSnippetType9ViewRenderer(snippetInteractionProvider as ImageTextSnippetType9Interaction, 2))
            // ImageTextType11Renderer, like the Type18, Type21 and Type22 renderers below, exists
            // only in the nested lists. Those snippet types have no top-level renderer unless
            // extraRenderers supplies one.
            add(ImageTextType11Renderer(snippetInteractionProvider as ImageTextSnippetType11Interaction, 2))
            add(ImageTextSnippetType17Renderer(snippetInteractionProvider as ImageTextSnippetType17Interaction, 2))
            add(ImageTextSnippetType18Renderer(snippetInteractionProvider as ImageTextSnippetType18Interaction, 2))
            add(ImageTextSnippetType21Renderer(snippetInteractionProvider as ZImageTextSnippetType21.Interaction, 2))
            add(ImageTextSnippetType22Renderer(snippetInteractionProvider as ImageTextSnippetType22Interaction, 2))
            add(ImageTextSnippetType23Renderer(snippetInteractionProvider as ImageTextSnippetType23Interaction, 2))
            add(ImageTextSnippetType25Renderer(snippetInteractionProvider as ZImageTextSnippetType25.OnInteractionListener, 2))
            add(ImageTextType29Renderer(snippetInteractionProvider as ZImageTextSnippetType29.ItemClickListener, 2))
            // HorizontalListActionRenderer is the only renderer here built without the argument 2.
            // Its cast to ZHorizontalListActionView.HorizontalListActionInteraction is required
            // only because of the compact lists.
            add(HorizontalListActionRenderer(snippetInteractionProvider as ZHorizontalListActionView.HorizontalListActionInteraction))
            add(ImageTextSnippetType41ViewRenderer(snippetInteractionProvider as ImageTextSnippetType41Interaction, 2))
            add(ImageTextSnippetType43ViewRenderer(snippetInteractionProvider as ImageTextSnippetType43Interaction, 2))

            // The append rule is the same as in createRenderers, with `this` being the caller's
            // childItems. Because each compact list is built separately, these same renderer
            // objects end up in both the RendererGroup list and the HorizontalOverlayRenderer
            // list.
            extraRenderers?.apply {
                if (isNotEmpty()) {
                    addAll(this)
                }
            }
        }
}
