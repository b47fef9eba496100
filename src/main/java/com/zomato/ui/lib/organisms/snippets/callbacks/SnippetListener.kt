package com.zomato.ui.lib.organisms.snippets.callbacks

/**
 * Marker for a screen's listener that is handed to the renderers of its snippets; each renderer
 * casts it to the interaction it needs.
 */
interface SnippetListener
