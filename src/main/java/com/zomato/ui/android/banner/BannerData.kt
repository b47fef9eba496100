package com.zomato.ui.android.banner

/**
 * The data of a screen's banner. Its only user (the menu's view contract) passes it through a
 * LiveData and reads no member of it.
 */
open class BannerData
