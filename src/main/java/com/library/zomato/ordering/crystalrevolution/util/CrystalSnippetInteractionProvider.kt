/*
 * Declares one listener contract that gathers the callback interfaces of the crystal snippets, the
 * rating, tip and gold view holders, the video and ad items, and the shared UI library snippet
 * types, and adds one action method of its own. One object that implements it can be passed as the
 * interaction argument to the renderers built by SnippetRendererFactory, so callbacks from all of
 * those snippets reach the same receiver. Calls go one way: a renderer calls into the implementer,
 * which may send action payloads through resolveActionItem. The interface keeps no state and sets
 * no call order.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.library.zomato.ordering.crystalrevolution.snippets.gold.GoldSuperPowerViewHolder
import com.library.zomato.ordering.crystalrevolution.view.renderers.CrystalSnippetType6Renderer
import com.library.zomato.ordering.crystalrevolution.view.renderers.RiderTipInteraction
import com.library.zomato.ordering.crystalrevolution.view.renderers.SelectionCallback
import com.library.zomato.ordering.crystalrevolution.view.viewholder.DishRatingViewHolder
import com.library.zomato.ordering.crystalrevolution.view.viewholder.GoldSnippetType1ViewHolder
import com.library.zomato.ordering.crystalrevolution.view.viewholder.RestaurantRatingViewHolder
import com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener
import com.zomato.ui.android.video.viewRenderer.videoshowcase.VideoShowcaseRenderer
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.ads.admob.AdViewHolder
import com.zomato.ui.lib.organisms.snippets.callbacks.SnippetCallback
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ZImageTextSnippetType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ZImageTextSnippetType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ZImageTextSnippetType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ZImageTextSnippetType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ZImageTextSnippetType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ZImageTextSnippetType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ZImageTextSnippetType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ZImageTextSnippetType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ZImageTextSnippetType37
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionView
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ZViewPagerSnippetType1
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ZViewPagerSnippetType2
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType31Interaction
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.RendererGroup
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.OverlayViewHolder

/**
 * Several parents share a simple name with another parent, such as the two ActionClickListener
 * interfaces, the three SnippetInteraction interfaces, the ImageTextSnippetInteraction types of
 * snippet types 1, 8, 9 and 17, and the Interaction types of types 5, 6 and 23, so these are
 * written with full package names to keep them apart. An implementer must override every abstract
 * member inherited from all of these parents. Where two parents declare the same signature, one
 * override serves both, and if each supplies a default body, Kotlin requires an explicit override.
 * Adding a parent here adds obligations to every implementing class.
 */
interface CrystalSnippetInteractionProvider :
    com.library.zomato.ordering.crystalrevolution.snippets.type6.ActionClickListener,
    RiderTipInteraction,
    SelectionCallback,
    DishRatingViewHolder.DishRatingInteraction,
    GoldSnippetType1ViewHolder.Interaction,
    RestaurantRatingViewHolder.RatingInteraction,
    VideoItemListener,
    VideoShowcaseRenderer.VideoShowcaseListener,
    AdViewHolder.AdInteractionListener,
    SnippetCallback,
    com.zomato.ui.lib.organisms.snippets.callbacks.SnippetInteraction,
    ZImageTextSnippetType15.Interaction,
    CarouselGalleryView.CarouselInteractionListener,
    ZHorizontalListActionView.HorizontalListActionInteraction,
    ZViewPagerSnippetType1.Interaction,
    ZViewPagerSnippetType2.InteractionListener,
    ZImageTextSnippetType21.Interaction,
    ZImageTextSnippetType24.Interaction,
    ZImageTextSnippetType25.OnInteractionListener,
    ZImageTextSnippetType29.ItemClickListener,
    ZImageTextSnippetType12.InteractionListener,
    ZImageTextSnippetType13.InteractionListener,
    ZImageTextSnippetType16.Interaction,
    ZImageTextSnippetType37.InteractionListener,
    ZImageTextSnippetType28.SnippetClickCallback,
    LoadingStateRenderer.StateListener,
    OverlayViewHolder.ActionClickListener,
    com.zomato.ui.lib.organisms.snippets.imagetext.type7.InteractionListener,
    com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetInteraction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetInteraction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type6.Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type5.Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type23.Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type22.InteractionListener,
    com.zomato.ui.lib.organisms.snippets.imagetext.type2.InteractionListener,
    com.zomato.ui.lib.organisms.snippets.imagetext.type4.SnippetInteractionListener,
    com.zomato.ui.lib.organisms.snippets.imagetext.type3.SnippetInteraction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type18.SnippetInteractionListener,
    com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetInteraction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type11.SnippetInteraction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetInteraction,
    com.zomato.ui.lib.organisms.snippets.callbacks.TitleInteraction,
    ImageTextType31Interaction,
    com.zomato.ui.lib.utils.rv.viewrenderer.base.RendererGroup.ItemBindListener,
    com.library.zomato.ordering.crystalrevolution.snippets.type33.CrystalSnippetType33Interaction,
    com.library.zomato.ordering.crystalrevolution.snippets.type2.CrystalSnippetInteraction,
    com.library.zomato.ordering.crystalrevolution.snippets.type1.CrystalSnippetInteraction,
    com.library.zomato.ordering.crystalrevolution.snippets.type5.TextFieldListener,
    com.library.zomato.ordering.crystalrevolution.snippets.type4.CrystalSnippetType4Interaction,
    com.library.zomato.ordering.crystalrevolution.snippets.gold.GoldSuperPowerViewHolder.ActionListener {

    // Takes an action payload raised by a snippet, along with the row's data when the caller has
    // it. Both arguments are nullable, so an implementation must handle a null action as well as a
    // missing row. A caller that leaves out universalRvData passes null. An overriding function in
    // Kotlin cannot restate this default, so the null declared here is what every caller that
    // omits the argument gets.
    fun resolveActionItem(actionItemData: ActionItemData?, universalRvData: UniversalRvData? = null)
}
