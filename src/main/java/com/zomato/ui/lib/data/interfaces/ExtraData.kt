package com.zomato.ui.lib.data.interfaces

/**
 * Extra values that the host app attaches to a snippet's data (for example the item's position).
 */
interface ExtraData
