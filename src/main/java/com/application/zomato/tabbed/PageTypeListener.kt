/*
 * Callback for a chosen page type, on top of BookingCallback's members.
 */
package com.application.zomato.tabbed

import com.application.zomato.tabbed.data.PageTypeEnum
import com.zomato.android.book.callback.BookingCallback

interface PageTypeListener :BookingCallback {
    fun onPageTypeSelected(pageTypeEnum: PageTypeEnum)
}
