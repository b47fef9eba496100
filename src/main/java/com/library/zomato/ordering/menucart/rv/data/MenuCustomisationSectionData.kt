/*
 * Row data for a customisation section with a title, a subtitle and a tag.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class MenuCustomisationSectionData(val title: String, val subtitle: String, val tag: String) : UniversalRvData
