package com.zomato.ui.android.banner

/**
 * Listens to a screen's banner. Its only user (the menu's view contract) extends it and calls no
 * member of it.
 */
interface BannerListener
