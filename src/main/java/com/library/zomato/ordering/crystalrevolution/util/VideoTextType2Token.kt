/*
 * Supplies VideoTextSnippetDataType2, the type CrystalJsonDeserializer parses
 * "video_text_snippet_type_2" payloads into.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2

internal class VideoTextType2Token : TypeToken<VideoTextSnippetDataType2>()
