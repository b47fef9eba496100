/*
 * Captures ImageTextSnippetDataType20 as a Gson Type, so its payload parses as one object, not a
 * list.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20

class ImageTextSnippetType20Token internal constructor() : TypeToken<ImageTextSnippetDataType20>()
