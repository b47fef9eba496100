package com.zomato.ui.lib.utils.rv.data

/**
 * An item of the universal adapter's list; its class picks the renderer that draws it.
 */
interface UniversalRvData
