/*
 * Wraps image item data as UniversalRvData so it can join recycler lists.
 */
package com.zomato.ui.lib.data.zimageview

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class ZImageViewItemRendererData(val zImageViewItemData: ZImageViewItemData) : UniversalRvData
