/*
 * Immutable list item for the refer header snippet, carrying an optional title, subtitle and image
 * URL.
 */
package com.library.tonguestun.faworderingsdk.refercompany.view.snippetreferheader

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class SnippetReferHeaderData(
    val title: String? = null,
    val subTitle: String? = null,
    val imageUrl: String? = null
) : UniversalRvData
