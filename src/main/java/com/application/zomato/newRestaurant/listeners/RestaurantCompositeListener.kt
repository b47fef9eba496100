package com.application.zomato.newRestaurant.listeners

import com.application.zomato.newRestaurant.callbacks.RestaurantActionListener
import com.application.zomato.newRestaurant.viewholders.EventItemViewHolder
import com.library.zomato.ordering.restaurant.basicinfo.RestaurantBasicInfoViewHolder
import com.library.zomato.ordering.restaurant.basicinfo.RestaurantCoreFeatureViewHolder
import com.zomato.ui.android.video.viewRenderer.VideoSelectiveControlsType1Renderer
import com.zomato.ui.lib.organisms.snippets.callbacks.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.callbacks.SnippetListener
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.SnippetInteractionListener
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.Interaction
import com.zomato.ui.lib.utils.rv.ActionListener
import com.zomato.ui.lib.utils.rv.holders.ZTextViewHolder

/**
 * Combines the listeners of the views shown on the restaurant page
 * into a single interface.
 */
interface RestaurantCompositeListener :
    RestaurantActionListener,
    EventItemViewHolder.EventClickListener,
    RestaurantCoreFeatureViewHolder.RestaurantInteractionListener,
    RestaurantBasicInfoViewHolder.BasicInfoListener,
    VideoSelectiveControlsType1Renderer.VideoSelectiveControlsListener,
    SnippetListener,
    SnippetInteraction,
    ZImageTextSnippetType13.InteractionListener,
    SnippetInteractionListener,
    ImageTextSnippetInteraction,
    Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetInteraction,
    ActionListener,
    ZTextViewHolder.ItemClickListener
