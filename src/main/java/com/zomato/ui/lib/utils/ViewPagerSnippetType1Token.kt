/*
 * Captures ViewPagerSnippetType1Data as a Gson Type, so its payload parses as one object.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerSnippetType1Data

class ViewPagerSnippetType1Token internal constructor() : TypeToken<ViewPagerSnippetType1Data>()
