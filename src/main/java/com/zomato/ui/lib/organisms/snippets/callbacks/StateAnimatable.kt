package com.zomato.ui.lib.organisms.snippets.callbacks

/**
 * Item data whose view scales when pressed, if it has a click action.
 */
interface StateAnimatable : SnippetCallback
