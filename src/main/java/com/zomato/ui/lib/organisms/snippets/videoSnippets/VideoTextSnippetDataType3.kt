/*
 * The smallest video snippet payload, holding a title, a description and a video read from the
 * "media" key. As a data class, its equals, hashCode, toString and copy use only these three
 * properties, not state inherited from BaseSnippetData.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.BaseSnippetData

import java.io.Serializable

data class VideoTextSnippetDataType3(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("description")
    @Expose
    val description: TextData? = null,
    @SerializedName("media")
    @Expose
    val video: NetworkVideoData? = null
): BaseSnippetData(), Serializable
