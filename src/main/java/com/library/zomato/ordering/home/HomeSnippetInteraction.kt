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
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ZImageTextSnippetType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ZImageTextSnippetType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ZImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionView
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ZViewPagerSnippetType1
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ZViewPagerSnippetType2
import com.zomato.ui.lib.utils.rv.UniversalRvInteraction
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.RendererGroup

// Combines the callbacks of every snippet type shown in the home list.
interface HomeSnippetInteraction :
    InteractionListener,
    com.zomato.ui.android.recyclerViews.universalRV.listeners.ViewHolderListeners.ItemClickListener,
    com.zomato.ui.android.video.baseViewModels.BaseVideoViewModel.VideoItemListener,
    VideoShowcaseRenderer.VideoShowcaseListener,
    com.zomato.ui.lib.organisms.snippets.imagetext.type28.SnippetClickCallback,
    com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction,
    com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener,
    ZTagLayout1.OnTagClickListener,
    com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetType1Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetType11Interaction,
    ZImageTextSnippetType12.InteractionListener,
    ZImageTextSnippetType13.InteractionListener,
    ZImageTextSnippetType14.Interaction,
    ZImageTextSnippetType15.Interaction,
    ZImageTextSnippetType16.Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetType17Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetType18Interaction,
    CarouselGalleryView.CarouselInteractionListener,
    com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetType2Interaction,
    ZImageTextSnippetType21.Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetType22Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetType23Interaction,
    ZImageTextSnippetType24.Interaction,
    ZImageTextSnippetType25.Interaction,
    ZImageTextSnippetType28.Interaction,
    ZImageTextSnippetType29.Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetType3Interaction,
    ZImageTextSnippetType36.Interaction,
    ZImageTextSnippetType38.ImageTextInteraction,
    ZImageTextSnippetType39.Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetType4Interaction,
    ZImageTextSnippetType40.ItemInteraction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetType41Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetType42Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetType43Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetType5Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetType6Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetType7Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetType8Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetType9Interaction,
    ZHorizontalListActionView.HorizontalListActionInteraction,
    ZViewPagerSnippetType1.Interaction,
    ZViewPagerSnippetType2.InteractionListener,
    UniversalRvInteraction,
    SnippetRenderer.ItemClickListener,
    RendererGroup.Interaction,
    com.zomato.ui.lib.utils.rv.viewrenderer.RendererInteraction,
    com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.OverlayViewHolder.ActionClickListener {

    // Lets a snippet ask the host to reload the home list; all other callbacks come from the
    // extended snippet interfaces, so a new snippet type shown on home needs its listener added
    // here.
    fun refreshList()
}
