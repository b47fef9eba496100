/*
 * Carries the playlist response as parsed from JSON: snippets, title, share data and the active
 * index.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.video.ShareData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * activeIndex defaults to 0 only when built without it, yet stays nullable, so readers such as
 * ActiveIndexMapper must handle null.
 */
class PlaylistData(
    @SerializedName("results")
    @Expose
    val results: List<SnippetResponseData>? = null,

    @SerializedName("title")
    @Expose
    val title: TextData? = null,

    @SerializedName("share_data")
    @Expose
    val shareData: ShareData? = null,

    @SerializedName("active_index")
    @Expose
    val activeIndex: Int? = 0
) : Serializable
