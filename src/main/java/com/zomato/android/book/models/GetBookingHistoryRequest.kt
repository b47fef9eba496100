/*
 * Data holder for a paging offset, restaurant id and user id.
 */
package com.zomato.android.book.models

data class GetBookingHistoryRequest(var offset: Int = 0, var resId: Int = 0, var userId: String? = "")
