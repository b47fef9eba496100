/*
 * Supplies VideoTextSnippetDataType3, the type CrystalJsonDeserializer parses
 * "video_text_snippet_type_3" payloads into.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType3

internal class VideoTextType3Token : TypeToken<VideoTextSnippetDataType3>()
