package com.zomato.ui.android.media

/**
 * The brand's logo shown over a media carousel: its image and the colour behind it (0 until set).
 */
class MediaBrandLogo {
    var logoUrl: String? = null
    /**
     * The unset value 0 is a fully transparent colour.
     */
    var backgroundColor: Int = 0
}
