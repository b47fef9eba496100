/*
 * Captures VideoTextSnippetDataType3 as a Gson Type, so its payload parses as one object.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType3

class VideoTextSnippetType3Token internal constructor() : TypeToken<VideoTextSnippetDataType3>()
