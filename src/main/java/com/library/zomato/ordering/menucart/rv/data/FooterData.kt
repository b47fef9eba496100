package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * FooterData is a UniversalRvData for the empty spacer row at the end of a list; it carries nothing.
 */
class FooterData : UniversalRvData
