/*
 * Optional display data for one counter feature row: image, title and subtitle.
 */
package com.library.tonguestun.faworderingsdk.menu.rv.counterfeature

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class SnippetCounterFeatureData(
    val imageUrl: String? = null,
    val title: String? = null,
    val subTitle: String? = null) : UniversalRvData
