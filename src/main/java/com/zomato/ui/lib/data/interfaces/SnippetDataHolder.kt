package com.zomato.ui.lib.data.interfaces

/**
 * Snippet data with a title, marked as SnippetDataHolder.
 */
interface SnippetDataHolder : TitleDataProvider
