/*
 * Requires implementers to expose a nullable string identifier through one read-only property.
 */
package com.zomato.ui.android.interfaces

interface Identifiable {
    val stringIdentfier: String?
}
