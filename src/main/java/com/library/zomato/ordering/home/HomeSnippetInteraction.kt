/*
 * Gathers many listener contracts into one type, so a single object can be passed wherever any of
 * these listener types is expected. Supertypes whose simple names repeat across packages, such as
 * SnippetInteraction or InteractionListener, are written fully qualified because only one of each
 * simple name can be imported. An implementer must provide every abstract method of every
 * supertype plus refreshList. Where two supertypes declare the same signature, Kotlin requires one
 * override that serves both, and a clash in return types would stop the class compiling.
 */
package com.library.zomato.ordering.home

import com.zomato.ui.android.video.viewRenderer.videoshowcase.VideoShowcaseRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.ZTagLayout1
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ZImageTextSnippetType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ZImageTextSnippetType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ZImageTextSnippetType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ZImageTextSnippetType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ZImageTextSnippetType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ZImageTextSnippetType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ZImageTextSnippetType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ZImageTextSnippetType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ZImageTextSnippetType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ZImageTextSnippetType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ZImageTextSnippetType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ZImageTextSnippetType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ZImageTextSnippetType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ZImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionView
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ZViewPagerSnippetType1
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ZViewPagerSnippetType2
import com.zomato.ui.lib.utils.rv.ActionListener
import com.zomato.ui.lib.utils.rv.viewrenderer.base.RendererGroup

// Combines the callbacks of every snippet type shown in the home list.
interface HomeSnippetInteraction :
    com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel.ActionListener,
    com.zomato.ui.android.video.baseViewModels.controls.VideoItemListener,
    VideoShowcaseRenderer.VideoShowcaseListener,
    ZImageTextSnippetType28.SnippetClickCallback,
    com.zomato.ui.lib.organisms.snippets.callbacks.SnippetInteraction,
    com.zomato.ui.lib.organisms.snippets.callbacks.TitleInteraction,
    ZTagLayout1.OnTagClickListener,
    com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetInteraction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type11.SnippetInteraction,
    ZImageTextSnippetType12.InteractionListener,
    ZImageTextSnippetType13.InteractionListener,
    ZImageTextSnippetType14.Interaction,
    ZImageTextSnippetType15.Interaction,
    ZImageTextSnippetType16.Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetInteraction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type18.SnippetInteractionListener,
    CarouselGalleryView.CarouselInteractionListener,
    com.zomato.ui.lib.organisms.snippets.imagetext.type2.InteractionListener,
    ZImageTextSnippetType21.Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type22.InteractionListener,
    com.zomato.ui.lib.organisms.snippets.imagetext.type23.Interaction,
    ZImageTextSnippetType24.Interaction,
    ZImageTextSnippetType25.OnInteractionListener,
    ZImageTextSnippetType29.ItemClickListener,
    com.zomato.ui.lib.organisms.snippets.imagetext.type3.SnippetInteraction,
    ZImageTextSnippetType36.Interaction,
    ZImageTextSnippetType37.InteractionListener,
    ZImageTextSnippetType38.ImageTextInteraction,
    ZImageTextSnippetType39.Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type4.SnippetInteractionListener,
    ZImageTextSnippetType40.ItemInteraction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type41.SnippetInteraction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetInteraction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextInteraction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type5.Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type6.Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type7.InteractionListener,
    com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetInteraction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetInteraction,
    ZHorizontalListActionView.HorizontalListActionInteraction,
    ZViewPagerSnippetType1.Interaction,
    ZViewPagerSnippetType2.InteractionListener,
    ActionListener,
    RendererGroup.ItemBindListener,
    com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType31Interaction,
    com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.OverlayViewHolder.ActionClickListener {

    // This is the one method the interface adds to its supertypes. It takes no arguments and
    // returns nothing, so any reload has to read its inputs from the implementer's own state. Code
    // that holds only one of the listener types above needs a cast to this interface to call it.
    fun refreshList()
}
