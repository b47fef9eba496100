/*
 * Adds nothing to the expandable-image callbacks of MenuItemViewHolder2; section renderers take it
 * as their listener.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder2

interface MenuCartActionListener : MenuItemViewHolder2.ExpandableImageListener
