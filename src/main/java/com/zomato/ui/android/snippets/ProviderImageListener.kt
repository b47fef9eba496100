/*
 * Receives the translation provider's image URL, which may be null.
 */
package com.zomato.ui.android.snippets

interface ProviderImageListener {

    fun showProviderImage(imageUrl: String?);
}
