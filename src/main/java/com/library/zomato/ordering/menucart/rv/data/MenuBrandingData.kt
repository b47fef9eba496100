/*
 * Row data carrying a branding text and an image string.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class MenuBrandingData(val text: String, val image: String) : UniversalRvData
