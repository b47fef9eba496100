/*
 * Captures VideoTextSnippetDataType2 as a Gson Type, so its payload parses as one object.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2

class VideoTextSnippetType2Token internal constructor() : TypeToken<VideoTextSnippetDataType2>()
