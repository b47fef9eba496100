/*
 * Captures ViewPagerSnippetType2Data as a Gson Type, so its payload parses as one object.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerSnippetType2Data

class ViewPagerSnippetType2Token internal constructor() : TypeToken<ViewPagerSnippetType2Data>()
