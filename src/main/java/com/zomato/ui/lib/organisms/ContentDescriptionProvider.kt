/*
 * Exposes optional accessibility text for a model, or null when it has none.
 */
package com.zomato.ui.lib.organisms

interface ContentDescriptionProvider {
    val contentDescription: String?
}
