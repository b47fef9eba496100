package com.zomato.ui.lib.data.interfaces

/**
 * Snippet data with a title, marked as BackgroundColorProvider.
 */
interface BackgroundColorProvider : TitleDataProvider
