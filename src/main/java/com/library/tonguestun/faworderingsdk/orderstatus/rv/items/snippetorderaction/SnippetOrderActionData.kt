/*
 * Holds two row actions' titles and the keys handed to the listener when each is triggered; all
 * default to null.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetorderaction

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class SnippetOrderActionData(
    val leftActionTitle: String? = null,
    val leftActionKey: String? = null,
    val rightActionTitle: String? = null,
    val rightActionKey: String? = null
) : UniversalRvData
