package com.zomato.ui.android.media

/**
 * The badge on a media carousel: a value and its text.
 */
class MediaBadge(
    val value: Int = 0,
    val text: String? = null
)
