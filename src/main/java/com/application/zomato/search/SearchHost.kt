package com.application.zomato.search

/**
 * Marker for the screen that hosts a search; fragments look it up through ComponentProvider.
 */
interface SearchHost
