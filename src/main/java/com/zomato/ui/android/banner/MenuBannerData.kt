package com.zomato.ui.android.banner

/**
 * The banner at the top of a restaurant's menu (its photos and videos, MediaGalleryData).
 */
open class MenuBannerData : BannerData()
