/*
 * Extends RvItem with an optional string data identifier.
 */
package com.zomato.ui.android.mvvm.adapter

interface DataIdRvItem : RvItem {
    val dataId: String?
}
