/*
 * Gathers every callback interface that the menu and cart rows use into one type. One object can
 * then serve gold plans, overlays, category and expandable headers, filters, promos, reviews,
 * items, the search bar, location, restaurant info and two snippet types.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.menucart.gold.views.GoldPlanListener
import com.library.zomato.ordering.menucart.rv.renderers.OverlayRenderer
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCategoryHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuExpandableHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuFilterSearchViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder3
import com.library.zomato.ordering.menucart.rv.viewholders.MenuPromoViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuReviewViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.SearchBarViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.SelectedLocationViewHolder
import com.library.zomato.ordering.restaurant.basicinfo.RestaurantBasicInfoViewHolder
import com.library.zomato.ordering.restaurant.basicinfo.RestaurantCoreFeatureViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ZImageTextSnippetType38
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionView

/**
 * An implementer must supply the abstract methods of all fifteen supertypes.
 * MenuCartRvProvider.buildRenderersFor takes this single type, and because it extends
 * MenuCartActionListener it can also be passed where section renderers expect that listener.
 */
interface MenuCartViewHolderListener : GoldPlanListener,
        MenuCartActionListener,
        OverlayRenderer.OverlayListener,
        MenuCategoryHeaderViewHolder.CategoryClickListener,
        MenuExpandableHeaderViewHolder.HeaderClickListener,
        MenuFilterSearchViewHolder.FilterChangeListener,
        MenuPromoViewHolder.PromoListener,
        MenuReviewViewHolder.ReviewListener,
        MenuItemViewHolder3.ItemListener,
        SearchBarViewHolder.SearchBarListener,
        SelectedLocationViewHolder.LocationActionListener,
        RestaurantCoreFeatureViewHolder.RestaurantInteractionListener,
        RestaurantBasicInfoViewHolder.BasicInfoListener,
        ZImageTextSnippetType38.ImageTextInteraction,
        ZHorizontalListActionView.HorizontalListActionInteraction
